/*
 * Adapts the ad SDK's banner and feed ads to the app's NativeAdv contract. loadBannerAdv builds an
 * AdView sized from the screen width and passes it to the listener at once. After that,
 * BaiduBannerListener reports only failures. loadNativeAdv requests one feed ad sized from the
 * listener and returns a disposable. BaiduFeedListener checks that disposable before each result
 * it forwards, so a caller that has disposed gets no further onSuccess or onFail.
 */
package app.ads.baidu

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.AdView
import com.baidu.mobads.sdk.api.AdViewListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.FeedNativeView
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.lanlatra.common.util.SimpleDisposable
import com.lanlatra.common.util.disposableOf
import com.lanlatra.common.util.getScreenWidth
import com.lanlatra.common.util.safeGet
import org.json.JSONObject

/**
 * @desc BaiduNativeAdProvider
 */
class BaiduNativeAdProvider(sdk: AdvSdk) : NativeAdv(sdk) {

    companion object {
        /**
         * Log tag; DisposeLogger is its only user in this file.
         */
        val tag = "BaiduNativeAdvImpl"
    }

    override fun loadBannerAdv(
        posId: String?,
        loadCount: Int,
        context: Context?,
        loadListener: NativeAdv.LoadListener?
    ) {
        // The view goes to the listener before any ad has loaded. A later failure comes through
        // BaiduBannerListener.onAdFailed, so the listener can see onSuccess followed by onFail for
        // the same request.
        val adView = AdView(context, posId)
        adView.setListener(BaiduBannerListener(loadListener))
        // It is full width and 15% of the screen width tall: 1080 px wide gives 162 px.
        adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getScreenWidth(context) * 0.15f).toInt())
        loadListener?.onSuccess(adView, null, 0f, 0f)
    }

    override fun loadNativeAdv(posId: String?, loadCount: Int, activity: Context, loadListener: NativeAdv.LoadListener?): SimpleDisposable {
        // DisposeLogger runs when the returned handle is disposed. The same handle goes to
        // BaiduFeedListener so that SDK callbacks arriving after disposal are dropped.
        val disposable = disposableOf(DisposeLogger)

        val manager = BaiduNativeManager(activity, posId)
        // Without a listener there is no size to ask for, so both dimensions fall back in the
        // request below.
        val adSize = if (loadListener != null) getAdSize(loadListener) else null

        // The width falls back to getDefaultAdWidth and the height to 0 when no size is known.
        // Fractions are cut off, so a size of 320.7 by 180.2 is sent as 320 and 180.
        manager.loadFeedAd(
            RequestParameters.Builder()
                .setWidth((adSize?.width ?: getDefaultAdWidth(activity)).toInt())
                .setHeight((adSize?.height ?: 0f).toInt())
                .build(), BaiduFeedListener(disposable, activity, loadListener)
        )
        return disposable
    }

    /**
     * Readiness is not forwarded because loadBannerAdv has already reported success; only a
     * failure reaches the listener.
     */
    class BaiduBannerListener(private val listener: NativeAdv.LoadListener?) : AdViewListener {
        override fun onAdReady(adView: AdView) {
        }

        override fun onAdSwitch() {

        }

        override fun onAdShow(info: JSONObject) {
        }

        override fun onAdClick(info: JSONObject) {
        }

        override fun onAdFailed(reason: String) {
            // The SDK gives only a text reason here, so the code passed on is always 0.
            listener?.onFail(reason, 0)
        }

        override fun onAdClose(info: JSONObject) {
        }
    }

    /**
     * Each result callback returns early once the disposable is disposed, so nothing reaches
     * loadListener after the caller has cancelled.
     */
    class BaiduFeedListener(
        private val disposable: SimpleDisposable,
        private val context: Context,
        private val loadListener: NativeAdv.LoadListener?
    ) : BaiduNativeManager.FeedAdListener {
        override fun onLpClosed() {
        }

        override fun onNativeFail(reason: Int, message: String?) {
            if (disposable.isDisposed()) {
                return
            }
            loadListener?.onFail(message, reason)
        }

        override fun onNativeLoad(nativeResponse: List<NativeResponse>?) {
            if (disposable.isDisposed()) {
                return
            }
            // Only the first response is used. It must be an XAdNativeResponse for FeedNativeView;
            // without one the load fails, with no code from the SDK (0).
            val adData = safeGet(nativeResponse, 0) as? XAdNativeResponse
            if (adData == null) {
                loadListener?.onFail("no ad", 0)
                return
            }
            // The view is built with the context that loadNativeAdv received and filled with the
            // first response before it is handed on.
            val feedNativeView = FeedNativeView(context)
            feedNativeView.setAdData(adData)
            loadListener?.onSuccess(feedNativeView, null, 0f, 0f)
        }

        override fun onNoAd(reason: Int, message: String?) {
            if (disposable.isDisposed()) {
                return
            }
            // An empty fill takes the same path as onNativeFail, passing on the SDK's message and
            // code as a failure.
            loadListener?.onFail(message, reason)
        }

        override fun onVideoDownloadSuccess() {
        }

        override fun onVideoDownloadFailed() {
        }
    }

    object DisposeLogger : Runnable {
        override fun run() {
            Log.i(tag, "disposed")
        }
    }
}
