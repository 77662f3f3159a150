// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w4;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Carries a native-ad loaded listener to the loader builder.
 */
public class e40 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public e40(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
