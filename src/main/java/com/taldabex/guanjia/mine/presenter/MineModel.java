/*
 * Fetches the data for the mine page with a body-less POST and forwards the parsed
 * MineFragDataBean, or the error message, to the view. Each callback checks the view again because
 * the reply comes after loadMineData returns.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.presenter.contract.MineDataPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class MineModel extends MineDataPresenter {

    // 获取我的页面所需信息
    @Override
    public void loadMineData() {
        EasyHttp.post(ApiUrls.MINE_DATA_URL)
                .execute(new SimpleCallBack<MineFragDataBean>() {
                    @Override
                    public void onSuccess(MineFragDataBean t) {
                        if (getView() != null) {
                            getView().getMineDataSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A null or empty error message means no failure callback, so the view
                        // cannot rely on hearing about every error.
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().getMineDataFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
