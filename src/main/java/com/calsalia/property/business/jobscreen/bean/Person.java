/*
 * Plain holder of a display name and a selection flag for one row of a choice list; PersonFragment
 * uses it for its rows and its stored choice.
 */
package com.calsalia.property.business.jobscreen.bean;

public class Person {
    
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
    public void setSelscted(boolean isSelscted) {
        this.isSelscted = isSelscted;
    }
}
