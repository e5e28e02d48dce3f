package app.ui.binding

import android.app.Activity
import android.view.View

/** bindView of an Activity for Java callers: the view is looked up on first access and kept. */
object ViewBinder {
    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): Lazy<V> =
        lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<V>(id) }
}
