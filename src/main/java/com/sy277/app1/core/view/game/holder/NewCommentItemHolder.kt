/*
 * Binds one comment into item_game_detail: the author's nickname, the text, a like button coloured
 * by me_like, a reply button, and one plain TextView per reply in ll_items. Both buttons act only
 * after checkLogin returns true. checkLogin, like and reply are open. By default they go to the
 * hosting NewGameDetailInfoFragment and do nothing under any other host. A reply is typed in a
 * dialog, checked for emptiness, then handed on together with the dialog and the tapped send view.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.community.comment.CommentInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

/**
 * A player's comment on the game, with its replies; logged-in players like it or reply to it
 * (through the game's detail page; a subclass hands the like and the reply to its own page).
 */
open class NewCommentItemHolder(context: Context) : AbsItemHolder<CommentInfoVo.DataBean, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: CommentInfoVo.DataBean) {
        holder.findViewById<TextView>(R.id.tv_title).text = item.community_info?.user_nickname ?: ""
        holder.findViewById<TextView>(R.id.tv_content).text = item.content ?: ""
        holder.findViewById<TextView>(R.id.tv_action).apply {
            visibility = View.VISIBLE
            text = getS(R.string.zan) + " " + item.like_count
            // Both colours are set explicitly on every bind, so a recycled row never keeps another
            // comment's colour; me_like 1 gives the main colour.
            setTextColor(ContextCompat.getColor(mContext, if (item.me_like == 1) R.color.main else R.color.color_999999))
            setOnClickListener { if (checkLogin()) like(item) }
        }
        holder.findViewById<TextView>(R.id.tv_action2).apply {
            visibility = View.VISIBLE
            text = getS(R.string.huifu) + " " + item.reply_count
            setOnClickListener { if (checkLogin()) showReplyDialog(item) }
        }
        val replies = holder.findViewById<LinearLayout>(R.id.ll_items)
        // The row is recycled, so earlier replies are removed first; without this, replies from
        // other comments would pile up.
        replies.removeAllViews()
        // A null reply_list adds no rows. Each reply reads "nickname：content", with a missing part
        // left empty.
        for (reply in item.reply_list ?: emptyList()) {
            replies.addView(TextView(mContext).apply { text = "${reply.community_info?.user_nickname ?: ""}：${reply.content ?: ""}" })
        }
    }

    /**
     * A getter, so it is looked up on every use; it is null when the host is not the detail page.
     */
    private val fragment get() = _mFragment as? NewGameDetailInfoFragment

    /**
     * With no detail fragment this is false, so the like and reply taps do nothing.
     */
    protected open fun checkLogin(): Boolean = fragment?.checkLogin() == true

    protected open fun like(item: CommentInfoVo.DataBean) {
        fragment?.setCommentLike(item.cid, item)
    }

    protected open fun reply(dialog: AlertDialog, view: View, content: String, item: CommentInfoVo.DataBean) {
        fragment?.setCommentReply(dialog, view, content, null, item.cid, item)
    }

    private fun showReplyDialog(item: CommentInfoVo.DataBean) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_reply, null)
        val dialog = AlertDialog.Builder(mContext).setView(view).show()
        val input = view.findViewById<EditText>(R.id.et_reply)
        view.findViewById<View>(R.id.btn_send)?.setOnClickListener {
            // Surrounding whitespace is trimmed. A blank reply only shows a warning, and the
            // dialog stays open for another try.
            val content = input?.text.toString().trim()
            if (content.isEmpty()) {
                ToastT.warning(mContext, getS(R.string.qingshuruhuifuneirong))
            } else {
                // it is the send view that was tapped.
                reply(dialog, it, content, item)
            }
        }
    }
}
