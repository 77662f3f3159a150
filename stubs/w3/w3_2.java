// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

import com.google.android.gms.ads.AdListener;

/**
 * Carries an AdListener to the loader builder.
 */
public class w3_2 {
    public final AdListener a;

    public w3_2(AdListener listener) {
        a = listener;
    }
}
