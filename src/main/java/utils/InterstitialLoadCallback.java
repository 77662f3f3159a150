/*
 * Publishes the load result into the shared static AppHelper.interstitialAd. A failed load writes
 * null over any ad loaded earlier, and InterstitialCallback clears the field again once the ad has
 * been closed or has failed to show.
 */
package utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in AppHelper.interstitialAd, or null when loading failed.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AppHelper.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppHelper.interstitialAd = null;
    }
}
