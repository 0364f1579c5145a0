/*
 * Lays out two fixed price cards inside a ConstraintLayout scope that the caller supplies. Each
 * composable function reads the scope's helpersHashCode, resets the scope, then creates references
 * and links texts and boxes to the parent and to each other. At the end it reads the hash again.
 * If the hash changed, it runs onHelpersChanged, which is the owner's only signal about what the
 * layout built. The functions must run inside the composition of the ConstraintLayout content that
 * owns the scope.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.jp.white

/**
 * Holds only the scope and the callback and keeps no state of its own, so every call rebuilds its
 * layout from the start.
 */
class PlusScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    @Composable
    fun Content() {
        // The snapshot is taken before reset so the check at the end shows whether this
        // composition changed the helpers.
        val previousHelpersHashCode = scope.helpersHashCode

        // Reset clears the references and helpers from the previous composition, so constraints do
        // not pile up across recompositions.
        scope.reset()

        with(scope) {
            // Naming these three lets items link to one another in any order; the price text uses
            // an unnamed createRef because nothing links to it.
            val (period, savings, tag) = createRefs()

            Text(
                modifier = Modifier.constrainAs(period) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                text = "7天",
                color = Color(0xFF6A3A03),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = buildAnnotatedString {
                    append("¥")
                    withStyle(style = SpanStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold)) {
                        append("15")
                    }
                },
                modifier = Modifier.constrainAs(createRef()) {
                    // The price links only its bottom and end edges, so it hugs the right side and
                    // rests directly on top of the savings text.
                    bottom.linkTo(savings.top)
                    end.linkTo(parent.end)
                },
                color = Color(0xFFE59B37),
                fontSize = 15.sp
            )
            Text(
                modifier = Modifier.constrainAs(savings) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The text sits above the tag box; the negative margin lets it overlap the
                    // box's top edge by 5dp.
                    bottom.linkTo(tag.top, margin = (-5).dp)
                },
                text = "预计省35元",
                color = Color(0xFFFF1414),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(22.dp)
                    .background(Color(0xFFFFB43A))
                    .constrainAs(tag) {
                        // Only the bottom edge is linked, so the tag's horizontal place is left to
                        // the layout's default for an item with no horizontal link.
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "每天领5代币",
                    color = white,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        // The callback runs only when the hash differs, so a recomposition that yields the same
        // helpers does not notify the owner again.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }

    /**
     * The 360-day card, with the best-offer badge in its corner.
     */
    @Composable
    fun YearContent() {
        // Same pattern as Content: the hash is read before reset and compared after the layout is
        // built.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // The corner radii (0, 7, 0, 7) round only the top-end and bottom-start corners; the
            // badge is pinned to the parent's top-start.
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(18.dp)
                    .background(color = Color(0xFFFF1414), shape = RoundedCornerShape(0.dp, 7.dp, 0.dp, 7.dp))
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text("最优惠", color = white, fontSize = 9.sp)
            }

            // These refs are created after the badge's own createRef, inside the same reset scope.
            val (year, savings, cta) = createRefs()

            // The 24dp top margin clears the 18dp badge above it; no horizontal link is set.
            Text(
                modifier = Modifier.constrainAs(year) { top.linkTo(parent.top, margin = 24.dp) },
                text = "360天",
                color = Color(0xFF6A3A03),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            // The price text is anchored above the savings text, so its vertical place follows the
            // savings ref.
            Text(
                modifier = Modifier.constrainAs(createRef()) { bottom.linkTo(savings.top, margin = 4.dp) },
                text = buildAnnotatedString {
                    append("¥")
                    withStyle(SpanStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold)) { append("600") }
                },
                color = Color(0xFFE59B37),
                fontSize = 15.sp,
            )

            // Savings links only its start, 4dp past the cta box's end, so its place, and the
            // price's with it, depends on where cta lands.
            Text(
                modifier = Modifier.constrainAs(savings) { start.linkTo(cta.end, margin = 4.dp) },
                text = "预计省2478元",
                color = Color(0xFFFF1414),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )

            Box(
                modifier = Modifier.width(80.dp).height(22.dp).background(Color(0xFFFC7B5A)).constrainAs(cta) {
                    // The box is centred horizontally and raised 28dp from the bottom; savings and
                    // price are positioned from it.
                    bottom.linkTo(parent.bottom, margin = 28.dp)
                    centerHorizontallyTo(parent)
                },
                contentAlignment = Alignment.Center,
            ) {
                Text("赠送678代币", color = white, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }

        // Same check as in Content, so the owner hears only of real changes.
        if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
    }
}
