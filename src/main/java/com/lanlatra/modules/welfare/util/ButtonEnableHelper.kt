/*
 * Recomputes one button's enabled flag after any change to any of the bound fields.
 */
package com.lanlatra.modules.welfare.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Keeps a button enabled only while every one of its fields holds text. */
class ButtonEnableHelper {
    fun bind(button: View, vararg fields: TextView) {
        // Only a zero-length field disables the button, and spaces count as text.
        val update = { button.isEnabled = fields.all { it.text.isNotEmpty() } }
        fields.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = update()
            })
        }
        // Applies the rule once at bind time so the starting text counts; with no fields, all() is
        // true and the button is enabled.
        update()
    }
}
