/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** The configuration the SDK was set up with, once init() ran. */
    public static BDAdConfig active;

    public final String appName;
    public final String appsid;

    private BDAdConfig(Builder builder) {
        appName = builder.appName;
        appsid = builder.appsid;
    }

    public void init() {
        active = this;
    }

    public static final class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
