package com.sy277.app.core.data.model.banner

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * A banner (or a notice): its picture or text, and where a tap leads.
 */
class BannerVo {
    var pic: String? = null
    var title: String? = null
    /**
     * All three may be null; a banner is read by its picture, a notice by its title.
     */
    var jumpInfo: AppBaseJumpInfoBean? = null
}
