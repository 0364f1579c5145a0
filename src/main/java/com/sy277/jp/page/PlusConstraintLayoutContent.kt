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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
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
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app1.parseTime
import com.sy277.jp.white

/**
 * Content of the plus membership header, laid out in a constraint layout scope; vipLevel 0 means
 * no membership, 1 the normal tier, any other positive value the higher tier.
 */
class PlusConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val vipLevel: Int,
    private val user: UserInfoVo.DataBean,
    private val et: Long,
    private val etVip: Long
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Composes the body unless the change bits show nothing changed and the composer allows
        // skipping.
        if (changed and 11 xor 2 != 0 || !composer.skipping) {
            // Taken before reset so a change in layout helpers during this pass can be detected at
            // the end.
            val countSnapshot = constraintScope.helpersHashCode
            constraintScope.reset()
            with(constraintScope) {
                val constraints = constraintScope
                // Shifts the caller's change bits into place for this scope, with bit 8 set.
                val stateSnapshot = changedBits shr 3 and 112 or 8
                // When the bits say nothing about the scope, the composer is asked whether the
                // scope object itself changed.
                val scopeChanged = if (stateSnapshot and 14 == 0) {
                    stateSnapshot or (if (composer.changed(constraints)) 4 else 2)
                } else stateSnapshot
                // Skips the body only when the scope is unchanged and skipping is allowed.
                if (scopeChanged and 91 xor 18 == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The name and expiry text are placed relative to the avatar, so both refs are
                    // created before any constraint uses them.
                    val (avatarRef, nameRef) = createRefs()
                    sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                    val context = composer.consume(LocalContext)
                    sourceInformationMarkerEnd(composer)
                    // Header background depends on the membership level
                    val backgroundRes = when (vipLevel) {
                        1 -> R.drawable.svg_ic_bg1
                        2 -> R.drawable.svg_ic_bg2
                        else -> R.drawable.svg_ic_bg0
                    }
                    AsyncImage(
                        ImageRequest.Builder(context).data(backgroundRes).build(),
                        null,
                        Modifier.fillMaxSize(),
                        null,
                        null,
                        null,
                        ContentScale.FillBounds,
                        0.0f,
                        null,
                        0,
                        composer,
                        1573304,
                        952
                    )
                    // A null nickname is shown as "player"; an empty one is shown as is.
                    val userName = user.user_nickname ?: "player"
                    // The name constraint lambda is remembered and rebuilt only when the avatar
                    // ref changes or nothing has been stored yet.
                    composer.startReplaceableGroup(-3686930)
                    sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                    val avatarChanged = composer.changed(avatarRef)
                    var nameConstraints = composer.rememberedValue()
                    if (avatarChanged || nameConstraints == Composer.Empty) {
                        // Name sits at the top of the parent, starting right after the avatar.
                        nameConstraints = fun ConstrainScope.() {
                            top.linkTo(parent.top, 0.dp, 0.dp)
                            start.linkTo(avatarRef.end, 0.dp, 0.dp)
                        }
                        composer.updateRememberedValue(nameConstraints)
                    }
                    composer.endReplaceableGroup()
                    Text(
                        userName,
                        Modifier.constrainAs(nameRef, nameConstraints as ConstrainScope.() -> Unit),
                        if (vipLevel == 0) Color(0xFF555555) else white,
                        16.sp,
                        null,
                        FontWeight.Bold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        65488
                    )
                    // Group around the member-only block so that the slot layout stays consistent
                    // whether or not it is emitted.
                    composer.startReplaceableGroup(1972214996)
                    // Badge, decorative icon and tier image are shown only for members.
                    if (vipLevel > 0) {
                        // Level 1 uses the normal label; every higher level uses the other label.
                        val levelText = stringResource(if (vipLevel == 1) R.string.plus_normal else R.string.plusvip, composer, 0)
                        val levelRef = createRef()
                        composer.startReplaceableGroup(-3686930)
                        sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                        // Badge constraints depend only on the name ref, so only that change
                        // rebuilds them.
                        val nameChanged = composer.changed(nameRef)
                        var levelConstraints = composer.rememberedValue()
                        if (nameChanged || levelConstraints == Composer.Empty) {
                            // Badge sits directly below the name, aligned to its start.
                            levelConstraints = fun ConstrainScope.() {
                                top.linkTo(nameRef.bottom, 0.dp, 0.dp)
                                start.linkTo(nameRef.start, 0.dp, 0.dp)
                            }
                            composer.updateRememberedValue(levelConstraints)
                        }
                        composer.endReplaceableGroup()
                        Text(
                            levelText,
                            Modifier.constrainAs(levelRef, levelConstraints as ConstrainScope.() -> Unit)
                                .width(53.dp).height(16.dp)
                                .background(white, RoundedCornerShape(8.dp)),
                            if (vipLevel == 1) Color(0xFF3D6DE5) else Color(0xFF9E6B13),
                            10.sp,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            TextAlign.Center,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer,
                            3072,
                            0,
                            65008
                        )
                        // Decorative icon sized 59 by 65 dp.
                        Image(
                            painterResource(R.drawable.plus_icon, composer, 0),
                            null,
                            Modifier.width(59.dp).height(65.dp).constrainAs(createRef()) {
                                // Negative margins let the icon reach 18 dp past the parent's top
                                // and 31 dp past its bottom, so it extends beyond the header.
                                top.linkTo(parent.top, (-18).dp, 0.dp)
                                bottom.linkTo(parent.bottom, 0.dp, (-31).dp)
                                // Offset 4 dp from the parent's start.
                                start.linkTo(parent.start, 4.dp, 0.dp)
                            },
                            null,
                            ContentScale.FillBounds,
                            0.0f,
                            null,
                            composer,
                            24632,
                            104
                        )
                        // Tier image pinned to the top end corner; level 1 uses the normal image,
                        // higher levels the other one.
                        Image(
                            painterResource(
                                if (vipLevel == 1) R.mipmap.plus_normal else R.mipmap.plus_vip,
                                composer,
                                0
                            ),
                            null,
                            Modifier.constrainAs(createRef()) {
                                top.linkTo(parent.top, 0.dp, 0.dp)
                                end.linkTo(parent.end, 0.dp, 0.dp)
                            }.width(53.dp).height(68.dp),
                            null,
                            ContentScale.FillBounds,
                            0.0f,
                            null,
                            composer,
                            24632,
                            104
                        )
                    }
                    composer.endReplaceableGroup()
                    sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                    val avatarContext = composer.consume(LocalContext)
                    sourceInformationMarkerEnd(composer)
                    // Read once so the null or empty check decides between the default image and
                    // the user's icon.
                    val userIcon = user.user_icon
                    // Fall back to the default avatar when the user has no icon
                    AsyncImage(
                        ImageRequest.Builder(avatarContext)
                            .data(if (userIcon.isNullOrEmpty()) R.mipmap.ic_user_login else user.user_icon)
                            .build(),
                        null,
                        Modifier.constrainAs(avatarRef) {
                            // Avatar is the anchor for the name and expiry text, fixed at the top
                            // start of the parent.
                            top.linkTo(parent.top, 0.dp, 0.dp)
                            start.linkTo(parent.start, 0.dp, 0.dp)
                        }.size(53.dp).clip(CircleShape).border(1.dp, white, CircleShape),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        0,
                        composer,
                        56,
                        1016
                    )
                    // Expiry line: level 1 formats et, level 2 formats etVip, both as
                    // year-month-day; any other level shows the prompt to open membership.
                    val expireText = when (vipLevel) {
                        1 -> {
                            // Each branch has its own group key so that switching levels does not
                            // mix up the slot state stored for the string lookup.
                            composer.startReplaceableGroup(1972217835)
                            val text = "${stringResource(R.string.huiyuandaoqi, composer, 0)}：${et.parseTime("yyyy-MM-dd")}"
                            composer.endReplaceableGroup()
                            text
                        }
                        2 -> {
                            composer.startReplaceableGroup(1972217937)
                            val text = "${stringResource(R.string.huiyuandaoqi, composer, 0)}：${etVip.parseTime("yyyy-MM-dd")}"
                            composer.endReplaceableGroup()
                            text
                        }
                        else -> {
                            composer.startReplaceableGroup(1972218045)
                            val text = stringResource(R.string.ninweikaitongplushuiyuan, composer, 0)
                            composer.endReplaceableGroup()
                            text
                        }
                    }
                    val expireRef = createRef()
                    composer.startReplaceableGroup(-3686552)
                    sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
                    // Both refs are checked with a non-short-circuit or, so each changed() call
                    // always runs and records its slot.
                    val refsChanged = composer.changed(nameRef) or composer.changed(avatarRef)
                    var expireConstraints = composer.rememberedValue()
                    if (refsChanged || expireConstraints == Composer.Empty) {
                        // Expiry text sits below the name and is pulled toward the avatar's
                        // bottom, so it lines up with the avatar's lower edge.
                        expireConstraints = fun ConstrainScope.() {
                            top.linkTo(nameRef.bottom, 0.dp, 0.dp)
                            start.linkTo(nameRef.start, 0.dp, 0.dp)
                            bottom.linkTo(avatarRef.bottom, 0.dp, 0.dp)
                        }
                        composer.updateRememberedValue(expireConstraints)
                    }
                    composer.endReplaceableGroup()
                    Text(
                        expireText,
                        Modifier.constrainAs(expireRef, expireConstraints as ConstrainScope.() -> Unit),
                        if (vipLevel == 0) Color(0xFF888888) else white,
                        13.sp,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        65520
                    )
                }
            }
            // If helpers changed during this pass, the callback is called so the layout is
            // measured again.
            if (constraintScope.helpersHashCode != countSnapshot) {
                onHelpersChanged()
            }
        } else {
            // Nothing changed, so the group's previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
