package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.JYVo
import com.sy277.app1.model.main.recommend.RMFLVo

/**
 * A row of the home pages between the sections of games: its title, picture and text (each shown
 * when there is one); a tap is the page's to follow.
 */
abstract class PlaqueHolder<T>(context: Context?) : AbsItemHolder<T, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_recommend_plaque

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * The triple is title, picture and text, and any of them may be null.
     */
    abstract fun show(item: T): Triple<String?, String?, String?>

    override fun onBindViewHolder(holder: AbsHolder, item: T) {
        val (title, pic, text) = show(item)
        // Title and text are set on every bind, and null shows as empty, so a recycled row is
        // cleared.
        holder.findViewById<TextView>(R.id.tv_title).text = title
        holder.findViewById<TextView>(R.id.tv_text).text = text
        val iv = holder.findViewById<ImageView>(R.id.iv)
        // A null or empty picture is hidden and never loaded.
        iv.visibility = if (pic.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!pic.isNullOrEmpty()) GlideLoadHelper.load(mContext, pic, iv, 2)
    }
}

/**
 * A row of secondary banners; it shows no title, picture or text.
 */
class RecommendTTHolder(context: Context?) : PlaqueHolder<CP>(context) {
    /**
     * All three are null: empty title and text, and no picture.
     */
    override fun show(item: CP) = Triple<String?, String?, String?>(null, null, null)
}

class RecommendTT1Holder(context: Context?) : PlaqueHolder<CP1>(context) {
    /**
     * title2 fills the text slot.
     */
    override fun show(item: CP1) = Triple(item.data.title, item.data.pic, item.data.title2)
}

class RecommendTT2Holder(context: Context?) : PlaqueHolder<CP2>(context) {
    override fun show(item: CP2) = Triple(item.data.title, item.data.pic, item.data.title2)
}

/**
 * A plaque of a group of games: its title and the games' names.
 */
class RecommendTTGHolder(context: Context?) : PlaqueHolder<CPG>(context) {
    /**
     * Names are joined with "、". A null game_items gives no text, and a null name becomes empty.
     */
    override fun show(item: CPG) = Triple(item.data.title, item.data.pic, item.data.game_items?.joinToString("、") { it.gamename ?: "" })
}

class RecommendGenreHolder(context: Context?) : PlaqueHolder<RMFLVo>(context) {
    /**
     * There is no picture. Null genre names become empty.
     */
    override fun show(item: RMFLVo) = Triple(item.title, null, item.list.joinToString("、") { it.genre_name ?: "" })
}

/**
 * Game accounts on sale: each game and what is sold.
 */
class JYItemHolder(context: Context?) : PlaqueHolder<JYVo>(context) {
    /**
     * There is one line per account: the game name, then the goods title.
     */
    override fun show(item: JYVo) = Triple(getS(R.string.zhanghaojiaoyi), null, item.list.joinToString("\n") { "${it.gamename ?: ""} ${it.goods_title ?: ""}" })
}

/**
 * The end of a home page.
 */
class BottomItemHolder(context: Context?) : PlaqueHolder<BottomVo>(context) {
    /**
     * Only the end text is shown, with no picture.
     */
    override fun show(item: BottomVo) = Triple<String?, String?, String?>(getS(R.string.meiyougengduole), null, null)
}
