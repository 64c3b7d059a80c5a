/*
 * Builds an EnvSelector from module names and keeps it as the current config, replacing any
 * earlier one on each call.
 */
package com.taldabex.guanjia.env;

import java.util.HashMap;

public class EnvManager extends EnvManagerBase {

    private EnvConfig config;

    public EnvManager() {
        new HashMap<>();
    }

    public EnvSelector createSelector(String... names) {
        config = new EnvSelector(names);
        return (EnvSelector) config;
    }

}
