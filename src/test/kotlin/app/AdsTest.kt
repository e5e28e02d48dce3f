/*
 * Exercises the ad SDK wrappers reached through App.adSdk: SDK setup and slot ids, banners, feed
 * ads, reward videos and splashes. Every listener appends what it receives to events, so each test
 * checks the order and content of one list. An entry is a view, a message and code joined by a
 * slash, a callback's name, or an AdvError. The providers' private SDK listeners are built by
 * reflection to fire SDK callbacks directly.
 */
package app

import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.baidu.AdSize
import app.ads.baidu.AdvError
import app.ads.baidu.BaiduNativeAdProvider
import app.ads.baidu.NativeAdv
import app.ads.baidu.RewardVideoAdv
import app.ads.baidu.SplashAdv
import com.baidu.mobads.sdk.api.AdView
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.FeedNativeView
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.lanlatra.basic.app.App
import com.lanlatra.common.util.disposableOf
import com.lanlatra.common.util.getScreenWidth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * These are getters, so each test reads the current application and its SDK.
     */
    private val app get() = App.getInstance()
    private val sdk get() = app.adSdk
    private val events = ArrayList<Any?>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun listener(size: AdSize? = null) = object : NativeAdv.LoadListener {
        override fun onSuccess(view: View, data: Any?, width: Float, height: Float) {
            events += view
        }

        override fun onFail(message: String?, code: Int) {
            events += "$message/$code"
        }

        // A null size asks the provider for its default size.
        override fun getAdSize() = size
    }

    private val videoListener = object : RewardVideoAdv.Listener {
        override fun onPlayEnd() { events += "playEnd" }
        override fun onVideoComplete() { events += "complete" }
        override fun onAdClose() { events += "close" }
        override fun onError(error: AdvError) { events += error }
        override fun onAdLoaded() { events += "loaded" }
    }

    private val splashListener = object : SplashAdv.Listener {
        override fun onShow() { events += "show" }
        override fun onClose() { events += "close" }
        override fun onClick() { events += "click" }
    }

    /** One of a provider's private SDK listeners, made around [listener]. */
    private fun <T> sdkListener(name: String, vararg args: Any?): T {
        // Takes the first declared constructor and passes args in order, so args must match that
        // constructor's parameters.
        val constructor = Class.forName("app.ads.baidu.$name").declaredConstructors[0]
        constructor.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args) as T
    }

    @Test
    fun initSetsUpTheSdkAndMapsTheSlotsFromTheSettings() {
        // Expects the SDK to be set up with this app name and id, and all four permission switches
        // to be on.
        assertEquals("示例阅读", BDAdConfig.active.appName)
        assertEquals("e866cfb0", BDAdConfig.active.appsid)
        assertTrue(MobadsPermissionSettings.readDeviceID && MobadsPermissionSettings.location)
        assertTrue(MobadsPermissionSettings.storage && MobadsPermissionSettings.appList)
        val slots = listOf("index_bookshelf", "read_page", "read_page2", "read_bottom", "splash_page", "back_to_front_splash_page",
            "book_detail", "unlock_read_reward_video", "readingPageWatchingVideoUnlockSection", "download_reward_video",
            "read_end_top", "read_end_saw", "listen_reward_video", "watch_video_free_time")
        // Slots are checked in list order against consecutive ids: index 0 expects 7100001, and
        // read_page at index 1 expects 7100002.
        slots.forEachIndexed { i, slot -> assertEquals(slot, "%d".format(7100001 + i), sdk.getAdPosId(slot)) }
    }

    @Test
    fun bannerIsHandedOnAtOnceAndFailuresFollow() {
        sdk.createNativeAdv().loadBannerAdv(sdk.getAdPosId("read_bottom"), 1, app, listener())
        // single() with no idle in between shows that the banner view reaches the listener during
        // the load call itself.
        val banner = events.single() as AdView
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.layoutParams.width)
        // The height is 15% of the screen width, so a 1080-pixel-wide screen gives 162.
        assertEquals((getScreenWidth(app) * 0.15f).toInt(), banner.layoutParams.height)
        events.clear()
        sdk.createNativeAdv().loadBannerAdv(null, 1, app, listener())
        idle()
        // With a null id, the failure, with code 0, is the second event after idle.
        assertEquals("no position id/0", events[1])
    }

    @Test
    fun feedTakesTheListenersSizeOrTheDefaultAndStopsOnDispose() {
        val native = sdk.createNativeAdv()
        native.loadNativeAdv(sdk.getAdPosId("read_page"), 1, app, listener(AdSize(300f, 200f)))
        native.loadNativeAdv(sdk.getAdPosId("read_page"), 1, app, listener())
        native.loadNativeAdv("", 1, app, listener())
        idle()
        // Feed views arrive in request order, so the sized listener's view comes first.
        val (sized, default) = events.take(2).map { it as FeedNativeView }
        assertEquals(listOf(300, 200), listOf(sized.minimumWidth, sized.minimumHeight))
        // Without a size, the feed spans the screen width with a minimum height of 0. An empty id
        // fails with code -1, unlike the banner's 0.
        assertEquals(listOf(getScreenWidth(app), 0), listOf(default.minimumWidth, default.minimumHeight))
        assertEquals("no position id/-1", events[2])

        events.clear()
        // The feed listener maps a no-fill callback to its message and code, and an empty ad list
        // to "no ad" with code 0.
        BaiduNativeAdProvider.BaiduFeedListener(disposableOf {}, app, listener()).onNoAd(3, "no fill")
        assertEquals(listOf("no fill/3"), events)
        events.clear()
        BaiduNativeAdProvider.BaiduFeedListener(disposableOf {}, app, listener()).onNativeLoad(emptyList())
        assertEquals(listOf("no ad/0"), events)

        events.clear()
        // Disposing right after the load call means no listener call at all, only an info log of
        // "disposed" under the provider's tag.
        native.loadNativeAdv(sdk.getAdPosId("read_page"), 1, app, listener()).dispose()
        idle()
        assertEquals(emptyList<Any>(), events)
        assertTrue(ShadowLog.getLogsForTag(BaiduNativeAdProvider.tag).any { it.type == Log.INFO && it.msg == "disposed" })
    }

    @Test
    fun rewardVideoIsShownAndItsEndsReachTheListener() {
        sdk.createRewardVideoAdv().loadRewardVideo(app, sdk.getAdPosId("unlock_read_reward_video")!!, false, videoListener)
        sdk.createRewardVideoAdv().loadRewardVideo(app, "", false, videoListener)
        idle()
        // A valid id plays through loaded, playEnd, complete and close in that order; an empty id
        // gives only AdvError with code 0.
        assertEquals(listOf("loaded", "playEnd", "complete", "close", AdvError(0, "no position id")), events)

        events.clear()
        val sdkListener: RewardVideoAd.RewardVideoAdListener =
            sdkListener("BaiduRewardVideoProvider\$BaiduRewardListener", videoListener, { null })
        // A skip is reported as playEnd, and a failed download as AdvError with code 1.
        sdkListener.onAdSkip(0.5f)
        sdkListener.onVideoDownloadFailed()
        assertEquals(listOf("playEnd", AdvError(1, "download failed")), events)
    }

    @Test
    fun splashShowsInTheContainerAndEveryEndCloses() {
        val container = FrameLayout(app)
        val handle = sdk.createSplashAdv().loadSplash(sdk.getAdPosId("splash_page")!!, container, splashListener)
        idle()
        // The splash view is the container's first child, and clicking it yields click.
        container.getChildAt(0).performClick()
        sdk.createSplashAdv().loadSplash("", FrameLayout(app), splashListener)
        idle()
        // Both splashes together yield exactly show, click and close, in that order.
        assertEquals(listOf("show", "click", "close"), events)
        handle.destroy()
        // destroy removes the splash view from its container.
        assertEquals(0, container.childCount)

        events.clear()
        val sdkListener: SplashInteractionListener = sdkListener("BaiduSplashProvider\$BaiduSplashListener", splashListener)
        // Dismissal and a closed landing page each map to close.
        sdkListener.onAdDismissed()
        sdkListener.onLpClosed()
        assertEquals(listOf("close", "close"), events)
    }
}
