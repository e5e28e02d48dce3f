package com.lanlatra.common.util

import android.content.Context

/** Something whose resources can be released once it is no longer needed. */
fun interface Destroyable {
    fun destroy()
}

interface SimpleDisposable {
    fun isDisposed(): Boolean
    fun dispose()
}

/** A disposable that runs [onDispose] once, on its first dispose. */
fun disposableOf(onDispose: Runnable): SimpleDisposable = object : SimpleDisposable {
    private var disposed = false
    override fun isDisposed() = disposed
    override fun dispose() {
        if (!disposed) {
            disposed = true
            onDispose.run()
        }
    }
}

/** The element at [index], or null when the list is null or too short. */
fun <T> safeGet(list: List<T>?, index: Int): T? = list?.getOrNull(index)

fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
