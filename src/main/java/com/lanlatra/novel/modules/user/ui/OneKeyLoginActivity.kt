/*
 * Runs one-tap phone login on top of LoginActivity. The main login layout is hidden, and the login
 * controller's auth result either logs in by phone number or falls back to the login dialog. The
 * activity listens on RxBus for login and logout events and finishes once the user is logged in,
 * dismissing any dialog it opened. loginWithToken hands a token to the controller or, when there
 * is none, shows the dialog.
 */
package com.lanlatra.novel.modules.user.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.registerWithLifecycle
import com.lanlatra.basic.mvp.CreatePresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.common.web.WebURL
import com.lanlatra.common.web.addChannelParams
import com.lanlatra.common.web.formatUrl
import com.lanlatra.novel.feature.login.helper.dialog.LoginDialog
import com.lanlatra.novel.feature.login.helper.loginWithPhoneNum
import com.lanlatra.novel.feature.login.presenter.LoginPresenter
import com.lanlatra.novel.modules.user.R
import com.lanlatra.novel.sharebean.ChannelInfo
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * @desc 一键登陆
 **/
@CreatePresenter(LoginPresenter::class)
class OneKeyLoginActivity : LoginActivity() {

    companion object {
        /**
         * Runs once, when the class is first loaded and before any instance exists.
         */
        init {
            // 注册协议地址拼接渠道信息
            formatUrl(addChannelParams(WebURL.URL_REGISTER_AGREEMENT, ChannelInfo.getInstance()))
        }
    }

    /**
     * 获取token结果回调
     */
    var tokenListener: TokenResultListener? = null

    /**
     * 验证、获取登录Token的监听器
     */
    var authListener: TokenResultListener? = null

    /**
     * 验证、获取登录Token的工具类
     */
    var authHelper: PhoneNumberAuthHelper? = null

    var loginDialog: LoginDialog? = null

    var pendingData: String? = null

    var canLogin = true

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested on every version except Android 8.0 (API 26). Any throw from the
        // request is swallowed, so creation carries on.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Throwable) {
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val mainLoginLayout = findViewById<View>(R.id.fl_login_main)
        mainLoginLayout.visibility = View.GONE
        getLoginController().setOnAuthResultListener {
            // The auth result must have at least six characters, because substring(6) throws on a
            // shorter string. A null result shows the dialog first and then finishes this
            // activity.
            if (it != null) {
                // 截掉前 6 个字符
                loginWithPhoneNum(it.substring(6))
            } else {
                showLoginDialog()
                finish()
            }
        }
        // Subscribes this activity, so onLoginStatusChange receives the login and logout tags.
        RxBus.get().registerWithLifecycle(this)
        PresenterProviders.of(this)
    }

    @Subscribe(tags = [Tag("login"), Tag("logout")])
    fun onLoginStatusChange(@Suppress("UNUSED_PARAMETER") data: String) {
        // Both login and logout events arrive here. Only a logged-in state closes the dialog and
        // the screen, so a logout leaves both open.
        if (User.isLoggedIn()) {
            loginDialog?.dismiss()
            finish()
        }
    }

    fun loginWithToken(token: String?) {
        if (token != null) {
            getLoginController().login(token)
        } else {
            showLoginDialog()
        }
    }

    fun showLoginDialog() {
        // The dialog is kept so that onLoginStatusChange can dismiss it. A second call replaces
        // the reference, so only the latest dialog is dismissed there.
        loginDialog = LoginDialog.show(this)
    }

    override fun getPageName(): String? = "OneKeyLoginActivity"

    override fun initViews() {
    }
}
