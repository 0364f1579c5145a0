package com.sy277.app.core.data.model.banner

/**
 * The banners at the top of a home page (of game type gameType).
 */
class BannerListVo(val data: List<BannerVo>, val gameType: Int)
