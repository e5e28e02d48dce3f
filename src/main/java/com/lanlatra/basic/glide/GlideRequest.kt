/*
 * Extends Glide's RequestBuilder and narrows the return type of transform and transition to
 * GlideRequest, so a chain of these options keeps the GlideRequest type.
 */
package com.lanlatra.basic.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Transformation

/** A Glide request whose options keep its own type, so that they can be chained. */
@Suppress("UNCHECKED_CAST")
class GlideRequest<T : Any>(glide: Glide, manager: RequestManager, type: Class<T>, context: Context) :
    RequestBuilder<T>(glide, manager, type, context) {

    /**
     * Only transform and transition are narrowed; every other option still returns the base type.
     */
    override fun transform(vararg transformations: Transformation<Bitmap>): GlideRequest<T> =
        super.transform(*transformations) as GlideRequest<T>

    override fun transition(options: TransitionOptions<*, in T>): GlideRequest<T> =
        super.transition(options) as GlideRequest<T>
}
