/*
 * Holds one recommendation plaque as plain mutable fields: heading text and colours, images, a
 * type code, a list of game entries and a nested Param. Param turns its nullable jump target into
 * the app's AppBaseJumpInfoBean.ParamBean, filling a default for each missing value.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class TablePlaqueVo {
    var background: String? = null
    var game_items: List<GameItemVo>? = null
    var labels: String? = null
    var page_type: String? = null
    var param: Param? = null
    var pic: String? = null
    var title: String? = null
    var tp_type: Int? = null
    var title2: String? = null
    var title2_color: String? = null
    /**
     * Unlike the other plaque fields, position starts at 0 instead of null, so it reads 0 when
     * never set.
     */
    var position: Int? = 0

    class GameItemVo {
        var client_type: String? = null
        var game_label: String? = null
        var game_summary: String? = null
        var game_type: String? = null
        var gameicon: String? = null
        var gameid: String? = null
        var gamename: String? = null
        var gameshort: String? = null
        var genre_str: String? = null
        var hide_discount_label: Int? = 0  //1-不显示 0/无-显示
        var is_flash: Int? = 0 //0-疯抢中 1-抢完
        var discount: Float? = 0f //游戏折扣，如9折为0.9
        var flash_discount: Float? = 0f //疯抢折扣，如9折，即0.9
        var offline: String? = null
        var flash_discount_endtime: Long? = 0
        var online_time: String? = null
        var payrate: String? = null
        var video_url: String? = null
    }

    class Param {
        var game_type: Int? = null
        var gameid: Int? = null
        var news_id: Int? = null
        var target_url: String? = null
        var game_list_id:Int?=0

        /**
         * Builds a new ParamBean on each call and replaces every null with a default: game_type
         * becomes 1, gameid and game_list_id become 0, and target_url becomes an empty string.
         * news_id is turned into text, so a missing id gives "0" and 42 gives "42".
         */
        fun toJumpInfoBean(): AppBaseJumpInfoBean.ParamBean {
            val bean = AppBaseJumpInfoBean.ParamBean()
            bean.game_type = game_type ?: 1
            bean.gameid = gameid ?: 0
            bean.target_url = target_url ?: ""
            bean.game_list_id = game_list_id ?: 0
            bean.newsid=(news_id?:0).toString()
            return bean
        }
    }
}
