/*
 * Gives views, dialogs, activities, view holders and fragments a lazy findViewById delegate, which
 * looks up its view on first access and keeps it. The delegates take no lock, so each must be read
 * from one thread. The fragment form also needs getContentView() to be ready when it is first
 * read.
 */
package app.ui.binding

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lanlatra.common.fragment.BaseFragment
import com.lanlatra.common.util.ViewHolder

/**
 * 缓存findViewById
 */
inline fun <reified V : View> View.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<V>(id)
    }

inline fun <reified V : View> Dialog.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<V>(id)
    }

inline fun <reified V : View> Activity.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<V>(id)
    }

inline fun <reified V : View> ViewHolder.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<V>(id)
    }

inline fun <reified V : View> BaseFragment.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        getContentView().findViewById<V>(id)
    }
