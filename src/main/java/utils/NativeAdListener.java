package utils;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the native ad slot when no ad could be loaded.
 */
public class NativeAdListener extends AdListener {
    private final TemplateView templateView;

    public NativeAdListener(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE, not INVISIBLE, so the empty slot takes no room in the layout.
        templateView.setVisibility(View.GONE);
    }
}
