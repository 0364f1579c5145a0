/*
 * Holds the Umeng app key as a constant and hands it out through getKey.
 */
package com.sy277.thirdsdk

object UMKeyConfig {
    private const val KEY = "YOUR_UMENG_APP_KEY"

    fun getKey(): String = KEY
}
