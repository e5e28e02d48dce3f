/*
 * Checks the about screen and the login flow under Robolectric. The login tests open
 * OneKeyLoginActivity after setting the carrier answer through PhoneNumberAuthHelper.setAnswer.
 * They observe the outcome through the latest dialog, User.phone, and whether the screen is
 * finishing.
 */
package app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.web.WebBrowserActivity
import com.lanlatra.common.web.WebURL
import com.lanlatra.novel.feature.login.helper.dialog.LoginDialog
import com.lanlatra.novel.modules.user.R
import com.lanlatra.novel.modules.user.ui.AboutActivity
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutLoginTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so work started in
     * onStart is already under way.
     */
    private fun <T : android.app.Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Runs only what is already queued on the main looper; answers still coming from a background
     * request need waitUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsTheVersionOpensItsPagesAndCloses() {
        val about = open(AboutActivity::class.java)
        assertEquals("1.1.3", about.tvVersion.text.toString())
        fun pageOf(row: Int): String {
            about.findViewById<View>(row).performClick()
            val started = shadowOf(about).nextStartedActivity
            assertEquals(WebBrowserActivity::class.java.name, started.component!!.className)
            return started.getStringExtra("url")!!
        }
        // The agreement URL is expected to carry a channel query of official, and the privacy URL
        // none.
        assertEquals(WebURL.URL_REGISTER_AGREEMENT + "?channel=official", pageOf(R.id.fl_protocol))
        assertEquals(WebURL.URL_PRIVACY_POLICY, pageOf(R.id.fl_privacy_policy))
        about.findViewById<View>(R.id.fl_copyright).performClick()
        assertNull(shadowOf(about).nextStartedActivity)
        about.findViewById<View>(R.id.ib_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun withoutACarrierLoginTheDialogShowsAndTheScreenCloses() {
        val activity = open(OneKeyLoginActivity::class.java)
        idle()
        // With no carrier answer set, the screen falls back to the login dialog and finishes.
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCarrierAnswerLogsInByItsPhoneNumberAndLoginClosesTheScreen() {
        // The part after the six-digit prefix is expected to end up as User.phone.
        PhoneNumberAuthHelper.setAnswer("600000" + "13912345678")
        val activity = open(OneKeyLoginActivity::class.java)
        waitUntil { activity.isFinishing }
        assertEquals("13912345678", User.phone)

        User.phone = null
        PhoneNumberAuthHelper.setAnswer("600000" + "unknown")
        val loggedOut = open(OneKeyLoginActivity::class.java)
        idle()
        // A logout event must not close the screen the way a login event does.
        RxBus.get().post("logout", "")
        idle()
        assertFalse(loggedOut.isFinishing)
    }

    @Test
    fun loginDialogLogsInByTheTypedPhoneNumberAndTheLoginClosesIt() {
        open(OneKeyLoginActivity::class.java)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as LoginDialog
        dialog.findViewById<EditText>(R.id.et_phone).setText("13700000000")
        dialog.findViewById<View>(R.id.tv_login).performClick()
        // The login answer arrives from a background request, so the test polls. idle then runs
        // the work queued after login before the dialog is checked.
        waitUntil { User.isLoggedIn() }
        assertEquals("13700000000", User.phone)
        idle()
        assertFalse(dialog.isShowing)
    }
}
