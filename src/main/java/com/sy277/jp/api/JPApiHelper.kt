package com.sy277.jp.api

import com.mvvm.http.HttpHelper
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT

/**
 * The API of the Compose pages, over the app's HttpHelper.
 */
object JPApiHelper {
    /**
     * Set only by initApi. A post before that throws UninitializedPropertyAccessException.
     */
    lateinit var http: HttpHelper
        private set

    fun initApi() {
        http = HttpHelper.getInstance()
    }

    /**
     * Posts to the API: a reply of state ok goes to onOk, another reply's message is shown.
     */
    fun <T : BaseVo> post(api: String, type: Class<T>, onOk: (T) -> Unit) {
        // Every call posts with null parameters.
        http.post(api, null, type, object : OnBaseCallback<T>() {
            override fun onSuccess(data: T?) {
                // A null reply also takes the error path, toasting a null message.
                if (data?.isStateOK == true) onOk(data) else ToastT.error(data?.msg)
            }
        })
    }
}
