package com.lanlatra.novel.feature.login.helper

import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.repository.api.ApiClient

/** The server's answer to a login. */
class LoginResult {
    var success = false
    var phone: String? = null
}

fun loginWithPhoneNum(phone: String) = login(mapOf("phone" to phone))

/** Logs in with the server; on success the user is logged in and the "login" event is posted. */
fun login(credentials: Map<String, String>) {
    ApiClient.post("/login", credentials, LoginResult::class.java) {
        if (it != null && it.success) {
            User.phone = it.phone
            RxBus.get().post("login", "")
        }
    }
}
