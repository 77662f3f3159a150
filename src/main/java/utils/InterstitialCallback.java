package utils;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Once the interstitial is closed, or could not be shown, the ad is used up and the flow goes on
 * through AppHelper.proceed with the same arguments.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    private final Activity activity;
    private final Class<?> cls;
    private final int index;
    private final Handler handler;

    public InterstitialCallback(Activity activity, Class<?> cls, int index, Handler handler) {
        this.activity = activity;
        this.cls = cls;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before going on, so a used ad is never shown twice; another has to be loaded.
        AppHelper.interstitialAd = null;
        AppHelper.proceed(activity, cls, index, handler);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show goes on the same way, so the user still reaches the screen or message.
        onAdDismissedFullScreenContent();
    }
}
