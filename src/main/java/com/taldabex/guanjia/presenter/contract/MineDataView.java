/*
 * Receives mine data as a MineFragDataBean, or a failure as a message string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.mvp.MvpView;

public interface MineDataView extends MvpView {

    void getMineDataSuccess(MineFragDataBean mineFragDataBean);

    void getMineDataFailure(String errMsg);

}
