/*
 * Fetches the family members recorded for one house archive. loadMemberFile POSTs both room ids
 * with a fixed first page. It passes the decoded HouseArchivesMemberBean or the ApiException to
 * the view when getView() is non-null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.HouseArchivesMemberBean;
import com.taldabex.guanjia.presenter.contract.MemberFilePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 描述：房屋档案家庭成员P层
 */

public class HouseArchivesMemberPresenter extends MemberFilePresenter{
    @Override
    public void loadMemberFile(String skylineRoomId, String bossRoomId) {
        // pageNo and pageSize are string constants and there is no paging argument. Repeated calls
        // therefore request the same first page of up to 20 entries.
        EasyHttp.post(ApiUrls.HOUSE_ARCHIVES_MEMBER)
                .params("skylineRoomId", skylineRoomId)
                .params("bossRoomId", bossRoomId)
                .params("pageNo", "1")
                .params("pageSize", "20")
                .execute(new SimpleCallBack<HouseArchivesMemberBean>() {

                    @Override
                    public void onSuccess(HouseArchivesMemberBean houseArchivesMemberBean) {
                        if (getView() != null) {
                            getView().getMemberFileSuccess(houseArchivesMemberBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getMemberFileFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
