/*
 * Shows two local HTML clock pages from the app's assets in two WebViews, under a toolbar and an
 * optional banner. onCreate configures each WebView through setWebSetting before loading its page.
 * Each load sits in its own try block, so a failure on one still lets the other load. openUrl is a
 * separate path that loads either a URL or raw HTML behind a progress dialog. exit, reached from
 * the Exit button of alartboxCommon, destroys both WebViews and finishes the activity.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.utils.NetInfo;

public class TimeActivity extends AppCompatActivity {
    AdControllerPanel_test adControllerPanel_test;

	private WebView webview_dhaka, webview_mecca;

	private MyApplication apps;

	Context con;

	private LinearLayout add_lay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.time_activity);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		apps = (MyApplication) getApplication();

		con = this;

		add_lay = findViewById(R.id.layout_adview);

		adControllerPanel_test = new AdControllerPanel_test(this);

		webview_dhaka = findViewById(R.id.webview_dhaka);

		webview_mecca = findViewById(R.id.webview_mecca);

		final Toolbar toolbar = findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(getResources().getString(R.string.time));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		// The banner is requested only when online; otherwise its container is hidden.
		if (NetInfo.isOnline(con)) {

            adControllerPanel_test.LoadBanner(this,add_lay);
		} else {

			add_lay.setVisibility(View.GONE);

		}

		// Exceptions here are caught and dropped, leaving that clock blank instead of stopping the
		// screen.
		try {

			setWebSetting(webview_dhaka);

			webview_dhaka.loadUrl("file:///android_asset/clock/dhaka.html");

		} catch (Exception e) {

		}

		try {

			setWebSetting(webview_mecca);

			webview_mecca.loadUrl("file:///android_asset/clock/mecca.html");

		} catch (Exception e) {

		}

	}

	/**
	 * Applies the shared display settings: no scrollbars, single-column layout, and JavaScript on
	 * for the clock pages. Wide viewport together with overview mode scales each page to fit the
	 * view's width.
	 */
	private void setWebSetting(WebView webview) {

		webview.setVerticalScrollBarEnabled(false);

		webview.setHorizontalScrollBarEnabled(false);

		webview.getSettings().setLayoutAlgorithm(

				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webview.getSettings().setJavaScriptEnabled(true);

		webview.getSettings().setUseWideViewPort(true);

		webview.getSettings().setLoadWithOverviewMode(true);

	}

	/**
	 * A urlType of "get", in any case, loads url as an address; any other value treats url as the
	 * HTML text itself and passes it to loadData. A progress dialog is shown first, and the chrome
	 * client closes it once progress reaches 100.
	 */
	public void openUrl(WebView webview, String url, String urlType) {

		webview.getSettings().setJavaScriptEnabled(true);

		webview.getSettings().setDomStorageEnabled(true);

		webview.getSettings().setBuiltInZoomControls(true);

		webview.getSettings().setDisplayZoomControls(false);

		final ProgressDialog pd = new ProgressDialog(this);

		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		pd.setMessage("Loading...please wait");

		pd.setCanceledOnTouchOutside(false);

		pd.show();

		// Returning false lets the WebView follow links itself rather than handing them to another
		// app.
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return false;
			}
		});

		if (urlType.equalsIgnoreCase("get")) {

			webview.loadUrl(url);

		} else {

			webview.loadData(url, "text/html", "utf-8");

		}

		webview.setWebChromeClient(new WebChromeClient() {
			// progress runs from 0 to 100. The dialog bar is reset and then incremented to that
			// same value, and the window progress gets it times 100. So 40 shows 40 in the dialog
			// and 4000 on the window's 0 to 10000 scale.
			public void onProgressChanged(WebView view, int progress) {

				pd.setProgress(0);

				TimeActivity.this.setProgress(progress * 100);

				pd.incrementProgressBy(progress);

				if (progress == 100 && pd.isShowing()) {

					pd.dismiss();

				}
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * Destroys whichever WebViews exist and then finishes the activity; it is called from the Exit
	 * button in alartboxCommon.
	 */
	public void exit() {

		System.gc();

		if (webview_dhaka != null) {

			webview_dhaka.destroy();

		}

		if (webview_mecca != null) {

			webview_mecca.destroy();

		}

		finish();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (webview_dhaka != null) {

			webview_dhaka.destroy();

		}
		if (webview_mecca != null) {

			webview_mecca.destroy();

		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * The back key is routed to onBackPressed and reported as handled, so it acts like the
	 * toolbar's up arrow.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			onBackPressed();

			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a two-button dialog: Exit calls exit, and Not Yet only closes the dialog.
	 */
	public void alartboxCommon(String title, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title);

		builder.setMessage(msg);

		builder.setIcon(R.drawable.icon);

		builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				exit();

			}
		});

		builder.setNegativeButton("Not Yet",

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.show();

	}

}
