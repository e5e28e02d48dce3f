/*
 * Checks the invite code input screen, which Robolectric builds directly rather than by route.
 * Submit is enabled only while the field holds non-blank text. Every submission hides the soft
 * keyboard and toasts the server's reply. The four codes are sent in an order that draws, in turn,
 * the own-code answer, the unknown-code answer, the accepted answer and the already-filled answer.
 */
package app

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import com.lanlatra.modules.welfare.ui.activity.InputIntroCodeActivity
import host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteCodeTest {
    private fun open() = Robolectric.buildActivity(InputIntroCodeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InputIntroCodeActivity::class.java)).setup().get()

    @Test
    fun submitIsEnabledOnlyForANonBlankCode() {
        val activity = open()
        assertFalse(activity.getMTvSubmit().isEnabled)
        // Three spaces count as blank, so submit stays disabled.
        activity.getMEtIntroCode().setText("   ")
        assertFalse(activity.getMTvSubmit().isEnabled)
        // A leading space does not make the code blank, so submit is enabled.
        activity.getMEtIntroCode().setText(" K9X7Q2")
        assertTrue(activity.getMTvSubmit().isEnabled)
    }

    @Test
    fun submitHidesTheKeyboardAndToastsTheServersAnswer() {
        val activity = open()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val keyboard = shadowOf(manager)
        // The toast record is reset first so that waitUntil sees only this submission's reply. The
        // keyboard is shown before the click so that the click's hiding of it can be observed.
        fun submit(code: String): String {
            ShadowToast.reset()
            activity.getMEtIntroCode().setText(code)
            manager.showSoftInput(activity.getMEtIntroCode(), 0)
            activity.getMTvSubmit().performClick()
            assertFalse(keyboard.isSoftInputVisible)
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("不能填写自己的邀请码", submit("A1B2C3"))
        // The padded code is expected to get the unknown-code answer, while the same code without
        // the space is accepted next.
        assertEquals("邀请码不存在", submit(" K9X7Q2"))
        assertEquals("邀请码提交成功", submit("K9X7Q2"))
        // Order matters here: once a code has been accepted, any further code gets the
        // already-filled answer.
        assertEquals("您已填写过邀请码", submit("M3N8P4"))
    }
}
