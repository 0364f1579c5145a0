/*
 * Fills the form from the user held by UserInfoModel and sends nickname or avatar changes through
 * UserViewModel. Both requests share one callback, saved, which refreshes the user data on
 * success. The picked avatar returns through onActivityResult, which copies it into the cache
 * directory before uploading.
 */
package com.sy277.app.core.view.user

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.model.UserInfoModel
import java.io.File

/**
 * The user's own data: the avatar (tap to upload a picture) and the nickname to change.
 */
class UserInfoFragment : BaseFragment<UserViewModel>() {
    override fun getLayoutResId() = R.layout.fragment_user_info

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    /**
     * Shared by modifyNickName and uploadUserIcon. A null reply goes to the error branch with a
     * null message.
     */
    private val saved = object : OnBaseCallback<BaseVo>() {
        override fun onSuccess(data: BaseVo?) {
            if (data?.isStateOK == true) {
                ToastT.success(getS(R.string.xiugaichenggong))
                mViewModel.refreshUserData()
            } else {
                ToastT.error(data?.msg)
            }
        }
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.gerenziliao))
        // With no logged-in user the rest of setup is skipped, so the views stay empty and get no
        // click listeners.
        val user = UserInfoModel.getInstance().userInfo ?: return
        val etNickname = rootView.findViewById<EditText>(R.id.et_nickname)!!
        rootView.findViewById<TextView>(R.id.tv_username)?.text = getS(R.string.yonghumingmao) + user.username
        etNickname.setText(user.user_nickname)
        val ivIcon = rootView.findViewById<ImageView>(R.id.iv_icon)!!
        Glide.with(this).load(user.user_icon).placeholder(R.mipmap.ic_user_login).error(R.mipmap.ic_user_login).into(ivIcon)
        // onActivityResult never checks request code 1. It handles any result that carries a data
        // Uri.
        ivIcon.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1) }
        rootView.findViewById<TextView>(R.id.tv_save)?.setOnClickListener {
            val name = etNickname.text.toString().trim()
            // The name is trimmed first, so a name of only spaces counts as empty and is rejected.
            if (name.isEmpty()) ToastT.warning(getS(R.string.qingshurunicheng)) else mViewModel.modifyNickName(name, saved)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data ?: return
        val file = File(_mActivity.cacheDir, "user_icon")
        // Overwrites the same cache file on each pick. If the stream can't be opened, the upload
        // is skipped.
        _mActivity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        mViewModel.uploadUserIcon(file, saved)
    }
}
