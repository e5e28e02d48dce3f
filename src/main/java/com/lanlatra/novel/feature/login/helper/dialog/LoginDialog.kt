/*
 * Inflates dialog_login and sends the phone number typed into et_phone to loginWithPhoneNum when
 * tv_login is clicked. show() creates, displays and returns a dialog.
 */
package com.lanlatra.novel.feature.login.helper.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import app.ui.binding.bindView
import com.lanlatra.novel.feature.login.helper.loginWithPhoneNum
import com.lanlatra.novel.modules.user.R

/** Logs in by the phone number typed into it. */
class LoginDialog(activity: Activity) : Dialog(activity) {
    private val etPhone: EditText by bindView(R.id.et_phone)

    init {
        setContentView(R.layout.dialog_login)
        // The number goes out as typed, with no trimming or check, even when the field is empty.
        findViewById<android.view.View>(R.id.tv_login).setOnClickListener { loginWithPhoneNum(etPhone.text.toString()) }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity) = LoginDialog(activity).also { it.show() }
    }
}
