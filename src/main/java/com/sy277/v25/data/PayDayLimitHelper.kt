/*
 * Parses a text description of payment bonus tiers into two lists, one for PLUS members (vip) and
 * one for other users (vip0). It then uses those lists to work out the bonus rate and the final
 * amount for a payment. init must run before getRate or calc; until then both lists are empty and
 * every rate is 0.
 */
package com.sy277.v25.data

import android.text.TextUtils
import java.math.RoundingMode
import java.text.DecimalFormat

object PayDayLimitHelper{
    var vip: MutableList<LVo> = mutableListOf()
    var vip0: MutableList<LVo> = mutableListOf()

    /**
     * Text without "#" adds nothing. Each call appends to the existing lists without clearing
     * them. The member flag carries over from one segment to the next until another marker
     * switches it, and segments before any marker go to vip0.
     */
    fun init(txt: String) {
        if (txt.contains("#")) {
            val split = txt.split("#")
            var isVip = false
            for (s in split) {
                if (s.contains("(PLUS会员)")) {
                    isVip = true
                } else if (s.contains("(非PLUS会员)")) {
                    isVip = false
                }
                // Matches a number with an optional decimal digit and an optional percent sign.
                // Segment numbers "100", "500", "5%" give LVo(100, 500, 5.0). Only "100", "3.5%"
                // gives LVo(100, 0, 3.5). Any other count of numbers is ignored.
                val regex = Regex("\\d+\\.?\\d?%?")
                val matchResults = regex.findAll(s).toList()
                if (matchResults.size == 3) {
                    val sText = matchResults[0].value.replace("%", "")
                    val mText = matchResults[1].value.replace("%", "")
                    val rText = matchResults[2].value.replace("%", "")
                    var sInt: Int = 0
                    var mInt: Int = 0

                    // A decimal threshold such as "100.5" fails isDigitsOnly, so s stays 0.
                    if (TextUtils.isDigitsOnly(sText))
                        sInt = sText.toIntOrNull() ?: 0
                    if (TextUtils.isDigitsOnly(mText))
                        mInt = mText.toIntOrNull() ?: 0
                    val rFloat: Float = rText.toFloatOrNull() ?: 0f
                    if (isVip) {
                        vip.add(LVo(sInt, mInt, rFloat))
                    } else {
                        vip0.add(LVo(sInt, mInt, rFloat))
                    }
                } else if (matchResults.size == 2) {
                    val sText = matchResults[0].value.replace("%", "")
                    val mText = "0"
                    val rText = matchResults[1].value.replace("%", "")
                    var sInt: Int = 0
                    var mInt: Int = 0

                    if (TextUtils.isDigitsOnly(sText))
                        sInt = sText.toIntOrNull() ?: 0
                    if (TextUtils.isDigitsOnly(mText))
                        mInt = mText.toIntOrNull() ?: 0
                    val rFloat: Float = rText.toFloatOrNull() ?: 0f
                    if (isVip) {
                        vip.add(LVo(sInt, mInt, rFloat))
                    } else {
                        vip0.add(LVo(sInt, mInt, rFloat))
                    }
                }
            }
        }
    }

    /**
     * Tiers are tried from highest threshold down, so the rate of the largest s not above rmb
     * wins. With tiers 100→3 and 500→5, rmb 600 gives 5, rmb 200 gives 3 and rmb 50 gives 0.
     */
    fun getRate(isVip: Boolean, rmb: Float): Float {
        if (isVip) {
            for (vo in vip.sortedBy { it.s }.asReversed()) {
                if (rmb >= vo.s) {
                    return vo.r
                }
            }
        } else {
            for (vo in vip0.sortedBy { it.s }.asReversed()) {
                if (rmb >= vo.s) {
                    return vo.r
                }
            }
        }
        return 0f
    }

    /**
     * The amount is rmb plus rate percent of rmb, floored to two decimals. For rmb 99 and rate
     * 3.5: 99 + 3.465 = 102.465, which becomes 102.46.
     */
    fun calc(isVip: Boolean, rmb: Float): Float {

        val rate = getRate(isVip, rmb)
        val res = rmb.toDouble() + rate * rmb.toDouble() / 100
        val df = DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }
        return df.format(res).toFloat()
    }
}
