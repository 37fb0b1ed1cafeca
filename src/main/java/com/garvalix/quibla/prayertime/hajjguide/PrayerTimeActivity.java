/*
 * Shows a month of prayer times for the coordinates passed in the intent and highlights today's
 * row. On create it chooses between the JSON kept in shared preferences and a fresh request. It
 * fetches when nothing is kept, or when the kept key from prayerMonth no longer matches the
 * current month, year and location. A fetch goes through MyApplication.data_load with code 1. On
 * success, DataSet stores the raw JSON and the key, then pullData reads it back from preferences,
 * turns each day into a map row and hands the rows to the list adapter.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.datamodel.prayer.Datum;
import com.pritelor.datamodel.prayer.PrayerTime;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.AlertMessage;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.levelSheet;
import com.pritelor.utils.print;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PrayerTimeActivity extends AppCompatActivity {

    ListView prayerListView;
    imageAdapter prayerAdapter;
    /**
     * Both stay 0 when the intent has no extras, so the request and the cache key then use 0.0 and
     * 0.0.
     */
    double lat, lon;
    private MyApplication apps;
    public Context con;
    AdControllerPanel_test adControllerPanel_test;
    private LinearLayout add_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.prayer_time_activity);
        con = this;

        apps = (MyApplication) getApplication();
        add_lay = findViewById(R.id.layout_adview);
        adControllerPanel_test = new AdControllerPanel_test(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.namajTime));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // The banner loads only when online. Otherwise its container is removed from the layout.
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadBanner(this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);
        }

        if (getIntent().getExtras() != null) {
            // The keys "Lat" and "Long" must match what the starting screen puts in. A missing key
            // also gives 0.
            lat = getIntent().getDoubleExtra("Lat", 0);
            lon = getIntent().getDoubleExtra("Long", 0);
            print.message("Lat" + lat, "Long" + lon);
        }
        // currentTime gives dd-MM-yyyy, so the split yields [dd, MM, yyyy]. Index 1 and index 2
        // are the month and year used in the request and in the cache key.
        String[] monthYear = splitdata(currentTime());
        // There are three outcomes. No kept JSON or no kept key loads from the network. A key
        // equal to the current month, year and location shows the kept JSON. Any other key loads
        // again.
        if (apps.isEmptyString(getData())) {// json data null then load data
            loadUrl(levelSheet.prayer_url + "latitude=" + lat + "&longitude=" + lon + "&method=2&month=" + monthYear[1] + "&year=" + monthYear[2]);
        }else {// check data not null

            if(apps.isEmptyString(PMSharedPrefUtil.getSetting(con,"prayerMonth"))){// prayer data not available then load data
                loadUrl(levelSheet.prayer_url + "latitude=" + lat + "&longitude=" + lon + "&method=2&month=" + monthYear[1] + "&year=" + monthYear[2]);
            }else {// prayer data available
                print.message("prayerMonth"+PMSharedPrefUtil.getSetting(con,"prayerMonth")+"..."+monthYear[1]);
                if(PMSharedPrefUtil.getSetting(con,"prayerMonth").equalsIgnoreCase(prayerMonth(monthYear))){// equal month, year and location
                    // show data
                    pullData(getData());
                }else

                {
                    // load data
                    loadUrl(levelSheet.prayer_url + "latitude=" + lat + "&longitude=" + lon + "&method=2&month=" + monthYear[1] + "&year=" + monthYear[2]);
                }
            }
        }

    }

    /**
     * Uses the device's default time zone. selectToday compares this same format with each day's
     * gregorian date, so both must stay dd-MM-yyyy.
     */
    private String currentTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(calendar.getTime()).trim();
    }

    private String[] splitdata(String data) {
        return data.split("-");
    }

    /**
     * The list stays empty when parsing fails or the device is offline, because run acts only when
     * getValue() is true.
     */
    private void loadUrl(String url) {
        apps.data_load(con, url, 1, new PromptRunnable() {
            @Override
            public void run() {
                if (getValue()) {
                    // Storing comes first, so pullData reads back the JSON just saved in
                    // preferences.
                    DataSet(getrowData());
                    pullData(getData());
                }
            }
        });
    }

    /**
     * Builds one row per day under fixed keys. The "date" value must be dd-MM-yyyy for selectToday
     * to match it. A status other than OK shows an alert that closes the screen.
     */
    public void pullData(String js) {
        Gson gson = new Gson();
        ArrayList<HashMap<String, String>> prayerRows = new ArrayList<>();
        prayerRows.clear();
        PrayerTime obj = gson.fromJson(js, PrayerTime.class);
        if (obj != null) {
            if (obj.getStatus().equalsIgnoreCase("OK")) {
                for (Datum i : obj.getData()) {
                    HashMap<String, String> temp = new HashMap<String, String>();
                    temp.put("fjr", "" + i.getTimings().getFajr());
                    temp.put("jhr", "" + i.getTimings().getDhuhr());
                    temp.put("asr", "" + i.getTimings().getAsr());
                    temp.put("magrib", "" + i.getTimings().getMaghrib());
                    temp.put("asa", "" + i.getTimings().getIsha());
                    temp.put("sunR", "" + i.getTimings().getSunrise());
                    temp.put("sunS", "" + i.getTimings().getSunset());
                    temp.put("title", "" + i.getDate().getReadable().trim());
                    temp.put("date", "" + i.getDate().getGregorian().getDate());
                    prayerRows.add(temp);
                }
                showPrayerTimes(prayerRows);
            } else {
                AlertMessage.showMessage_closeActivity(con, PrayerTimeActivity.this, getString(R.string.app_name), getString(R.string.sorry));
            }
        }
    }

    /**
     * The adapter is rebuilt on each call. The empty click listener means tapping a row does
     * nothing.
     */
    private void showPrayerTimes(ArrayList<HashMap<String, String>> data) {
        prayerListView = findViewById(R.id.prayerList);
        prayerAdapter = new imageAdapter(con, data, 1);
        prayerListView.setAdapter(prayerAdapter);
        prayerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectToday(data);
        prayerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Checks every row against today's date. Each match is selected in turn, so the last match
     * wins, and with no match nothing is highlighted.
     */
    private void selectToday(ArrayList<HashMap<String, String>> data) {
        String date=currentTime();
        for (int i=0;i<data.size();i++) {
            if(data.get(i).get("date").equalsIgnoreCase(date)){
                selectListview(i);
            }
        }
    }

    /**
     * setSelection is posted so it runs after the list has handled the new adapter. The same index
     * is also passed to the adapter.
     */
    public void selectListview(final int number) {
        prayerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        prayerListView.post(new Runnable() {
            public void run() {
                prayerListView.setSelection(number);
            }
        });

        prayerListView.setSelected(true);
        prayerAdapter.setSelectedIndex(number);
    }

    public void DataSet(String js) {
        String[] monthYear = splitdata(currentTime());
        // The key is written with the JSON so that a later launch can tell whether this data still
        // covers the current month and place.
        PMSharedPrefUtil.setSetting(con, "prayerTime", js);
        PMSharedPrefUtil.setSetting(con,"prayerMonth",prayerMonth(monthYear));
    }

    /** The month, year and location that the kept times are for; a change in any loads new times. */
    private String prayerMonth(String[] monthYear) {
        // For month MM and year yyyy at 23.8 and 90.4, the key is "MM-yyyy 23.8,90.4".
        return monthYear[1] + "-" + monthYear[2] + " " + lat + "," + lon;
    }

    public String getData() {
        return PMSharedPrefUtil.getSetting(getApplicationContext(), "prayerTime");
    }
}
