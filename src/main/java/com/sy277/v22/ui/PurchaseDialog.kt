/*
 * Builds and shows three modal recharge pop-ups. Each call inflates a view binding into a new
 * CustomDialog whose size and gravity are fixed when it is created. A close control dismisses it,
 * and back-press and outside-touch cancellation are turned off, so only explicit taps close it.
 * The reward tip changes its wording based on a flag. The Wednesday pop-up can show a banner:
 * after the hosting fragment's login check passes, tapping it routes by the banner's page type to
 * a purchase screen, a web page or a coupon screen. The class keeps no state.
 */
package com.sy277.v22.ui

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.databinding.DialogRechargeRecommendPaytypeBinding
import com.sy277.app.databinding.DialogRechargeRewardBinding
import com.sy277.app.databinding.DialogRechargeWednesdayInfoBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.JPPlusActivity
import com.sy277.v22.PayDataHelper

class PurchaseDialog {
    interface PDCallback {
        fun onInit(callback: OnBaseCallback<BaseVo>)
        fun onClick()
        fun onRecharge()
    }

    /**
     * The width is 270 pt converted to pixels by AdaptScreenUtils, and the height follows the
     * content. Because cancelling is disabled below, btnClose is the only way to close it.
     */
    fun showRecommendPayTypeTips(c: Activity) {
        val binding =
            DialogRechargeRecommendPaytypeBinding.inflate(LayoutInflater.from(c))

        val dialog = CustomDialog(
            c,
            binding.root,
            AdaptScreenUtils.pt2Px(270f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 充值奖励推荐弹窗
     * @param isCoin    是否为币充值，决定展示的文案
     */
    fun showRecommendReward(c: Activity, isCoin: Boolean) {
        val binding = DialogRechargeRewardBinding.inflate(LayoutInflater.from(c))

        // Unlike the pay-type tip, both dimensions are fixed here, at 260 by 230 pt converted to
        // pixels.
        val dialog = CustomDialog(
            c,
            binding.root,
            AdaptScreenUtils.pt2Px(260f),
            AdaptScreenUtils.pt2Px(230f),
            Gravity.CENTER
        )
        binding.iBtnClose.setOnClickListener { dialog.dismiss() }
        // Coin recharges get the first path and text strings and hide t3. Other recharges get the
        // second pair and show t3. Visibility is set in both branches, so the result does not
        // depend on the layout's default.
        if (isCoin) {
            binding.tvPath.setText(BaseApp.getS(R.string.dlg_recharge_reward_path1))
            binding.t2.setText(BaseApp.getS(R.string.dlg_recharge_reward1))
            binding.t3.visibility = View.GONE
        } else {
            binding.tvPath.setText(BaseApp.getS(R.string.dlg_recharge_reward_path2))
            binding.t2.setText(BaseApp.getS(R.string.dlg_recharge_reward2))
            binding.t3.visibility = View.VISIBLE
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // 周三 充返活动 弹出层
    fun showWednesdayActiveInfo(
        fragment: RechargeFragment?,
        c: Activity,
        amount: Float,
        slider: RechargeSlider?,
        cb: PDCallback
    ) {
        val binding = DialogRechargeWednesdayInfoBinding.inflate(LayoutInflater.from(c))

        // The dialog is full-width and anchored to the bottom, with its height taken from the
        // content.
        val dialog = CustomDialog(
            c,
            binding.root,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        binding.iBtnClose.setOnClickListener { dialog.dismiss() }
        PayDataHelper.instance.setRecommendText(c, binding.llText)

        // With no slider, the banner is hidden and nothing is tappable. With one, the image is
        // loaded and its tap handler routes by page_type.
        if (slider != null) {
            binding.iv.visibility = View.VISIBLE
            GlideLoadHelper.load(c, slider.pic ?: "", binding.iv, 2)
            binding.iv.setOnClickListener {
                //充返商品id和充返jump_target 有可能是非数字
                val goods_id =
                    slider.goods_id?.takeIf { TextUtils.isDigitsOnly(it) && !TextUtils.isEmpty(it) }
                        ?.toIntOrNull() ?: 0
                val jump_target =
                    slider.jump_target?.takeIf { TextUtils.isDigitsOnly(it) && !TextUtils.isEmpty(it) }
                        ?.toIntOrNull() ?: 0

                // Any page_type other than these three does nothing. In each branch, the dialog is
                // dismissed only after navigation starts.
                when (slider.page_type) {
                    "vip_center" -> {
                        // Every branch needs a non-null fragment whose checkLogin() returns true.
                        // Otherwise the tap is ignored and the dialog stays open.
                        if (fragment?.checkLogin() == true) {
                            // The boolean returned by setGoodsId chooses between opening
                            // PlusPurchaseFragment inside the fragment and jumping to
                            // JPPlusActivity.
                            if (PlusDialogHelper.setGoodsId(jump_target, goods_id)) {
                                fragment.startFragment(PlusPurchaseFragment())
                            } else {
                                JPPlusActivity.jump(c)
                            }
                            dialog.dismiss()
                        }
                    }
                    "vip_day" -> {
                        if (fragment?.checkLogin() == true) {
                            val userInfoVo = UserInfoModel.getInstance().userInfo
                            // This uses the raw jump_target string, not the parsed number, falling
                            // back to a fixed address when it is null. The user's token and uid
                            // are appended with "&".
                            BrowserActivity.newInstance(
                                fragment.activity,
                                (slider.jump_target
                                    ?: "https://app.example/#/member_day_active") + "&token=" + userInfoVo.token + "&uid=" + userInfoVo.uid
                            )
                            dialog.dismiss()
                        }
                    }
                    "coupon" -> {
                        if (fragment?.checkLogin() == true) {
                            // The slider is handed over through a static field, so it must be set
                            // before the fragment is created and started.
                            BuyCouponFragment.bean = slider
                            fragment.startFragment(BuyCouponFragment())
                            dialog.dismiss()
                        }
                    }
                }
            }
        } else {
            binding.iv.visibility = View.GONE
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
