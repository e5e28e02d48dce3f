package com.lanlatra.modules.welfare.mvp

import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.modules.welfare.bean.WithdrawalDetailsBean
import com.lanlatra.repository.api.ApiClient

interface WithdrawalDetailsPresenter {
    fun loadWithdrawalDetails(page: Int, size: Int, type: Int)
}

interface WithdrawalDetailsView {
    fun onDataLoaded(bean: WithdrawalDetailsBean?, success: Boolean)
}

class WithdrawalDetailsContract : BasePresenter<WithdrawalDetailsView>(), WithdrawalDetailsPresenter {
    /** The records of [type], page [page] of [size] rows; success is false when the server gave no answer. */
    override fun loadWithdrawalDetails(page: Int, size: Int, type: Int) {
        ApiClient.get("/withdrawal/records?page=$page&size=$size&type=$type", WithdrawalDetailsBean::class.java) {
            view?.onDataLoaded(it, it != null)
        }
    }
}
