package com.sy277.app1.model.main.recommend

/**
 * A plaque shown as style 1.
 */
class CP1(val data: TablePlaqueVo)
