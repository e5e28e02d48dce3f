package com.lanlatra.basic.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

/** Registers [owner] with the bus and unregisters it when the owner is destroyed. */
fun Bus.registerWithLifecycle(owner: LifecycleOwner) {
    register(owner)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = unregister(owner)
    })
}
