/*
 * Stand-in for a Google Mobile Ads load error. The stand-in ad service never fails to load, so
 * only a test would make one.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
