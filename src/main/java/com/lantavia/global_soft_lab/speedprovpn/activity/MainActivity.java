/*
 * Runs the main VPN screen: it builds a fixed list of eleven .ovpn asset profiles, restores or
 * stores the chosen server, sets up the navigation drawer and ads, and drives connect and
 * disconnect from two buttons. A connect reads the selected profile's text from assets and passes
 * it to h_2.a once VPN permission is granted. Progress comes back as "connectionState" local
 * broadcasts, which are received only between onResume and onPause. onStateChanged turns those
 * states into the isConnected and isConnecting flags, the status text, the animations and a 500 ms
 * elapsed-time loop.
 */
package com.lantavia.global_soft_lab.speedprovpn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lantavia.global_soft_lab.speedprovpn.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.k_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import w3.e3_2;
import w3.f3_2;
import w3.g0_2;
import w3.j_2;
import w3.w3_2;

import w4.e40;
import w4.ga0;
import w4.j10;

import x6.h_2;

import z6.m_2;

import adapter.DrawerAdapter;
import listeners.CancelClickListener;
import listeners.DarkModeChangeListener;
import listeners.DisconnectClickListener;
import listeners.StateHandlerCallback;
import model.DrawerItem;
import model.ServerInfo;
import prefs.ConnectionCounter;
import prefs.ServerPrefs;
import utils.ActionCallback;
import utils.AppHelper;
import utils.InterstitialCallback;
import utils.InterstitialLoadCallback;
import utils.NativeAdListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    /**
     * Static, so every run of onCreate replaces it with a new list; startVpnProfile picks from it
     * when Auto Select is chosen.
     */
    public static ArrayList<ServerInfo> serverList;
    public RecyclerView serverRecycler;
    public TextView statusText;
    public ConstraintLayout serversLayout;
    /**
     * Set to this in onCreate and used as the Context and launch source for ads, prefs and
     * helpers.
     */
    public MainActivity activity;
    public TemplateView adTemplate;
    public LottieAnimationView connectButton, disconnectButton, connectingAnimation, uploadAnimation,
            downloadAnimation, timeAnimation;
    public TextView timeText, downloadSpeedText, uploadSpeedText;
    public SwitchCompat darkModeSwitch;
    public ConnectionCounter connectionCounter;
    public ServerPrefs serverPrefs;

    /**
     * isConnected is set only by onStateChanged. isConnecting is set when a profile has been
     * handed off, and cleared by disconnect or a DISCONNECTED or NONETWORK reset. Together they
     * make connect() act as a toggle.
     */
    public boolean isConnected = false, isConnecting = false;
    public String todayDate;

    /**
     * Wall-clock millis taken when the CONNECTED state arrives; the timer shows the time elapsed
     * since then.
     */
    public long connectStartTime;
    public ServerInfo selectedServer;

    /**
     * Created during construction on the main thread, so it posts to the main looper. It is passed
     * to the interstitial callback or to AppHelper.proceed on the connect path.
     */
    public final Handler stateHandler = new Handler(new StateHandlerCallback(this));
    /**
     * Last state seen, kept so the delayed NONETWORK check can tell whether the state changed in
     * the meantime.
     */
    public String vpnState = "";
    public final Handler timerHandler = new Handler();
    /**
     * Reposts itself every 500 ms until stopTimer removes it. If an exception is thrown before
     * postDelayed, the loop ends silently.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Formats the elapsed milliseconds as a UTC time of day to get HH:mm:ss. For
                // example, 3,723,000 ms shows 01:02:03. Hours restart at 00 after 24 hours.
                long millis = System.currentTimeMillis() - connectStartTime;
                Date date = new Date(millis);
                DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formattedTime = formatter.format(date);
                timeText.setText(formattedTime);
                timerHandler.postDelayed(this, 500);
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Handles the "connectionState" broadcast. The state and the speed updates sit in separate try
     * blocks, so a failure in one still lets the other run.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "state" extra gives null, which onStateChanged ignores.
            try {
                String state = intent.getStringExtra("state");
                onStateChanged(state);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing speed extras fall back to the strStaticSpeed resource, which is then
                // trimmed like a real value.
                if (byteIn == null) {
                    byteIn = getString(R.string.strStaticSpeed);
                } else {
                    // Keeps only the text before the first hyphen. For example, "x5 KB/s-9"
                    // becomes "x5 KB/s", and the substring below then drops the first character,
                    // giving "5 KB/s".
                    String[] split = byteIn.split("-");
                    byteIn = split[0];
                }

                if (byteOut == null) {
                    byteOut = getString(R.string.strStaticSpeed);

                } else {
                    String[] split = byteOut.split("-");
                    byteOut = split[0];
                }

                // An empty string here throws StringIndexOutOfBoundsException, which the catch
                // swallows, so the speed labels keep their old text.
                byteIn = byteIn.substring(1);
                byteOut = byteOut.substring(1);
                downloadSpeedText.setText(byteIn);
                uploadSpeedText.setText(byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Registered in a field initializer, because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Permission granted continues with the profile start. A refusal undoes the
                // connecting animation that connect() showed.
                if (result.getResultCode() == RESULT_OK) {
                    startVpnProfile();
                } else {
                    setConnectingVisible(false);
                    statusText.setText(getString(R.string.strTapStart));
                }
            });


    /**
     * Handles taps on the server row and on both round buttons. When an interstitial is loaded it
     * is shown first, and its callback carries the same target as the direct AppHelper.proceed
     * call.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layoutServers) {
            // Show the interstitial first if one is loaded, otherwise continue directly.
            InterstitialAd interstitialAd = AppHelper.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(
                        new InterstitialCallback(activity, SelectServersActivity.class, -1, null));
                AppHelper.interstitialAd.show(activity);
            } else {
                AppHelper.proceed(activity, SelectServersActivity.class, -1, null);
            }
        } else if (id == R.id.imgConnect || id == R.id.imgDisconnect) {
            // While connected, either button asks for confirmation in a dialog;
            // DisconnectClickListener handles the positive choice.
            if (isConnected) {
                MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                        .setTitle(getString(R.string.strDisConnect))
                        .setMessage(getString(R.string.strDisconnectMsg))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.lblDisconnect), R.drawable.ic_disconnect, new DisconnectClickListener(this))
                        .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close, new CancelClickListener())
                        .build();
                // show() checks that the dialog window exists before showing it.
                dialog.show();
            } else {
                // A visible connecting animation means an attempt is in progress, so a tap cancels
                // it through disconnect() instead of starting a new one.
                if (connectingAnimation.getVisibility() == View.GONE) {
                    InterstitialAd interstitialAd = AppHelper.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(
                                new InterstitialCallback(activity, null, 0, stateHandler));
                        AppHelper.interstitialAd.show(activity);
                    } else {
                        AppHelper.proceed(activity, null, 0, stateHandler);
                    }
                } else
                    disconnect();
            }
        }
    }

    /**
     * The setup order matters. The server list must exist before the saved server is defaulted or
     * restored. The switch state is set before its listener is attached. The ads are requested
     * last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // Starts the Mobile Ads SDK with an empty completion callback, so ad loads below do not
        // wait for it.
        MobileAds.initialize(this, initializationStatus -> {
        });

        serverPrefs = new ServerPrefs(activity);
        connectionCounter = new ConnectionCounter(activity);
        // todayDate is fixed here in dd-MMM-yyyy form and reused by recordConnection for as long
        // as this instance lives.
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        todayDate = dateFormat.format(date);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        serverRecycler = findViewById(R.id.recyclerView);
        statusText = findViewById(R.id.txtStatus);
        serversLayout = findViewById(R.id.layoutServers);
        adTemplate = findViewById(R.id.templateView);
        connectButton = findViewById(R.id.imgConnect);
        disconnectButton = findViewById(R.id.imgDisconnect);
        flag = findViewById(R.id.imgCountryFlag);
        countryName = findViewById(R.id.txtCountryName);
        timeText = findViewById(R.id.txtTime);
        connectingAnimation = findViewById(R.id.animationView);
        downloadAnimation = findViewById(R.id.imgDownload);
        uploadAnimation = findViewById(R.id.imgUpload);
        timeAnimation = findViewById(R.id.imgTime);
        downloadSpeedText = findViewById(R.id.txtDownloadSpeed);
        uploadSpeedText = findViewById(R.id.txtUploadSpeed);
        darkModeSwitch = findViewById(R.id.darkModeOnOff);
        TextView appVersion = findViewById(R.id.txtVersionName);
        appVersion.setText(getString(R.string.version, "1.0.10"));
        // All entries share the same user name and password strings. Auto Select reuses the
        // singapore.ovpn file name but is replaced by a random entry at connect time.
        ArrayList<ServerInfo> tempServerList = new ArrayList<>();
        tempServerList.add(new ServerInfo(getString(R.string.strAutoSelect), R.drawable.ic_auto_select,
                "singapore.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_1),
                R.drawable.flag_usa, "usa.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_2),
                R.drawable.flag_germany, "germany.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_3),
                R.drawable.singapore, "singapore.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_4),
                R.drawable.uganda, "uganda.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_5),
                R.drawable.flag_hongkong, "hongkong.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_6),
                R.drawable.flag_japan, "japan.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_7),
                R.drawable.india, "india.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_8),
                R.drawable.indonesia, "indonesia.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_9),
                R.drawable.china_flag, "china.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        tempServerList.add(new ServerInfo(getString(R.string.serverName_10),
                R.drawable.qatar, "qatar.ovpn",
                getString(R.string.strOvpUserName), getString(R.string.strOvpPassword)));
        // Numbers the entries by position: Auto Select gets -1 and the others get 0 to 9 in order,
        // so the USA entry is 0 and the Qatar entry is 9.
        serverList = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < tempServerList.size(); i++) {
            ServerInfo server = tempServerList.get(i);
            if (server.name.equalsIgnoreCase(getString(R.string.strAutoSelect)))
                server.id = -1;
            else {
                server.id = count;
                count++;
            }
            serverList.add(server);
        }

        // When no server is stored, saves the first entry (Auto Select) as JSON under "ServerObj"
        // so a default is present.
        try {
            if (serverPrefs.getServer() == null) {
                SharedPreferences.Editor editor = serverPrefs.preferences.edit();
                editor.putString("ServerObj", new Gson().toJson(serverList.get(0)));
                editor.apply();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // A "key_server" extra holds a server as JSON. It replaces the stored one and starts a
        // connection at once. Otherwise the stored server is used.
        try {
            if (getIntent().getStringExtra("key_server") == null)
                selectedServer = serverPrefs.getServer();
            else {
                selectedServer = new Gson().fromJson(getIntent().getStringExtra("key_server"), ServerInfo.class);
                if (isConnected)
                    disconnect();
                connect();
            }
            // A null selectedServer throws here; the catch only logs it, so the name and flag stay
            // as the layout set them.
            countryName.setText(selectedServer.name);
            flag.setImageResource(selectedServer.flag);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        k_2.e(activity.getCacheDir());

        // Checked before the listener is attached, so restoring the saved value does not trigger
        // DarkModeChangeListener.
        darkModeSwitch.setChecked(serverPrefs.preferences.getBoolean("onOffDarkMode", false));
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeChangeListener(this));


        serversLayout.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorTitleText));
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        actionBarDrawerToggle.syncState();
        serverRecycler.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DrawerItem> itemList = new ArrayList<>();
        itemList.add(new DrawerItem(getString(R.string.strSelectServer), R.drawable.ic_nb_server));
        itemList.add(new DrawerItem(getString(R.string.strUsageHistory), R.drawable.ic_nb_usage));
        itemList.add(new DrawerItem(getString(R.string.strTools), R.drawable.ic_nb_network_check));
        itemList.add(new DrawerItem(getString(R.string.strLogs), R.drawable.ic_nb_logs));
        itemList.add(new DrawerItem(getString(R.string.strRate), R.drawable.ic_nb_star));
        itemList.add(new DrawerItem(getString(R.string.strPrivacyPolicy), R.drawable.ic_nb_policy));
        itemList.add(new DrawerItem(getString(R.string.strTermsOfService),
                R.drawable.ic_nb_termofservice));
        // The drawer entries are listed in a fixed order, and the ActionCallback bound to this
        // activity receives item taps.
        DrawerAdapter drawerAdapter = new DrawerAdapter(activity, itemList, new ActionCallback(this));

        serverRecycler.setAdapter(drawerAdapter);
        drawerAdapter.notifyDataSetChanged();

        // Builds a native ad loader for the native_app_id unit and shows the result in adTemplate
        // through the ActionCallback and NativeAdListener wrappers.
        Context context = activity;
        TemplateView view = adTemplate;
        String adUnitId = context.getString(R.string.native_app_id);
        w3.n_2 adClient = w3.p.f.b;
        j10 adapterCreator = new j10();
        g0_2 adLoaderBuilder = new j_2(adClient, context, adUnitId, adapterCreator).d(context, false);
        Objects.requireNonNull(view);

        ActionCallback adLis = new ActionCallback(view);
        // Each registration catches RemoteException and only logs it, so the build below still
        // runs.
        try {
            adLoaderBuilder.N0(new e40(adLis));
        } catch (RemoteException e) {
            ga0.h("Failed to add google native ad listener", e);
        }

        try {
            adLoaderBuilder.R3(new w3_2(new NativeAdListener(view)));
        } catch (RemoteException e) {
            ga0.h("Failed to set AdListener.", e);
        }
        q3.d_2 adLoader;
        // If building fails, a loader over e3_2 and f3_2 is used instead, so the request call
        // below always has a loader.
        try {
            adLoader = new q3.d_2(context, adLoaderBuilder.j());
        } catch (RemoteException e) {
            ga0.e("Failed to build AdLoader.", e);
            adLoader = new q3.d_2(context, new e3_2(new f3_2()));
        }

        adLoader.a(new AdRequest.Builder().build());
        // Loads an interstitial for later taps; onClick reads AppHelper.interstitialAd and falls
        // back to proceeding directly when it is null.
        InterstitialAd.load(activity, getString(R.string.interstitial_app_id), new AdRequest.Builder().build(), new InterstitialLoadCallback());
    }

    /**
     * The back button first closes an open drawer. Otherwise two presses within 2000 ms are
     * needed. For example, a press at t=0 shows the hint and a press at t=1500 exits.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            try {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.mainRootLayout), getString(R.string.press_again_to_exit), Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                Typeface font = ResourcesCompat.getFont(activity, R.font.poppins);
                textView.setTypeface(font);
                textView.setTextColor(ContextCompat.getColor(activity, R.color.colorSnackBar));
                snackbar.show();
            } catch (Exception e) {
                Log.getStackTraceString(e);
                Toast.makeText(activity, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            }
            // Recorded after the hint is shown, so the 2-second window starts from this press.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // While connected, the task is only moved to the back so the activity stays alive.
            // Otherwise the activity finishes.
            if (isConnected)
                moveTaskToBack(true);
            else {
                finish();
                super.onBackPressed();
            }
        }
    }

    /**
     * These views are bound in onCreate and reused by connect and startVpnProfile to build the
     * waiting message.
     */
    public TextView countryName;
    public ImageView flag;
    public long lastBackPressTime = 0;

    /**
     * false hides the connecting animation and shows the connect button. true shows the connecting
     * animation and leaves the connect button as it was.
     */
    public final void setConnectingVisible(boolean visible) {
        LottieAnimationView connectingView = connectingAnimation;
        LottieAnimationView shownView = connectButton;
        if (!visible) {
            connectingView.setVisibility(View.GONE);
        } else {
            shownView = connectingView;
        }

        shownView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts as a toggle: if already connected or connecting, it disconnects instead of starting.
     */
    public final void connect() {
        if (!isConnected && !isConnecting) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // This local shadows the field and only reports whether the device has an active
            // network.
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            if (isConnected) {
                statusText.setText(getString(R.string.strWaitingMsg, countryName.getText()));
                statusText.setTextColor(getResources().getColor(R.color.colorTitleText));
                setConnectingVisible(true);
                // VpnService.prepare returns an Intent when the user still has to grant VPN
                // permission. The launcher result then decides whether startVpnProfile runs, and
                // null means permission is already granted.
                Intent prepare = VpnService.prepare(activity);
                if (prepare != null) {
                    vpnPermissionLauncher.launch(prepare);
                } else {
                    startVpnProfile();
                }
            } else {
                Toast.makeText(activity, getString(R.string.strNoInternetConnectionMsg), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached also from onCreate's key_server path when a connection is already running.
            disconnect();
        }
    }

    /**
     * Works out the real server, reads its .ovpn asset into one string and passes it with the name
     * and credentials to h_2.a. Any failure, such as a missing asset, resets the button and status
     * text.
     */
    public final void startVpnProfile() {
        try {
            ServerInfo serverInfo;

            // For Auto Select, AppHelper.randomIndex receives serverList.size() - 1, which is 10
            // for the 11-entry list.
            if (selectedServer.name.equalsIgnoreCase(getString(R.string.strAutoSelect))) {
                // Auto select picks a random entry of the server list.
                int random = AppHelper.randomIndex(serverList.size() - 1);
                serverInfo = serverList.get(random);
            } else {
                serverInfo = selectedServer;
            }


            // Lines are joined with "\n" line endings, whatever the file used.
            AssetManager assetManager = getAssets();
            InputStream is = assetManager.open(serverInfo.ovpnFile);
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder config = new StringBuilder();
            String line;
            for (; ; ) {
                line = reader.readLine();
                if (line == null) break;
                config.append(line).append("\n");
            }
            reader.close();

            h_2.a(activity, config.toString(), serverInfo.name, serverInfo.userName, serverInfo.password);

            // Set only after h_2.a returns without throwing, so a failed hand-off leaves the
            // connect toggle free.
            isConnecting = true;

            // Counts each hand-off, whether or not a CONNECTED state follows.
            recordConnection();
            // Shows the selected entry's name, so Auto Select stays on screen even though a random
            // server was used.
            countryName.setText(selectedServer.name);
            statusText.setText(getString(R.string.strWaitingMsg, countryName.getText()));
            statusText.setTextColor(getResources().getColor(R.color.colorTitleText));
        } catch (Exception e) {
            Log.e("MainActivity", Log.getStackTraceString(e));
            setConnectingVisible(false);
            statusText.setText(getString(R.string.strTapStart));
        }
    }

    /**
     * Increments two counters: the per-day key (todayDate plus "_connections") and a running
     * total. Each is read and then written, so both grow by exactly one per call.
     */
    public final void recordConnection() {
        String keyConnections = todayDate + "_connections";
        long connections = connectionCounter.getCount(keyConnections);
        String keyTotalConnections = "totalConnections";
        long totalConnections = connectionCounter.getCount(keyTotalConnections);
        connectionCounter.setCount(keyConnections, connections + 1);
        connectionCounter.setCount(keyTotalConnections, totalConnections + 1);
    }

    /**
     * Clears the connecting state first so the UI reverts even if a later step throws.
     */
    public final void disconnect() {
        try {
            isConnecting = false;
            setConnectingVisible(false);

            // OpenVPNService.R is set to true before the calls to z6.p.e and m_2, and this order
            // is kept. isConnected is left unchanged here; only onStateChanged("DISCONNECTED")
            // clears it.
            OpenVPNService.R = true;
            z6.p.e(this);
            m_2.j.f3();
            m_2.i.destroy();
            // Reached only when every call above succeeds; an exception is printed and leaves the
            // status text as it was.
            statusText.setText(getString(R.string.strTapStart));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered here and removed in onPause, so state and speed updates are only
     * applied while the screen is in front.
     */
    @Override
    public final void onResume() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, new IntentFilter("connectionState"));

        // Restores the server from prefs if onCreate could not set one.
        if (selectedServer == null)
            selectedServer = serverPrefs.getServer();

        super.onResume();
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Maps the state strings to UI changes. Every non-null value is stored in vpnState, even one
     * no case handles, which then changes nothing else.
     */
    public final void onStateChanged(String status) {
        if (status != null) {
            this.vpnState = status;

            switch (status) {
                case "CONNECTED":
                    isConnected = true;
                    // Both flags are true while connected, so connect() and the button taps take
                    // the disconnect path.
                    isConnecting = true;

                    statusText.setText(getString(R.string.strConnected));
                    connectButton.setVisibility(View.GONE);
                    disconnectButton.setVisibility(View.VISIBLE);
                    connectingAnimation.setVisibility(View.GONE);

                    downloadAnimation.playAnimation();
                    uploadAnimation.playAnimation();
                    timeAnimation.playAnimation();
                    // The timer measures from this moment; posting with 0 delay shows 00:00:00
                    // right away.
                    connectStartTime = System.currentTimeMillis();
                    timerHandler.postDelayed(timerRunnable, 0);
                    break;

                // For example, if "WAIT" arrives 4 s after "NONETWORK", vpnState no longer equals
                // "NONETWORK" when the 10 s delay ends, and the reset is skipped.
                case "NONETWORK":
                    // Without network, waits 10 s and then resets the UI through the
                    // "DISCONNECTED" branch, unless the state has changed during those 10 s.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The comparison is written so that a null vpnState cannot throw.
                        if (!"NONETWORK".equals(vpnState)) return;
                        isConnecting = false;
                        onStateChanged("DISCONNECTED");
                    }, 10000);
                    break;

                // The AUTH and WAIT cases keep the connecting animation visible while the server
                // handshake goes on.
                case "AUTH":
                    statusText.setText(getString(R.string.strAuthMsg));
                    statusText.setTextColor(getResources().getColor(R.color.colorTitleText));
                    setConnectingVisible(true);
                    break;

                // Only the text changes here, so the animation stays as the previous state left
                // it.
                case "AUTH_FAILED":
                    statusText.setText(getString(R.string.strAuthFailedMsg));
                    break;

                // The timer and the animations are reset only when a connection had been made. An
                // attempt that never connected just restores the buttons.
                case "DISCONNECTED":
                    isConnecting = false;
                    // Guarding on isConnected keeps a repeated DISCONNECTED from resetting the
                    // time text again.
                    if (isConnected) {
                        isConnected = false;
                        statusText.setText(getString(R.string.strTapStart));
                        stopTimer();
                    }
                    connectButton.setVisibility(View.VISIBLE);
                    disconnectButton.setVisibility(View.GONE);
                    setConnectingVisible(false);
                    break;

                // The waiting message includes the country name currently shown in countryName.
                case "WAIT":
                    statusText.setText(getString(R.string.strWaitingMsg, countryName.getText()));
                    statusText.setTextColor(getResources().getColor(R.color.colorTitleText));
                    setConnectingVisible(true);
                    break;

                // Keeps the connecting animation visible while the connection is re-established.
                case "RECONNECTING":
                    statusText.setText(getString(R.string.strReconnectionMsg));
                    statusText.setTextColor(getResources().getColor(R.color.colorTitleText));
                    setConnectingVisible(true);
                    break;
            }
        }
    }

    /**
     * Stops the elapsed-time display and the three traffic animations after a connection ends.
     */
    public final void stopTimer() {
        try {
            // Pausing and then seeking to frame 0 leaves each animation at its first frame, ready
            // for the next playAnimation.
            downloadAnimation.pauseAnimation();
            uploadAnimation.pauseAnimation();
            timeAnimation.pauseAnimation();

            downloadAnimation.setFrame(0);
            uploadAnimation.setFrame(0);
            timeAnimation.setFrame(0);

            // timerRunnable is a final field set at construction, so this check always passes.
            // Removing the callbacks ends the 500 ms repost loop before the time text is reset.
            if (timerRunnable != null) {
                timerHandler.removeCallbacks(timerRunnable);
                timeText.setText(R.string.strStaticTime);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
