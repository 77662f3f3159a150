// Stand-in for the VPN engine, which is not served here: no tunnel is opened (that needs a device and a server).
package z6;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.k_2;

/**
 * A session with what it was started with; i is the running one and j the engine's service.
 */
public class m_2 {
    public static OpenVPNService j;
    public static m_2 i;
    public final String profile, name, userName, password;

    public m_2(String profile, String name, String userName, String password) {
        this.profile = profile;
        this.name = name;
        this.userName = userName;
        this.password = password;
    }

    public void destroy() {
        if (i == this) {
            i = null;
        }
        k_2.add("Session closed: " + name);
    }
}
