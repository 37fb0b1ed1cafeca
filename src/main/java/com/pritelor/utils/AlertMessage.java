/*
 * Builds OK dialogs from one shared builder: either a plain message, or one whose OK button also
 * finishes an activity.
 */
package com.pritelor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessage {

    public static void showMessage(Context context, String title, String message) {
        // Even with a null listener, tapping OK still closes the dialog.
        build(context, title, message, null).show();
    }

    /**
     * Like showMessage, but OK also finishes the given activity.
     */
    public static void showMessage_closeActivity(Context context, final Activity activity, String title, String message) {
        // Not cancelable, so neither back nor an outside tap closes it; only OK does, and it
        // finishes the activity as well.
        build(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        }).setCancelable(false).show();
    }

    private static AlertDialog.Builder build(Context context, String title, String message, DialogInterface.OnClickListener ok) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", ok);
    }
}
