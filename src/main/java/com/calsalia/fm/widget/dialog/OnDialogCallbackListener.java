/*
 * Callback base class in which every method has an empty body, so a caller overrides only the
 * callbacks its dialog fires. The dialogs here call onMaterialCallback with the fee and then the
 * material text, and onRemarkCallback with the remark.
 */
package com.calsalia.fm.widget.dialog;

import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class OnDialogCallbackListener {
    /**
     * The fee comes first and the material description second; the callers here pass both as the
     * strings that were typed.
     */
    public void onMaterialCallback(String fee,String useMaterials){

    }

    public void onRemarkCallback(String remark){

    }

    public void onOutReplyClickCallback(){

    }

    public void onReplyTextCallback(String remark) {
    }

    /**
     * The two onReplyCallback overloads are chosen by argument type, a List<AccessBean> or a
     * FmReplyRequestBean, when the call is compiled.
     */
    public void onReplyCallback(List<AccessBean> list) {

    }

    public void onReplyCallback(FmReplyRequestBean requestBean){

    }

    public void onEvReplyCallback(int type, String money, String mark, List<AttachEntity> imgList){

    }

    public void onChargeNumCallback(double chargeNum){

    }

    public void onCrmEvaluateJobCallback(String star,int isTimeout,List<String> imgList){

    }

    public void onCrmEvaluateOwnerCallback(String content){

    }

    public void onElvJobFinishCallback(String reasonId, int hireElevator, int deliverCostType){

    }

    public void onReasonIdCallback(String reasonId){

    }
}
