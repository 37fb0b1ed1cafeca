/*
 * Shows one place on a Google map. onCreate reads the title and coordinates from the intent into
 * fields and sets up a full-screen page with a toolbar back arrow and an ad banner shown only when
 * online. It then asks the map fragment for its map. When the map is ready, onMapReady adds a
 * marker with the title at that place and centres the camera there.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.utils.NetInfo;

/**
 * A map with a marker titled by the "title" extra at the "Lat" and "Long" extras.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Zoom level given to the camera in onMapReady; a larger number shows a smaller area.
     */
    private static final float ZOOM = 15f;

    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;
    private String title;
    /**
     * Set in onCreate before getMapAsync is called, so the values are in place when onMapReady
     * reads them.
     */
    private LatLng place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.maps_activity);

        title = getIntent().getStringExtra("title");
        // A missing Lat or Long extra falls back to 0, so the marker is placed at 0,0 instead of
        // failing.
        place = new LatLng(getIntent().getDoubleExtra("Lat", 0), getIntent().getDoubleExtra("Long", 0));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        add_lay = findViewById(R.id.layout_adview);
        adControllerPanel_test = new AdControllerPanel_test(this);
        if (NetInfo.isOnline(this)) {
            adControllerPanel_test.LoadBanner(this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);
        }

        // The layout must hold a SupportMapFragment with id map. Its map arrives later through
        // onMapReady on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(place).title(title));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
    }
}
