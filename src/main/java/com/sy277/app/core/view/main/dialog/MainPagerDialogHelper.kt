/*
 * Builds a bottom dialog menu as a vertical column of TextViews, one per id in ids, labelled from
 * main_menu_items by the same index. showMainPagerDialog rebuilds the entries before showing the
 * dialog. Each rebuild calls refreshMessageCount, which reads the unread count on a background
 * thread and appends it to the tag_main_menu_2 entry on the UI thread. A tap dismisses the dialog
 * and passes the entry's id to the listener.
 */
package com.sy277.app.core.view.main.dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.db.table.message.MessageDbHelper

/**
 * The main menu: one entry per page; a tap closes the menu and tells the listener which entry it was.
 */
class MainPagerDialogHelper(private val activity: Activity, private val listener: OnMainPagerClickListener) {
    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Full width, wrapped height, at the bottom; the column built once above is the dialog's whole
     * content.
     */
    private val dialog = CustomDialog(activity, list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

    fun showMainPagerDialog() {
        refreshMainPagerDialog()
        dialog.show()
    }

    fun refreshMainPagerDialog() {
        // Cleared first so that repeated calls do not stack duplicate entries.
        list.removeAllViews()
        // main_menu_items needs at least as many strings as ids has entries, because names[i] is
        // read for each index.
        val names = activity.resources.getStringArray(R.array.main_menu_items)
        ids.forEachIndexed { i, id ->
            list.addView(TextView(activity).apply {
                // Using the menu id as the view id lets refreshMessageCount find its entry, and it
                // is the value the listener receives.
                this.id = id
                text = names[i]
                setPadding(32, 24, 32, 24)
                setOnClickListener { dialog.dismiss(); listener.onClickItem(id) }
            })
        }
        refreshMessageCount()
    }

    fun refreshMessageCount() {
        Thread {
            // The database read runs off the UI thread; only the label update goes back to it.
            val count = MessageDbHelper.getInstance().getUnReadMessageCount(1)
            activity.runOnUiThread {
                // With 3 unread messages the label gets " (3)" appended; with 0 it shows the plain
                // label. Before any rebuild the entry is absent and nothing changes.
                list.findViewById<TextView>(R.id.tag_main_menu_2)?.text = activity.resources.getStringArray(R.array.main_menu_items)[ids.indexOf(R.id.tag_main_menu_2)] + if (count > 0) " ($count)" else ""
            }
        }.start()
    }

    /**
     * This order is the on-screen order and must match main_menu_items index for index. The
     * property initialisers all run in the constructor, so ids is ready before any method call.
     */
    private val ids = intArrayOf(
        R.id.tag_main_menu_user_games, R.id.tag_main_menu_rewards, R.id.tag_main_menu_welfare, R.id.tag_main_menu_server,
        R.id.tag_main_menu_game_classification, R.id.tag_main_menu_activity, R.id.tag_main_menu_web_game, R.id.tag_main_menu_more,
        R.id.tag_main_menu_try_game, R.id.tag_main_menu_xh_recycle, R.id.tag_main_menu_1, R.id.tag_main_menu_2, R.id.tag_main_menu_3,
        R.id.tag_main_menu_4, R.id.main_page_id_bottom_button_1, R.id.main_page_id_bottom_button_2, R.id.main_page_id_gold,
        R.id.main_page_id_integral, R.id.main_page_id_login, R.id.main_page_id_user
    )
}
