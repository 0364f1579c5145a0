/*
 * Builds the content of a ConstraintLayout: two tabs across the top and, under them, one of two
 * bodies chosen by isLeft. The object is itself a composable function, so it can be passed where a
 * content lambda is expected. Each call resets the shared scope, creates fresh refs, links the
 * tabs to the parent and to each other, and hangs the body under the left tab. Taps write isLeft
 * and isTop, while isGetPtb and plusDay are only read, and buttons hand their work to PlusJPVM.
 * When the scope's helpersHashCode differs after composing, onHelpersChanged is called.
 */
package com.sy277.jp.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.c2
import com.sy277.jp.cF3
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * Implements the composable function type, so an instance is called like a lambda. The
 * MutableState and State fields are read inside invoke, so a change to any of them recomposes the
 * content. vipLevel is a plain Int: changing it takes a new instance.
 */
class PlusScreenConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isLeft: MutableState<Boolean>,
    private val vipLevel: Int,
    private val isTop: MutableState<Boolean>,
    private val isGetPtb: State<Boolean>,
    private val vm: PlusJPVM,
    private val plusDay: State<PlusDayBean?>
): @Composable () -> Unit {


    /**
     * Runs once per composition of the layout content. It must run inside the ConstraintLayout
     * that owns scope, because constrainAs is only available on that scope's modifiers.
     */
    @Composable
    override fun invoke() {
        // The hash is read before reset so it can be compared with the value the scope holds after
        // this pass has built its constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the scope gathered in the last pass, so refs and constraints are rebuilt
        // from scratch and nothing from the other body survives a tab switch.
        scope.reset()
        with(scope) {
            // c3 is created but never constrained; only left, right and body are used in the layout.
            val (left, right, body,c3) = createRefs()
            // The chosen tab gets the strong fill and the other gets the pale one. For example,
            // with isLeft true the left tab is FCAF14 with white text and the right tab is FFF4DF
            // with c2 text; false swaps the pair.
            val backgroundLeft = if (isLeft.value) Color(0XFFFCAF14) else Color(0XFFFFF4DF)
            val backgroundRight = if (!isLeft.value) Color(0XFFFCAF14) else Color(0XFFFFF4DF)
            val textLeft = if (isLeft.value) white else c2
            val textRight = if (isLeft.value) c2 else white
            // The left tab has no width set. Its end links to the right tab's start and the right
            // tab's start links back to its end, which forms a horizontal chain between the parent
            // edges.
            Box(
                Modifier
                    .background(
                        color = backgroundLeft,
                        shape = RoundedCornerShape(topStart = 10.dp)
                    )
                    .height(38.dp)
                    .constrainAs(left) {
                        start.linkTo(parent.start)
                        end.linkTo(right.start)
                    }
                    .clickable {
                        // Choosing a tab only writes isLeft. The colours above and the body below
                        // follow on the next recomposition.
                        isLeft.value = true
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.meirifuli),
                    color = textLeft,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Mirror of the left tab, with the rounded corner on the top end.
            Box(
                modifier = Modifier
                    .background(
                        color = backgroundRight,
                        shape = RoundedCornerShape(topEnd = 10.dp)
                    )
                    .height(38.dp)
                    .constrainAs(right) {
                        end.linkTo(parent.end)
                        start.linkTo(left.end)
                    }
                    .clickable {
                        // Clears isLeft, which switches the body to the second panel.
                        isLeft.value = false
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.huiyuanrifuli),
                    color = textRight,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // isLeft picks the body under the tabs. True shows the daily benefit panel, false
            // shows the member day panel. Both bodies use the same ref body under the left tab.
            if (isLeft.value) {
                // The body spans the full width and its top hangs from the bottom of the left tab.
                // Both tabs are 38dp tall, so the right tab's bottom would give the same line.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .constrainAs(body) {
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                            top.linkTo(left.bottom)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The two rows always show opposite images: with isTop true the top row shows
                    // plus_pt_c1 and the lower row plus_pt_c2, and with false they swap. Both
                    // values are worked out even when the vipLevel == 1 branch uses neither.
                    val imageIsTop =
                        if (isTop.value) R.mipmap.plus_pt_c1 else R.mipmap.plus_pt_c2
                    val imageIsLower =
                        if (!isTop.value) R.mipmap.plus_pt_c1 else R.mipmap.plus_pt_c2
                    // Only vipLevel == 1 gets this single row with its own button. Every other
                    // value, 0 included, falls through to the two-option panel with the shared
                    // button below.
                    if (vipLevel == 1) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .padding(horizontal = 15.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.plus_coupon),
                                contentDescription = null,
                                modifier = Modifier.size(38.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(modifier = Modifier.size(5.dp))
                            Text(
                                text = "每天领取3元通用代金券",
                                color = Color(0XFFA96B24),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "无门槛",
                                color = Color(0XFFA96B24),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The weighted spacer takes all the space left over in the row, so the
                            // button is pushed to the end edge.
                            Spacer(modifier = Modifier.weight(1.0f))
                            // Like the main button below, this one is disabled once isGetPtb is
                            // true, so no request is sent after a claim.
                            Box(
                                modifier = Modifier
                                    .width(68.dp)
                                    .height(28.dp)
                                    .background(
                                        brush = Brush.linearGradient(
                                            if (isGetPtb.value) {
                                                // A grey gradient marks the button as spent, and the
                                                // orange one below marks it as ready.
                                                listOf(
                                                    Color(0XFFD9D9D9),
                                                    Color(0XFFA7A7A7)
                                                )
                                            } else {
                                                listOf(Color(0XFFFFBC64), Color(0XFFFC852A))
                                            }
                                        ), shape = RoundedCornerShape(14.dp)
                                    )
                                    .clickable(enabled = !isGetPtb.value) {
                                        // This is the same call the two-option panel makes when
                                        // its lower row is chosen.
                                        vm.getPlusCoupon()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label follows the same flag as the gradient, so colour and
                                // text always agree.
                                Text(
                                    text = stringResource(
                                        id = if (isGetPtb.value)
                                            R.string.yilingqu
                                        else
                                            R.string.lijilingqu
                                    ),
                                    color = white,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    } else {
                        // Tapping an option row chooses it: the top row sets isTop and the lower
                        // row clears it, so a tap on the chosen row keeps the selection.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .clickable {
                                    isTop.value = true
                                }
                                .padding(horizontal = 15.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.plus_coin),
                                contentDescription = null,
                                modifier = Modifier.size(38.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(modifier = Modifier.size(5.dp))
                            Text(
                                text = "每天领取5代币",
                                color = Color(0XFFA96B24),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The weighted spacer pushes the selection image to the end of the
                            // row.
                            Spacer(modifier = Modifier.weight(1.0f))
                            Image(
                                painter = painterResource(id = imageIsTop),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // A half-dp line in cF3 separates the two option rows.
                        Divider(modifier = Modifier.fillMaxWidth(), color = cF3, thickness = 0.5.dp)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(58.dp)
                                .clickable {
                                    // Clearing isTop sends the shared button's claim to
                                    // getPlusCoupon.
                                    isTop.value = false
                                }
                                .padding(horizontal = 15.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.plus_coupon),
                                contentDescription = null,
                                modifier = Modifier.size(38.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(modifier = Modifier.size(5.dp))
                            Text(
                                text = "每天领取5元通用代金券",
                                color = Color(0XFFA96B24),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "无门槛",
                                color = Color(0XFFA96B24),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.weight(1.0f))
                            Image(
                                painter = painterResource(id = imageIsLower),
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // This note sits under both option rows, where the user chooses one of
                        // them.
                        Text(
                            text = "注：每日福利只可二选一",
                            modifier = Modifier.padding(start = 15.dp, top = 10.dp),
                            color = c2,
                            fontSize = 12.sp
                        )
                        // The padding is applied before the width, so the 150dp by 30dp button
                        // sits inside a 15dp margin on every side, taking 180dp by 60dp in all. It
                        // is centred within the Column.
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(15.dp)
                                .width(150.dp)
                                .height(30.dp)
                                .background(
                                    brush = Brush.linearGradient(if (isGetPtb.value) {
                                        listOf(
                                            Color(0XFFD9D9D9),
                                            Color(0XFFA7A7A7)
                                        )
                                    } else {
                                        listOf(Color(0XFFFFBC64), Color(0XFFFC852A))
                                    }),
                                    shape = RoundedCornerShape(14.5.dp)
                                )
                                .clickable(enabled = !isGetPtb.value) {
                                    // The action depends on vipLevel first and isTop second. For
                                    // example, vipLevel 0 calls getPlusBuy whatever isTop holds.
                                    // vipLevel 2 with isTop true calls getPlusPtb, and with isTop
                                    // false calls getPlusCoupon. No branch runs once isGetPtb is
                                    // true, because the click is disabled.
                                    if (vipLevel == 0)
                                        vm.getPlusBuy()
                                    else {
                                        if (isTop.value) {
                                            vm.getPlusPtb()
                                        } else {
                                            vm.getPlusCoupon()
                                        }
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Label order matches the click logic: isGetPtb wins over everything,
                            // then vipLevel 0 shows lijikaitong, and any other level shows
                            // lijilingqu.
                            Text(
                                text = stringResource(
                                    id = if (isGetPtb.value) {
                                        R.string.yilingqu
                                    } else if (vipLevel == 0) {
                                        R.string.lijikaitong
                                    } else {
                                        R.string.lijilingqu
                                    }
                                ),
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                    }
                }

            } else {
                // Same constraints as the other body, but here the padding is applied after
                // constrainAs, so the text is inset 15dp sideways and 10dp vertically inside the
                // constrained box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .constrainAs(body) {
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                            top.linkTo(left.bottom)
                        }
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Plain text is in c2 at 14sp. Only the percentage span is set apart in red,
                    // bold and at 16sp.
                    Text(
                        text = buildAnnotatedString {
                            append("会员日充值就返")
                            withStyle(
                                SpanStyle(
                                    color = Color(0XFFFF5543),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("15%")
                            }
                            append("代币")
                        },
                        color = c2,
                        fontSize = 14.sp
                    )
                    // The row is 34dp tall with 10dp of top padding, so its content is 24dp tall.
                    // The badge fills that height and matches the fixed 24dp badge in the next
                    // row.
                    Row(
                        modifier = Modifier
                            .height(34.dp)
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        // The 72dp badge width is shared by all three label badges, so the value
                        // texts start on the same line.
                        Box(
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .width(72.dp)
                                .fillMaxHeight()
                                .background(Color(0XFFFF5543), RoundedCornerShape(12.dp))
                                , contentAlignment = Alignment.Center) {
                            Text(
                                text = "参与对象",
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                        Text(
                            text = "PLUS会员用户",
                            color = c2,
                            fontSize = 13.sp,
                        )
                    }
                    // Top alignment keeps the badge at the top when the longer text beside it
                    // wraps onto several lines.
                    Row(
                        modifier = Modifier
                            .wrapContentHeight(Alignment.Top)
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The height is fixed here, because a wrapping row has no set height for
                        // fillMaxHeight to fill.
                        Box(
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .width(72.dp)
                                .height(24.dp)
                                .background(Color(0XFFFF5543), RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "福利条件",
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                        // The 3dp top padding moves the first text line down, closer to the middle
                        // of the 24dp badge beside it.
                        Text(
                            text = "会员日APP平台币充值单笔满100元，" +
                                    " 按15%返金币。即充即领，不限次数。",
                            modifier = Modifier.padding(top = 3.dp),
                            color = c2,
                            fontSize = 13.sp,
                        )
                    }
                    // Same 34dp minus 10dp padding layout as the first badge row, giving a 24dp
                    // badge.
                    Row(
                        modifier = Modifier
                            .height(34.dp)
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .width(72.dp)
                                .fillMaxHeight()
                                .background(Color(0XFFFF5543), RoundedCornerShape(12.dp))
                                , contentAlignment = Alignment.Center) {
                            Text(
                                text = "福利时间",
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                        Text(
                            text = "每周二00:00-23:59(UTC+08:00)",
                            color = c2,
                            fontSize = 13.sp
                        )
                    }
                    // Shows the amount from plusDay. This Text is centred in the Column, while the
                    // rows above start at the leading edge.
                    Text(
                        buildAnnotatedString {
                            append("会员日可领额度 : ")
                            withStyle(
                                SpanStyle(
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // When the chain yields null, because plusDay holds no bean or its
                                // total is null, the text falls back to "0.00". Otherwise total is
                                // turned into text through the template.
                                append("${plusDay.value?.total ?: "0.00" }")
                            }
                        },
                        modifier = Modifier
                            .padding(14.dp)
                            .align(Alignment.CenterHorizontally),
                        color = c2,
                        fontSize = 14.sp
                    )
                    // Two weight-1 boxes with a 30dp spacer between them split the width left
                    // after the spacer equally. For example, 300dp of width gives each box 135dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1.0f)
                                .fillMaxHeight()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color(0XFF749EFF),
                                            Color(0XFF4761FF)
                                        )
                                    ),
                                    RoundedCornerShape(15.dp)
                                )
                                .clickable {
                                    // Unlike the buttons on the other tab, this click is not gated
                                    // by isGetPtb or any other state here.
                                    vm.getReceiveReward()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "领取",
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                        // Fixed gap between the two equal-width buttons.
                        Spacer(modifier = Modifier.size(30.dp))
                        Box(
                            modifier = Modifier
                                .weight(1.0f)
                                .fillMaxHeight()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color(0XFFFF9600),
                                            Color(0XFFFF5543)
                                        )
                                    ),
                                    RoundedCornerShape(15.dp)
                                )
                                .clickable { },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "去充值",
                                color = white,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }

        }
        // When this pass has left the scope with a different helpersHashCode than before reset,
        // the owner is told through onHelpersChanged. When the hash is unchanged, nothing is
        // called.
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }


}
