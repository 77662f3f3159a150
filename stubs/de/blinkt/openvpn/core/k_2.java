// Stand-in for the VPN engine, which is not served here: no tunnel is opened (that needs a device and a server).
package de.blinkt.openvpn.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's log: keeps its lines and appends them to vpn.log in the cache folder once set.
 */
public class k_2 {
    private static final List<String> lines = new ArrayList<>();
    private static File cacheDir;

    public static void e(File dir) {
        cacheDir = dir;
    }

    public static synchronized void add(String line) {
        lines.add(line);
        if (cacheDir != null) {
            try (FileWriter writer = new FileWriter(new File(cacheDir, "vpn.log"), true)) {
                writer.write(line + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }
}
