/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context, String posId) {
        super(context);
        Ads.answer(posId, () -> {
            if (listener != null) {
                listener.onAdReady(this);
                listener.onAdShow(new JSONObject());
            }
        }, () -> {
            if (listener != null) listener.onAdFailed(Ads.NO_POS_ID);
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
