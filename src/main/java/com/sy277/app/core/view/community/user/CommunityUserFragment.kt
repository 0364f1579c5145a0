package com.sy277.app.core.view.community.user

import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * A user's home page in the community: the title bar.
 */
class CommunityUserFragment : TitlePageFragment() {
    override fun getTitleRes() = R.string.gerenzhuye

    companion object {
        @JvmStatic
        fun newInstance(uid: Int) = CommunityUserFragment().apply { arguments = bundleOf("uid" to uid) }
    }
}
