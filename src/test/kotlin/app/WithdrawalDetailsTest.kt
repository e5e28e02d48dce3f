/*
 * Tests the withdrawal details list against the server's "withdrawals" array, which records()
 * replaces. The list loads twenty rows at a time. Showing the footer asks for the next page, a
 * short page turns the footer to the no-more text, and a failed page turns it to a retry text. The
 * tests also cover the empty and error views, retry, and pull-to-refresh. A refresh reloads the
 * first twenty, and a failed refresh keeps the rows already shown.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanlatra.modules.welfare.ui.activity.WithdrawalDetailsActivity
import com.lanlatra.welfare.R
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
class WithdrawalDetailsTest {
    /** The server holds [count] withdrawals, the newest first. */
    private fun records(count: Int) = BackendServer.state().add("withdrawals", JsonArray().apply {
        // Counting down puts the newest record first. With count 3 the rows are 3.00, 2.00 and
        // 1.00, and each one's createtime is one second later than the next one's.
        for (i in count downTo 1) add(JsonObject().apply {
            addProperty("money", "$i.00"); addProperty("account", "a$i"); addProperty("createtime", 1765000000 + i); addProperty("state", "已到账")
        })
    })

    private val WithdrawalDetailsActivity.list get() = findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * The adapter's last item is the footer, so rows is the item count minus one, or 0 when the
     * adapter is empty.
     */
    private val WithdrawalDetailsActivity.rows get() = list.adapter!!.itemCount.let { if (it == 0) 0 else it - 1 }
    private fun WithdrawalDetailsActivity.shown(id: Int) = findViewById<View>(id).isShown

    private fun open(): WithdrawalDetailsActivity = launchRoute("/welfare/withdrawal_details")

    /**
     * Scrolling to the footer and laying out the list binds the footer, and that binding starts
     * the next page load. The footer's text then tells the load state.
     */
    private fun WithdrawalDetailsActivity.footer(): String {
        list.scrollToPosition(rows)
        // The list is measured and laid out at a fixed 480 by 800 so that its view holders exist
        // to look up.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        return (list.findViewHolderForAdapterPosition(rows)!!.itemView as TextView).text.toString()
    }

    private fun WithdrawalDetailsActivity.refresh() {
        // The refresh listener can only be reached through SwipeRefreshLayout's private mListener
        // field. Calling it acts like a pull gesture.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(findViewById(R.id.srl)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun rowsAreTheServersWithdrawalsNewestFirst() {
        // One older record is appended to the server's default array. The wait for 2 rows shows
        // that the default array holds one record, and that record is expected first.
        BackendServer.state().getAsJsonArray("withdrawals").add(JsonObject().apply {
            addProperty("money", "5.00"); addProperty("account", "older"); addProperty("createtime", 1764000000); addProperty("state", "审核中")
        })
        val activity = open()
        waitUntil { activity.rows == 2 }
        val first = activity.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("10.00", "13800138000", "2025-12-06 05:46", "已到账"),
            listOf(R.id.tv_money, R.id.tv_account, R.id.tv_time, R.id.tv_state).map { first.findViewById<TextView>(it).text.toString() })
        assertEquals("older", activity.list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_account).text.toString())
    }

    @Test
    fun emptyAndErrorStatesAndRetry() {
        records(0)
        // With no records the empty view shows. With the server stopped a new screen shows retry
        // instead, and a click after restart is expected to load one row and hide retry.
        assertTrue(open().let { waitUntil { it.shown(R.id.tv_empty) }; it.shown(R.id.tv_empty) })
        BackendServer.stop()
        val activity = open()
        waitUntil { activity.shown(R.id.tv_retry) }
        BackendServer.start()
        activity.findViewById<View>(R.id.tv_retry).performClick()
        waitUntil { activity.rows == 1 }
        assertFalse(activity.shown(R.id.tv_retry))
    }

    @Test
    fun refreshLoadsTwentyAgainAndAFailedOneKeepsTheRows() {
        records(30)
        val activity = open()
        waitUntil { activity.rows == 20 }
        // Showing the footer loads the second page, so 30 records give 20 rows and then 30.
        activity.footer()
        waitUntil { activity.rows == 30 }
        // The spinner is set by hand because refresh() skips the gesture. Completing the refresh
        // is expected to clear it.
        val spinner = activity.findViewById<SwipeRefreshLayout>(R.id.srl).apply { isRefreshing = true }
        activity.refresh()
        waitUntil { activity.rows == 20 && !spinner.isRefreshing }
        BackendServer.stop()
        spinner.isRefreshing = true
        activity.refresh()
        // A failed refresh toasts its failure, clears the spinner and keeps the 20 rows already
        // shown.
        waitUntil { ShadowToast.getTextOfLatestToast() == "刷新失败" }
        assertFalse(spinner.isRefreshing)
        assertEquals(20, activity.rows)
    }

    @Test
    fun loadMoreAsksForTwentyMoreUntilAShortPageAndShowsAFailure() {
        // 45 records come in pages of 20, 20 and 5. The 5-row page is short, so the footer then
        // says there is no more.
        records(45)
        val activity = open()
        waitUntil { activity.rows == 20 }
        activity.footer()
        waitUntil { activity.rows == 40 }
        activity.footer()
        waitUntil { activity.rows == 45 }
        assertEquals("没有更多了", activity.footer())

        // Exactly 40 records fill the second page, so only a further empty page turns the footer
        // to no more. That is why the wait calls footer() again and again.
        records(40)
        val exact = open()
        waitUntil { exact.rows == 20 }
        exact.footer()
        waitUntil { exact.rows == 40 }
        waitUntil { exact.footer() == "没有更多了" }

        records(60)
        val failing = open()
        waitUntil { failing.rows == 20 }
        // The server stops before the second page, so the footer shows the failed-load retry text
        // and the 20 rows stay.
        BackendServer.stop()
        failing.footer()
        waitUntil { failing.footer() == "加载失败，点击重试" }
        assertEquals(20, failing.rows)
    }
}
