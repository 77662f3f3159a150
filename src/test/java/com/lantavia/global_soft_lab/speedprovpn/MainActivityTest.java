/*
 * Robolectric tests that drive MainActivity on the main looper. They tap views, send
 * "connectionState" local broadcasts, and read back text views, preferences, started intents,
 * dialogs and toasts. Each test gets a fresh activity from setUp with VPN consent already granted.
 * The helpers idle the looper after each action so that posted work and broadcasts have run before
 * the assertions.
 */
package com.lantavia.global_soft_lab.speedprovpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavia.global_soft_lab.speedprovpn.activity.MainActivity;
import com.lantavia.global_soft_lab.speedprovpn.activity.SelectServersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import utils.AppHelper;
import z6.m_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // A null prepare result means VpnService.prepare reports consent as already given, so
        // connect proceeds without a system prompt unless a test sets an intent here.
        ShadowVpnService.setPrepareResult(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock; delayed work needs
     * idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Takes either one value or three. The first is the state, and the second and third become the
     * byteIn and byteOut extras, which stay null when only the state is given.
     */
    private void state(String... stateAndBytes) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("connectionState")
                .putExtra("state", stateAndBytes[0]).putExtra("byteIn", stateAndBytes.length > 1 ? stateAndBytes[1] : null)
                .putExtra("byteOut", stateAndBytes.length > 1 ? stateAndBytes[2] : null));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private long total() {
        return activity.connectionCounter.getCount("totalConnections");
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenOpens() {
        // Index 0 is the auto-select entry with id -1, and the ten real servers follow with ids 0
        // to 9, matching the rule on ServerInfo.id.
        assertEquals(11, MainActivity.serverList.size());
        for (int i = 0; i < 11; i++) {
            assertEquals(i - 1, MainActivity.serverList.get(i).id);
        }
        // With nothing saved beforehand, startup stores the auto-select entry as the chosen
        // server.
        assertEquals("Auto Select", activity.serverPrefs.getServer().name);
        assertEquals("Auto Select", text(activity, R.id.txtCountryName));
        assertEquals("Version 1.0.10", text(activity, R.id.txtVersionName));
        // The drawer menu has seven rows, the positions 0 to 6 that ActionCallback.accept handles.
        assertEquals(7, activity.serverRecycler.getAdapter().getItemCount());
        assertFalse(activity.darkModeSwitch.isChecked());
        // One child in the ad slot means a native ad was loaded into it; an interstitial is also
        // expected to be ready.
        assertEquals(1, activity.adTemplate.getChildCount());
        assertNotNull(AppHelper.interstitialAd);
    }

    @Test
    public void choosingAServerSavesItAndConnectsAtOnce() {
        tap(activity.serversLayout);
        // Going to the server list uses up the interstitial; InterstitialCallback sets the shared
        // field back to null.
        assertNull(AppHelper.interstitialAd);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectServersActivity.class.getName(), intent.getComponent().getClassName());
        SelectServersActivity select = Robolectric.buildActivity(SelectServersActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        // Adapter position 2 is serverList index 2, the Germany entry.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(select.isFinishing());
        assertEquals("Germany", activity.serverPrefs.getServer().name);
        intent = shadowOf(select).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A new MainActivity is built from the relaunch intent that carries "key_server"; the idle
        // lets the connection it starts run through.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertEquals("Germany", text(main, R.id.txtCountryName));
        assertEquals(R.drawable.flag_germany, shadowOf(main.flag.getDrawable()).getCreatedFromResId());
        assertTrue(main.isConnected);
        // The profile text in m_2.i must contain the chosen server's remote host and port line.
        assertTrue(m_2.i.profile.contains("remote germany.example.com 1194\n"));
    }

    @Test
    public void connectStartsARandomServerForAutoSelectAndCounts() {
        tap(activity.connectButton);
        // With auto-select saved, the connection may use any list entry, so only membership in
        // serverList is checked.
        assertTrue(MainActivity.serverList.stream().anyMatch(s -> s.name.equals(m_2.i.name)));
        assertEquals("vpn", m_2.i.password);
        // Same English "dd-MMM-yyyy" pattern as the daily counter key.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(1, activity.connectionCounter.getCount(today + "_connections"));
        assertEquals(1, total());
        assertEquals("Connected", text(activity, R.id.txtStatus));
    }

    @Test
    public void connectNeedsNetworkAndAnAcceptedPrompt() {
        // A non-null prepare intent forces the consent prompt, which connect starts for a result.
        ShadowVpnService.setPrepareResult(new Intent("prepare"));
        activity.connect();
        assertEquals("Connecting to Auto Select…", text(activity, R.id.txtStatus));
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled prompt adds nothing to the count. The second connect is answered with
        // RESULT_OK, and that raises the total to 1.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertEquals(0, total());
        activity.connect();
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        assertEquals(1, total());

        // Clears the flag left by the accepted attempt before the offline case is tried.
        activity.isConnecting = false;
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity.connect();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, total());
    }

    @Test
    public void stateBroadcastsDriveTheScreen() {
        state("WAIT");
        assertEquals("Connecting to Auto Select…", text(activity, R.id.txtStatus));
        state("AUTH");
        assertEquals("Authenticating…", text(activity, R.id.txtStatus));
        state("RECONNECTING");
        assertEquals("Reconnecting…", text(activity, R.id.txtStatus));
        state("AUTH_FAILED");
        assertEquals("Authentication failed", text(activity, R.id.txtStatus));

        // Each byte extra has the form "↓total - rate", and only the total part reaches the
        // screen: "↓1.2 kB - 300 B/s" shows as "1.2 kB ".
        state("CONNECTED", "↓1.2 kB - 300 B/s", "↑2 kB - 1 B/s");
        assertEquals("1.2 kB ", text(activity, R.id.txtDownloadSpeed));
        assertEquals("2 kB ", text(activity, R.id.txtUploadSpeed));
        assertEquals(View.VISIBLE, activity.disconnectButton.getVisibility());
        assertEquals(View.GONE, activity.connectButton.getVisibility());
        assertEquals(View.GONE, activity.connectingAnimation.getVisibility());
        // Moving the start back by 3,725,000 ms, which is 1 h 2 min 5 s, makes one timer tick show
        // "01:02:05".
        activity.connectStartTime = System.currentTimeMillis() - 3725000;
        activity.timerRunnable.run();
        assertEquals("01:02:05", text(activity, R.id.txtTime));

        // NONETWORK resets the speed text at once but keeps the connection; only after the looper
        // clock moves 10 seconds does the screen return to disconnected with the timer at zero.
        state("NONETWORK");
        assertEquals("0 B", text(activity, R.id.txtDownloadSpeed));
        assertTrue(activity.isConnected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.isConnected);
        assertEquals(View.VISIBLE, activity.connectButton.getVisibility());
        assertEquals("Tap to connect", text(activity, R.id.txtStatus));
        assertEquals("00:00:00", text(activity, R.id.txtTime));
    }

    @Test
    public void disconnectAsksFirstAndATapWhileConnectingCancels() {
        tap(activity.connectButton);
        tap(activity.disconnectButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back and outside taps cannot dismiss the confirmation; only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Do you want to disconnect the VPN?",
                dialogText(dev.shreyaspatil.MaterialDialog.R.id.textView_message));
        // The negative button only closes the dialog, and the connection stays up.
        tap(dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_negative));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isConnected);

        tap(activity.disconnectButton);
        dialog = ShadowDialog.getLatestDialog();
        // The positive button goes through DisconnectClickListener, which disconnects and then
        // dismisses.
        tap(dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isConnected);
        assertEquals(View.VISIBLE, activity.connectButton.getVisibility());

        // connect() starts an attempt; tapping the connect button while that attempt is running
        // cancels it rather than starting another.
        activity.connect();
        tap(activity.connectButton);
        assertFalse(activity.isConnecting);
        assertFalse(activity.isConnected);
        assertEquals(View.GONE, activity.connectingAnimation.getVisibility());
    }

    @Test
    public void darkModeSwitchSavesTheChoiceAndSwitchesNightMode() {
        // Saved before a second activity is built, so that activity's switch starts checked.
        activity.serverPrefs.preferences.edit().putBoolean("onOffDarkMode", true).apply();
        SwitchCompat saved = Robolectric.buildActivity(MainActivity.class).setup().get().darkModeSwitch;
        assertTrue(saved.isChecked());
        // Not idled after a switch: the recreation that night mode asks for loops under Robolectric.
        saved.setChecked(false);
        assertFalse(activity.serverPrefs.preferences.getBoolean("onOffDarkMode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        saved.setChecked(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Ends unchecked, leaving the app-wide night mode at MODE_NIGHT_NO for the tests that
        // follow.
        saved.setChecked(false);
    }

    private void assertDrawerClosed() {
        // closeDrawer animates, so the clock is advanced one second and computeScroll is called to
        // let the drawer settle before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Opens the drawer without animation and taps one row. It returns the dialog message if
     * nothing was started, the class name for a screen intent, or the data URI for a view intent.
     */
    private String drawer(int position) {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        tap(activity.serverRecycler.findViewHolderForAdapterPosition(position).itemView);
        assertDrawerClosed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? dialogText(android.R.id.message)
                : intent.getData() == null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void drawerItemsDoWhatTheyName() {
        // Connecting first makes both usage counts 1 and the VPN state CONNECTED for the rows
        // below.
        tap(activity.connectButton);
        assertEquals(SelectServersActivity.class.getName(), drawer(0));
        assertEquals("Connections today: 1\nConnections in total: 1", drawer(1));
        assertEquals("Network: online\nVPN state: CONNECTED", drawer(2));
        // After a connection, the log lines include "Connected to ".
        assertTrue(drawer(3).contains("Connected to "));
        assertTrue(drawer(4).endsWith("?id=com.lantavia.global_soft_lab.speedprovpn"));
        assertEquals(activity.getString(R.string.privacy_policy_url), drawer(5));
        assertEquals(activity.getString(R.string.terms_of_service_url), drawer(6));
    }

    @Test
    public void backClosesTheDrawerThenExitsOnASecondPress() {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back press closes the open drawer instead of leaving the screen.
        activity.onBackPressed();
        assertDrawerClosed();
        // With the drawer closed, one press shows the exit snackbar in colorSnackBar; only a
        // further press finishes the activity.
        activity.onBackPressed();
        idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Press back again to exit", snackbar.getText().toString());
        assertEquals(activity.getColor(R.color.colorSnackBar), snackbar.getCurrentTextColor());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // While connected, two back presses in a row still leave the activity running.
        MainActivity connected = Robolectric.buildActivity(MainActivity.class).setup().get();
        connected.isConnected = true;
        connected.onBackPressed();
        connected.onBackPressed();
        assertFalse(connected.isFinishing());
    }
}
