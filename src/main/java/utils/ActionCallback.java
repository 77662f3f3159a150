/*
 * Serves two unrelated callbacks. Each constructor fills only one field, so each instance works
 * only in the role its constructor set up. The activity form answers drawer taps through accept.
 * The TemplateView form answers native-ad loads by handing the ad to that view. The other field
 * stays null.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavia.global_soft_lab.speedprovpn.R;
import com.lantavia.global_soft_lab.speedprovpn.activity.MainActivity;

import java.util.function.IntConsumer;

import de.blinkt.openvpn.core.k_2;

/**
 * Made with the activity, it handles the drawer taps by position; made with the TemplateView, it
 * is the native-ad loaded listener that hands the ad to that view.
 */
public class ActionCallback implements IntConsumer, NativeAd.OnNativeAdLoadedListener {
    private MainActivity activity;
    private TemplateView templateView;

    public ActionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public ActionCallback(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        templateView.setNativeAd(nativeAd);
    }

    /**
     * Positions follow the drawer menu that MainActivity builds.
     */
    @Override
    public void accept(int position) {
        // The drawer closes for every position, including one outside 0 to 6, which then does
        // nothing else.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        switch (position) {
            case 0:
                // Reuses the activity's own click handling for the servers row, so this entry acts
                // exactly like tapping that row, which opens SelectServersActivity.
                activity.onClick(activity.serversLayout);
                break;
            case 1:
                // Fills strUsageMsg with today's count and the all-time count. The daily key is
                // todayDate plus "_connections", such as "05-Mar-2024_connections". After one
                // connection the message reads "Connections today: 1\nConnections in total: 1".
                showMessage(R.string.strUsageHistory, activity.getString(R.string.strUsageMsg,
                        activity.connectionCounter.getCount(activity.todayDate + "_connections"),
                        activity.connectionCounter.getCount("totalConnections")));
                break;
            case 2:
                // getActiveNetworkInfo returns null when no network is active, so null counts as
                // offline before isConnected is checked.
                NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                boolean online = networkInfo != null && networkInfo.isConnected();
                // The message combines the online or offline label with activity.vpnState, for
                // example "Network: online\nVPN state: CONNECTED".
                showMessage(R.string.strTools, activity.getString(R.string.strToolsMsg,
                        activity.getString(online ? R.string.strOnline : R.string.strOffline),
                        activity.vpnState));
                break;
            case 3:
                // Joins the lines from k_2.getLines() with newlines into one dialog message.
                showMessage(R.string.strLogs, TextUtils.join("\n", k_2.getLines()));
                break;
            case 4:
                // The store listing address is built from the running package name, so it follows
                // whatever id the app is installed under.
                open("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            case 5:
                open(activity.getString(R.string.privacy_policy_url));
                break;
            case 6:
                open(activity.getString(R.string.terms_of_service_url));
                break;
        }
    }

    /**
     * One OK button with a null listener, which just dismisses the dialog.
     */
    private void showMessage(int title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * ACTION_VIEW leaves the choice of app to the system; if no app can handle the URI,
     * startActivity throws ActivityNotFoundException.
     */
    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
