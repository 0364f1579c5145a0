/*
 * Builds the top of a Compose page: a spacer as tall as the status bar, and a 48 dp title row
 * whose back arrow hands the activity to the caller's action.
 */
package com.sy277.jp.component

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.jp.c2
import com.sy277.jp.white

/**
 * The space under the system status bar, in the colour.
 */
@Composable
fun StatusBar(color: Color) {
    // The height is the status bar's top inset, which is zero where the bar takes no space.
    Spacer(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars).background(color))
}

/**
 * The title bar of a Compose page: back arrow (action gets the activity), centred title, then
 * the page's own content at the end.
 */
@Composable
fun TitleBar(title: String, action: (Activity) -> Unit, color: Color = white, content: @Composable () -> Unit) {
    // The page must be composed in an Activity context, or this cast fails.
    val activity = LocalContext.current as Activity
    Row(Modifier.fillMaxWidth().height(48.dp).background(color), verticalAlignment = Alignment.CenterVertically) {
        // clickable sits before padding, so the whole 48 dp square reacts, while the icon draws in
        // the 20 dp left after 14 dp of padding on each side.
        Image(
            painterResource(R.mipmap.ic_actionbar_back_black), stringResource(R.string.back),
            Modifier.size(48.dp).clickable { action(activity) }.padding(14.dp)
        )
        // weight(1f) gives the title all the width the arrow and content leave, so it centres in
        // that span rather than across the whole bar.
        Text(title, Modifier.weight(1f), c2, 17.sp, textAlign = TextAlign.Center)
        content()
    }
}
