package com.sy277.app.core.data.model.mainpage.tabgame

/**
 * The hot/new tabs over a list of games of gameType; maxGameId is the newest game's id.
 */
open class TabGameInfoVo {
    /**
     * New tab objects start on the hot tab.
     */
    var isHot = true
    /**
     * Kept as text as the server sends it; null until known.
     */
    var maxGameId: String? = null
    var gameType: String? = null
}
