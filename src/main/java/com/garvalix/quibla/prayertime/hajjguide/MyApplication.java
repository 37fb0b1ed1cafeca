/*
 * Keeps app-wide defaults and shared helpers that screens reach by casting getApplication(). Data
 * arrives either from a bundled asset or from an asynTask, whose processFinish callback passes the
 * response text to dataAdd. dataAdd picks a model class by a numeric data code, parses it with
 * Gson, and hands the result and the raw text to the caller's PromptRunnable before calling its
 * run(). Code 5 takes the splash path, which also reports failure through the runnable. Other
 * codes go through fetchData with a busy dialog.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritelor.asyntask.AsyncResponse;
import com.pritelor.asyntask.asynTask;
import com.pritelor.datamodel.allahname.AsmaulHusna;
import com.pritelor.datamodel.jsonData.AppManager;
import com.pritelor.datamodel.prayer.PrayerTime;
import com.pritelor.datamodel.weather.WeatherUpdate;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.AlertMessage;
import com.pritelor.utils.BusyDialog;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.print;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyApplication extends Application {
    private static MyApplication mainApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the Application instance in a static field once the platform creates it.
        mainApplication = this;
        // These defaults are written on every start, so values under these keys are reset each
        // launch. The splash screen builds its request URL from the "url" value stored here.
        PMSharedPrefUtil.setSetting(getApplicationContext(), "textSize", R.dimen.textsize_small);
        PMSharedPrefUtil.setSetting(getApplicationContext(), "dataPath", "appuser/audio/fullQuran/");
        PMSharedPrefUtil.setSetting(getApplicationContext(), "url", "http://203.0.113.10/appuser/php/allApps/");

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install loads the secondary dex files before classes in them are used, which is
        // why it runs here rather than in onCreate. Any exception it throws is swallowed.
        super.attachBaseContext(base);
        print.message("attachBaseContext");
        try {
            MultiDex.install(this);
        } catch (Exception Ex) {
        }
    }


    /**
     * Treats null, blank text and the literal word "null" (after trimming) as empty, so a
     * preference saved as the string "null" counts as missing. For example "  null " gives true
     * and " a " gives false.
     */
    public boolean isEmptyString(String text) {
        if (text == null || text.trim().equals("null") || text.trim().length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the field's text is blank after trimming. The EditText itself must not be
     * null.
     */
    public boolean isEmptyEditText(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Routes by data code. Code 5 takes the splash fetch, which reports success or failure to
     * postrun. Every other code takes fetchData, which shows a busy dialog and calls back only
     * when a response arrives.
     */
    public void data_load(Context Con, String url, int datacode, final PromptRunnable postrun) {
        if (datacode == 5) {
            fetchDataSplash(url, Con, datacode, postrun);
        } else fetchData(url, Con, datacode, postrun);
    }

    public void data_loadAsset(Context Con, String assetName, int datacode, final PromptRunnable postrun) {
        loadJSONFromAsset(assetName, Con, datacode, postrun);
    }

    /**
     * Reads the asset line by line, and readLine drops the line breaks. On an IOException the
     * trace is printed and postrun is not run.
     */
    public void loadJSONFromAsset(String assetName, Context Con, int datacode, final PromptRunnable postrun) {
        String json = null;
        StringBuilder buf = new StringBuilder();
        try {
            InputStream ins = getAssets().open(assetName);
            BufferedReader bufr = new BufferedReader(new InputStreamReader(ins));
            String line;
            while ((line = bufr.readLine()) != null) {
                buf.append(line);
            }
            bufr.close();
            json = buf.toString();
            dataAdd(json, Con, datacode, postrun);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void fetchData(String url, final Context con, final int dataType, final PromptRunnable postrun) {
        // Without a connection the user sees an alert and the method returns without running
        // postrun.
        if (!NetInfo.isOnline(con)) {
            AlertMessage.showMessage(con, con.getString(R.string.app_name), con.getString(R.string.internetConnection));
            return;
        }

        final BusyDialog busy = new BusyDialog(con, true);
        // A failure to show the dialog is ignored and the fetch goes ahead.
        try {
            busy.show();
        } catch (Exception e) {
            // Nothing
        }
        try {
            print.message("data URL: " + url.trim());
            asynTask async = new asynTask(new AsyncResponse() {
                @Override
                public void processFinish(String output) {

                    // The dialog is dismissed before anything else. A null output skips dataAdd,
                    // so postrun is not called in that case.
                    if (busy != null) {
                        busy.dismis();
                    }
                    if (output != null) {
                        dataAdd(output, con, dataType, postrun);
                    }
                }
            });
            async.execute(url);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void fetchDataSplash(String url, final Context con, final int dataType, final PromptRunnable postrun) {
        // Unlike fetchData, this path reports offline and null-response cases to postrun with the
        // value false, so the splash screen can move on.
        if (!NetInfo.isOnline(con)) {
            AlertMessage.showMessage(con, con.getString(R.string.app_name), con.getString(R.string.internetConnection));
            postrun.setValue(false);
            postrun.run();
            return;
        }

        try {
            print.message("data URL: " + url.trim());
            asynTask async = new asynTask(new AsyncResponse() {
                @Override
                public void processFinish(String output) {

                    if (output != null) {
                        dataAdd(output, con, dataType, postrun);
                    } else {
                        postrun.setValue(false);
                        postrun.run();
                    }
                }
            });
            async.execute(url);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Only codes 1, 2, 4 and 5 are handled, and any other code does nothing. For 1, 2 and 4,
     * postrun runs only when parsing gives an object, after the model, the raw JSON and true are
     * set.
     */
    public void dataAdd(String js, Context con, int datacode, PromptRunnable postrun) {
        if (datacode == 1) {// prayer time
            Gson gson = new Gson();
            PrayerTime obj = fromJson(gson, js, PrayerTime.class);
            if (obj != null) {
                postrun.setValuePrayerObj(obj);
                postrun.setrowData(js);
                postrun.setValue(true);
                postrun.run();
            }
        } else if (datacode == 2) {// weather
            Gson gson = new Gson();
            WeatherUpdate obj = fromJson(gson, js, WeatherUpdate.class);
            if (obj != null) {
                postrun.setValueWeatherObj(obj);
                postrun.setrowData(js);
                postrun.setValue(true);
                postrun.run();
            }
        } else if (datacode == 4) {// allaname json
            Gson gson = new Gson();
            AsmaulHusna obj = fromJson(gson, js, AsmaulHusna.class);
            if (obj != null) {
                postrun.setValueAllahNameObj(obj);
                postrun.setrowData(js);
                postrun.setValue(true);
                postrun.run();
            }
        } else if (datacode == 5) {
            // Code 5 stores the parsed AppManager as the shared instance even when it is null. It
            // runs postrun in both cases, with true meaning a non-null result.
            Gson gson = new Gson();
            AppManager obj = fromJson(gson, js, AppManager.class);
            AppManager.setInstance(obj);
            postrun.setrowData(js);
            postrun.setValue(obj != null);
            postrun.run();
        }

    }

    /** A body that isn't JSON of that shape, such as a server's error page, gives null. */
    private static <T> T fromJson(Gson gson, String js, Class<T> type) {
        try {
            return gson.fromJson(js, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The LENGTH_LONG toast is shown again on each 1000 ms tick of a 5000 ms countdown, which
     * keeps it up for about five seconds before onFinish cancels it.
     */
    public void showToast(Context ctx, String msg) {

        final Toast mToastToShow;
        mToastToShow = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
        // Set the toast and duration
        int toastDurationInMilliSeconds = 5000;

        // Set the countdown to display the toast
        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(toastDurationInMilliSeconds, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };
// Show the toast and starts the countdown
        mToastToShow.show();
        toastCountDown.start();

    }
}
