/*
 * View callbacks for colleague messages. Success delivers a list of MessageEntity rows, the
 * group-list success carries no data, and each failure passes a message string.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.MessageEntity;

import java.util.List;

public interface ColleagueMessageView extends MvpView {

     void getColleagueMessageSuccess(List<MessageEntity> messageEntities);

     void getColleagueMessageFailure(String message);

     void getWholeGroupListSuccess();

     void getWholeGroupListFailure(String message);
}
