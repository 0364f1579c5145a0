package com.sy277.app1.model.test

/**
 * A video plaque: the video's address.
 */
class PlayerUrlVo(val url: String)
