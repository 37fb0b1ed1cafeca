package com.pritelor.datamodel.prayer;

import java.util.List;

/**
 * The calendar service's answer: one Datum a day of the month.
 */
public class PrayerTime {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
