package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusPageVo

/**
 * The PLUS purchase state shared by the purchase pages: the chosen plan (type, day, rmb), the
 * channels and rates of the PLUS centre, and its plans.
 */
class PlusDialogHelper {

    /**
     * Tells the user the purchase (of the plan type) is done; onDone runs when the dialog closes.
     */
    fun showPlusBuy(activity: Activity, type: Int, onDone: () -> Unit) {
        // onDone runs on any dismissal, including back, not only on the OK button.
        AlertDialog.Builder(activity)
            .setMessage(R.string.goumaichenggong)
            .setPositiveButton(R.string.queding, null)
            .setOnDismissListener { onDone() }
            .show()
    }

    companion object {
        /**
         * These live in the companion, so they are shared by every page and kept until
         * overwritten.
         */
        var pay_sort: MutableList<Int> = mutableListOf()
        var payRate: PlusPageVo.RateArr? = null
        var plans: List<PlusPageVo.Plan>? = null
        var type = 0
        var day = 0
        var rmb = 0

        /**
         * True when the channels and rates are known.
         */
        fun check(): Boolean = payRate != null && pay_sort.isNotEmpty()

        /**
         * Chooses the plan the goods id names (jumpTarget is its price on the banner); false when
         * no such plan is known.
         */
        fun setGoodsId(jumpTarget: Int, goodsId: Int): Boolean {
            // The plan whose type equals goodsId is chosen. With plans null or no match, this
            // returns false and type, day and rmb are left unchanged.
            val plan = plans?.firstOrNull { it.type == goodsId } ?: return false
            type = plan.type
            day = plan.day
            // A positive jumpTarget overrides the plan's price: 30 gives rmb 30. A value of 0 or
            // less keeps plan.rmb.
            rmb = if (jumpTarget > 0) jumpTarget else plan.rmb
            return true
        }
    }
}
