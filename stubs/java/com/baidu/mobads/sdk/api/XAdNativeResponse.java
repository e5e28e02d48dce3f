/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it fetches nothing; each load
 * answers on the main thread, with one blank ad for a non-empty position id, else with a failure. */
package com.baidu.mobads.sdk.api;

/** One blank feed ad of the requested size. */
public class XAdNativeResponse implements NativeResponse {
    final int width;
    final int height;

    XAdNativeResponse(RequestParameters request) {
        width = request.width;
        height = request.height;
    }
}
