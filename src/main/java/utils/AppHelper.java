package utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Random;

public class AppHelper {
    /**
     * The loaded interstitial, or null when none is ready.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Goes on after the optional interstitial: opens the screen cls when one is given, else sends
     * message index to the handler.
     */
    public static void proceed(Activity activity, Class<?> cls, int index, Handler handler) {
        if (cls != null) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            // StateHandlerCallback acts only on 0; other codes go to the Handler's own
            // handleMessage.
            handler.sendEmptyMessage(index);
        }
    }

    /**
     * A random index from 0 to bound, both included.
     */
    public static int randomIndex(int bound) {
        // nextInt excludes its bound, hence + 1: randomIndex(9) gives 0 to 9. A bound below 0
        // throws IllegalArgumentException.
        return new Random().nextInt(bound + 1);
    }
}
