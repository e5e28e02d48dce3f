/*
 * Declares the welfare screen's presenter and view contracts. Every view callback has an empty
 * default body, so a view overrides only the ones it uses. The implementation posts the code to
 * /invite and shows the reply's message as a toast through the application rather than through the
 * view.
 */
package com.lanlatra.modules.welfare.mvp

import com.lanlatra.basic.app.App
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.util.showToast
import com.lanlatra.modules.welfare.bean.SignInResult
import com.lanlatra.modules.welfare.bean.WelfareConfig
import com.lanlatra.repository.api.ApiClient
import com.lanlatra.repository.bean.ApiResult

interface WelfarePresenter {
    /** Sends an invite code as typed; the server's message reaches the user as a toast. */
    fun submitIntroCode(code: String)
}

interface WelfareView {
    fun onWelfareConfig(welfareConfig: WelfareConfig?) {}

    fun onTaskResult(task: Int, success: Boolean, signInDay: Int?, diffTime: Int, isClick: Boolean) {}

    fun onSignIn(signInResult: SignInResult?) {}
}

class WelfarePresenterImpl : BasePresenter<WelfareView>(), WelfarePresenter {
    override fun submitIntroCode(code: String) {
        // A failed request, or a reply without msg, shows nothing.
        ApiClient.post("/invite", mapOf("code" to code), ApiResult::class.java) { result ->
            result?.msg?.let { App.getInstance().showToast(it) }
        }
    }
}
