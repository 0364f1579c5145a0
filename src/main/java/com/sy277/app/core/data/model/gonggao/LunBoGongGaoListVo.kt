package com.sy277.app.core.data.model.gonggao

import com.sy277.app.core.data.model.banner.BannerVo

/**
 * The notices scrolling under the banners.
 */
class LunBoGongGaoListVo(val data: List<BannerVo>, val gameType: Int)
