/*
 * Declares an activity whose onCreate only runs the superclass setup and sets no layout.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }
}
