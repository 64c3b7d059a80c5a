package com.selvevio.plugin.common.library.utils;

/**
 * Values GenerateBeanUtils.generateTestData fills into the beans it builds: aString for each
 * String field left null.
 */
public class Properties {

    public String aString;

    public Properties() {
        this("");
    }

    public Properties(String aString) {
        this.aString = aString;
    }
}
