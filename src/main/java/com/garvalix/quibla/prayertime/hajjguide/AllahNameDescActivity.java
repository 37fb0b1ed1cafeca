/*
 * Shows one entry at a time from a list of name records passed in by the launching Intent, filling
 * four text views (Arabic text, pronunciation, meaning, virtue) from the record at pageIndex. The
 * previous and next buttons move pageIndex and call updatePage, which rewrites the texts, sets
 * which buttons are visible and loads that entry's raw audio clip into the shared mediaPlayer. The
 * sound button plays that clip, and the info button opens a text-size chooser and resizes the
 * views afterwards. The back key asks for confirmation, then shows ads, then finishes.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritelor.Add.AdClickListener;
import com.pritelor.Add.AdCloseListener;
import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AllahNameDescActivity extends AppCompatActivity {
	
	private Context con;
	/**
	 * Holds the clip for the current page and is replaced by initializeMediaPlayer on each page
	 * change, except when page 0 is shown; onDestroy releases whichever player is current.
	 */
	private MediaPlayer mediaPlayer;
	
	private ListView listView;
	private LinearLayout add_lay;
	/**
	 * Each map is one record keyed by "arabic", "name", "banglameaning", "fazilt" and "id"; the
	 * buttons assume 99 records, indexes 0 to 98.
	 */
	private ArrayList<HashMap<String, String>> listData_localList;
	
	private TextView arbi,uccharon,ortho,fojilot;
	private ImageButton left_btn,sound_btn,info_btn,right_btn;
	
	private String Header;
	
	/**
	 * Index into listData_localList of the record on screen; the buttons keep it between 0 and 98.
	 */
	private int pageIndex;
	private MyApplication apps;
	AdControllerPanel_test adControllerPanel_test;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.allah_name_desc);
		con = this;
		apps = (MyApplication) getApplication();
		adControllerPanel_test = new AdControllerPanel_test(this);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getSupportActionBar().setTitle("");
		
		listView= findViewById(R.id.list_data);

		add_lay = findViewById(R.id.layout_adview);

		arbi = findViewById(R.id.arbi);
		uccharon = findViewById(R.id.uccharon);
		ortho = findViewById(R.id.ortho);
		fojilot = findViewById(R.id.fojilot);

		left_btn = findViewById(R.id.left_btn);
		left_btn.setOnClickListener(left_btnListener);

		sound_btn = findViewById(R.id.sound_btn);
		sound_btn.setOnClickListener(sound_btnListener);

		info_btn = findViewById(R.id.info_btn);
		info_btn.setOnClickListener(info_btnListener);

		right_btn = findViewById(R.id.right_btn);
		right_btn.setOnClickListener(right_btnListener);

		mediaPlayer = new MediaPlayer();

		// The banner is only requested when a network is available; otherwise its container is
		// removed from the layout so it takes no space.
		if (NetInfo.isOnline(con)) {

			adControllerPanel_test.LoadBanner(this, add_lay);

		} else {

			add_lay.setVisibility(View.GONE);

		}

		Intent intent = getIntent();
		// Without extras there is no list to show, so the activity closes at once instead of
		// reaching updatePage with a null list.
		if(intent.getExtras()!=null) {
			listData_localList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("list");
			pageIndex  = intent.getIntExtra("id", 0);

			updatePage();

		}else {

			exit();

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
	public void onDestroy() {
		super.onDestroy();
		// Any exception from releasing the player is swallowed so teardown always completes.
		try {
			mediaPlayer.release();
		}catch (Exception e){}
		
		
	}

	public void exit(){

		finish();
	}

	private View.OnClickListener left_btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			new ElasticAnimation(left_btn)
					.setScaleX(0.8f)
					.setScaleY(0.8f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {

							// The page changes only after the 400 ms press animation ends; on page
							// 0 the tap just animates.
							if(pageIndex > 0) {
								pageIndex = pageIndex-1;
								updatePage();
							}

						}
					})
					.doAction();

		}
	};

	private View.OnClickListener sound_btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			new ElasticAnimation(sound_btn)
					.setScaleX(0.8f)
					.setScaleY(0.8f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {

							// Plays the player loaded by the last updatePage; on page 0 this
							// button is hidden.
							updatePlay(mediaPlayer);

						}
					})
					.doAction();

		}
	};

	private View.OnClickListener info_btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			new ElasticAnimation(info_btn)
					.setScaleX(0.8f)
					.setScaleY(0.8f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							// The Event gets the screen size for its text-size chooser; the views
							// are resized only when its callback reports "success".
							Event textSizeEvent = new Event();

							textSizeEvent.setOnEventListener(new OnEventListener(){

								@Override
								public void callback_ (String data) {

									if (data.equalsIgnoreCase("success")) {

										// The Arabic line is always 35 px larger than the other
										// three, matching view_page_popupExtra. The "textSize"
										// setting holds a dimension resource id, which
										// getDimension turns into pixels.
										arbi.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 + con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(),
												"textSize", 0)));
										uccharon.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(),
												"textSize", 0)));

										ortho.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(),
												"textSize", 0)));

										fojilot.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(),
												"textSize", 0)));

									}
								}
							});

							textSizeEvent.textSize(getApplicationContext(),con,getwidth(), getHeight());

						}
					})
					.doAction();

		}
	};

	private View.OnClickListener right_btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			new ElasticAnimation(right_btn)
					.setScaleX(0.8f)
					.setScaleY(0.8f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {

							// Mirrors the left button: 98 is the last index, so a tap there only
							// animates.
							if(pageIndex <98) {
								pageIndex = pageIndex+1;
								updatePage();
							}

						}
					})
					.doAction();

		}
	};

	public void updatePlay(MediaPlayer mp){
		
		// A tap while the clip is playing is ignored rather than restarting it.
		if (mp.isPlaying()){

			return ;
		}

// Playing current song
		mp.start();
		
	}

	/**
	 * Text views are filled before the buttons are set, for every index including the two ends.
	 */
	private void updatePage() {

		view_page_popupExtra(arbi,listData_localList.get(pageIndex ).get("arabic"));
		view_page_popup(uccharon,listData_localList.get(pageIndex ).get("name"));
		view_page_popup(ortho,listData_localList.get(pageIndex ).get("banglameaning"));
		view_page_popup(fojilot,listData_localList.get(pageIndex ).get("fazilt"));

		// Page 0 hides sound and previous and loads no clip; page 98 hides only next. The middle
		// branch shows all three again, so leaving either end restores the hidden buttons.
		if(pageIndex == 0){

			sound_btn.setVisibility(View.INVISIBLE);
			left_btn.setVisibility(View.INVISIBLE);

		}else if(pageIndex == 98) {

			right_btn.setVisibility(View.INVISIBLE);

			// The clip is found by name: record id "5" looks up raw resource "a5".
			int resID = getResources().getIdentifier("a"+listData_localList.get(pageIndex ).get("id"), "raw",
					getPackageName());

			initializeMediaPlayer(resID);

		}else {

			int resID = getResources().getIdentifier("a"+listData_localList.get(pageIndex ).get("id"), "raw",
					getPackageName());

			initializeMediaPlayer(resID);

			sound_btn.setVisibility(View.VISIBLE);
			left_btn.setVisibility(View.VISIBLE);
			right_btn.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Loads the raw clip with the given resource id into a fresh player and stores it in
	 * mediaPlayer, so updatePlay and onDestroy work on the new one.
	 */
	public void initializeMediaPlayer(int resID) {
		// The previous page's player is released before a new one replaces the field.
		mediaPlayer.release();
		try {
			mediaPlayer = MediaPlayer.create(this, resID);
			mediaPlayer.prepare();
		}catch (IllegalStateException e){

			e.printStackTrace();
		}catch (IOException e){

			e.printStackTrace();
		}

		// When a clip ends it is rewound, so the next tap on the sound button plays it again from
		// the start.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.seekTo(0);
			}
		});

	}
	
	/**
	 * Applies the asset font and the stored text size, then renders the value as HTML so markup in
	 * the record is formatted.
	 */
	public void view_page_popup(TextView tv, String text) {
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/b2.TTF");
		
		tv.setTypeface(font);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0)));

		// If rendering fails, the view keeps its previous text.
		try {
			
			tv.setText(Html.fromHtml(text));
			
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * Same as view_page_popup but 35 px larger, used only for the Arabic line.
	 */
	public void view_page_popupExtra(TextView tv, String text) {
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/b2.TTF");
		
		tv.setTypeface(font);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 + con.getResources().getDimension(PMSharedPrefUtil.getIntSetting(con.getApplicationContext(), "textSize", 0)));

		try {
			
			tv.setText(Html.fromHtml(text));
			
		} catch (Exception e) {
			
		}
		
	}

	/**
	 * Reads the display metrics on each call; used only to size the text-size chooser.
	 */
	public int getwidth() {
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.widthPixels;
	}
	
	public int getHeight() {
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.heightPixels;
		
	}

	/**
	 * Shows a dialog that cannot be dismissed by touching outside it. Yes runs a rewarded video,
	 * then an interstitial, and finishes the activity only when that second ad closes; Not Yet
	 * just closes the dialog.
	 */
	public void alartboxBackBtn(String title, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);

		builder.setTitle(title);
		builder.setCancelable(false);

		builder.setMessage(msg);
		builder.setIcon(R.drawable.icon);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {

						dialog.dismiss();
						adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
							@Override
							public void onAdClosed(boolean rewarded) {

								adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
									@Override
									public void onAdClosed() {

										exit();

									}
								});

							}
						});
					}
				});

		builder.setNegativeButton(
				"Not Yet",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {

						dialog.dismiss();

					}
				});

		builder.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press opens the dialog, so holding the key does not stack
		// dialogs. Returning true stops the default back handling, and the toolbar's up arrow
		// calls onBackPressed directly and bypasses this dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			alartboxBackBtn(getResources().getString(
					R.string.app_name), "Are You Want To Exit?");

			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	
}
