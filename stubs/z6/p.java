// Stand-in for the VPN engine, which is not served here: no tunnel is opened (that needs a device and a server).
package z6;

import android.content.Context;

/**
 * The profile manager: d is the name of the connected profile, or null.
 */
public class p {
    public static String d;

    public static void e(Context context) {
        d = null;
    }
}
