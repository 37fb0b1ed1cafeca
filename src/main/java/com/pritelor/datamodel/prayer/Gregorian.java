/*
 * The Gregorian part of a day's Date; only its date string is mapped.
 */
package com.pritelor.datamodel.prayer;

public class Gregorian {
    /** dd-MM-yyyy */
    private String date;

    public String getDate() {
        return date;
    }
}
