package com.sy277.app1.model.main.recommend

/**
 * The limited-discount page's sections of games and the plaques between them.
 */
class LDDataVo {
    var f_zk_game_manage: List<RecommendPage>? = null
    var f_zk_table_plaque: TablePlaques? = null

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
