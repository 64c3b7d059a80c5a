/*
 * Loads the units under a building, wrapping the request in a loading dialog. loadUnitInfo POSTs
 * the building id and an int type sent as text. onStart shows the dialog, onCompleted hides it,
 * and onError hides it too before passing on the exception. On success the whole
 * SelectUnitListResp goes to the view, and each callback checks getView() for null first.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.presenter.contract.UnitInfoPresenter;
import com.taldabex.guanjia.mine.bean.SelectUnitListResp;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 描述：单元/苑/分栋列表数据P
 */

public class UnitListPresenter extends UnitInfoPresenter{


    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadUnitInfo(String buildingId, int type) {
        // String.valueOf turns the type into decimal text, so type 1 is sent as "1".
        EasyHttp.post(ApiUrls.UNIT_INFO_LIST)
                .params("buildingId",buildingId)
                .params("type",String.valueOf(type))
                .execute(new SimpleCallBack<SelectUnitListResp>() {

                    @Override
                    public void onSuccess(SelectUnitListResp result) {
                        if(null != getView()){
                            getView().getUnitInfoListSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if(null != getView()){
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            // Hiding the dialog before reporting the error closes it on failure
                            // without relying on onCompleted.
                            getView().hideLoadDialog();
                            getView().getUnitInfoListFailure(e);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The base start handling runs before the dialog is shown.
                        super.onStart();
                        if(null != getView()){
                            getView().showLoadDialog();
                        }
                    }
                });
    }
}
