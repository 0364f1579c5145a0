package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.banner.BannerVo

/**
 * A row of secondary banners.
 */
class CP(val list: List<BannerVo>?)
