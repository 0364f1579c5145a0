package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * Content lambda for the sticky header of the plus page, called with the item scope.
 */
internal class PlusStickyHeaderContent(
    private val vm: PlusJPVM
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        StatusBar(white)
        TitleBar(stringResource(R.string._277_plus), PlusTitleBarAction, content = { PlusTitleContent(vm) })
    }
}
