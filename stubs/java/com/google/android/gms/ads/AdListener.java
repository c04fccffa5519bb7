// Stands in for Google Mobile Ads' AdListener: the callback of an interstitial ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
