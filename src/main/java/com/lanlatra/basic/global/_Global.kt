package com.lanlatra.basic.global

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.data.DataStore
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.repository.api.ApiClient

/**
 * Hands the global value of [type] to [listener] on each change while the owner lives, and at once
 * when it is already there and [emitCurrent] is set.
 */
@JvmOverloads
fun <T> LifecycleOwner.observeGlobalData(type: Class<T>, listener: DataStore.Listener<T>, emitCurrent: Boolean = true) {
    DataStore.addListener(type, listener)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = DataStore.removeListener(type, listener)
    })
    if (emitCurrent && DataStore.contains(type)) listener.onDataChanged(DataStore.get(type))
}

/** Loads the user index from the server into the global data store. */
fun loadUserIndex() {
    ApiClient.get("/user/index", UserIndex::class.java) { if (it != null) DataStore.set(UserIndex::class.java, it) }
}
