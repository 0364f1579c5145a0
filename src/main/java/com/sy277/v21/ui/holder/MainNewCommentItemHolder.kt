package com.sy277.v21.ui.holder

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sy277.app.core.data.model.community.comment.CommentInfoVo
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.core.view.game.holder.NewCommentItemHolder

/**
 * A comment in the video tab's comment sheet, with its replies; logged-in players like it or reply to it.
 */
class MainNewCommentItemHolder(context: Context) : NewCommentItemHolder(context) {
    /**
     * The cast throws when the holder is used outside MainActivity.
     */
    private val main get() = mContext as MainActivity

    /**
     * Login, likes and replies all go through MainActivity.
     */
    override fun checkLogin() = main.checkUserLogin()

    override fun like(item: CommentInfoVo.DataBean) {
        main.setCommentLike(item.cid, item)
    }

    override fun reply(dialog: AlertDialog, view: View, content: String, item: CommentInfoVo.DataBean) {
        main.setCommentReply(dialog, view, content, null, item.cid, item)
    }
}
