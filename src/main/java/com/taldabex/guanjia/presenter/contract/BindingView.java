/*
 * Four success and failure callback pairs, one per data set a binding screen shows. Projects and
 * bound buildings arrive as plain lists, while rooms and members arrive wrapped in response
 * objects. Every failure carries only a message string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface BindingView extends MvpView {

    void getRegionListDataSuccess(List<ProjectInfoBean> dataList);

    void getRegionListDataFailure(String errMsg);

    void getBindBuildingInfoListSuccess(List<BuildingInfoBean> dataList);

    void getBindBuildingInfoListFailure(String errMsg);

    void getRoomInfoListSuccess(RoomInfoListResponse response);

    void getRoomInfoListFailure(String errMsg);

    void getMemberInfoListSuccess(MemberInfoListResponse response);

    void getMemberInfoListFailure(String errMsg);

}
