/*
 * Tests the web browser screen as the invite page and the feedback page use it, and also tests the
 * invite share card. The invite screen is opened the way a user reaches it: a click on invite in
 * the withdrawal screen, then the intent that click started. That intent's extras select
 * WelfareWebClient, registered as the "jsInvite" JavaScript interface. The page URL passed to
 * onPageStarted sets the toolbar and status bar colours, and destroying the screen marks the
 * client destroyed. The card shows a QR code of the Android store link and can copy that link,
 * save itself as a picture and close.
 */
package app

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanlatra.basic.web.WebBrowserActivity
import com.lanlatra.common.web.WebURL
import com.lanlatra.modules.welfare.bean.InviteShareData
import com.lanlatra.modules.welfare.ui.activity.IntroShareActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalActivity
import com.lanlatra.modules.welfare.web.WelfareWebClient
import com.lanlatra.welfare.R
import host.launchRoute
import host.launchStarted
import host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * This is the share payload as page script passes it to setShareData. Its androidStoreLink is
     * what the card's QR code and copy action carry.
     */
    private val shareJson = """{"inviteCode":"K9X7Q2","token":"t","iosStoreLink":"ios","androidStoreLink":"https://example.com/app.apk"}"""

    private val WebBrowserActivity.web get() = findViewById<WebView>(R.id.web_view)
    private fun WebBrowserActivity.color(id: Int) = (findViewById<View>(id).background as ColorDrawable).color
    private fun WebBrowserActivity.titleColor() = findViewById<TextView>(R.id.tv_title).currentTextColor

    /** The web screen, opened as the withdrawal screen's 邀请 opens it. */
    private fun openInvite(): ActivityController<WebBrowserActivity> {
        val withdrawal = launchRoute<WithdrawalActivity>("/welfare/my_withdrawal")
        withdrawal.getTvInvite().performClick()
        // The controller is returned instead of the activity so that a test can drive the
        // lifecycle through to destroy.
        return Robolectric.buildActivity(WebBrowserActivity::class.java, shadowOf(withdrawal).nextStartedActivity).setup()
    }

    @Test
    fun welfareClientStylesTheScreenByPageAndHearsItsEnd() {
        val screen = openInvite()
        val activity = screen.get()
        // Robolectric's shadow keeps each JavaScript interface under its name, and that gives the
        // test the client instance itself.
        val client = shadowOf(activity.web).getJavascriptInterface("jsInvite") as WelfareWebClient
        assertSame(activity, client.mWebBrowser)
        assertEquals(WebURL.URL_INVITE, shadowOf(activity.web).lastLoadedUrl)
        val pages = shadowOf(activity.web).webViewClient
        // The invite URL followed by a query still counts as the invite page. It should give a
        // transparent toolbar (0), a white title and a top margin of 0 on the web view.
        pages.onPageStarted(activity.web, WebURL.URL_INVITE + "?code=1", null)
        assertEquals(listOf(0, 0xffffffff.toInt(), 0), listOf(activity.color(R.id.toolbar), activity.titleColor(),
            (activity.web.layoutParams as ViewGroup.MarginLayoutParams).topMargin))
        // The my-cash page paints the toolbar and the status bar the same opaque blue and keeps
        // the title white.
        pages.onPageStarted(activity.web, WebURL.URL_MY_CASH, null)
        assertEquals(listOf(0xff009afd.toInt(), 0xff009afd.toInt(), 0xffffffff.toInt()),
            listOf(activity.color(R.id.toolbar), activity.color(R.id.v_status_bar), activity.titleColor()))
        // Any other page falls back to a transparent toolbar, a status bar in the line colour and
        // a title in the normal text colour.
        pages.onPageStarted(activity.web, "https://example.com/", null)
        assertEquals(listOf(0, activity.getColor(R.color.colorLine), activity.getColor(R.color.colorText)),
            listOf(activity.color(R.id.toolbar), activity.color(R.id.v_status_bar), activity.titleColor()))
        assertFalse(client.mIsDestroy)
        // Only destroying through the controller is expected to set mIsDestroy.
        screen.pause().stop().destroy()
        assertTrue(client.mIsDestroy)
    }

    @Test
    fun pageScriptSharesTheFirstGoodDataAndOpensTheInviteCard() {
        val client = shadowOf(openInvite().get().web).getJavascriptInterface("jsInvite") as WelfareWebClient
        // Malformed JSON leaves the share data null. Of the two good payloads that follow, the
        // first is kept and the second does not replace it.
        client.setShareData("{broken")
        assertNull(client.mInviteShareData)
        client.setShareData(shareJson)
        client.setShareData(shareJson.replace("K9X7Q2", "OTHER"))
        assertEquals("K9X7Q2", client.mInviteShareData.inviteCode)
        // showShareDialog starts the card activity, and launchStarted builds it from that started
        // intent.
        client.showShareDialog()
        val card = launchStarted<IntroShareActivity>()
        assertEquals("邀请码 K9X7Q2", card.findViewById<TextView>(R.id.tv_intro_code).text.toString())
    }

    @Test
    fun feedbackClientClosesTheScreenOnTheFeedbackPage() {
        // Here the client's class name comes in as a route extra, and the screen uses that client
        // instead of the welfare one.
        val activity = launchRoute<WebBrowserActivity>("/webbrowser/main") {
            withString("web_client", "com.lanlatra.novel.modules.reader.web.FeedBackWebClient")
        }
        val pages = shadowOf(activity.web).webViewClient
        // Other pages are not overridden and the screen stays open. A URL on helpAndFeedback.html,
        // even with a query, is consumed: the screen shows a thanks toast and finishes.
        assertFalse(pages.shouldOverrideUrlLoading(activity.web, "https://example.com/other.html"))
        assertFalse(activity.isFinishing)
        assertTrue(pages.shouldOverrideUrlLoading(activity.web, "https://example.com/helpAndFeedback.html?ok=1"))
        assertEquals("感谢您的反馈，我们会尽快核实", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inviteCardShowsCopiesSavesAndCloses() {
        val data = com.google.gson.Gson().fromJson(shareJson, InviteShareData::class.java)
        val card = launchRoute<IntroShareActivity>("/welfare/intro_share") { withParcelable("intro_data", data) }
        // The QR bitmap is decoded back with ZXing to prove that it encodes the Android store link
        // rather than the iOS one.
        val qr = (card.findViewById<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertEquals(data.androidStoreLink, text)
        // The cover background loads asynchronously, so this waits for its drawable.
        waitUntil { card.findViewById<ImageView>(R.id.iv_cover_bg).drawable != null }

        card.findViewById<View>(R.id.tv_copy_link).performClick()
        val clipboard = card.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(data.androidStoreLink, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // Saved images are expected in the app's external Pictures folder, which the test later
        // empties and breaks.
        val pictures = card.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The card is given a 260 by 400 layout before the save, so it has a nonzero size to draw.
        card.findViewById<View>(R.id.cl_card).layout(0, 0, 260, 400)
        card.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("保存到本地成功", ShadowToast.getTextOfLatestToast())
        assertTrue(pictures.listFiles()!!.single().name.endsWith(".png"))
        pictures.deleteRecursively()
        // A plain file now sits where the folder was, so the next save is expected to fail and
        // toast the failure.
        pictures.writeText("not a folder")
        card.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())

        // Back is ignored. Only the close icon finishes the card, and no enter animation is set,
        // so the resource id stays 0.
        card.onBackPressed()
        assertFalse(card.isFinishing)
        card.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(card.isFinishing)
        assertEquals(0, shadowOf(card).pendingTransitionEnterAnimationResourceId)
    }
}
