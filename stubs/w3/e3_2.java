// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native-ad loader: hands a blank ad to its listeners, or fails without an ad unit id.
 */
public class e3_2 {
    private final f3_2 config;

    public e3_2(f3_2 config) {
        this.config = config;
    }

    public void load(AdRequest request) {
        if (config.adUnitId == null || config.adUnitId.isEmpty()) {
            if (config.adListener != null) {
                config.adListener.onAdFailedToLoad(new LoadAdError());
            }
            return;
        }
        if (config.nativeAdListener != null) {
            // Blank ad at once; the SDK fetches a real one.
            config.nativeAdListener.onNativeAdLoaded(new NativeAd());
        }
        if (config.adListener != null) {
            config.adListener.onAdLoaded();
        }
    }
}
