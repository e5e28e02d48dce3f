/*
 * Connects the ad SDK to the app's AdvSdk base. It reads the app id and the placement ids from
 * AppConfig and initialises the SDK with that id and the app name. It also supplies the native,
 * reward video and splash providers. The AppConfig instance is fetched on the first read of config
 * and reused by appId and initPosIds. initSdk reads appId, so AppConfig must be usable before
 * initSdk runs.
 */
package app.ads.baidu

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.lanlatra.basic.app.App
import com.lanlatra.common.util.getAppName
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.repository.bean.AppConfig

/**
 * @desc 百度
 */
class BaiduSdk : AdvSdk() {

    private val configLazy = lazyInit {
        AppConfig.getInstance()
    }

    val config: AppConfig
        get() = configLazy.value

    /**
     * 百度广告 appId
     */
    override val appId: String
        get() = config.adConfigs.bqtAdAppid

    override fun initSdk() {
        // This local config shadows the property and holds the SDK's own BDAdConfig. Only the app
        // id comes from AppConfig, through appId.
        val config = BDAdConfig.Builder()
            .setAppName(getAppName(App.getInstance()))
            .setAppsid(appId)
            .build(App.getInstance())
        config.init()

        // 百度 SDK 权限设置
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionLocation(true)
        MobadsPermissionSettings.setPermissionStorage(true)
        MobadsPermissionSettings.setPermissionAppList(true)
    }

    override fun initPosIds() {
        // The lazy config is read once here. Each putAdPosId below pairs a fixed placement key
        // with the value that getAdPosId picks from that config.
        val config = this.config

        putAdPosId("index_bookshelf", config.getAdPosId { it.indexBookshelf })
        putAdPosId("read_page", config.getAdPosId { it.readPage })
        putAdPosId("read_page2", config.getAdPosId { it.readPage2 })
        putAdPosId("read_bottom", config.getAdPosId { it.readBottom })
        putAdPosId("splash_page", config.getAdPosId { it.splashPage })
        putAdPosId("back_to_front_splash_page", config.getAdPosId { it.backToFrontSplashPage })
        putAdPosId("book_detail", config.getAdPosId { it.bookDetail })
        putAdPosId("unlock_read_reward_video", config.getAdPosId { it.unlockReadRewardVideo })
        putAdPosId("readingPageWatchingVideoUnlockSection", config.getAdPosId { it.readingPageWatchingVideoUnlockSection })
        putAdPosId("download_reward_video", config.getAdPosId { it.downloadRewardVideo })
        putAdPosId("read_end_top", config.getAdPosId { it.readEndTop })
        putAdPosId("read_end_saw", config.getAdPosId { it.readEndSaw })
        putAdPosId("listen_reward_video", config.getAdPosId { it.listenRewardVideo })
        putAdPosId("watch_video_free_time", config.getAdPosId { it.watchVideoFreeTime })
    }

    /**
     * Each call builds a new provider bound to this SDK instance. The same holds for the two
     * factories below.
     */
    override fun createNativeAdv(): NativeAdv = BaiduNativeAdProvider(this)

    override fun createRewardVideoAdv(): RewardVideoAdv = BaiduRewardVideoProvider(this)

    override fun createSplashAdv(): SplashAdv = BaiduSplashProvider(this)
}
