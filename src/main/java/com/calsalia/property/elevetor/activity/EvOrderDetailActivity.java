/*
 * Shows one elevator work order, either maintenance (category 5) or repair (category 4), and moves
 * it through the actions allowed at its status. getData loads the detail from the server, or from
 * OrderDetailCache when offline. initJobDetailData or initJobDetailDataCache parses it,
 * handleButton stores the per-action permissions, and initReportDetailData copies the order fields
 * that initReportDetailView and initBtns then render. Replies and execution requests are queued
 * through one shared OfflineJobBean handed to OfflineJobSubmitter, while grab and finish call
 * OrderRequest directly. Execution may first need a photo, a QR scan matched against the order's
 * equipment, a CRM equipment pick or a non-elevator label; results come back through
 * onEventBusListener, whose guard flags let only events this screen asked for be acted on. When
 * any action changed the order, onDestroy broadcasts a list refresh.
 */
package com.calsalia.property.elevetor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.offlinecache.OrderDetailCache;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevator.request.ElevatorTransferApi;
import com.calsalia.property.elevator.request.OrderRequest;
import com.calsalia.property.elevetor.adapter.EvOrderDetailMaintainAdapter;
import com.calsalia.property.elevetor.adapter.EvOrderDetailRepairAdapter;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.ButtonPowerVoEntity;
import com.calsalia.property.elevetor.bean.EvCheckItemToReportBean;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.HandleOrderEntity;
import com.calsalia.property.elevetor.bean.NoneLiftLabelListEntity;
import com.calsalia.property.elevetor.bean.OrderDetailEntity;
import com.calsalia.property.elevetor.bean.OrderDetailsEntity;
import com.calsalia.property.elevetor.bean.OrderLiftFixVoEntity;
import com.calsalia.property.elevetor.bean.OrderLiftInspectionItemVo;
import com.calsalia.property.elevetor.bean.OrderLiftReviewVoListEntity;
import com.calsalia.property.elevetor.bean.OrderReplyEntity;
import com.calsalia.property.elevetor.bean.OverOrderEntity;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.calsalia.property.elevetor.dialog.EvReplyDialog;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.dialog.ElvJobFinishDialog;
import com.calsalia.property.framwork.widget.dialog.ElvNoneElvJobDialog;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.SafeHandler;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情的界面  升降机的工单详情   保养工单和 维修工单不一样
 * 
 */
public class EvOrderDetailActivity extends QdBaseActivity implements View.OnClickListener, SafeHandler.IHandlerHost {
    public static final String TAG = "EvJobDetailActivity";

    /**
     * Replies queued for offline submission. initOffLineData hands this list to the offline bean,
     * but replyJob may later swap in the cached list, after which this field is no longer the list
     * being submitted.
     */
    private List<OrderReplyEntity> evJobReplyRequestBeans;//工单回复

    private TextView mTextMaintainJobCode;
    private TextView mTextMaintainJobTime;
    private TextView mTextMaintainJobType;
    private TextView mTextMaintainJobPosition;
    private TextView mTextMaintainJobEquipCode;
    private TextView mBtnMaintainJobEquipDetail;//电梯编码详情
    private TextView mTextMaintainJobShipCode;
    private TextView mTextMaintainJobBrandName; //品牌名称
    private TextView mTextMaintainJobPlanStartTime;
    private TextView mTextMaintainJobPlanEndTime;
    private TextView mTextMaintainJobStartTime;
    private TextView mTextMaintainJobEndTime;
    private TextView mTextRepairJobCode;
    private TextView mTextRepairJobTime;
    private TextView mTextRepairJobType;
    private TextView mTextRepairJobFrom;
    private TextView mTextRepairJobPosition;
    private TextView mTextRepairJobEquipCode;
    private TextView mBtnRepairJobEquipDetail;//电梯编码详情
    private TextView mTextRepairJobShipCode;
    private TextView mTextRepairJobBrandName; //品牌名称
    private TextView mTextRepairJobFaultPhenomena;
    private TextView mTextRepairJobContent;
    private LinearLayout mLayoutRepairJobImages;
    private TextView mTextRepairJobReportTime;
    private TextView mTextRepairJobReportPName;
    private TextView mTextRepairJobReportPPhone;
    private ImageView mBtnRepairJobPhone;
    private TextView mTextRepairJobDoTime;
    private TextView mTextRepairJobOverTime;
    private LinearLayout mLinearBtn;

    private LinearLayout mLayoutRepairJob, mLayoutMaintainJob;

    /**
     * Starts as the intent extra (-1 if absent) and is overwritten with the server's order id by
     * initReportDetailData. initOffLineData has already copied the intent value into the offline
     * bean's job id.
     */
    private int orderId;//工单Id
    private String orderCode;//工单编号
    private String phoneNumber;// 报事人电话
    /**
     * Status codes branched on in this class: 1 awaiting acceptance, 2 awaiting handling, 3
     * arrived, 6 awaiting close. initBtns and onClick both depend on it, and
     * JOB_SETDO_OFFLINE_CALLBACK sets it to 3 locally without a reload.
     */
    private int orderStatus;//工单状态
    /**
     * Replaced by the server's orderCategory on every detail load, so the intent value only
     * matters until the first load finishes.
     */
    private int orderType;// 4:维修工单 5:保养工单
    /**
     * Source 1 changes how execution works. Repair orders get a non-elevator option and go to CRM
     * equipment selection after a photo, and any scan is matched against the offline CRM equipment
     * cache instead of equipCode.
     */
    private int sourceSystem;// 工单来源
    private long failureSystem;//故障系统
    private String failureSystemName;//故障系统名字
    private long orderTypeId;//故障类型ID
    private String orderCategoryName;//工单类型名字

    private MyListView mListView;
    private EvOrderDetailRepairAdapter mRepairAdapter;
    private EvOrderDetailMaintainAdapter mMaintainAdapter;

    /**
     * Review records shown by the list adapters. Each load clears and refills this same list in
     * place rather than reassigning it.
     */
    private List<OrderLiftReviewVoListEntity> mJobList = new ArrayList<>();// 工单详情集合

    /**
     * Set whenever an action may have changed the order; onDestroy then posts EV_CREATE_JOB so the
     * order list reloads.
     */
    private boolean mCanRefreshJobList = false;
    private TextView mTextOne, mTextTwo, mTextStreen;

    /**
     * Set just before this screen opens the QR scanner. QRCODE_CALLBACK is ignored unless it is
     * set, and the first accepted callback clears it.
     */
    private boolean mSaomiaoRefresh = false; //是否从扫描进来的

    /**
     * Set when this screen opens CRM equipment selection after a photo. EV_SELECT_ELEVATOR is
     * ignored unless it is set, and the first accepted event clears it.
     */
    private boolean mCrmselectEle = false;//是否从CRM系统选择的电梯

    /**
     * The six permission flags below start false and are changed only by handleButton, apart from
     * JOB_SETDO_OFFLINE_CALLBACK also forcing mIsCanOver. initBtns uses them to enable buttons,
     * and EV_SELECT_ELEVATOR skips the supplier check when mIsCanZhixing is set.
     */
    private boolean mIsCanFenpai=false; //是否可以分派
    private boolean mIsCanQiangdan=false; //是否可以抢单
    private boolean mIsCanZhixing=false; //是否可以执行
    private boolean mIsCanOver=false; //是否可以完成
    private boolean mIsCanOverToo=false; //是否可以完结
    private boolean mIsCanTranslate=false; //是否可以转发
    private String reasonname;// 特殊情形的理由
    private long reasonid;// 特殊情形的结果
    private String mReportId; //报事人的ID

    /**
     * Detail block from the last load, null until a load parses one; showElvJobFinishDialog
     * returns early while it is still null.
     */
    private OrderDetailEntity mReportdetail; //整个详情

    private int equipType;//电梯的设备类型（升降机-0  扶梯-1）
    /**
     * Target equipment for execution, taken from the detail and replaced by the equipment picked
     * in EV_SELECT_ELEVATOR.
     */
    private int equipId;//电梯id
    private String equipCode;//电梯编号

    /**
     * Code from the last QR scan on a source-1 order. loadCacheData compares it with the
     * equipmentCode entries in the offline region cache.
     */
    private String CrmequipCode;//电梯编号 CRM 设备编号，当工单来源是CRM时，可以传此字段
    private String mLocationAddress;// 用户当前位置
    /**
     * Single-photo attachment list for execution, rebuilt by getJobDetailZx and assigned to
     * mHandleOrderEntity.attachHandleList.
     */
    private List<AttachEntity> mDoImageList = new ArrayList<>();

    /**
     * Assigned from orderStatus in getJobDetailZx and written into the photo attachment's
     * orderReviewId.
     */
    private int mOrderReviewId;//工单状态 1.待接单 2.待处理 3.已送达 4.已完成 6已回单 7已现场签到  保养对应  2 ，3 ，6， 7
    private int mAdjunctType;//附件类型 1.图片 2.音频 3视频 4 pdf'
    /**
     * Path of the last photo, set in takePhoto's callback just before message 2 is sent.
     */
    private String newPath;// 图片的路径
    /**
     * Delivers message 2 (photo taken) and message 3 (submit execution) back to handleMessage,
     * with this screen as IHandlerHost.
     */
    private SafeHandler mHandler = new SafeHandler(this);

