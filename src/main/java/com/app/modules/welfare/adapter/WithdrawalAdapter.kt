/*
 * Shows a list of amount strings in a RecyclerView, one item_withdrawal_amount row each, and
 * reports taps to one listener. setData replaces the whole list and redraws every row. The
 * listener may be set at any time, because each click reads it when the click happens.
 */
package com.app.modules.welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.welfare.R
import com.lanlatra.common.util.ViewHolder

/** The grid of amounts to withdraw. */
class WithdrawalAdapter : RecyclerView.Adapter<ViewHolder>() {
    fun interface OnAmountClickListener {
        fun onAmountClick(text: String, position: Int)
    }

    private var amounts: List<String> = emptyList()
    private var listener: OnAmountClickListener? = null

    @Suppress("NotifyDataSetChanged")
    fun setData(amounts: List<String>) {
        this.amounts = amounts
        notifyDataSetChanged()
    }

    fun setOnAmountClickListener(listener: OnAmountClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = amounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_withdrawal_amount, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = amounts[position]
        holder.findViewById<TextView>(R.id.tv_amount).text = text
        // The text is captured at bind time, but the position is read at click time, and it is -1
        // (NO_POSITION) once the row is no longer bound.
        holder.itemView.setOnClickListener { listener?.onAmountClick(text, holder.bindingAdapterPosition) }
    }
}
