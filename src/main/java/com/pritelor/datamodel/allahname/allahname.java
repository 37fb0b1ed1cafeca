/*
 * One entry of the names list. It holds five string fields with no setters, so its values come
 * only from deserialisation and are read back through the matching getters.
 */
package com.pritelor.datamodel.allahname;

public class allahname {
    private String id;
    private String arabic;
    private String bangla;
    private String banglameaning;
    private String fazilt;

    public String getid() {
        return id;
    }

    public String getarabic() {
        return arabic;
    }

    public String getbangla() {
        return bangla;
    }

    public String getbanglameaning() {
        return banglameaning;
    }

    public String getfazilt() {
        return fazilt;
    }
}
