/*
 * Withdrawal screen that shows the user's balance and offers fixed withdrawal amounts in a
 * two-column grid. The balance text is refreshed from global UserIndex data. The amount options
 * are filled only when the presenter reports a welfare config with oppoUser set. Tapping an amount
 * compares it with the displayed balance. If the balance is enough, the screen routes to the cash
 * withdrawal screen; otherwise it shows a confirm dialog. The invite, details and tips views open
 * a web page, a details screen or a tips dialog. A "Finish" bus event closes the screen.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ViewBinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.basic.app.BaseActivity;
import com.lanlatra.basic.data.DataStore;
import com.lanlatra.common.web.WebURL;
import com.app.basic.dialog.ConfirmDialog;
import com.lanlatra.basic.mvp.CreatePresenter;
import com.lanlatra.basic.mvp.PresenterProviders;
import com.lanlatra.basic.util.StringUtils;
import com.app.basic.util.ResourceUtils;
import com.app.modules.welfare.adapter.WithdrawalAdapter;
import com.lanlatra.modules.welfare.mvp.WithdrawalPresenter;
import com.lanlatra.modules.welfare.mvp.WithdrawalPresenterImpl;
import com.lanlatra.modules.welfare.mvp.WithdrawalView;
import com.lanlatra.module.ui.profit.dialog.TipsDialog;
import com.app.nightmode.util.ThemeUtils;
import com.app.welfare.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.lanlatra.basic.global._GlobalKt;
import com.lanlatra.basic.util._RxKt;
import com.lanlatra.basic.widget.BaseRecyclerView;
import com.lanlatra.basic.widget.SimpleTextView;
import com.lanlatra.modules.welfare.bean.WelfareConfig;
import com.lanlatra.novel.sharebean.UserIndex;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(WithdrawalPresenterImpl.class)
public final class WithdrawalActivity extends BaseActivity implements WithdrawalView, View.OnClickListener {

    /**
     * Each view is looked up lazily through ViewBinder and is resolved only when its typed getter
     * below first reads the Lazy value.
     */
    public final Lazy tvMoney = ViewBinder.bindView(this, R.id.tv_money);
    public final Lazy tvDetails = ViewBinder.bindView(this, R.id.tv_details);
    public final Lazy recyclerView = ViewBinder.bindView(this, R.id.recyclerView);
    public final Lazy tvInvite = ViewBinder.bindView(this, R.id.tv_invite);
    public final Lazy tvTips = ViewBinder.bindView(this, R.id.tv_tips);

    public final WithdrawalAdapter adapter = new WithdrawalAdapter();

    /**
     * Holds the amount options as strings such as "10.00". The same list instance is handed to the
     * adapter.
     */
    public List<String> mAmounts = new ArrayList<>();

    public final Lazy mPresenter = PresenterProviders.presenter(this);

    /**
     * Keeps the balance text in step with global UserIndex data. A null update is skipped, so the
     * last balance shown stays on screen.
     */
    public final DataStore.Listener<UserIndex> userIndexCallback = new DataStore.Listener<UserIndex>() {
        @Override
        public final void onDataChanged(UserIndex userIndex) {
            if (userIndex != null) {
                getTvMoney().setText(StringUtils.toCashString(userIndex.getMoney()));
            }
        }
    };

    @Override
    public void onWelfareConfig(WelfareConfig welfareConfig, boolean oppoUser) {
        // Amounts are filled only in the oppoUser case. Otherwise mAmounts keeps what it already
        // holds, which is empty at first.
        if (oppoUser) {
            fillAmounts(welfareConfig.isSmallAmountEnabled());
        }
    }

    @Override
    public void onRefresh(boolean isInit) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * Appends one of two fixed sets of four options, then gives the whole list to the adapter. The
     * small-amount set starts at 1.00 and the other at 10.00. Entries from earlier calls stay in
     * the list.
     */
    public final void fillAmounts(boolean smallAmountEnabled) {
        if (smallAmountEnabled) {
            mAmounts.add("1.00");
            mAmounts.add("10.00");
            mAmounts.add("15.00");
            mAmounts.add("20.00");
        } else {
            mAmounts.add("10.00");
            mAmounts.add("15.00");
            mAmounts.add("20.00");
            mAmounts.add("30.00");
        }
        adapter.setData(mAmounts);
    }

    public final SimpleTextView getTvMoney() {
        return (SimpleTextView) tvMoney.getValue();
    }

    public final TextView getTvDetails() {
        return (TextView) tvDetails.getValue();
    }

    public final BaseRecyclerView getRecyclerView() {
        return (BaseRecyclerView) recyclerView.getValue();
    }

    public final TextView getTvInvite() {
        return (TextView) tvInvite.getValue();
    }

    public final TextView getTvTips() {
        return (TextView) tvTips.getValue();
    }

    public final WithdrawalPresenter getMPresenter() {
        return (WithdrawalPresenter) mPresenter.getValue();
    }

    @Override
    public void initView() {
        super.initView();
        // This registration lets onFinish receive the "Finish" event.
        _RxKt.registerWithLifecycle(RxBus.get(), this);
        bindBackButton(R.id.ib_back);

        _GlobalKt.observeGlobalData(this, UserIndex.class, userIndexCallback);

        getRecyclerView().setAdapter(adapter);
        // Two columns, so four options fill two rows.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));

        getMPresenter().loadData();

        getTvInvite().setOnClickListener(this);
        getTvDetails().setOnClickListener(this);
        getTvTips().setOnClickListener(this);
        adapter.setOnAmountClickListener(new WithdrawalAdapter.OnAmountClickListener() {
            @Override
            public void onAmountClick(String text, int position) {
                // The balance is read back from the displayed text, so that text must parse as a
                // double. For example, with a balance of 12.50 and option 15.00, 12.5 < 15 and the
                // dialog is shown. With option 10.00, the screen routes to withdrawal with money
                // "10.00".
                double amount = Double.parseDouble(getTvMoney().getText().toString());
                double target = Double.parseDouble(text);
                if (amount >= target) {
                    Postcard postcard = ARouter.getInstance().build("/welfare/cash_withdrawal");
                    postcard.withString("money", text);
                    postcard.navigation(getContext());
                } else {
                    Context context = WithdrawalActivity.this.getContext();
                    // The dialog theme follows the current night mode setting.
                    int theme = ThemeUtils.isNightMode() ? com.app.theme.R.style.AppTheme_Dialog_Night : com.app.theme.R.style.AppTheme_Dialog;
                    ConfirmDialog confirmDialog= new ConfirmDialog(context, theme);
                    confirmDialog.setPositiveText(ResourceUtils.getString(WithdrawalActivity.this, R.string.ok));
                    confirmDialog.setNegativeText(ResourceUtils.getString(WithdrawalActivity.this, R.string.no));
                    confirmDialog.setNeutralText(ResourceUtils.getString(WithdrawalActivity.this, R.string.tips));
                    confirmDialog.setTitle("余额不足，快去福利页做任务赚钱吧！");
                    // The positive and negative buttons both only dismiss the dialog. The neutral
                    // button gets text but no listener here.
                    confirmDialog.setOnPositiveListener(new DialogPositiveDismissListener(confirmDialog));
                    confirmDialog.setOnNegativeListener(new DialogNegativeDismissListener(confirmDialog));
                    confirmDialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Postcard postcard;
        // The invite and details branches only build a route and share the navigation call at the
        // end. The tips branch and any other id return early because no postcard exists for them.
        int i = v.getId();
        if (i == R.id.tv_invite) {
            postcard = ARouter.getInstance().build("/webbrowser/main");
            postcard.withBoolean("toolbar_transparent", true);
            postcard.withString("url", WebURL.URL_INVITE);
            // Passes the class name of WelfareWebClient, so the browser styles invite pages and
            // exposes the share calls.
            postcard.withString("web_client", "com.lanlatra.modules.welfare.web.WelfareWebClient");
        } else if (i == R.id.tv_details) {
            postcard = ARouter.getInstance().build("/welfare/withdrawal_details");
        } else {
            if (i == R.id.tv_tips) {
                TipsDialog dialog = new TipsDialog(getContext());
                dialog.setOnConfirmClickListener(new TipsDialogDismissListener(dialog));
                dialog.setTitleText("收益说明");
                dialog.setConfirmText("知道了");
                dialog.setTitle("1.提现申请将在1-3个工作日内完成审核，请您耐心等待。\n\n2.金币无需转换为现金，系统直接换算。\n\n3.可在“提现明细”中查看提现状态。\n\n4.每日阅读，签到或完成福利中心其他任务，均可获得金币，金币可累计提现。\n");
                dialog.show();
            }
            return;
        }
        postcard.navigation(getContext());
    }

    /**
     * Reached through the RxBus registration in initView. Any event posted with the Finish tag
     * closes this screen, and its string payload is ignored.
     */
    @Subscribe(tags = {@Tag("Finish")})
    public final void onFinish(String str) {
        finish();
    }
}
