/*
 * Keeps one value for each class key, and a list of listeners for each key. set stores the value
 * and then calls that key's listeners in the order they were added. A stored null still counts as
 * present for contains. Both maps are plain HashMaps with no locking.
 */
package com.lanlatra.basic.data

/** The app's global data, one value a type; listeners hear each change. */
object DataStore {
    fun interface Listener<T> {
        fun onDataChanged(data: T?)
    }

    private val values = HashMap<Class<*>, Any?>()
    private val listeners = HashMap<Class<*>, MutableList<Listener<*>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T? = values[type] as T?

    fun contains(type: Class<*>) = values.containsKey(type)

    @Suppress("UNCHECKED_CAST")
    fun <T> set(type: Class<T>, value: T?) {
        values[type] = value
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // called.
        listeners[type]?.toList()?.forEach { (it as Listener<T>).onDataChanged(value) }
    }

    fun <T> addListener(type: Class<T>, listener: Listener<T>) {
        listeners.getOrPut(type) { ArrayList() }.add(listener)
    }

    fun removeListener(type: Class<*>, listener: Listener<*>) {
        listeners[type]?.remove(listener)
    }
}
