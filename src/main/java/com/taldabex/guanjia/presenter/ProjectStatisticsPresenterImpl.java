/*
 * Loads project statistics for a time dimension and a statistics type with one POST. It shows the
 * load dialog before sending and hides it before handing the view either the data or the error
 * message.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class ProjectStatisticsPresenterImpl extends StatisticsPresenter {

    @Override
    public void loadStatistics(TimeDimension timeDimension, StatisticsType statisticsType) {
        // A detached view skips the dialog, but the request is still sent.
        if (getView() != null) {
            getView().showLoadDialog();
        }
        // Both enums are sent as their int values in decimal; for example, TimeDimension.year
        // becomes "2".
        EasyHttp.post(ApiUrls.PROJECT_STATISTICS_URL)
                .params("timeDimension", String.valueOf(timeDimension.getValue()))
                .params("statisticsType", String.valueOf(statisticsType.getValue()))
                .execute(new SimpleCallBack<MutilProjStatBean>() {
                    @Override
                    public void onSuccess(MutilProjStatBean data) {
                        if (getView() != null) {
                            // The dialog is hidden first, then the data is passed on without a
                            // null check.
                            getView().hideLoadDialog();
                            getView().updateData(data);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
