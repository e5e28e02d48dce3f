/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class Ads {
    static final String NO_POS_ID = "no position id";

    private Ads() {
    }

    /** Runs the answer on the main thread: [ok] for a non-empty position id, else [fail]. */
    static void answer(String posId, Runnable ok, Runnable fail) {
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(posId) ? fail : ok);
    }
}
