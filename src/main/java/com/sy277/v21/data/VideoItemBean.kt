package com.sy277.v21.data

import com.google.gson.Gson
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * A game's short video of the video feed.
 */
class VideoItemBean {
    var gameid: Int? = null
    var gamename: String? = null
    var gameicon: String? = null
    var game_type: Int? = null
    var genre_str: String? = null
    var client_size: String? = null
    var game_labels: List<GameInfoVo.GameLabelsBean>? = null
    var game_summary: String? = null
    var game_download_url: String? = null
    var client_package_name: String? = null
    var video_url: String? = null
    var gameinfo_page: String? = null
    var comment_count = 0
    var favorite_count = 0
    var coupon_list: List<CouponListVo.DataBean>? = null
    /**
     * Private, so it changes only through like(); Gson still reads it, since it reads private
     * fields too.
     */
    private var is_favorite: Int? = 0

    /**
     * 0: the user does not like it yet.
     */
    fun is_favorite() = is_favorite

    /**
     * The user has made the game a favourite.
     */
    fun like() {
        is_favorite = 1
        // The count rises here, so the page shows the new total once redrawn, without reloading
        // the feed.
        favorite_count++
    }

    /**
     * The game, as the download helper takes it.
     */
    fun toGameInfo(): GameInfoVo = Gson().run { fromJson(toJson(this@VideoItemBean), GameInfoVo::class.java) }
}
