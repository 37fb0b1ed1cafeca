/*
 * setDownloadStart fetches a URL on a new thread into a file under the app's files directory, then
 * posts the outcome to the main thread. On success it records the name as downloaded in the
 * settings and passes the path, the caller's type and the name to the listener. download throws on
 * any status other than 200 and on I/O errors. In that case the partial file is deleted and the
 * listener gets "empty" and 0.
 */
package com.pritelor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritelor.sqldb.PMSharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's files in the background and reports on the main thread.
 */
public class AsynDownload {

    public interface customDownloadListener {
        /**
         * filePath is "empty" and sucess 0 when the download failed.
         */
        void onDownloadCompleteListner(String filePath, int sucess, String name);
    }

    private customDownloadListener listener;

    public void setCustomDownloadListner(customDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Saves url under name and marks name as downloaded in the settings. type is handed back as
     * the success value.
     */
    public void setDownloadStart(final Context context, final String name, final int type, final String url) {
        // Keeps the application context, so the thread does not hold on to the caller, such as an
        // activity, while it runs.
        final Context app = context.getApplicationContext();
        // Bound to the main looper, so the settings write and the listener call both run on the UI
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(app.getFilesDir(), name);
                String path = "empty";
                // 0 means failure, so callers must pass a non-zero type for a success to be seen.
                int result = 0;
                try {
                    download(url, file);
                    path = file.getAbsolutePath();
                    result = type;
                } catch (Exception e) {
                    print.message("download failed " + url, String.valueOf(e));
                    file.delete();
                }
                final String filePath = path;
                final int sucess = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sucess != 0) {
                            // The flag is stored under the file's own name; for example, a
                            // download named sura1.mp3 sets the boolean setting sura1.mp3 to true.
                            PMSharedPrefUtil.setSetting(app, name, true);
                        }
                        if (listener != null) {
                            listener.onDownloadCompleteListner(filePath, sucess, name);
                        }
                    }
                });
            }
        }).start();
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only 200 counts as success; a redirect or any other code throws before the file is
            // opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            // try-with-resources closes both streams even if a read or write fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
