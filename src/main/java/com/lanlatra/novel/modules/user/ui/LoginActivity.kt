package com.lanlatra.novel.modules.user.ui

import android.content.Context
import com.lanlatra.basic.app.BaseActivity
import com.lanlatra.novel.feature.login.helper.login
import com.lanlatra.novel.modules.user.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/** The base of the login screens; its controller runs the carrier's one-key login when the screen starts. */
open class LoginActivity : BaseActivity() {
    private val controller by lazy { LoginController(this) }

    /** Runs the carrier login and hands its answer, or null when it failed, to the listener. */
    class LoginController(private val context: Context) {
        private var listener: ((String?) -> Unit)? = null

        fun setOnAuthResultListener(listener: (String?) -> Unit) {
            this.listener = listener
        }

        fun start() {
            PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
                override fun onTokenSuccess(ret: String) {
                    listener?.invoke(ret)
                }

                override fun onTokenFailed(ret: String) {
                    listener?.invoke(null)
                }
            }).getLoginToken(context, 5000)
        }

        fun login(token: String) = login(mapOf("token" to token))
    }

    fun getLoginController() = controller

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() = initViews()

    override fun onStart() {
        super.onStart()
        controller.start()
    }

    open fun getPageName(): String? = null

    open fun initViews() {}
}
