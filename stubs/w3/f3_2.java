// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * What a loader loads: the ad unit id and the listeners; empty for the fallback loader.
 */
public class f3_2 {
    final String adUnitId;
    final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    final AdListener adListener;

    public f3_2() {
        this(null, null, null);
    }

    f3_2(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }
}
