package com.sy277.app.core.data.model.game.search

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The search box's suggestion: the game title it shows.
 */
class GameSearchDataVo : BaseResponseVo<GameSearchDataVo.DataBean>() {
    class DataBean {
        /**
         * The field name matches the reply's key; null when the server suggests nothing.
         */
        var s_best_title_show: String? = null
    }
}
