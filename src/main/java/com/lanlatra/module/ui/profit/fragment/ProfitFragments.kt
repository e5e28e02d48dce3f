/*
 * Shows a paged list of profit records from /profit/<type>, with the subclasses fixing the type as
 * gold or cash. onViewCreated sets up the list and asks for page 1. Binding the last row asks for
 * the next page, so scrolling to the end pages through until last_page. New rows are appended and
 * announced as inserted items, and a loading flag keeps to one request at a time.
 */
package com.lanlatra.module.ui.profit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.bindView
import com.lanlatra.common.fragment.BaseFragment
import com.lanlatra.common.util.ViewHolder
import com.lanlatra.modules.welfare.bean.GoldListBean
import com.lanlatra.repository.api.ApiClient
import com.lanlatra.welfare.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The list of the user's gold or cash records, a page from the server at a time. */
abstract class ProfitRecordFragment(private val type: String) : BaseFragment() {
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val rows = ArrayList<GoldListBean.DataBean>()
    /**
     * page is the last page loaded, 0 before any; lastPage starts at 1 so the first request is
     * allowed.
     */
    private var page = 0
    private var lastPage = 1
    private var loading = false

    override fun getLayoutId() = R.layout.fragment_profit_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = RecordAdapter()
        loadNextPage()
    }

    /** Loads the page after the last one loaded, while there is one. */
    private fun loadNextPage() {
        // Example: after page 3 of 3 has loaded, page 3 >= lastPage 3, so no more requests are
        // made.
        if (loading || page >= lastPage) return
        loading = true
        // loading is cleared in the callback whether or not data came back, so a failed page can
        // be asked for again on a later bind.
        ApiClient.get("/profit/$type?page=${page + 1}&size=20", GoldListBean::class.java) { bean ->
            loading = false
            if (bean != null) {
                // The server's page numbers replace the local ones rather than being counted up
                // locally.
                page = bean.current_page
                lastPage = bean.last_page
                // start is the old size, so only the new rows are announced; an empty page
                // announces a count of 0.
                val start = rows.size
                rows.addAll(bean.data.orEmpty())
                recyclerView.adapter?.notifyItemRangeInserted(start, rows.size - start)
            }
        }
    }

    private inner class RecordAdapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Formats times as year-month-day hour:minute in the device's default time zone.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profit_record, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val row = rows[position]
            holder.findViewById<TextView>(R.id.tv_memo).text = row.memo
            // createtime is taken as seconds and turned into milliseconds; for example, 1700
            // becomes 1 700 000 ms.
            holder.findViewById<TextView>(R.id.tv_time).text = timeFormat.format(Date(row.createtime * 1000))
            holder.findViewById<TextView>(R.id.tv_score).text = row.scoreText
            // Binding the last row starts the next load; the guards in loadNextPage stop repeated
            // or extra requests.
            if (position == rows.size - 1) loadNextPage()
        }
    }
}

class GoldProfitFragment : ProfitRecordFragment("gold")

class CashProfitFragment : ProfitRecordFragment("cash")
