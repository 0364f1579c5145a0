package com.sy277.app1.model.main.recommend

/**
 * A plaque shown as style 2.
 */
class CP2(val data: TablePlaqueVo)
