/*
 * Portrait update outcome: the headImg string on success, or an error message otherwise.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface PortraitView extends MvpView{
    void updatePortraitSuccess(String headImg);
    void updatePortraitFailure(String errorMsg);
}
