/*
 * Long counters in the private "connection_counter" preferences file. A key never written reads as
 * 0. setCount overwrites instead of adding, so any increment is up to the caller.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Connection counts kept by key, such as "05-Mar-2024_connections" or "totalConnections".
 */
public class ConnectionCounter {
    public final SharedPreferences preferences;

    public ConnectionCounter(Context context) {
        preferences = context.getSharedPreferences("connection_counter", Context.MODE_PRIVATE);
    }

    public long getCount(String key) {
        return preferences.getLong(key, 0);
    }

    public void setCount(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
