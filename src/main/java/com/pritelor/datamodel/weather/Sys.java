/*
 * The sun block of the weather answer, holding sunrise and sunset as longs.
 */
package com.pritelor.datamodel.weather;

public class Sys {
    /** Epoch seconds. */
    private long sunrise;
    private long sunset;

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
