/*
 * Lists withdrawal records with pull-to-refresh and load-more. Every request sends the same first
 * and third arguments (1) and changes only the size, so each load fetches the rows again from the
 * start and replaces the whole adapter contents. requestPage records the mode in refreshing and
 * picks the size; onDataLoaded, the presenter's callback, reads both values to update the status
 * layout, the refresh spinner and the load-more state, and then grows pageSize.
 */
package com.lanlatra.modules.welfare.ui.activity

import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.bindView
import com.lanlatra.basic.app.BaseActivity
import com.lanlatra.basic.mvp.CreatePresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.modules.welfare.adapter.WithdrawalDetailsAdapter
import com.lanlatra.modules.welfare.bean.WithdrawalDetailsBean
import com.lanlatra.modules.welfare.mvp.WithdrawalDetailsContract
import com.lanlatra.modules.welfare.mvp.WithdrawalDetailsPresenter
import com.lanlatra.modules.welfare.mvp.WithdrawalDetailsView
import com.lanlatra.welfare.R

/**
 * 提现明细
 */
@CreatePresenter(WithdrawalDetailsContract::class)
class WithdrawalDetailsActivity : BaseActivity(), WithdrawalDetailsView {

    private val adapter = WithdrawalDetailsAdapter()
    private val mRecyclerView: BaseRecyclerView by bindView(R.id.recyclerView)
    /**
     * Created in initView around mSrl, so it must exist before any onDataLoaded callback arrives.
     */
    private lateinit var mStatusLayout: StatusLayout
    private val mSrl: SwipeRefreshLayout by bindView(R.id.srl)
    private val mPresenter by lazyInit {
        PresenterProviders.of(this).get(0) as WithdrawalDetailsPresenter
    }
    /**
     * Whether the request now in flight came from pull-to-refresh; onDataLoaded reads it.
     */
    private var refreshing: Boolean = false

    /**
     * Row count for the next non-refresh request: it starts at 20, grows by 20 after each
     * successful non-refresh load and is set to 40 after a refresh.
     */
    private var pageSize = 20

    override fun getLayoutId() = R.layout.activity_withdrawal_details
    override fun initView() {
        super.initView()
        bindBackButton(R.id.ib_back)

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(getContext())
        (mRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        mStatusLayout = StatusLayout.createDefaultStatusLayout(mSrl)
        (mStatusLayout.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 1f
        }

        mStatusLayout.setRetryOnClickListener {
            requestPage(false)
        }
        adapter.getLoadMoreHelper().bindRefreshLayout(mSrl)
        mSrl.setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
        mSrl.setOnRefreshListener {
            requestPage(true)
            // The load-more state is reset right after the refresh request is sent.
            adapter.getLoadMoreHelper().reset()
        }
        adapter.setOnLoadMoreListener { requestPage(false) }
        requestPage(false)
    }

    fun requestPage(refresh: Boolean) {
        refreshing = refresh
        // The local shadows the field: a refresh asks for 20 rows, any other request stops the
        // spinner and asks for the field's current size.
        val pageSize = if (refresh) {
            20
        } else {
            mSrl.isRefreshing = false
            pageSize
        }
        mPresenter.loadWithdrawalDetails(1, pageSize, 1)
    }

    override fun onDataLoaded(bean: WithdrawalDetailsBean?, success: Boolean) {
        when(success) {
            true -> {
                // A null bean, null data or an empty list all show the empty view and stop the
                // spinner.
                if (bean?.data == null || bean.data.isEmpty()) {
                    mSrl.isRefreshing = false
                    mStatusLayout.showEmpty()
                    return
                }
                mStatusLayout.showContent()
                // Matches what requestPage sent, read before pageSize changes below: a field value
                // of 40 gives requested 40, and the field then becomes 60.
                val requested = if (refreshing) 20 else pageSize
                // The adapter is cleared because the response repeats every row from the start.
                if (!adapter.isEmpty()) {
                    adapter.setData(emptyList())
                }
                if (!refreshing) {
                    pageSize += 20
                } else {
                    mSrl.isRefreshing = false
                    pageSize = 40
                }

                val rechargeData = bean.data
                adapter.setData(rechargeData)
                // Fewer rows than asked for means the list has ended: 40 rows for 40 keeps paging
                // open, 35 or 40 for 60 ends it.
                if(bean.data.size < requested) {
                    adapter.getLoadMoreHelper().loadMoreEnd()
                }else {
                    adapter.getLoadMoreHelper().loadMoreComplete()
                }
            }

            false -> {
                // The failure is reported by context: with no rows the error page with its retry
                // button is shown, a failed refresh keeps the old rows and shows a toast, and
                // anything else marks the load-more as failed.
                when {
                    adapter.isEmpty() -> {
                        mSrl.isRefreshing = false
                        mStatusLayout.showError()
                    }
                    refreshing -> {
                        mSrl.isRefreshing = false
                        context.showToast("刷新失败")
                    }
                    else -> {
                        adapter.getLoadMoreHelper().loadMoreFail()
                    }
                }
            }
        }
    }

}
