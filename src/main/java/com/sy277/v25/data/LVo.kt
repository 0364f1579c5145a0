/*
 * Holds one pay-bonus tier: a threshold s, a second amount m and a rate r in percent.
 */
package com.sy277.v25.data

data class LVo(var s: Int, var m: Int, var r: Float)
