/*
 * Stand-in for the Google Mobile Ads full-screen callback: told when an ad is shown, dismissed or
 * fails to show. Every method does nothing unless overridden.
 */
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the Mobile Ads callback has.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
