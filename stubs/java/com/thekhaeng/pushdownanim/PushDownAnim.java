// Stand-in for com.thekhaeng.pushdownanim, which no registry here serves: only what the app calls.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a view while it is pressed; clicks still reach its click listener.
 */
public class PushDownAnim implements View.OnTouchListener {
    /** The scale given is how many dp the view shrinks by. */
    public static final int MODE_STATIC_DP = 0;

    private static final long DURATION = 50;

    private final View view;
    private float shrinkDp;

    private PushDownAnim(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim anim = new PushDownAnim(view);
        view.setOnTouchListener(anim);
        return anim;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public PushDownAnim setScale(int mode, float scale) {
        if (mode == MODE_STATIC_DP) {
            shrinkDp = scale;
        }
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float shrink = shrinkDp * v.getResources().getDisplayMetrics().density;
            float size = Math.max(v.getWidth(), shrink);
            float pressedScale = size > 0 ? (size - shrink) / size : 1f;
            v.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(DURATION);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
        }
        return false;
    }
}
