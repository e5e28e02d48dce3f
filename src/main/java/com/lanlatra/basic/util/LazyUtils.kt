@file:JvmName("LazyUtils")

package com.lanlatra.basic.util

/** A lazy value for one thread: it is made on first access and kept. */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
