/* Stand-in for the carrier one-key login SDK (a sign-in service, not rebuilt here): no carrier login
 * is to be had on this machine, so each token request fails, unless a test's own call set an answer. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static String answer;
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Sets the answer the next token requests get: the six-character code and the phone number. */
    public static void setAnswer(String carrierAnswer) {
        answer = carrierAnswer;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void getLoginToken(Context context, int timeout) {
        String result = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) listener.onTokenSuccess(result);
            else listener.onTokenFailed("600008 no carrier login here");
        });
    }
}
