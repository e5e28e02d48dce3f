/*
 * Shows the user's gold and cash earnings in a two-page pager, with gold at page 0 and cash at
 * page 1, a sliding tab strip, a headline figure and a cumulative total. initView wires the views,
 * passes userIndexListener to observeGlobalData for UserIndex, and picks the starting page from
 * the intent's "index" extra. Each UserIndex update caches both amounts as strings in goldIncome
 * and cashIncome and fills in the figure for the current page. Page changes then swap the label
 * and the figure using those cached strings. Clicks open an earnings explanation dialog or route
 * to the withdrawal screen.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.ViewBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatra.basic.annotation.TranslucentStatusBar;
import com.lanlatra.basic.app.BaseActivity;
import com.lanlatra.basic.data.DataStore;
import com.lanlatra.basic.global._GlobalKt;
import com.lanlatra.basic.util.StatusBarUtils;
import com.lanlatra.basic.util.StringUtils;
import com.lanlatra.basic.widget.SimpleTextView;
import com.lanlatra.module.ui.profit.dialog.TipsDialog;
import com.lanlatra.module.ui.profit.fragment.CashProfitFragment;
import com.lanlatra.module.ui.profit.fragment.GoldProfitFragment;
import com.lanlatra.novel.sharebean.UserIndex;
import com.lanlatra.welfare.R;

import java.util.ArrayList;

import kotlin.Lazy;

import org.jetbrains.anko.CustomViewPropertiesKt;

/**
 * 我的收益：金币收益与现金收益
 */
