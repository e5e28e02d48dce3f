/*
 * A dialog of a title and three text buttons on the dialog_confirm layout. The layout is set in
 * init, and the views are looked up lazily from it on first use. A button is shown only once its
 * setter gives it text, and only the positive and negative buttons take click listeners.
 */
package com.app.basic.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.binding.bindView
import com.app.welfare.R

/** A question with positive, negative and neutral buttons; a button without text is hidden. */
class ConfirmDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /**
     * Resolved on first access, which works only after init has set the content view.
     */
    private val tvTitle: TextView by bindView(R.id.tv_title)
    private val tvPositive: TextView by bindView(R.id.tv_positive)
    private val tvNegative: TextView by bindView(R.id.tv_negative)
    private val tvNeutral: TextView by bindView(R.id.tv_neutral)

    init {
        setContentView(R.layout.dialog_confirm)
    }

    /**
     * Writes into the layout's title view instead of the dialog's own title.
     */
    override fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setPositiveText(text: CharSequence) = showButton(tvPositive, text)

    fun setNegativeText(text: CharSequence) = showButton(tvNegative, text)

    fun setNeutralText(text: CharSequence) = showButton(tvNeutral, text)

    fun setOnPositiveListener(listener: View.OnClickListener) = tvPositive.setOnClickListener(listener)

    fun setOnNegativeListener(listener: View.OnClickListener) = tvNegative.setOnClickListener(listener)

    /**
     * Nothing in this class hides a button again once it is shown.
     */
    private fun showButton(button: TextView, text: CharSequence) {
        button.text = text
        button.visibility = View.VISIBLE
    }
}
