package com.lanlatra.basic.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

object ImageUtils {
    /** Writes [bitmap] as a PNG named [name] to the app's pictures folder; false when that fails. */
    fun saveBitmap(context: Context, name: String, bitmap: Bitmap): Boolean = try {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        File(folder, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        false
    }
}
