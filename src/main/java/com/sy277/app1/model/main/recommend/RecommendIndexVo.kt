package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The recommend page.
 */
class RecommendIndexVo : BaseResponseVo<RecommendDataVo>()
