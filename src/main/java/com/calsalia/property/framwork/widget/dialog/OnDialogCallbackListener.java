/*
 * Gives all the dialogs one callback type with empty default methods. A caller overrides only the
 * results it needs, and every other call does nothing.
 */
package com.calsalia.property.framwork.widget.dialog;

import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.NoneLiftLabelListEntity.DataEntity.ListEntity;
import com.calsalia.property.newfm.bean.FmReplyRequestBean;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class OnDialogCallbackListener {

    public void onLabelCallback(String remarks, ListEntity label) {//标签

    }

    public void onChargeNumCallback(double accounts) {//金额

    }

    public void onCrmEvaluateJobCallback(String content, int eva, List<String> photoLst) {//评价

    }

    /**
     * There are two onReplyCallback overloads. ReplyDialog's list of AccessBean entries resolves
     * to this one, while the bean overload is a separate result.
     */
    public void onReplyCallback(List<AccessBean> accessBeans) {//回复

    }

    public void onReasonIdCallback(String tags) {//退回原因

    }

    public void onEvReplyCallback(int type, String path, String playTime, List<AttachEntity> attachList) {//电梯回复的回调

    }

    public void onReplyCallback(FmReplyRequestBean bean) {//物业回复

    }

    public void onReplyTextCallback(String content) {//回复内容

    }

    public void onCrmEvaluateOwnerCallback(String content) {//评价业主

    }

    public void onOutReplyClickCallback() {//拨打电话点击事件回调

    }

    public void onEditTextCallback(String content) {//editText回调

    }

    /**
     * Receives ElvJobFinishDialog's agreeState (-1, 1 or 2) and faultType (2 or 3).
     */
    public void onElvJobFinishCallback(String remarkStr, int agreeState, int faultType) {//电梯完结

    }

}
