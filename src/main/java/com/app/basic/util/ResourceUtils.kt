package com.app.basic.util

import android.content.Context
import android.util.TypedValue

object ResourceUtils {
    @JvmStatic
    fun getString(context: Context, id: Int): String = context.getString(id)

    /** The colour that the context's theme gives the attribute [attr]. */
    @JvmStatic
    fun getColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
