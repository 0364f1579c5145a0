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
 * A player's comment on the game, with its replies; logged-in players like it or reply to it.
 */
class NewCommentItemHolder(context: Context) : AbsItemHolder<CommentInfoVo.DataBean, AbsHolder>(context) {

    override fun getLayoutResId(): Int = R.layout.item_game_detail

    override fun createViewHolder(view: View): AbsHolder = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: CommentInfoVo.DataBean) {
        holder.findViewById<TextView>(R.id.tv_title).text = item.community_info?.user_nickname ?: ""
        holder.findViewById<TextView>(R.id.tv_content).text = item.content ?: ""
        val fragment = _mFragment as? NewGameDetailInfoFragment
        holder.findViewById<TextView>(R.id.tv_action).apply {
            visibility = View.VISIBLE
            text = getS(R.string.zan) + " " + item.like_count
            setTextColor(ContextCompat.getColor(mContext, if (item.me_like == 1) R.color.main else R.color.color_999999))
            setOnClickListener { if (fragment?.checkLogin() == true) fragment.setCommentLike(item.cid, item) }
        }
        holder.findViewById<TextView>(R.id.tv_action2).apply {
            visibility = View.VISIBLE
            text = getS(R.string.huifu) + " " + item.reply_count
            setOnClickListener { if (fragment?.checkLogin() == true) showReplyDialog(fragment, item) }
        }
        val replies = holder.findViewById<LinearLayout>(R.id.ll_items)
        replies.removeAllViews()
        for (r in item.reply_list ?: emptyList()) {
            replies.addView(TextView(mContext).apply { text = "${r.community_info?.user_nickname ?: ""}：${r.content ?: ""}" })
        }
    }

    private fun showReplyDialog(fragment: NewGameDetailInfoFragment, item: CommentInfoVo.DataBean) {
        val view = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.dialog_comment_reply, null)
        val dialog = AlertDialog.Builder(fragment.requireActivity()).setView(view).show()
        val input = view.findViewById<EditText>(R.id.et_reply)
        view.findViewById<View>(R.id.btn_send)?.setOnClickListener {
            val content = input?.text.toString().trim()
            if (content.isEmpty()) {
                ToastT.warning(mContext, getS(R.string.qingshuruhuifuneirong))
            } else {
                fragment.setCommentReply(dialog, it, content, null, item.cid, item)
            }
        }
    }
}
