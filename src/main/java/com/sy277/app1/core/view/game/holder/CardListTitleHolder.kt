/*
 * Binds a list header with two tab buttons and a link to the user's cards. The selected tab lives
 * in companion state shared by all instances. Creating a holder resets it to the normal tab, and a
 * tab click sets it and posts a BooleanEvent carrying the new value. Binding reads it to style the
 * tabs, and reads the two companion counts, which are only read here, for their labels.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.databinding.ItemDetailCardTitleBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.game.BooleanEvent
import com.sy277.app1.model.game.GameCardTitleVo

import org.greenrobot.eventbus.EventBus

class CardListTitleHolder(context: Context) :
    AbsItemHolder<GameCardTitleVo, CardListTitleHolder.VHolder>(context) {

    /**
     * Shared by every instance, so tab selection and counts outlive any single holder; isNormal
     * true means the normal tab is selected.
     */
    companion object {
        var isNormal = true
        var normal = 0
        var purchase = 0
    }

    /**
     * Each new holder resets the selection to the normal tab, even if an earlier click had set it
     * to false.
     */
    init {
        isNormal = true
    }

    var density: Float = ScreenUtil.getScreenDensity(context)
    override fun getLayoutResId(): Int {
        return R.layout.item_detail_card_title
    }

    override fun createViewHolder(v: View?): VHolder {
        return VHolder(v)
    }

    /**
     * The selected tab is disabled and filled, the other enabled and outlined, so only the
     * unselected tab reacts to taps. The click listeners change no views themselves, so new
     * styling appears only after a rebind.
     */
    override fun onBindViewHolder(holder: VHolder, data: GameCardTitleVo) {
        // A holder created without a view has no binding and skips binding entirely.
        val bd = holder.bd ?: return
        bd.tvNormal.isEnabled = !isNormal
        bd.tvPurchase.isEnabled = isNormal
        val filled = getGradientDrawable(true)
        val outlined = getGradientDrawable(false)
        bd.tvNormal.background = if (isNormal) filled else outlined
        bd.tvPurchase.background = if (isNormal) outlined else filled
        // White text on the filled background.
        bd.tvNormal.setTextColor(if (isNormal) Color.WHITE else Color.parseColor("#288dff"))
        bd.tvPurchase.setTextColor(if (isNormal) Color.parseColor("#288dff") else Color.WHITE)
        // Each label is the string followed by its count in parentheses, e.g. "(3)" when normal is
        // 3.
        bd.tvNormal.text = "${getS(R.string.putonglibao)}(${normal})"
        bd.tvPurchase.text = "${getS(R.string.chongzhilibao)}(${purchase})"
        bd.tvNormal.setOnClickListener {
            isNormal = true
            EventBus.getDefault().post(BooleanEvent(isNormal))
        }
        bd.tvPurchase.setOnClickListener {
            isNormal = false
            EventBus.getDefault().post(BooleanEvent(isNormal))
        }
        // Logged-in users open GameWelfareFragment with argument 1; others are sent to the login
        // fragment instead.
        bd.tvMyCard.setOnClickListener {
            if (UserInfoModel.getInstance().isLogined) {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    GameWelfareFragment.newInstance(1)
                )
            } else {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    LoginFragment.newObj()
                )
            }
        }
    }

    /**
     * Builds a pill shape with a corner radius of 24 dp in pixels (72 px at density 3). The stroke
     * is 1 dp truncated to int, so density 1.5 gives 1 px. The fill is the accent colour or white.
     */
    private fun getGradientDrawable(isBackFill: Boolean): GradientDrawable {
        val color = Color.parseColor("#288dff")
        val gd = GradientDrawable()
        gd.cornerRadius = 24 * density
        gd.setColor(if (isBackFill) color else Color.WHITE)
        gd.setStroke(density.toInt(), color)
        return gd
    }

    /**
     * bd is null when the holder is created without a view, and onBindViewHolder checks for that
     * before use.
     */
    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val bd: ItemDetailCardTitleBinding? =
            if (itemView == null) null else ItemDetailCardTitleBinding.bind(
                itemView
            )
    }

}
