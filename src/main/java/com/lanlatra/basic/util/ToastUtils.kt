/*
 * Adds a showToast extension on Context, which shows a short toast unless told otherwise.
 */
@file:JvmName("ToastUtils")

package com.lanlatra.basic.util

import android.content.Context
import android.widget.Toast

@JvmOverloads
fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
