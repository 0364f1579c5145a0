package com.sy277.app1.model.main.recommend

/**
 * A row of secondary banners.
 */
class CP(val list: List<*>?)
