@file:JvmName("g_2")

package d.h.k.d

import android.content.res.TypedArray

/**
 * The presence check runs first, so an undefined attribute throws IllegalArgumentException instead
 * of returning 0. A defined value that is not a resource still gives 0.
 */
fun TypedArray.getResourceIdOrThrow(index: Int): Int {
    a(index)
    return getResourceId(index, 0)
}

/**
 * Requires the attribute to have a value defined. This does not verify the type of the attribute.
 *
 * @throws IllegalArgumentException if the attribute is not defined
 */
fun TypedArray.a(index: Int) {
    require(hasValue(index)) { "Attribute not defined in set." }
}
