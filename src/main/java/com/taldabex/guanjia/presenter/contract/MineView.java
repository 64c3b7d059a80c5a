/*
 * Two success and failure pairs, one for mine data and one for the region list. Unlike in
 * MineDataView, failures here arrive as an ApiException, in parameters named errMsg.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.List;

public interface MineView extends MvpView {

    void getMineDataSuccess(MineFragDataBean mineFragDataBean);

    void getMineDataFailure(ApiException errMsg);

    void getRegionListDataSuccess(List<ProjectInfoBean> dataList);

    void getRegionListDataFailure(ApiException errMsg);

}
