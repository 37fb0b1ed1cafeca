package com.pritelor.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalix.quibla.prayertime.hajjguide.R;

public class promotApps {

    /**
     * Shows the promoted app, this one, by its icon and name.
     */
    public void promotMyApps(Context context, ImageView image, TextView title) {
        image.setImageResource(R.drawable.icon);
        title.setText(context.getString(R.string.app_name));
    }
}
