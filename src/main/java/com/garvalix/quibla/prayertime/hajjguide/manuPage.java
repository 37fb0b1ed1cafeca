/*
 * Builds the menu grid. Each ITEMS row becomes a name/icon map, and ManuItemAdapter shows these
 * maps in three columns. A tapped adapter position goes through openSection, which picks the
 * screen to open by index alone. For the prayer screen it first looks up the newest last-known
 * location and passes it on. The page also runs full screen with the screen kept on, a toolbar
 * back arrow, and an ad banner loaded only when online.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.EventListener.RecycleViewClickListener;
import com.pritelor.adapter.GridSpacingItemDecoration;
import com.pritelor.adapter.ManuItemAdapter;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main menu: a grid of the sections. The first six open ListActivity with their name as the
 * "title" extra, the others their own screens.
 */
public class manuPage extends AppCompatActivity {

    /**
     * Used by both the GridLayoutManager and the spacing decoration, so the gaps match the number
     * of columns.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Row order matters because openSection chooses the screen by index; moving a row changes what
     * it opens. Each row is {label, icon key}, and a \n in a label splits it over two lines.
     */
    private static final String[][] ITEMS = {
            {"Hajj Guide", "hajj"}, {"Historical\nPlace", "historiplace"}, {"Help", "help"},
            {"Directions", "directions"}, {"Quran\nReading", "quran"}, {"Asmaul\nHusna", "allah_nam"},
            {"Prayer\nTime", "prayer"}, {"Weather", "weather"}, {"Time", "clock"}};

    private Context con;
    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;
    /**
     * Filled once in onCreate from ITEMS and in the same order, so an adapter position indexes
     * both lists alike.
     */
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.manu_page);
        con = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        add_lay = findViewById(R.id.layout_adview);
        adControllerPanel_test = new AdControllerPanel_test(this);
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadBanner(this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);
        }

        // Each row becomes a map with the keys name and icon; this is the shape handed to
        // ManuItemAdapter.
        for (String[] item : ITEMS) {
            HashMap<String, String> temp = new HashMap<>();
            temp.put("name", item[0]);
            temp.put("icon", item[1]);
            all_data.add(temp);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(con, SPAN_COUNT));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT,
                getResources().getDimensionPixelSize(R.dimen.grid_spacing), true));
        ManuItemAdapter adapter = new ManuItemAdapter(con, all_data);
        adapter.setClickListener(new RecycleViewClickListener() {
            @Override
            public void onClick(int position) {
                openSection(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void openSection(int position) {
        Intent intent;
        // Positions 0 to 5, Hajj Guide through Asmaul Husna, all open ListActivity, which can only
        // tell them apart by the title extra. For example, position 1 sends "Historical\nPlace".
        if (position < 6) {
            intent = new Intent(con, ListActivity.class);
            intent.putExtra("title", all_data.get(position).get("name"));
        } else if (position == 6) {
            intent = new Intent(con, PrayerTimeActivity.class);
            // Without a stored fix or without permission, no Lat/Long extras are added and
            // PrayerTimeActivity gets the intent without them.
            Location location = lastKnownLocation();
            if (location != null) {
                intent.putExtra("Lat", location.getLatitude());
                intent.putExtra("Long", location.getLongitude());
            }
        } else if (position == 7) {
            intent = new Intent(con, WeatherUpdateActivity.class);
        } else {
            // Any position above 7 ends here; with nine items, that is only position 8, Time.
            intent = new Intent(con, TimeActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The newest fix any enabled provider holds, or null when none has one or the permission was
     * refused.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the cached fix of each one is
            // compared by timestamp.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by getTime. For example, fixes at 1000 and 5000 ms keep the
                // second one; on equal times, the first one found stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission, getLastKnownLocation throws. The exception is logged
            // and the best fix found so far, possibly null, is returned.
            print.message("no location permission", e.getMessage());
        }
        return best;
    }
}
