/*
 * A RecyclerView holder that finds child views of its item by id, cast to the type the caller asks
 * for.
 */
package com.lanlatra.common.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
}
