/*
 * Gathers static entry points that start CRM screens or send broadcasts. Each one packs its
 * arguments into an Intent under fixed extra keys, and these keys must match what the receiving
 * side reads. Many check the context and the required bean fields first and silently do nothing
 * when a check fails. The charge, charge-info and QR-code starters use the context without a null
 * check. Three methods broadcast on one shared plugin action string, with an "action" extra
 * choosing private chat, order chat or discussion; only the discussion one checks the framework
 * version first. startConfirmMaterial is the only starter that waits for a result.
 */
package com.calsalia.property.crm.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.createreport.activity.CreateReportActivity;
import com.calsalia.property.business.getworker.activity.GetWorkerActivity;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.calsalia.property.business.joblist.activity.DelayApplyActivity;
import com.calsalia.property.business.jobtransmit.activity.JobTranSmitActivity;
import com.calsalia.property.business.overjob.activity.OverJobActivity;
import com.calsalia.property.business.remindpeple.activity.CrmRemindPepleActivity;
import com.calsalia.property.business.reply.activity.CrmReplyActivity;
import com.calsalia.property.crm.activity.CrmConfirmApplyForMaterialActivity;
import com.calsalia.property.crm.activity.CrmEvaluationActivity;
import com.calsalia.property.crm.activity.CrmFinishTypeActivity;
import com.calsalia.property.crm.activity.CrmJobDetailActivity;
import com.calsalia.property.crm.activity.CrmSearchMaterialActivity;
import com.calsalia.property.crm.activity.CrmSelectAssistantActivity;
import com.calsalia.property.crm.activity.CrmSelectAssistingPeopleActivity;
import com.calsalia.property.crm.activity.JobChargeNewActivity;
import com.calsalia.property.crm.activity.JobChargeNewInfoActivity;
import com.calsalia.property.crm.activity.JobChargeQrCodeActivity;
import com.calsalia.property.crm.activity.OutCallbackActivity;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.calsalia.property.crm.bean.CrmOrderformDetailBean;
import com.calsalia.property.framwork.utils.FrameworkVersionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public class CrmRouter {

  /**
   * 跳转CRM工单详情页
   *
   * @param context
   * @param orderId          工单编号
   * @param isComingFormExam 是否来自审核跳转
   */
  public static void startJobDetail(Context context, String orderId, boolean isComingFormExam) {
    // The extras "orderId" and "is_from_audit" are the keys the detail screen reads, so renaming
    // either breaks the hand-off.
    if (context == null) return;
    Intent intent = new Intent(context, CrmJobDetailActivity.class);
    intent.putExtra("orderId", orderId);
    intent.putExtra("is_from_audit", isComingFormExam);
    context.startActivity(intent);
  }

  /**
   * 跳转回访页面
   *
   * @param context
   * @param jobId        工单orderId
   * @param parentReason 工单一级原因id
   */
  public static void startOutCallback(Context context, String jobId, String parentReason) {
    if (context == null) return;
    Intent intent = new Intent(context, OutCallbackActivity.class);
    // These keys are all lowercase ("jobid", "parentreason"), unlike "orderId" used elsewhere in
    // this class, so copy them exactly.
    intent.putExtra("jobid", jobId);
    intent.putExtra("parentreason", parentReason);
    context.startActivity(intent);
  }

  /**
   * 跳转计费页面（从超期申请来的）
   *
   * @param context
   * @param bean
   */
  public static void startJobCharge(Context context, CrmJobIntentBean bean) {
    // Needs all five bean fields to be non-null; otherwise it returns without starting anything or
    // telling the user. The context is used without a null check.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getJobCode() != null
        && bean.getReason1Name() != null
        && bean.getBeCommunityId() != null) {
      Intent intent = new Intent(context, JobChargeNewActivity.class);
      // The true isFromOverJobPage marks the overdue-application entry. startJobChargeNew opens
      // the same screen with the same bean but leaves this extra out.
      intent.putExtra("isFromOverJobPage", true);
      intent.putExtra("jobchargedata", bean);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转转派页面
   *
   * @param context
   * @param bean
   */
  public static void startJobTransmit(Context context, CrmJobIntentBean bean) {
    if (context == null) return;
    // Transmit needs fewer fields than charge or completion: only the job id and both reason-1
    // values.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getReason1Name() != null) {
      Intent intent = new Intent(context, JobTranSmitActivity.class);
      intent.putExtra("data", bean);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转完成工单页面
   *
   * @param context
   * @param bean
   */
  public static void startOverJob(Context context, CrmJobIntentBean bean) {
    if (context == null) return;
    // Same five-field check as the charge starters; a bean that fails it is dropped with no
    // feedback.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getJobCode() != null
        && bean.getReason1Name() != null
        && bean.getBeCommunityId() != null) {
      Intent intent = new Intent(context, OverJobActivity.class);
      intent.putExtra("overjobdata", bean);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转CRM工单详情页，携带标记什么来的
   *
   * @param context
   * @param flag
   * @param orderId
   */
  public static void startJobDetailWithFlag(Context context, String flag, String orderId) {
    if (context == null) return;
    Intent intent = new Intent(context, CrmJobDetailActivity.class);
    // Like startJobDetail, but it carries a free-form "flag" instead of the audit boolean, so the
    // detail screen gets no "is_from_audit" extra.
    intent.putExtra("orderId", orderId);
    intent.putExtra("flag", flag);
    context.startActivity(intent);
  }

  /**
   * 跳转到计费新流程
   *
   * @param context
   * @param bean    请求实体
   */
  public static void startJobChargeNew(Context context, CrmJobIntentBean bean) {
    // Identical to startJobCharge except that it sets no isFromOverJobPage extra, so the screen
    // reads its own default for that key.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getJobCode() != null
        && bean.getReason1Name() != null
        && bean.getBeCommunityId() != null) {
      Intent intent = new Intent(context, JobChargeNewActivity.class);
      intent.putExtra("jobchargedata", bean);
      context.startActivity(intent);
    }
  }

  /**
   * 发送进入单聊广播
   *
   * @param context 上下文对象
   * @param title   对话窗口的标题
   * @param usrId   对方在CRM中的包括员工的编号(长整型转换成的String类型)
   */
  public static void sendImPrivateBroadcast(Context context, String title, String usrId) {
    // No target component is set, so whichever receiver listens for this action handles it, and
    // the "action" extra selects private chat. The context is used without a null check, so it
    // must not be null.
    Intent intent = new Intent();
    intent.setAction("com.taldabex.guanjia.PluginAction");
    intent.putExtra("action", "imPrivate");
    intent.putExtra("title", title);
    intent.putExtra("targetId", usrId);
    context.sendBroadcast(intent);
  }

  /**
   * 跳转评价页面
   *
   * @param context
   * @param orderId
   */
  public static void startEvaluation(Context context, String orderId) {
    if (context == null) return;
    // The order id goes under "crmOrderId" here, not under "orderId" as it does for the detail
    // screen.
    Intent intent = new Intent(context, CrmEvaluationActivity.class);
    intent.putExtra("crmOrderId", orderId);
    context.startActivity(intent);
  }

  /**
   * 跳转搜索材料页面
   *
   * @param context
   * @param regionCode 小区编码
   * @param orderId    工单编号
   */
  public static void startSearchMaterial(Context context, String regionCode, String orderId) {
    if (context == null) return;
    Intent intent = new Intent(context, CrmSearchMaterialActivity.class);
    // regionCode travels under the key "crmRegionId", and the order id under "crmOrderId".
    intent.putExtra("crmRegionId", regionCode);
    intent.putExtra("crmOrderId", orderId);
    context.startActivity(intent);
  }

  /**
   * 跳转延期申请页面
   *
   * @param context
   * @param orderId   工单编号
   * @param orderCode 工单号
   */
  public static void startDelayApply(Context context, String orderId, String orderCode) {
    if (context == null) return;
    Intent intent = new Intent(context, DelayApplyActivity.class);
    // This screen reads snake_case keys, unlike the camelCase ones used by most other starters.
    intent.putExtra("order_id", orderId);
    intent.putExtra("order_code", orderCode);
    context.startActivity(intent);
  }

  /**
   * 跳转作答界面
   *
   * @param context
   * @param bean
   */
  public static void startReply(Context context, CrmJobIntentBean bean) {
    if (context == null) return;
    // There is no bean check here, unlike the transmit and completion starters, so a null bean
    // reaches the reply screen as a null "data" extra.
    Intent intent = new Intent(context, CrmReplyActivity.class);
    intent.putExtra("data", bean);
    context.startActivity(intent);
  }

  /**
   * 跳转计费信息
   *
   * @param context
   * @param bean
   * @param isFromOverJob
   */
  public static void startJobChargeInfo(
      Context context, CrmJobIntentBean bean, boolean isFromOverJob) {
    // No checks at all: the context must be non-null, and the bean is passed through even if it is
    // null.
    Intent intent = new Intent(context, JobChargeNewInfoActivity.class);
    intent.putExtra("isFromOverJobPage", isFromOverJob);
    intent.putExtra("jobchargedata", bean);
    context.startActivity(intent);
  }

  /**
   * 跳转计费新流程
   *
   * @param context
   * @param bean
   * @param type
   */
  public static void startJobChargeWithPage(Context context, CrmJobIntentBean bean, int type) {
    // Same five-field check as startJobChargeNew, plus an int "fromPage" extra that carries type
    // unchanged.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getJobCode() != null
        && bean.getReason1Name() != null
        && bean.getBeCommunityId() != null) {
      Intent intent = new Intent(context, JobChargeNewActivity.class);
      intent.putExtra("jobchargedata", bean);
      intent.putExtra("fromPage", type);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转小区提醒人员名单页面
   *
   * @param context
   * @param regionCode
   */
  public static void startRemindPeople(Context context, String regionCode) {
    // Also returns when regionCode is null; this is the only starter here that checks a plain
    // string argument.
    if (context == null || regionCode == null) return;
    Intent intent = new Intent(context, CrmRemindPepleActivity.class);
    intent.putExtra("remindregionid", regionCode);
    context.startActivity(intent);
  }

  /**
   * 发送进入订单群聊侧边栏广播
   *
   * @param context            上下文对象
   * @param messageOrderBeanJson json串
   */
  public static void sendImOrderBroadcast(Context context, MessageOrderBean messageOrderBeanJson) {
    Intent intent = new Intent();
    intent.setAction("com.taldabex.guanjia.PluginAction");
    intent.putExtra("action", "imOrderPrivate");
    // The bean goes as a JSON string from fastjson rather than as a Parcelable, so the receiver
    // reads it as text.
    intent.putExtra("messageOrderBeanJson", JSON.toJSONString(messageOrderBeanJson));
    context.sendBroadcast(intent);
  }

  /**
   * 跳转计费详情页
   *
   * @param context
   * @param bean
   * @param crmOrderformDetailBean 详情bean
   * @param isFromOverJob
   */
  public static void startJobChargeInfoWithDetail(
      Context context,
      CrmJobIntentBean bean,
      CrmOrderformDetailBean crmOrderformDetailBean,
      boolean isFromOverJob) {
    // Same as startJobChargeInfo, plus the order detail bean under "crmOrderformDetailBean";
    // neither bean is checked.
    Intent intent = new Intent(context, JobChargeNewInfoActivity.class);
    intent.putExtra("isFromOverJobPage", isFromOverJob);
    intent.putExtra("jobchargedata", bean);
    intent.putExtra("crmOrderformDetailBean", crmOrderformDetailBean);
    context.startActivity(intent);
  }

  /**
   * 跳转筛选协助人员页面
   *
   * @param context
   * @param bean
   * @param isFromGetWorker
   * @param isHaveSelectedPeople
   */
  public static void startSelectAssistingPeople(
      Context context,
      CrmJobIntentBean bean,
      boolean isFromGetWorker,
      boolean isHaveSelectedPeople) {
    if (context == null) return;
    // isFromGetWorker goes under "fromFinished", and the third key keeps the spelling
    // "isHaveSelectedPeple"; the target reads these exact strings.
    Intent intent = new Intent(context, CrmSelectAssistingPeopleActivity.class);
    intent.putExtra("getworkerdata", bean);
    intent.putExtra("fromFinished", isFromGetWorker);
    intent.putExtra("isHaveSelectedPeple", isHaveSelectedPeople);
    context.startActivity(intent);
  }

  /**
   * 跳转扫码计费页面
   *
   * @param context
   * @param bean
   * @param totalAmount           实收总金额
   * @param listCrmJobChargeOrder crm列表数据
   * @param type
   * @param isEdit
   */
  public static void startJobChargeQrCode(
      Context context,
      CrmJobIntentBean bean,
      String totalAmount,
      List<CrmJobChargeOrderBean> listCrmJobChargeOrder,
      int type,
      int isEdit) {
    // Only the bean and its job id are checked here, not the five fields the other charge starters
    // require.
    if (bean == null || bean.getJobId() == null) return;
    Intent intent = new Intent(context, JobChargeQrCodeActivity.class);
    // isFromOverJobPage is always true for the QR-code screen, while isEdit is passed as an int,
    // not a boolean.
    intent.putExtra("isFromOverJobPage", true);
    intent.putExtra("isEdit", isEdit);
    intent.putExtra("jobchargedata", bean);
    intent.putExtra("payAmount", totalAmount);
    // listCrmJobChargeOrder must be an ArrayList, or this cast throws ClassCastException; its
    // elements are then written as Parcelables.
    intent.putParcelableArrayListExtra(
        "jobChargeOrderBean", (ArrayList<? extends Parcelable>) listCrmJobChargeOrder);
    intent.putExtra("fromPage", type);
    context.startActivity(intent);
  }

  /**
   * 跳转扫码计费页面-编辑流程
   *
   * @param context
   * @param bean
   * @param type
   */
  public static void startJobChargeQrCodeEdit(
      Context context, CrmJobIntentBean bean, int type, int editType) {
    // The edit flow does no bean check and sends no "payAmount" or "jobChargeOrderBean" extras,
    // unlike startJobChargeQrCode.
    Intent intent = new Intent(context, JobChargeQrCodeActivity.class);
    intent.putExtra("isFromOverJobPage", true);
    intent.putExtra("isEdit", editType);
    intent.putExtra("jobchargedata", bean);
    intent.putExtra("fromPage", type);
    context.startActivity(intent);
  }

  /**
   * 跳转筛选操作人员界面
   *
   * @param context
   * @param bean
   * @param isFromDetail
   */
  public static void startGetWorker(Context context, CrmJobIntentBean bean, boolean isFromDetail) {
    // Besides the id fields, it needs a non-zero type and non-null doRoles; a bean with type 0 is
    // dropped without feedback.
    if (bean != null
        && bean.getJobId() != null
        && bean.getReason1Id() != null
        && bean.getBeCommunityId() != null
        && bean.getType() != 0
        && bean.getDoRoles() != null) {
      Intent intent = new Intent(context, GetWorkerActivity.class);
      intent.putExtra("getworkerdata", bean);
      // The key here is lowercase "isfromdetail", matching the other worker-selection starters.
      intent.putExtra("isfromdetail", isFromDetail);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转完成工单 选择完成类型界面
   *
   * @param context
   */
  public static void startFinishType(Context context) {
    if (context == null) return;
    // Starts the finish-type screen with no extras at all.
    Intent intent = new Intent(context, CrmFinishTypeActivity.class);
    context.startActivity(intent);
  }

  /**
   * 发送进入普通群聊侧边栏广播
   *
   * @param context            上下文对象
   * @param messageOrderBeanJson json串
   */
  public static void sendImDiscussionBroadcast(
      Context context, MessageOrderBean messageOrderBeanJson) {
    // When FrameworkVersionUtils reports the version as not valid, only a toast is shown and no
    // broadcast goes out; the private and order chat broadcasts make no such check.
    if (!FrameworkVersionUtils.isFrameworkVersionValid()) {
      ToastUtil.show(
          context,
          Util.getString(R.string.crm_chat_app_version_lower_toast));
      return;
    }
    Intent intent = new Intent();
    intent.setAction("com.taldabex.guanjia.PluginAction");
    intent.putExtra("action", "imDiscussion");
    intent.putExtra("messageOrderBeanJson", JSON.toJSONString(messageOrderBeanJson));
    context.sendBroadcast(intent);
  }

  /**
   * 跳转确认领料页面
   *
   * @param activity
   * @param materialBeans 材料list
   * @param crmOrderId    工单编号
   * @param SEND_CRM_ORDER
   */
  public static void startConfirmMaterial(
      Activity activity,
      List<CrmMaterialBean> materialBeans,
      String crmOrderId,
      int SEND_CRM_ORDER) {
    // Takes an Activity rather than a Context because the result comes back to that activity
    // through onActivityResult, with SEND_CRM_ORDER as the request code.
    if (activity == null) return;
    Intent intentAddMaterial = new Intent(activity, CrmConfirmApplyForMaterialActivity.class);
    // The materials go as a Serializable ArrayList (the screen reads getSerializableExtra), so the
    // list must be an ArrayList, or the cast throws.
    intentAddMaterial.putExtra(
        "crmData", (ArrayList<CrmMaterialBean>) materialBeans);
    intentAddMaterial.putExtra("crmOrderId", crmOrderId);
    activity.startActivityForResult(intentAddMaterial, SEND_CRM_ORDER);
  }

  /**
   * 跳转筛选操作人员界面带人员数据
   *
   * @param context
   * @param crmJobIntentBean 订单bean
   * @param isFromDetail     是否从订单详情来
   * @param isSelect         是否是已选人
   * @param mWorkerList      人员列表
   */
  public static void startSelectAssistingPeopleWithList(
      Context context,
      CrmJobIntentBean crmJobIntentBean,
      boolean isFromDetail,
      boolean isSelect,
      List<CrmGetWorkerBean.DataEntity.ListEntity> mWorkerList) {
    if (context == null) return;

    Intent intent = new Intent(context, CrmSelectAssistingPeopleActivity.class);
    intent.putExtra("getworkerdata", crmJobIntentBean);
    intent.putExtra("isfromdetail", isFromDetail);
    intent.putExtra("isHaveSelectedPeple", isSelect);
    // mWorkerList must be an ArrayList for this cast. This entry sets "isfromdetail" and
    // "isHaveSelectedPeple" but, unlike startSelectAssistingPeople, no "fromFinished".
    intent.putParcelableArrayListExtra("mWorkerList", (ArrayList<? extends Parcelable>) mWorkerList);
    context.startActivity(intent);
  }

  /**
   * 跳转筛选协助人员界面
   *
   * @param context
   * @param bean
   * @param isFromDetail
   * @param isHaveSelectedPeple
   */
  public static void startSelectAssistant(
      Context context, CrmJobIntentBean bean, boolean isFromDetail, boolean isHaveSelectedPeple) {
    if (context == null) return;
    // This starter always sets "isFromFinishPage" to true, while startSelectAssistantWithIds sets
    // "isFromSelectAssiting" instead; the two differ in which of these flags reaches the screen.
    Intent intent = new Intent(context, CrmSelectAssistantActivity.class);
    intent.putExtra("getworkerdata", bean);
    intent.putExtra("isfromdetail", isFromDetail);
    intent.putExtra("isFromFinishPage", true);
    intent.putExtra("isHaveSelectedPeple", isHaveSelectedPeple);
    context.startActivity(intent);
  }

  /**
   * 跳转筛选协助人员界面带id
   *
   * @param context
   * @param crmJobIntentBean
   * @param isFromDetail
   * @param mWorkerList
   * @param mWorksId
   */
  public static void startSelectAssistantWithIds(
      Context context,
      CrmJobIntentBean crmJobIntentBean,
      boolean isFromDetail,
      List<CrmGetWorkerBean.DataEntity.ListEntity> mWorkerList,
      ArrayList<String> mWorksId) {
    if (context == null) return;
    Intent intent = new Intent(context, CrmSelectAssistantActivity.class);
    intent.putExtra("getworkerdata", crmJobIntentBean);
    // The selected ids go as a String ArrayList under "userIdList", and the worker list below must
    // be an ArrayList for its cast.
    intent.putStringArrayListExtra("userIdList", mWorksId);
    intent.putExtra("isfromdetail", isFromDetail);
    intent.putExtra("isFromSelectAssiting", true);
    intent.putParcelableArrayListExtra("mWorkerList", (ArrayList<? extends Parcelable>) mWorkerList);
    context.startActivity(intent);
  }

  /**
   * 跳转创建建议报告页面
   *
   * @param context
   * @param copyAndCreateReportBean 建议报告数据Bean
   */
  public static void startCreateReport(
      Context context, CopyAndCreateReportBean copyAndCreateReportBean) {
    if (context == null) return;
    // The report bean travels under "intent_create_copy_data"; a null bean passes through as a
    // null extra.
    Intent intent = new Intent(context, CreateReportActivity.class);
    intent.putExtra("intent_create_copy_data", copyAndCreateReportBean);
    context.startActivity(intent);
  }
}