    private String shipcode, positiondesp;// 电梯编码， 电梯位置
    /**
     * Region of the order, used to read the offline equipment file in loadCacheData and to open
     * CRM equipment selection.
     */
    private String regionId;//小区Id

    private String supplierId; // 工单供应商ID

    /**
     * Supplier ids of the logged-in user, refreshed from UserSession on each detail load. Used to
     * check that scanned or picked equipment belongs to one of them.
     */
    private List<String> supplierIdList = new ArrayList<>();// 当前登陆人，绑定的供应商 ID

    private List<RegionBuildBean.DataEntity.ListEntity> mBuildList = new ArrayList<>();

    private String reporttime;//报事时间
    private String reportname;//报事人
    private String reportpid;//报事Id
    private String reportproomdes;//报事人楼栋和房间号
    private String begintime,endtime,actbegintime,actendtime;//开始时间结束时间 和  实际 开始时间结束时间

    /**
     * Shared offline payload for this order. replyJob adds replies, getEvJobDetailDoing sets the
     * execution request, and the JOB_* callbacks clear them after submission.
     */
    private OfflineJobBean mOfflineJobBean;//离线的工单bean requestConfig
    /**
     * Execution request built up in steps. getEvJobDo, getCrmSMData or EV_SELECT_ELEVATOR fill the
     * target and order fields, getJobDetailZx adds the photo, and the non-elevator dialog sets
     * isSys to 1 with a label and a memo.
     */
    private HandleOrderEntity mHandleOrderEntity;

    /**
     * Copied from the detail. A repair order with value 2 turns on the finish dialog's second
     * flag.
     */
    private int isStuck;

    /**
     * Kept as an ArrayList because it is passed with putParcelableArrayListExtra to
     * EvCheckItemActivity.
     */
    private ArrayList<OrderLiftInspectionItemVo> mOrderLiftInspectionItemVos=new ArrayList<>(); // 维保项的数据
    /**
     * With a non-empty item list and false here, a maintenance order at status 3 shows 执行 and
     * opens the check item screen instead of the finish flow.
     */
    private boolean mInspectionItemsIsSubmit; // 维保项是否提交过

