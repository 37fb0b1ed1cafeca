/*
 * The cloud block of the weather answer, with its one integer field.
 */
package com.pritelor.datamodel.weather;

public class Clouds {
    private int all;

    public int getAll() {
        return all;
    }
}
