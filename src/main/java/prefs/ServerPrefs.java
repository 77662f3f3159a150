package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.ServerInfo;

/**
 * The chosen server ("ServerObj", Gson JSON) and the dark-mode choice ("onOffDarkMode").
 */
public class ServerPrefs {
    public final SharedPreferences preferences;

    public ServerPrefs(Context context) {
        preferences = context.getSharedPreferences("server_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The saved server, or null when none is saved yet.
     */
    public ServerInfo getServer() {
        String json = preferences.getString("ServerObj", null);
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning null.
        return json == null ? null : new Gson().fromJson(json, ServerInfo.class);
    }
}
