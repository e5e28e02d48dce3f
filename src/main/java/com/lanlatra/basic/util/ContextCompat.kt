package com.lanlatra.basic.util

import android.content.Context
import android.content.ContextWrapper

object ContextCompat {
    /** The first context of [type] found by unwrapping [context], or null. */
    @JvmStatic
    fun <T> getActivity(context: Context?, type: Class<T>): T? {
        var current = context
        while (current != null) {
            if (type.isInstance(current)) return type.cast(current)
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