    /**
     * The extras are read before initOffLineData because it copies orderId into the offline bean;
     * each extra defaults to -1 when missing.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_job_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        orderId = getIntent().getIntExtra("orderId", -1); // orderid
        orderType = getIntent().getIntExtra("orderType", -1); // ordertype
        sourceSystem = getIntent().getIntExtra("sourceSystem", -1); // ordersource
        initOffLineData();
    }

    @Override
    protected void initView() {
        initTitleView("工单详情");
        mLayoutMaintainJob = (LinearLayout) findViewById(R.id.container_ev_maintainJob);
        mTextMaintainJobCode = (TextView) findViewById(R.id.jobCode_ev_maintainjobDetail);
        mTextMaintainJobTime = (TextView) findViewById(R.id.time_ev_maintainjobDetail);
        mTextMaintainJobType = (TextView) findViewById(R.id.jobType_ev_maintainjobDetail);
        mTextMaintainJobPosition = (TextView) findViewById(R.id.position_ev_maintainjobDetail);
        mTextMaintainJobEquipCode = (TextView) findViewById(R.id.equipCode_ev_maintainjobDetail);
        mBtnMaintainJobEquipDetail = (TextView) findViewById(R.id.equipDetail_ev_maintainjobDetail);
        mTextMaintainJobShipCode = (TextView) findViewById(R.id.shipCode_ev_maintainjobDetail);
        mTextMaintainJobBrandName = (TextView) findViewById(R.id.brandName_ev_maintainjobDetail);
        mTextMaintainJobPlanStartTime = (TextView) findViewById(R.id.planStartTime_ev_maintainjobDetail);
        mTextMaintainJobPlanEndTime = (TextView) findViewById(R.id.planEndTime_ev_maintainjobDetail);
        mTextMaintainJobStartTime = (TextView) findViewById(R.id.startTime_ev_maintainjobDetail);
        mTextMaintainJobEndTime = (TextView) findViewById(R.id.endTime_ev_maintainjobDetail);
        mLayoutRepairJob = (LinearLayout) findViewById(R.id.container_ev_repairjob);
        mTextRepairJobCode = (TextView) findViewById(R.id.jobCode_ev_repairjobDetail);
        mTextRepairJobTime = (TextView) findViewById(R.id.time_ev_repairjobDetail);
        mTextRepairJobType = (TextView) findViewById(R.id.jobType_ev_repairjobDetail);
        mTextRepairJobFrom = (TextView) findViewById(R.id.from_ev_repairjobDetail);
        mTextRepairJobPosition = (TextView) findViewById(R.id.position_ev_repairjobDetail);
        mTextRepairJobEquipCode = (TextView) findViewById(R.id.equipCode_ev_repairjobDetail);
        mBtnRepairJobEquipDetail = (TextView) findViewById(R.id.equipDetail_ev_repairjobDetail);
        mTextRepairJobShipCode = (TextView) findViewById(R.id.shipCode_ev_repairjobDetail);
        mTextRepairJobBrandName = (TextView) findViewById(R.id.brandName_ev_repairjobDetail);
        mTextRepairJobFaultPhenomena = (TextView) findViewById(R.id.faultPhenomena_ev_repairjobDetail);
        mTextRepairJobContent = (TextView) findViewById(R.id.content_ev_repairjobDetail);
        mLayoutRepairJobImages = (LinearLayout) findViewById(R.id.images_ev_repairjobDetail);
        mTextRepairJobReportTime = (TextView) findViewById(R.id.reportTime_ev_repairjobDetail);
        mTextRepairJobReportPName = (TextView) findViewById(R.id.reportPName_ev_repairjobDetail);
        mTextRepairJobReportPPhone = (TextView) findViewById(R.id.reportPPhone_ev_repairjobDetail);
        mBtnRepairJobPhone = (ImageView) findViewById(R.id.phoneIcon_ev_repairjobDetail);
        mTextRepairJobDoTime = (TextView) findViewById(R.id.doTime_ev_repairjobDetail);
        mTextRepairJobOverTime = (TextView) findViewById(R.id.overTime_ev_repairjobDetail);
        mLinearBtn = (LinearLayout) findViewById(R.id.activity_job_detail_Relative_bottom);
        mListView = (MyListView) findViewById(R.id.activity_job_detail_listview);
        mTextOne = (TextView) findViewById(R.id.activity_job_detail_one);
        mTextTwo = (TextView) findViewById(R.id.activity_job_detail_two);
        mTextStreen = (TextView) findViewById(R.id.activity_job_detail_stree);
    }

    // 封装离线数据
    private void initOffLineData() {
        // Builds the offline payload once per screen. Job type 3 is the same key replyJob passes
        // to OfflineJobManager.queryJob to find cached data for this order. The reply list
        // instance is shared with evJobReplyRequestBeans until replyJob replaces it.
        mOfflineJobBean = new OfflineJobBean();
        mOfflineJobBean.setJobid(orderId + "");// orderid
        mOfflineJobBean.setEvOfflineJobBean(new EvOfflineJobBean());
        mOfflineJobBean.setJobtype(3);//升降机
        mOfflineJobBean.setTouserid(UserSession.getLoginUserId());// userid
        mHandleOrderEntity = new HandleOrderEntity();

        evJobReplyRequestBeans = new ArrayList<>();
        mOfflineJobBean.getEvOfflineJobBean().setOrderReplyEntity(evJobReplyRequestBeans);

    }

    //点击回复
    public void replyJob() {
        // The dialog callback builds one OrderReplyEntity: selectId 1 means recordSrc is an audio
        // source and recordTime its length, otherwise recordSrc is the text. Replies already
        // cached offline for this order are put into the bean first, so the submitted list holds
        // the cached replies followed by the new one; for example, two cached replies plus this
        // one give three entries.
        mReplyDialog = new EvReplyDialog(this, false, true, new OnDialogCallbackListener() {
            @Override
            public void onEvReplyCallback(int selectId, String recordTime, String recordSrc, List<AttachEntity> imgsReply) {
                OfflineJobBean evOfflineJobBean = OfflineJobManager.getInstance().queryJob(String.valueOf(orderId), 3);//从离线缓存中取出当前工单的所有数据
                List<OrderReplyEntity> orderReplyEntityList = null;
                if (evOfflineJobBean != null
                        && evOfflineJobBean.getEvOfflineJobBean() != null
                        && evOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity() != null
                        && evOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity().size() > 0) {
                    orderReplyEntityList = evOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity();//已缓存的回复
                }
                OrderReplyEntity orderReplyEntity = new OrderReplyEntity();
                if (selectId == 1) {
                    orderReplyEntity.soundUrl = recordSrc;//音频id
                    orderReplyEntity.soundLength = recordTime;//音频长度
                } else {
                    orderReplyEntity.orderReviewMemo = recordSrc;//文字回复
                }
                //附件list
                for (AttachEntity attachEntity : imgsReply) {
                    // Attachments are stamped with the status at reply time, the same value
                    // getJobDetailZx stores in orderReviewId for execution photos.
                    attachEntity.orderReviewId = orderStatus;
                }
                orderReplyEntity.isApp = 2;
                orderReplyEntity.locationTime = System.currentTimeMillis();//取当前的时间
                orderReplyEntity.attachReplyList = imgsReply;
                orderReplyEntity.orderId = orderId;// orderid

                mOfflineJobBean.setJobcode(orderCode);// 工单code

                if (orderReplyEntityList != null && orderReplyEntityList.size() > 0) {
                    mOfflineJobBean.getEvOfflineJobBean().setOrderReplyEntity(orderReplyEntityList);//如果现在有这个工单的回复，取出来赋值给现在的回复。
                }
                mOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity().add(orderReplyEntity);//将这条数据也添加进去

                //启动提交任务
                OfflineJobSubmitter offlineJobSubmitter = new OfflineJobSubmitter(mContext, mOfflineJobBean, false, 2);
                // The last argument is 2 for replies; getEvJobDetailDoing passes 1 for the
                // execution request.
                offlineJobSubmitter.startProcessing();
            }
        });
    }

    //设置为处理中接口（抢单）
    private void getEvJobDetailSetDoing() {
        // Grabs the order directly over the network rather than through the offline queue.
        // Response codes 0 and 1 both reload the detail and mark the list for refresh, with 1
        // showing the server's message. Any other code, or an unparsable body, closes the loading
        // dialog and shows the generic failure toast.
        OrderRequest.getInstance().grabOrder(orderId,phoneNumber, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String content) {
                super.onFailureCallBack(exception, content);
                showToast(content);
                dialogOff();
            }

            @Override
            public void onCacheCallBack(String content) {
                super.onCacheCallBack(content);
            }

            @Override
            public void onLoadingCallBack(long count, long current, boolean progress) {
                super.onLoadingCallBack(count, current, progress);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String content) {
                super.onSuccessCallBack(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        showToast("接单成功");
                        getData();
                        mCanRefreshJobList = true;
                    } else if (code == 1) {
                        showToast(jsonObject.getString("message"));
                        getData();
                        mCanRefreshJobList = true;
                    } else {
                        dialogOff();
                        showToast(R.string.http_failure);
                    }
                } catch (JSONException e) {
                    dialogOff();
                    showToast(R.string.http_failure);
                }
            }
        });
    }


    //结单,完结
    private void finishElvJob(String remark,int ifAgree,int isValidFailure) {
        // Closes an order at status 6. The finish dialog's stuck value arrives here as ifAgree and
        // its needFree value as isValidFailure. The loading dialog is closed before the response
        // is parsed, and codes 0 and 1 reload the detail as the grab request does.
        OverOrderEntity overOrderEntity=new OverOrderEntity();
        overOrderEntity.ifAgree=ifAgree;
        overOrderEntity.orderReviewMemo=remark;
        overOrderEntity.isApp=2;
        overOrderEntity.phoneNumber=phoneNumber;
        overOrderEntity.isValidFailure=isValidFailure;
        overOrderEntity.orderId=orderId;

        OrderRequest.getInstance().finishOrder(overOrderEntity, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String content) {
                super.onFailureCallBack(exception, content);
                dialogOff();
                showToast(R.string.http_failure);
            }

            @Override
            public void onCacheCallBack(String content) {
                super.onCacheCallBack(content);

            }

            @Override
            public void onLoadingCallBack(long count, long current, boolean progress) {
                super.onLoadingCallBack(count, current, progress);

            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();

            }

            @Override
            public void onSuccessCallBack(String content) {
                super.onSuccessCallBack(content);
                dialogOff();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        showToast("已经完结");
                        getData();
                        mCanRefreshJobList = true;
                    } else if(code==1) {
                        showToast(jsonObject.getString("message"));
                        getData();
                        mCanRefreshJobList = true;
                    }else{
                        showToast(R.string.http_failure);
                    }
                } catch (JSONException e) {
                    showToast(R.string.http_failure);
                }

            }
        });


    }

    //    扫码或点击执行执行EvJobActivity离线缓存
    private void getEvJobDetailDoing() {
        // Stamps the request time and queues mHandleOrderEntity in the offline payload. Every
        // execution path ends here: message 3, a matching scan, a CRM cache match, a non-elevator
        // label and EV_SELECT_ELEVATOR. The outcome is handled in onEventBusListener under
        // JOB_SETDO_CALLBACK and JOB_SETDO_OFFLINE_CALLBACK, which clear or act on this request.
        mHandleOrderEntity.locationTime = System.currentTimeMillis();//当前系统时间
        mOfflineJobBean.getEvOfflineJobBean().setEvJobSetDoRequestBean(mHandleOrderEntity);//将Do 的实体对象设置到离线缓冲里面

        //启动提交任务
        OfflineJobSubmitter offlineJobSubmitter = new OfflineJobSubmitter(this, mOfflineJobBean, false, 1);
        offlineJobSubmitter.startProcessing();


    }

    // 执行：弹出扫码/拍照选择
    public void getEvJobDo() {
        // Fills the fields common to every execution, then offers ways to prove presence at the
        // equipment. The two conditions below never both hold. Repair orders from source 1 get a
        // three-item sheet with 非电梯工单 first, and the other orders passing the first test get scan
        // or photo. An order from source 1 that is neither category 4 nor 5 gets no sheet at all.
        mHandleOrderEntity.targetId = equipId ;//电梯id
        mHandleOrderEntity.targetType = 2;
        mHandleOrderEntity.isApp = 2;//是不是app触发的 1.不是  2.是
        mHandleOrderEntity.isSys = 2;
        mHandleOrderEntity.orderCategory = orderType;//工单类型 工单一级分类 1.电梯工单 2.自来水 3.保修工单 4.维修工单 5.保养工单 7充电桩工单
        mHandleOrderEntity.orderId = orderId;
        mHandleOrderEntity.phoneNumber = phoneNumber;
        mHandleOrderEntity.orderSource = sourceSystem;   //工单来源

        if (5 == orderType || 1 != sourceSystem) { //保养，或来源不是1的工单
            DialogUtil.showActionSheet(mContext, new String[]{ "扫码", "照相"},
                    new ActionSheet.ItemClikListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int position) {
                            if (0 == position) {  //扫码， 需要从小区楼栋获取相关CRM 编码进行进行匹配，如果能匹配的上，那就执行保养工单的 do ，否则需要提示设备不匹配，无法开始保养工单
                                // The flag must be set before the scanner opens so the later
                                // QRCODE_CALLBACK is accepted.
                                mSaomiaoRefresh = true;
                                startActivity(new Intent(mContext, QrCodeActivity.class));//扫码的URL
                            } else if (1 == position) {//拍照则开启相机拍照
                                takePhoto();
                            }

                        }
                    }, "退出", null);

        }
        if (4 == orderType && 1 == sourceSystem) { //维修 来源为1需要特殊处理
            DialogUtil.showActionSheet(mContext, new String[]{"非电梯工单", "扫码", "照相"},
                    new ActionSheet.ItemClikListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int position) {
                            if (0 == position) {
                                // The double-click guard keeps two label requests from
                                // overlapping.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    getNoneElvJobLables();

                                }
                            } else if (1 == position) {  //扫码， 需要从小区楼栋获取相关CRM 编码进行进行匹配，如果能匹配的上，那就执行保养工单的 do ，否则需要提示设备不匹配，无法开始保养工单
                                mSaomiaoRefresh = true;
                                startActivity(new Intent(mContext, QrCodeActivity.class));
                            } else if (2 == position) {
                                takePhoto();
                            }

                        }
                    }, "退出", null);

        }

    }


    //Post请求来获取 lable数据 展示在底部对话框中
    private void getNoneElvJobLables() {
        // Loads the non-elevator labels. initNoneElvJobLablesData parses them before the loading
        // dialog is closed and shows the failure toast itself when the response is unusable.
        ElevatorTransferApi.getInstance().queryNonElevatorTags(new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String content) {
                initNoneElvJobLablesData(content);//初始化工单非电梯标签的数据
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String content) {
                showToast(content);
                dialogOff();
            }
        });
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // Opens the camera. Only the first returned path is used, and an empty result is dropped
        // without a message. The rest of the flow is posted as message 2, so getJobDetailZx runs
        // through handleMessage instead of inside the gallery callback.
        PhotoManager photoManager = PhotoManager.getInstance(); //拍照
        photoManager.openCamera(EvOrderDetailActivity.this, new PhotoManager.IGalleryCallBack() { //拍照动作前的准备
            @Override
            public void onGalleryError(int messageId, String desc) {
                LogUtil.d("====onGalleryError===" + desc);
            }

            @Override
            public void onGalleryPhotos(List<String> photos, boolean assignPath) { //拿到回调的路径
                if (CollectionUtils.isEmpty(photos)) {
                    return;
                }
                newPath = photos.get(0);// 图片的路径
                mHandler.sendEmptyMessage(2);//发送消息
            }
        });
    }


    //获取位置信息，暂时为空没有使用
    private void getLocationGps() {//定位服务

        mLocationAddress = "";
    }

    //获取工单详情，无网络时读取缓存
    @Override
    protected void getData() {
        // Offline, the cached detail is parsed synchronously and the method returns without
        // sending a request. The cached text is a bare DataEntity rather than the code/data
        // envelope the server sends, which is why it has its own parser. Online, both the cache
        // callback and the success callback go through initJobDetailData.
        if (!NetWorkUtils.isNetOK(this)) { //无网络
            String ordercache = OrderDetailCache.readOrderDetail(orderId + "");//没网络直接去取数据
            if (TextUtils.isEmpty(ordercache)) {
                Log.d("EvOrderDetailActivity=", "工单" + orderId + "暂无缓存数据！");
                showToast("工单" + orderId + "暂无缓存数据！");
            } else {
                initJobDetailDataCache(ordercache);//工单缓存数据
            }
            return;
        }
        OrderRequest.getInstance().getOrderDetail(orderId, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, final String content) {
                super.onFailureCallBack(exception, content);
                dialogOff();
                showToast(R.string.http_failure);
            }

            @Override
            public void onCacheCallBack(String content) {
                super.onCacheCallBack(content);
                dialogOff();
                initJobDetailData(content);//工单详情数据整理
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(final String content) {
                super.onSuccessCallBack(content);
                dialogOff();

                initJobDetailData(content); //工单详情数据整理


            }
        });
    }

    /**
     * Message 2 continues after a photo and message 3 submits execution; other codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: //直接do
                getEvJobDetailDoing();
                break;
            case 2:
                getJobDetailZx();
                break;
        }
    }

    //拍照后组装附件并执行
    private void getJobDetailZx() {
        // Builds a single image attachment from newPath, tagged with the current status, then
        // chooses the next step. Maintenance orders, and repair orders not from source 1, submit
        // at once through message 3. Every other order, including repair from source 1, opens CRM
        // equipment selection for the region and waits for EV_SELECT_ELEVATOR.
        mDoImageList.clear();
        AttachEntity evJobImage = new AttachEntity();
        mAdjunctType = 1;//图片
        mOrderReviewId = orderStatus;
        evJobImage.adjunctType = mAdjunctType;
        evJobImage.adjunctUrl = newPath;
        evJobImage.orderReviewId = mOrderReviewId;
        evJobImage.location = mLocationAddress;
        evJobImage.locationTime = DateUtils2.currentTimeMillis();
        mDoImageList.add(evJobImage);
        mHandleOrderEntity.attachHandleList = mDoImageList;//将图片集合放到请求的bean中去
        if (orderType == 5) { //5：保养 直接执行
            mHandler.sendEmptyMessage(3);//直接do
            return;
        }


        if (orderType == 4 && 1 != sourceSystem) { //维修
            mHandler.sendEmptyMessage(3);//直接do
        } else {//否则需要选择网点
            dialogOff();
            // The extra named orderId carries equipId here. mCrmselectEle is set only when an
            // intent was produced, so a null intent leaves the event guard closed.
            Intent intent = EvFromCrmSelectBuildActivity.getIntent(mContext, regionId);
            if (intent != null) {
                intent.putExtra("orderId", equipId);
                startActivity(intent);
                mCrmselectEle = true;
            }
        }

    }


    //扫码对比
    public void loadCacheData(String pareaId) {
        // Scan check for source-1 orders. Reads the offline equipment file named by the region id,
        // walks every building's equipment list and looks for an equipmentCode equal to
        // CrmequipCode. A match is acted on only when supplierIdList is non-empty: a maintenance
        // company outside that list gets a toast, and one inside it leads to getCrmSMData. An
        // empty building list returns silently; a missing file, missing data or no match shows the
        // no-cache toast.
        if (TextUtils.isEmpty(pareaId)) {
            showToast("该工单没有关联小区");
            return;
        }
        String content = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/equipment")}, pareaId);
        if (!TextUtils.isEmpty(content)) {
            //根据区域id加载电梯设备
            RegionBuildBean regionBuildBean = JSON.parseObject(content, RegionBuildBean.class);//设备数据
            RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity updateEquipmentListEntity = null;
            if (regionBuildBean != null) {
                RegionBuildBean.DataEntity data = regionBuildBean.data;
                if (data != null) {
                    List<RegionBuildBean.DataEntity.ListEntity> list = data.list;//楼栋
                    if (list != null) {
                        if (list.isEmpty()) {
                            return;
                        }
                        for (RegionBuildBean.DataEntity.ListEntity listEntity : list) {
                            List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> equipmentList = listEntity.equipmentList;//电梯
                            if (equipmentList == null || equipmentList.isEmpty()) {
                                continue;
                            }
                            for (RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity : equipmentList) {//遍历电梯，电梯里面有equipmentCode
                                if (CrmequipCode.equals(equipmentListEntity.equipmentCode)) { //和扫描的对比，只有相等的时候才作数
                                    String companyId = equipmentListEntity.maintenanceCompany;//电梯的维护公司的Id
                                    if (supplierIdList.size() > 0) {
                                        for (int index = 0; index < supplierIdList.size(); index++) {
                                            if (!supplierIdList.contains(companyId)) {  //如果当前的电梯，不属于 人员的报修列表 说明这个电梯属于物业公司不能操作
                                                dialogOff();
                                                showToast("非本公司电梯！");
                                                break;
                                            }
                                            if (regionId.equals(regionId)) {
                                                //开始包含的方式
                                                getCrmSMData(equipmentListEntity);
                                                break;
                                            } else {
                                                dialogOff();
                                                showToast("非本小区设备！");
                                            }
                                        }


                                    }
                                    updateEquipmentListEntity = equipmentListEntity;

                                }
                            }

                        }
                        if (updateEquipmentListEntity == null) {
                            showToast(R.string.toast_no_ev_cache_data);
                        }

                    } else {
                        showToast(R.string.toast_no_ev_cache_data);
                    }
                } else {
                    showToast(R.string.toast_no_ev_cache_data);
                }
            } else {
                showToast(R.string.toast_no_ev_cache_data);
            }
        } else {
            showToast(R.string.toast_no_ev_cache_data);
        }
    }

    //使用扫码功能，型号保养的电梯  code
    public void getCrmSMData(RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity) {
        // Points the execution request at the matched equipment's id rather than the order's
        // equipId, then queues it. Any attachment list already on the request stays on it.
        int tokenId = equipmentListEntity.equipmentId;
        mHandleOrderEntity.targetId = tokenId;
        mHandleOrderEntity.targetType = 2;
        mHandleOrderEntity.isSys = 2;
        mHandleOrderEntity.isApp = 2;//app触发的
        mHandleOrderEntity.orderId = orderId;//工单id
        mHandleOrderEntity.orderSource = sourceSystem;//工单来源
        mHandleOrderEntity.phoneNumber = phoneNumber;
        getEvJobDetailDoing();//离线缓冲，存在系统中
    }


    //工单详情数据整理
    private void initJobDetailData(String content) {
        // Parses the server envelope. A non-zero code shows a failure toast, and a missing data
        // block or a null inspection item list ends processing, leaving the screen as it was.
        // Permissions are applied before the detail null check, so they update even when
        // orderDetail is missing.
        OrderDetailsEntity orderDetailsEntity = JSON.parseObject(content, OrderDetailsEntity.class);//维保详情实体
        if (orderDetailsEntity.code != 0) {
            showToast(R.string.http_failure);//返回不成功
            return;
        }
        OrderDetailsEntity.DataEntity data = orderDetailsEntity.data;
        if(data == null) {
            return;
        }
        List<OrderLiftInspectionItemVo> orderLiftInspectionItemVoList = data.orderLiftInspectionItemVoList;
        if(orderLiftInspectionItemVoList == null) {
            return;
        }
        // The cast needs the parsed list to be an ArrayList, because the field is later passed as
        // a Parcelable ArrayList extra.
        mOrderLiftInspectionItemVos=(ArrayList<OrderLiftInspectionItemVo>) orderLiftInspectionItemVoList;
        mInspectionItemsIsSubmit=data.inspectionItemsIsSubmit;
        handleButton(data.buttonPowerVo);
        mReportdetail = orderDetailsEntity.data.orderDetail;// 报事详情数据

        if (null == mReportdetail) {
            showToast("orderDetail  == null 了");
            return;
        }
        List<OrderLiftReviewVoListEntity> orderLiftReviewVoList = orderDetailsEntity.data.orderLiftReviewVoList;//整个详情
        OrderLiftFixVoEntity orderLiftFixVoEntity = orderDetailsEntity.data.orderLiftFixVo;
        // A missing fix block is replaced by an empty one, so the adapter always gets an object
        // that carries the detail's location and payment description.
        if (orderLiftFixVoEntity == null) {
            orderLiftFixVoEntity = new OrderLiftFixVoEntity();
        }
        orderLiftFixVoEntity.location = mReportdetail.location;
        orderLiftFixVoEntity.paymentPartDescription = mReportdetail.paymentPartDescription;
        // With no review records, the adapter, mJobList and isStuck from the previous load stay as
        // they were. Otherwise a new adapter matching the category replaces the old one, and
        // orderType and isStuck are taken from the detail before initReportDetailData runs.
        if (orderLiftReviewVoList == null || orderLiftReviewVoList.isEmpty()) {
        } else {
            mJobList.clear();
            mJobList.addAll(orderLiftReviewVoList);
            orderType = mReportdetail.orderCategory;//工单类型
            isStuck = mReportdetail.isStuck;
            if (5 == orderType) {
                mMaintainAdapter = new EvOrderDetailMaintainAdapter(mContext, mJobList, orderLiftFixVoEntity);//填进去adapte中
                mListView.setAdapter(mMaintainAdapter);
            } else if (4 == orderType) {
                mRepairAdapter = new EvOrderDetailRepairAdapter(mContext, mJobList, sourceSystem, orderLiftFixVoEntity);
                mListView.setAdapter(mRepairAdapter);
            }
            if (5 == orderType) {
                mMaintainAdapter.notifyDataSetChanged();
            } else if (4 == orderType) {
                mRepairAdapter.notifyDataSetChanged();
            }

        }

        initReportDetailData();

    }


    /**
     * 工单详情缓存数据
     *
     * @param content
     */
    private void initJobDetailDataCache(String content) {
        // Same steps as initJobDetailData, applied to a cached DataEntity. There is no response
        // code to check, and a null inspection list becomes an empty list instead of ending the
        // load.
        OrderDetailsEntity.DataEntity dataEntity = JSON.parseObject(content, OrderDetailsEntity.DataEntity.class);//维保详情实体
        mOrderLiftInspectionItemVos = dataEntity.orderLiftInspectionItemVoList == null ? new ArrayList<OrderLiftInspectionItemVo>() : (ArrayList<OrderLiftInspectionItemVo>) dataEntity.orderLiftInspectionItemVoList;
        mInspectionItemsIsSubmit=dataEntity.inspectionItemsIsSubmit;
        handleButton(dataEntity.buttonPowerVo);
        mReportdetail = dataEntity.orderDetail;// 报事详情数据

        if (null == mReportdetail) {
            showToast("orderDetail  == null 了");
            return;
        }
        List<OrderLiftReviewVoListEntity> orderLiftReviewVoList = dataEntity.orderLiftReviewVoList;//整个详情
        OrderLiftFixVoEntity orderLiftFixVoEntity = dataEntity.orderLiftFixVo;
        if (orderLiftFixVoEntity == null) {
            orderLiftFixVoEntity = new OrderLiftFixVoEntity();
        }
        orderLiftFixVoEntity.location = mReportdetail.location;
        orderLiftFixVoEntity.paymentPartDescription = mReportdetail.paymentPartDescription;
        if (orderLiftReviewVoList == null || orderLiftReviewVoList.isEmpty()) {

        } else {
            mJobList.clear();
            mJobList.addAll(orderLiftReviewVoList);
            orderType = mReportdetail.orderCategory;//工单类型
            isStuck = mReportdetail.isStuck;
            if (5 == orderType) {
                mMaintainAdapter = new EvOrderDetailMaintainAdapter(mContext, mJobList, orderLiftFixVoEntity);//填进去adapte中
                mListView.setAdapter(mMaintainAdapter);
            } else if (4 == orderType) {
                mRepairAdapter = new EvOrderDetailRepairAdapter(mContext, mJobList, sourceSystem, orderLiftFixVoEntity);
                mListView.setAdapter(mRepairAdapter);
            }
            if (5 == orderType) {
                mMaintainAdapter.notifyDataSetChanged();
            } else if (4 == orderType) {
                mRepairAdapter.notifyDataSetChanged();
            }

        }

        initReportDetailData();
    }

