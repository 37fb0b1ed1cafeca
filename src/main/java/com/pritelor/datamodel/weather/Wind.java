/*
 * The wind block of the weather answer, holding only its speed.
 */
package com.pritelor.datamodel.weather;

public class Wind {
    private double speed;

    public double getSpeed() {
        return speed;
    }
}
