/*
 * Screen-side contract for showing and hiding a loading indicator, alerts and short toast
 * messages.
 */
package com.selvevio.sdk.framework.presenter.view;

/**
 * 界面的基本能力：加载框、提示框与 toast
 */
public interface IBaseView {
    void showLoading();

    void showLoading(String message);

    void hideLoading();

    void showAlert(String text);

    void showToast(String text);
}
