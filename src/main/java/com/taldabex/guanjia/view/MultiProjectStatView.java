/*
 * Declares the same four callbacks as the summary view: data, show and hide loading, and error
 * text.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;

public interface MultiProjectStatView extends MvpView {
    void updateData(MutilProjStatBean data);

    void showLoadDialog();

    void hideLoadDialog();

    void showErrorMessage(String msg);
}
