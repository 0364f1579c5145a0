/*
 * Renders a list of notices as a single block of text.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app1.core.view.main.holder.PlaqueHolder

/**
 * The notices, one a line.
 */
class LunBoGongGaoItemHolder(context: Context?) : PlaqueHolder<LunBoGongGaoListVo>(context) {
    /**
     * Joins each title with a newline. A null title becomes an empty line, so titles A, null, B
     * show as A, a blank line, then B.
     */
    override fun show(item: LunBoGongGaoListVo) = Triple(null, null, item.data.joinToString("\n") { it.title ?: "" })
}
