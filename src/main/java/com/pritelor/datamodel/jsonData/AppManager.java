/*
 * Keeps the parsed app config in a static slot. The code that parses it calls setInstance, and
 * getInstance returns null until that happens.
 */
package com.pritelor.datamodel.jsonData;

/**
 * The app's config from photo.php: {"appSettings": {"config": {...}}}.
 */
public class AppManager {
    private static AppManager instance;

    private AppSettings appSettings;

    public static AppManager getInstance() {
        return instance;
    }

    public static void setInstance(AppManager manager) {
        instance = manager;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
