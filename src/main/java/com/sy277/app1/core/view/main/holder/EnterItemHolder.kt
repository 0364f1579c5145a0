/*
 * Binds a home-page row of up to nine shortcut entries held in a horizontal scroller, each shown
 * as a TextView with an icon above its label and a click that opens a screen. onBindViewHolder
 * sizes the row's cells, fills tv1 to tv9 through setTv from each entry's menu_id and hides the
 * slots left over. Flags in the companion object, shared by every instance, decide whether a
 * back-and-forth scroll hint plays at once or is stored in cb to be invoked later. Detaching a
 * view clears cb.
 */
package com.sy277.app1.core.view.main.holder

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.task.NewTaskCenterFragment
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.databinding.RecommendItemEnterBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.game.GameBookFragment
import com.sy277.app1.core.view.rebate.AutoRebateFragment
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.IconMenuListItem
import com.sy277.jp.JPPlusActivity
import com.sy277.v21.ui.Active648Fragment
import com.sy277.v21.ui.NewDiscountFragment
import com.sy277.v21.ui.NewGameListFragment

/**
 * Adapts EnterVo items into VHolder views; the hint state lives in the companion object rather
 * than in each holder.
 */
class EnterItemHolder(c: Context?) :
    AbsItemHolder<EnterVo, EnterItemHolder.VHolder>(c) {

    override fun onBindViewHolder(itemHolder: VHolder, item: EnterVo) {
        itemHolder.bd?.apply {
            // Five cells share the screen width after six 2pt gaps are taken off, using integer
            // division; with a 1080 px screen and pt2Px(2f) = 6, this gives (1080 - 36) / 5 = 208
            // px per cell.
            val itemWidth = (ScreenUtils.getScreenWidth() - AdaptScreenUtils.pt2Px(2f) * 6) / 5

            val childrenCount = this.llChilds.childCount
            // Every child of llChilds is resized, not only the ones with data, and each must carry
            // LinearLayout.LayoutParams or the cast throws.
            for (i in 0 until childrenCount) {
                val child = this.llChilds.getChildAt(i)
                val lp = child.layoutParams as LinearLayout.LayoutParams
                lp.width = itemWidth
                lp.marginStart = AdaptScreenUtils.pt2Px(2f)
                // Assigning the params back is what makes the view take the new width and margin.
                child.layoutParams = lp
            }

            // hsb is attached to the scroller on every bind, including when a view is reused.
            this.hsb.attachScrollView(this.hs)

            // Only the first nine entries have a TextView. Extra entries are ignored. With fewer
            // entries, the unused TextViews are hidden.
            val entryCount = item.data.size
            // An entry's position in the list, not its menu_id, picks the TextView it fills.
            for (i in 0 until entryCount) {
                when (i) {
                    0 -> setTv(this.tv1, item.data[0])
                    1 -> setTv(this.tv2, item.data[1])
                    2 -> setTv(this.tv3, item.data[2])
                    3 -> setTv(this.tv4, item.data[3])
                    4 -> setTv(this.tv5, item.data[4])
                    5 -> setTv(this.tv6, item.data[5])
                    6 -> setTv(this.tv7, item.data[6])
                    7 -> setTv(this.tv8, item.data[7])
                    8 -> setTv(this.tv9, item.data[8])
                }
            }
            // With 6 entries, tv7 to tv9 are hidden; with 9 or more, nothing is dropped. Slots
            // that are still used are set visible again inside setTv, so a reused view whose slots
            // were once hidden shows them again.
            listOf(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9).drop(entryCount).forEach { it.visibility = View.GONE }

            // The hint scrolls from llChilds' measured width back to 0 and then reverses, which
            // takes 2 seconds in all. If llChilds has not been measured yet, its measuredWidth is
            // 0 and the hint does not move.
            if (isFirstLoad && isDialogDismiss) {
                val animator = ValueAnimator.ofInt(this.llChilds.measuredWidth, 0)
                animator.duration = 1000L
                animator.addUpdateListener { animation: ValueAnimator ->
                    this.hs.scrollTo(0, animation.animatedValue as Int)
                }
                animator.interpolator = FastOutSlowInInterpolator()
                animator.repeatCount = 1
                animator.repeatMode = ValueAnimator.REVERSE

                animator.start()
            }

            // While the dialog flag is false, each bind replaces cb with a closure that holds this
            // binding, so only the most recently bound view gets the hint.
            if(!isDialogDismiss){
                // Plays the scroll hint once the dialog has been dismissed
                cb = {
                    val animator = ValueAnimator.ofInt(this.llChilds.measuredWidth, 0)
                    animator.duration = 1000L
                    animator.addUpdateListener { animation: ValueAnimator ->
                        this.hs.scrollTo(0, animation.animatedValue as Int)
                    }
                    animator.interpolator = FastOutSlowInInterpolator()
                    animator.repeatCount = 1
                    animator.repeatMode = ValueAnimator.REVERSE

                    animator.start()
                }
            }

            // Because isFirstLoad is shared by all instances, only the first bind in the process
            // can play the hint at once.
            isFirstLoad = false
        }
    }

    override fun onViewDetachedFromWindow(holder: VHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing cb stops a later call from animating a view that is no longer attached, and it
        // frees the binding held by the static field.
        cb = null
    }

    /**
     * Sets the slot's visibility, label, top icon and click handler from menu_id, replacing
     * whatever a reused view held before.
     */
    private fun setTv(tv: TextView, menu: IconMenuListItem) {
        // The account trading entry (menu 6) is only shown when ucState is -1
        if (AppBuildConfig.ucState != -1 && menu.menu_id == 6) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
        }
        // Every branch of the when below assigns both label and drawable before they are read.
        var label: String?
        var drawable: Drawable?
        when (menu.menu_id) {
            1 -> {
                label = getS(R.string.xinyouyuyue)
                drawable = mContext.getDrawable(R.mipmap.enter_icon1)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameBookFragment.newInstance(0)
                    )
                }
            }
            2 -> {
                label = getS(R.string.xinyoumianfeiwan)
                drawable = mContext.getDrawable(R.mipmap.enter_icon2)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        NewGameListFragment()
                    )
                }
            }
            3 -> {
                label = getS(R.string.huiyuanfuli)
                drawable = mContext.getDrawable(R.mipmap.enter_icon3)
                tv.setOnClickListener {
                    // Login is checked when the entry is tapped, not when it is bound, so a user
                    // who logs in later reaches JPPlusActivity without a rebind.
                    if (UserInfoModel.getInstance().isLogined()) {
                        JPPlusActivity.jump(mContext)
                    } else {
                        // Users who are not logged in are sent to the login screen instead of the
                        // requested page.
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }
            4 -> {
                label = getS(R.string.xianshizhekou)
                drawable = mContext.getDrawable(R.mipmap.enter_icon4)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        NewDiscountFragment()
                    )
                }
            }
            5 -> {
                label = getS(R.string.lingquanzhongxin)
                drawable = mContext.getDrawable(R.mipmap.enter_icon5)
                tv.setOnClickListener {
                    // As with menu 3, the coupon screen needs a logged-in user at the time of the
                    // tap.
                    if (UserInfoModel.getInstance().isLogined()) {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            CouponFragment()
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }

                }
            }
            6 -> {
                label = getS(R.string.zhanghaojiaoyi)
                drawable = mContext.getDrawable(R.mipmap.enter_icon6)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        TransactionMainFragment()
                    )
                }
            }
            7 -> {
                label = getS(R.string.renwuzhuanjin)
                drawable = mContext.getDrawable(R.mipmap.enter_icon7)
                tv.setOnClickListener {
                    // The task center follows the same login check at tap time.
                    if (UserInfoModel.getInstance().isLogined()) {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            NewTaskCenterFragment()
                        )
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }
            8 -> {
                label = getS(R.string.active648)
                drawable = mContext.getDrawable(R.mipmap.enter_icon8)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(mContext, Active648Fragment())
                }
            }
            9 -> {
                label = getS(R.string.shenqingfanli)
                drawable = mContext.getDrawable(R.mipmap.enter_icon9)
                tv.setOnClickListener {
                    // The rebate screen also needs a logged-in user when the entry is tapped.
                    if (UserInfoModel.getInstance().isLogined()) {
                        FragmentHolderActivity.startFragmentInActivity(mContext, AutoRebateFragment())
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(
                            mContext,
                            LoginFragment.newObj()
                        )
                    }
                }
            }
            else -> {
                // An unknown menu_id gets an empty label, no icon and no click handler, but it
                // keeps the visibility set above, so its slot can still take up space.
                label = ""
                drawable = null
                tv.setOnClickListener(null)
            }
        }

        tv.text = label
        // The icon is placed above the text; an unknown menu has none, and its click is cleared above.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    companion object {
        /**
         * Set to false at the end of every bind.
         */
        var isFirstLoad = true

        /**
         * Holds the deferred hint animation for the view bound most recently while the dialog flag
         * was false. It is null after that view detaches or when no such bind has happened.
         */
        var cb: (() -> Unit)? = null
        /**
         * When true, the first bind plays the hint at once and no closure is stored; when false,
         * the hint is kept in cb instead.
         */
        var isDialogDismiss: Boolean = false
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_enter
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    /**
     * Holds the view binding of the item layout.
     */
    class VHolder(itemView: View?) :
        AbsHolder(itemView) {
        /**
         * A null itemView leaves bd null, and onBindViewHolder then skips all of its work through
         * the safe call.
         */
        val bd: RecommendItemEnterBinding? =
            if (itemView == null) null else RecommendItemEnterBinding.bind(itemView)
    }


}
