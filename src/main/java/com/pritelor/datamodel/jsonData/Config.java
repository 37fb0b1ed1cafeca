package com.pritelor.datamodel.jsonData;

public class Config {
    /** A package to install instead of updating; empty for none. */
    private String newpkg;
    private String updateText;
    private Integer version;
    private Boolean majorUpdate;

    public String getNewpkg() {
        return newpkg;
    }

    public String getUpdateText() {
        return updateText;
    }

    public Integer getVersion() {
        return version;
    }

    public Boolean getMajorUpdate() {
        return majorUpdate;
    }
}
