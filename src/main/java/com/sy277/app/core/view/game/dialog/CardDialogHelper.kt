/*
 * Both public methods go through show and differ only in the dialog title. The message is the
 * libaoma label followed by the code, with a null code shown as nothing. The copy button puts the
 * code on the clipboard and shows a toast. When the page came from an SDK with a package name, it
 * then starts that game.
 */
package com.sy277.app.core.view.game.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

/**
 * Shows a gift card's code, to copy; a page opened from a game's SDK goes back to the game after.
 */
class CardDialogHelper(private val fragment: NewGameDetailInfoFragment) {

    fun showGiftDialog(card: String?, isFromSDK: Boolean, sdkPackageName: String?) {
        show(R.string.lingquchenggong, card, isFromSDK, sdkPackageName)
    }

    fun showSearchCardDialog(card: String?, isFromSDK: Boolean, sdkPackageName: String?) {
        show(R.string.taohaochenggong, card, isFromSDK, sdkPackageName)
    }

    private fun show(title: Int, card: String?, isFromSDK: Boolean, sdkPackageName: String?) {
        // A fragment without an activity shows no dialog.
        val context = fragment.activity ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(context.getString(R.string.libaoma) + (card ?: ""))
            .setPositiveButton(R.string.fuzhi) { _, _ ->
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("card", card))
                ToastT.success(context, R.string.fuzhichenggong)
                // A null or empty package name keeps the user in this app after copying.
                if (isFromSDK && !sdkPackageName.isNullOrEmpty()) AppUtil.playGame(context, sdkPackageName)
            }
            .setNegativeButton(R.string.guanbi, null)
            .show()
    }
}
