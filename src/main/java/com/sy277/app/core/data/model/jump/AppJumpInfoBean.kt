package com.sy277.app.core.data.model.jump

/**
 * A jump the server hands with a banner: the same page types as AppBaseJumpInfoBean.
 */
class AppJumpInfoBean(page_type: String?, param: AppBaseJumpInfoBean.ParamBean?) : AppBaseJumpInfoBean(page_type, param)
