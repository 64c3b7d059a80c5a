/*
 * Pairs a name with a selection flag that starts false. The accessors are isSelscted and
 * setSelscted, matching the field's spelling.
 */
package com.calsalia.fm.bean;

public class FmScreenPerson {

    private String name;

    private boolean isSelscted;

    public String getName() {
        return name;
    }

    public boolean isSelscted() {
        return isSelscted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelscted(boolean selscted) {
        isSelscted = selscted;
    }
}
