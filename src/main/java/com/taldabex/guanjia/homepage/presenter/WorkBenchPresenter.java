/*
 * Loads work bench data for the current user's mobile and hands the WorkBenchBean to
 * WorkBenchView. On failure it stops the view's refresh state and shows the error message as a
 * toast.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.selvevio.bean.guanjia.WorkBenchBean;
import com.taldabex.guanjia.homepage.view.WorkBenchView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class WorkBenchPresenter extends BasePresenter<WorkBenchView> {


    /**
     * 加载工作台数据
     */
    public void loadWorkBench() {
        // The mobile is read through UserInfoUtils.getInstance().getMobile() each time the method
        // is called.
        EasyHttp.post(ApiUrls.WORK_BENCH)
                .params("mobile", UserInfoUtils.getInstance().getMobile()).execute(new SimpleCallBack<WorkBenchBean>() {
            @Override
            public void onSuccess(WorkBenchBean bean) {
                if (getView() != null) {
                    // The bean is forwarded without a null check.
                    getView().initProjectView(bean);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    // The refresh is closed before the toast, so the refresh indicator stops even
                    // though no data arrived.
                    getView().setRefreshClose();
                    getView().showtoast(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
