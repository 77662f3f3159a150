// Stand-in for the VPN engine, which is not served here: no tunnel is opened (that needs a device and a server).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The engine's service: reports its state with the local broadcast "connectionState".
 */
public class OpenVPNService {
    /**
     * Set by the app before it stops the engine.
     */
    public static boolean R;
    private final Context context;

    /**
     * A plain object built from a Context; the real engine is an Android VpnService.
     */
    public OpenVPNService(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The engine stopped.
     */
    public void f3() {
        k_2.add("Disconnected");
        sendState(context, "DISCONNECTED");
    }

    public static void sendState(Context context, String state) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }
}
