/*
 * One condition entry of the weather answer; only its icon code is mapped.
 */
package com.pritelor.datamodel.weather;

public class Weather {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
