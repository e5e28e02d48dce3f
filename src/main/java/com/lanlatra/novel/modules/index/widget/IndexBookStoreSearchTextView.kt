/*
 * Stops a text view's width from changing by small amounts. After each normal measure, the view
 * keeps the last accepted width unless the new width differs from it by more than 5 dp.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import com.lanlatra.common.util.dp2px
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.absoluteValue

class IndexBookStoreSearchTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var lastWidth = 0

    private val threshold = dp2px(5f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val difference = (this.measuredWidth - lastWidth).absoluteValue
        // Example: with a 15 px threshold and a last width of 300, a new width of 310 stays at
        // 300, while 320 is accepted and stored. lastWidth starts at 0, so a first width at or
        // below the threshold measures as 0.
        if (difference > threshold) {
            lastWidth = this.measuredWidth
        } else {
            // less than threshold
            super.setMeasuredDimension(lastWidth, measuredHeight)
        }
    }
}
