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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

private val card = Modifier.height(150.dp).background(Color(0xFFFFF4DF), RoundedCornerShape(7.dp))

/**
 * The price cards of the PLUS page: 7 days and 360 days.
 */
internal val PlusScreenLambda1: @Composable LazyItemScope.() -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), Arrangement.spacedBy(15.dp)) {
        ConstraintLayout(card.weight(1f).padding(10.dp)) { PlusScreenConstraintContent(this) {}.Content() }
        ConstraintLayout(card.weight(1f)) { PlusScreenConstraintContent(this) {}.YearContent() }
    }
}

/**
 * The space at the end of the PLUS page.
 */
internal val PlusScreenLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}
