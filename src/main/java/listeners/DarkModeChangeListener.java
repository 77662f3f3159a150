/*
 * Switch listener that saves the checked state under "onOffDarkMode" in the activity's
 * ServerPrefs. It then sets the app-wide night mode to match: on for checked, off for unchecked.
 */
package listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.lantavia.global_soft_lab.speedprovpn.activity.MainActivity;

/**
 * Saves the dark-mode choice and switches the night mode to match.
 */
public class DarkModeChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public DarkModeChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored before the mode changes because the mode change can recreate
        // activities. A recreated MainActivity reads this value back to set its switch.
        activity.serverPrefs.preferences.edit().putBoolean("onOffDarkMode", isChecked).apply();
        AppCompatDelegate.setDefaultNightMode(isChecked
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
