/*
 * Shows a list of named map locations chosen by the "id" extra and opens a map screen for the
 * tapped row. onCreate sets up the full-screen window, toolbar and banner, then picks one of four
 * resource name arrays and pairs it, index by index, with the matching coordinate array held in
 * this class. getLocation_Data_array turns each pair into a row map in all_data and then calls
 * showData_listView. That method binds the rows to the list and, after a short press animation,
 * passes the row's name and parsed latitude and longitude to MapsActivity.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.utils.NetInfo;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SubListLocationActivity extends AppCompatActivity {

	private Context con;
	private LinearLayout add_lay;

	private TextView title_text;

	private ListView listView;

	/**
	 * Rows shared by the builder and the click handler; each map holds id, name, icon, lat and
	 * long as strings, and list positions index straight into it.
	 */
	private ArrayList<HashMap<String, String>> all_data;

	AdControllerPanel_test adControllerPanel_test;

	private MyApplication apps;

	/**
	 * Each entry is "lat,long" in decimal degrees. Entry i must line up with item i of the
	 * matching name array, and the array needs at least as many entries as that name array, since
	 * the loop reads lat_longs[i] for every name.
	 */
	private String[] hospital_lat_long = {"21.585207,39.177982",

			"26.310238,50.136944","24.714029,46.846966"};

	private String[] lighthouses_lat_long = {

			"27.652502,35.278893",

			"27.930120,35.277328",

			"24.054855,37.859577",

			"23.966227,38.194527",

			"23.468903,38.425407",

			"21.903851,38.881622",

			"21.475222,39.119900",

			"21.453127,39.111450",

			"21.324326,39.031590",

			"16.943714,41.391716",

			"22.303682,39.098228",

			"16.885103,42.529488",

			"21.468685,39.149994"

	};

	/**
	 * These entries carry a space after the comma, which the split keeps on the longitude;
	 * Double.parseDouble ignores surrounding whitespace, so " 46.738586" still parses as
	 * 46.738586.
	 */
	private String[] popular_lat_long = {"24.774265, 46.738586",

			"21.422487, 39.826206","21.422510, 39.826168",

			"20.385824, 38.122559","21.437273, 40.512714",

			"24.470901, 39.612236","16.909683, 42.567902",
			"24.958202, 46.700779","28.446959, 45.948944",
			"26.565191, 49.996376","24.507143, 44.408798",
			"24.464924, 46.273952","19.107145, 50.111233"};

	private String[] office_lat_long = {"21.341225,39.982737",

			"23.850949,90.411750","21.410572,39.819988","24.477553,39.610345","21.408836,39.818046"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.list_activity);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		con = this;

		listView = findViewById(R.id.list_data);
		title_text = findViewById(R.id.title_text);

		add_lay = findViewById(R.id.layout_adview);

		adControllerPanel_test = new AdControllerPanel_test(this);

		final Toolbar toolbar = findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		getSupportActionBar().setTitle("Hajj Guide");

		all_data = new ArrayList<HashMap<String, String>>();

		all_data.clear();

		apps = (MyApplication) getApplication();

		// The banner is loaded only when NetInfo reports a connection; otherwise its container is
		// hidden so it takes no space.
		if (NetInfo.isOnline(con)) {

            adControllerPanel_test.LoadBanner(this,add_lay);

		} else {

			add_lay.setVisibility(View.GONE);
		}

		// With no extras, or with an id other than "0" to "3", no rows are built and
		// showData_listView is never called, so the list gets no adapter and stays empty.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			String id = extras.getString("id");

			final String title = extras.getString("title");

			title_text.setText(title);

			if (id.equalsIgnoreCase("0")) {

				getLocation_Data_array(getResources().getStringArray(R.array.all_data_loaction_hospital), hospital_lat_long);

			} else if (id.equalsIgnoreCase("1")) {

				getLocation_Data_array(getResources().getStringArray(R.array.all_data_loaction_lighthouses), lighthouses_lat_long);

			} else if (id.equalsIgnoreCase("2")) {

				getLocation_Data_array(getResources().getStringArray(R.array.all_data_loaction_popular), popular_lat_long);

			} else if (id.equalsIgnoreCase("3")) {

				getLocation_Data_array(getResources().getStringArray(R.array.all_data_loaction_office), office_lat_long);

			}

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		System.gc();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		finish();

		System.gc();

	}

	/**
	 * Builds one row per name: id is the index as text, icon is fixed to "directions", and the
	 * coordinate string at the same index is split on the comma. For example,
	 * "21.585207,39.177982" gives lat "21.585207" and long "39.177982". Rows are appended to
	 * all_data, and the list is bound once after the loop.
	 */
	public void getLocation_Data_array(String[] data, String[] lat_longs) {

		for (int i = 0; i < data.length; i++) {

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("id", "" + i);

			map.put("name", "" + data[i]);

			String lat_long[] = lat_longs[i].split(",");

			String latitude = lat_long[0];

			String longitude = lat_long[1];

			map.put("icon", "directions");

			map.put("lat", "" + latitude);

			map.put("long", "" + longitude);

			all_data.add(map);

		}

		showData_listView();

	}

	public void showData_listView() {

		imageAdapter adapter = new imageAdapter(SubListLocationActivity.this,

				all_data, 4);

		listView.setAdapter(adapter);

		// The list supplies position, and it is used directly as an index into all_data, so the
		// adapter must show the rows in the same order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View select_row,
									final int position, long arg3) {

				// The shrink animation runs first; the map screen is opened only from onFinished,
				// about 400 ms after the tap.
				new ElasticAnimation(select_row)

						.setScaleX(0.9f)

						.setScaleY(0.9f)

						.setDuration(400)

						.setOnFinishListener(new ElasticFinishListener() {

							@Override
							public void onFinished() {

								Intent in = new Intent(

										SubListLocationActivity.this,

										MapsActivity.class);

								in.putExtra("title",

										all_data.get(position)

												.get("name"));

								// Coordinates are stored as strings and parsed back to double
								// here, under the extra keys "Lat" and "Long" with capital
								// letters, unlike the row keys.
								in.putExtra("Lat",

										Double.parseDouble(all_data

												.get(position).get("lat")));

								in.putExtra(
										"Long",

										Double.parseDouble(all_data
												.get(position).get("long")));

								startActivity(in);

							}

						})

						.doAction();

			}
		});

	}

}
