package com.sy277.app.core.view.invite

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * Inviting friends: the title bar.
 */
class InviteFriendFragment : TitlePageFragment() {
    /**
     * The page sets only its title string resource here.
     */
    override fun getTitleRes() = R.string.yaoqinghaoyou
}
