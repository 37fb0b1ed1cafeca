/*
 * Shows an animated splash, then after a short wait asks for storage and location permissions.
 * When online, it fetches the app settings to choose between an install or update prompt and the
 * main menu. The fetch uses MyApplication.data_load with code 5, which reports failure as well as
 * success, so a failed or empty fetch also leads to manuPage. Prompts go through Event, whose
 * callback passes the package to Utilss on "success" and continues to the menu on anything else.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.datamodel.jsonData.AppManager;
import com.pritelor.datamodel.jsonData.Config;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.Utilss;

import java.util.ArrayList;

public class SplashScreenActivity extends Activity {
	 
    /** The thread to process splash screen events */
    private Thread splashThread;
    private MyApplication apps;
    Context con;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen);
        con=this;


        apps=(MyApplication)getApplication();
        ImageView splashImageView = findViewById(R.id.SplashImageView);
        splashImageView.setBackgroundResource(R.drawable.flag);

        final AnimationDrawable frameAnimation =
                (AnimationDrawable) splashImageView.getBackground();
        // Starting from a posted runnable lets the frame animation begin once the view is attached
        // to the window.
        splashImageView.post(new Runnable() {
            @Override public void run() {
                frameAnimation.start();
            }
        });

        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Waits on the thread's own monitor for 1000 ms so the animation is seen
                    // before the permission request. An interrupt only cuts the wait short.
                    synchronized (this) {
                        //Wait for 1000 milliseconds for making visible the animations.
                        wait(1000);
                    }
                } catch (InterruptedException ex) {
                }

                // When all three permissions are granted the flow continues. On denial a toast
                // asks the user to reload, and the screen stays where it is.
                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                Permissions.check(SplashScreenActivity.this/*context*/,permission , null/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (NetInfo.isOnline(con)) {
                            // The base URL is the value MyApplication writes on every start.
                            // Offline, the settings fetch is skipped.
                            loadUrl(PMSharedPrefUtil.getSetting(getApplicationContext(), "url")+ "HajjGuideBN/photo.php");
                        }else  goToManuPage();
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        // permission denied, block the feature.
                        super.onDenied(context, deniedPermissions);
                        Toast.makeText(con, getResources().getString(R.string.reload), Toast.LENGTH_LONG).show();
                    }
                });
            }
        };
        splashThread.start();
    }

    /**
     * Checks run in order. A non-empty newpkg prompts to install that package. Otherwise a remote
     * version above 2 prompts to update this app, passing majorUpdate on as major. Otherwise, or
     * after a failed fetch, the menu opens. For example, version 3 with majorUpdate false gives a
     * non-major update prompt, and version 2 goes straight on.
     */
    private void loadUrl(String urll) {
        apps.data_load(con, urll, 5, new PromptRunnable() {
            @Override
            public void run() {
                if (getValue()) {
                    // getValue() is true only when dataAdd stored a non-null AppManager, so
                    // getInstance() is non-null here.
                    Config config=AppManager.getInstance().getAppSettings().getConfig();
                    if(config.getNewpkg().length()>0) {
                        updateInstall(con, config.getNewpkg(), "Install", config.getUpdateText(), true);
                    }else {
                        // 2 is the installed version code
                        if (2 < config.getVersion().intValue()){
                            if(config.getMajorUpdate()){
                                updateInstall(con, "com.garvalix.quibla.prayertime.hajjguide", "Update",config.getUpdateText(),true);
                            }else {
                                updateInstall(con,"com.garvalix.quibla.prayertime.hajjguide", "Update",config.getUpdateText(),false);
                            }
                        }else {
                            goToManuPage();
                        }
                    }
                }else {
                    goToManuPage();
                }

            }
        });
    }

    private void updateInstall(Context con, String pkg, String update,String updateText, boolean major) {
        final Event ev = new Event();
        ev.setOnEventListener(new OnEventListener() {
            @Override
            public void callback_(String value) {
                if (value.equalsIgnoreCase("success")) {
                    Utilss.gotoGoogleplayApp(con, pkg);

                } else {
                    goToManuPage();
                }
            }
        });
        // The dialog is sized 50 px narrower and 100 px shorter than the screen.
        ev.alertBoxCredit(getApplicationContext(), con, "Update & Install", updateText, update,major,getwidth()-50,getHeight()-100);
    }
    

    public void goToManuPage() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(SplashScreenActivity.this, manuPage.class);
        startActivity(mainIntent);
        // finish() takes the splash off the back stack, so Back from the menu does not return
        // here.
        finish();
    }

    public int getwidth(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so taps on the splash have no effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //Do nothing.
            return true;
        }
        return true;
    }
}
