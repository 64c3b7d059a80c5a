/*
 * Declares an empty presenter type bound to LogoutView that adds no abstract methods.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class LogoutPresenter extends BasePresenter<LogoutView> {
}
