/*
 * Abstract Runnable that carries results into its run method. The loader sets the flag, the raw
 * text and whichever parsed model applies through the setters, and run reads them back through the
 * getters. Fields that were never set stay null or false, so run should check the one it expects.
 */
package com.pritelor.utils;

import com.pritelor.datamodel.allahname.AsmaulHusna;
import com.pritelor.datamodel.prayer.PrayerTime;
import com.pritelor.datamodel.weather.WeatherUpdate;

/**
 * A callback that MyApplication fills with the outcome of a load (the flag, the raw JSON and the
 * parsed model) before it runs it.
 */
public abstract class PromptRunnable implements Runnable {
    /**
     * Stays false until setValue is called.
     */
    private boolean value;
    private String rowData;
    private PrayerTime prayerData;
    private WeatherUpdate weatherData;
    private AsmaulHusna allahNameData;

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setrowData(String rowData) {
        this.rowData = rowData;
    }

    public String getrowData() {
        return rowData;
    }

    public void setValuePrayerObj(PrayerTime prayerData) {
        this.prayerData = prayerData;
    }

    public PrayerTime getObjPrayerdata() {
        return prayerData;
    }

    public void setValueWeatherObj(WeatherUpdate weatherData) {
        this.weatherData = weatherData;
    }

    public WeatherUpdate getObjWeatherdata() {
        return weatherData;
    }

    public void setValueAllahNameObj(AsmaulHusna allahNameData) {
        this.allahNameData = allahNameData;
    }

    public AsmaulHusna getObjAllahNamedata() {
        return allahNameData;
    }
}
