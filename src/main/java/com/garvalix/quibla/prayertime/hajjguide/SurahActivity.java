/*
 * Shows one surah as a list of verse rows (Arabic text, transliteration and a chosen translation)
 * and plays its recitation, highlighting the row being recited. onCreate reads the intent extras,
 * sets the play or download icon from a stored flag keyed by the audio file name, and wires the
 * language spinner, whose selection makes dataCollect rebuild all_data and a fresh adapter. The
 * play button goes through audioClickListener: a stored file path leads to updatePausePlay, while
 * a missing file leads to a dialog and a download whose completion callback stores the path and
 * starts playback. While audio plays, followPlayback reposts itself on pollHandler and moves the
 * highlight forward using per-row millisecond timings in surah_audio_line_num. Row taps, the goto
 * dialog and the reload button seek with the same timings, and the back key opens an exit dialog
 * that shows ads before finishing.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.pritelor.Add.AdClickListener;
import com.pritelor.Add.AdCloseListener;
import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.XmlParser.XMLParser;
import com.pritelor.XmlParser.XMLTime;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.AlertMessage;
import com.pritelor.utils.AsynDownload;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.dialog;
import com.pritelor.utils.levelSheet;
import com.pritelor.utils.print;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Receives download results through onDownloadCompleteListner and row button presses from the
 * adapter through onButtonClickListner.
 */
public class SurahActivity extends AppCompatActivity implements AsynDownload.customDownloadListener, imageAdapter.customButtonListener {

    // UI elements ---------------------------------------
    public ImageView m_pauseButton;
    /**
     * Reload rewinds to row 0, settings opens a text-size setting and rebuilds the list, and goto
     * opens a dialog that seeks to a typed row.
     */
    public ImageView m_reloadButton;
    public ImageView m_settingButton;
    public ImageView m_gotoButton;
    /**
     * Its text is also the title of the offline alert, the exit dialog and the shared verse text.
     */
    private TextView surahName;
    // ---------------------------------------------------

    private MyApplication mApplication;
    private Context con;
    private ListView listView;
    private MediaPlayer mediaPlayer;
    /**
     * Timing values in milliseconds, indexed by row position and read with an (int) cast, so each
     * entry must be an Integer; reading a row index at or beyond its size throws
     * IndexOutOfBoundsException.
     */
    private ArrayList surah_audio_line_num;
    /**
     * One map per row with keys id, surah, englishTr, englishMn and Tafseer; dataCollect refills
     * this same list in place before each new adapter is built over it.
     */
    private ArrayList<HashMap<String, String>> all_data;

    /**
     * Replaced on every showData_listView call; selectListview writes into it, so it must exist
     * before any row is selected.
     */
    imageAdapter verseAdapter;

    //this is a ad controller
    AdControllerPanel_test adControllerPanel_test;

    /**
     * Index of the row last highlighted by followPlayback. followPlayback only moves the highlight
     * forward from here, so every manual seek sets this before seeking.
     */
    int highlightedRow;
    /**
     * Carries the single followPlayback polling chain; every pause path removes its callbacks.
     */
    Handler pollHandler;
    /**
     * Reports back through onDownloadCompleteListner because onCreate registers this activity as
     * its listener.
     */
    private AsynDownload audioDownload;
    private String tag;


    /**
     * Built from the "raw" extra plus ".mp3". It is the preference key for the downloaded flag
     * and, with "Surah" appended, the key for the stored file path. It stays empty when the intent
     * has no extras.
     */
    private String audioName = "";

    /**
     * Row to start or resume from, read from the extras and updated by selectListview's posted
     * runnable; updatePausePlay treats 0 as "play from the start".
     */
    private int surahIndex = 0;
    /**
     * Kept in a field so the goto dialog's OK and Cancel listeners can cancel it.
     */
    Dialog numberShow_popup;

    /**
     * Reused for every resource; each getXml call replaces it before the matching parse.
     */
    XmlPullParser xmlPullParser;

