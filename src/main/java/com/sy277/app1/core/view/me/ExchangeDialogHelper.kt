/*
 * Shows the outcome of redeeming an exchange code in a plain AlertDialog. Each success method
 * builds its message by appending the reward text to a fixed lead-in string, the failure method
 * uses a fixed message, and all of them pass through show.
 */
package com.sy277.app1.core.view.me

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.sy277.app.R
import com.sy277.app1.model.exchange.ExchangeDataVo

/**
 * The dialogs after an exchange code: what it gave, or that it failed.
 */
class ExchangeDialogHelper {

    fun showExchangeCouponSucceed(activity: FragmentActivity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.daijinquanyifangruzhanghumao) + desc)

    fun showExchangePlusSucceed(activity: FragmentActivity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.plushuiyuanyikaitongmao) + desc)

    fun showExchangeIntegralSucceed(activity: FragmentActivity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.jifenyidaozhangmao) + desc)

    /**
     * Joins every reward's desc with "、": descs "a" and null give "a、", because a null desc still
     * counts as an empty piece.
     */
    fun showExchangeDuo(activity: FragmentActivity, list: MutableList<ExchangeDataVo>) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.ninhuodelemao) + list.joinToString("、") { it.desc ?: "" })

    fun showExchangeFailed(activity: FragmentActivity) =
        show(activity, R.string.duihuanshibai, activity.getString(R.string.jihuomawuxiaohuoyishiyong))

    private fun show(activity: FragmentActivity, title: Int, message: String) {
        // The positive button has a null listener, so a tap only dismisses the dialog.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.queding, null).show()
    }
}
