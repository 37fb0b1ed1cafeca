/*
 * A cancelable dialog fragment with a close button, a promoted-app image and title, and two action
 * buttons. The caller opens it through show(fm, listener), which stores the listener. Only the
 * download button reports back, sending "download" to the listener before dismissing. The close
 * and tafsir buttons just dismiss. promotApps fills in the promoted image and title, and the image
 * gets a shake animation.
 */
package com.garvalix.quibla.prayertime.hajjguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritelor.utils.promotApps;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class VideoPreview extends DialogFragment {

    onDialogActionListener mOnDialogActionListener;

    /**
     * These are applied in onCreate, and setStyle only takes effect when it is called before the
     * dialog's view is created.
     */
    int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.TransDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(style,theme);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_dialog_fragment,container,false);
        init(view);
        return view;
    }

    /**
     * Each button is wired through PushDownAnim, which scales it down by 6 dp while pressed and
     * then runs its click listener.
     */
    public void init(View view){
        final View closeBtn = view.findViewById(R.id.vp_close_top);
        PushDownAnim.setPushDownAnimTo(closeBtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);

        ImageView promotImage = view.findViewById(R.id.vp_promot);
        TextView promotTitle = view.findViewById(R.id.filename
        );
        promotImage.startAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.shaake_anim));
        new promotApps().promotMyApps(getContext(), promotImage, promotTitle);

        View btnDownload = view.findViewById(R.id.surahBtn);
        PushDownAnim.setPushDownAnimTo(btnDownload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDismissed("download");
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);

        View btnTafsir = view.findViewById(R.id.tafsirBtn);
        PushDownAnim.setPushDownAnimTo(btnTafsir)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);
    }

    /**
     * The listener may be null when the fragment was shown through the plain show(fm, tag); the
     * dialog still closes in that case.
     */
    private void onDismissed(String action){
        if (mOnDialogActionListener!=null)
            mOnDialogActionListener.onDimiss(action);
        dismiss();
    }


    /**
     * The listener is stored before showing, so it is in place before any button can be pressed;
     * the fragment tag is empty.
     */
    public void show(FragmentManager fm, onDialogActionListener listener){
        mOnDialogActionListener = listener;
        show(fm,"");
        }


    /**
     * Callback for the chosen action; in the shown code, action is only ever "download".
     */
    interface onDialogActionListener{
        void onDimiss(String action);
    }
}
