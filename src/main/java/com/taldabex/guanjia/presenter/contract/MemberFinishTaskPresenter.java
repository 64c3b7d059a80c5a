/*
 * Abstract presenter for MemberFinishTaskView that loads an account's finished tasks, filtered by
 * key, one page at a time.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberFinishTaskPresenter extends BasePresenter<MemberFinishTaskView> {

    public abstract void loadMemberFinishTasks(String accountId, String key, int page);

}
