package com.sy277.v22

import android.text.method.LinkMovementMethod

/**
 * Makes the clickable spans of a text view react to taps.
 */
class CustomLinkMovementMethod : LinkMovementMethod() {
    companion object {
        /**
         * Made on the first getInstance call and shared by every caller after it.
         */
        private val sInstance by lazy { CustomLinkMovementMethod() }

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = sInstance
    }
}
