/*
 * The level between AppManager and the Config object in the parsed JSON.
 */
package com.pritelor.datamodel.jsonData;

public class AppSettings {
    private Config config;

    public Config getConfig() {
        return config;
    }
}
