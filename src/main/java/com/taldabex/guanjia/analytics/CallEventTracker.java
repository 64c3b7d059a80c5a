/*
 * Sends one analytics event for a call-confirm tap, choosing both the event and the statistics
 * client from the caller's context code.
 */
package com.taldabex.guanjia.analytics;

import com.qd.stat.QdStatistics;
import com.selvevio.sdk.manager.QDAnalysisManager;

/**
 * @description 埋点
 */

public class CallEventTracker {

    /**
     * 电话确认按钮点击 埋点
     * @param requirement 0，通用联系人 ，1，项目联系人 ,其他,个人信息详情
     */
    public static void trackCallConfirm(final int requirement) {
        // 0 goes to QdStatistics; 1 and every other value go to QDAnalysisManager under different
        // event names, so for example 5 logs the personal-info event.
        if (requirement == 0 ) {
            QdStatistics.INSTANCE.onEvent("event_Contact_commonCallConfirmClick", "Contact_commonCallConfirmClick", null, null);
        }else if (requirement==1){
            QDAnalysisManager.getInstance().onEvent("event_ProjectsContact_CallConfirmClick");
        }else{
            QDAnalysisManager.getInstance().onEvent("event_Personinfo_CallConfirmClick");
        }
    }

}
