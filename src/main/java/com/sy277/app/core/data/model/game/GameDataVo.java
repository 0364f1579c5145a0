package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The reply of a game's detail.
 */
public class GameDataVo extends BaseResponseVo<GameInfoVo> {
}
