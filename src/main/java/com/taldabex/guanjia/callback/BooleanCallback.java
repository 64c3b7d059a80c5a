/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package com.taldabex.guanjia.callback;

public interface BooleanCallback {

    void onResult(boolean granded);
}
