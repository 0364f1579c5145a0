package com.sy277.app.core.data.model.mainpage

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

/**
 * The games the user played lately, shown as a row of games.
 */
class H5PlayedVo(list: List<GameInfoVo>) : BoutiqueGameListVo(list)
