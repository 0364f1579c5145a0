/*
 * Holds two lazy-list item lambdas as single shared instances, each wrapping PlusPriceCards or
 * PlusEndSpace with its own fixed key and tracking off.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$PlusScreenKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985581576,
        false,
        PlusPriceCards
    ).asComposable()

    /**
     * The key must stay different from lambda_1's so Compose keeps the two lambdas apart.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985581638,
        false,
        PlusEndSpace
    ).asComposable()
}
