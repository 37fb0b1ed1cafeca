/*
 * One day of the calendar answer, pairing that day's Timings with its Date.
 */
package com.pritelor.datamodel.prayer;

public class Datum {
    private Timings timings;
    private Date date;

    public Timings getTimings() {
        return timings;
    }

    public Date getDate() {
        return date;
    }
}
