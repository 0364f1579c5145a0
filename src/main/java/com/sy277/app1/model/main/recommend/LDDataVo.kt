/*
 * Every field is nullable and starts null, so each section the reply leaves out stays null and
 * readers must check it.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

/**
 * The limited-discount page's banners, notices, recommended games, sections of games and the
 * plaques between them, and genres.
 */
class LDDataVo {
    var slider_list: List<BannerVo>? = null
    var luobogonggao: List<BannerVo>? = null
    var f_zk_tj: BoutiqueGameListVo? = null
    var recommend_genre: RecommendGenre? = null
    var f_zk_game_manage: List<RecommendPage>? = null
    var f_zk_table_plaque: TablePlaques? = null

    /**
     * Seven plaque slots, numbered 2 to 8, each null when that plaque is absent.
     */
    class TablePlaques {
        var f_zk_table_plaque_2: TablePlaqueVo? = null
        var f_zk_table_plaque_3: TablePlaqueVo? = null
        var f_zk_table_plaque_4: TablePlaqueVo? = null
        var f_zk_table_plaque_5: TablePlaqueVo? = null
        var f_zk_table_plaque_6: TablePlaqueVo? = null
        var f_zk_table_plaque_7: TablePlaqueVo? = null
        var f_zk_table_plaque_8: TablePlaqueVo? = null
    }
}
