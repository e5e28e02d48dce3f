/*
 * Shows a splash ad inside a caller's container and reports its life to SplashAdv.Listener.
 * loadSplash loads and shows in one call, then returns a handle whose destroy releases the SDK ad.
 * Dismissal, closing the landing page and failure all end in onClose, so the caller has a single
 * exit signal.
 */
package app.ads.baidu

import android.util.Log
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.lanlatra.common.util.Destroyable

/**
 * @desc 百度开屏
 */
class BaiduSplashProvider(sdk: AdvSdk) : SplashAdv(sdk) {

    override fun loadSplash(
        posId: String,
        containerView: ViewGroup,
        adListener: SplashAdv.Listener
    ): Destroyable {
        val adSplashAdImpl = SplashAd(containerView.context, posId, BaiduSplashListener(adListener))
        adSplashAdImpl.loadAndShow(containerView)
        return BaiduSplashHandle(adSplashAdImpl)
    }

    private class BaiduSplashListener(
        private val listener: SplashAdv.Listener
    ) : SplashInteractionListener {

        override fun onAdPresent() {
            listener.onShow()
        }

        override fun onLpClosed() {
            listener.onClose()
        }

        override fun onAdDismissed() {
            listener.onClose()
        }

        override fun onADLoaded() {
        }

        /**
         * A failure is only logged and is then treated as a close, so the caller moves on as it
         * would after a dismissal.
         */
        override fun onAdFailed(reason: String?) {
            Log.i("BaiduSplashAdvImpl", "adFailed:$reason")
            listener.onClose()
        }

        override fun onAdClick() {
            listener.onClick()
        }
    }


    private class BaiduSplashHandle(private val ad: SplashAd) : Destroyable {
        override fun destroy() {
            ad.destroy()
        }
    }
}
