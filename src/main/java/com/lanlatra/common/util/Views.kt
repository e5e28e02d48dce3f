package com.lanlatra.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

/** The screen width in pixels; without a context, that of the system's display metrics. */
fun getScreenWidth(context: Context?): Int =
    (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

/** Density-independent pixels to pixels, rounded. */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** A wrapper of the drawable, so that the caller can change it without touching the source. */
@Suppress("UnusedReceiverParameter")
fun Context.wrapDrawable(drawable: Drawable): Drawable = DrawableWrapperCompat(drawable)
