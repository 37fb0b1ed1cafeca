/*
 * Prayer and sun times for one day, kept as the strings the service sends.
 */
package com.pritelor.datamodel.prayer;

import com.google.gson.annotations.SerializedName;

public class Timings {
    /**
     * Gson reads the capitalised JSON keys into these lower-case fields. A field can be renamed
     * freely, but each annotation value must match its key exactly.
     */
    @SerializedName("Fajr")
    private String fajr;
    @SerializedName("Sunrise")
    private String sunrise;
    @SerializedName("Dhuhr")
    private String dhuhr;
    @SerializedName("Asr")
    private String asr;
    @SerializedName("Sunset")
    private String sunset;
    @SerializedName("Maghrib")
    private String maghrib;
    @SerializedName("Isha")
    private String isha;

    public String getFajr() {
        return fajr;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getSunset() {
        return sunset;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }
}
