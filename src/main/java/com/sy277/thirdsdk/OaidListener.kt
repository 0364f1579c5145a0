/*
 * A callback that takes an OAID string; a Kotlin lambda can implement it.
 */
package com.sy277.thirdsdk

fun interface OaidListener {
    fun callback(oaid: String)
}
