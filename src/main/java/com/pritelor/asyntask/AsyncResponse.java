package com.pritelor.asyntask;

public interface AsyncResponse {
    /**
     * The body fetched, or null when the request failed.
     */
    void processFinish(String output);
}
