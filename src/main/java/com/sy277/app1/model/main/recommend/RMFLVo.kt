package com.sy277.app1.model.main.recommend

/**
 * A row of recommended genres.
 */
class RMFLVo(val title: String, val list: List<RecommendGenre.Genre>)
