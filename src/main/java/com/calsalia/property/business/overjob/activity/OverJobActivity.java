/*
 * Runs the screen where a worker completes a work order. It collects a closing reason with its tag
 * labels, photos, a description, an optional signature, people to notify, assisting workers with
 * work hours, materials and charge data, then wraps a CrmJobOverRequestBean in an OfflineJobBean
 * and hands it to CrmJobOverRequest. Most inputs arrive asynchronously: child screens post
 * EventAction events that onEventBusListener copies into fields, while getData and
 * getOrderformDetail load reasons, custom fields and the online order amount from the server.
 * Shared flags such as mIfCharge, mIfFirstCharge, mIsMustSign, mScrap, mRoomIsPublic and actTag
 * decide whether a signature is enforced and which dialogs submitJob raises before it submits,
 * offers a forward, or sends the user off to set or collect charges.
 */
package com.calsalia.property.business.overjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.reason.adapter.ReasonTagAdapter;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.overjob.bean.AssistingPeopleBean;
import com.calsalia.property.business.overjob.bean.CrmJobOverRequestBean;
import com.calsalia.property.business.overjob.bean.OverJobTransformBean;
import com.calsalia.property.business.overjob.webrequest.CrmJobOverRequest;
import com.calsalia.property.business.overjob.webrequest.OverJobSubmitRequest;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPeopleBean;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPepleParam;
import com.calsalia.property.business.sign.activity.SignActivity;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.property.crm.bean.CrmOrderformDetailBean;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.calsalia.property.crm.widget.SwitchView;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.module.reason.request.ReasonRequest;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.framwork.utils.JsonUtils;
import com.calsalia.property.framwork.utils.PathUtils;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.taldabex.commonbiz.activity.CrmSelectMaterialActivity;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableScrollView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.ApiCustomBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.NetworkUtil;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the QdBaseActivity hooks onQdCreate, initView, setListener and getData, and handles
 * every click itself through onClick by view id. The fields below are per-screen state written
 * from UI callbacks, event callbacks and HTTP callbacks, with no locking.
 */
