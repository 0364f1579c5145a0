package com.sy277.app.core.data.model.mainpage.boutique

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * A row of recommended games.
 */
open class BoutiqueGameListVo(var list: List<GameInfoVo>? = null) {
    /**
     * Stays 0 unless set after the list is built.
     */
    var game_type = 0
}
