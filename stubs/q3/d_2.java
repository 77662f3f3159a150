// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package q3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import w3.e3_2;

/**
 * The ad loader the app holds.
 */
public class d_2 {
    private final e3_2 loader;

    public d_2(Context context, e3_2 loader) {
        this.loader = loader;
    }

    public void a(AdRequest request) {
        loader.load(request);
    }
}
