/*
 * Serves both as a WebClient and as a WebPlugin named "jsInvite" for a WebBrowser. At each page
 * start it styles the toolbar, title and status bar by URL prefix. Invite pages get a transparent
 * toolbar, my-cash pages a blue one, and all other pages the theme defaults. Page scripts can
 * store invite share data parsed from JSON and open the share screen with it. mWebBrowser is set
 * by initWebBrowser and cleared by onDestroy, and onPageStarted requires it to be set.
 */
package com.lanlatra.modules.welfare.web;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.basic.util.GsonUtils;
import com.app.basic.util.ResourceUtils;
import com.app.basic.util.ThreadUtils;
import com.lanlatra.basic.web.WebBrowser;
import com.lanlatra.basic.web.WebClient;
import com.lanlatra.basic.web.WebPlugin;
import com.lanlatra.common.web.WebURL;
import com.app.welfare.R;

import com.lanlatra.modules.welfare.bean.InviteShareData;

import kotlin.text.StringsKt;

import java.util.Objects;

@Keep
public final class WelfareWebClient implements WebClient, WebPlugin {

    public InviteShareData mInviteShareData;
    /**
     * One opaque drawable, reused for both the toolbar and the status bar on my-cash pages.
     */
    public final ColorDrawable mMyCashToolbarBg = new ColorDrawable(
            0xff009afd);
    public WebBrowser mWebBrowser;
    public boolean mIsDestroy;

    // matches pages under the invite URL
    private final boolean isInviteUrl(String url) {
        // Case-sensitive prefix test; a null url never matches.
        return url != null && StringsKt.startsWith(url, WebURL.URL_INVITE, false);
    }

    @Override
    public String getName() {
        return "jsInvite";
    }

    @Override
    public void initWebBrowser(WebBrowser browser) {
        mWebBrowser = browser;
    }

    @Override
    public void onDestroy() {
        mWebBrowser = null;
        mIsDestroy = true;
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageStarted(String url) {
        // Throws NullPointerException if a page starts before initWebBrowser or after onDestroy
        // has cleared the browser.
        WebBrowser webBrowser = Objects.requireNonNull(mWebBrowser);
        if (isInviteUrl(url)) {
            // Invite pages get a see-through toolbar and a white title, and the status bar keeps
            // whatever it last had.
            webBrowser.setTransparentToolbar(true);
            webBrowser.setToolbarBackground(new ColorDrawable(0));
            webBrowser.setTitleColor(0xffffffff);
        }else {
            boolean isMyCash = url != null &&
                    StringsKt.startsWith(
                            url, WebURL.URL_MY_CASH, false);
            webBrowser.setTransparentToolbar(false);
            if (isMyCash) {
                webBrowser.setToolbarBackground(mMyCashToolbarBg);
                webBrowser.setTitleColor(0xffffffff);
            } else {
                webBrowser.setToolbarBackground(new ColorDrawable(0));
                webBrowser.setTitleColor(ResourceUtils.getColor(webBrowser.getWebBrowserActivity(),
                    R.attr.colorDefaultText));
            }
            // My-cash pages reuse the shared blue drawable for the status bar. Other pages use the
            // theme's default line colour.
            ColorDrawable statusBarBackground = isMyCash ? mMyCashToolbarBg : new ColorDrawable(ResourceUtils.getColor(webBrowser.getWebBrowserActivity(),
                    R.attr.colorDefaultLine));
            webBrowser.setStatusBarBackground(statusBarBackground);
        }
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(View view, String str) {
        return false;
    }

    @JavascriptInterface
    public final void setShareData(String json) {
        // The first payload that parses wins, and while mInviteShareData is set, later JSON is
        // ignored. A parse failure is swallowed and leaves the field null, so a later call can try
        // again.
        if (mInviteShareData != null) {
            return;
        } else {
            try {
                mInviteShareData = GsonUtils.getGson().fromJson(json, InviteShareData.class);
            } catch (Throwable ignored) {

            }
        }
    }

    @JavascriptInterface
    public final void showShareDialog(String json) {
        // The JSON is stored only if no data is held yet, and the share screen then opens with
        // whatever is stored.
        setShareData(json);
        showShareDialog();
    }

    @JavascriptInterface
    public final void showShareDialog() {
        // WebView calls JavascriptInterface methods off the main thread, so the navigation is
        // posted to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Postcard postcard = ARouter.getInstance().build("/welfare/intro_share");
                // This may still be null if no JSON has parsed successfully.
                postcard.withParcelable("intro_data", mInviteShareData);
                // No enter or exit animation.
                postcard.withTransition(0, 0);
                postcard.navigation();
            }
        });
    }
}
