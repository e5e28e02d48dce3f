/*
 * A web client that acts only on URL loading. Every lifecycle and page callback is empty, while
 * shouldOverrideUrlLoading catches links to the feedback page, shows a thank-you toast and
 * finishes the hosting Activity.
 */
package com.lanlatra.novel.modules.reader.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.lanlatra.basic.util.ContextCompat;
import com.lanlatra.basic.util.ToastUtils;
import com.lanlatra.basic.web.WebBrowser;
import com.lanlatra.basic.web.WebClient;

@Keep
public final class FeedBackWebClient implements WebClient {

    @Override
    public void initWebBrowser(WebBrowser webBrowser) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(View view, String url) {
        Context context = null;
        if (view != null) {
            context = view.getContext();
        }
        // With no view or view context there is nothing to toast or finish, so the URL is left
        // unhandled.
        if (context == null) {
            return false;
        }
        // The feedback page was submitted: thank the user and close the page
        if (url != null && url.contains("helpAndFeedback.html")) {
            ToastUtils.showToast(context, "感谢您的反馈，我们会尽快核实");
            Activity activity = ContextCompat.getActivity(context, Activity.class);
            activity.finish();
            // True marks this URL as handled here; every other URL returns false.
            return true;
        } else {
            return false;
        }
    }
}
