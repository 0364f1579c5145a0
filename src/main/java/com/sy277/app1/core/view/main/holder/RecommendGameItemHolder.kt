/*
 * Builds a recommended-games block as a horizontal pager in which each page is a vertical list of
 * up to lineNum games rendered by GameNormalItemHolder. initView takes the owning fragment from
 * the adapter tag, and each page's inner adapter is tagged with that same fragment so the game
 * rows see it too. Games are split into equal-sized pages, and the last page is topped up from the
 * start of the list. The page indicator is hidden when there is only one page, and the "more" link
 * appears only for a positive genre id.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.core.view.main.MainGamePageFragment
import com.sy277.app.core.view.main.holder.GameNormalItemHolder
import com.sy277.app.databinding.RecommendItemYxBinding
import com.sy277.app.databinding.RecommendItemYxPageBinding
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v21.ui.NewDiscountFragment

class RecommendGameItemHolder(context: Context?) : AbsItemHolder<YXVo, RecommendGameItemHolder.VHolder>(context) {
    class VHolder(view: View?) : AbsHolder(view) {
        val bd: RecommendItemYxBinding? = if (view == null) null else RecommendItemYxBinding.bind(view)
    }

    var mainPage:NewMainGamePageFragment?=null
    var discountPage:NewDiscountFragment?=null
    /**
     * This is the third fragment type accepted; when setting the inner tag it is used only if
     * neither of the other two is set.
     */
    var gamePage:MainGamePageFragment?=null

    override fun initView(view: View?) {
        super.initView(view)
        val fragment = tags.get(R.id.tag_fragment)
        if(fragment is NewMainGamePageFragment){
            mainPage=fragment
        }else if(fragment is NewDiscountFragment){
            discountPage=fragment
        }else if(fragment is MainGamePageFragment){
            gamePage=fragment
        }
    }

    override fun onBindViewHolder(holder: VHolder, item: YXVo) {
        val bd: RecommendItemYxBinding = holder.bd ?: return
        bd.tvTitle.text = item.title
        val screenWidth = ScreenUtils.getScreenWidth()
        val padding = SizeUtils.dp2px(mContext, 20f)
        val viewList: MutableList<View> = ArrayList()
        val data = item.data
        val size = data.size
        // With no games, binding stops after the title.
        if (size <= 0) return
        // Rows per page are capped at 6, and a count the server left unset (0) takes the default
        // of 3. With fewer games than that, one page holds all of them.
        val lineNum=if(item.lineNum>6) 6 else if(item.lineNum<1) 3 else item.lineNum
        // With fewer games than lineNum, the page height shrinks to the game count. For example,
        // size 5 with lineNum 3 gives num 3, page1 1, remainder 2, so 2 pages and 1 empty slot.
        val num=if(size<=lineNum) size else lineNum
        val page1 = size/num
        val page = if (size%num>0) (page1+1) else (page1)
        // empty slots left on the last page
        val emptySlots=page*num-size
        // The pager area is full width, and its height is num rows of 85pt minus 1pt.
        val layoutParams = LinearLayout.LayoutParams(-1,AdaptScreenUtils.pt2Px(num * 85.0f - 1.0f))
        layoutParams.topMargin=AdaptScreenUtils.pt2Px(7f)
        bd.nsh.layoutParams=layoutParams
        for (i in 0 until page) {
            val cardBd = RecommendItemYxPageBinding.inflate(LayoutInflater.from(mContext))
            cardBd.rlv.layoutManager = LinearLayoutManager(mContext)
            // The tag goes to the first fragment that is set, in the order mainPage, discountPage,
            // gamePage; it can be null.
            val adapter = BaseRecyclerAdapter.Builder<Any>()
                .bind(GameInfoVo::class.java, GameNormalItemHolder(mContext))
                .build().setTag(R.id.tag_fragment,if(mainPage==null) {
                    if (discountPage == null) {
                        gamePage
                    } else {
                        discountPage
                    }
                }else{
                    mainPage
                })
            cardBd.rlv.adapter = adapter

            if(i==page-1){
                adapter.addAllData(data.subList(i*num,size))
                // fill the empty slots with games from the start of the list
                if (emptySlots > 0) {
                    // The last page reuses the first emptySlots games so it is full, e.g. games 12-13
                    // followed by games 0-3.
                    adapter.addAllData(data.subList(0,emptySlots))
                }
            }else {
                // Every page except the last holds exactly num games.
                adapter.addAllData(data.subList(i * num, (i + 1) * num))
            }
            // Each page is the screen width minus 20dp wide and fills the pager's height.
            val layoutParams = LinearLayout.LayoutParams(screenWidth - padding, -1)
            cardBd.root.layoutParams = layoutParams
            viewList.add(cardBd.root)
        }
        //viewpager的item占屏幕的0.94
        val adapter = MyPagerAdapter(viewList,0.94f)
        bd.vp.adapter = adapter
        // With only one page, the indicator is hidden.
        if(page<2){
            bd.ri.visibility=View.GONE
        }else{
            bd.ri.visibility=View.VISIBLE
        }
        // The indicator is attached to the pager again on every bind and starts at page 0.
        bd.ri.setViewPager(bd.vp,0)
        // The "more" link needs a param with a positive genre_id, which is passed as a string to
        // GameCenterFragment along with "0".
        if(item.param!=null&&(item.param?.genre_id?:0) >0){
            bd.tvMore.visibility=View.VISIBLE

            bd.tvMore.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(mContext, GameCenterFragment.newInstance("0",(item.param?.genre_id?:0).toString()))
            }
        }else{
            bd.tvMore.visibility=View.GONE

        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_yx
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }
}
