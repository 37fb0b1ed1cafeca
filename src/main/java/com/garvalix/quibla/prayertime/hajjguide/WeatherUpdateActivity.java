/*
 * Fetches current weather for three fixed coordinate pairs, one after another, and shows them
 * together in a list. onCreate builds the three request URLs and starts the chain with the first.
 * Each reply goes through pullData, which appends one row to weatherRows and uses the row count to
 * pick the next request. The list is bound only when the third row arrives, so the rows keep
 * request order. A reply whose status is not 200 shows a message that closes the activity.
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

import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.datamodel.weather.WeatherUpdate;
import com.pritelor.utils.AlertMessage;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.levelSheet;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherUpdateActivity extends AppCompatActivity {

    public Context con;

    private LinearLayout add_lay;

    private MyApplication apps;

    String url_dhaka;
    String url_mecca;
    String url_medina;

    /**
     * Holds up to three rows shared across the async callbacks. Its size is the step counter for
     * the request chain, so it should only grow through pullData.
     */
    ArrayList<HashMap<String, String>> weatherRows;

    ListView weatherListView;

    imageAdapter weatherAdapter;
    AdControllerPanel_test adControllerPanel_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.weather_activity);
        con = this;
        apps = (MyApplication) getApplication();
        add_lay = findViewById(R.id.layout_adview);

        adControllerPanel_test = new AdControllerPanel_test(this);

        weatherRows = new ArrayList<>();
        weatherRows.clear();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.weather));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Banner loads only when online; otherwise its container is hidden.
        if (NetInfo.isOnline(con)) {

            adControllerPanel_test.LoadBanner(this,add_lay);

        } else {

            add_lay.setVisibility(View.GONE);
        }
        //Dhaka
        double dhaka_lat = 23.7104;
        double dhaka_lon = 90.40744;

        //Mecca
        double mecca_lat = 21.42667;
        double mecca_lon = 39.826111;

        //medina

        double medina_lat = 24.468611;
        double medina_lon = 39.61417;

        // Each URL is levelSheet.weather_url followed by lat, lon and appid query parameters. The
        // doubles are appended as Double.toString text, so 23.7104 becomes "lat=23.7104".
        url_dhaka = levelSheet.weather_url
                + "lat="
                + dhaka_lat
                + "&lon="
                + dhaka_lon
                + "&appid=YOUR_OPENWEATHERMAP_APP_ID";

        url_mecca = levelSheet.weather_url
                + "lat="
                + mecca_lat
                + "&lon="
                + mecca_lon
                + "&appid=YOUR_OPENWEATHERMAP_APP_ID";

        url_medina = levelSheet.weather_url
                + "lat="
                + medina_lat
                + "&lon="
                + medina_lon
                + "&appid=YOUR_OPENWEATHERMAP_APP_ID";

        // Only the first request starts here; the second and third are started from pullData.
        loadUrl(url_dhaka);

    }

    /**
     * Hands the URL to the application's data_load. The callback reads getValue() for success and
     * getObjWeatherdata() for the parsed reply. When getValue() is false, no row is added and no
     * further request is made, so the list never appears.
     */
    private void loadUrl(String url) {

        apps.data_load(con, url,

                2, new PromptRunnable() {

                    @Override
                    public void run() {
                        if (getValue()) {

                            pullData(getObjWeatherdata());

                        }

                    }
                });
    }

    /**
     * A null reply is ignored and ends the chain. With code 200, the seven fields are copied into
     * a row as text, and the new row count picks the next step: 1 requests the second URL, 2 the
     * third, and 3 shows the list.
     */
    public void pullData(WeatherUpdate weather) {

        if (weather != null) {

            int status_code = weather.getCod();

            if (status_code == 200) {

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("humidity", "" + weather.getMain().getHumidity());

                map.put("temp", "" + weather.getMain().getTemp());

                map.put("windSpeed", "" + weather.getWind().getSpeed());

                map.put("cloud", "" + weather.getClouds().getAll());

                // When the reply has no weather list, "01d" is stored as the icon code instead.
                if (weather.getWeather() != null) {

                    map.put("weather", ""
                            + weather.getWeather().get(0).getIcon());

                } else {

                    map.put("weather", "01d");

                }

                // Sunrise and sunset are stored as the raw values from the reply, with no
                // formatting here.
                map.put("sunR", "" + weather.getSys().getSunrise());

                map.put("sunS", "" + weather.getSys().getSunset());

                map.put("city", "" + weather.getName());

                weatherRows.add(map);

                if (weatherRows.size() == 3) {

                    showWeatherData(weatherRows);

                } else {

                    if (weatherRows.size() == 1) {

                        loadUrl(url_mecca);

                    } else if (weatherRows.size() == 2) {

                        loadUrl(url_medina);

                    }

                }

            } else {

                // Any other status ends the chain; the message helper receives this activity so it
                // can close it.
                AlertMessage.showMessage_closeActivity(con,

                        WeatherUpdateActivity.this,

                        getString(R.string.app_name),

                        getString(R.string.sorry));

            }

        }

    }

    /**
     * The list view is looked up only now, once all three rows exist. Single choice mode is set,
     * and the item click listener takes no action.
     */
    private void showWeatherData(ArrayList<HashMap<String, String>> rows) {

        weatherListView = findViewById(R.id.weatherList);

        weatherAdapter = new imageAdapter(con, rows, 2);

        weatherListView.setAdapter(weatherAdapter);

        weatherListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        weatherListView

                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,

                                            int position, long arg3) {

                    }
                });

    }

}
