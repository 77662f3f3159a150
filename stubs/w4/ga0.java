// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w4;

import android.util.Log;

/**
 * The ads SDK's log.
 */
public class ga0 {
    public static void h(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
