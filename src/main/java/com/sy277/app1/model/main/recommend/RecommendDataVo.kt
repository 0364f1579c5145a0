package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

/**
 * The recommend page's sections: banners, notices, the entry menu, sections of games and the
 * plaques between them, guides, trades and genres.
 */
class RecommendDataVo {
    /**
     * Fields are val with null defaults: the JSON reader sets them by reflection, and Kotlin code
     * cannot.
     */
    val module_line_num: Int? = null
    /**
     * Sections of games. Null when the reply has none.
     */
    val game_manage_1234: List<RecommendPage>? = null
    val slider_list: List<BannerVo>? = null
    val luobogonggao: List<BannerVo>? = null
    val icon_menu_list: IconMenuList? = null
    val index_page_hot: BoutiqueGameListVo? = null
    val slider_list_2: List<BannerVo>? = null
    /**
     * content_34 holds the new-games block as a NewGameVo.
     */
    val content_34: NewGameVo? = null
    val table_plaque: TablePlaques? = null
    val strategy_list: List<RecommendGuideVo.Guide>? = null
    val trade_list: List<JYVo.Trade>? = null
    val recommend_genre: RecommendGenre? = null

    /**
     * The menu entries are nested one level deeper, under "list".
     */
    class IconMenuList {
        val list: List<IconMenuListItem>? = null
    }

    /**
     * Holds the same plaques 2 to 8 as LDDataVo's, but the names lack the f_zk_ prefix, so the two
     * classes cannot stand in for each other.
     */
    class TablePlaques {
        val table_plaque_2: TablePlaqueVo? = null
        val table_plaque_3: TablePlaqueVo? = null
        val table_plaque_4: TablePlaqueVo? = null
        val table_plaque_5: TablePlaqueVo? = null
        val table_plaque_6: TablePlaqueVo? = null
        val table_plaque_7: TablePlaqueVo? = null
        val table_plaque_8: TablePlaqueVo? = null
    }
}

/**
 * Genres to recommend under their title.
 */
class RecommendGenre {
    /**
     * A null list means there are no genres to show.
     */
    var title: String? = null
    var list: List<Genre>? = null

    class Genre {
        /**
         * genre_id stays 0 when the reply leaves it out.
         */
        var genre_id = 0
        var genre_name: String? = null
    }
}

/**
 * One entry of the home entry menu (menu_id 1 to 9).
 */
class IconMenuListItem(val menu_id: Int)

/**
 * The home entry menu.
 */
class EnterVo(val data: List<IconMenuListItem>)

/**
 * The footer of a home page.
 */
class BottomVo

/**
 * The BT page's row of entries.
 */
class BtEnterVo

/**
 * A section of games shown as limited discounts.
 */
class NewRecommendLimitDiscountVo(val page: RecommendPage)

/**
 * A section of games of a kind.
 */
class RecommendTypeGame(val title: String, val list: List<GameInfoVo>, val param: RecommendPage.Param?)

/**
 * New games, each with the coupons it offers.
 */
class NewGameVo {
    var title: String? = null
    /**
     * data starts as an empty list, so a reply without it leaves it empty rather than null.
     */
    var data: List<GameInfoVo> = ArrayList()
}

/**
 * Guides to read.
 */
class RecommendGuideVo(val list: List<Guide>) {
    /**
     * Only the title of a guide is read.
     */
    class Guide {
        var title: String? = null
    }
}

/**
 * Game accounts on sale.
 */
class JYVo(val list: List<Trade>) {
    /**
     * Only the game name and the goods title of a trade are read.
     */
    class Trade {
        var gamename: String? = null
        var goods_title: String? = null
    }
}
