/*
 * Lists withdrawal records in a RecyclerView, with one footer row after them once there is at
 * least one record. The owner fills the rows through setData and registers a callback with
 * setOnLoadMoreListener. After each request it reports the outcome through the helper's
 * loadMoreComplete, loadMoreEnd or loadMoreFail, and each report rebinds the footer. Binding the
 * footer is what asks for the next page, and tapping a failed footer retries.
 */
package com.lanlatra.modules.welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.common.util.ViewHolder
import com.lanlatra.modules.welfare.bean.WithdrawalDetailsBean
import com.lanlatra.welfare.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The withdrawal rows, with a footer that loads more when it shows. */
class WithdrawalDetailsAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val rows = ArrayList<WithdrawalDetailsBean.Item>()
    private val loadMoreHelper = LoadMoreHelper()
    private var onLoadMore: (() -> Unit)? = null
    /**
     * Times are formatted in the device's default time zone, to the minute, without seconds.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /** The footer's state: loading more, all loaded, or a failed load that a tap retries. */
    inner class LoadMoreHelper {
        // Starts as LOADING, so the footer asks for a page the first time it binds.
        var state = LOADING
            private set
        private var refreshLayout: SwipeRefreshLayout? = null

        fun bindRefreshLayout(layout: SwipeRefreshLayout) {
            refreshLayout = layout
        }

        fun reset() = setState(LOADING)

        // Sets the same state as reset, so the rebound footer, if still on screen, asks for the
        // following page.
        fun loadMoreComplete() = setState(LOADING)

        fun loadMoreEnd() = setState(END)

        fun loadMoreFail() = setState(FAILED)

        private fun setState(state: Int) {
            this.state = state
            // With no rows there is no footer, whose position is always rows.size, so there is
            // nothing to rebind.
            if (rows.isNotEmpty()) notifyItemChanged(rows.size)
        }

        /** Asks for more unless the list ended, failed or is being refreshed. */
        fun onFooterShown() {
            // With no SwipeRefreshLayout bound, isRefreshing is null and the load goes ahead.
            if (state == LOADING && refreshLayout?.isRefreshing != true) onLoadMore?.invoke()
        }
    }

    fun getLoadMoreHelper() = loadMoreHelper

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun isEmpty() = rows.isEmpty()

    /**
     * Replaces all rows rather than appending, so the owner passes the whole list gathered so far.
     */
    @Suppress("NotifyDataSetChanged")
    fun setData(data: List<WithdrawalDetailsBean.Item>) {
        rows.clear()
        rows.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * For example, three rows give four items, and the fourth is the footer at position 3.
     */
    override fun getItemCount() = if (rows.isEmpty()) 0 else rows.size + 1

    override fun getItemViewType(position: Int) = if (position < rows.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == 0) R.layout.item_withdrawal_details else R.layout.item_load_more
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == rows.size) {
            val footer = holder.findViewById<TextView>(R.id.tv_load_more)
            footer.setText(when (loadMoreHelper.state) {
                END -> R.string.load_more_end
                FAILED -> R.string.load_more_failed
                else -> R.string.load_more_loading
            })
            footer.setOnClickListener {
                if (loadMoreHelper.state == FAILED) {
                    loadMoreHelper.reset()
                    onLoadMore?.invoke()
                }
            }
            loadMoreHelper.onFooterShown()
            return
        }
        val row = rows[position]
        holder.findViewById<TextView>(R.id.tv_money).text = row.money
        holder.findViewById<TextView>(R.id.tv_account).text = row.account
        // createtime is in seconds, and multiplying by 1000 gives the milliseconds Date expects,
        // so 60 shows one minute after the epoch.
        holder.findViewById<TextView>(R.id.tv_time).text = timeFormat.format(Date(row.createtime * 1000))
        holder.findViewById<TextView>(R.id.tv_state).text = row.state
    }

    companion object {
        const val LOADING = 0
        const val END = 1
        const val FAILED = 2
    }
}
