package com.lanlatra.basic.util

import java.util.Locale

object StringUtils {
    /** The amount with two decimals and a dot, such as 12.50. */
    @JvmStatic
    fun toCashString(money: Double): String = String.format(Locale.US, "%.2f", money)
}
