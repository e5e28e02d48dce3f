/*
 * Reads the status bar height in pixels from the system dimen status_bar_height, and gives 0 when
 * that resource is not found.
 */
package com.lanlatra.basic.util

import android.annotation.SuppressLint
import android.app.Activity

object StatusBarUtils {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
