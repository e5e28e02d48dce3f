package com.lanlatra.modules.welfare.mvp

import com.lanlatra.basic.global.loadUserIndex
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.modules.welfare.bean.WelfareConfig
import com.lanlatra.repository.api.ApiClient
import com.lanlatra.repository.bean.ApiResult

interface WithdrawalPresenter {
    /** Asks the server to pay [amount] yuan to the account. */
    fun withdraw(amount: Int, account: String, name: String)

    /** Reloads the user index. */
    fun refresh()

    /** Loads the welfare config. */
    fun loadData()
}

interface WithdrawalView {
    fun onWelfareConfig(config: WelfareConfig, flag: Boolean) {}

    fun onWithdrawalResult(success: Boolean) {}

    fun onRefresh(isInit: Boolean) {}
}

class WithdrawalPresenterImpl : BasePresenter<WithdrawalView>(), WithdrawalPresenter {
    override fun withdraw(amount: Int, account: String, name: String) {
        val body = mapOf("amount" to amount, "account" to account, "name" to name)
        ApiClient.post("/withdrawal", body, ApiResult::class.java) { view?.onWithdrawalResult(it?.success == true) }
    }

    override fun refresh() = loadUserIndex()

    /** The config reaches the view only when the server answered. */
    override fun loadData() {
        ApiClient.get("/welfare/config", WelfareConfig::class.java) { if (it != null) view?.onWelfareConfig(it, true) }
    }
}