@TranslucentStatusBar
public final class MyProfitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * addFragment appends to both lists together, so page i's fragment and tab title stay aligned
     * at index i.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

    /**
     * Each binding is a Kotlin Lazy, resolved on the first getValue call in the matching getter
     * below and cached after that.
     */
    private final Lazy tvFragmentTitle = ViewBinder.bindView(this, R.id.tv_fragment_title);
    private final Lazy tablayout = ViewBinder.bindView(this, R.id.tablayout);
    private final Lazy viewPager = ViewBinder.bindView(this, R.id.viewpager);
    private final Lazy tvTips = ViewBinder.bindView(this, R.id.tv_tips);
    private final Lazy tv = ViewBinder.bindView(this, R.id.tv);
    private final Lazy tvGold = ViewBinder.bindView(this, R.id.tv_gold);
    private final Lazy tvTotalMoney = ViewBinder.bindView(this, R.id.tv_total_money);
    private final Lazy tvGoWithdrawal = ViewBinder.bindView(this, R.id.tv_go_withdrawal);

    /**
     * Cached display strings that stay empty until the first UserIndex update; page switches read
     * these instead of a UserIndex.
     */
    public String cashIncome = "";
    public String goldIncome = "";

    public final SimpleTextView getTvGoWithdrawal() {
        return (SimpleTextView) tvGoWithdrawal.getValue();
    }

    public final TextView getTvTips() {
        return (TextView) tvTips.getValue();
    }

    public final TextView getTvGold() {
        return (TextView) tvGold.getValue();
    }

    public final TextView getTvTotalMoney() {
        return (TextView) tvTotalMoney.getValue();
    }

    public final SlidingTabLayout getTablayout() {
        return (SlidingTabLayout) tablayout.getValue();
    }

    public final ViewPager getViewPager() {
        return (ViewPager) viewPager.getValue();
    }

    public final SimpleTextView getTv() {
        return (SimpleTextView) tv.getValue();
    }

    public final FrameLayout getTvFragmentTitle() {
        return (FrameLayout) tvFragmentTitle.getValue();
    }


    /**
     * The headline figure depends on the page shown when the data arrives: page 0 gets the raw
     * gold count, and any other page gets the formatted money, e.g. gold 1200 on page 0 shows
     * "1200". Both cached strings are refreshed whatever the page, and a null index leaves
     * everything unchanged.
     */
    @SuppressLint("SetTextI18n")
    public final DataStore.Listener<UserIndex> userIndexListener = new DataStore.Listener<UserIndex>() {
        @Override
        public final void onDataChanged(UserIndex index) {
            if (index != null) {
                if (getViewPager().getCurrentItem() == 0) {
                    getTvGold().setText(index.getGold() + "");
                } else {
                    getTvGold().setText(StringUtils.toCashString(index.getMoney()));
                }

                cashIncome = StringUtils.toCashString(index.getMoney());
                goldIncome = String.valueOf(index.getGold());
                // Only the total amount sits inside the coloured font tag; the text around it
                // keeps the default colour.
                getTvTotalMoney().setText(Html.fromHtml("累计收益<font color='#FF8181'>" + StringUtils.toCashString(index.getTotalMoney()) + "</font>元"));
            }
        }
    };

    /**
     * The order of adds fixes the page indices: gold becomes page 0 and cash page 1, which the
     * listener, initView and onPageSelected all rely on.
     */
    public final void setupViewPager(ViewPager viewPager) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(supportFragmentManager);
        tabPagerAdapter.addFragment(new GoldProfitFragment(), "金币收益");
        tabPagerAdapter.addFragment(new CashProfitFragment(), "现金收益");
        viewPager.setAdapter(tabPagerAdapter);
    }


    /**
     * initView sets this listener only on the tips and withdrawal views; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_tips) {
            TipsDialog dialog = new TipsDialog(getContext());
            // The confirm listener holds this same dialog, so the confirm action closes it.
            dialog.setOnConfirmClickListener(new DismissClickListener(dialog));
            dialog.setTitleText("收益说明");
            dialog.setConfirmText("知道了");
            dialog.setTitle(
                    "1.您可以通过完成本APP内提供的任务来赚取金币、现金。\n\n" +
                            "2.金币会在每日凌晨兑换成现金，现金可提现。\n\n" +
                            "3.若金币没有及时到账，别担心，可能会有延迟，提现结果会在消息通知查看。\n\n" +
                            "4.我们应用先进的人工智能分析您的行为，如发现造假等违规操作，我们有权阻止您使用（获取金币、提现、奖励）以及取消您获得的奖励，具体可参考活动规则\"注意事项\"及\"提现规则\"。"
            );
            dialog.show();
        } else if (id == R.id.tv_go_withdrawal) {
            // Routes by path through ARouter with this activity's context and passes no extras.
            ARouter.getInstance().build("/welfare/my_withdrawal").navigation(getContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    public void initView() {
        super.initView();
        bindBackButton(R.id.ib_back);
        // 最后一个参数使用默认值
        _GlobalKt.observeGlobalData(this, UserIndex.class, userIndexListener);
        // The status bar height is added to the view's existing top padding, e.g. 20px of padding
        // with a 60px status bar gives 80px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 为状态栏留出顶部间距
            CustomViewPropertiesKt.setTopPadding(getTvFragmentTitle(), getTvFragmentTitle().getPaddingTop() + StatusBarUtils.getStatusBarHeight(this));
        }
        // The pager gets its adapter before the tab layout is linked, because the tabs take their
        // titles from that adapter.
        setupViewPager(getViewPager());

        getTvTips().setOnClickListener(this);
        getTvGoWithdrawal().setOnClickListener(this);
        getTablayout().setViewPager(getViewPager());
        // The "index" extra selects the starting tab and defaults to 0 (gold) when it is absent.
        getTablayout().setCurrentTab(getIntent().getIntExtra("index", 0));

        // Tab 0's title view is captured once so that the page listener can later reset its bold
        // style.
        final TextView tabTextView = getTablayout().getTitleView(0);
        // Any index other than 0 gets the cash label and figure. The figure comes from the cached
        // strings, which are still empty here unless a UserIndex update has already arrived.
        if (getIntent().getIntExtra("index", 0) == 0) {
            getTv().setText("金币收益（个）");
            getTvGold().setText(goldIncome);
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            getTv().setText("现金收益（元）");
            getTvGold().setText(cashIncome);
        }

        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                getTv().setText((i == 0) ? "金币收益（个）" : "现金收益（元）");
                // Every page selection, including a return to page 0, sets tab 0's title back to
                // normal, so the bold style from initView lasts only until the first page change.
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The figure after a swipe is whatever the last UserIndex update stored.
                getTvGold().setText((i == 0) ? goldIncome : cashIncome);
                // Keeps the tab strip's selection in step with a swipe.
                getTablayout().setCurrentTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
