// Stand-in for com.nabinbhandari.android.permissions, which no registry here serves: only what the app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers onGranted() at once when every permission is held, else asks the user through
 * PermissionsActivity. The handler always hears on the main thread.
 */
public class Permissions {

    /** Options of the request; none are read here. */
    public static class Options {
    }

    static PermissionHandler pendingHandler;

    public static void check(final Context context, final String[] permissions, String rationale,
                             Options options, final PermissionHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        pendingHandler = handler;
                        context.startActivity(new Intent(context, PermissionsActivity.class)
                                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                }
                handler.onGranted();
            }
        });
    }
}
