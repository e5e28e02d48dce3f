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
import kotlin.jvm.internal.Lambda;

@CreatePresenter(WithdrawalPresenterImpl.class)
@ActivityConfig
public final class CashWithdrawalActivity extends BaseActivity implements WithdrawalView {

    /**
     * The account and name are saved under these keys after a successful withdrawal and prefilled
     * on the next visit.
     */
    public String prefsName = "my_account";
    public String aliAccountKey = "aliaccount";
    public String aliNameKey = "aliname";
    public SharedPreferences preferences;

    public final Lazy btnWithdrawal$delegate = ViewBinder.bindView(this, R.id.btn_withdrawal);
    public final Lazy tvMoney$delegate = ViewBinder.bindView(this, R.id.tv_money);
    public final Lazy etAccount$delegate = ViewBinder.bindView(this, R.id.et_accout);
    public final Lazy etName$delegate = ViewBinder.bindView(this, R.id.et_name);

    public final Lazy presenter$delegate = PresenterProviders.presenter(this);

    public final SimpleTextView getTvMoney() {
        Lazy delegate = tvMoney$delegate;
        return (SimpleTextView) delegate.getValue();
    }

    public final Button getBtnWithdrawal() {
        Lazy delegate = btnWithdrawal$delegate;
        return (Button) delegate.getValue();
    }

    public final EditText getEtAccout() {
        Lazy delegate = etAccount$delegate;
        return (EditText) delegate.getValue();
    }

    public final EditText getEtName() {
        Lazy delegate = etName$delegate;
        return (EditText) delegate.getValue();
    }

    public final WithdrawalPresenter getMPresenter() {
        Lazy delegate = presenter$delegate;
        return (WithdrawalPresenter) delegate.getValue();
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

        // Shows the "money" intent extra as given. It is null if the extra is missing.
        getTvMoney().setText(getMoney());

        getBtnWithdrawal().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The amount is truncated toward zero, so "12.75" sends 12. A non-numeric extra
                // throws NumberFormatException, and a missing one throws NullPointerException.
                getMPresenter().withdraw((int) Double.parseDouble(getMoney()),
                        getEtAccout().getText().toString(),
                        getEtName().getText().toString());
            }
        });

        // This must be assigned before onWithdrawalResult runs, because that method dereferences
        // it. It is set here, before any result can arrive.
        SharedPreferences sp = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        preferences = sp;

        // The empty default leaves both fields blank until a withdrawal has succeeded once.
        getEtAccout().setText(preferences.getString(aliAccountKey, ""));
        getEtName().setText(preferences.getString(aliNameKey, ""));
    }

    public final String getMoney() {
        Lazy delegate = money$delegate;
        return (String) delegate.getValue();
    }

    /**
     * This screen takes no action on the welfare config.
     */
    @Override
    public void onWelfareConfig(WelfareConfig welfareConfig, boolean flag) {
    }

    @Override
    public void onWithdrawalResult(boolean success) {
        if (success) {
            ToastUtils.showToast(this, "提现成功");
            getMPresenter().refresh();
            RxBus.get().post("Finish", "");
            // Remember the account for the next withdrawal
            SharedPreferences aliAdd = preferences;
            // The text is read before finish(), while the views still hold what was submitted.
            // Each apply writes asynchronously.
            aliAdd.edit().putString(aliAccountKey, getEtAccout().getText().toString()).apply();

            SharedPreferences aliName = preferences;
            aliName.edit().putString(aliNameKey, getEtName().getText().toString()).apply();

            // Returns so that the failure toast below is shown only when success is false.
            finish();
            return;
        }
        ToastUtils.showToast(this, "提现失败");
    }

    /**
     * Lazy, because the intent is not available while fields are initialised. It is first read in
     * initView.
     */
    public final Lazy money$delegate = LazyUtils.lazyInit(new MoneyLoader());

    /**
     * Reads the amount passed in with the intent.
     */
    private final class MoneyLoader extends Lambda<String> implements Function0<String> {
        @Override
        public final String invoke() {
            return CashWithdrawalActivity.this.getIntent().getStringExtra("money");
        }

        MoneyLoader() {
            // Arity 0 matches Function0.
            super(0);
        }
    }
}
