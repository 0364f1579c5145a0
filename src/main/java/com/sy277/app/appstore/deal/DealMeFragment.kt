/*
 * Profile page of the trading section. Each row either opens a page in FragmentHolderActivity
 * (some only after checkLogin), opens the privacy or agreement browser, or switches DealActivity
 * to its message tab. Whenever the page becomes visible or the user logs in again, the header is
 * redrawn from UserInfoModel. At the same time the message dot is recomputed on a background
 * thread and then applied on the UI thread. The dot depends on unread messages and on the
 * MESSAGE_TIMES timestamp written when the message row is tapped.
 */
package com.sy277.app.appstore.deal

import android.os.Bundle
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.bumptech.glide.Glide
import com.game277.store.R
import com.sy277.apk.master.databinding.FragmentMeDealBinding
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app.core.view.transaction.TransactionNoticeFragment
import com.sy277.app.core.view.transaction.record.TransactionRecordFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.UserInfoFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV
import me.yokeyword.fragmentation.SupportFragment

class DealMeFragment : BaseFragment<UserViewModel>() {

    lateinit var vb: FragmentMeDealBinding
    override fun getLayoutResId(): Int=R.layout.fragment_me_deal

    override fun getContentResId(): Int=R.id.ll_content_layout

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // Binds to rootView instead of inflating a new layout.
        vb= FragmentMeDealBinding.bind(rootView)
        mViewModel?.refreshUserData()
        vb.trMessage.setOnClickListener{
            // Stamps the visit time; processMessageTips keeps the dot hidden until a full day has
            // passed since this stamp.
            MMKV.defaultMMKV()?.encode("MESSAGE_TIMES", System.currentTimeMillis())
            // Index 2 is the message tab in changeTab; the tap does nothing more when another
            // activity hosts this fragment.
            if(_mActivity is DealActivity)(_mActivity as DealActivity).changeTab(2)
        }
        vb.trKefu.setOnClickListener {
            KefuUtils.toKefu(_mActivity, false)
        }
        vb.trSettings.setOnClickListener {
            doTurn(DealSettingManagerFragment())
        }
        // 用户信息
        vb.vUserAction.setOnClickListener {
            doTurn(UserInfoFragment(), true)
        }
        vb.trKnow.setOnClickListener {
            doTurn(TransactionNoticeFragment())
        }
        vb.trRecord.setOnClickListener {
            doTurn(TransactionRecordFragment(), true)
        }
        vb.trDestroy.setOnClickListener {
            // Opens certification with the same -1 argument that DealActivity.sell uses, but only
            // after checkLogin passes.
            if(checkLogin())FragmentHolderActivity.startFragmentInActivity(_mActivity, CertificationFragment.newInstance(-1))
        }
        vb.trPrivacy.setOnClickListener {
            BrowserActivity.toPrivacyPolicy(_mActivity)
        }

        vb.trProtocol.setOnClickListener {
            BrowserActivity.toUserAgreement(_mActivity)
        }
    }

    /**
     * With needLogin set, the page opens only if checkLogin passes. Either way nothing happens
     * while activity is null.
     */
    private fun doTurn(fragment: SupportFragment, needLogin: Boolean = false){
        if(needLogin){
            if (checkLogin()&&activity!= null) {
                FragmentHolderActivity.startFragmentInActivity(activity, fragment)
            }
        }else if (activity!= null) {
            FragmentHolderActivity.startFragmentInActivity(activity, fragment)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshUserView()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshUserView()
    }

    /**
     * Logged-in users get the avatar, username, nickname, and either the mobile number or a
     * not-bound text, with the right arrow and qmuiLL4 shown. With no userInfo, the header falls
     * back to sign-in prompts and hides both.
     */
    private fun refreshUserView(){
        UserInfoModel.getInstance().userInfo?.let {
            Glide.with(this).asBitmap().load(it.user_icon).error(R.mipmap.ic_user_login)
                .placeholder(R.mipmap.ic_user_login).into(vb.ivIcon)
            vb.tvUsername.text = getS(R.string.yonghumingmao)+"${it.username ?: ""}"
            vb.tvNickname.text="${it.user_nickname ?: ""}"
            vb.tvMobile.text = if(!TextUtils.isEmpty(it.mobile)) getS(R.string.bangdingshoujimao)+it.mobile else getS(R.string.bangdingshoujimaoweibangding)
            vb.tvTips.text = getS(R.string.wenxintishiruoweibangdingshoujizeyonghumingweiweiyidenglupingzhengqinglaoji)
            vb.ivRight.visibility = VISIBLE
            vb.qmuiLL4.visibility = VISIBLE
        } ?: run {
            vb.ivIcon.setImageResource(R.mipmap.ic_user_un_login)
            vb.tvNickname.text = getS(R.string.qingdianjidengluhuozhuce)
            vb.tvMobile.text = ""
            vb.tvUsername.text = getS(R.string.huanyingnin)
            vb.tvTips.text = getS(R.string.yonghumingbangdingshoujihaojunkeyongyudengluo)
            vb.ivRight.visibility = GONE
            vb.qmuiLL4.visibility = GONE
        }
        processMessageTips()
    }

    /**
     * Example: 3 unread messages with the last stamp 25 hours ago gives 90,000,000 ms, which is
     * above the 86,400,000 ms day, so the dot shows. If MESSAGE_TIMES was never written, the stamp
     * is 0 and the elapsed time exceeds a day. Logged-out users get the dot hidden without any
     * query.
     */
    private fun processMessageTips(){
        if(!UserInfoModel.getInstance().isLogined){
            showOrHideMessageTips(false)
            return
        }
        // The database count runs off the main thread, and the result goes back through
        // showOrHideMessageTips.
        Thread {
            val unReadMessageCount = MessageDbHelper.getInstance().getUnReadMessageCount(1)
            val times = MMKV.defaultMMKV()?.decodeLong("MESSAGE_TIMES", 0L) ?: 0L
            val second = System.currentTimeMillis() - times
            val isMessageTips = second > (24 * 60 * 60 * 1000)
            if (unReadMessageCount > 0 && isMessageTips) {
                showOrHideMessageTips(true)
            } else {
                showOrHideMessageTips(false)
            }
        }.start()
    }

    private fun showOrHideMessageTips(isShow: Boolean) {
        // Called from the worker thread, so the view change is posted to the UI thread; it is
        // skipped if the fragment has no activity.
        activity?.runOnUiThread {
            if (isShow) {
                vb.vMessageDot.visibility = VISIBLE
            } else {
                vb.vMessageDot.visibility = GONE
            }
        }
    }
}
