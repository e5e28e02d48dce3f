/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** A reward video; here a shown video plays to its end at once, then closes. */
public class RewardVideoAd {
    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        Ads.answer(posId, () -> {
            listener.onVideoDownloadSuccess();
            listener.onAdLoaded();
        }, () -> listener.onAdFailed(Ads.NO_POS_ID));
    }

    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        listener.onAdClose(1f);
    }

    public interface RewardVideoAdListener {
        void playCompletion();

        void onAdShow();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onAdClick();
    }
}
