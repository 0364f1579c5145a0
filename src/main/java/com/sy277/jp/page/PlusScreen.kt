package com.sy277.jp.page

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import com.sy277.app.R
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * The PLUS page: title bar, the member card, the price cards and the welfare tabs. Its static
 * items are the shared lambdas of ComposableSingletons$PlusScreenKt, so no lambda here may be
 * capture-free. ConstraintLayout itself remeasures when the helpers change, so the content classes
 * get no callback of their own.
 */
@Composable
fun PlusScreen(vm: PlusJPVM) {
    // With no logged-in user the screen draws nothing, not even the title bar.
    val user = UserInfoModel.getInstance().userInfo ?: return
    // Kept by remember, so the choice survives recomposition but not a configuration change.
    val isLeft = remember { mutableStateOf(true) }
    val isTop = remember { mutableStateOf(true) }
    // Reading info here recomposes the whole screen whenever it changes.
    val info = vm.info.value
    // 0 means no PLUS, including before info arrives.
    val vipLevel = info?.vip_level ?: 0
    LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        // PlusStickyHeaderContent(vm) returns a function that is then called with the item scope.
        // The header stays pinned while the list scrolls.
        stickyHeader { PlusStickyHeaderContent(vm)(this) }
        item {
            ConstraintLayout(Modifier.fillMaxWidth().padding(15.dp).height(90.dp)) {
                // Expiry seconds become milliseconds: et 1_700_000_000 gives 1_700_000_000_000.
                // Missing info gives 0.
                PlusConstraintLayoutContent(this, {}, vipLevel, user, (info?.et ?: 0) * 1000, (info?.et_vip ?: 0) * 1000)()
            }
        }
        // lambda_1 and lambda_2 are read by name. Which content each holds is set in
        // ComposableSingletons$PlusScreenKt, not here.
        item(content = `ComposableSingletons$PlusScreenKt`.lambda_1.asComposable())
        item {
            ConstraintLayout(Modifier.padding(15.dp).fillMaxWidth().background(white, RoundedCornerShape(10.dp))) {
                // isGetPtb and plusDay go in as State objects, so the content reads them itself
                // and recomposes there.
                PlusScreenConstraintLayoutContent(this, {}, isLeft, vipLevel, isTop, vm.isGetPtb, vm, vm.plusDay)()
            }
        }
        item(content = `ComposableSingletons$PlusScreenKt`.lambda_2.asComposable())
    }
}

/**
 * The scope's helpers hash, which the library keeps to its inline ConstraintLayout; the content
 * classes compare it as that does.
 */
internal val ConstraintLayoutBaseScope.helpersHashCode: Int
    get() = ConstraintScopes.helpersHashCode(this)

/**
 * The lambda as the composable type it is used as, unchecked: Kotlin checks a cast to a function
 * type by the arity the object reports, and a ComposableLambda reports 2 whatever it takes.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asComposable(): T = this as T

/**
 * The title bar's back arrow: closes the page.
 */
internal object PlusTitleBarAction : (Activity) -> Unit {
    /**
     * The same object every time, so TitleBar gets an equal action across recompositions.
     */
    override fun invoke(activity: Activity) = activity.finish()
}

/**
 * The end of the title bar: the user's PLUS tier.
 */
@Composable
internal fun PlusTitleContent(vm: PlusJPVM) {
    // A missing or 0 level shows empty text, 1 shows the normal tier, and any other positive level
    // shows plusvip.
    val level = vm.info.value?.vip_level ?: 0
    Text(
        if (level > 0) stringResource(if (level == 1) R.string.plus_normal else R.string.plusvip) else "",
        Modifier.padding(end = 15.dp), Color(0xFF9E6B13), 13.sp
    )
}
