/*
 * Wraps any non-null background with the context's wrapDrawable before passing it to the scaling
 * frame layout; null is passed through unchanged so the background can still be cleared.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.lanlatra.basic.widget.ScaleFrameLayout
import com.lanlatra.common.util.wrapDrawable

/**
 * @desc 我的中心按钮区
 **/
class IndexMeCenterMenuLayout(context: Context, attrs: AttributeSet?) : ScaleFrameLayout(context, attrs) {

    override fun setBackground(background: Drawable?) {
        if (background == null) {
            super.setBackground(background)
        } else {
            super.setBackground(context.wrapDrawable(background))
        }
    }
}
