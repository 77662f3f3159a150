// Stand-in for the ads SDK, which is not served here: no network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    /**
     * Nothing to set up here: reports the initialization as complete at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Null here; the SDK passes a status.
        listener.onInitializationComplete(null);
    }
}
