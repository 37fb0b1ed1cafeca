/*
 * The temperature and humidity block; each stays 0 when its key is absent.
 */
package com.pritelor.datamodel.weather;

public class Main {
    private double temp;
    private int humidity;

    public double getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }
}
