/*
 * True only when the app-wide night mode is forced on, not when it follows the system.
 */
package com.app.nightmode.util

import androidx.appcompat.app.AppCompatDelegate

object ThemeUtils {
    @JvmStatic
    fun isNightMode(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
