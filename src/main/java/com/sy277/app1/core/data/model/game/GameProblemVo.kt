package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * The "problems with this game?" card of a game's detail.
 */
class GameProblemVo(val info: GameInfoVo?)