    // 初始化网络非电梯标签数据
    private void initNoneElvJobLablesData(String content) {
        // Groups the labels two per row for the dialog, each pair holding the odd-indexed label
        // first. For [a, b, c, d, e], index 1 gives [b, a], index 3 gives [d, c], and the odd
        // length adds [e] alone. An empty list produces no rows and ends with the failure toast
        // instead of an empty dialog.
        NoneLiftLabelListEntity noneLiftLabelListEntity = JSON.parseObject(content, NoneLiftLabelListEntity.class);
        if (noneLiftLabelListEntity == null || noneLiftLabelListEntity.code != 0) { //失败
            showToast(R.string.http_failure);
            return;
        }
        NoneLiftLabelListEntity.DataEntity dataEntity = noneLiftLabelListEntity.data;
        if (dataEntity == null) {
            showToast(R.string.http_failure);
            return;
        }
        List<NoneLiftLabelListEntity.DataEntity.ListEntity> labelfList = noneLiftLabelListEntity.data.list;
        List<List<NoneLiftLabelListEntity.DataEntity.ListEntity>> paixuList = new ArrayList<>();
        for (int index = 0; index < labelfList.size(); index++) { //两两分组
            if (index % 2 == 1) {
                List<NoneLiftLabelListEntity.DataEntity.ListEntity> secondParentlist = new ArrayList<>(); //二维对象
                secondParentlist.add(labelfList.get(index));
                secondParentlist.add(labelfList.get(index - 1));
                paixuList.add(secondParentlist);
            }
        }
        if (labelfList.size() % 2 != 0) {
            List<NoneLiftLabelListEntity.DataEntity.ListEntity> secondParentlist = new ArrayList<>(); //二维对象
            secondParentlist.add(labelfList.get(labelfList.size() - 1));
            paixuList.add(secondParentlist);
        }
        if (labelfList.isEmpty()) {
            showToast(R.string.http_failure);
            return;
        }
        showElvNoneElvJobDialog(paixuList);//显示非电梯dialog
    }

