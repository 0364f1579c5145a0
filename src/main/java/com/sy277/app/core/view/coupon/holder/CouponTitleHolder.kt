/*
 * Renders a header row for a coupon list, picking its title and an optional action link from the
 * item's numeric type. The holder supplies the layout, builds a VHolder that binds the view once,
 * and fills that binding in onBindViewHolder. Action clicks read login state from UserInfoModel.
 * Logged-out users are sent to LoginFragment, and logged-in users go to a membership screen or an
 * integral mall screen.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.databinding.ItemCouponTitleBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.JPPlusActivity

class CouponTitleHolder(context: Context) :
    AbsItemHolder<CouponTitleVo, CouponTitleHolder.VHolder>(context) {

    override fun getLayoutResId(): Int =
        R.layout.item_coupon_title

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(
        holder: VHolder,
        item: CouponTitleVo
    ) {
        val vb = holder.vb
        // vb stays null only when VHolder was built with a null view, and binding is then skipped
        // entirely.
        if (vb == null) return
        // The when has no else branch, so a type outside 1 to 5 leaves the title, action
        // visibility, text and listener as an earlier binding left them.
        when (item.type) {
            1 -> {
                vb.tvTitle.text = getS(R.string.xianshiqiangquan)
                // The listener is not cleared here; a listener from an earlier binding stays
                // attached but cannot be tapped while the view is GONE.
                vb.tvAction.visibility = View.GONE
            }

            2 -> {
                vb.tvTitle.text = getS(R.string.huiyuantehui)
                vb.tvAction.visibility = View.VISIBLE
                vb.tvAction.text = getS(R.string.action_vip)
                vb.tvAction.setOnClickListener {
                    // Login state is read when the user taps, not when the row is bound, so
                    // logging in after the row appears changes where the next tap goes.
                    if (UserInfoModel.getInstance().isLogined) {
                        JPPlusActivity.jump(
                            mContext
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }

            3 -> {
                vb.tvTitle.text = getS(R.string.jifenduihuan)
                vb.tvAction.visibility = View.VISIBLE
                vb.tvAction.text = getS(R.string.action_integral)
                // Type 3 is the only case that opens CommunityIntegralMallFragment; types 2, 4 and
                // 5 show the same action text and all call JPPlusActivity.jump when logged in.
                vb.tvAction.setOnClickListener {
                    if (UserInfoModel.getInstance().isLogined) {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            CommunityIntegralMallFragment()
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }

            4 -> {
                vb.tvTitle.text = getS(R.string.zhouzhouling)
                vb.tvAction.visibility = View.VISIBLE
                vb.tvAction.text = getS(R.string.action_vip)
                vb.tvAction.setOnClickListener {
                    if (UserInfoModel.getInstance().isLogined) {
                        JPPlusActivity.jump(
                            mContext
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }

            5 -> {
                vb.tvTitle.text = getS(R.string.yueyueling)
                vb.tvAction.visibility = View.VISIBLE
                vb.tvAction.text = getS(R.string.action_vip)
                vb.tvAction.setOnClickListener {
                    if (UserInfoModel.getInstance().isLogined) {
                        JPPlusActivity.jump(
                            mContext
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }
        }
    }

    class VHolder(v: View?) : AbsHolder(v) {
        /**
         * Nullable because AbsHolder accepts a null view, in which case no binding is made.
         */
        var vb: ItemCouponTitleBinding? = null

        init {
            if (v != null) {
                // bind attaches to the already inflated view instead of inflating a new layout.
                vb = ItemCouponTitleBinding.bind(v)
            }
        }
    }
}
