package c.j.a.a

import android.app.Activity
import android.view.View

/** bindView of an Activity for Java callers: the view is looked up on first access and kept. */
object a {
    @JvmStatic
    fun <V : View> a(activity: Activity, id: Int): Lazy<V> =
        lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<V>(id) }
}