    //显示非电梯弹窗
    private void showElvNoneElvJobDialog(List<List<NoneLiftLabelListEntity.DataEntity.ListEntity>> labelfList) {
        // Choosing a label submits execution immediately, without a scan or a photo. isSys 1 marks
        // the request as non-elevator, and JOB_SETDO_OFFLINE_CALLBACK later uses it to grey out
        // the second button.
        new ElvNoneElvJobDialog(mContext, labelfList, new OnDialogCallbackListener() {
            @Override
            public void onLabelCallback(String backReason, NoneLiftLabelListEntity.DataEntity.ListEntity resultEntity) {
                mHandleOrderEntity.isSys = 1;
                mHandleOrderEntity.orderReviewMemo = backReason;
                mHandleOrderEntity.backLabel = resultEntity.labelId;
                getEvJobDetailDoing();
            }
        });
    }

    //显示工单完结弹窗
    public void showElvJobFinishDialog() {
        // Does nothing until a detail has loaded. needFee equal to 2 becomes the dialog's first
        // flag, and a repair order with isStuck 2 its second. The dialog's three values are passed
        // on to finishElvJob.
        if (mReportdetail == null) {
            return;
        }
        boolean isNeedTransmitJobRepar = false;
        Log.d("testStuck", "isStuck的只=========" + isStuck + "=======传输的只===" + (4 == orderType && isStuck == 2));
        if(4 == orderType && isStuck == 2) {
            isNeedTransmitJobRepar = true;
        }
        new ElvJobFinishDialog(mContext, (mReportdetail.needFee == 2 ? true : false), isNeedTransmitJobRepar, new OnDialogCallbackListener() {
            @Override
            public void onElvJobFinishCallback(String remark, int stuck, int needFree) {
                finishElvJob(remark, stuck, needFree);
            }
        });
    }

    //界面初始化
    private void initReportDetailData() {
        // Copies the loaded detail into the fields the rest of the screen reads, overwriting
        // orderId, orderType and sourceSystem from the intent with server values. This must run
        // before initReportDetailView and initBtns, which read these fields.
        phoneNumber = mReportdetail.phoneNumber;
        orderId = mReportdetail.orderId;
        orderCode = mReportdetail.orderCode;
        mOfflineJobBean.setJobcode(orderCode);// 工单code

        mReportId = mReportdetail.createUserId;// 报事人的ID
        orderStatus = mReportdetail.orderStatus;//工单状态
        orderType = mReportdetail.orderCategory;// 工单类型 4.维修 5.保养
        orderCategoryName = mReportdetail.orderCategoryName; //工单类型名字
        sourceSystem = mReportdetail.orderSource;// 工单来源
        // Only for repair orders, and only when an adapter exists; an adapter is created only when
        // a load had review records.
        if (orderType == 4) {   //维修工单
            if (mRepairAdapter != null) {
                mRepairAdapter.setDisplayMode(sourceSystem);
            }
        }
        failureSystem = mReportdetail.failureSystem; // 故障系统id
        failureSystemName = mReportdetail.failureSystemName;//故障系统名称
        orderTypeId = mReportdetail.orderTypeId;//工单类型ID
        regionId = mReportdetail.regionId; //小区ID
        supplierId = mReportdetail.supplierId;// 工单供应商ID
        equipId = mReportdetail.equipmentId;// 电梯的equipmentId
        equipCode = mReportdetail.equipmentCode;// 电梯编码
        equipType = mReportdetail.liftType;// 电梯设备类型
        shipcode = mReportdetail.productCode;// 生产编号
        positiondesp = mReportdetail.location;//电梯位置
        supplierIdList = UserSession.getSupplierIdList();// 当前登陆人，绑定的供应商 ID

        initReportDetailView();
        initBtns();
    }

