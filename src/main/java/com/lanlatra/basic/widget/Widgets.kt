/*
 * Declares open subclasses of AppCompat image and text views, FrameLayout and RecyclerView that
 * add nothing of their own. Being open, they can be extended. Only SimpleTextView and
 * BaseRecyclerView get JvmOverloads forms that take only a context.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

open class NiceImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatImageView(context, attrs, defStyleAttr)

open class ScaleFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

open class SimpleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

open class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
