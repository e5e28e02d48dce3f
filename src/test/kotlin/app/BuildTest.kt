/*
 * Robolectric checks of small pieces across modules: lazy view binding, resource lookup, list
 * paging, a bean's display text, a Parcelable round trip, and the measuring or background rules of
 * three custom views. Each test builds its subject directly, with no server or screen flow
 * involved.
 */
package app

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ViewBinder
import app.ui.binding.bindView
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.common.fragment.BaseFragment
import com.lanlatra.common.util.ViewHolder
import com.lanlatra.common.util.getScreenWidth
import com.lanlatra.modules.welfare.bean.GoldListBean
import com.lanlatra.modules.welfare.bean.InviteShareData
import com.lanlatra.novel.modules.index.widget.BookStoreFinalImageView
import com.lanlatra.novel.modules.index.widget.IndexBookStoreSearchTextView
import com.lanlatra.novel.modules.index.widget.IndexMeCenterMenuLayout
import com.lanlatra.welfare.R
import d.h.k.d.getResourceIdOrThrow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    private val context get() = RuntimeEnvironment.getApplication()

    class TextFragment : BaseFragment() {
        val text: TextView by bindView(R.id.tv_load_more)
        override fun getLayoutId() = R.layout.item_load_more
    }

    /** Each bindView finds the view on first access, then keeps it though the view is replaced. */
    @Test
    fun bindViewLooksUpOnFirstAccessAndKeeps() {
        val root = FrameLayout(context)
        val first = TextView(context).apply { id = R.id.tv_title }
        root.addView(first)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(root)
        // The dialog's own content is an empty FrameLayout, and the TextView goes straight into
        // android.R.id.content beside it.
        val dialog = Dialog(activity).apply { setContentView(FrameLayout(activity)) }
        (dialog.findViewById<FrameLayout>(android.R.id.content)).addView(TextView(activity).apply { id = R.id.tv_title })
        val lazies = listOf(root.bindView<TextView>(R.id.tv_title), activity.bindView<TextView>(R.id.tv_title),
            ViewHolder(root).bindView<TextView>(R.id.tv_title), ViewBinder.bindView<TextView>(activity, R.id.tv_title))
        val dialogView = dialog.bindView<TextView>(R.id.tv_title)
        // No lookup happens until value is first read.
        assertFalse(lazies.any { it.isInitialized() } || dialogView.isInitialized())
        lazies.forEach { assertSame(first, it.value) }
        val dialogFirst = dialogView.value
        root.removeAllViews()
        root.addView(TextView(context).apply { id = R.id.tv_title })
        // After the view is swapped, each lazy still returns the first view, not the replacement.
        lazies.forEach { assertSame(first, it.value) }
        assertSame(dialogFirst, dialogView.value)
        assertEquals(R.id.tv_title, dialogFirst.id)

        val fragment = TextFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Finding tv_load_more returns the layout's root, so item_load_more must be that TextView
        // itself.
        assertSame(fragment.getContentView(), fragment.text)
    }

    @Test
    fun resourceIdOrThrow() {
        val defined = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/bg_intro_share_with_back").build()
        val array = context.obtainStyledAttributes(defined, intArrayOf(android.R.attr.src))
        // An attribute pointing at a drawable yields that resource id; an attribute never set
        // throws IllegalArgumentException.
        assertEquals(R.drawable.bg_intro_share_with_back, array.getResourceIdOrThrow(0))
        val undefined = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), intArrayOf(android.R.attr.src))
        assertTrue(runCatching { undefined.getResourceIdOrThrow(0) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun listPagesRoundUpAndHaveMoreOnlyAfterAFullPageBeforeTheLast() {
        fun bean(items: Int) = BaseListBean<Int>().apply { total = 25; list = MutableList(items) { it } }
        // 25 items at 10 per page round up from 2.5 to 3 pages.
        assertEquals(3, bean(10).getPageCount(10))
        assertTrue(bean(10).hasMore(1, 10))
        assertFalse(bean(5).hasMore(1, 10))
        // A full page of 10 on page 1 means more; a short page of 5, or the last page, 3, does
        // not.
        assertFalse(bean(10).hasMore(3, 10))
    }

    @Test
    fun scoreTextIsTheScoreOrElseTheMoney() {
        val row = GoldListBean.DataBean().apply { score = "+60"; money = "0.30" }
        assertEquals("+60", row.scoreText)
        row.score = ""
        // An empty score falls back to money.
        assertEquals("0.30", row.scoreText)
    }

    @Test
    fun inviteShareDataSurvivesAParcel() {
        val parcel = Parcel.obtain()
        parcel.writeString("K9X7Q2"); parcel.writeString("t"); parcel.writeString("ios"); parcel.writeString("android")
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0)
        val copy = Parcel.obtain()
        // Reads, writes and reads again, so both directions must agree on the order of the four
        // strings.
        InviteShareData.CREATOR.createFromParcel(parcel).writeToParcel(copy, 0)
        copy.setDataPosition(0)
        val data = InviteShareData.CREATOR.createFromParcel(copy)
        assertEquals(listOf("K9X7Q2", "t", "ios", "android"), listOf(data.inviteCode, data.token, data.iosStoreLink, data.androidStoreLink))
    }

    @Test
    fun finalImageIsAQuarterOfTheUsableWidthLessMarginsAndFourThirdsTall() {
        val parent = FrameLayout(context).apply { setPadding(20, 0, 20, 0) }
        val image = BookStoreFinalImageView(context)
        parent.addView(image, FrameLayout.LayoutParams(10, 10).apply { leftMargin = 10; rightMargin = 10 })
        image.measure(0, 0)
        // Padding is 20+20 and margins 10+10. On a 1080-pixel screen, (1080-40)*0.25 = 260, and
        // less 20 that gives 240.
        val width = ((getScreenWidth(context) - 40) * 0.25f).toInt() - 20
        assertEquals(width, image.measuredWidth)
        // 240 * 1.3333 = 319.99, truncated to 319.
        assertEquals((width * 1.3333f).toInt(), image.measuredHeight)
    }

    @Test
    fun searchTextKeepsItsWidthWithinFiveDp() {
        val text = IndexBookStoreSearchTextView(context, null)
        // 5 dp in pixels, which is 5 at density 1.
        val threshold = (5 * context.resources.displayMetrics.density).toInt()
        fun measure(width: Int) = text.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0).let { text.measuredWidth }
        assertEquals(200, measure(200))
        assertEquals(200, measure(200 + threshold))
        // With a threshold of 5, an exact 205 keeps 200, while 215 is taken.
        assertEquals(210 + threshold, measure(210 + threshold))
    }

    @Test
    fun menuLayoutWrapsABackgroundAndSetsNullAsIs() {
        val layout = IndexMeCenterMenuLayout(context, null)
        val color = ColorDrawable(0xff009afd.toInt())
        layout.background = color
        // The drawable is wrapped in DrawableWrapperCompat, which holds the very same object.
        assertSame(color, (layout.background as DrawableWrapperCompat).drawable)
        layout.background = null
        // null is set as is, without a wrapper.
        assertNull(layout.background)
    }
}
