// Stand-in for com.nabinbhandari.android.permissions, which no registry here serves: only what the app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Told, on the main thread, whether the permissions asked for were granted.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.w("Permissions", "denied: " + deniedPermissions);
    }
}
