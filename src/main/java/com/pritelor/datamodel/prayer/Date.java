/*
 * The date block of one day's entry: a readable string, plus the Gregorian part with its
 * dd-MM-yyyy date.
 */
package com.pritelor.datamodel.prayer;

public class Date {
    private String readable;
    private Gregorian gregorian;

    public String getReadable() {
        return readable;
    }

    public Gregorian getGregorian() {
        return gregorian;
    }
}
