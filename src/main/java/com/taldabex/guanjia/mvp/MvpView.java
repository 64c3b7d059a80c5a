package com.taldabex.guanjia.mvp;

/**
 * Base interface for our views
 */
public interface MvpView {
}
