package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatra.modules.welfare.ui.activity.MyProfitActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric, its host here: the App (with the server replacement), then the
 * launcher screen, and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MyProfitActivity::class.java).setup().get()
        waitUntil { activity.tvGold.text.isNotEmpty() }
        println("== ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
