/*
 * Abstract presenter bound to AttentionMemberView, declaring one request that loads attention
 * members.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class AttentionMemberPresenter extends BasePresenter<AttentionMemberView> {

    public abstract void loadAttentionMembers();

}
