package com.sy277.app1.core.view.game

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The detail page's video player: goes on playing when its page comes back.
 */
class GameVideoPlayer(context: Context, attrs: AttributeSet?) : JzvdStd(context, attrs) {

    /**
     * This resumes only when this player is the current one. Any other player is left as it is.
     */
    fun onResume() {
        if (CURRENT_JZVD === this) goOnPlayOnResume()
    }
}
