/*
 * Replaces normal measuring with a size taken from the screen width, ignoring the incoming measure
 * specs. The parent's horizontal padding and this view's own margins are subtracted. In the layout
 * editor, the standard measure runs instead.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.lanlatra.basic.widget.NiceImageView
import com.lanlatra.common.util.getScreenWidth

/**
 * 宽为可用宽度的四分之一
 * 高度为宽度的4/3
 * */
class BookStoreFinalImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
        , defStyleAttr: Int = 0
) : NiceImageView(context, attrs, defStyleAttr) {

    private val widthRatio = 0.25f

    private val heightRatio = 1.3333f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // The parent must be a ViewGroup and the layout params must be MarginLayoutParams;
        // otherwise the casts throw ClassCastException.
        val parent = parent as ViewGroup
        // 获取可用宽度
        val availableWidth = getScreenWidth(context) - parent.paddingLeft - parent.paddingRight

        // Example: a 1080 px screen with 20 px of padding on each side leaves 1040 px. A quarter
        // of that is 260, and margins of 10 + 10 leave 240 px wide. The height is then (240 *
        // 1.3333).toInt() = 319.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // 可分配的总宽度 - 自身的外边距
        val width = (availableWidth * widthRatio).toInt() -
                (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin)
        // 测量结束
        setMeasuredDimension(width, (width * heightRatio).toInt())
    }
}
