/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onLpClosed();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdClick();
}
