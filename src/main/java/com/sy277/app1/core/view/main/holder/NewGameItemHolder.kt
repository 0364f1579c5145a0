/*
 * Builds the new-games block of a recommendation list: a title, a link to the coupon page, and a
 * horizontal pager with one fixed-size card per game. Each card can offer up to two claimable
 * coupons. initView reads the owning fragment from the adapter tag, and the coupon click listeners
 * later forward claims to that fragment. Every bind inflates a fresh set of card views and hands
 * them to MyPagerAdapter. Claim state lives on the coupon objects themselves, so a coupon marked
 * claimed keeps its claimed style when the same item is bound again.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.databinding.RecommendItemNewGameBinding
import com.sy277.app.databinding.RecommendItemNewGameItemBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.game.NewGameCouponFragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.NewGameVo
import com.sy277.v21.ui.NewDiscountFragment

class NewGameItemHolder(context: Context?) : AbsItemHolder<NewGameVo, NewGameItemHolder.VHolder>(context) {
    class VHolder(view: View?) : AbsHolder(view) {
        /**
         * The binding is null only when no view was given, and onBindViewHolder then returns
         * without binding anything.
         */
        val bd: RecommendItemNewGameBinding? = if (view == null) null else RecommendItemNewGameBinding.bind(view)
    }

    /**
     * Set by initView and read only inside the coupon click listeners; a null page makes its
     * getCoupon call a no-op.
     */
    var mainPage: NewMainGamePageFragment? = null
    var discountPage: NewDiscountFragment? = null

    override fun initView(view: View?) {
        super.initView(view)
        // The fragment tag set by the owning adapter picks which page handles coupon claims; at
        // most one of mainPage/discountPage is set, and if neither matches, claim taps only update
        // the card locally.
        val fragment = tags.get(R.id.tag_fragment)
        if (fragment is NewMainGamePageFragment) {
            mainPage = fragment
        } else if (fragment is NewDiscountFragment) {
            discountPage = fragment
        }
    }

    override fun onBindViewHolder(holder: VHolder, item: NewGameVo) {
        val bd: RecommendItemNewGameBinding = holder.bd ?: return
        bd.tvMore.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(mContext, NewGameCouponFragment())
        }
        bd.tvTitle.text = item.title
        // The same 251dp width sizes each card and sets the pager's page-width fraction below, so
        // the two always agree.
        val cardWidth = SizeUtils.dp2px(mContext, 251f)
        val viewList: MutableList<View> = ArrayList()
        for (game in item.data) {
            // A new card is inflated per game on every bind with no parent, which is why its
            // layout params are set by hand right after.
            val cardBd = RecommendItemNewGameItemBinding.inflate(LayoutInflater.from(mContext))
            val layoutParams = LinearLayout.LayoutParams(cardWidth, SizeUtils.dp2px(mContext, 120f))
            cardBd.root.layoutParams = layoutParams
            GlideUtils.loadRoundImage(mContext, game.gameicon, cardBd.iv)
            cardBd.tvName.text = game.gamename
            cardBd.tvType.text = game.genre_str
            // The online time is shown with the launch-suffix string appended straight after it.
            cardBd.tvOnline.text = "" + game.online_time + getS(R.string.shangxian)
            //设置优惠券数据
            val couponList = game.coupon_list;
            //当优惠券为空时隐藏内容
            cardBd.cl1.visibility = View.INVISIBLE
            cardBd.iv1.isEnabled = false
            cardBd.iv2.isEnabled = false
            cardBd.cl2.visibility = View.INVISIBLE
            if (couponList != null) {
                if (couponList.size > 0) {
                    //显示领取券1
                    cardBd.cl1.visibility = View.VISIBLE
                    // Only the first two coupons are shown; any later entries in the list are
                    // ignored.
                    val vo1 = couponList[0]
                    cardBd.iv1.isEnabled = true
                    cardBd.tvPrice1.text = vo1.amount.toString()
                    // When logged in, the claim goes to whichever page is set, and the card is
                    // then switched to the claimed look inside the listener itself. When logged
                    // out, the login page opens and the coupon stays unmarked.
                    cardBd.iv1.setOnClickListener {
                        if (UserInfoModel.getInstance().isLogined) {
                            mainPage?.getCoupon(vo1)
                            discountPage?.getCoupon(vo1)
                            // Writing status 10 back onto the coupon is what makes a later bind of
                            // this item render it as claimed.
                            vo1.status = 10
                            cardBd.tvGet1.text = getS(R.string.yiling)
                            cardBd.tvGet1.setBackgroundResource(R.drawable.bg_shape_white_8)
                            cardBd.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                            cardBd.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                        }
                    }
                    cardBd.tvInfo1.text = vo1.use_cdt_2
                    // A null status counts as 0, so only status 10 gets the grey claimed style;
                    // any other value shows the claim button.
                    if ((vo1.status ?: 0) == 10) {
                        cardBd.tvGet1.text = getS(R.string.yiling)
                        cardBd.tvGet1.setBackgroundResource(R.drawable.bg_shape_white_8)
                        cardBd.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                        cardBd.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                    } else {
                        cardBd.tvGet1.text = getS(R.string.lingqu)
                        cardBd.tvGet1.setBackgroundResource(R.drawable.bg_shape_main_7)
                        cardBd.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.main))
                        cardBd.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon)
                    }
                }
                // The second coupon follows the same rules as the first but is handled on its own,
                // so a one-coupon card leaves this slot hidden.
                if (couponList.size > 1) {
                    cardBd.cl2.visibility = View.VISIBLE
                    cardBd.iv2.isEnabled = true
                    val vo2 = couponList[1]
                    cardBd.tvPrice2.text = vo2.amount.toString()
                    cardBd.iv2.setOnClickListener {
                        if (UserInfoModel.getInstance().isLogined) {
                            mainPage?.getCoupon(vo2)
                            discountPage?.getCoupon(vo2)
                            vo2.status = 10
                            cardBd.tvGet2.text = getS(R.string.yiling)
                            cardBd.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                            cardBd.tvGet2.setBackgroundResource(R.drawable.bg_shape_white_8)
                            cardBd.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                        }
                    }
                    cardBd.tvInfo2.text = vo2.use_cdt_2
                    if ((vo2.status ?: 0) == 10) {
                        cardBd.tvGet2.text = getS(R.string.yiling)
                        cardBd.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                        cardBd.tvGet2.setBackgroundResource(R.drawable.bg_shape_white_8)
                        cardBd.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                    } else {
                        cardBd.tvGet2.text = getS(R.string.lingqu)
                        cardBd.tvGet2.setBackgroundResource(R.drawable.bg_shape_main_7)
                        cardBd.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.main))
                        cardBd.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon)
                    }
                }
            }
            // Tapping the card's overlay view opens the game detail page for this game's id and
            // type.
            cardBd.v.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(mContext,
                    GameDetailInfoFragment.newInstance(game.gameid, game.game_type))
            }
            viewList.add(cardBd.root)
        }
        // The page fraction is the card width over the screen width. For example, 251dp at density
        // 3 is 753px, and 753 over a 1080px screen gives about 0.70, so part of the next card
        // shows.
        val adapter = MyPagerAdapter(viewList, 1.0f * cardWidth / ScreenUtils.getScreenWidth(), false)
        bd.vp.adapter = adapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_new_game
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

}
