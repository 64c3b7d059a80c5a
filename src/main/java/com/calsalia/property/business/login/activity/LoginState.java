/*
 * Process-wide holder for the is_new_host flag, created lazily by the nested Holder class and set
 * by CrmLoginActivity from each non-null launch bundle.
 */
package com.calsalia.property.business.login.activity;

//是否为新 host（is_new_host）  true 是 false不是
public class LoginState {
    private boolean enabled;

    private LoginState() {
    }

    public static class Holder {
        private static final LoginState INSTANCE = new LoginState();
    }

    public static LoginState getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
