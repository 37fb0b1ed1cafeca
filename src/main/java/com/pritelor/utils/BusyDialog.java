/*
 * Wraps a title-less Dialog whose only content is a ProgressBar. Create it, call show, then call
 * dismis when the work ends.
 */
package com.pritelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning indicator shown while a load runs.
 */
public class BusyDialog {
    private final Dialog dialog;

    public BusyDialog(Context context, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Checks isShowing first, so calling it twice, or before show, does nothing.
     */
    public void dismis() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
