/*
 * Declares what an ad SDK must provide: AdvSdk holds an app id and a table of position ids by slot
 * name, and creates native, reward video and splash ad providers, each of which keeps the sdk that
 * made it. A caller gets a provider from the sdk, looks up a position id with getAdPosId, and
 * passes it with a listener to the provider's load call; results come back through the listener.
 * Apart from banner loads, each load returns a handle the caller keeps to release the ad, which
 * may be null for reward video.
 */
package app.ads.baidu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanlatra.common.util.Destroyable
import com.lanlatra.common.util.SimpleDisposable
import com.lanlatra.common.util.getScreenWidth

/** An ad SDK: its app id, its position ids by slot name, and its ad providers. */
abstract class AdvSdk {
    /**
     * A key may map to null, so getAdPosId returns null both for an unknown key and for one stored
     * as null.
     */
    private val adPosIds = HashMap<String, String?>()

    abstract val appId: String

    abstract fun initSdk()

    abstract fun initPosIds()

    /**
     * Putting the same key again replaces the earlier id.
     */
    fun putAdPosId(key: String, id: String?) {
        adPosIds[key] = id
    }

    fun getAdPosId(key: String): String? = adPosIds[key]

    abstract fun createNativeAdv(): NativeAdv

    abstract fun createRewardVideoAdv(): RewardVideoAdv

    abstract fun createSplashAdv(): SplashAdv
}

data class AdvError(val code: Int, val message: String?)

class AdSize(val width: Float, val height: Float)

abstract class NativeAdv(val sdk: AdvSdk) {
    interface LoadListener {
        fun onSuccess(view: View, data: Any?, width: Float, height: Float)
        fun onFail(message: String?, code: Int)

        /** The size the ad is wanted in, or null for the default. */
        fun getAdSize(): AdSize? = null
    }

    abstract fun loadBannerAdv(posId: String?, loadCount: Int, context: Context?, loadListener: LoadListener?)

    /**
     * The returned disposable is the caller's handle on this one load.
     */
    abstract fun loadNativeAdv(posId: String?, loadCount: Int, activity: Context, loadListener: LoadListener?): SimpleDisposable

    fun getAdSize(listener: LoadListener): AdSize? = listener.getAdSize()

    /**
     * The context is never null here, so this is the width of the context's own display metrics,
     * in pixels, as a float.
     */
    fun getDefaultAdWidth(context: Context): Float = getScreenWidth(context).toFloat()
}

abstract class RewardVideoAdv(val sdk: AdvSdk) {
    interface Listener {
        fun onPlayEnd()
        fun onVideoComplete()
        fun onAdClose()
        fun onError(error: AdvError)
        fun onAdLoaded()
    }

    abstract fun loadRewardVideo(activity: Context, posId: String, auth: Boolean, adListener: Listener): Destroyable?
}

abstract class SplashAdv(val sdk: AdvSdk) {
    interface Listener {
        fun onShow()
        fun onClose()
        fun onClick()
    }

    abstract fun loadSplash(posId: String, containerView: ViewGroup, adListener: Listener): Destroyable
}
