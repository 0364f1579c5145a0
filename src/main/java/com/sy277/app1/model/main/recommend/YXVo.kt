package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * A section of games: its title, the games and where "more" leads; lineNum gives the rows a
 * page shows.
 */
class YXVo(val lineNum: Int, val title: String, list: List<GameInfoVo>, val param: RecommendPage.Param?) {
    /**
     * The games are exposed as data, not list, so callers read data.
     */
    val data = list
}