public class OverJobActivity
  extends QdBaseActivity implements View.OnClickListener {
  /**
   * Intent extra key under which the caller passes the CrmJobIntentBean; onQdCreate reads the same
   * literal key.
   */
  public static final String INTENT_DATA = "overjobdata";
  /**
   * Request code for a picture screen whose result carries a "photos" string list that
   * onActivityResult appends to mLocImgList.
   */
  public static final int REQUEST_CODE_PICTURE = 1;
  /**
   * Full reason tree from the cache or the server; initLableListData filters it into mLableList
   * according to the current detail reason.
   */
  private List<GetReasonInfo.DataEntity.ReasonListEntity> reasonList;
  /**
   * People chosen on the remind screen; submitJob turns their IDs into either user IDs or role
   * IDs.
   */
  private List<CrmRemindPeopleBean.DataEntity.PersonsEntity> mRemindPepleList;
  private TextView mTextFinishType;
  private LinearLayout mLayoutFinishType;
  /**
   * Stays 0 unless mProcMode is 7: initView then sets 1, and the finish-type event sets 1 for a
   * normal close or 2 for any other choice.
   */
  private int closeType;
  /**
   * Work hours from the edit field; the +/- buttons and the text watcher keep it in range, and
   * submitJob parses and checks it again before sending.
   */
  private int workHours = 0;

  private EditText mEditDescribe;
  private MyGridView mGridPhotos;
  private TextView mTextDescribeNum;
  private TextView mTextRemindPeple;
  private TextView mTextReason;
  private TagFlowLayout mLayoutLables;
  private LinearLayout mLayoutSign;
  private TextView mTextIsSigned;
  private LinearLayout mLayoutApiCustomView;
  /**
   * Tags shown in mLayoutLables; a tap flips an entry's selected flag, and submitJob needs at
   * least one selected entry.
   */
  private List<GetReasonInfo.DataEntity.ReasonListEntity> mLableList;
  private ReasonTagAdapter mLableAdapter;
  private Button mBtnConfirm;
  /**
   * Expected total, built in getOrderformDetail by summing expectAmount over the order items, or
   * taken from the intent bean.
   */
  private String mCountall;
  /**
   * Total returned by the signature screen; updateSignedView uses its emptiness to decide whether
   * an earlier signature must be discarded.
   */
  private String mCountallFromSign;
  /**
   * Paid order amount as text, set from mPayAmount in getOrderformDetail or taken from the intent
   * bean.
   */
  private String mRealCountall;
  private String mBeCommunityId;
  /**
   * Signature URLs and the local signature file path from the signature screen; a non-empty
   * mSignPath is what counts as signed.
   */
  private String mSignUrls;
  private String mSignPath;
  private String mJobId;
  private String mJobCode;
  private String mReason1Id;
  private String mReason1Name;
  private String mReason2Id;
  private String mReason2Name;
  /**
   * When 1, submitJob refuses to submit without at least one photo; set from the intent bean and
   * from the last reason chosen in GET_SEASON.
   */
  private int isFinishPicture;
  /**
   * Photo source rule used by whetherAddPhotos: "0" opens the camera only, "1" offers gallery or
   * camera.
   */
  private String finishPhoto;
  private List<GetReasonInfo.DataEntity.ReasonListEntity> mReasons;
  /**
   * Photos in grid order; grid positions index straight into this list, and it is handed to the
   * photo adapter.
   */
  private ArrayList<AccessBean> mLocImgList;
  private CrmJobOverRequestBean mCrmOverJobRequest;
  /**
   * 1 while the switch is opened; a scrapped job skips the signature rule and the charge dialogs,
   * and its charge data is cleared on submit.
   */
  private int mScrap;
  private int mChargeType;
  /**
   * Current charge flag, changed by the reason picker; mIfFirstCharge holds the flag as loaded
   * from the intent bean, so comparing the two shows a change from paid to free or from free to
   * paid.
   */
  private int mIfCharge;
  private int mIfFirstCharge;
  /**
   * 1 exempts the job from the signature rule and from the charge dialogs in submitJob.
   */
  private int mRoomIsPublic;
  private PhotoAdapterNew mPhotoAdapter;
  private SwitchView mSwitchView;
  private TextView mTextYes;
  private TextView mTextNo;
  private LinearLayout mLlCrmAddMaterial;
  private int mOrderForm;
  private int mProcMode;
  private TextView mTextAssistingPeople;
  private TextView mTextAssistingPeopleNum;
  /**
   * Replaced, not merged, on each assisting-worker callback; submitJob turns it into
   * AssistingPeopleBean entries with each worker's ratio.
   */
  private List<CrmGetWorkerBean.DataEntity.ListEntity> mAssistantWorkerList = new ArrayList<CrmGetWorkerBean.DataEntity.ListEntity>();
  private String mOrganId = "";
  private String mUserId = "";
  private CrmJobIntentBean mCrmJobIntentBean;
  public static final int REQ_CODE_SELECT_IMAGE = 100;
  private TextView mTvAddMaterialTip;
  /**
   * Materials picked on the material screen; null until the first JOB_OVER_ADD_MATERIAL event,
   * which also switches the row's click to edit mode.
   */
  private ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList;
  private CrmOrderformDetailBean mOrderformDetailBean;
  private RefreshableScrollView mOverjobScrollView;
  /**
   * Order status from the order detail, named by getChargeStateName; 0 means unpaid and sends
   * submitJob to the continue-charging dialog.
   */
  private int mOrderformStatus;
  private TextView mCrmChargeAllRealMoney;
  private LinearLayout mCrmChargeAllRealMoneyLayout;
  /**
   * Online-pay switch read from the user bean at creation; getOrderformDetail and submitJob also
   * read the same flag straight from the user bean.
   */
  private int mIsPayOnline;
  /**
   * Running sum of item expectAmount values; restarted at 0 each time the order items are rebuilt.
   */
  private Double mCountallDouble = Double.valueOf(0.0D);
  private ArrayList<JobChargeInfo> mPaylist;
  /**
   * Order pay amount parsed from the detail response, 0 when the response has none; a positive
   * value reveals the charge summary.
   */
  private double mPayAmount;
  /**
   * Whether the job calls for a signature at all: true when a charge list exists, and also when
   * finishInsuranceNum is positive on load.
   */
  private boolean mIsMustSign;
  private OfflineJobBean mOverJobRequest;
  private TextView mCrmChargeMoneyState;
  /**
   * Result of the signature rule; when true, submitJob refuses to go on without mSignPath.
   */
  private boolean mIsMustSignRedDot;
  /**
   * When 1, the charge summary stays hidden, the signature screen gets no total, charge data is
   * cleared, and submitJob submits without any charge dialog.
   */
  private int actTag;
  private RelativeLayout mLayoutWorkHour;
  private TextView mTextReduceWorkHour;
  private TextView mTextAddWorkHour;
  private EditText mEditWorkHour;
  private LinearLayout mLayoutAssistingPeople;
  private int isInsurance;
  private int finishInsuranceNum;
  private TextView tv_insurance_warning;
  private View view_alert_red;
  /**
   * Location text stamped on every AccessBean created for a photo.
   */
  private String locationDes;

  /**
   * Clears locationDes, so each photo added afterwards carries an empty location string.
   */
  private void startGps() {
    this.locationDes = "";
  }

  @Override
  protected void onQdCreate(Bundle savedInstanceState) {
    // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
    // keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.activity_overjob_new);
    this.mCrmJobIntentBean = (CrmJobIntentBean)getIntent().getParcelableExtra("overjobdata");
    // true skips updateSignedView on this load; only the CRM_JOB_CHARGE_FINISHED event reloads the
    // bean with the signed-view check.
    getIntentDataFormCrmJobIntentBean(true);
    this.mIsPayOnline = UserUtils.getInstance().getCrmUserBean().getPayOnline();
    this.mOrganId = AppCachePaths.getOrganId();
    this.mUserId = UserUtils.getInstance().getCrmUserId();
    // One list shared by the photo adapter and every photo callback, which mutate it and then
    // notify the adapter.
    this.mLocImgList = new ArrayList<AccessBean>();
    startGps();
  }

  /**
   * Dispatches results posted by child screens; each case copies the event payload into fields and
   * refreshes the views that depend on them.
   */
  @Override
  public void onEventBusListener(EventAction event) {
    switch (event.getType()) {

      case CRMJOB_SELECT_ASSISTING_WORKER_CALLBACK:
        // A null payload keeps the previous selection; an empty list clears and hides both labels.
        if (event.data1 != null) {
          this.mAssistantWorkerList.clear();
          this.mAssistantWorkerList.addAll((List)event.data1);
          int count = this.mAssistantWorkerList.size();
          if (count == 0) {
            this.mTextAssistingPeopleNum.setText("");
            this.mTextAssistingPeople.setText("");
            this.mTextAssistingPeopleNum.setVisibility(View.GONE);
            this.mTextAssistingPeople.setVisibility(View.GONE); break;
          }
          // Builds "name(ratio%)" entries joined by commas with no trailing comma, e.g. two
          // workers with ratios 60 and 40 give "X(60%),Y(40%)" and the count label "2人".
          StringBuilder sb = new StringBuilder();
          for (int i = 0; i < this.mAssistantWorkerList.size(); i++) {
            CrmGetWorkerBean.DataEntity.ListEntity worker = this.mAssistantWorkerList.get(i);
            if (i == this.mAssistantWorkerList.size() - 1) {
              sb.append(worker.getPersonName());
              sb.append("(");
              sb.append(worker.getRadio() + "%");
              sb.append(")"); continue;
            }
            sb.append(worker.getPersonName());
            sb.append("(");
            sb.append(worker.getRadio() + "%");
            sb.append(")");
            sb.append(",");
          }

          this.mTextAssistingPeople.setVisibility(View.VISIBLE);
          this.mTextAssistingPeopleNum.setVisibility(View.VISIBLE);
          this.mTextAssistingPeople.setText(sb.toString());
          this.mTextAssistingPeopleNum.setText(count + "人");
        }
        break;
      case OVER_JOB:
        // Sent once the job has been completed, so this screen closes.
        finish();
        break;

      case GET_SEASON:
        // The payload is the reason chain chosen in the picker; its last entry is taken as the
        // detail reason and supplies mReason2Id, the photo requirement and the charge flag, which
        // are mirrored into mCrmJobIntentBean so later screens see the new values.
        this.mReasons = (List)event.getData1();
        if (this.mReasons == null || this.mReasons.isEmpty()) {
          break;
        }
        this.mReason2Id = this.mReasons.get(this.mReasons.size() - 1).getWoTypeId();
        this.isFinishPicture = this.mReasons.get(this.mReasons.size() - 1).getIsFinishPicture();
        this.mReason2Name = this.mReasons.get(this.mReasons.size() - 1).getWoTypeName();
        this.mIfCharge = this.mReasons.get(this.mReasons.size() - 1).getIfCharge();
        this.mCrmJobIntentBean.setChargeFlag(this.mIfCharge);
        this.mCrmJobIntentBean.setReason1Id(this.mReason1Id);
        this.mCrmJobIntentBean.setReason1Name(this.mReason1Name);
        this.mCrmJobIntentBean.setReason2Id(this.mReason2Id);
        this.mCrmJobIntentBean.setReason2Name(this.mReason2Name);

        // Joins every chosen name followed by a space and then drops the final space, e.g. names
        // "A" and "B" give "A B".
        StringBuffer sb = new StringBuffer();
        int j;
        for (j = 0; j < this.mReasons.size(); j++) {
          sb.append(this.mReasons.get(j).getWoTypeName() + " ");
        }
        this.mTextReason.setText(sb.substring(0, sb.length() - 1));

        // Tags depend on mReason2Id and the signature rule depends on mIfCharge, so both are
        // rebuilt after the reason changes.
        initLableListData();
        isMustSignRedDot();
        // The charge summary shows only for a charged job with a positive amount, online pay on
        // and actTag other than 1.
        if (this.mIfCharge == 1 && this.mPayAmount > 0.0D && this.mIsPayOnline == 1 && this.actTag != 1) {
          this.mCrmChargeAllRealMoneyLayout.setVisibility(View.VISIBLE);
          break;
        }
        this.mCrmChargeAllRealMoneyLayout.setVisibility(View.GONE);
        break;

      case JOB_OVER_ADD_MATERIAL:
        if (event.data1 != null) {
          // Keeps the picked materials and switches the tip text; later clicks on the material row
          // open the editor on this same list.
          this.mtOrderItemAddDtoList = (ArrayList<CrmOrderMaterielBean>)event.getData1();
          this.mTvAddMaterialTip.setText(Util.getString(R.string.crm_material_added_tip));
        }
        break;

      case CRM_SELECT_REMINDPEPLE:
        initRemindPeple(event);
        break;

      case GET_SIGN_OVERJOB:
        // Each payload part overwrites its field only when present; the signed label then depends
        // on mSignPath alone.
        if (event.getData1() != null) {
          this.mSignUrls = (String)event.getData1();
        }
        if (event.getData2() != null) {
          this.mSignPath = (String)event.getData2();
        }
        if (event.getData3() != null) {
          this.mCountallFromSign = (String)event.getData3();
        }

        if (TextUtils.isEmpty(this.mSignPath)) {
          this.mTextIsSigned.setText("未签字");
        } else {
          this.mTextIsSigned.setText("已签字");
        }
        break;

      case JOB_OVER_FINISH_TYPE:
        // Any non-empty value other than "normal" counts as an abnormal close (2); an empty value
        // leaves closeType unchanged.
        String close_type = event.data1.toString();
        if (!TextUtils.isEmpty(close_type)) {
          if (close_type.equals("normal")) {
            this.mTextFinishType.setText("正常关闭");
            this.closeType = 1;
          } else {
            this.mTextFinishType.setText("非正常关闭");
            this.closeType = 2;
          }
        }
        break;

      case SEND_IMG:
        // Replaces the whole photo list rather than appending; a null or empty payload keeps the
        // current photos.
        ArrayList<String> imgList = (ArrayList<String>)event.data1;
        if (!CollectionUtils.isEmpty(imgList)) {
          this.mLocImgList.clear();
          for (String item : imgList) {
            if (!TextUtils.isEmpty(item)) {
              AccessBean accessBean = new AccessBean();
              accessBean.setType(2);
              accessBean.setPath(item);
              accessBean.setLocation(this.locationDes);
              accessBean.setLocationTime(DateUtils2.currentTimeMillis());
              this.mLocImgList.add(accessBean);
            }
          }
          this.mPhotoAdapter.notifyDataSetChanged();
        }
        break;

      case CRM_JOB_CHARGE_FINISHED:
        if (event.data1 != null) {
          // Reloads all intent-derived state with the signed-view check on, so a signature taken
          // before the charges changed can be dropped.
          this.mCrmJobIntentBean = (CrmJobIntentBean)event.getData1();
          getIntentDataFormCrmJobIntentBean(false);
        }
        break;
      case CRM_FROM_QRCODE_TO_OVERJOBFINISH:
        if (event.data1 != null) {
          // Reloads intent state without the signed-view check, then refetches the order detail
          // even when the event carried no bean.
          this.mCrmJobIntentBean = (CrmJobIntentBean)event.getData1();
          getIntentDataFormCrmJobIntentBean(true);
        }
        getOrderformDetail();
        break;
      default:
        break;
    }
  }

  /**
   * Derives mIsMustSignRedDot and the red mark: a signature is needed when mIsMustSign is set, the
   * room is not public and the job is not scrapped, and with online pay the job must also be
   * charged. E.g. online pay, a charge list present and mIfCharge 0 give no mark. INVISIBLE keeps
   * the mark's space in the layout.
   */
  private void isMustSignRedDot() {
    if (this.mIsPayOnline == 1) {

      if (this.mIsMustSign && this.mRoomIsPublic != 1 && this.mScrap == 0 && this.mIfCharge == 1) {
        this.mIsMustSignRedDot = true;
        this.view_alert_red.setVisibility(View.VISIBLE);
      } else {
        this.mIsMustSignRedDot = false;
        this.view_alert_red.setVisibility(View.INVISIBLE);
      }

    } else {

      if (this.mIsMustSign && this.mRoomIsPublic != 1 && this.mScrap == 0) {
        this.mIsMustSignRedDot = true;
        this.view_alert_red.setVisibility(View.VISIBLE);
      } else {
        this.mIsMustSignRedDot = false;
        this.view_alert_red.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Shows the selected names joined by commas, with the trailing comma cut off; an empty list
   * leaves the label text unchanged while mRemindPepleList becomes empty.
   */
  private void initRemindPeple(EventAction event) {
    if (event.data1 == null)
      return;  StringBuffer sb = new StringBuffer();
    this.mRemindPepleList = (List)event.data1;
    if (this.mRemindPepleList == null) {
      this.mRemindPepleList = new ArrayList<CrmRemindPeopleBean.DataEntity.PersonsEntity>();
    }
    for (int i = 0; i < this.mRemindPepleList.size(); i++) {
      sb.append(this.mRemindPepleList.get(i).getName());
      sb.append(",");
    }
    if (sb.length() > 1) {
      this.mTextRemindPeple.setText(sb.substring(0, sb.length() - 1));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page statistics: onResume and onPause report this screen to StatService as a pair.
    StatService.onResume(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  /**
   * Binds views and applies state already loaded from the intent bean: signature mark, reason
   * text, photo and tag adapters, the finish-type row, the insurance warning and the work-hour
   * controls.
   */
  @Override
  protected void initView() {
    initTitleView("完成工单");
    this.mGridPhotos = (MyGridView)findViewById(R.id.crmOverJob_photos);
    this.mEditDescribe = (EditText)findViewById(R.id.crmOverJob_describe);
    this.mTextDescribeNum = (TextView)findViewById(R.id.crmOverJob_describeNum);
    this.mTextRemindPeple = (TextView)findViewById(R.id.crmOverJob_remingPeple);
    this.mTextReason = (TextView)findViewById(R.id.crmOverJob_reason);
    this.mLayoutLables = (TagFlowLayout)findViewById(R.id.crmOverJob_lables);
    this.mLayoutSign = (LinearLayout)findViewById(R.id.crmOverJob_sign);
    this.mTextIsSigned = (TextView)findViewById(R.id.crmOverJob_isSigned);
    this.mLayoutApiCustomView = (LinearLayout)findViewById(R.id.crmOverJob_apiCustomView);
    this.mBtnConfirm = (Button)findViewById(R.id.btn_overjob_confirm);
    this.mSwitchView = (SwitchView)findViewById(R.id.switch_overjob_switchView);
    this.mTextYes = (TextView)findViewById(R.id.tv_overjob_tv_yes);
    this.mTextNo = (TextView)findViewById(R.id.tv_overjob_tv_no);
    this.mLayoutFinishType = (LinearLayout)findViewById(R.id.ll_crm_overjob_finishtype);
    this.mTextFinishType = (TextView)findViewById(R.id.tv_crm_overjob_finishtype);
    this.mLlCrmAddMaterial = (LinearLayout)findViewById(R.id.ll_crm_add_material);
    this.mTvAddMaterialTip = (TextView)findViewById(R.id.tv_add_material_tip);
    this.view_alert_red = findViewById(R.id.view_alert_red);

    // view_alert_red is bound just above, and this call changes its visibility.
    isMustSignRedDot();

    // Null names are blanked so the label never shows "null"; with both empty it shows a single
    // space.
    if (this.mReason1Name == null) {
      this.mReason1Name = "";
    }
    if (this.mReason2Name == null) {
      this.mReason2Name = "";
    }
    this.mTextReason.setText(this.mReason1Name + " " + this.mReason2Name);
    this.mTextIsSigned.setText("未签字");
    // The adapter wraps mLocImgList itself, so later code changes that list and then calls
    // notifyDataSetChanged.
    this.mPhotoAdapter = new PhotoAdapterNew(this, this.mLocImgList, 3, true);
    this.mGridPhotos.setAdapter(this.mPhotoAdapter);
    this.mLableList = new ArrayList<GetReasonInfo.DataEntity.ReasonListEntity>();
    this.mLableAdapter = new ReasonTagAdapter(this.mLableList);
    this.mLayoutLables.setAdapter(this.mLableAdapter);

    this.mSwitchView.setSwitchColors(getResources().getColor(R.color.c11), getResources().getColor(R.color.c11));

    // The finish-type choice is offered only for procMode 7 and starts as a normal close there;
    // other modes submit closeType 0.
    if (this.mProcMode == 7) {
      this.mLayoutFinishType.setVisibility(View.VISIBLE);
      this.closeType = 1;
    } else {
      this.mLayoutFinishType.setVisibility(View.GONE);
    }
    this.tv_insurance_warning = (TextView)findViewById(R.id.tv_insurance_warning);

    if (this.isInsurance == 1) {
      this.tv_insurance_warning.setVisibility(View.VISIBLE);
    } else {
      this.tv_insurance_warning.setVisibility(View.GONE);
    }
    this.mLayoutWorkHour = (RelativeLayout)findViewById(R.id.rl_work_hour);
    this.mTextReduceWorkHour = (TextView)findViewById(R.id.tv_reduce_work_hour);
    this.mTextAddWorkHour = (TextView)findViewById(R.id.tv_add_word_hour);
    this.mEditWorkHour = (EditText)findViewById(R.id.ev_work_hour);
    this.mLayoutAssistingPeople = (LinearLayout)findViewById(R.id.ll_assisting_peple);
    this.mTextAssistingPeople = (TextView)findViewById(R.id.crmOverJob_assistingPeple);
    this.mTextAssistingPeopleNum = (TextView)findViewById(R.id.crmOverJob_assistingPeple_num);
    this.mOverjobScrollView = (RefreshableScrollView)findViewById(R.id.overjob_scroll_view);
    this.mCrmChargeAllRealMoneyLayout = (LinearLayout)findViewById(R.id.crm_charge_all_real_money_layout);
    this.mCrmChargeMoneyState = (TextView)findViewById(R.id.crm_charge_money_state);
    this.mCrmChargeAllRealMoney = (TextView)findViewById(R.id.crm_charge_all_real_money);

    // setView reads and wires the work-hour and assisting views bound just above, so it must run
    // after them.
    setView();

    // Hidden for every job other than actTag 1; getOrderformDetail and GET_SEASON reveal it once a
    // positive online amount is known.
    if (this.actTag != 1) {
      this.mCrmChargeAllRealMoneyLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void setListener() {
    this.mLayoutFinishType.setOnClickListener(this);
    this.mBtnBack.setOnClickListener(this);
    this.mTextRemindPeple.setOnClickListener(this);
    this.mTextReason.setOnClickListener(this);
    this.mLayoutSign.setOnClickListener(this);
    this.mBtnConfirm.setOnClickListener(this);
    this.mSwitchView.setOnClickListener(this);
    this.mLlCrmAddMaterial.setOnClickListener(this);
    this.mLayoutAssistingPeople.setOnClickListener(this);
    this.mCrmChargeAllRealMoneyLayout.setOnClickListener(this);

    this.mEditDescribe.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Updates the counter, e.g. "15/200", and only warns once the text reaches 200
            // characters; it does not cut the text.
            String text = OverJobActivity.this.mEditDescribe.getText().toString();
            OverJobActivity.this.mTextDescribeNum.setText(text.length() + "/200");

            if (text.length() >= 200) {
              OverJobActivity.this.showToast("你输入的字数已经超过了限制！");
            }
          }
        });

    this.mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OverJobActivity.this.whetherAddPhotos(position);
          }
        });

    this.mLayoutLables.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
          @Override
          public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Tapping a tag flips its selected flag; submitJob joins the selected IDs.
            OverJobActivity.this.mLableList.get(position).setSelect(!OverJobActivity.this.mLableList.get(position).isSelect());
            OverJobActivity.this.mLableAdapter.notifyDataChanged();
            return true;
          }
        });

    this.mOverjobScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
          @Override
          public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Refetches the order detail; the pull indicator is released at once here and again
            // when the request ends.
            OverJobActivity.this.getOrderformDetail();
            OverJobActivity.this.mOverjobScrollView.onRefreshComplete();
          }
        });
  }

  /**
   * Hides the assisting label when it is empty, picks up any preset work hours, wires the +/-
   * buttons and the clamping watcher, and shows the materials row only when the stored
   * materielShowType is 2.
   */
  private void setView() {
    if (TextUtils.isEmpty(this.mTextAssistingPeople.getText().toString())) {
      this.mTextAssistingPeople.setVisibility(View.GONE);
    } else {
      this.mTextAssistingPeople.setVisibility(View.VISIBLE);
    }

    if (!TextUtils.isEmpty(this.mEditWorkHour.getText().toString())) {
      this.workHours = Integer.valueOf(this.mEditWorkHour.getText().toString()).intValue();
    }

    this.mTextReduceWorkHour.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            // An empty field is ignored; otherwise the value goes down by one but not below 1,
            // e.g. 2 becomes 1, and at 1 only the toast shows.
            if (!TextUtils.isEmpty(OverJobActivity.this.mEditWorkHour.getText().toString())) {
              OverJobActivity.this.workHours = Integer.valueOf(OverJobActivity.this.mEditWorkHour.getText().toString()).intValue();
              if (OverJobActivity.this.workHours > 1) {
                OverJobActivity.this.workHours--;
                OverJobActivity.this.mEditWorkHour.setText("" + OverJobActivity.this.workHours);
              } else {
                ToastUtil.show(OverJobActivity.this, "至少输入1个工时");
              }
            }  } });
    this.mTextAddWorkHour.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            String workHoursStr = OverJobActivity.this.mEditWorkHour.getText().toString();
            // An empty field starts at 1; values under 100 go up by one, and 100 only shows the
            // limit toast.
            if (!TextUtils.isEmpty(workHoursStr)) {
              OverJobActivity.this.workHours = Integer.valueOf(workHoursStr).intValue();
              if (OverJobActivity.this.workHours < 100) {
                OverJobActivity.this.workHours++;
                OverJobActivity.this.mEditWorkHour.setText("" + OverJobActivity.this.workHours);
              } else {
                ToastUtil.show(OverJobActivity.this, "最多只能输入100个工时");
              }
            } else {
              OverJobActivity.this.workHours = 1;
              OverJobActivity.this.mEditWorkHour.setText("" + OverJobActivity.this.workHours);
            }
          }
        });

    // Keep the typed work hours within 1..100
    this.mEditWorkHour.addTextChangedListener(new TextWatcher()
        {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // setText re-enters this watcher, but the rewritten value is in range, so the second
            // pass changes nothing. setSelection puts the cursor after the last digit: position 3
            // for "100" and 1 for "1".
            String workHoursStr = s.toString();
            if (!TextUtils.isEmpty(workHoursStr)) {
              OverJobActivity.this.workHours = Integer.valueOf(workHoursStr).intValue();
              if (OverJobActivity.this.workHours > 100) {
                OverJobActivity.this.workHours = 100;
                ToastUtil.show(OverJobActivity.this, "最多只能输入100个工时");
                OverJobActivity.this.mEditWorkHour.setText("" + OverJobActivity.this.workHours);
                OverJobActivity.this.mEditWorkHour.setSelection(3);
              } else if (OverJobActivity.this.workHours < 1) {
                OverJobActivity.this.workHours = 1;
                ToastUtil.show(OverJobActivity.this, "至少输入1个工时");
                OverJobActivity.this.mEditWorkHour.setText("" + OverJobActivity.this.workHours);
                OverJobActivity.this.mEditWorkHour.setSelection(1);
              }
            }
          }
        });

    // The material row is shown only when the stored materielShowType is 2, with 0 as the default
    // when nothing is stored.
    if (DefaultSpUtils.getInstance().getInt("materielShowType", 0) == 2) {
      this.mLlCrmAddMaterial.setVisibility(View.VISIBLE);
    } else {
      this.mLlCrmAddMaterial.setVisibility(View.GONE);
    }
  }

  /**
   * Starts three independent loads: the order detail, the custom-field template 6 built into
   * mLayoutApiCustomView, and the reason tree that feeds the tags.
   */
  @Override
  protected void getData() {
    getOrderformDetail();

    (new TemplateRequest()).requestTemplate(6, null, new HttpRequestAbstractCallBack()
        {
          @Override
          public void onSuccessCallBack(String response) {
            super.onSuccessCallBack(response);
            new ApiViewBuilder(OverJobActivity.this.mContext, OverJobActivity.this.mLayoutApiCustomView, null, response);
          }

          @Override
          public void onFailureCallBack(HttpException error, String msg) {
            super.onFailureCallBack(error, msg);
            // When the request fails, the form is built from the template held in the user bean
            // instead.
            ApiCustomBean.DataEntity templateResp = UserUtils.getInstance().getCrmUserBean().getTemplateResp();
            new ApiViewBuilder(OverJobActivity.this.mContext, OverJobActivity.this.mLayoutApiCustomView, null, templateResp);
          }
        });

    // Cached reasons skip the network; otherwise the fetch stores the reason update times and
    // fills the tags, and a cache callback fills them too.
    String crmReasons = CrmReasonCacheProxy.readCrmReasons();
    if (!TextUtils.isEmpty(crmReasons)) {
      initLableUrlData(crmReasons);
    } else {
      ReasonRequest.getInstance().fetchAllRoles(new HttpRequestAbstractCallBack()
          {
            @Override
            public void onSuccessCallBack(String response) {
              OverJobActivity.this.dialogOff();
              GetAllReasonRequest.saveAllReasonTime(String.valueOf(DateUtils2.currentTimeMillis()));
              GetAllReasonRequest.saveUpdateDayTime();
              OverJobActivity.this.initLableUrlData(response);
            }

            @Override
            public void onStartCallBack() {
              OverJobActivity.this.dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
              OverJobActivity.this.dialogOff();
              OverJobActivity.this.showToast(msg);
            }

            @Override
            public void onCacheCallBack(String response) {
              super.onCacheCallBack(response);
              OverJobActivity.this.dialogOff();
              OverJobActivity.this.initLableUrlData(response);
            }
          });
    }
  }

  /**
   * Runs only when the user pays online. It parses the order detail, refreshes the charge summary,
   * rebuilds the pay list and totals, re-evaluates the signature rule, and switches
   * pull-to-refresh on or off.
   */
  public void getOrderformDetail() {
    if (UserUtils.getInstance().getCrmUserBean().getPayOnline() == 0) {
      return;
    }
    CrmJobService.requestOrderformDetail(this.mJobId, this.mOrganId, this.mUserId, new HttpRequestAbstractCallBack()
        {
          @Override
          public void onStartCallBack()
          {
            super.onStartCallBack();
          }

          @Override
          public void onSuccessCallBack(String content) {
            super.onSuccessCallBack(content);
            OverJobActivity.this.mOrderformDetailBean = JSON.parseObject(content, CrmOrderformDetailBean.class);
            CrmOrderformDetailBean.DataBean dataBean = OverJobActivity.this.mOrderformDetailBean.getData();
            if (dataBean == null) {
              return;
            }
            String payAmount = dataBean.getPayAmount();
            OverJobActivity.this.mOrderformStatus = dataBean.getOrderformStatus();
            // An empty amount counts as 0, which leaves the summary untouched and disables
            // pull-to-refresh below.
            OverJobActivity.this.mPayAmount = TextUtils.isEmpty(payAmount) ? 0.0D : Double.parseDouble(payAmount);
            if (OverJobActivity.this.mPayAmount > 0.0D) {
              if (OverJobActivity.this.mIsPayOnline == 1 && OverJobActivity.this.mIfCharge == 1 && OverJobActivity.this.actTag != 1) {
                OverJobActivity.this.mCrmChargeAllRealMoneyLayout.setVisibility(View.VISIBLE);

                // Status 0 gets one text color and every other status another.
                if (OverJobActivity.this.mOrderformStatus == 0) {
                  OverJobActivity.this.mCrmChargeMoneyState.setTextColor(OverJobActivity.this.getResources().getColor(R.color.c_ffb755));
                } else {
                  OverJobActivity.this.mCrmChargeMoneyState.setTextColor(OverJobActivity.this.getResources().getColor(R.color.c_333333));
                }
                OverJobActivity.this.mCrmChargeMoneyState.setText(OverJobActivity.this.getChargeStateName(dataBean.getOrderformStatus()));

                String str = dataBean.getPayAmount();
                // Whole amounts get ".00", e.g. "12" is shown as "¥ 12.00"; "12.5" is shown
                // unchanged.
                if (!TextUtils.isEmpty(str) && !str.contains(".")) {
                  str = str + ".00";
                }
                OverJobActivity.this.mCrmChargeAllRealMoney.setText("¥ " + str);

                // Rebuild the pay list from the order items
                List<CrmJobChargeOrderBean> orderItem = dataBean.getOrderItem();
                if (!CollectionUtils.isEmpty(orderItem)) {
                  if (OverJobActivity.this.mPaylist == null) {
                    OverJobActivity.this.mPaylist = new ArrayList();
                  }

                  if (!CollectionUtils.isEmpty(OverJobActivity.this.mPaylist)) {
                    OverJobActivity.this.mPaylist.clear();
                  }
                  // The total restarts at 0 and adds each non-empty expectAmount, e.g. "30" and
                  // "20.5" give 50.5; items without a community id take the job's own community.
                  OverJobActivity.this.mCountallDouble = Double.valueOf(0.0D);
                  for (CrmJobChargeOrderBean orderItemBean : orderItem) {
                    JobChargeInfo chargeInfo = new JobChargeInfo();
                    chargeInfo.setCommunityId(TextUtils.isEmpty(orderItemBean.getCommunityId()) ? OverJobActivity.this.mCrmJobIntentBean.getBeCommunityId() : orderItemBean.getCommunityId());
                    chargeInfo.setCostId(orderItemBean.getItemCostId());
                    chargeInfo.setCostName(orderItemBean.getItemCostName());
                    chargeInfo.setStanID(orderItemBean.getItemStandId());
                    chargeInfo.setStanPrice(orderItemBean.getPrice() + "");
                    chargeInfo.setCountX(orderItemBean.getNum() + "");
                    chargeInfo.setCount(orderItemBean.getExpectAmount() + "");
                    chargeInfo.setStanFormula(orderItemBean.getStanFormula() + "");
                    chargeInfo.setMemo(orderItemBean.getMemo());
                    chargeInfo.setStanFormulaMemo(orderItemBean.getStanFormulaMemo());
                    chargeInfo.setStanName(orderItemBean.getItemStandName());
                    chargeInfo.setRealCount(orderItemBean.getAmount() + "");
                    if (!TextUtils.isEmpty(orderItemBean.getExpectAmount())) {
                      OverJobActivity.this.mCountallDouble = Double.valueOf(OverJobActivity.this.mCountallDouble.doubleValue() + Double.parseDouble(orderItemBean.getExpectAmount()));
                    }
                    OverJobActivity.this.mPaylist.add(chargeInfo);
                  }
                }
                if (!TextUtils.isEmpty(OverJobActivity.this.mRealCountall)) {
                  OverJobActivity.this.mRealCountall = "";
                }
                if (!TextUtils.isEmpty(OverJobActivity.this.mCountall)) {
                  OverJobActivity.this.mCountall = "";
                }
                // The signature requirement follows the rebuilt list: any charge item means a
                // signature is expected.
                if (OverJobActivity.this.mPaylist != null && !OverJobActivity.this.mPaylist.isEmpty()) {
                  OverJobActivity.this.mIsMustSign = true;
                } else {
                  OverJobActivity.this.mIsMustSign = false;
                }
                OverJobActivity.this.isMustSignRedDot();

                // Both totals come from double-to-string conversion, e.g. 50.5 gives "50.5" and 50
                // gives "50.0"; they feed the signature screen and the submission.
                OverJobActivity.this.mRealCountall = OverJobActivity.this.mPayAmount + "";
                OverJobActivity.this.mCountall = OverJobActivity.this.mCountallDouble + "";
              }

              // Pull-to-refresh stays available while a positive amount exists and is disabled
              // otherwise.
              OverJobActivity.this.mOverjobScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            } else {
              OverJobActivity.this.mOverjobScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            OverJobActivity.this.mOverjobScrollView.onRefreshComplete();
          }

          @Override
          public void onFailureCallBack(HttpException error, String msg) {
            super.onFailureCallBack(error, msg);
            OverJobActivity.this.mOverjobScrollView.onRefreshComplete();
          }
        });
  }

  /**
   * Parses the reason tree JSON; a null parse result shows the failure toast, while missing data
   * or an empty tree keeps the previous reasonList.
   */
  private void initLableUrlData(String response) {
    GetReasonInfo reasonInfo = JSON.parseObject(response, GetReasonInfo.class);
    if (reasonInfo == null) {
      showToast(R.string.http_failure);
      return;
    }
    if (reasonInfo.getData() == null || reasonInfo.getData().getReasonList().isEmpty()) {
      return;
    }

    this.reasonList = reasonInfo.getData().getReasonList();
    initLableListData();
  }

  /**
   * Tags are leaf reasons (isLeaf 1) whose parent is the current detail reason, each reset to
   * unselected. The assisting-people and work-hour rows show when either the main or the detail
   * reason has isShowHelper set, and submitJob sends work hours only while they are visible.
   */
  private void initLableListData() {
    if (CollectionUtils.isEmpty(this.reasonList)) {
      return;
    }

    this.mLableList.clear();

    boolean option_1 = false;
    boolean option_2 = false;
    for (GetReasonInfo.DataEntity.ReasonListEntity item : this.reasonList) {
      if (item.getIsLeaf() == 1 && !TextUtils.isEmpty(this.mReason2Id) && this.mReason2Id.equals(item.getParentId())) {
        item.setSelect(false);
        this.mLableList.add(item);
      }

      if (!TextUtils.isEmpty(this.mReason1Id) && this.mReason1Id.equals(item.getWoTypeId())) {
        option_1 = item.isShowHelper();
      }

      if (!TextUtils.isEmpty(this.mReason2Id) && this.mReason2Id.equals(item.getWoTypeId())) {
        option_2 = item.isShowHelper();
      }
    }

    this.mLableAdapter.notifyDataChanged();

    if (!option_1 && !option_2) {
      this.mLayoutAssistingPeople.setVisibility(View.GONE);
      this.mLayoutWorkHour.setVisibility(View.GONE);
    } else {
      this.mLayoutAssistingPeople.setVisibility(View.VISIBLE);
      this.mLayoutWorkHour.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Photos from the picture screen are appended; empty paths are skipped.
    if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK && data != null) {
      ArrayList<String> itemImg = data.getStringArrayListExtra("photos");
      if (!CollectionUtils.isEmpty(itemImg)) {
        for (String item : itemImg) {
          if (!TextUtils.isEmpty(item)) {
            AccessBean accessBean = new AccessBean();
            accessBean.setType(2);
            accessBean.setPath(item);
            accessBean.setLocation(this.locationDes);
            accessBean.setLocationTime(DateUtils2.currentTimeMillis());
            this.mLocImgList.add(accessBean);
          }
        }
        this.mPhotoAdapter.notifyDataSetChanged();
      }
    }

    // The result of PhotoEditActivity: an edited image replaces the photo at the returned
    // position, and a cancel removes that photo. The position string is the one whetherAddPhotos
    // put into GraffitiParams.
    if (requestCode == REQ_CODE_SELECT_IMAGE) {
      if (data == null) {
        return;
      }
      if (resultCode == RESULT_OK) {
        String filePath = data.getStringExtra("key_image_path");
        int position = Integer.parseInt(data.getStringExtra("position"));
        if (!TextUtils.isEmpty(filePath)) {
          this.mLocImgList.remove(position);
          AccessBean accessBean = new AccessBean();
          accessBean.setType(2);
          accessBean.setPath(filePath);
          accessBean.setLocation(this.locationDes);
          accessBean.setLocationTime(DateUtils2.currentTimeMillis());
          this.mLocImgList.add(position, accessBean);
          this.mPhotoAdapter.notifyDataSetChanged();
        }
      }
      // A cancel removes the photo that was opened for editing.
      if (resultCode == RESULT_CANCELED) {
        int position = Integer.parseInt(data.getStringExtra("position"));
        this.mLocImgList.remove(position);
        this.mPhotoAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * A position inside the list opens that photo in PhotoEditActivity with brush size 20. Any other
   * position, e.g. 2 with two photos, adds photos according to finishPhoto: "0" opens the camera,
   * "1" offers gallery or camera, and any other value does nothing.
   */
  private void whetherAddPhotos(int position) {
    if (!CollectionUtils.isEmpty(this.mLocImgList) && this.mLocImgList.size() > position) {
      GraffitiParams params = new GraffitiParams();
      AccessBean accessBean = this.mLocImgList.get(position);
      if (accessBean != null) {
        params.mImagePath = accessBean.getPath();
      }
      params.mPaintSize = 20.0F;
      params.position = position + "";
      PhotoEditActivity.startActivityForResult(this, params, REQ_CODE_SELECT_IMAGE);

      return;
    }
    if ("0".equals(this.finishPhoto)) {

      openCamera();
    } else if ("1".equals(this.finishPhoto)) {

      createCameraAndGalleryDialog();
    }
  }

  @Override
  public void onClick(View view) {
    if (view == null) {
      return;
    }
    int id = view.getId();
    if (R.id.back_title == id) {

      finish();
    }
    else if (R.id.crmOverJob_sign == id) {
      // Builds the signature screen's caption as "[reportName] : jobCode".
      StringBuffer sb = new StringBuffer();
      sb.append("[");
      sb.append(this.mCrmJobIntentBean.getReportName());
      sb.append("] : ");
      sb.append(this.mCrmJobIntentBean.getJobCode() + "");

      Log.d("bitmap", "路径的值======" + sb.toString());
      Log.d("bitmap", "url的值======" + this.mSignUrls);

      // Passes the paid amount when summary or online pay is on, the job is charged and a paid
      // amount exists. Otherwise it passes the expected total, blanked for actTag 1 or for a job
      // first charged but now free. The signature comes back as GET_SIGN_OVERJOB.
      if ((UserUtils.getInstance().getCrmUserBean().getSummaryFlag() == 1 || UserUtils.getInstance().getCrmUserBean().getPayOnline() == 1) && this.mIfCharge == 1 && !TextUtils.isEmpty(this.mRealCountall) && this.actTag != 1) {
        startActivity(SignActivity.getIntent(this, this.mSignPath, sb.toString(), this.mRealCountall, "overjob"));
      } else {
        if (this.actTag == 1) {
          this.mCountall = "";
        }
        if (this.mIfFirstCharge == 1 && this.mIfCharge == 0 && !TextUtils.isEmpty(this.mCountall)) {
          this.mCountall = "";
        }
        startActivity(SignActivity.getIntent(this, this.mSignPath, sb.toString(), this.mCountall, "overjob"));
      }
    }
    else if (R.id.btn_overjob_confirm == id) {
      // A second tap within 2000 ms of the previous one on this button is ignored.
      if (!ButtonUtils.isFastDoubleClick(R.id.btn_overjob_confirm, 2000L)) {
        submitJob();
      }
    }
    else if (R.id.crmOverJob_reason == id) {
      // Seeds ReasonSelection's stack with the main reason as its root, so the picker starts below
      // it in multi-select mode; the chosen chain returns as GET_SEASON.
      ReasonSelection.multiSelect = true;
      this.mCrmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.OVER);
      this.mCrmJobIntentBean.setReasonId(this.mCrmJobIntentBean.getReason1Id());
      this.mCrmJobIntentBean.setReasonName(this.mCrmJobIntentBean.getReason1Name());

      ReasonSelection.reasonStack.clear();
      GetReasonInfo.DataEntity.ReasonListEntity entity = new GetReasonInfo.DataEntity.ReasonListEntity();
      entity.setWoTypeId(this.mCrmJobIntentBean.getReason1Id());
      entity.setWoTypeName(this.mCrmJobIntentBean.getReason1Name());
      ReasonSelection.reasonStack.push(entity);
      GetReason1Activity.startActivity(this, this.mCrmJobIntentBean);
    }
    else if (R.id.crmOverJob_remingPeple == id) {
      // Picking remind people needs the network; without it a toast shows and nothing opens.
      if (!NetworkUtil.isNetworkAvaliable(this.mContext)) {
        ToastUtil.show(this.mContext, Util.getString(R.string.crm_over_job_net_not_available));
        return;
      }
      CrmRouter.startRemindPeople(this, this.mBeCommunityId);
    }
    else if (R.id.switch_overjob_switchView == id) {
      // Opened means scrapped. The signature rule is then re-evaluated exactly as in
      // isMustSignRedDot, because it depends on mScrap.
      if (this.mSwitchView.isOpened()) {
        this.mScrap = 1;
        this.mTextNo.setVisibility(View.GONE);
        this.mTextYes.setVisibility(View.VISIBLE);
      } else {
        this.mScrap = 0;
        this.mTextNo.setVisibility(View.VISIBLE);
        this.mTextYes.setVisibility(View.GONE);
      }

      if (this.mIsPayOnline == 1) {

        if (this.mIsMustSign && this.mRoomIsPublic != 1 && this.mScrap == 0 && this.mIfCharge == 1) {
          this.mIsMustSignRedDot = true;
          this.view_alert_red.setVisibility(View.VISIBLE);
        } else {
          this.mIsMustSignRedDot = false;
          this.view_alert_red.setVisibility(View.INVISIBLE);
        }

      } else {

        if (this.mIsMustSign && this.mRoomIsPublic != 1 && this.mScrap == 0) {
          this.mIsMustSignRedDot = true;
          this.view_alert_red.setVisibility(View.VISIBLE);
        } else {
          this.mIsMustSignRedDot = false;
          this.view_alert_red.setVisibility(View.INVISIBLE);
        }
      }
    }
    else if (R.id.ll_crm_overjob_finishtype == id) {
      CrmRouter.startFinishType(this);
    }
    else if (R.id.ll_assisting_peple == id) {
      if (!NetworkUtil.isNetworkAvaliable(this.mContext)) {
        ToastUtil.show(this.mContext, Util.getString(R.string.crm_over_job_net_not_available));

        return;
      }
      // Marks the bean as type 5 with the current reason IDs. An existing selection is passed in
      // so the picker can edit it, and the result arrives as
      // CRMJOB_SELECT_ASSISTING_WORKER_CALLBACK.
      this.mCrmJobIntentBean.setReason1Id(this.mReason1Id);
      this.mCrmJobIntentBean.setReason2Id(this.mReason2Id);
      this.mCrmJobIntentBean.setJobId(this.mCrmJobIntentBean.getJobId());
      this.mCrmJobIntentBean.setVersionNum(this.mCrmJobIntentBean.getVersionNum());
      this.mCrmJobIntentBean.setDoRoles(this.mCrmJobIntentBean.getDoRoles());
      this.mCrmJobIntentBean.setDicValue(this.mCrmJobIntentBean.getDicValue());
      this.mCrmJobIntentBean.setType(5);

      if (!TextUtils.isEmpty(this.mTextAssistingPeople.getText().toString())) {
        CrmRouter.startSelectAssistingPeopleWithList(this, this.mCrmJobIntentBean, true, true, this.mAssistantWorkerList);
      } else {
        CrmRouter.startSelectAssistingPeople(this, this.mCrmJobIntentBean, true, false);
      }
    }
    else if (R.id.ll_crm_add_material == id) {
      // With materials already picked, the editor opens on that list; otherwise the selection
      // screen starts fresh and reports back through JOB_OVER_ADD_MATERIAL.
      if (this.mtOrderItemAddDtoList != null) {
        CrmMaterialSelectionHelper.startEditMaterial(this.mContext, this.mtOrderItemAddDtoList);
      } else {
        startActivity(new Intent(this.mContext, CrmSelectMaterialActivity.class));
      }

    } else if (R.id.crm_charge_all_real_money_layout == id) {
      // Opens the charge details together with the last fetched order detail, which may still be
      // null.
      CrmRouter.startJobChargeInfoWithDetail(this.mContext, this.mCrmJobIntentBean, this.mOrderformDetailBean, true);
    }
  }

  private void openCamera() {
    // Camera photos are appended to mLocImgList, each stamped with the current location text and
    // time; errors are only logged.
    PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack()
        {
          @Override
          public void onGalleryPhotos(List<String> photoList, boolean isOriginal) {
            if (!CollectionUtils.isEmpty(photoList)) {
              for (String item : photoList) {
                if (!TextUtils.isEmpty(item)) {
                  AccessBean accessBean = new AccessBean();
                  accessBean.setType(2);
                  accessBean.setPath(item);
                  accessBean.setLocation(OverJobActivity.this.locationDes);
                  accessBean.setLocationTime(DateUtils2.currentTimeMillis());
                  OverJobActivity.this.mLocImgList.add(accessBean);
                }
              }
              OverJobActivity.this.mPhotoAdapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onGalleryError(int errorCode, String msg) {
            LogUtil.d("====onGalleryError===" + msg);
          }
        });
  }

  private void createCameraAndGalleryDialog() {
    // Action sheet index 0 opens the gallery and index 1 the camera.
    DialogUtil.showActionSheet(this, new String[] { getString(R.string.gallery), getString(R.string.take_photo) }, false, new ActionSheet.ItemClikListener()
        {
          @Override
          public void onItemClick(ActionSheet actionSheet, int position)
          {
            switch (position) {
              case 0:
                OverJobActivity.this.toGalleryActivity();
                break;
              case 1:
                OverJobActivity.this.openCamera();
                break;
            }

          }
        },  getString(R.string.cancel), null);
  }

  private void toGalleryActivity() {
    // The count passed is 3 minus the photos already held, e.g. 2 when one photo is present;
    // picked photos are appended.
    PhotoManager.getInstance().openGallery(this.mContext, 3 - this.mLocImgList.size(), new PhotoManager.IGalleryCallBack()
        {
          @Override
          public void onGalleryPhotos(List<String> photoList, boolean isOriginal) {
            if (!CollectionUtils.isEmpty(photoList)) {
              for (String item : photoList) {
                if (!TextUtils.isEmpty(item)) {
                  AccessBean accessBean = new AccessBean();
                  accessBean.setType(2);
                  accessBean.setPath(item);
                  accessBean.setLocation(OverJobActivity.this.locationDes);
                  accessBean.setLocationTime(DateUtils2.currentTimeMillis());
                  OverJobActivity.this.mLocImgList.add(accessBean);
                }
              }
              OverJobActivity.this.mPhotoAdapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onGalleryError(int errorCode, String msg) {}
        });
  }

  /**
   * Copies the intent bean into fields. mIfCharge and mIfFirstCharge both take the bean's charge
   * flag, so they agree until GET_SEASON changes mIfCharge. mIsMustSign is set when a charge list
   * exists or finishInsuranceNum is positive.
   */
  private void getIntentDataFormCrmJobIntentBean(boolean skipSignedViewUpdate) {
    this.finishPhoto = this.mCrmJobIntentBean.getFinishPhoto();
    this.mJobId = this.mCrmJobIntentBean.getJobId();
    this.mJobCode = this.mCrmJobIntentBean.getJobCode();
    this.mReason1Id = this.mCrmJobIntentBean.getReason1Id();
    this.mReason1Name = this.mCrmJobIntentBean.getReason1Name();
    this.mReason2Id = this.mCrmJobIntentBean.getReason2Id();
    this.mReason2Name = this.mCrmJobIntentBean.getReason2Name();
    this.isFinishPicture = this.mCrmJobIntentBean.getIsFinishPicture();
    this.mPaylist = this.mCrmJobIntentBean.getPayList();

    this.mCountall = this.mCrmJobIntentBean.getCountAll();
    this.mRealCountall = this.mCrmJobIntentBean.getRealCountAll();
    this.mBeCommunityId = this.mCrmJobIntentBean.getBeCommunityId();
    this.mChargeType = this.mCrmJobIntentBean.getChargeType();
    this.mProcMode = this.mCrmJobIntentBean.getProcMode();
    this.isInsurance = this.mCrmJobIntentBean.getIsInsurance();
    this.finishInsuranceNum = this.mCrmJobIntentBean.getFinishInsuranceNum();

    this.mIfCharge = this.mCrmJobIntentBean.getChargeFlag();
    this.mIfFirstCharge = this.mCrmJobIntentBean.getChargeFlag();
    this.mRoomIsPublic = this.mCrmJobIntentBean.getRoomIsPublic();
    this.mOrderForm = this.mCrmJobIntentBean.getOrderform();
    this.actTag = this.mCrmJobIntentBean.getActTag();

    if (this.mPaylist != null && !this.mPaylist.isEmpty()) {
      this.mIsMustSign = true;
    } else {
      this.mIsMustSign = false;
    }

    if (this.finishInsuranceNum > 0) {
      this.mIsMustSign = true;
    }

    if (!skipSignedViewUpdate)
    {
      updateSignedView();
    }
  }

  /**
   * After charge data is reloaded, a signature is dropped when a charge list now exists, no total
   * came back from the signature screen, and the label shows signed. The label resets, the URLs
   * are cleared, and the local file is deleted and its path cleared when the file exists, so
   * submitJob asks for a new signature while the mark is on.
   */
  private void updateSignedView() {
    isMustSignRedDot();
    if (this.mPaylist != null && !this.mPaylist.isEmpty() && TextUtils.isEmpty(this.mCountallFromSign) && this.mTextIsSigned.getText().toString().equals("已签字")) {
      this.mTextIsSigned.setText("未签字");

      if (!TextUtils.isEmpty(this.mSignUrls)) {
        this.mSignUrls = null;
      }

      if (!TextUtils.isEmpty(this.mSignPath)) {
        File file = new File(this.mSignPath);
        if (file.exists()) {
          this.mSignPath = null;
          file.delete();
        }
      }
    }
  }

  /**
   * Checks in order: a signature when the mark requires it, the detail reason, a photo when one is
   * required, at least one tag, and each required custom field. The first failure shows a toast
   * and stops.
   */
  private void submitJob() {
    if (this.mIsMustSignRedDot && TextUtils.isEmpty(this.mSignPath)) {
      showToast("请签字！");

      return;
    }
    if (TextUtils.isEmpty(this.mReason2Id)) {
      showToast("请选择原因细类！");

      return;
    }
    if (this.isFinishPicture == 1 && this.mLocImgList.size() == 0) {
      showToast("请上传照片！");

      return;
    }
    StringBuffer sb = new StringBuffer();
    // Selected tag IDs, each followed by a comma, e.g. "11,12,", are sent as reasenid3.
    for (int i = 0; i < this.mLableList.size(); i++) {
      GetReasonInfo.DataEntity.ReasonListEntity item = this.mLableList.get(i);
      if (item.isSelect()) {
        sb.append(item.getWoTypeId() + ",");
      }
    }
    if (TextUtils.isEmpty(sb)) {
      showToast("请选择标签！");

      return;
    }
    List<ApiCustomParamBean> params = ApiViewBuilder.getParamBeans(this.mLayoutApiCustomView);
    for (int j = 0; j < params.size(); j++) {
      int required = params.get(j).getRequired();
      List<String> customizeValue = params.get(j).getCustomizeValue();
      String name = params.get(j).getCustomizeName();
      if (required == 1 && (customizeValue == null || customizeValue.isEmpty())) {
        showToast("请填写" + name);
        return;
      }
    }
    // The outer bean passed to CrmJobOverRequest: job type 0, the current user as target, plus the
    // job id and code.
    this.mOverJobRequest = new OfflineJobBean();
    this.mOverJobRequest.setJobtype(0);
    this.mOverJobRequest.setTouserid(UserUtils.getInstance().getCrmUserId());
    this.mOverJobRequest.setJobid(this.mJobId);
    this.mOverJobRequest.setJobcode(this.mJobCode);

    this.mCrmOverJobRequest = new CrmJobOverRequestBean();
    this.mCrmOverJobRequest.setBeCommunityId(this.mBeCommunityId);
    this.mCrmOverJobRequest.setProcMode(this.mCrmJobIntentBean.getProcMode());
    this.mCrmOverJobRequest.setReason1Id(this.mReason1Id);
    this.mCrmOverJobRequest.setReportName(this.mCrmJobIntentBean.getReportName());
    this.mCrmOverJobRequest.setCustomize(params);
    this.mCrmOverJobRequest.setReasenid2(this.mReason2Id);
    this.mCrmOverJobRequest.setReasenid3(sb.toString());
    this.mCrmOverJobRequest.setIsScrap(this.mScrap);
    this.mCrmOverJobRequest.setFinishInsuranceNum(this.mCrmJobIntentBean.getFinishInsuranceNum());
    this.mCrmOverJobRequest.setChargeType(this.mChargeType);
    this.mCrmOverJobRequest.setCloseType(this.closeType);
    // The first detail entry is the description as type 1, followed by the photos as type 2.
    List<AccessBean> jobdetail = new ArrayList<AccessBean>();
    AccessBean jobBean = new AccessBean();
    jobBean.setType(1);
    jobBean.setPath(this.mEditDescribe.getText().toString());
    jobdetail.add(jobBean);
    if (!CollectionUtils.isEmpty(this.mLocImgList)) {
      jobdetail.addAll(this.mLocImgList);
    }
    this.mCrmOverJobRequest.setJobdetail(jobdetail);

    this.mCrmOverJobRequest.setRoomIsPublic(this.mRoomIsPublic);
    this.mCrmOverJobRequest.setIfCharge(this.mIfCharge);
    // Flags a charge reminder for a charged, non-public, unscrapped job when the user's payFlag is
    // 0.
    if (this.mIfCharge == 1 && UserUtils.getInstance().getCrmUserBean().getPayFlag() == 0 && this.mRoomIsPublic != 1 && this.mScrap == 0)
    { this.mCrmOverJobRequest.setIfChargeToast(1); }

    // The intent bean's own custom values are appended after those read from the form.
    if (this.mCrmJobIntentBean.getCustomize() != null) {
      this.mCrmOverJobRequest.getCustomize().addAll(this.mCrmJobIntentBean.getCustomize());
    }

    this.mCrmOverJobRequest.setSignalurl(this.mSignUrls);
    this.mCrmOverJobRequest.setSignalpath(this.mSignPath);

    // IDs are collected from every entry, but isPerson comes from the last entry, so the whole
    // list is sent either as user IDs or as role IDs.
    if (this.mRemindPepleList != null && this.mRemindPepleList.size() > 0) {
      List<String> list = new ArrayList<String>();
      boolean isPerson = true;
      for (int k = 0; k < this.mRemindPepleList.size(); k++) {
        list.add(this.mRemindPepleList.get(k).getId());
        isPerson = this.mRemindPepleList.get(k).isPerson();
      }
      CrmRemindPepleParam remindPepleParam = new CrmRemindPepleParam();
      if (isPerson) {
        remindPepleParam.setUserIds(list);
      } else {
        remindPepleParam.setRoleIds(list);
      }
      this.mCrmOverJobRequest.setProcUserLlist(remindPepleParam);
    }

    // Work hours and assistants are sent only while both rows are visible; an empty value or one
    // outside 1..100 shows a toast and stops the submission.
    if (this.mLayoutAssistingPeople.getVisibility() == View.VISIBLE && this.mLayoutWorkHour.getVisibility() == View.VISIBLE) {

      String hoursStr = this.mEditWorkHour.getText().toString();
      if (TextUtils.isEmpty(hoursStr)) {
        ToastUtil.show(this, "请输入标准工时数量");
        return;
      }
      this.workHours = Integer.valueOf(hoursStr).intValue();

      if (this.workHours < 1 || this.workHours > 100) {
        ToastUtil.show(this, "请输入标准工时数量");
        return;
      }
      this.mCrmOverJobRequest.setWorkTimes(this.workHours);

      if (this.mAssistantWorkerList != null && this.mAssistantWorkerList.size() > 0) {

        List<AssistingPeopleBean> list = new ArrayList<AssistingPeopleBean>(this.mAssistantWorkerList.size());
        for (int k = 0; k < this.mAssistantWorkerList.size(); k++) {
          AssistingPeopleBean bean = new AssistingPeopleBean();
          bean.setUserId(this.mAssistantWorkerList.get(k).getPersonId());
          bean.setProportion(this.mAssistantWorkerList.get(k).getRadio());
          list.add(bean);
        }
        this.mCrmOverJobRequest.setAssistingPeopleList(list);
      }
    }

    if (!CollectionUtils.isEmpty(this.mtOrderItemAddDtoList))
      this.mCrmOverJobRequest.setMtOrderItemAddDtoList(this.mtOrderItemAddDtoList);
    if (this.mPaylist != null && !this.mPaylist.isEmpty()) {
      this.mCrmOverJobRequest.setPaylist(this.mPaylist);
    }
    // Missing totals are sent as empty strings rather than left unset.
    if (this.mCountall != null && !TextUtils.isEmpty(this.mCountall)) {
      this.mCrmOverJobRequest.setCountall(this.mCountall);
    } else {
      this.mCrmOverJobRequest.setCountall("");
    }
    if (this.mRealCountall != null && !TextUtils.isEmpty(this.mRealCountall)) {
      this.mCrmOverJobRequest.setRealCountAll(this.mRealCountall);
    } else {
      this.mCrmOverJobRequest.setRealCountAll("");
    }
    // Free, scrapped or tagged jobs are submitted without any charge data
    if (this.mIfCharge == 0 && UserUtils.getInstance().getCrmUserBean().getPayOnline() == 1 || this.mScrap == 1 || this.actTag == 1) {
      // The condition groups as (free and paying online) or scrapped or actTag 1. The pay list is
      // cleared in place, so the same empty list object is sent, and both totals are blanked.
      if (!CollectionUtils.isEmpty(this.mPaylist)) {
        this.mPaylist.clear();
      }
      this.mCrmOverJobRequest.setPaylist(this.mPaylist);
      if (!TextUtils.isEmpty(this.mRealCountall)) {
        this.mRealCountall = "";
      }
      this.mCrmOverJobRequest.setRealCountAll(this.mRealCountall);
      if (!TextUtils.isEmpty(this.mCountall)) {
        this.mCountall = "";
      }
      this.mCrmOverJobRequest.setCountall("");
    }
    this.mOverJobRequest.setCrmBean(this.mCrmOverJobRequest);

    // actTag 1 goes straight to submission without any charge dialog.
    if (this.actTag == 1) {
      realSubmit();
      return;
    }
    // Charged, non-public, unscrapped job: with no charge list, a dialog sends the user to set
    // charges and marks the bean as charged.
    if (this.mIfCharge == 1 && this.mRoomIsPublic != 1 && this.mScrap == 0) {
      if (this.mPaylist == null || this.mPaylist.isEmpty() || CollectionUtils.isEmpty(this.mCrmOverJobRequest.getPaylist())) {
        DialogUtil.showConfirm(this.mContext, "提示", "该工单为有偿工单，请设置收费标准", "去设置", new ColorDialog.OnPositiveListener()
            {
              @Override
              public void onClick(ColorDialog colorDialog) {
                OverJobActivity.this.mCrmJobIntentBean.setChargeFlag(1);
                CrmRouter.startJobCharge(OverJobActivity.this.mContext, OverJobActivity.this.mCrmJobIntentBean);
              }
            });
        return;
      }
      // payFlag 1: with offline pay, the user confirms that cash was collected, shown as the paid
      // total when summaryFlag is 1 and the expected total otherwise. With online pay, a job free
      // at load but charged now with no paid amount goes to the QR charge screen, an unpaid order
      // (status 0) goes to continue charging, and any other status submits.
      if (UserUtils.getInstance().getCrmUserBean().getPayFlag() == 1) {

        String allCount = (UserUtils.getInstance().getCrmUserBean().getSummaryFlag() == 1) ? this.mRealCountall : this.mCountall;

        if (UserUtils.getInstance().getCrmUserBean().getPayOnline() == 0) {
          DialogUtil.showConfirm(this.mContext, "提示", "合计金额：¥" + allCount + "，是否已完成收款？", "已收款", new ColorDialog.OnPositiveListener()
              {
                @Override
                public void onClick(ColorDialog colorDialog) {
                  OverJobActivity.this.realSubmit();
                }
              }, "未收款", null);
        } else if (this.mIfFirstCharge == 0 && this.mIfCharge == 1 && this.mPayAmount <= 0.0D) {
          DialogUtil.showAlert(this.mContext, this.mContext.getResources().getString(R.string.crm_wuchang_to_youchang_tips), new ColorDialog.OnPositiveListener()
              {
                @Override
                public void onClick(ColorDialog colorDialog) {
                  // Converts each JobChargeInfo back into an order item, with calcMethod taken
                  // from the formula, for the QR charge screen.
                  List<CrmJobChargeOrderBean> orderItem = new ArrayList<CrmJobChargeOrderBean>(OverJobActivity.this.mPaylist.size());
                  for (JobChargeInfo jobChargeInfo : OverJobActivity.this.mPaylist) {
                    CrmJobChargeOrderBean orderItemBean = new CrmJobChargeOrderBean();
                    orderItemBean.setCommunityId(jobChargeInfo.getCommunityId());
                    orderItemBean.setItemCostId(jobChargeInfo.getCostId());
                    orderItemBean.setItemCostName(jobChargeInfo.getCostName());
                    orderItemBean.setItemStandId(jobChargeInfo.getStanID());
                    orderItemBean.setPrice(jobChargeInfo.getStanPrice());
                    orderItemBean.setNum(jobChargeInfo.getCountX());
                    orderItemBean.setExpectAmount(jobChargeInfo.getCount());
                    orderItemBean.setStanFormula(jobChargeInfo.getStanFormula());
                    orderItemBean.setMemo(jobChargeInfo.getMemo());
                    orderItemBean.setStanFormulaMemo(jobChargeInfo.getStanFormulaMemo());
                    orderItemBean.setItemStandName(jobChargeInfo.getStanName());

                    orderItemBean.setCalcMethod(jobChargeInfo.getStanFormula());
                    orderItemBean.setAmount(jobChargeInfo.getRealCount());
                    orderItem.add(orderItemBean);
                  }

                  CrmRouter.startJobChargeQrCode(OverJobActivity.this.mContext, OverJobActivity.this.mCrmJobIntentBean, OverJobActivity.this.mRealCountall, orderItem, 3, 0);
                }
              }, " 去收费");
        }
        else if (this.mOrderformStatus == 0) {
          DialogUtil.showAlert(this.mContext, this.mContext.getResources().getString(R.string.crm_jobcharge_unpaid_tips), new ColorDialog.OnPositiveListener()
              {
                @Override
                public void onClick(ColorDialog colorDialog) {
                  CrmRouter.startJobChargeQrCodeEdit(OverJobActivity.this.mContext, OverJobActivity.this.mCrmJobIntentBean, 3, 0);
                }
              }, " 继续收费");
        } else if (this.mOrderformStatus == 1) {
          realSubmit();
        } else {
          realSubmit();
        }
      } else {
        realSubmit();
      }

    } else if (this.mIfFirstCharge == 1 && this.mIfCharge == 0 && this.mScrap == 0) {

      if (this.mOrderformStatus == 1 && UserUtils.getInstance().getCrmUserBean().getPayFlag() == 1 && UserUtils.getInstance().getCrmUserBean().getPayOnline() == 1) {
        DialogUtil.showAlert(this.mContext, this.mContext.getResources().getString(R.string.crm_youchang_to_wuchang_tips), new ColorDialog.OnPositiveListener()
            {
              @Override
              public void onClick(ColorDialog colorDialog) {
                OverJobActivity.this.realSubmit();
              }
            }, " 知道了");
      } else {
        realSubmit();
      }

    } else {

      realSubmit();
    }
  }

  /**
   * Online, forwarding is checked first; offline, the request goes straight to CrmJobOverRequest.
   */
  private void realSubmit() {
    if (NetworkUtil.isNetworkAvaliable(this)) {

      getOberJobTransfrom();
    } else {
      (new CrmJobOverRequest(this, this.mOverJobRequest, false)).start();
    }
  }

  /**
   * Needs all four reason IDs and names, then asks the server whether this reason pair should be
   * forwarded. "true" opens the forward dialog with forwardCode parsed as an int; any other answer
   * submits. On failure it submits only when the network is gone, and otherwise shows the message.
   */
  private void getOberJobTransfrom() {
    if (PathUtils.isNullOrEmpty(this.mReason1Id) || PathUtils.isNullOrEmpty(this.mReason1Name) || PathUtils.isNullOrEmpty(this.mReason2Id) || PathUtils.isNullOrEmpty(this.mReason2Name)) {
      ToastUtil.show(this.mContext, "请选择原因细类");
      return;
    }
    final String organId = AppCachePaths.getOrganId();
    OverJobSubmitRequest overJobSubmitRequest = new OverJobSubmitRequest();
    overJobSubmitRequest.requestOrderTypeDetail(this.mReason1Id, this.mReason2Id, organId, new HttpRequestAbstractCallBack()
        {
          @Override
          public void onStartCallBack() {}

          @Override
          public void onSuccessCallBack(String response) {
            OverJobTransformBean bean = JsonUtils.parseObject(response, OverJobTransformBean.class);
            if ("true".equals(bean.getData().getForwardIs())) {
              OverJobActivity.this.dialogTransfrom(Integer.valueOf(bean.getData().getForwardCode()).intValue());
            } else {

              (new CrmJobOverRequest(OverJobActivity.this, OverJobActivity.this.mOverJobRequest, false)).start();
            }
          }

          @Override
          public void onFailureCallBack(HttpException error, String msg) {
            if (!NetworkUtil.isNetworkAvaliable(OverJobActivity.this.mContext)) {
              (new CrmJobOverRequest(OverJobActivity.this, OverJobActivity.this.mOverJobRequest, false)).start();
            } else {

              ToastUtil.show(OverJobActivity.this.mContext, msg);
            }
          }
        });
  }

  private void dialogTransfrom(int forwardCode) {
    // forwardCode 7 picks one label for the tip and every other code picks the other. Confirm
    // opens the forward screen with a new bean carrying the reasons and job id, then closes this
    // screen without submitting. The negative button submits as usual.
    DialogUtil.showConfirm(this.mContext, "#ffffff", null,

        String.format(Util.getString(R.string.crm_overjob_transfrom_tip), new Object[] { (forwardCode == 7) ? "电梯云" : "设施设备" }), "确认转发", new ColorDialog.OnPositiveListener()
        {
          @Override
          public void onClick(ColorDialog colorDialog) {
            colorDialog.dismiss();

            CrmJobIntentBean crmJobIntentBean = new CrmJobIntentBean();
            crmJobIntentBean.setSourceSystem(OverJobActivity.this.mCrmJobIntentBean.getSourceSystem());
            crmJobIntentBean.setReason1Id(OverJobActivity.this.mReason1Id);
            crmJobIntentBean.setReason1Name(OverJobActivity.this.mReason1Name);
            crmJobIntentBean.setReason2Id(OverJobActivity.this.mReason2Id);
            crmJobIntentBean.setReason2Name(OverJobActivity.this.mReason2Name);
            crmJobIntentBean.setJobId(OverJobActivity.this.mCrmJobIntentBean.getJobId());

            CrmRouter.startJobTransmit(OverJobActivity.this.mContext, crmJobIntentBean);

            OverJobActivity.this.finish();
          }
        }, "继续完成", new ColorDialog.OnNegativeListener()
        {
          @Override
          public void onClick(ColorDialog colorDialog) {
            colorDialog.dismiss();

            (new CrmJobOverRequest(OverJobActivity.this, OverJobActivity.this.mOverJobRequest, false)).start();
          }
        });
  }

  /**
   * Maps order status codes 0 to 3 to display names; any other code gives an empty string, so the
   * state label is blank.
   */
  private String getChargeStateName(int orderStatus) {
    switch (orderStatus) {
      case 0:
        return "未支付";
      case 1:
        return "已支付";
      case 2:
        return "已取消";
      case 3:
        return "已退款";
    }
    return "";
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {}
}
