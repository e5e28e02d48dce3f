package host

import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.data.DataStore
import com.lanlatra.novel.sharebean.UserIndex
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * The host's part of the app's start under Robolectric: it starts the server replacement, and seeds
 * ARouter's route cache as a device's scan of the dex would, since Robolectric has no dex to scan.
 * What lives in static memory is cleared, as a new process would have it.
 */
class HostApp : App() {
    override fun onCreate() {
        BackendServer.start()
        DataStore.set(UserIndex::class.java, null)
        User.phone = null
        PhoneNumberAuthHelper.setAnswer(null)
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", setOf(
                "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"))
            .commit()
        super.onCreate()
    }
}
