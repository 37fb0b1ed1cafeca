/*
 * Builds a single list screen whose content is chosen by the "title" string in the launching
 * Intent. onCreate sets up the window, toolbar and ad controller, then calls one loader. That
 * loader fills the shared all_data list with one HashMap per row, from string-array resources or,
 * for one title, from a JSON asset loaded through the application object. Each loader hands off to
 * a show method that binds imageAdapter to listView and installs a click handler. Clicks on every
 * third row go through ad callbacks before a short press animation, and only then is a detail
 * activity started with extras copied from that row's map.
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

import com.pritelor.Add.AdClickListener;
import com.pritelor.Add.AdCloseListener;
import com.pritelor.Add.AdControllerPanel_test;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.datamodel.allahname.AsmaulHusna;
import com.pritelor.datamodel.allahname.allahname;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ListActivity extends AppCompatActivity {
    
    private Context con;
    private ListView listView;
    private TextView title_text;
    /**
     * Rows shared by every loader and show method. Each row maps keys to text, and the keys differ
     * per list: most lists use "id" and "name", while surahs use "number" and "name_hidden". Click
     * handlers read this list by adapter position, so its order must match what the adapter shows.
     */
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<>();
    private LinearLayout add_lay;
    /**
     * Created in onCreate before any loader runs, because each show method's click handler calls
     * it for rows whose position is divisible by three.
     */
    AdControllerPanel_test adControllerPanel_test;
    /**
     * Obtained by casting the application context, so the app's Application class must be
     * MyApplication or onCreate throws ClassCastException. It is used here only to load the JSON
     * asset.
     */
    private MyApplication mApplication;
    
    
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar, and the next call keeps the display awake while this screen is in
        // front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.list_activity);
        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // no StrictMode penalty is raised for disk or network work done on the UI thread from here
        // on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
    
        // Kept so inner listeners and helper calls can pass the activity as a Context.
        con=this;
    
        mApplication = (MyApplication) getApplicationContext();
        listView = findViewById(R.id.list_data);
        title_text=findViewById(R.id.title_text);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow. The navigation listener below makes it act like the back button
        // rather than relying on a declared parent activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );
        // The bar title stays the same for every list; the selected item's name goes to title_text
        // instead.
        getSupportActionBar().setTitle("Hajj Guide");
    
        // Empties the shared rows so the loader below appends to an empty list.
        all_data.clear();
        
        add_lay = findViewById(R.id.layout_adview);
    
        adControllerPanel_test = new AdControllerPanel_test(this);
        // The banner is requested only when a connection is reported. When offline, the ad
        // container is set to GONE so it takes no layout space.
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadBanner(ListActivity.this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);
        }
        // With no extras no loader runs, so the screen shows an empty list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Precondition: the extras carry a non-null "title", because the comparisons below
            // call a method on it directly.
            String get_selected_item=bundle.getString("title");
            // Matching ignores case but is otherwise exact, so two-word titles must contain the
            // newline shown. For example "Historical\nPlace" matches, while "Historical Place"
            // falls through every branch and leaves the list empty.
            if(get_selected_item.equalsIgnoreCase("hajj guide")){
                title_text.setText(get_selected_item);
                get_Hajj_Data_array();
            }else if(get_selected_item.equalsIgnoreCase("Historical\nPlace")){
                title_text.setText(get_selected_item);
                get_Historical_Data_array();
            }else if(get_selected_item.equalsIgnoreCase("help")){
                title_text.setText(get_selected_item);
                get_Hajj_Data_help();
            }else if(get_selected_item.equalsIgnoreCase("Directions")){
                title_text.setText(get_selected_item);
                get_Location_Data_array();
            }else if(get_selected_item.equalsIgnoreCase("Quran\nReading")){
                title_text.setText(get_selected_item);
                get_Surah_Data_array();
            }else if(get_selected_item.equalsIgnoreCase("Asmaul\nHusna")){
                title_text.setText(get_selected_item);
                // Unlike the other branches, this load finishes through a callback, so the list
                // fills only when loadAllahName's runnable reports success.
                loadAllahName("nameofallah.json");
            }
        }

        
    
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Requests a garbage collection whenever the screen is paused; the runtime is free to
        // ignore the request.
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
     * Turns each string of the hajj resource array into a row whose id is its index with a "hajj_"
     * prefix, so the third string gets "hajj_2". That id and the name are what DescActivity
     * receives on click.
     */
    public void get_Hajj_Data_array() {
        String[] an_array = getResources().getStringArray(R.array.all_data_hajj);
        for (int i = 0; i < an_array.length; i++) {
            HashMap<String, String> temp = new HashMap<>();
            temp.put("id", "hajj_" + Integer.toString(i));
            temp.put("name", an_array[i]);
            temp.put("icon", "hajj");
            all_data.add(temp);
        }
        showData_listView();
    }
    /**
     * Builds rows from two parallel resource arrays read at the same index. The image array must
     * be at least as long as the name array, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public void get_Historical_Data_array() {
 
    
        String[] an_array = getResources().getStringArray(R.array.all_data_historicalPlace);
        String[] an_array_image = getResources().getStringArray(R.array.all_data_historicalPlace_image);
        for (int i = 0; i < an_array.length; i++) {
            HashMap<String, String> temp = new HashMap<>();
            temp.put("id", "historicalPlace_" + Integer.toString(i));
            temp.put("name", "" + an_array[i]);
            temp.put("icon", "historiplace");
            // Trimmed so whitespace around the resource item is not passed on as part of the image
            // extra.
            temp.put("image", "" + an_array_image[i].trim());
            all_data.add(temp);
        }
        showData_listView_historicalPlace();
    }
    
    /**
     * Rows here use the bare index as id ("0", "1", …) with no prefix. Clicks open
     * SubListLocationActivity instead of DescActivity.
     */
    public void get_Location_Data_array() {
        String[] an_array = getResources().getStringArray(R.array.all_data_location);
        for (int i = 0; i < an_array.length; i++) {
            HashMap<String, String> temp = new HashMap<>();
            temp.put("id", "" + i);
            temp.put("name", an_array[i]);
            temp.put("icon", "directions");
            all_data.add(temp);
        }
        showData_listView_location();
    }
    /**
     * Same row shape as the hajj list but with a "help_" prefix. It reuses showData_listView, so
     * both lists open DescActivity and are told apart only by that id prefix.
     */
    public void get_Hajj_Data_help() {
        String[] an_array = getResources().getStringArray(R.array.all_data_help);
        for (int i = 0; i < an_array.length; i++) {
            HashMap<String, String> temp = new HashMap<>();
            temp.put("id", "help_" + Integer.toString(i));
            temp.put("name", an_array[i]);
            temp.put("icon", "help");
            all_data.add(temp);
        }
        showData_listView();
    }
    /**
     * Six parallel resource arrays are read at the same index j, but the loop length comes from
     * surah_names alone, so every other array must be at least that long.
     */
    public void get_Surah_Data_array() {
        
        String[] surahName = getResources().getStringArray(R.array.surah_names);
        String[] RawsurahName = getResources().getStringArray(R.array.all_Surah_name);
        String[] surahMeaning = getResources().getStringArray(R.array.surah_meaning);
        String[] noOfVerses = getResources().getStringArray(R.array.noOfVerses);
        String[] revealedPlaces = getResources().getStringArray(R.array.revealedPlaces);
        String[] surahNamesArabic = getResources().getStringArray(R.array.surahNamesArabic);
        
        for (int j = 0; j < surahName.length; j++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", "" + surahName[j]);
            map.put("meaning", "" + surahMeaning[j]);
            map.put("name_hidden", RawsurahName[j]);
            // Stored 1-based as text, so index 0 becomes "1". The click handler parses it back to
            // an int for SurahActivity.
            map.put("number", "" + (j + 1));
            // The label prefix is baked into the stored value, so this entry is display text
            // rather than a bare count.
            map.put("verses", "Verses : " + noOfVerses[j]);
            map.put("area", revealedPlaces[j]);
            map.put("arabic", surahNamesArabic[j]);
            all_data.add(map);
        }
        showData_listView_surah();
    }
    
    /**
     * Asks the application object to load the named asset, passing the constant 4 through as
     * given. Results arrive only through the runnable, which reads its success flag and data via
     * getValue and getObjAllahNamedata.
     */
    private void loadAllahName(String filePath) {
        mApplication.data_loadAsset(con, filePath, 4, new PromptRunnable() {
            @Override
            public void run() {
                // When getValue is false nothing happens, so a failed load leaves the list empty
                // and shows no message.
                if (getValue())
                    dataCollectionAllahName(getObjAllahNamedata());
            }
        });
    }
    
    /**
     * A null model is ignored and the current rows are kept. Otherwise the rows are replaced by
     * one map per name, in the order the model returns them.
     */
    private void dataCollectionAllahName(AsmaulHusna objAllahPojodata) {
        if (objAllahPojodata != null) {
            all_data.clear();
            // An empty name list leaves all_data cleared and never attaches an adapter.
            if (objAllahPojodata.getallahname().size() > 0) {
                for (allahname allahnamedata : objAllahPojodata.getallahname()) {
                    HashMap<String, String> temp = new HashMap<>();
                    temp.put("id", "" + allahnamedata.getid());
                    temp.put("arabic", "" + allahnamedata.getarabic());
                    // Each value is built with "" + …, so a null field from the model is stored as
                    // the text "null" rather than as a null entry.
                    temp.put("name", "" + allahnamedata.getbangla());
                    temp.put("banglameaning", "" + allahnamedata.getbanglameaning());
                    temp.put("fazilt", "" + allahnamedata.getfazilt());
                    temp.put("icon", "allah_nam");
                    all_data.add(temp);
                }
                showData_AsmaulHusna();
            }
        }
    }
    /**
     * Passes mode 4 to imageAdapter, as the hajj, help, historical and location lists do; only the
     * surah list uses 5. Unlike the other lists, a click here sends the whole row list and the int
     * position, so AllahNameDescActivity can index into the same rows.
     */
    public void showData_AsmaulHusna() {
        imageAdapter listAdapter = new imageAdapter(ListActivity.this, all_data, 4);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Positions 0, 3, 6 and so on take the ad path. Position 4, for example, gives 4 %
                // 3 = 1 and opens right after the animation.
                if (position % 3 == 0) {
                    // The detail screen starts only from inside two nested ad callbacks: first
                    // showRewardVideoAds reports a close, then showOnAdLoad does. If either
                    // callback is never invoked, the tap opens nothing. The boolean passed to
                    // onAdClosed is not checked.
                    adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean b) {
                            adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    // The press animation scales the row to 90% over 400 ms, and
                                    // navigation waits for its finish listener.
                                    new ElasticAnimation(view)
                                            .setScaleX(0.9f)
                                            .setScaleY(0.9f)
                                            .setDuration(400)
                                            .setOnFinishListener(new ElasticFinishListener() {
                                                @Override
                                                public void onFinished() {
                                                    Intent i = new Intent(ListActivity.this, AllahNameDescActivity.class);
                                                    // Sends the full row list as a Serializable extra.
                                                    // "id" here is the int adapter position, not a row's
                                                    // "id" string.
                                                    i.putExtra("list", all_data);
                                                    i.putExtra("id", position);
                                                    startActivity(i);
                                                }
                                            })
                                            .doAction();
                                }
                            });
                        }
                    });
                } else {
                    new ElasticAnimation(view)
                            .setScaleX(0.9f)
                            .setScaleY(0.9f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent i = new Intent(ListActivity.this, AllahNameDescActivity.class);
                                    i.putExtra("list", all_data);
                                    i.putExtra("id", position);
                                    startActivity(i);
                                }
                            })
                            .doAction();
                }
            }
        });
    }
    
    /**
     * Shared by the hajj and help lists, which both open DescActivity with the row's id and name.
     */
    public void showData_listView() {
        imageAdapter listAdapter = new imageAdapter(ListActivity.this, all_data, 4);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,final View view, final int position, long id) {
                if (position % 3 == 0) {
                    adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean b) {
                            adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    new ElasticAnimation(view)
                                            .setScaleX(0.9f)
                                            .setScaleY(0.9f)
                                            .setDuration(400)
                                            .setOnFinishListener(new ElasticFinishListener() {
                                                @Override
                                                public void onFinished() {
                                                    Intent i = new Intent(ListActivity.this, DescActivity.class);
                                                    // The row is looked up when the animation ends
                                                    // rather than captured at tap time, so all_data must
                                                    // not be reordered between the tap and the end of
                                                    // the ads and animation.
                                                    i.putExtra("id", all_data.get(position).get("id"));
                                                    i.putExtra("title", all_data.get(position).get("name"));
                                                    startActivity(i);
                                                }
                                            })
                                            .doAction();
                                }
                            });
                        }
                    });
                } else {
                    // Direct path for rows not divisible by three: same animation and extras as
                    // above, without the ad calls.
                    new ElasticAnimation(view)
                            .setScaleX(0.9f)
                            .setScaleY(0.9f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent i = new Intent(ListActivity.this, DescActivity.class);
                                    i.putExtra("id", all_data.get(position).get("id"));
                                    i.putExtra("title", all_data.get(position).get("name"));
                                    startActivity(i);
                                }
                            })
                            .doAction();
                }
                
            }
        });
    }
    /**
     * Same flow as showData_listView, except the target is DescImageActivity and the row's trimmed
     * "image" value is sent as a third extra.
     */
    public void showData_listView_historicalPlace() {
        imageAdapter listAdapter = new imageAdapter(ListActivity.this, all_data, 4);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (position % 3 == 0) {
                    adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean b) {
                            adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    new ElasticAnimation(view)
                                            .setScaleX(0.9f)
                                            .setScaleY(0.9f)
                                            .setDuration(400)
                                            .setOnFinishListener(new ElasticFinishListener() {
                                                @Override
                                                public void onFinished() {
                                                    Intent i = new Intent(ListActivity.this, DescImageActivity.class);
                                                    i.putExtra("id", all_data.get(position).get("id"));
                                                    i.putExtra("title", all_data.get(position).get("name"));
                                                    i.putExtra("image", all_data.get(position).get("image"));
                                                    startActivity(i);
                                                }
                                            })
                                            .doAction();
                                }
                            });
                        }
                    });
                } else {
                    new ElasticAnimation(view)
                            .setScaleX(0.9f)
                            .setScaleY(0.9f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent i = new Intent(ListActivity.this, DescImageActivity.class);
                                    i.putExtra("id", all_data.get(position).get("id"));
                                    i.putExtra("title", all_data.get(position).get("name"));
                                    i.putExtra("image", all_data.get(position).get("image"));
                                    startActivity(i);
                                }
                            })
                            .doAction();
                }
                
                
            }
        });
    }
    /**
     * The only list that gives imageAdapter mode 5. Surah rows carry no "id" or "icon" keys, so
     * the handler reads "number", "name" and "name_hidden" instead.
     */
    public void showData_listView_surah() {
        imageAdapter listAdapter = new imageAdapter(ListActivity.this, all_data, 5);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (position % 3 == 0) {
                    adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean b) {
                            adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    new ElasticAnimation(view)
                                            .setScaleX(0.9f)
                                            .setScaleY(0.9f)
                                            .setDuration(400)
                                            .setOnFinishListener(new ElasticFinishListener() {
                                                @Override
                                                public void onFinished() {
                                                    Intent i = new Intent(ListActivity.this, SurahActivity.class);
                                                    // Parses the 1-based number stored by
                                                    // get_Surah_Data_array, so "114" becomes 114.
                                                    // "surahIndex" is always sent as 0 and "tag" as
                                                    // "meaning".
                                                    i.putExtra("surah", Integer.parseInt(all_data.get(position).get("number")));
                                                    i.putExtra("surahIndex", 0);
                                                    i.putExtra("name", all_data.get(position).get("name"));
                                                    i.putExtra("raw", all_data.get(position).get("name_hidden"));
                                                    i.putExtra("tag", "meaning");
                                                    startActivity(i);
                                                }
                                            })
                                            .doAction();
                                }
                            });
                        }
                    });
                } else {
                    new ElasticAnimation(view)
                            .setScaleX(0.9f)
                            .setScaleY(0.9f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent i = new Intent(ListActivity.this, SurahActivity.class);
                                    i.putExtra("surah", Integer.parseInt(all_data.get(position).get("number")));
                                    i.putExtra("surahIndex", 0);
                                    i.putExtra("name", all_data.get(position).get("name"));
                                    i.putExtra("raw", all_data.get(position).get("name_hidden"));
                                    i.putExtra("tag", "meaning");
                                    startActivity(i);
                                }
                            })
                            .doAction();
                }
                
            }
        });
    }
    
    /**
     * Same flow as showData_listView but opening SubListLocationActivity, which receives the row's
     * unprefixed index id and its name.
     */
    public void showData_listView_location() {
        imageAdapter listAdapter = new imageAdapter(ListActivity.this, all_data, 4);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (position % 3 == 0) {
                    adControllerPanel_test.showRewardVideoAds(new AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean b) {
                            adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                @Override
                                public void onAdClosed() {
                                    new ElasticAnimation(view)
                                            .setScaleX(0.9f)
                                            .setScaleY(0.9f)
                                            .setDuration(400)
                                            .setOnFinishListener(new ElasticFinishListener() {
                                                @Override
                                                public void onFinished() {
                                                    Intent i = new Intent(ListActivity.this, SubListLocationActivity.class);
                                                    i.putExtra("id", all_data.get(position).get("id"));
                                                    i.putExtra("title", all_data.get(position).get("name"));
                                                    startActivity(i);
                                                }
                                            })
                                            .doAction();
                                }
                            });
                        }
                    });
                } else {
                    new ElasticAnimation(view)
                            .setScaleX(0.9f)
                            .setScaleY(0.9f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent i = new Intent(ListActivity.this, SubListLocationActivity.class);
                                    i.putExtra("id", all_data.get(position).get("id"));
                                    i.putExtra("title", all_data.get(position).get("name"));
                                    startActivity(i);
                                }
                            })
                            .doAction();
                }
                
            }
        });
    }
    
    
}
