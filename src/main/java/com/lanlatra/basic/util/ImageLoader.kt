package com.lanlatra.basic.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanlatra.basic.glide.GlideRequest

object ImageLoader {
    /** Loads the drawable [resId] into [view], through the request options that [options] adds. */
    fun load(view: ImageView, resId: Int, options: (GlideRequest<Drawable>) -> GlideRequest<Drawable>) {
        val request = GlideRequest(Glide.get(view.context), Glide.with(view), Drawable::class.java, view.context)
        options(request.load(resId) as GlideRequest<Drawable>).into(view)
    }
}
