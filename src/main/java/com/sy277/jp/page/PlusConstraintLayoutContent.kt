/*
 * Draws a membership header inside a ConstraintLayout scope and picks the background, text
 * colours, badges and expiry line from vipLevel. Each invoke records the scope's helpers hash,
 * resets the scope, creates the references and places the children against them. It then compares
 * the hash again and calls onHelpersChanged when it differs. The avatar sits at the top start, the
 * name to its right, and the level badge and expiry line below the name. Level 0 gets grey text
 * and an open-membership prompt, and levels above 0 get white text, a badge and two icons.
 */
package com.sy277.jp.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app1.parseTime
import com.sy277.jp.white

class PlusConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val vipLevel: Int,
    private val user: UserInfoVo.DataBean,
    private val et: Long,
    private val etVip: Long
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read before reset so that the check after the layout block compares the hash from before
        // this composition with the hash left by the refs and constraints created in it.
        val previousHelpersHashCode = constraintScope.helpersHashCode
        // Clears the scope's reference state from the previous composition, so the createRefs and
        // createRef calls below start fresh on every recomposition.
        constraintScope.reset()
        with(constraintScope) {
            // avatarRef is used in the name's constraints before the avatar composable is declared
            // further down, which constraint references allow.
            val (avatarRef, nameRef) = createRefs()
            val context = LocalContext.current
            // Header background depends on the membership level
            val backgroundRes = when {
                // Levels above 1 all share one background, so vipLevel 3 gets bg2, and 0 or a
                // negative level falls to bg0.
                vipLevel == 1 -> R.drawable.svg_ic_bg1
                vipLevel > 1 -> R.drawable.svg_ic_bg2
                else -> R.drawable.svg_ic_bg0
            }
            // Has no constraintAs, so it is not linked to any reference and fills the whole
            // layout; it is declared first, so later children draw over it.
            AsyncImage(
                ImageRequest.Builder(context).data(backgroundRes).build(), null, Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // A null nickname is shown as "player".
            val userName = user.user_nickname ?: "player"
            Text(
                userName,
                Modifier.constrainAs(nameRef) {
                    top.linkTo(parent.top, 0.dp, 0.dp)
                    start.linkTo(avatarRef.end, 0.dp, 0.dp)
                },
                if (vipLevel == 0) Color(0xFF555555) else white,
                16.sp,
                fontWeight = FontWeight.Bold
            )
            // The badge and both icons exist only for positive levels, and they get references
            // only inside this block.
            if (vipLevel > 0) {
                val levelText = stringResource(if (vipLevel == 1) R.string.plus_normal else R.string.plusvip)
                val levelRef = createRef()
                Text(
                    levelText,
                    Modifier.constrainAs(levelRef) {
                        top.linkTo(nameRef.bottom, 0.dp, 0.dp)
                        start.linkTo(nameRef.start, 0.dp, 0.dp)
                    }
                        .width(53.dp).height(16.dp)
                        .background(white, RoundedCornerShape(8.dp)),
                    if (vipLevel == 1) Color(0xFF3D6DE5) else Color(0xFF9E6B13),
                    10.sp,
                    textAlign = TextAlign.Center
                )
                // The negative top and bottom margins of -18 and -31 dp let the 59×65 dp icon
                // reach past the parent's edges, 4 dp in from the start.
                Image(
                    painterResource(R.drawable.plus_icon),
                    null,
                    Modifier.width(59.dp).height(65.dp).constrainAs(createRef()) {
                        top.linkTo(parent.top, (-18).dp, 0.dp)
                        bottom.linkTo(parent.bottom, (-31).dp, 0.dp)
                        start.linkTo(parent.start, 4.dp, 0.dp)
                    },
                    contentScale = ContentScale.FillBounds
                )
                // Pinned to the top end corner, separate from the avatar and name group.
                Image(
                    painterResource(if (vipLevel == 1) R.mipmap.plus_normal else R.mipmap.plus_vip),
                    null,
                    Modifier.constrainAs(createRef()) {
                        top.linkTo(parent.top, 0.dp, 0.dp)
                        end.linkTo(parent.end, 0.dp, 0.dp)
                    }.width(53.dp).height(68.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Copied into a local so the null or empty check can run on it; an empty string also
            // falls back to the default login icon.
            val userIcon = user.user_icon
            // Fall back to the default avatar when the user has no icon
            AsyncImage(
                ImageRequest.Builder(context)
                    .data(if (userIcon.isNullOrEmpty()) R.mipmap.ic_user_login else user.user_icon)
                    .build(),
                null,
                Modifier.constrainAs(avatarRef) {
                    top.linkTo(parent.top, 0.dp, 0.dp)
                    start.linkTo(parent.start, 0.dp, 0.dp)
                }.size(53.dp).clip(CircleShape).border(1.dp, white, CircleShape)
            )
            // Expiry line: level 1 formats et, higher levels format etVip, both as
            // year-month-day; any other level shows the prompt to open membership.
            val expireText = when {
                // For example, level 1 shows the expiry label, a full-width colon, then et
                // formatted as yyyy-MM-dd, while level 2 formats etVip instead.
                vipLevel == 1 -> "${stringResource(R.string.huiyuandaoqi)}：${et.parseTime("yyyy-MM-dd")}"
                vipLevel > 1 -> "${stringResource(R.string.huiyuandaoqi)}：${etVip.parseTime("yyyy-MM-dd")}"
                else -> stringResource(R.string.ninweikaitongplushuiyuan)
            }
            val expireRef = createRef()
            Text(
                expireText,
                Modifier.constrainAs(expireRef) {
                    // With top at the name's bottom and bottom at the avatar's bottom, the text is
                    // placed between those two lines, below the level badge, which also hangs from
                    // nameRef.bottom.
                    top.linkTo(nameRef.bottom, 0.dp, 0.dp)
                    start.linkTo(nameRef.start, 0.dp, 0.dp)
                    bottom.linkTo(avatarRef.bottom, 0.dp, 0.dp)
                },
                if (vipLevel == 0) Color(0xFF888888) else white,
                13.sp
            )
        }
        // The caller is told only when the helpers hash changed during this composition.
        if (constraintScope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
