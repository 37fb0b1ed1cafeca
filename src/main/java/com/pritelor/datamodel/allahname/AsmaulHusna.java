/*
 * Top-level model of the names file; the list field is named to match its JSON key.
 */
package com.pritelor.datamodel.allahname;

import java.util.List;

/**
 * assets/nameofallah.json: {"allahname": [...]}.
 */
public class AsmaulHusna {
    private List<allahname> allahname;

    public List<allahname> getallahname() {
        return allahname;
    }
}
