/* Stand-in for the carrier one-key login SDK (a sign-in service, not rebuilt here): no carrier login
 * is to be had on this machine, so each token request fails, unless a test's own call set an answer. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
