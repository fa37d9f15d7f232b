/*
 * Stand-in for a Google Mobile Ads request: carries nothing, as the stand-in serves every request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * This Builder has no setters, unlike the Mobile Ads one.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
