/*
 * Exercises the profit screen, with its gold tab and cash tab. Each test builds the screen with an
 * optional "index" extra and waits until the header value arrives from the server. The tests cover
 * the starting tab and its styling, the header label and value that swap with the pager, and the
 * record lists of both tab fragments. They also cover the tips dialog, the route to the withdrawal
 * screen, and a header that follows a UserIndex set in DataStore while the screen is alive.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Typeface
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.data.DataStore
import com.lanlatra.module.ui.profit.dialog.TipsDialog
import com.lanlatra.modules.welfare.ui.activity.MyProfitActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalActivity
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.welfare.R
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyProfitTest {
    /**
     * Passing null leaves the extra out, so the screen opens on its default tab. Waiting for
     * tvGold to be non-empty blocks until the server's user data fills the header.
     */
    private fun open(index: Int? = null): MyProfitActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyProfitActivity::class.java)
        if (index != null) intent.putExtra("index", index)
        return Robolectric.buildActivity(MyProfitActivity::class.java, intent).setup().get().also { activity ->
            waitUntil { activity.tvGold.text.isNotEmpty() }
        }
    }

    @Test
    fun opensOnTheGoldTabOrOnTheCashTab() {
        val gold = open()
        assertEquals("金币收益（个）", gold.tv.text.toString())
        assertEquals("2680", gold.tvGold.text.toString())
        // The selected tab's title is expected in bold, and the tab bar in the main foreground
        // colour with white title text.
        assertEquals(Typeface.BOLD, gold.tablayout.getTitleView(0).typeface.style)
        assertEquals(listOf(gold.getColor(R.color.colorMainForeground), Color.WHITE),
            listOf((gold.tablayout.background as ColorDrawable).color, gold.tablayout.getTitleView(0).currentTextColor))
        assertEquals("累计收益36.80元", gold.tvTotalMoney.text.toString())
        // The flags are masked with a bitwise and because the window may carry other flags besides
        // translucent status.
        assertTrue(gold.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0)
        // Index 1 opens on the cash tab, where the header shows the money 12.50 instead of the
        // gold count 2680.
        val cash = open(1)
        assertEquals("现金收益（元）", cash.tv.text.toString())
        assertEquals("12.50", cash.tvGold.text.toString())
    }

    @Test
    fun switchingTabsSwapsLabelAndValue() {
        val activity = open()
        // Setting the pager's current item is expected to move the tab layout's current tab and to
        // swap the header label and value with it.
        activity.viewPager.currentItem = 1
        assertEquals(listOf("现金收益（元）", "12.50", 1), listOf(activity.tv.text.toString(), activity.tvGold.text.toString(), activity.tablayout.currentTab))
        activity.viewPager.currentItem = 0
        assertEquals(listOf("金币收益（个）", "2680", 0), listOf(activity.tv.text.toString(), activity.tvGold.text.toString(), activity.tablayout.currentTab))
    }

    @Test
    fun tabsListTheServersRecords() {
        val activity = open()
        // One RecyclerView per fragment, in fragment order: the gold list first, then the cash
        // list.
        val lists = activity.supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        // The wait needs every list to hold more than one item before the counts of 3 and 2 are
        // compared.
        waitUntil { lists.all { (it.adapter?.itemCount ?: 0) > 1 } }
        // Reads the memo, time and score of the first child, which is the row at adapter position
        // 0.
        fun row(list: RecyclerView) = list.getChildAt(0).let { row ->
            listOf(R.id.tv_memo, R.id.tv_time, R.id.tv_score).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(3, 2), lists.map { it.adapter!!.itemCount })
        assertEquals(listOf("签到奖励", "2025-12-09 17:06", "+30"), row(lists[0]))
        assertEquals(listOf("提现", "2025-12-09 03:13", "-10.00"), row(lists[1]))
    }

    @Test
    fun tipsOpenTheRulesAndCloseOnConfirm() {
        open().tvTips.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TipsDialog
        val content = dialog.findViewById<TextView>(R.id.tv_content).text.toString()
        assertEquals("收益说明", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The rules text must contain the numbered points 1. to 4.
        assertTrue((1..4).all { content.contains("$it.") })
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun goWithdrawalRoutesToTheWithdrawalScreen() {
        val activity = open()
        activity.tvGoWithdrawal.performClick()
        // The route target is read from the started intent; the withdrawal activity itself is not
        // launched.
        assertEquals(WithdrawalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChangedUserIndexUpdatesTheHeader() {
        val activity = open()
        // No wait is needed: setting a UserIndex is expected to update the header at once, so gold
        // 5 shows "5" and total_money 1.5 is formatted to two decimals as 1.50.
        DataStore.set(UserIndex::class.java, UserIndex().apply { gold = 5; total_money = 1.5 })
        assertEquals("5", activity.tvGold.text.toString())
        assertEquals("累计收益1.50元", activity.tvTotalMoney.text.toString())
    }
}
