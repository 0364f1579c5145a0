package com.sy277.app.core.view.setting

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/**
 * The settings page: the title bar.
 */
class SettingManagerFragment : TitlePageFragment() {
    /**
     * This page only names its title; TitlePageFragment does the rest.
     */
    override fun getTitleRes() = R.string.shezhi
}
