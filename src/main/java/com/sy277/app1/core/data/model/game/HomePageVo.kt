package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.TablePlaqueVo

/**
 * A page of a home game tab (page 1: all its sections, later pages: more games).
 */
class HomePageVo : BaseResponseVo<HomePageData>()

/**
 * Every list is null, not empty, when the reply leaves it out. Check each for null before reading
 * it.
 */
class HomePageData {
    var tp_data_top: List<TablePlaqueVo>? = null
    var slider_list: List<BannerVo>? = null
    var luobogonggao: List<BannerVo>? = null
    /**
     * This stays 0 unless the reply sets it.
     */
    var user_today_signed = 0
    var play_list: List<GameInfoVo>? = null
    var recommend_list: List<GameInfoVo>? = null
    var flash_discount_list_v2: List<RecommendPage>? = null
    var newest_list: List<GameInfoVo>? = null
    var bt_banner_menu: BtEnterMenuVo? = null
    var hot_list: List<GameInfoVo>? = null
    /**
     * This holds the tab's games. Later pages carry more of these, not the other sections.
     */
    var list: List<GameInfoVo>? = null
}

/**
 * The BT page's strip of small banners.
 */
class BtEnterMenuVo(val list: List<BannerVo>?)

/**
 * The hot/new tabs over the games at the bottom of a home game tab.
 */
class TitleVo : TabGameInfoVo()

/**
 * The games of a video plaque.
 */
class VideoItemVo(val list: List<TablePlaqueVo.GameItemVo>)
