package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.stringResource

import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * Content lambda for the sticky header of the plus page, called with the item scope, the composer
 * and the change bits.
 */
internal class PlusStickyHeaderContent(
    private val vm: PlusJPVM
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(stickyHeader: LazyItemScope, composer: Composer, changed: Int) {
        // Draws the status bar and title bar unless the change bits show nothing changed and the
        // composer allows skipping.
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            StatusBar(white, composer, 6, 0)
            TitleBar(
                stringResource(R.string._277_plus, composer, 0),
                PlusTitleBarAction,
                0L,
                composableLambda(composer, -819894125, true, PlusTitleContent(vm)),
                composer,
                3120,
                4
            )
        } else {
            // Nothing changed, so the group's previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
