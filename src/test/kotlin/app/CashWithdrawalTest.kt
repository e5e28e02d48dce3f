/*
 * Drives the cash withdrawal screen against BackendServer, whose user money the tests expect to be
 * 12.5 before any withdrawal. Each test opens the screen by route with an amount in the "money"
 * extra. The tests cover the amount shown, a withdraw button that needs both fields filled, a paid
 * withdrawal and a refused one. A paid withdrawal closes this screen and the withdrawal screen,
 * updates the UserIndex in DataStore and is remembered at the next opening; a refused one leaves
 * the balance unchanged.
 */
package app

import backend.BackendServer
import com.lanlatra.basic.data.DataStore
import com.lanlatra.modules.welfare.ui.activity.CashWithdrawalActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalActivity
import com.lanlatra.novel.sharebean.UserIndex
import host.launchRoute
import host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CashWithdrawalTest {
    /**
     * Each call builds a fresh activity and passes the string as the "money" extra, which the
     * screen shows as given, so "10.00" stays "10.00".
     */
    private fun open(money: String) = launchRoute<CashWithdrawalActivity>("/welfare/cash_withdrawal") { withString("money", money) }

    /**
     * The button's enabled state is checked after each fill, so filling the account with an empty
     * name is what tests the one-field case.
     */
    private fun CashWithdrawalActivity.fill(account: String, name: String) {
        getEtAccout().setText(account)
        getEtName().setText(name)
    }

    @Test
    fun showsTheAmountAndEmptyFieldsTheFirstTime() {
        val activity = open("10.00")
        assertEquals("10.00", activity.getTvMoney().text.toString())
        // Joining both texts checks that both fields are empty in one assertion.
        assertEquals("", activity.getEtAccout().text.toString() + activity.getEtName().text)
    }

    @Test
    fun withdrawIsEnabledOnlyWhileBothFieldsHoldText() {
        val activity = open("10.00")
        assertFalse(activity.getBtnWithdrawal().isEnabled)
        activity.fill("alipay@example.com", "")
        assertFalse(activity.getBtnWithdrawal().isEnabled)
        activity.fill("alipay@example.com", "张三")
        assertTrue(activity.getBtnWithdrawal().isEnabled)
    }

    @Test
    fun aWithdrawalPaysReloadsClosesAndIsRemembered() {
        // The withdrawal screen is opened first so the test can watch it close and show the new
        // balance after the payment.
        val withdrawal = launchRoute<WithdrawalActivity>("/welfare/my_withdrawal")
        val activity = open("10.75")
        activity.fill("alipay@example.com", "张三")
        activity.getBtnWithdrawal().performClick()
        // The request answers asynchronously, so this waits for all three effects: both screens
        // finishing and the shared UserIndex money becoming 2.5, which the withdrawal screen shows
        // as "2.50".
        waitUntil { activity.isFinishing && withdrawal.isFinishing && DataStore.get(UserIndex::class.java)?.money == 2.5 }
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2.5, BackendServer.state().getAsJsonObject("user").get("money").asDouble, 0.0)
        assertEquals("2.50", withdrawal.getTvMoney().text.toString())
        // A fresh screen with another amount is expected to prefill the account and name from the
        // successful withdrawal.
        val again = open("1.00")
        assertEquals("alipay@example.com", again.getEtAccout().text.toString())
        assertEquals("张三", again.getEtName().text.toString())
    }

    @Test
    fun aRefusedWithdrawalToastsAndStays() {
        // 20.00 is more than the 12.5 balance, so the server refuses and the stored money stays at
        // 12.5.
        val activity = open("20.00")
        activity.fill("alipay@example.com", "张三")
        activity.getBtnWithdrawal().performClick()
        // This waits for any toast rather than for a finish, because a refusal keeps the screen
        // open.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提现失败", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(12.5, BackendServer.state().getAsJsonObject("user").get("money").asDouble, 0.0)
    }
}
