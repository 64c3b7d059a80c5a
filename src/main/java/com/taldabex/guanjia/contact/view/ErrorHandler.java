/*
 * Single callback that receives an error message string to deal with.
 */
package com.taldabex.guanjia.contact.view;

/**
 * error handle
 */
public interface ErrorHandler {

    void handleError(String errorMsg);

}
