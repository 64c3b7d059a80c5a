/*
 * Receives multi-project statistics, loading dialog toggles and error text from a presenter.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;

public interface MultiProjectStatSummaryView extends MvpView {
    void updateData(MutilProjStatBean data);

    void showLoadDialog();

    void hideLoadDialog();

    void showErrorMessage(String msg);
}