    //初始化按钮
    private void initBtns() {
        // Rebuilds the bottom bar from orderType and orderStatus. All three buttons start hidden
        // and disabled so nothing from an earlier status lingers. Each status then shows its
        // buttons, labels them and enables each one only when its permission flag is set, except
        // reply, which is always enabled. Statuses other than 1, 2, 3 and 6, or an order that is
        // neither category 4 nor 5, leave the bar visible with no buttons.
        mLinearBtn.setVisibility(View.VISIBLE);
        mTextOne.setEnabled(false);   //一个按钮都不能用
        mTextTwo.setEnabled(false);   //一个按钮都不能用
        mTextStreen.setEnabled(false);   //一个按钮都不能用
        mTextOne.setVisibility(View.GONE);
        mTextTwo.setVisibility(View.GONE);
        mTextStreen.setVisibility(View.GONE);
        if (5 == orderType) {
            if (orderStatus == 1) {//待接单
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextStreen.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                mTextTwo.setText("分派");
                mTextStreen.setText("抢单");
                if(mIsCanFenpai){
                    mTextTwo.setEnabled(true);
                }
                if(mIsCanQiangdan){
                    mTextStreen.setEnabled(true);
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 2) {//待处理
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                mTextTwo.setText("执行");
                if(mIsCanZhixing){
                    mTextTwo.setEnabled(true);
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 3) {//已送达
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                // 有维保项且没有提交过，按钮为"执行"，否则为"完成"
                if(mOrderLiftInspectionItemVos.size()>0 && mInspectionItemsIsSubmit==false){
                    mTextTwo.setText("执行");
                    mTextTwo.setEnabled(true);
                }else{
                    mTextTwo.setText("完成");
                    if(mIsCanOver){
                        mTextTwo.setEnabled(true);
                    }
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 6) {//待结单
                mTextStreen.setVisibility(View.VISIBLE);
                mTextStreen.setText("完结");
                if(mIsCanOverToo){
                    mTextStreen.setEnabled(true);
                }
            }
        }


        // Repair orders add a third button, 转发, at statuses 2 and 3, gated by mIsCanTranslate.
        if (4 == orderType) {
            if (orderStatus == 1) {//待接单
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextStreen.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                mTextTwo.setText("分派");
                mTextStreen.setText("抢单");
                if(mIsCanFenpai){
                    mTextTwo.setEnabled(true);
                }
                if(mIsCanQiangdan){
                    mTextStreen.setEnabled(true);
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 2) {//待处理
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextStreen.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                mTextTwo.setText("执行");
                mTextStreen.setText("转发");
                if(mIsCanZhixing){
                    mTextTwo.setEnabled(true);
                }
                if(mIsCanTranslate){
                    mTextStreen.setEnabled(true);
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 3) {//已送达
                mTextOne.setVisibility(View.VISIBLE);
                mTextTwo.setVisibility(View.VISIBLE);
                mTextStreen.setVisibility(View.VISIBLE);
                mTextOne.setText("回复");
                mTextTwo.setText("完成");
                mTextStreen.setText("转发");
                if(mIsCanOver){
                    mTextTwo.setEnabled(true);
                }
                if(mIsCanTranslate){
                    mTextStreen.setEnabled(true);
                }
                mTextOne.setEnabled(true);
            } else if (orderStatus == 6) {//待结单
                mTextStreen.setVisibility(View.VISIBLE);
                mTextStreen.setText("完结");
                if(mIsCanOverToo){
                    mTextStreen.setEnabled(true);
                }
            }

        }


    }

    //处理详情视图数据
    @SuppressLint("SetTextI18n")
    private void initReportDetailView() {
        // Fills the maintenance or the repair header according to orderType; any other category
        // leaves both layouts as they were. The actual start time is shown for statuses 3, 4, 6
        // and 7 using handleTime, and the actual finish time for statuses 4, 6 and 7 using
        // finishTime, all formatted as yyyy-MM-dd HH:mm:ss.
        if (5 == orderType) {
            mLayoutMaintainJob.setVisibility(View.VISIBLE);
            mLayoutRepairJob.setVisibility(View.GONE);

            if(mReportdetail.orderStatus == 3|| mReportdetail.orderStatus == 4|| mReportdetail.orderStatus == 6|| mReportdetail.orderStatus == 7) { // 已送达，已完成，已回单，已结单
                String lastActBeginDate = String.valueOf(mReportdetail.createTime);
                if(!TextUtils.isEmpty(lastActBeginDate)) {
                    mTextMaintainJobStartTime.setVisibility(View.VISIBLE);
                    String tempActBeginDate = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.handleTime));
                    mTextMaintainJobStartTime.setText("实际开始时间：" + tempActBeginDate);
                } else {
                    mTextMaintainJobStartTime.setVisibility(View.GONE);
                }
            }
            if(mReportdetail.orderStatus == 4|| mReportdetail.orderStatus == 6|| mReportdetail.orderStatus == 7) { // 已完成，已回单，已结单
                String lastActEndDate = String.valueOf(mReportdetail.finishTime);
                if(!TextUtils.isEmpty(lastActEndDate)) {
                    mTextMaintainJobEndTime.setVisibility(View.VISIBLE);
                    String tempActEndDate = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.finishTime));
                    mTextMaintainJobEndTime.setText("实际完成时间：" + tempActEndDate);
                } else {
                    mTextMaintainJobEndTime.setVisibility(View.GONE);
                }
            }

            mTextMaintainJobCode.setText("工单编号：" + mReportdetail.orderCode);
            String tempbegintime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.createTime));
            mTextMaintainJobTime.setText(tempbegintime);
            mTextMaintainJobType.setText("工单类型：保养工单");
            mTextMaintainJobPosition.setText("电梯位置：" + mReportdetail.location);
            mTextMaintainJobEquipCode.setText("电梯编码：" + mReportdetail.equipmentCode);
            mTextMaintainJobShipCode.setText("生产编号：" + mReportdetail.productCode);
            mTextMaintainJobBrandName.setText("品牌名称：" + mReportdetail.brandName);

            // The brand row is hidden when the name is empty or is the literal text null.
            if (TextUtils.isEmpty(mReportdetail.brandName) || "null".equals(mReportdetail.brandName)) {
                mTextMaintainJobBrandName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(String.valueOf(mReportdetail.equipmentId))) {
                mBtnMaintainJobEquipDetail.setVisibility(View.VISIBLE);
            } else {
                mBtnMaintainJobEquipDetail.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(String.valueOf(mReportdetail.createTime))) {
                mTextMaintainJobPlanStartTime.setVisibility(View.VISIBLE);
                String tempbegintime1 = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.planBeginTime));
                mTextMaintainJobPlanStartTime.setText("计划开始时间：" + tempbegintime1);
            } else {
                mTextMaintainJobPlanStartTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(String.valueOf(mReportdetail.finishTime))) {
                mTextMaintainJobPlanEndTime.setVisibility(View.VISIBLE);
                String tempendtime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.planEndTime));
                mTextMaintainJobPlanEndTime.setText("计划结束时间：" + tempendtime);
            } else {
                mTextMaintainJobPlanEndTime.setVisibility(View.GONE);
            }


        } else if (4 == orderType) {
            mLayoutMaintainJob.setVisibility(View.GONE);
            mLayoutRepairJob.setVisibility(View.VISIBLE);

            if(mReportdetail.orderStatus == 3|| mReportdetail.orderStatus == 4|| mReportdetail.orderStatus == 6|| mReportdetail.orderStatus == 7) { // 已送达，已完成，已回单，已结单
                String lastActBeginDate = String.valueOf(mReportdetail.createTime);
                if(!TextUtils.isEmpty(lastActBeginDate)) {
                    mTextRepairJobDoTime.setVisibility(View.VISIBLE);
                    String tempActBeginDate = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.handleTime));
                    mTextRepairJobDoTime.setText("到达时间：" + tempActBeginDate);
                } else {
                    mTextRepairJobDoTime.setVisibility(View.GONE);
                }
            }
            if(mReportdetail.orderStatus == 4|| mReportdetail.orderStatus == 6|| mReportdetail.orderStatus == 7) { // 已完成，已回单，已结单
                String lastActEndDate = String.valueOf(mReportdetail.finishTime);
                if(!TextUtils.isEmpty(lastActEndDate)) {
                    mTextRepairJobOverTime.setVisibility(View.VISIBLE);
                    String tempActEndDate = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.finishTime));
                    mTextRepairJobOverTime.setText("完成时间：" + tempActEndDate);
                } else {
                    mTextRepairJobOverTime.setVisibility(View.GONE);
                }
            }
            // 有的维修工单没有电梯数据，此时隐藏电梯相关的展现
            if (mReportdetail.equipmentId != 0) {
                mTextRepairJobPosition.setVisibility(View.VISIBLE);
                mTextRepairJobEquipCode.setVisibility(View.VISIBLE);
                mBtnRepairJobEquipDetail.setVisibility(View.VISIBLE);
                mTextRepairJobShipCode.setVisibility(View.VISIBLE);
                mTextRepairJobBrandName.setVisibility(View.VISIBLE);

                mTextRepairJobPosition.setText("电梯位置：" + mReportdetail.location);
                mTextRepairJobEquipCode.setText("电梯编码：" + mReportdetail.equipmentCode);
                mTextRepairJobShipCode.setText("生产编号：" + mReportdetail.productCode);
                mTextRepairJobBrandName.setText("品牌名称：" + mReportdetail.brandName);

                if (TextUtils.isEmpty(mReportdetail.brandName) || "null".equals(mReportdetail.brandName)) {
                    mTextRepairJobBrandName.setVisibility(View.GONE);
                }
            } else {
                mTextRepairJobPosition.setVisibility(View.GONE);
                mTextRepairJobEquipCode.setVisibility(View.GONE);
                mBtnRepairJobEquipDetail.setVisibility(View.GONE);
                mTextRepairJobShipCode.setVisibility(View.GONE);
                mTextRepairJobBrandName.setVisibility(View.GONE);
            }

            mTextRepairJobCode.setText("工单编号：" + mReportdetail.orderCode);
            String tempCreateTime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mReportdetail.createTime));
            // The same formatted createTime fills both the header time and the report time below.
            mTextRepairJobTime.setText((tempCreateTime + ""));
            mTextRepairJobType.setText("工单类型：维修工单");
            mTextRepairJobFaultPhenomena.setText("故障现象：" + mReportdetail.failureSystemName+ " " + mReportdetail.orderTypeName);
            mTextRepairJobFrom.setText("工单来源：" + mReportdetail.orderSourceName);
            mTextRepairJobReportTime.setText("报事时间：" + tempCreateTime);
            mTextRepairJobReportPName.setText("报 事 人：" + mReportdetail.createUserName);
            mTextRepairJobReportPPhone.setText("报事人电话：" + mReportdetail.phoneNumber);
            // The call icon appears only when there is a phone number; INVISIBLE keeps its space
            // in the row.
            if (!TextUtils.isEmpty(mReportdetail.phoneNumber)) {
                mBtnRepairJobPhone.setVisibility(View.VISIBLE);
            } else {
                mBtnRepairJobPhone.setVisibility(View.INVISIBLE);
            }
            mTextRepairJobContent.setText(mReportdetail.orderContent);
        }


    }

    /**
     * Dispatches the bottom bar using the same orderType and orderStatus that initBtns used to
     * label it. The first and third buttons have double-click guards. The second has none of its
     * own, though the non-elevator option inside its action sheet is guarded.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finish();

        } else if (id == R.id.activity_job_detail_one) {
            if (!ButtonUtils.isFastDoubleClick(R.id.activity_job_detail_one)) {
                if (orderType == 5) {
                    if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {  //待接单，待执行，待完结  保养回复
                        replyJob();

                    }
                } else if (orderType == 4) {
                    if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {  //待接单，待执行，待完结   维修回复
                        replyJob();

                    }

                }

            }

        } else if (id == R.id.activity_job_detail_two) {
            if (orderType == 5) {
                if (orderStatus == 1) { //待接单  分派
                    if (orderId != 0) {
                        EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                        evJobIntentBean.selectWorkerType = 1; // 选择人的值
                        Intent intent = EvSelectWorkerActivity.getIntent(mContext, evJobIntentBean);
                        if (intent != null) {
                            startActivity(intent);

                            // Marks that this screen started worker selection, so a later
                            // EV_SELECT_WORKER reloads the detail.
                            selectPersomTab = 1;
                        }
                    }
                } else if (orderStatus == 2) { //待处理   执行
                    getEvJobDo();
                } else if (orderStatus == 3) { //已送达  完成
                    //已送达时，界面上有"执行" "完成"两种，执行进入维保项界面，完成进入回单方式

                    if("执行".equals(mTextTwo.getText().toString())) { // 有维保,没提交
                        EvCheckItemToReportBean evCheckItemToReportBean = new EvCheckItemToReportBean();
                        evCheckItemToReportBean.setRegionId(mReportdetail.regionId);
                        evCheckItemToReportBean.setEquipmentId(mReportdetail.equipmentId);
                        evCheckItemToReportBean.setEquipmentName(mReportdetail.equipmentName);
                        Intent intent = new Intent(this, EvCheckItemActivity.class);
                        ArrayList<OrderLiftInspectionItemVo> tempCheckItems=mOrderLiftInspectionItemVos;
                        intent.putParcelableArrayListExtra("checkItem",tempCheckItems);
                        intent.putExtra("reportBean", evCheckItemToReportBean);
                        EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                        evJobIntentBean.planBeginTime = mReportdetail.planBeginTime;
                        evJobIntentBean.planEndTime = mReportdetail.planEndTime;
                        evJobIntentBean.standardTime = mReportdetail.standardTime;
                        evJobIntentBean.handleTime = mReportdetail.handleTime;
                        intent.putExtra("evJobIntentBean", evJobIntentBean);
                        intent.putExtra("orderId", mReportdetail.orderId);
                        intent.putExtra("orderCode", mReportdetail.orderCode);
                        startActivity(intent);
                    } else { // 完成
                        EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                        evJobIntentBean.planBeginTime = mReportdetail.planBeginTime;
                        evJobIntentBean.planEndTime = mReportdetail.planEndTime;
                        evJobIntentBean.standardTime = mReportdetail.standardTime;
                        evJobIntentBean.handleTime = mReportdetail.handleTime;
                        Intent intent = EvJoboverMaintainActivity.getIntent(mContext, evJobIntentBean);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
            } else if (orderType == 4) {
                if (orderStatus == 1) { //待接单 分派
                    if (orderId != 0) {
                        EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                        evJobIntentBean.selectWorkerType = 1; // 选择人的值
                        Intent intent = EvSelectWorkerActivity.getIntent(mContext, evJobIntentBean);
                        if (intent != null) {
                            startActivity(intent);

                            selectPersomTab = 1;
                        }
                    }
                } else if (orderStatus == 2) { // 待处理  执行
                    getEvJobDo();
                } else if (orderStatus == 3) { //已送达 完成
                    // Repair completion goes through the fault parts screen rather than through a
                    // direct request.
                    Intent intent = EvAddFaultPartsActivity.getIntent(mContext, getEvJobIntentBean());
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }

        } else if (id == R.id.activity_job_detail_stree) { // 完结按钮  / 抢单  / 转发
            if (ButtonUtils.isFastDoubleClick(R.id.activity_job_detail_stree)) {
                return;
            }
            if (orderType == 5) {  // 保养的时候
                if (orderStatus == 6) { //完结
                    showElvJobFinishDialog();
                } else if (orderStatus == 1) { // 待接单  抢单
                    getEvJobDetailSetDoing();
                }
            } else if (orderType == 4) {
                if (orderStatus == 1) { // 待接单  抢单
                    getEvJobDetailSetDoing();
                } else if (orderStatus == 2 || orderStatus == 3) {//待执行，待完成 转发
                    Intent intent = EvJobTransmitActivity.getIntent(mContext, getEvJobIntentBean());
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else if (orderStatus == 6) {//完结
                    showElvJobFinishDialog();

                }

            }

        } else if (id == R.id.equipDetail_ev_maintainjobDetail) { //电梯详情记录
            Intent intent = EvFaultRecordActivity.getIntent(mContext, getEvJobIntentBean());
            if (intent != null) {
                startActivity(intent);
            }

        } else if (id == R.id.equipDetail_ev_repairjobDetail) { //电梯详情记录
            Intent intent = EvFaultRecordActivity.getIntent(mContext, getEvJobIntentBean());
            if (intent != null) {
                startActivity(intent);
            }

        } else if (id == R.id.phoneIcon_ev_repairjobDetail) { //点击报事人电话
            CallPhoneUtils.showCallPhoneDialog(mContext, mReportdetail.phoneNumber);

        }

    }

    /**
     * Snapshot of the current order fields for the follow-up screens, with orderReviewId carrying
     * orderStatus. A new bean is built on each call, so callers can add plan and handle times
     * without affecting one another.
     */
    private EvJobIntentBean getEvJobIntentBean() {
        EvJobIntentBean evJobIntentBean = new EvJobIntentBean();
        evJobIntentBean.orderId = orderId;
        evJobIntentBean.orderCode = orderCode;
        evJobIntentBean.orderReviewId = orderStatus;
        evJobIntentBean.orderTypeName = orderCategoryName;
        evJobIntentBean.regionId = regionId;

        evJobIntentBean.failureSystemName = failureSystemName;

        evJobIntentBean.equipmentId = equipId;
        evJobIntentBean.phoneNumber = phoneNumber;
        evJobIntentBean.equipmentCode = equipCode;
        evJobIntentBean.supplierId = supplierId;
        evJobIntentBean.orderTypeId = orderTypeId;
        return evJobIntentBean;

    }

    /**
     * Stays 0 until worker selection is opened from here and is never reset afterwards, so every
     * later EV_SELECT_WORKER also reloads the detail.
     */
    private int selectPersomTab;

    /**
     * getLocationGps only clears mLocationAddress, so photo attachments carry an empty location.
     */
    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextOne.setOnClickListener(this);
        mTextTwo.setOnClickListener(this);
        mTextStreen.setOnClickListener(this);
        mBtnMaintainJobEquipDetail.setOnClickListener(this);
        mBtnRepairJobEquipDetail.setOnClickListener(this);
        mBtnRepairJobPhone.setOnClickListener(this);
        getLocationGps();//获取位置信息
    }


    /**
     * Baidu Mobile Statistics page tracking, paired with the call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * The refresh event is posted before super.onDestroy, and only when some action set
     * mCanRefreshJobList.
     */
    @Override
    protected void onDestroy() {
        if (mCanRefreshJobList) {
            EventAction eventAction = new EventAction(EventType.EV_CREATE_JOB);
            EventBusManager.getInstance().post(eventAction);
        }
        super.onDestroy();
    }

    /**
     * Routes results from other screens and from background submissions back into this screen.
     * Several cases reload with getData and set mCanRefreshJobList so the list refreshes on exit.
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {//事件
            case EV_SELECT_WORKER:// 选择工人
                if (selectPersomTab == 1) { //刷新界面
                    getData();
                    mCanRefreshJobList = true;
                }
                break;
            // The cast is guarded so an unexpected payload is dropped. Images are applied only
            // while the reply dialog is showing.
            case SEND_IMG_BEANS: {
                List imgsrcs;
                try {
                    imgsrcs = (List) eventAction.data1;
                } catch (Exception e) {
                    e.printStackTrace();
                    imgsrcs = null;
                }
                if (imgsrcs != null && mReplyDialog != null && mReplyDialog.isShowing()) {
                    mReplyDialog.setAttachList(imgsrcs);
                }
                break;
            }

            case QRCODE_CALLBACK: // 扫码回调的时候，检测当前的电梯设备是否是正确的，如果是就执行 do
                // Only a scan this screen started is handled. The flag is cleared before the
                // check, so a second callback is ignored.
                if (!mSaomiaoRefresh) { //从扫描回来
                    return;
                }
                mSaomiaoRefresh = false;
                // Orders not from source 1 compare the scan with equipCode and execute on an exact
                // match. Source 1 goes through the offline CRM cache in loadCacheData.
                if (1 != sourceSystem) {
                    String scancode = (String) eventAction.getData1();
                    if (equipCode.equals(scancode)) {
                        getEvJobDetailDoing();
                        return;
                    }
                    showToast("设备不符！");
                } else {
                    CrmequipCode = (String) eventAction.getData1();
                    // An empty or missing scan result stops here with a toast.
                    if (CrmequipCode == null || "".equals(CrmequipCode)) {
                        showToast("扫码的结果为空");
                        return;
                    }
                    loadCacheData(regionId);
                }
                break;
            case EV_SELECT_ELEVATOR: // CRM选择设备界面
                if (!mCrmselectEle) {
                    return;
                }
                mCrmselectEle = false;
                // The picked equipment replaces equipId and becomes the execution target.
                RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity regionBuildEntity = (RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity) eventAction.getData1();
                equipId = regionBuildEntity.equipmentId;// 更改后的电梯Id
                mHandleOrderEntity.targetId = equipId;
                mHandleOrderEntity.targetType = 2;
                mHandleOrderEntity.isSys = 2;
                mHandleOrderEntity.isApp = 2;//是不是app触发的 1.不是  2.是
                mHandleOrderEntity.orderId = orderId; //工单id
                mHandleOrderEntity.orderSource = sourceSystem;//工单来源

                mHandleOrderEntity.phoneNumber = phoneNumber;

                // With the execute permission the request is queued at once. Otherwise the order's
                // supplierId must be in the user's supplier list and the equipment's maintenance
                // company must be in it too. For example, supplierId S1 with list [S1, S2] and
                // company S2 executes, while company S3 ends with the mismatch toast.
                if(mIsCanZhixing && mHandleOrderEntity!=null){
                    getEvJobDetailDoing();
                    return;
                }else {
                    for (int index = 0; index < supplierIdList.size(); index++) {
                        if (supplierId.equals(supplierIdList.get(index))) {// 报修工程师负责的运营公司
                            String equipCompany = regionBuildEntity.maintenanceCompany;// 电梯的维护公司的Id
                            if (equipCompany == null || "".equals(equipCompany)) {
                                showToast("设备供应商为空");
                                return;
                            }
                            if (supplierIdList.size() > 0) {
                                for (int index2 = 0; index2 < supplierIdList.size(); index2++) {
                                    if (equipCompany.equals(supplierIdList.get(index2)) && mHandleOrderEntity != null) {
                                        getEvJobDetailDoing();
                                        return;
                                    }
                                }

                            }
                        }
                    }
                    showToast("供应商不匹配");
                }
                break;
            case EV_TRANSMIT:
                getData();
                mCanRefreshJobList = true;
                break;
            case OVER_JOB:
                getData();
                mCanRefreshJobList = true;
                break;


            // Closes the screen; the flag is set first so onDestroy posts the list refresh.
            case JOB_OVER_OFFLINE_CALLBACK:
                mCanRefreshJobList = true;
                finish();
                break;

            // Clears whichever reply list the offline bean now holds, so sent replies are not
            // merged into the next reply.
            case JOB_REPLY_CALLBACK:
                mOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity().clear();//提交完成后请求数据
                getData();
                break;

            // A queued execution moves the screen to status 3 locally without a reload, and
            // initBtns then shows 执行 or 完成 according to the inspection items. A maintenance order
            // with unsubmitted items goes straight to the check item screen.
            case JOB_SETDO_OFFLINE_CALLBACK:
                dialogOff();
                //执行完，可执行按钮"执行"，应改为"完成"
                orderStatus=3;
                // Forced true so 完成 is enabled even before the server's permissions are reloaded.
                mIsCanOver = true;
                //没有维保的items时显示为"完成"，有维保的items时按钮恢复到有"执行"的情况，避免误操作
                initBtns();
                if(mHandleOrderEntity.isSys == 1) { // 非电梯工单执行后按钮灰色
                    mTextTwo.setEnabled(false);
                }
                if(5 == orderType && mOrderLiftInspectionItemVos != null && mOrderLiftInspectionItemVos.size() > 0) {
                    if (mInspectionItemsIsSubmit == false) {
                        EvCheckItemToReportBean evCheckItemToReportBean = new EvCheckItemToReportBean();
                        evCheckItemToReportBean.setRegionId(mReportdetail.regionId);
                        evCheckItemToReportBean.setEquipmentId(mReportdetail.equipmentId);
                        evCheckItemToReportBean.setEquipmentName(mReportdetail.equipmentName);
                        Intent intent = new Intent(this, EvCheckItemActivity.class);

                        ArrayList<OrderLiftInspectionItemVo> tempCheckItems=mOrderLiftInspectionItemVos;
                        intent.putParcelableArrayListExtra("checkItem",tempCheckItems);
                        intent.putExtra("reportBean", evCheckItemToReportBean);

                        EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                        evJobIntentBean.planBeginTime = mReportdetail.planBeginTime;
                        evJobIntentBean.planEndTime = mReportdetail.planEndTime;
                        evJobIntentBean.standardTime = mReportdetail.standardTime;
                        evJobIntentBean.handleTime = mReportdetail.handleTime;
                        intent.putExtra("evJobIntentBean", evJobIntentBean);
                        intent.putExtra("orderId", mReportdetail.orderId);
                        intent.putExtra("orderCode", mReportdetail.orderCode);
                        startActivity(intent);

                    }
                }
                break;
            // A completed execution clears the request and the replies, so the next submission
            // from this bean starts without them, then reloads the detail. A maintenance order
            // with any inspection items opens the check item screen, without looking at
            // mInspectionItemsIsSubmit.
            case JOB_SETDO_CALLBACK:
                //把数据存进来之后，直接就把bean的中的数据干掉
                mOfflineJobBean.getEvOfflineJobBean().setEvJobSetDoRequestBean(null);
                mOfflineJobBean.getEvOfflineJobBean().getOrderReplyEntity().clear();//提交完成后请求数据

                getData();
                mCanRefreshJobList = true;

                if(5 == orderType && mOrderLiftInspectionItemVos != null && mOrderLiftInspectionItemVos.size() > 0) {
                    EvCheckItemToReportBean evCheckItemToReportBean = new EvCheckItemToReportBean();
                    evCheckItemToReportBean.setRegionId(mReportdetail.regionId);
                    evCheckItemToReportBean.setEquipmentId(mReportdetail.equipmentId);
                    evCheckItemToReportBean.setEquipmentName(mReportdetail.equipmentName);
                    Intent intent = new Intent(this, EvCheckItemActivity.class);

                    ArrayList<OrderLiftInspectionItemVo> tempCheckItems=mOrderLiftInspectionItemVos;
                    intent.putParcelableArrayListExtra("checkItem",tempCheckItems);
                    EvJobIntentBean evJobIntentBean = getEvJobIntentBean();
                    evJobIntentBean.planBeginTime = mReportdetail.planBeginTime;
                    evJobIntentBean.planEndTime = mReportdetail.planEndTime;
                    evJobIntentBean.standardTime = mReportdetail.standardTime;
                    evJobIntentBean.handleTime = mReportdetail.handleTime;
                    intent.putExtra("reportBean", evCheckItemToReportBean);
                    intent.putExtra("evJobIntentBean", evJobIntentBean);
                    intent.putExtra("orderId", mReportdetail.orderId);
                    intent.putExtra("orderCode", mReportdetail.orderCode);
                    startActivity(intent);

                }
                break;

            case EV_MAINTAIN_OVER_FINISH:
                getData();
                mCanRefreshJobList = true;
                break;
        }

    }


    /**
     * Created by each replyJob call; SEND_IMG_BEANS feeds attachments to it while it is showing.
     */
    private EvReplyDialog mReplyDialog;

    //按钮是否可用
    private void handleButton(ButtonPowerVoEntity buttonPowerVo) {
            // Copies the six action permissions from the server block. A null block keeps the
            // previous flags, which start false.
            if(buttonPowerVo != null){
                //分派
                mIsCanFenpai=buttonPowerVo.assign;
                //抢单
                mIsCanQiangdan=buttonPowerVo.grab;
                //执行
                mIsCanZhixing=buttonPowerVo.handle;
                //完成
                mIsCanOver=buttonPowerVo.finish;
                //完结
                mIsCanOverToo=buttonPowerVo.over;
                //转发
                mIsCanTranslate=buttonPowerVo.forward;
            }
    }
}
