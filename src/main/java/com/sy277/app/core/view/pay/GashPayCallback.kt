package com.sy277.app.core.view.pay

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.utils.cache.ACache
import com.sy277.v22.PayDataHelper
import com.tencent.mmkv.MMKV

/**
 * The GASH form's reply: its page is kept (ACache "gash") and shown in the browser page.
 */
class GashPayCallback(private val fragment: RechargeFragment) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        // Cleared on error too, so the flag never stays set after a reply.
        PayDataHelper.instance.isGashLoading = false
        ACache.get(fragment.requireContext()).put("gash", response.body())
        // The value is the ACache key used just above; the two must stay equal.
        MMKV.defaultMMKV().encode("BROWSER_GASH", "gash")
        fragment.start(BrowserFragment())
    }

    override fun onError(response: Response<String>) {
        PayDataHelper.instance.isGashLoading = false
    }
}
