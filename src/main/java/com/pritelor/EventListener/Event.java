package com.pritelor.EventListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garvalix.quibla.prayertime.hajjguide.R;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.sqldb.PMSharedPrefUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialogs that answer their OnEventListener: "success" when the user takes the offer or picks a
 * value, "later" when an optional prompt is put off.
 */
public class Event {
    private static final String[] TEXT_SIZE_NAMES = {"Small", "Medium", "Large", "Extra Large"};
    private static final int[] TEXT_SIZES = {R.dimen.textsize_small, R.dimen.textsize_medium,
            R.dimen.textsize_large, R.dimen.textsize_xlarge};

    private OnEventListener listener;

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    private void answer(String value) {
        if (listener != null) {
            listener.callback_(value);
        }
    }

    /**
     * The update or install prompt. Its button answers "success"; a prompt that is not major can
     * also be put off, which answers "later".
     */
    public void alertBoxCredit(Context app, Context con, String title, String message, String button,
                               boolean major, int width, int height) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!major)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        answer("success");
                    }
                });
        if (!major) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    answer("later");
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    answer("later");
                }
            });
        }
        builder.show().getWindow().setLayout(width, height);
    }

    /**
     * Lists the text sizes; the picked one's dimen id goes under the "textSize" setting.
     */
    public void textSize(final Context app, Context con, int width, int height) {
        imageAdapter sizes = new imageAdapter(con, new ArrayList<>(Arrays.asList(TEXT_SIZE_NAMES)), 3, 0);
        new AlertDialog.Builder(con)
                .setTitle("Text Size")
                .setAdapter(sizes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PMSharedPrefUtil.setSetting(app, "textSize", TEXT_SIZES[which]);
                        dialog.dismiss();
                        answer("success");
                    }
                })
                .show().getWindow().setLayout(width, height);
    }
}
