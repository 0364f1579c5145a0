package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * One section of games of a home page.
 */
class RecommendPage {
    /**
     * Every field is nullable. param and its genre_id may each be missing.
     */
    var style_id: String? = null
    var title: String? = null
    var list: List<GameInfoVo>? = null
    var param: Param? = null

    class Param {
        var genre_id: Int? = null
    }
}
