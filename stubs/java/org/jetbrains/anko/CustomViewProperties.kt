/* Replacement of the one Anko view property the app uses (Anko is not served): the top padding. */
package org.jetbrains.anko

import android.view.View

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)
