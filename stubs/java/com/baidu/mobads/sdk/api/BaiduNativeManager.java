/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters request, FeedAdListener listener) {
        Ads.answer(posId, () -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(request))),
                () -> listener.onNativeFail(-1, Ads.NO_POS_ID));
    }

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> responses);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
