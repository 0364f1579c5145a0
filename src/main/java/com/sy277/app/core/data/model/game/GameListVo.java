/*
 * A server reply whose data is a list of games.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

import java.util.List;

public class GameListVo extends BaseResponseVo<List<GameInfoVo>> {
}
