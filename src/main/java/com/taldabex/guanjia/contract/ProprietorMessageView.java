/*
 * View callbacks for proprietor messages: a list of MessageEntity rows on success, or a failure
 * message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.MessageEntity;

import java.util.List;

public interface ProprietorMessageView extends MvpView {

     void getProprietorMessageSuccess(List<MessageEntity> messageEntities);

     void getProprietorMessageFailure(String message);
}
