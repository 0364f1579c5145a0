package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Shared by both cards. Each adds its own weight and padding onto a new chain, leaving this one
 * unchanged.
 */
private val card = Modifier.height(150.dp).background(Color(0xFFFFF4DF), RoundedCornerShape(7.dp))

/**
 * An item body in the form composableLambdaInstance runs: called with the item scope, the composer
 * and the change bits, it runs the composable content.
 */
internal open class PlusScreenItem(private val content: @Composable LazyItemScope.() -> Unit) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    // Takes the scope, the composer and the change bits in the order composableLambdaInstance
    // calls with, and passes them on unchanged.
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        content.asComposable<ComposableLambda>()(item, composer, changed)
    }
}

/**
 * The price cards of the PLUS page: 7 days and 360 days.
 */
internal object PlusPriceCards : PlusScreenItem({
    /**
     * Two cards share the row equally, 15 dp apart. On a 360 dp screen: 360 - 30 - 15 = 315, so
     * 157.5 dp each.
     */
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), Arrangement.spacedBy(15.dp)) {
        ConstraintLayout(card.weight(1f).padding(10.dp)) { PlusScreenConstraintContent(this) {}.Content() }
        // The year card pads only its top, by 40 dp, while the first pads 10 dp all round.
        ConstraintLayout(card.weight(1f).padding(top = 40.dp)) { PlusScreenConstraintContent(this) {}.YearContent() }
    }
})

/**
 * The space at the end of the PLUS page.
 */
internal object PlusEndSpace : PlusScreenItem({ Spacer(Modifier.height(30.dp)) })
