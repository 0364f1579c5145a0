package com.sy277.app1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of the time (milliseconds), as yyyy-MM-dd.
 */
fun parseTime(time: Long): String = time.parseTime("yyyy-MM-dd")

/**
 * The time (milliseconds) in the pattern.
 */
fun Long.parseTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
