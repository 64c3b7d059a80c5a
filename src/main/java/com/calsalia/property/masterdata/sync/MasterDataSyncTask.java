/*
 * Sends one offline master-data entry to MasterDataManager and reports the outcome on EventBus.
 * Entries of type 1 go through saveMasterData, and entries of type 2 through submitMasterData. Any
 * other type sends nothing and posts nothing. Both paths show the loading indicator when the
 * request starts. They post MASTER_DATA_SUCCESS or MASTER_DATA_FAILD with the same entry in data1.
 */
package com.calsalia.property.masterdata.sync;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.masterdata.MasterDataManager;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

public class MasterDataSyncTask  extends LoadingToastHelper {
    /**
     * This same object is handed to the manager and posted in every event. The failure callbacks
     * modify it before posting.
     */
    private FmMasterDataEntryBean entry;

    public MasterDataSyncTask(Context context, FmMasterDataEntryBean entry) {
        super(context);
        this.entry = entry;
    }

    public void syncMasterData() {
        // Type 1 entries are saved through saveMasterData.
        if (entry.getType() == 1) {
            MasterDataManager.getInstance().saveMasterData(entry, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    // showLoading comes from LoadingToastHelper and uses the Context given to the
                    // constructor.
                    showLoading();
                }

                @Override
                public void onSuccessCallBack(String response) {
                    EventAction eventAction = new EventAction<>(EventType
                            .MASTER_DATA_SUCCESS);
                    // The original entry instance is posted, so subscribers can match it against
                    // their own list.
                    eventAction.data1 = entry;
                    EventBus.getDefault().post(eventAction);
                }

                @Override
                public void onFailureCallBack(HttpException exception, String errorMessage) {
                    // Only a non-empty message overwrites the entry's error. With "" or null,
                    // whatever errorMsg the entry already held is kept.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        entry.setErrorMsg(errorMessage);
                    }
                    EventAction eventAction = new EventAction<>(EventType
                            .MASTER_DATA_FAILD);
                    eventAction.data1 = entry;
                    EventBus.getDefault().post(eventAction);
                }
            });
        } else if (entry.getType() == 2) {
            // Type 2 entries are submitted instead. The callbacks below behave exactly like the
            // type 1 ones.
            MasterDataManager.getInstance().submitMasterData(entry, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    showLoading();
                }

                @Override
                public void onSuccessCallBack(String response) {
                    EventAction eventAction = new EventAction<>(EventType
                            .MASTER_DATA_SUCCESS);
                    eventAction.data1 = entry;
                    EventBus.getDefault().post(eventAction);
                }

                @Override
                public void onFailureCallBack(HttpException exception, String errorMessage) {
                    // The same rule applies here: an empty message leaves the existing errorMsg in
                    // place before the failure event is posted.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        entry.setErrorMsg(errorMessage);
                    }
                    EventAction eventAction = new EventAction<>(EventType
                            .MASTER_DATA_FAILD);
                    eventAction.data1 = entry;
                    EventBus.getDefault().post(eventAction);
                }
            });
        }
    }
}
