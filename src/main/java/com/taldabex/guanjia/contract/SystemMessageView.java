/*
 * View callbacks for the system message screen. Loading reports an ApiException or a
 * SystemMessageResponse. A second pair, named for proprietor messages, delivers MessageEntity rows
 * together with SystemMessageBean items, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.bean.SystemMessageBean;
import com.taldabex.guanjia.message.bean.SystemMessageResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.List;

public interface SystemMessageView extends MvpView {

     void getSystemMessageFailure(ApiException exception);

     void getSystemMessageSuccess(SystemMessageResponse data);

     void getProprietorMessageSuccess(List<MessageEntity> messageEntities, List<SystemMessageBean> systemMessageBeans);

     void getProprietorMessageFailure(String message);
}
