package com.sy277.app.core.data.model.jump

/**
 * Where a tap leads: the page type and its parameters.
 */
open class AppBaseJumpInfoBean(val page_type: String?, val param: ParamBean?) {
    class ParamBean {
        /**
         * Int fields read 0 when the reply leaves them out, so 0 stands for "not given".
         */
        var game_type = 0
        var gameid = 0
        var target_url: String? = null
        var game_list_id = 0
        var newsid: String? = null
    }
}
