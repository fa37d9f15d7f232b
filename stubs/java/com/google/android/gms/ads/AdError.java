/*
 * Stand-in for a Google Mobile Ads error; the app only receives it in callbacks it overrides.
 */
package com.google.android.gms.ads;

/**
 * Has no code, message or domain, unlike the Mobile Ads AdError.
 */
public class AdError {
}
