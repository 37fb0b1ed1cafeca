/*
 * Serves one ListView adapter for six row layouts, picked by the page number given to the
 * constructor: 1 prayer times, 2 weather, 3 text size names, 4 name and icon items, 5 surah
 * summaries and 6 verse rows with a share button. Page 3 reads the string list and the others read
 * the map list, so the caller must use the constructor that fills the list its page reads. Each
 * branch inflates its own layout, caches its views in one shared holder type and binds them from
 * string keys. The selected index highlights a row on pages 1 and 6, and page 6 reports share taps
 * through the button listener.
 */
package com.pritelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.levelSheet;
import com.pritelor.utils.print;
import com.garvalix.quibla.prayertime.hajjguide.R;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class imageAdapter extends BaseAdapter {
    /**
     * Map rows for pages 1, 2, 4, 5 and 6; the string list constructor leaves it null.
     */
    public ArrayList<HashMap<String, String>> list;
    /**
     * String rows for page 3; the map constructor leaves it null.
     */
    public ArrayList<String> listArray;
    /**
     * Chooses the row layout; a value outside 1 to 6 matches no branch, and getView then returns
     * convertView as it was given.
     */
    private int page = 0;
    private Context context;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;
    private int selectedTextColor_hover = Color.parseColor("#DF0101");
    private int selectedTextColor_halkared = Color.parseColor("#e1b0b0");
    private int selectedColor_null = Color.parseColor("#00000000");
    private int selectedColor_blackhalka = Color.parseColor("#80000000");
    private int selectedTextColor_appbar = Color.parseColor("#e06c77");
    ArrayList<Integer> matchScheduleList = new ArrayList<>();
    /**
     * Optional; share taps are dropped while it is null.
     */
    imageAdapter.customButtonListener customListner;

    //==================Function ======================================

    public void setCustomButtonListner(imageAdapter.customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Redraws every row, so the old highlight clears and the new one shows.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        notifyDataSetChanged();
    }

    /**
     * Only redraws; page 6 reads the textSize setting again on each bind, so calling this after
     * the setting changes applies the new size.
     */
    public void setSelectedTextSize() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference and redraws.
     */
    public void setSelectedArrayIndex(ArrayList<Integer> ind) {
        matchScheduleList = ind;
        notifyDataSetChanged();
    }

    /**
     * Receives the row position and an action word; page 6 sends "share".
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position, String value);
    }

    //======================Main View===================================================
    public imageAdapter(Context context, ArrayList<HashMap<String, String>> list, int page) {
        this.context = context;
        this.list = list;
        this.page = page;
    }

    /**
     * The unused trailing int keeps this signature apart from the map constructor, since both list
     * parameters erase to ArrayList and would otherwise clash.
     */
    public imageAdapter(Context context, ArrayList<String> listArray, int page, int i) {
        this.context = context;
        this.listArray = listArray;
        this.page = page;
    }

    @Override
    public int getCount() {
        // When both lists are set the map list wins; with neither set the list shows no rows.
        int count = 0;
        if (list != null) {
            count = list.size();
        } else if (listArray != null) {
            count = listArray.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        print.message("position" + position);
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //================prayer time list   ====================================
        if (page == 1) {
            // Views are inflated and looked up only for a new row, and a recycled row brings its
            // holder in its tag. Reusing that holder relies on page staying fixed, so each
            // recycled view has this branch's layout.
            if (convertView == null) {
                // With a null parent, the layout_ attributes on the row's XML root are not
                // applied.
                convertView = inflater.inflate(R.layout.prayer_time_listview, null);
                holder = new ViewHolder();

                holder.background = convertView.findViewById(R.id.background);
                holder.TitleBar = convertView.findViewById(R.id.TitleBar);

                holder.title = convertView.findViewById(R.id.title);
                holder.fjr = convertView.findViewById(R.id.fajar);
                holder.jhr = convertView.findViewById(R.id.jhr);
                holder.asr = convertView.findViewById(R.id.asr);
                holder.magrib = convertView.findViewById(R.id.magrib);
                holder.asa = convertView.findViewById(R.id.asa);
                holder.sunR = convertView.findViewById(R.id.sunrise);
                holder.sunS = convertView.findViewById(R.id.sunset);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> time = list.get(position);
            holder.fjr.setText(time.get("fjr"));
            holder.jhr.setText(time.get("jhr"));
            holder.asr.setText(time.get("asr"));
            holder.magrib.setText(time.get("magrib"));
            holder.asa.setText(time.get("asa"));
            holder.sunR.setText(time.get("sunR"));
            holder.sunS.setText(time.get("sunS"));
            holder.title.setText(time.get("title"));
            // The selected row is fully opaque and the others are at half alpha; the else branch
            // resets a row recycled from a selected one.
            if (selectedIndex != -1 && position == selectedIndex) {

                holder.background.setAlpha(1.0f);

            } else {
                holder.background.setAlpha(0.5f);
            }


        } else if (page == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.weather_listview, null);
                holder = new ViewHolder();
                holder.city = convertView.findViewById(R.id.title);
                holder.weatherImg = convertView.findViewById(R.id.weatherImg);
                holder.temp = convertView.findViewById(R.id.temp);
                holder.windSpeed = convertView.findViewById(R.id.wind);

                holder.sunR = convertView.findViewById(R.id.sunrise);
                holder.humidity = convertView.findViewById(R.id.humidity);
                holder.sunS = convertView.findViewById(R.id.sunset);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Keys read here are humidity, cloud, sunR, sunS, temp, windSpeed, weather and city.
            HashMap<String, String> weather = list.get(position);
            String humidity = weather.get("humidity");
            String cloud = weather.get("cloud");
            String strSunT = "";
            String strSunS = "";
            // sunR and sunS hold seconds, so they are multiplied by 1000 for Date's milliseconds
            // (e.g. 60 becomes 60000 ms), and they are formatted in the device's default zone and
            // locale. If the first parse fails, both texts stay empty; if only the second fails,
            // only sunset stays empty. A missing key lands here too, because parseLong throws
            // NumberFormatException on null.
            try {
                strSunT = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(weather.get("sunR")) * 1000)).toUpperCase();
                strSunS = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(weather.get("sunS")) * 1000)).toUpperCase();
            } catch (NumberFormatException e) {
            }

            // The parts inside font tags show in red once Html.fromHtml below renders them.
            String newTemp = weather.get("temp") + "<font color='red'>\u00B0C</font>";
            String newWindSpeed = "Wind Speed <font color='red'> " + weather.get("windSpeed") + "</font> ml/hr";
            // The br tag puts the cloud figure on a second line.
            String newHumidity = "Humidity <font color='red'> " + humidity + "% <br /></font>" + " Cloud <font color='red'>" + cloud + "%</font>.";
            String newSunR = "SunRise <font color='red'> " + strSunT + "</font>";
            String newSunS = "SunSet <font color='red'> " + strSunS + "</font>";
            // From API 24 on, the fromHtml form that takes a mode is used; older versions only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.humidity.setText((Html.fromHtml(newHumidity, Html.FROM_HTML_MODE_LEGACY)), TextView.BufferType.SPANNABLE);
                holder.windSpeed.setText((Html.fromHtml(newWindSpeed, Html.FROM_HTML_MODE_LEGACY)), TextView.BufferType.SPANNABLE);
                holder.sunR.setText(Html.fromHtml(newSunR, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                holder.sunS.setText(Html.fromHtml(newSunS, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                holder.temp.setText((Html.fromHtml(newTemp, Html.FROM_HTML_MODE_LEGACY)), TextView.BufferType.SPANNABLE);
            } else {
                holder.humidity.setText(Html.fromHtml(newHumidity), TextView.BufferType.SPANNABLE);
                holder.windSpeed.setText(Html.fromHtml(newWindSpeed), TextView.BufferType.SPANNABLE);
                holder.sunR.setText(Html.fromHtml(newSunR), TextView.BufferType.SPANNABLE);
                holder.sunS.setText(Html.fromHtml(newSunS), TextView.BufferType.SPANNABLE);
                holder.temp.setText(Html.fromHtml(newTemp), TextView.BufferType.SPANNABLE);
            }
            // The icon URL is the levelSheet base followed by the weather code and ".png".
            String img = levelSheet.weather_icon_url + weather.get("weather") + ".png";
            Glide.with(context).load(img)
                    .apply(new RequestOptions().error(R.drawable.no_image).placeholder(R.drawable.load_image))
                    .into(holder.weatherImg);
            holder.city.setText(weather.get("city"));

        } else if (page == 3) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.text_size_listview, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.testName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Page 3 reads listArray, so this adapter must be built with the string list
            // constructor.
            String sizeName = listArray.get(position);
            // Each size name is shown in the b2 font from the app's assets.
            Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            holder.title.setTypeface(myFont);
            holder.title.setText(sizeName);
        } else if (page == 4) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_listview, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.text);
                holder.image = convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> subject = list.get(position);

            Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
            holder.title.setTypeface(myFont);
            holder.title.setText(subject.get("name"));
            // Same lookup by drawable name as above; an unknown name gives id 0 and the error
            // drawable covers the failed load.
            int resId = context.getResources().getIdentifier(list.get(position).get("icon"), "drawable", context.getPackageName());
            Glide.with(context).load(resId)
                    .apply(new RequestOptions().error(R.drawable.no_image).placeholder(R.drawable.load_image))
                    .into(holder.image);

        } else if (page == 5) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.surah_listview, null);
                holder = new ViewHolder();

                holder.versesLayout = convertView.findViewById(R.id.versesLayout);
                holder.name = convertView.findViewById(R.id.name);
                holder.name_hidden = convertView.findViewById(R.id.name_hidden);
                holder.number = convertView.findViewById(R.id.number);
                holder.verses = convertView.findViewById(R.id.verses);
                holder.area = convertView.findViewById(R.id.area);
                holder.arabic = convertView.findViewById(R.id.arabic);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each text comes straight from its map key; TextView shows empty text for a missing
            // key.
            HashMap<String, String> subject = list.get(position);
            holder.name.setText(subject.get("name"));
            holder.name_hidden.setText(subject.get("name_hidden"));
            holder.number.setText(subject.get("number"));
            holder.verses.setText(subject.get("verses"));
            holder.area.setText(subject.get("area"));
            holder.arabic.setText(subject.get("arabic"));


        } else if (page == 6) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.surah_show_row_view, null);
                holder = new ViewHolder();

                holder.background = convertView.findViewById(R.id.background);
                holder.id = convertView.findViewById(R.id.id);
                holder.name = convertView.findViewById(R.id.name);
                holder.englishTr = convertView.findViewById(R.id.source);
                holder.englishMn = convertView.findViewById(R.id.english_tran);
                holder.copy = convertView.findViewById(R.id.Share);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // The selected row gets a black background with white and silver text. The else branch
            // restores the white background and text_col, so rows recycled from the selected one
            // lose the highlight.
            if (selectedIndex != -1 && position == selectedIndex) {

                holder.background.setBackgroundResource(R.drawable.rounded_corner_black);
                holder.id.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.englishTr.setTextColor(context.getResources().getColor(R.color.silver));
                holder.englishMn.setTextColor(context.getResources().getColor(R.color.colorWhite));


            } else {
                holder.background.setBackgroundResource(R.drawable.rounded_corner_white);
                holder.id.setTextColor(context.getResources().getColor(R.color.text_col));
                holder.name.setTextColor(context.getResources().getColor(R.color.text_col));
                holder.englishTr.setTextColor(context.getResources().getColor(R.color.text_col));
                holder.englishMn.setTextColor(context.getResources().getColor(R.color.text_col));
            }
            Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");

            holder.name.setTypeface(myFont);
            holder.englishTr.setTypeface(myFont);
            holder.englishMn.setTypeface(myFont);
            // The textSize setting stores a dimension resource id, which is turned into pixels
            // here. The verse text gets 30 px more than the two translations, so a 20 px dimension
            // gives 50 px for the verse and 20 px for each translation.
            float textSize = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0));

            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 30);
            holder.englishTr.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
            holder.englishMn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
            HashMap<String, String> subject = list.get(position);
            holder.id.setText(subject.get("id"));
            holder.name.setText(subject.get("surah"));
            // englishTr is parsed as HTML, while englishMn is shown as plain text.
            holder.englishTr.setText(Html.fromHtml(subject.get("englishTr")));
            holder.englishMn.setText(subject.get("englishMn"));
            // A final copy, so that the anonymous listener can reach the holder.
            final ViewHolder viewHolder = holder;
            // Each bind replaces the listener, so the captured position matches the row's current
            // data.
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ElasticAnimation(viewHolder.copy)
                            .setScaleX(0.8f)
                            .setScaleY(0.8f)
                            .setDuration(400)
                            .setOnFinishListener(new ElasticFinishListener() {
                                @Override
                                public void onFinished() {
                                    // Runs only after the 400 ms shrink animation ends, and skips
                                    // the report when no listener is set.
                                    if (customListner != null) {
                                        customListner.onButtonClickListner(position, "share");
                                    }
                                }
                            })
                            .doAction();
                }
            });

        }
        return convertView;
    }

    /**
     * One holder type serves all pages; each branch fills only the fields its layout has, and the
     * rest stay null.
     */
    private class ViewHolder {
        TextView title;
        TextView meaning;
        TextView city;
        TextView temp;
        TextView windSpeed;
        TextView humidity;
        ImageView weatherImg, image,copy;

        TextView fjr;
        TextView jhr;
        TextView asr;
        TextView magrib;
        TextView asa;
        TextView sunR;
        TextView sunS;

        LinearLayout background;
        LinearLayout TitleBar;
        TextView id;
        TextView name;
        TextView name_hidden;
        TextView number;
        TextView verses;
        TextView arabic;

        TextView area;
        LinearLayout versesLayout;


        TextView englishTr;
        TextView englishMn;
    }
}
