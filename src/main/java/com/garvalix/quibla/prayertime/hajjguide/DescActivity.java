/*
 * Fills a full-screen page, kept awake, from the launching intent's extras: the title text, and a
 * description taken from a string resource looked up by its name. The toolbar's back arrow acts as
 * the back key. A banner ad loads into its slot only while a network is connected.
 * DescImageActivity runs this whole onCreate first and then adds its picture.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.utils.NetInfo;

/**
 * Shows the "title" extra and the text of the string resource named by the "id" extra.
 */
public class DescActivity extends AppCompatActivity {

    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.desc_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        add_lay = findViewById(R.id.layout_adview);
        adControllerPanel_test = new AdControllerPanel_test(this);
        // When offline, the ad slot is set to GONE so that it takes no room, rather than leaving
        // an empty strip.
        if (NetInfo.isOnline(this)) {
            adControllerPanel_test.LoadBanner(this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ((TextView) findViewById(R.id.title_text)).setText(bundle.getString("title"));
            // getIdentifier gives 0 when no string resource has that name; the check below then
            // leaves the description as the layout set it.
            int textId = getResources().getIdentifier(bundle.getString("id"), "string", getPackageName());
            if (textId != 0) {
                ((TextView) findViewById(R.id.desc_text)).setText(textId);
            }
        }
    }
}
