/*
 * Reuses the full DescActivity page and then shows its image view, into which Glide loads the
 * drawable named by the "image" extra.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * DescActivity with the picture named by the "image" extra above the text.
 */
public class DescImageActivity extends DescActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This view comes from desc_activity, which super.onCreate has already set as the
            // content.
            ImageView image = findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            int resId = getResources().getIdentifier(bundle.getString("image"), "drawable", getPackageName());
            // load_image shows while the load runs, and no_image shows if the load fails.
            Glide.with(this).load(resId)
                    .apply(new RequestOptions().error(R.drawable.no_image).placeholder(R.drawable.load_image))
                    .into(image);
        }
    }
}
