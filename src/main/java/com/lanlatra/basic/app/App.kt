/*
 * Starts the app. On create it stores itself as the static instance, initialises ARouter and
 * registers the welfare and web browser activity routes by hand. It then creates and initialises
 * the ad SDK and starts loading the user index. Other code reaches the app through getInstance and
 * the SDK through adSdk, and both throw until onCreate has run.
 */
package com.lanlatra.basic.app

import android.app.Application
import app.ads.baidu.AdvSdk
import app.ads.baidu.BaiduSdk
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.global.loadUserIndex
import com.lanlatra.basic.web.WebBrowserActivity
import com.lanlatra.modules.welfare.ui.activity.CashWithdrawalActivity
import com.lanlatra.modules.welfare.ui.activity.IntroShareActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalActivity
import com.lanlatra.modules.welfare.ui.activity.WithdrawalDetailsActivity

/** The app's start: routes, the ad SDK and the user index. */
open class App : Application() {

    /** The one ad SDK instance; its providers are had from it. */
    lateinit var adSdk: AdvSdk
        private set

    override fun onCreate() {
        super.onCreate()
        // Set first, so code that runs during the later steps can already call getInstance.
        instance = this
        ARouter.init(this)
        addRoutes("welfare", "/welfare/my_withdrawal" to WithdrawalActivity::class.java,
            "/welfare/cash_withdrawal" to CashWithdrawalActivity::class.java,
            "/welfare/withdrawal_details" to WithdrawalDetailsActivity::class.java,
            "/welfare/intro_share" to IntroShareActivity::class.java)
        addRoutes("webbrowser", "/webbrowser/main" to WebBrowserActivity::class.java)
        // adSdk is assigned only after initSdk and then initPosIds have both returned.
        adSdk = BaiduSdk().apply {
            initSdk()
            initPosIds()
        }
        loadUserIndex()
    }

    private fun addRoutes(group: String, vararg routes: Pair<String, Class<*>>) {
        // Adds one route group to ARouter; the lambda fills its atlas with every path given.
        ARouter.getInstance().addRouteGroup { atlas ->
            for ((path, type) in routes) {
                // Each path becomes an activity route in the group, with no parameter types,
                // priority -1 and extra Int.MIN_VALUE.
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, type, path, group, null, -1, Int.MIN_VALUE)
            }
        }
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
