package com.lanlatra.basic.bean

/** The user logged in on this device, known by phone number. */
object User {
    var phone: String? = null

    @JvmStatic
    fun isLoggedIn(): Boolean = phone != null
}
