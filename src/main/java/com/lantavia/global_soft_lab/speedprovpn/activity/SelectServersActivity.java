/*
 * Lists MainActivity.serverList in a RecyclerView built in code, reusing DrawerAdapter with each
 * server's name and flag. A tap turns the chosen ServerInfo into Gson JSON and stores it under
 * "ServerObj" in the prefs that ServerPrefs.getServer reads. It then relaunches MainActivity with
 * the same JSON in the "key_server" extra.
 */
package com.lantavia.global_soft_lab.speedprovpn.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import adapter.DrawerAdapter;
import model.DrawerItem;
import model.ServerInfo;
import prefs.ServerPrefs;

/**
 * Lists MainActivity.serverList; a tap saves that server as the chosen one and goes back to the
 * main screen, which connects to it.
 */
public class SelectServersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        // Items are added in list order, so an adapter position is also an index into serverList,
        // which selectServer relies on.
        ArrayList<DrawerItem> items = new ArrayList<>();
        for (ServerInfo server : MainActivity.serverList) {
            items.add(new DrawerItem(server.name, server.flag));
        }
        recyclerView.setAdapter(new DrawerAdapter(this, items, this::selectServer));
    }

    private void selectServer(int position) {
        String json = new Gson().toJson(MainActivity.serverList.get(position));
        // apply() writes in the background; the same JSON string also travels in the intent extra
        // below.
        new ServerPrefs(this).preferences.edit().putString("ServerObj", json).apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_server", json);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task rather than
        // stacking a new one on top, and finish() removes this list screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
