// Stand-in for the VPN engine, which is not served here: no tunnel is opened (that needs a device and a server).
package x6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.k_2;
import z6.m_2;
import z6.p;

public class h_2 {
    /**
     * Starts a session for the profile and, unless it is closed first, reports it CONNECTED.
     */
    public static void a(Context context, String profile, String name, String userName, String password) {
        m_2 session = new m_2(profile, name, userName, password);
        m_2.j = new OpenVPNService(context);
        m_2.i = session;
        p.d = name;
        k_2.add("Connecting to " + name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (m_2.i == session) {
                k_2.add("Connected to " + name);
                OpenVPNService.sendState(context, "CONNECTED");
            }
        });
    }
}
