// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

import w4.e40;

/**
 * Builds a native-ad loader for one ad unit with the listeners given to it.
 */
public class g0_2 {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    public g0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void N0(e40 listener) throws RemoteException {
        nativeAdListener = listener.a;
    }

    public void R3(w3_2 listener) throws RemoteException {
        adListener = listener.a;
    }

    public e3_2 j() throws RemoteException {
        return new e3_2(new f3_2(adUnitId, nativeAdListener, adListener));
    }
}
