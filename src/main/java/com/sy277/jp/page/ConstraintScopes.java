package com.sy277.jp.page;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

/**
 * What the library's inline ConstraintLayout reads of its scope: public in its classes, but
 * internal (@PublishedApi) to Kotlin callers.
 */
final class ConstraintScopes {
    /**
     * Holds static calls only, so it is never instantiated.
     */
    private ConstraintScopes() {
    }

    /**
     * Reached from Kotlin through Java, to which the member is public.
     */
    static int helpersHashCode(ConstraintLayoutBaseScope scope) {
        return scope.getHelpersHashCode();
    }
}
