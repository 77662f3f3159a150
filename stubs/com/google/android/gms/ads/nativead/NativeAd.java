// Stand-in for the ads SDK, which is not served here: no network and no real ads.
package com.google.android.gms.ads.nativead;

/**
 * A blank native ad.
 */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
