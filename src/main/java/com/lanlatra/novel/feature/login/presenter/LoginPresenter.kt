package com.lanlatra.novel.feature.login.presenter

import com.lanlatra.basic.mvp.BasePresenter

/** The presenter of the login screens. */
class LoginPresenter : BasePresenter<Any>()
