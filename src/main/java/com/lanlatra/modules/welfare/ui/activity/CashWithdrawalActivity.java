/*
 * Shows the amount passed in the launching intent and submits a withdrawal of it, with the typed
 * account and name, through the presenter supplied by PresenterProviders. Views, presenter and
 * amount are each resolved lazily on first use through their getters. The account and name fields
 * are prefilled from private shared preferences and are saved back there only after a successful
 * result, after which the screen posts a "Finish" event and closes.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ui.binding.ViewBinder;

import com.lanlatra.basic.annotation.ActivityConfig;
import com.lanlatra.basic.mvp.CreatePresenter;
import com.lanlatra.basic.mvp.PresenterProviders;
import com.lanlatra.basic.app.BaseActivity;
import com.lanlatra.basic.util.LazyUtils;
import com.lanlatra.basic.util.ToastUtils;
import com.lanlatra.basic.widget.SimpleTextView;
import com.lanlatra.modules.welfare.bean.WelfareConfig;
import com.lanlatra.modules.welfare.mvp.WithdrawalPresenter;
import com.lanlatra.modules.welfare.mvp.WithdrawalPresenterImpl;
import com.lanlatra.modules.welfare.mvp.WithdrawalView;
import com.lanlatra.modules.welfare.util.ButtonEnableHelper;
import com.lanlatra.welfare.R;
import com.hwangjr.rxbus.RxBus;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

@CreatePresenter(WithdrawalPresenterImpl.class)
@ActivityConfig
public final class CashWithdrawalActivity extends BaseActivity implements WithdrawalView {

    /**
     * Preference file name and keys under which the last used account and name are kept.
     */
    public String prefsName = "my_account";
    public String aliAccountKey = "aliaccount";
    public String aliNameKey = "aliname";
    /**
     * Assigned in initView; onWithdrawalResult writes through it, so a result must not arrive
     * before initView has run.
     */
    public SharedPreferences preferences;

    /**
     * Each binding is looked up only when its getter first calls getValue, then reused.
     */
    private final Lazy btnWithdrawal = ViewBinder.bindView(this, R.id.btn_withdrawal);
    private final Lazy tvMoney = ViewBinder.bindView(this, R.id.tv_money);
    private final Lazy etAccount = ViewBinder.bindView(this, R.id.et_accout);
    private final Lazy etName = ViewBinder.bindView(this, R.id.et_name);

    private final Lazy presenter = PresenterProviders.presenter(this);

    public final SimpleTextView getTvMoney() {
        return (SimpleTextView) tvMoney.getValue();
    }

    public final Button getBtnWithdrawal() {
        return (Button) btnWithdrawal.getValue();
    }

    public final EditText getEtAccout() {
        return (EditText) etAccount.getValue();
    }

    public final EditText getEtName() {
        return (EditText) etName.getValue();
    }

    public final WithdrawalPresenter getMPresenter() {
        return (WithdrawalPresenter) presenter.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    public void initView() {
        super.initView();

        bindBackButton(R.id.ib_back);
        new ButtonEnableHelper().bind(getBtnWithdrawal(), getEtAccout(), getEtName());

        getTvMoney().setText(getMoney());

        getBtnWithdrawal().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The intent amount is parsed as a double and truncated to int, so "12.8" sends
                // 12; a missing extra throws NullPointerException and a non-numeric one
                // NumberFormatException.
                getMPresenter().withdraw((int) Double.parseDouble(getMoney()),
                        getEtAccout().getText().toString(),
                        getEtName().getText().toString());
            }
        });

        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Empty strings are used when nothing has been saved yet, such as on the first withdrawal.
        getEtAccout().setText(preferences.getString(aliAccountKey, ""));
        getEtName().setText(preferences.getString(aliNameKey, ""));
    }

    public final String getMoney() {
        // The intent extra is read on the first call and cached, so later calls return that same
        // value.
        return (String) money.getValue();
    }

    @Override
    public void onWelfareConfig(WelfareConfig welfareConfig, boolean flag) {
    }

    @Override
    public void onWithdrawalResult(boolean success) {
        if (success) {
            ToastUtils.showToast(this, "提现成功");
            getMPresenter().refresh();
            // Posts an RxBus event tagged "Finish" with an empty payload for any subscriber
            // registered on that tag.
            RxBus.get().post("Finish", "");
            // Remember the account for the next withdrawal
            // The text is read before finish(), while the views still hold what was submitted.
            // Each apply writes asynchronously.
            preferences.edit().putString(aliAccountKey, getEtAccout().getText().toString()).apply();
            preferences.edit().putString(aliNameKey, getEtName().getText().toString()).apply();

            finish();
            return;
        }
        // On failure the screen stays open with the fields unchanged, so the user can retry.
        ToastUtils.showToast(this, "提现失败");
    }

    /**
     * Although declared last, this initializer runs at construction, before initView calls
     * getMoney.
     */
    private final Lazy money = LazyUtils.lazyInit(new MoneyLoader());

    /**
     * Reads the amount passed in with the intent.
     */
    private final class MoneyLoader implements Function0<String> {
        @Override
        public final String invoke() {
            return CashWithdrawalActivity.this.getIntent().getStringExtra("money");
        }
    }
}
