/*
 * Single callback that receives an error message string to present.
 */
package com.taldabex.guanjia.contact.view;

/**
 * error handle
 */
public interface ToastHandler {

    void handleError(String errorMsg);

}
