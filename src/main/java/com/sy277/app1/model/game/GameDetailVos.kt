package com.sy277.app1.model.game

/**
 * The title of a game's comments, with their count.
 */
class DetailCommentTitleVo(val commentCount: Int)

/**
 * The title of a game's gift cards (normal / recharge tabs).
 */
class GameCardTitleVo

/**
 * A game's questions and answers, and how many play it.
 */
class GameQaVo(
    val questionCount: Int,
    val answerCount: Int,
    val playCount: Int,
    val playCountStr: String,
    val gameid: Int
)
