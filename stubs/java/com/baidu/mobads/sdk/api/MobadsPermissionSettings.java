/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

/** What the SDK may read; each switch is off until it is set. */
public final class MobadsPermissionSettings {
    public static boolean readDeviceID;
    public static boolean location;
    public static boolean storage;
    public static boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean on) {
        readDeviceID = on;
    }

    public static void setPermissionLocation(boolean on) {
        location = on;
    }

    public static void setPermissionStorage(boolean on) {
        storage = on;
    }

    public static void setPermissionAppList(boolean on) {
        appList = on;
    }
}