    /**
     * The no-argument Handler binds to the Looper of the thread building the activity, which is
     * the main thread. This lets followPlayback touch views and the player.
     */
    public SurahActivity() {
        highlightedRow = 0;
        pollHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which Android enforces, so
        // these lines come first; keep-screen-on stops the display sleeping during a long
        // recitation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.surah_activity);
        con = this;

        ButterKnife.bind(this);
        listView = findViewById(R.id.list_data);
        // The cast only succeeds when the manifest's application class is MyApplication; otherwise
        // it throws ClassCastException here.
        mApplication = (MyApplication) getApplicationContext();

        //this is a ad showing calss
        adControllerPanel_test = new AdControllerPanel_test(this);

        // ui init
        m_pauseButton = findViewById(R.id.pause_btn);
        m_reloadButton = findViewById(R.id.reload_btn);
        m_reloadButton.setOnClickListener(mReloadListener);
        m_settingButton = findViewById(R.id.setting_btn);
        m_settingButton.setOnClickListener(mSettingListener);
        m_gotoButton = findViewById(R.id.goto_btn);
        m_gotoButton.setOnClickListener(mGotoListener);
        surahName = findViewById(R.id.surahName);

        audioDownload = new AsynDownload();
        // From here on, finished audio downloads land in onDownloadCompleteListner.
        audioDownload.setCustomDownloadListner(this);

        m_pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field at click time, so it uses whatever name onCreate stored from the
                // extras.
                audioClickListener(audioName);
            }
        });

        all_data = new ArrayList<>();
        all_data.clear();
        // An idle player gives the field a non-null value before any file has been loaded.
        mediaPlayer = new MediaPlayer();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // surahNo picks the surah inside every XML resource and selects the surah-9 branch in
            // dataCollect; it defaults to 0 when the extra is absent.
            int surahNo = bundle.getInt("surah", 0);
            surahIndex = bundle.getInt("surahIndex", 0);
            // here this is we pass surah audio name
            audioName = bundle.getString("raw") + ".mp3";

            surahName.setText(bundle.getString("name"));
            tag = bundle.getString("tag");

            //----- Check exit surah Audio , if no surah audio name show download tab

            boolean isExit = PMSharedPrefUtil.getBooleanSetting(con.getApplicationContext(), audioName, false);
            if (!isExit) {
                m_pauseButton.setImageResource(R.drawable.downloadicon);
            } else {
                m_pauseButton.setImageResource(R.drawable.play);
            }
            // Android reports the spinner's initial selection to onItemSelected, so the list is
            // first filled through dataCollect from there rather than directly here.
            spinnerCall(surahNo);
        }

    }

    /**
     * Each language change reparses every XML resource for surahNo and replaces the adapter. Only
     * labels equal to Eng, Urd or Hin (case ignored) avoid the fallback translation in
     * dataCollect.
     */
    private void spinnerCall(final int surahNo) {
        Spinner spinnerLan = findViewById(R.id.spinner_lan);
        String languages[] = getResources().getStringArray(R.array.language);
        ArrayAdapter aa = new ArrayAdapter(con, R.layout.lan_spinner_listview, languages);
        aa.setDropDownViewResource(R.layout.lan_simple_spinner_dropdown);
        //Setting the ArrayAdapter data on the Spinner
        spinnerLan.setAdapter(aa);

        spinnerLan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's display text is the label that dataCollect compares against.
                String val = parent.getItemAtPosition(position).toString();
                dataCollect(surahNo, val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and dropping the polling callbacks stops followPlayback while the screen is
        // hidden; the play icon lets the next tap resume through updatePausePlay.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            m_pauseButton.setImageResource(R.drawable.play);
            pollHandler.removeCallbacks(followPlayback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from release is swallowed so the destroy sequence continues.
            mediaPlayer.release();
        } catch (Exception e) {
        }
        exit();
    }

    /**
     * Builds all_data for surahNo from several XML resources. language is the spinner label:
     * "Eng", "Urd" and "Hin" pick their translation, and any other label falls through to the
     * Bangali resource. Each parseLines call gets its own per-language string as the last
     * argument. Surah 9 receives a different set of strings from all the others.
     */
    private void dataCollect(final int surahNo, String language) {
        ArrayList arabicLines;
        ArrayList transliterationLines;
        ArrayList translationLines;
        all_data.clear();
        if (surahNo == 9) {  // This Surah etoba does not hase bismillah
            xmlPullParser = getResources().getXml(R.xml.quran_uthmani);
            arabicLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0623\u0639\u0648\u0630 \u0628\u0627\u0644\u0644\u0647 \u0645\u0646 \u0627\u0644\u0634\u064a\u0637\u0627\u0646 \u0627\u0644\u0631\u062c\u064a\u0645");

            xmlPullParser = getResources().getXml(R.xml.english_transliteration);
            transliterationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "A'uzu billahi minash'shaitaan nirrajeem");

            if (language.equalsIgnoreCase("Eng")) {
                xmlPullParser = getResources().getXml(R.xml.english_translation);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "I seek refuge with Allah from the accursed Satan");
            } else if (language.equalsIgnoreCase("Urd")) {
                xmlPullParser = getResources().getXml(R.xml.urdu_junagarhi);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0645\u06cc\u06ba \u0634\u06cc\u0637\u0627\u0646 \u0633\u06d2 \u0627\u0644\u0644\u06c1 \u06a9\u06cc \u067e\u0646\u0627\u06c1 \u0637\u0644\u0628 \u06a9\u0631\u062a\u0627 \u06c1\u0648\u06ba");
            } else if (language.equalsIgnoreCase("Hin")) {
                xmlPullParser = getResources().getXml(R.xml.hindi_suhel_farooq_khan_and_saifur_rahman_nadwi);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u092e\u0948\u0902 \u0905\u0932\u094d\u0932\u093e\u0939 \u092e\u0947\u0902 \u0936\u093e\u092a\u093f\u0924 \u0936\u0924\u093e\u092c\u094d\u0926\u0940 \u0938\u0947 \u0936\u0930\u0923 \u0932\u0947\u0924\u093e \u0939\u0942\u0902");
            } else {
                xmlPullParser = getResources().getXml(R.xml.bangali_zohurul_hoque);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0986\u09ae\u09bf \u0985\u09ad\u09bf\u09b6\u09aa\u09cd\u09a4 \u09b6\u09af\u09bc\u09a4\u09be\u09a8 \u09a5\u09c7\u0995\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u0986\u09b6\u09cd\u09b0\u09af\u09bc \u099a\u09be\u0987\u09a4\u09c7");
            }
        } else { // All another surah have bismillah
            xmlPullParser = getResources().getXml(R.xml.quran_uthmani);
            arabicLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");

            xmlPullParser = getResources().getXml(R.xml.english_transliteration);
            transliterationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "Bismillahir Rahmanir Raheem.");

            if (language.equalsIgnoreCase("Eng")) {
                xmlPullParser = getResources().getXml(R.xml.english_translation);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "In the arabicLines of Allah, the Entirely Merciful, the Especially Merciful.");
            } else if (language.equalsIgnoreCase("Urd")) {
                xmlPullParser = getResources().getXml(R.xml.urdu_junagarhi);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u0634\u0631\u0648\u0639 \u062c\u0648 \u0628\u06c1\u062a \u0645\u06c1\u0631\u0628\u0627\u0646 \u0631\u062d\u0645\u062a \u0648\u0627\u0644\u0627");
            } else if (language.equalsIgnoreCase("Hin")) {
                xmlPullParser = getResources().getXml(R.xml.hindi_suhel_farooq_khan_and_saifur_rahman_nadwi);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u0905\u0932\u094d\u0932\u093e\u0939 \u0915\u0947 \u0928\u093e\u092e \u0938\u0947 \u091c\u094b \u092c\u0921\u093c\u093e \u0915\u0943\u092a\u093e\u0932\u0941 \u0914\u0930 \u0905\u0924\u094d\u092f\u0928\u094d\u0924 \u0926\u092f\u093e\u0935\u093e\u0928 \u0939\u0948\u0902\u0964");
            } else {
                xmlPullParser = getResources().getXml(R.xml.bangali_zohurul_hoque);
                translationLines = XMLParser.parseLines(this, xmlPullParser, surahNo, "\u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u099b\u09bf \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09a8\u09be\u09ae\u09c7 \u09af\u09bf\u09a8\u09bf \u09aa\u09b0\u09ae \u0995\u09b0\u09c1\u09a3\u09be\u09ae\u09df, \u0985\u09a4\u09bf \u09a6\u09df\u09be\u09b2\u09c1\u0964");
            }
        }
        // Timing entries for the surah in milliseconds, one per row. They are used as seek targets
        // and as the ranges followPlayback checks.
        xmlPullParser = getResources().getXml(R.xml.audio);
        surah_audio_line_num = XMLTime.parseTimes(this, xmlPullParser, surahNo, "");

        // Logs the row count next to the timing count; seeks and followPlayback index timings by
        // row, so the two sizes are expected to line up.
        Log.e("...................test", "test" + arabicLines.size() + "..." + surah_audio_line_num.size());
        // arabicLines sets the row count. transliterationLines and translationLines are read at the
        // same index, so each must hold at least arabicLines.size() entries.
        for (int i = 0; i < arabicLines.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            // id is the row index as text; the share text shows it as the verse number.
            map.put("id", "" + i);
            map.put("surah", "" + arabicLines.get(i));
            map.put("englishTr", "" + transliterationLines.get(i));
            map.put("englishMn", "" + translationLines.get(i));
            // Tafseer is always empty here, so the share text leaves out its section for rows
            // built by this method.
            map.put("Tafseer", "");
            all_data.add(map);
        }
        // Rebuilding the adapter also restores the highlight at surahIndex, so a language change
        // keeps the current row.
        showData_listView();
    }

    /**
     * Builds a new adapter over all_data, registers this activity for its row buttons and
     * reinstalls the row-tap listener. Both dataCollect and the settings callback call it, so it
     * has to be safe to run repeatedly.
     */
    public void showData_listView() {
        verseAdapter = new imageAdapter(this, all_data, 6);
        m_pauseButton.setVisibility(View.VISIBLE);
        listView.setAdapter(verseAdapter);
        verseAdapter.setCustomButtonListner(SurahActivity.this);
        // Selecting surahIndex before notifyDataSetChanged means the redrawn rows already carry
        // the saved highlight.
        selectListview(surahIndex);
        verseAdapter.notifyDataSetChanged();
        //onCLickListener of list View
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before seeking so that followPlayback continues forward from the tapped row.
                highlightedRow = position;
                selectListview(position);
                // Seeking only moves the position: a paused player stays paused, and
                // followPlayback picks up from the new row once playback resumes.
                mediaPlayer.seekTo((int) surah_audio_line_num.get(position));

            }
        });
    }


    //------------- reusable method to select a list row and highlight it ++++++++++++++++++++++++++++++++
    public void selectListview(final int number) {
        // setSelection runs later through listView.post, so surahIndex changes only when that
        // runnable executes, while the adapter's selected index below changes at once.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(number);
                surahIndex = number;
                print.message("number" + number);
            }
        });
        listView.setSelected(true);
        // verseAdapter must already exist, which holds once showData_listView has run.
        verseAdapter.setSelectedIndex(number);

    }

    //---------------- Create Button onClick Listener ++++++++++++++++++++++++++++++++++++++++++++++++=
    public void audioClickListener(String audioName) {
        // A true flag under audioName means the file counts as present, and its path is read from
        // audioName + "Surah", the key onDownloadCompleteListner writes. Otherwise the download
        // path runs.
        if (mApplication.isEmptyString(audioName))
            return;

        String filePathKey = audioName + "Surah";
        // Example: with audioName "x.mp3" the URL ends in the stored dataPath setting followed by
        // "SurahMp/x.mp3".
        String audioUrl = levelSheet.url + PMSharedPrefUtil.getSetting(con.getApplicationContext(), "dataPath") + "SurahMp/" + audioName;
        print.message("surahName" + audioUrl);

        boolean isExit = PMSharedPrefUtil.getBooleanSetting(con.getApplicationContext(), audioName, false);

        if (isExit) {
            String audioFilePath = PMSharedPrefUtil.getSetting(con.getApplicationContext(), filePathKey);
            if (!mApplication.isEmptyString(audioFilePath)) {
                updatePausePlay(mediaPlayer, audioFilePath);
            } else {
                mApplication.showToast(con, "Sorry File Not Found");
            }

        } else {
            // Offline, only an alert is shown. Online, the download starts in the VideoPreview
            // dialog's onDimiss callback, whatever response it passes.
            if (!NetInfo.isOnline(con)) {
                AlertMessage.showMessage(con, surahName.getText().toString(), getString(R.string.internetConnection));
            } else {
                FragmentManager fm = getSupportFragmentManager();

                VideoPreview dialogFragment = new VideoPreview();
                dialogFragment.show(fm, new VideoPreview.onDialogActionListener() {
                    @Override
                    public void onDimiss(String response) {
                        audioDownload.setDownloadStart(con, audioName, 1, audioUrl);
                    }
                });
            }
            // Both offline and online branches leave the download icon, since no local file is
            // known yet.
            m_pauseButton.setImageResource(R.drawable.downloadicon);

        }
    }


    @Override
    public void onDownloadCompleteListner(String filePath, int sucess, String name) {
        // The downloader signals failure with the path "empty"; nothing is stored in that case.
        if (filePath.equalsIgnoreCase("empty")) {
            mApplication.showToast(con, "Sorry DownLoaded File Not Found");
        } else {
            name = name + "Surah";
            // Stored under the same key audioClickListener reads, so a later tap can reuse the
            // path if the downloaded flag is set.
            PMSharedPrefUtil.setSetting(con.getApplicationContext(), name, filePath);
            if (!mApplication.isEmptyString(filePath)) {
                // The player is idle at this point, so updatePausePlay takes its start branch and
                // playback begins right after the download.
                updatePausePlay(mediaPlayer, filePath);
            } else {
                mApplication.showToast(con, "Sorry File Not Found");
            }
        }
    }

    /**
     * Toggles playback. When playing, it pauses and stops polling. Otherwise it starts: row 0
     * always loads the file afresh, while other rows resume a loaded player or load it and seek to
     * that row's timing. It then restarts polling.
     */
    public void updatePausePlay(MediaPlayer mPlayer, String audionFilePath) {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                m_pauseButton.setImageResource(R.drawable.play);
                pollHandler.removeCallbacks(followPlayback);
            } else {
                // Example: surahIndex 3 with no file loaded calls playerStart, which starts at 0,
                // then seeks to the timing at index 3.
                if (surahIndex == 0) {
                    if (!playerStart(audionFilePath, 1)) {
                        return;
                    }
                } else {
                    if (playerInitialize) {
                        mPlayer.start();
                    } else {
                        if (!playerStart(audionFilePath, 1)) {
                            return;
                        }
                        // playerStart has already started playback at position 0, so this seek
                        // moves an already running player to the saved row.
                        mediaPlayer.seekTo((int) surah_audio_line_num.get(surahIndex));
                    }
                }
                m_pauseButton.setImageResource(R.drawable.pause);
                // Removing before posting keeps a single followPlayback chain; a second post would
                // double the poll rate.
                pollHandler.removeCallbacks(followPlayback);
                pollHandler.postDelayed(followPlayback, 600);
            }
        }
    }

    /**
     * True once initializeMediaPlayer has returned true through playerStart; updatePausePlay uses
     * it to choose between resuming with start and loading the file first.
     */
    private boolean playerInitialize = false;

    /**
     * The previous player is released before a new one replaces the field, so only one player
     * holds the audio at a time. Returns false, playing nothing, when the file can't be opened.
     */
    public boolean playerStart(String audionFilePath, int enablePreStop) {
        try {
            // Release errors are ignored so a fresh player can always be assigned afterwards.
            mediaPlayer.release();
        } catch (Exception e) {
        }
        playerInitialize = initializeMediaPlayer(audionFilePath);
        if (playerInitialize) {
            mediaPlayer.start();
        }
        return playerInitialize;
    }

    /**
     * Creates a new player for the file and installs the completion listener. It returns false
     * only when create gives null, and true in every other case, including when one of the caught
     * exceptions occurs.
     */
    public boolean initializeMediaPlayer(String audioFilePath) {
        try {
            print.message("audio val" + audioFilePath);
            mediaPlayer = MediaPlayer.create(this, Uri.parse(audioFilePath));
            if (mediaPlayer == null) {
                // create gives null for a missing or unreadable file. An idle player keeps the
                // screen's other calls on the field safe.
                mApplication.showToast(con, "Sorry File Not Found");
                mediaPlayer = new MediaPlayer();
                return false;
            }
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // At the end of the audio, it rewinds to 0, highlights row 0, shows the play icon and
        // stops polling.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // followPlayback only advances the highlight, so it must be reset to 0 to follow
                // the next run from the start.
                highlightedRow = 0;
                mediaPlayer.seekTo(0);
                selectListview(0);

                m_pauseButton.setImageResource(R.drawable.play);
                pollHandler.removeCallbacks(followPlayback);
            }
        });
        return true;
    }

    // Follows playback position and highlights the verse being recited
    private Runnable followPlayback = new Runnable() {
        public void run() {
            try {
                // Example with timings [0, 4000, 9000]: position 5000 fails at i=1 (5000 > 4000)
                // and matches at i=2, giving row 1. Position 12000 matches the last row at i=3.
                // Position exactly 4000 stops at i=1, because the upper bound is inclusive and the
                // earlier row wins.
                int miliSecound = mediaPlayer.getCurrentPosition();
                // The last row's range runs from its timing to the end of the audio.
                for (int i = 1; i <= surah_audio_line_num.size(); i++) {
                    if (miliSecound >= (int) surah_audio_line_num.get(i - 1) && (i == surah_audio_line_num.size() || miliSecound <= (int) surah_audio_line_num.get(i))) {
                        // The view is only redrawn when the matched row lies past the current one,
                        // so a stable position causes no repeated selection.
                        if (highlightedRow < i - 1) {
                            highlightedRow = i - 1;
                            selectListview(i - 1);
                        }

                        break;
                    }

                }
                // The repost sits inside the try, so an exception anywhere above it ends the
                // polling chain until updatePausePlay or the reload button posts it again.
                pollHandler.removeCallbacks(followPlayback);
                pollHandler.postDelayed(followPlayback, 500);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onButtonClickListner(int position, String value) {
        // Any row button pauses playback first. Only the value "share" builds and sends text;
        // other values just pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            m_pauseButton.setImageResource(R.drawable.play);
            pollHandler.removeCallbacks(followPlayback);
        }
        if (value.equalsIgnoreCase("share")) {
            String shareBody = "";
            String surahName_ = "";
            if (!mApplication.isEmptyString(this.surahName.getText().toString())) {
                // Example: row 5 gives the title "<surah name> :  verse no (5)".
                surahName_ = this.surahName.getText().toString() + " :  verse no (" + all_data.get(position).get("id") + ")";

            }
            String arbiName = "";
            if (!mApplication.isEmptyString(all_data.get(position).get("surah"))) {
                arbiName = all_data.get(position).get("surah") + "\n\n";

            }

            String translitern = "";
            if (!mApplication.isEmptyString(all_data.get(position).get("englishTr"))) {
                // Only the transliteration is passed through Html.fromHtml; the Arabic text and
                // translation go into the text as stored.
                translitern = "Transliteration : \n" + Html.fromHtml(all_data.get(position).get("englishTr")) + "\n\n";

            }

            String mean = "";
            if (!mApplication.isEmptyString(all_data.get(position).get("englishMn"))) {
                mean = "Meaning : \n" + all_data.get(position).get("englishMn") + "\n\n";

            }

            String tafseer = "";
            if (!mApplication.isEmptyString(all_data.get(position).get("Tafseer"))) {
                // Turns each "-r-n" into a newline and each backslash-ampersand into an apostrophe
                // before sharing.
                tafseer = "Tafseer : \n" + all_data.get(position).get("Tafseer").replace("-r-n", "\n").replace("\\&", "'") + "\n\n";

            }

            // Order: title, Arabic, transliteration, meaning, tafseer, then a store link built
            // from the app's package name; empty sections add nothing.
            shareBody += surahName_ + "\n\n" + arbiName + translitern + mean + tafseer + "\n\n" + "http://play.google.com/store/apps/details?id=" + "com.garvalix.quibla.prayertime.hajjguide";
            shareText(surahName_, shareBody);
        }
    }


    /**
     * Always goes through a chooser titled "Share"; the title argument isn't used in the intent.
     */
    public void shareText(String title, String share) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Screen width in pixels, used to size the settings and goto dialogs.
     */
    public int getwidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Screen height in pixels, used for the same dialog sizing.
     */
    public int getHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;

    }

    /**
     * Called from onDestroy and, after the ads close, from the exit dialog.
     */
    public void exit() {
        finish();
    }

    /**
     * The dialog can't be cancelled, so only Yes or Not Yet closes it. Yes shows a rewarded video
     * ad, then another ad when that one closes, and the activity finishes only when the second
     * ad's close callback runs.
     */
    public void alartboxBackBtn(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setIcon(R.drawable.icon);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean readyToReward) {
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
        builder.setNegativeButton("Not Yet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    private View.OnClickListener mReloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // highlightedRow is reset before seeking so forward-only polling can track from row 0
            // again.
            highlightedRow = 0;
            selectListview(0);
            mediaPlayer.seekTo((int) surah_audio_line_num.get(0));
            // When paused, the player just sits at row 0's timing; when playing, polling is
            // rescheduled with a 1000 ms delay.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                pollHandler.removeCallbacks(followPlayback);
                pollHandler.postDelayed(followPlayback, 1000);
            }
        }
    };

    /**
     * The callback rebuilds the list only on "success", keeping the highlighted row through
     * surahIndex.
     */
    private View.OnClickListener mSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Event setting_event = new Event();
            setting_event.setOnEventListener(new OnEventListener() {
                @Override
                public void callback_(String result) {
                    if(result.equalsIgnoreCase("success")){
                        showData_listView();
                    }

                }
            });
            setting_event.textSize(getApplicationContext(),con,getwidth(),getHeight());
        }
    };

    private View.OnClickListener mGotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Example: a 1080 by 2000 pixel screen gives a 972 by 1000 dialog, that is nine tenths
            // of the width and half the height.
            numberShow_popup = dialog.showBottomDialog(SurahActivity.this, R.layout.number_dialog, getwidth() - (getwidth() / 10), getHeight() - (getHeight() / 2), -1, -1);

            numberShow_popup.setCancelable(true);

            final EditText numberInput = numberShow_popup.findViewById(R.id.edittext);
            Button ok = numberShow_popup.findViewById(R.id.okBtn);
            Button cancel = numberShow_popup.findViewById(R.id.cancelBtn);
            // Rows are numbered by their id, so valid input runs from 0 to the row count minus 1.
            numberInput.setHint("Enter Number Between 0 - " + (all_data.size() - 1));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = 0;
                    // Blank input gets a toast and leaves the dialog open.
                    if (!numberInput.getText().toString().matches("")) {
                        num = Integer.parseInt(numberInput.getText().toString());
                        // Example: with 10 rows, 0 to 9 seek and close the dialog, while 10 clears
                        // the field and shows a toast. The seek also needs a timing entry at that
                        // index.
                        if (num >= 0 && num <= (all_data.size() - 1)) {
                            highlightedRow = num;
                            selectListview(num);
                            mediaPlayer.seekTo((int) surah_audio_line_num.get(num));
                            numberShow_popup.cancel();
                        } else {
                            numberInput.setText("");
                            Toast.makeText(con, "Please select from 0 -" + (all_data.size() - 1), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(SurahActivity.this, "You did not enter any number!!", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberShow_popup.cancel();
                }
            });
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event opens the dialog, so holding the key doesn't stack dialogs;
        // returning true consumes it, so the activity doesn't close directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            alartboxBackBtn(surahName.getText().toString(), "Are You Want To Exit?");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
