/*
 * Shared opaque Compose colours: white, a dark grey and a light grey.
 */
package com.sy277.jp

import androidx.compose.ui.graphics.Color

val white = Color.White
val c2 = Color(0xFF222222)
val cF3 = Color(0xFFF3F3F3)
