/*
 * Loads a reward video and shows it as soon as it has loaded, turning SDK callbacks into
 * RewardVideoAdv.Listener calls. The listener reaches the ad through a lambda because the ad
 * object does not exist yet when the listener is built.
 */
package app.ads.baidu

import android.content.Context
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.lanlatra.common.util.Destroyable

class BaiduRewardVideoProvider(sdk: AdvSdk) : RewardVideoAdv(sdk) {

    override fun loadRewardVideo(
        activity: Context,
        posId: String,
        auth: Boolean,
        adListener: RewardVideoAdv.Listener
    ): Destroyable? {
        var ad: RewardVideoAd? = null
        // The lambda reads ad only when it is called. By the time onAdLoaded fires, the assignment
        // has finished, so getAd returns this instance.
        ad = RewardVideoAd(activity, posId,
            BaiduRewardListener(adListener) { ad }, true
        )
        ad?.load()
        return null
    }

    private class BaiduRewardListener(
        private val listener: RewardVideoAdv.Listener,
        private val getAd: () -> RewardVideoAd?
    ) : RewardVideoAd.RewardVideoAdListener {
        /**
         * A full playback reports both the play end and completion. A skip, through onAdSkip,
         * reports only onPlayEnd.
         */
        override fun playCompletion() {
            listener.onPlayEnd()
            listener.onVideoComplete()
        }

        override fun onAdShow() {
        }

        override fun onAdClose(close: Float) {
            listener.onAdClose()
        }

        override fun onVideoDownloadSuccess() {
        }

        override fun onVideoDownloadFailed() {
            // A video download failure uses code 1, while an SDK load failure below uses code 0.
            listener.onError(AdvError(1,
                "download failed"
            ))
        }

        override fun onAdFailed(reason: String?) {
            listener.onError(AdvError(0, reason))
        }

        override fun onAdLoaded() {
            listener.onAdLoaded()
            getAd()?.show()
        }

        override fun onAdSkip(close: Float) {
            listener.onPlayEnd()
        }

        override fun onAdClick() {
        }
    }
}
