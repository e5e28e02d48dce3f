/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A splash ad: a blank view in the container; a click on it is an ad click. */
public class SplashAd {
    private final Context context;
    private final String posId;
    private final SplashInteractionListener listener;
    private View adView;

    public SplashAd(Context context, String posId, SplashInteractionListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        Ads.answer(posId, () -> {
            listener.onADLoaded();
            adView = new View(context);
            adView.setOnClickListener(v -> listener.onAdClick());
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdPresent();
        }, () -> listener.onAdFailed(Ads.NO_POS_ID));
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
