/*
 * Reads config.json from the assets once, on the first getInstance call, and returns that same
 * instance afterwards; keys the file leaves out keep the defaults declared here. Ad position ids
 * sit in PosIds, one nullable field per slot, and getAdPosId picks one with a selector.
 */
package com.lanlatra.repository.bean

import com.google.gson.Gson
import com.lanlatra.basic.app.App

/** The app's settings, read from the asset config.json. */
class AppConfig {
    var serverUrl: String = ""
    var channel: String = ""
    var adConfigs: AdConfigs = AdConfigs()

    class AdConfigs {
        var bqtAdAppid: String = ""
        var posIds: PosIds = PosIds()
    }

    class PosIds {
        var indexBookshelf: String? = null
        var readPage: String? = null
        var readPage2: String? = null
        var readBottom: String? = null
        var splashPage: String? = null
        var backToFrontSplashPage: String? = null
        var bookDetail: String? = null
        var unlockReadRewardVideo: String? = null
        var readingPageWatchingVideoUnlockSection: String? = null
        var downloadRewardVideo: String? = null
        var readEndTop: String? = null
        var readEndSaw: String? = null
        var listenRewardVideo: String? = null
        var watchVideoFreeTime: String? = null
    }

    /**
     * For example, getAdPosId { it.readPage } gives the readPage id, or null when the file has
     * none.
     */
    fun getAdPosId(slot: (PosIds) -> String?): String? = slot(adConfigs.posIds)

    companion object {
        private val config by lazy {
            // A file that fails to open or parse throws here, and the !! turns a null parse result
            // into an exception too.
            App.getInstance().assets.open("config.json").reader().use { Gson().fromJson(it, AppConfig::class.java)!! }
        }

        @JvmStatic
        fun getInstance(): AppConfig = config
    }
}
