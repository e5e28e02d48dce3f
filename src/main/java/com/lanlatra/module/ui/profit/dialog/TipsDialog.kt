/*
 * A dialog on the dialog_tips layout with a title, a content text and one confirm button.
 */
package com.lanlatra.module.ui.profit.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.binding.bindView
import com.lanlatra.welfare.R

/** A dialog of a title, a text (set with setTitle) and one confirm button. */
class TipsDialog(context: Context) : Dialog(context) {
    /**
     * Bound lazily, so each view is found only on first use, after init has set the layout.
     */
    private val tvTitle: TextView by bindView(R.id.tv_title)
    private val tvContent: TextView by bindView(R.id.tv_content)
    private val tvConfirm: TextView by bindView(R.id.tv_confirm)

    init {
        setContentView(R.layout.dialog_tips)
    }

    fun setTitleText(text: CharSequence) {
        tvTitle.text = text
    }

    fun setConfirmText(text: CharSequence) {
        tvConfirm.text = text
    }

    /**
     * Overridden so that the text goes into the content view, and the dialog's own title is not
     * used.
     */
    override fun setTitle(title: CharSequence?) {
        tvContent.text = title
    }

    /**
     * Nothing here dismisses the dialog; the listener alone decides what a click on confirm does.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        tvConfirm.setOnClickListener(listener)
    }
}
