/*
 * Runs one HTTP GET for each execute. doInBackground fetches urls[0] off the main thread and reads
 * the whole body as UTF-8. onPostExecute then hands that text, or null after any exception, to the
 * delegate on the main thread.
 */
package com.pritelor.asyntask;

import android.os.AsyncTask;

import com.pritelor.utils.print;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs its url in the background and hands the body to the AsyncResponse on the main thread.
 */
public class asynTask extends AsyncTask<String, Void, String> {
    private final AsyncResponse delegate;

    public asynTask(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first url is fetched, after surrounding whitespace is trimmed.
            connection = (HttpURLConnection) new URL(urls[0].trim()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A status of 400 or above reads the error stream, so the body of an error page comes
            // back as the result instead of null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // A null error stream leaves the body empty, so an empty string is returned rather
            // than null.
            while (in != null && (n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            print.message("request failed " + urls[0], String.valueOf(e));
            return null;
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
