package host

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, while the app's server calls answer; fails after 5 s. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in time")
}

/** The activity that the app started last, created and shown from the intent it was started with. */
fun <T : Activity> launchStarted(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Navigates to [path] as the app does, then shows the screen it opened. */
fun <T : Activity> launchRoute(path: String, extras: Postcard.() -> Unit = {}): T {
    ARouter.getInstance().build(path).apply(extras).navigation(RuntimeEnvironment.getApplication())
    return launchStarted()
}
