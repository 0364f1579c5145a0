package com.sy277.app1.model.main.recommend

/**
 * A plaque shown as a group of games.
 */
class CPG(val data: TablePlaqueVo)
