package com.pritelor.utils;

/**
 * The services the app talks to. Runs and tests point these at the stand-in server in stubs/.
 */
public class levelSheet {
    /** The app server's root; the "url" and "dataPath" settings lie under it. */
    public static String url = "http://203.0.113.10/";
    /** The prayer-time calendar; "latitude=..." follows. */
    public static String prayer_url = "http://api.aladhan.com/v1/calendar?";
    /** The current weather in metric units; "lat=..." follows. */
    public static String weather_url = "https://api.openweathermap.org/data/2.5/weather?units=metric&";
    /** The weather icons; the icon code and ".png" follow. */
    public static String weather_icon_url = "https://openweathermap.org/img/w/";
}
