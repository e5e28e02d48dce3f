/*
 * Wraps a view so that an empty or an error state can be shown in its place.
 * createDefaultStatusLayout takes the view out of its parent and puts the layout at the same index
 * with the same layout params. It then adds the view as child 0, followed by the empty and error
 * views. show makes one of the three visible and hides the other two.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatra.welfare.R

/** Shows its content, or in its place an empty or an error state with a retry button. */
class StatusLayout(context: Context) : FrameLayout(context) {
    /**
     * The content is whatever sits at index 0, so it must be added before the empty and error
     * views.
     */
    private val content: View get() = getChildAt(0)
    /**
     * Inflated at construction but not attached; the factory adds these views.
     */
    private val empty = LayoutInflater.from(context).inflate(R.layout.layout_status_empty, this, false)
    private val error = LayoutInflater.from(context).inflate(R.layout.layout_status_error, this, false)

    fun showContent() = show(content)

    fun showEmpty() = show(empty)

    fun showError() = show(error)

    fun setRetryOnClickListener(listener: OnClickListener) {
        error.findViewById<View>(R.id.tv_retry).setOnClickListener(listener)
    }

    private fun show(view: View) {
        // Compares by identity, so only the chosen view stays visible and the other two become
        // GONE.
        for (child in listOf(content, empty, error)) child.visibility = if (child === view) VISIBLE else GONE
    }

    companion object {
        /** Puts a status layout in [view]'s place, with [view] as its content. */
        @JvmStatic
        fun createDefaultStatusLayout(view: View): StatusLayout {
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            val layout = StatusLayout(view.context)
            // The view is removed first, because a view can have only one parent.
            parent.removeViewAt(index)
            parent.addView(layout, index, view.layoutParams)
            layout.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layout.addView(layout.empty)
            layout.addView(layout.error)
            layout.showContent()
            return layout
        }
    }
}
