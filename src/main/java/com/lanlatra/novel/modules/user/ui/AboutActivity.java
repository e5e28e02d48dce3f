/*
 * Shows an about screen with a version label, a back button and three clickable rows, of which
 * onClick handles two. Each handled row opens a URL in the web browser screen reached through the
 * router path /webbrowser/main.
 */
package com.lanlatra.novel.modules.user.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.ViewBinder;

import com.lanlatra.basic.app.BaseActivity;
import com.lanlatra.basic.widget.SimpleTextView;
import com.lanlatra.novel.user.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.common.web.WebURL;
import com.lanlatra.common.web.WebURLKt;
import com.lanlatra.novel.sharebean.ChannelInfo;

import kotlin.Lazy;

public final class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved on the first getValue call rather than at construction; the first read is in
     * onCreate, after super.onCreate.
     */
    public final Lazy mTvVersion = ViewBinder.bindView(this, R.id.tv_version);

    /**
     * The cast relies on tv_version being a SimpleTextView.
     */
    public final SimpleTextView getTvVersion() {
        return (SimpleTextView) mTvVersion.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initStatusBar();
        bindBackButton(R.id.ib_back);
        getTvVersion().setText("1.1.3");
        setOnClickListener(R.id.fl_protocol, this);
        setOnClickListener(R.id.fl_privacy_policy, this);
        setOnClickListener(R.id.fl_copyright, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_protocol) {
            // The agreement URL gets the ChannelInfo channel parameters appended and is then
            // formatted, while the privacy policy URL is opened as is.
            openWebPage(WebURLKt.formatUrl(WebURLKt.addChannelParams(WebURL.URL_REGISTER_AGREEMENT, ChannelInfo.getInstance())));
        } else if (id == R.id.fl_privacy_policy) {
            openWebPage(WebURL.URL_PRIVACY_POLICY);
        }
    }

    private void openWebPage(String url) {
        ARouter.getInstance().build("/webbrowser/main").withString("url", url).navigation(this);
    }
}
