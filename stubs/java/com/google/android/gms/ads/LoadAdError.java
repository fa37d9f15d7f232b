/*
 * Stand-in for a Google Mobile Ads load error. The stand-in ad service never fails to load, so
 * none is made.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
