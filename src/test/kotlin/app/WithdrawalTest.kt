/*
 * Tests the withdrawal screen as My profit's go-withdrawal link opens it, with the balance and the
 * amount grid taken from the server. The amounts offered depend on the server's
 * small_amount_enabled flag. An amount that the 12.50 balance covers routes to cash withdrawal
 * with that amount as "money"; a larger one opens a ConfirmDialog whose text colour follows night
 * mode. The tests also cover the details, invite and tips entries, and the "Finish" RxBus event,
 * which closes only a screen that has not been destroyed.
 */
package app

import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import backend.BackendServer
import com.app.basic.dialog.ConfirmDialog
import com.hwangjr.rxbus.RxBus
import com.lanlatra.common.web.WebURL
import com.lanlatra.module.ui.profit.dialog.TipsDialog
import com.lanlatra.modules.welfare.ui.activity.CashWithdrawalActivity
import com.lanlatra.modules.welfare.ui.activity.MyProfitActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalDetailsActivity
import com.lanlatra.basic.web.WebBrowserActivity
import com.lanlatra.welfare.R
import host.launchRoute
import host.launchStarted
import host.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /** The withdrawal screen, opened from My profit's 去提现, once its balance and amounts arrived. */
    private fun open(): WithdrawalActivity {
        Robolectric.buildActivity(MyProfitActivity::class.java).setup().get().tvGoWithdrawal.performClick()
        // The profit screen's click only starts an intent, and launchStarted builds the activity
        // from it. The wait needs a balance other than "0.00" and a non-empty amount grid.
        return launchStarted<WithdrawalActivity>().also { activity ->
            waitUntil { activity.getTvMoney().text.toString() != "0.00" && activity.adapter.itemCount > 0 }
            // Measuring and laying out the grid creates its child views, which amount() searches.
            activity.getRecyclerView().measure(0, 0)
            activity.getRecyclerView().layout(0, 0, 1000, 1000)
        }
    }

    private fun amount(activity: WithdrawalActivity, text: String) =
        (0 until activity.getRecyclerView().childCount).map { activity.getRecyclerView().getChildAt(it) as TextView }.first { it.text == text }

    @Test
    fun balanceIsTheServersMoney() = assertEquals("12.50", open().getTvMoney().text.toString())

    @Test
    fun amountsFollowTheServersSmallAmountSwitch() {
        val small = open()
        // By default the grid offers 1.00 first, in 2 columns. Turning the switch off is expected
        // to drop 1.00 and add 30.00 at the end.
        assertEquals(listOf("1.00", "10.00", "15.00", "20.00"), small.mAmounts)
        assertEquals(2, (small.getRecyclerView().layoutManager as GridLayoutManager).spanCount)
        BackendServer.state().addProperty("small_amount_enabled", false)
        assertEquals(listOf("10.00", "15.00", "20.00", "30.00"), open().mAmounts)
    }

    @Test
    fun anAmountTheBalanceCoversRoutesToCashWithdrawalElseTellsOfTheBalance() {
        val activity = open()
        // 10.00 is within the 12.50 balance, so the click routes on and passes the amount along.
        amount(activity, "10.00").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CashWithdrawalActivity::class.java.name, started.component!!.className)
        assertEquals("10.00", started.getStringExtra("money"))

        fun dialogOf(text: String): ConfirmDialog {
            amount(activity, text).performClick()
            return ShadowDialog.getLatestDialog() as ConfirmDialog
        }
        // colorDefaultText is resolved from the dialog's own theme, so the colour shows which day
        // or night theme the dialog was built with.
        fun textColor(dialog: ConfirmDialog) = TypedValue().also { dialog.context.theme.resolveAttribute(R.attr.colorDefaultText, it, true) }.data
        // 15.00 is above the 12.50 balance, so a dialog opens instead of a route.
        val dialog = dialogOf("15.00")
        assertEquals("余额不足，快去福利页做任务赚钱吧！", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(activity.getColor(R.color.colorText), textColor(dialog))
        dialog.findViewById<TextView>(R.id.tv_positive).performClick()
        assertFalse(dialog.isShowing)
        // Switching to night before the next dialog makes its theme resolve the night text colour.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = dialogOf("20.00")
        assertEquals(activity.getColor(R.color.colorTextNight), textColor(night))
        night.findViewById<TextView>(R.id.tv_negative).performClick()
        assertFalse(night.isShowing)
    }

    @Test
    fun detailsInviteAndTips() {
        val activity = open()
        activity.getTvDetails().performClick()
        assertEquals(WithdrawalDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.getTvInvite().performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, web.component!!.className)
        // The invite intent carries the invite URL, the transparent-toolbar flag and the welfare
        // client's class name. WebTest's openInvite relies on these extras.
        assertEquals(WebURL.URL_INVITE, web.getStringExtra("url"))
        assertTrue(web.getBooleanExtra("toolbar_transparent", false))
        assertEquals("com.lanlatra.modules.welfare.web.WelfareWebClient", web.getStringExtra("web_client"))
        activity.getTvTips().performClick()
        val tips = ShadowDialog.getLatestDialog() as TipsDialog
        tips.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertFalse(tips.isShowing)
    }

    @Test
    fun finishEventClosesTheScreenUntilItIsDestroyed() {
        // This screen is built and destroyed before the post, so it must not react to the event;
        // only the live screen finishes.
        val destroyed = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().pause().stop().destroy().get()
        val live = launchRoute<WithdrawalActivity>("/welfare/my_withdrawal")
        // Posts the "Finish" tag with an empty payload. Idling the main looper then delivers it.
        RxBus.get().post("Finish", "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(live.isFinishing)
        assertFalse(destroyed.isFinishing)
    }
}
