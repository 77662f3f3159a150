// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

import android.content.Context;

import w4.j10;

public class j_2 {
    private final n_2 client;
    private final String adUnitId;

    public j_2(n_2 client, Context context, String adUnitId, j10 adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public g0_2 d(Context context, boolean flag) {
        return client.a(adUnitId);
    }
}
