/*
 * Binds a list of name and icon maps to RecyclerView rows, loading each icon through Glide by its
 * drawable name. A row tap plays a short shrink animation first. When the animation ends, the tap
 * goes to the one registered listener.
 */
package com.pritelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pritelor.EventListener.RecycleViewClickListener;
import com.garvalix.quibla.prayertime.hajjguide.R;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ManuItemAdapter extends RecyclerView.Adapter<ManuItemAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes show only after noifyRecycleView is called.
     */
    private ArrayList<HashMap<String, String>> allData;
    private Context mContext;
    /**
     * Optional; taps are ignored while it is null.
     */
    private RecycleViewClickListener clickListener;

    public ManuItemAdapter(Context context, ArrayList<HashMap<String, String>> allData){
        this.mContext = context;
        this.allData = allData;
    }
    /**
     * Redraws every row, for use after the shared list has changed.
     */
    public void noifyRecycleView(){
        notifyDataSetChanged();
    }


    public void setClickListener(RecycleViewClickListener listenerText) {
        this.clickListener = listenerText;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manu_listview, parent, false);
        return new MyViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.title.setText(allData.get(position).get("name"));
        // Resolves the icon name to a drawable id; getIdentifier returns 0 for an unknown name,
        // and the error drawable covers a failed load.
        int resId = mContext.getResources().getIdentifier(allData.get(position).get("icon"), "drawable", mContext.getPackageName());
        Glide.with(mContext)
                .load(resId)
                .apply(new RequestOptions().error(R.drawable.no_image).placeholder(R.drawable.load_image))
                .into(holder.icon);

        // Each bind replaces the listener, so the captured position always belongs to this row's
        // current data.
        holder.layout_list_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ElasticAnimation(v)
                        .setScaleX(0.9f)
                        .setScaleY(0.9f)
                        .setDuration(400)
                        .setOnFinishListener(new ElasticFinishListener() {
                            @Override
                            public void onFinished() {
                                // Runs only after the 400 ms animation finishes, and skips the
                                // report when no listener is set.
                                if (clickListener != null) {
                                    clickListener.onClick(position);
                                }
                            }
                        })
                        .doAction();
            }
        });
    }

    @Override
    public int getItemCount() {
        return allData.size();
    }

    /**
     * Finds the three views once per inflated row so that binding does not search the layout
     * again.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;
        public LinearLayout layout_list_view;


        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.text);
            layout_list_view = view.findViewById(R.id.layout_list_view);
        }

    }

}
