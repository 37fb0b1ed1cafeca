/*
 * Top-level current-weather model. Nested blocks stay null when the answer leaves them out, while
 * cod stays 0.
 */
package com.pritelor.datamodel.weather;

import java.util.List;

/**
 * The weather service's current-weather answer.
 */
public class WeatherUpdate {
    private int cod;
    private Main main;
    private Wind wind;
    private Clouds clouds;
    /**
     * Parsed as a list, so reading entry 0 needs a list that is neither null nor empty.
     */
    private List<Weather> weather;
    private Sys sys;
    private String name;

    public int getCod() {
        return cod;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Sys getSys() {
        return sys;
    }

    public String getName() {
        return name;
    }
}
