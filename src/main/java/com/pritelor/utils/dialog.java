package com.pritelor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class dialog {

    /**
     * Shows the layout in a dialog of width x height at the foot of the screen, moved by x and y
     * where they are not negative.
     */
    public static Dialog showBottomDialog(Activity activity, int layout, int width, int height, int x, int y) {
        Dialog popup = new Dialog(activity);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(layout);
        Window window = popup.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        if (x >= 0) params.x = x;
        if (y >= 0) params.y = y;
        window.setAttributes(params);
        popup.show();
        return popup;
    }
}
