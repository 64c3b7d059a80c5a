package com.calsalia.property.business.createreport.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calsalia.property.R;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.ReportSubmitTask;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.business.createreport.activity.AssociatedWorkOrderActivity;
import com.calsalia.property.business.createreport.activity.SelectComplaintRoleActivity;
import com.calsalia.property.business.createreport.activity.SelectProcessingWorkerActivity;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.business.createreport.bean.CrmParamBean;
import com.calsalia.property.business.createreport.bean.ReportPorprietorInfoBean;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.selectbuild.activity.SelectBuildActivity;
import com.calsalia.property.business.selectcommunity.activity.SelectCommunityActivity;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.PathUtils;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.calsalia.property.util.CommonUtils;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Clicks are dispatched in onClick by comparing the tapped view with the bound fields, so a view
 * only reacts if setListener registered it and onClick has a matching branch.
 */
public class CustomerReportFragment extends QdBaseFragment implements View.OnClickListener {
    /**
     * When a result arrives with this code or REQUEST_CODE_PHOTO, onActivityResult appends the
     * paths in its "photos" extra to the photo list.
     */
    public static final int REQUEST_CODE_PICTURE = 1;

    public static final int REQUEST_CODE_PHOTO = 2;
    private ImageView iv_choose_reason;
    private LinearLayout ll_reason_container;
    private View et_description_bottom;
    private EditText et_description;
    private ImageView iv_speech_report;

    /**
     * Gate for events from the pickers: onEventBusListener applies reason, owner,
     * processing-worker, respondent and associated-order events only while this is true. Photo and
     * submit-result events are not gated by it.
     */
    public boolean isCustomerReport;

    private TextView mTextReason;
    private TextView mTextReportPName;
    private LinearLayout mBtnSelectReportP;
    private EditText mEditReportPPhone;
    private TextView mTextBeReportPName;
    private LinearLayout mBtnSelectBeReportP;
    private MyGridView mGridPhoto;
    private TextView mTextReportTime;
    private LinearLayout mLayoutApiCustomView;
    private TextView mBtnOk;
    private LinearLayout ll_createport_time_before;
    private LinearLayout mPhoneLayout;
    private LinearLayout mPhoneLayoutText;
    private View mViewLine;
    private TextView mProcessLable;
    private TextView mProcessText;
    private LinearLayout mProcessingLayout;

    /**
     * The reason chain currently chosen, from the reason picker or a copied order. Index 0 is the
     * top-level reason and the last entry is the most specific one; its proc mode, role ids and id
     * drive the row visibility, the permission check and reason2Id.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mGetReasonInfos = new ArrayList<>();

    /**
     * The order this form copies. When it is non-null it prefills reason, owner, description and
     * photos, and at submit it supplies the source system, the copy flag and the default related
     * order.
     */
    private CopyAndCreateReportBean mCopyAndCreateReportBean;

    /**
     * The photos shown in the grid and sent after the description. Every entry is built with type
     * 2 and with locationDes as its location.
     */
    private List<AccessBean> reportDetail;
    /**
     * The contact number chosen by submit: either the typed number or the owner's stored one.
     */
    private String phone;
    // 是否选择的报事主体
    private boolean mIsSelectReportP;

    /**
     * The reporting owner. submit requires its room id and master id, and takes contact,
     * community, building and link type from it.
     */
    private ReportPBean mReportPBean;

    /**
     * The report location when it was picked separately. Null means the location is the reporter's
     * own room, and submit then sends the reporter's ids as the be-reported fields.
     */
    private ReportPBean mBeReportPBean;

    // 上次的主体
    private ReportPBean mLastReportPBean;

    /**
     * The location held when the location picker was last opened. compareLastBeReportBean compares
     * against it to decide whether the dependent picks are cleared.
     */
    private ReportPBean mLastBeReportPBean;

    // 上次选的理由类型
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mLastReasonInfos = new ArrayList<>();

    /**
     * The request built by the latest submit call.
     */
    private CrmCreateReportParamBean mReportBean;

    /**
     * 图片
     */
    private PhotoAdapterNew mPhotoAdapter;

    /**
     * Numeric source-system code from setParams. submit parses it when there is no copied order
     * and falls back to 8 when it is empty.
     */
    private String paramSource;

    /**
     * Location text copied into every photo bean; only startGps assigns it.
     */
    private String locationDes;

    /**
     * Set by a grid tap so that only a SEND_IMG event following that tap replaces the photo list.
     * It is cleared once consumed.
     */
    private boolean mIsClickPhoto = false;

    //关联工单
    private LinearLayout mAssociateClickLayout;
    //投诉责任人
    private LinearLayout mRespondentClickLayout;

    private TextView mAssociatedOrderText;
    private TextView mRespondentText;

    /**
     * Rows for the associated order and the complaint respondent. They are visible only when the
     * last reason's proc mode is "7".
     */
    private LinearLayout mAssociateLayout;
    private LinearLayout mRespondentLayout;

    /**
     * Ids chosen in the processing-worker, respondent and associated-order pickers. They are
     * cleared together when the reason chain, reporter or location differs from its snapshot.
     */
    private String mProcessingWorkerId;
    private String mRespondentId;
    private String mAssociatedOrderId;
    /**
     * Request code for the photo editor. Its result carries the edited path and the grid position
     * as a string.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;
    /**
     * Prefill bean from setParams. initView reads it once for the description text, the photos and
     * an owner lookup.
     */
    private CrmParamBean crmParamBean;
    /**
     * The description text plus the latest dictation result, held before the length cap is
     * applied.
     */
    private String speechWord;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Both beans start out empty, so reads such as getCommunityid in onClick and showDialog
        // work before any pick has been made.
        mReportPBean = new ReportPBean();
        mBeReportPBean = new ReportPBean();
        reportDetail = new ArrayList<AccessBean>();
        // locationDes is set here before any photo bean can be built from it.
        startGps();
    }

    @Override
    protected void initView() {
        iv_choose_reason = (ImageView) findViewById(R.id.iv_choose_reason);
        ll_reason_container = (LinearLayout) findViewById(R.id.ll_reason_container);
        et_description_bottom = findViewById(R.id.et_description_bottom);
        et_description = (EditText) findViewById(R.id.et_description);
        iv_speech_report = (ImageView) findViewById(R.id.iv_speech_report);
        mTextReason = (TextView) findViewById(R.id.crmCreateReport_reason);
        mTextReportPName = (TextView) findViewById(R.id.crmCreateReport_reportPName);
        mBtnSelectReportP = (LinearLayout) findViewById(R.id.crmCreateReport_selectReportP);
        mEditReportPPhone = (EditText) findViewById(R.id.crmCreateReport_reportPPhone);
        mTextBeReportPName = (TextView) findViewById(R.id.crmCreateReport_beReportPName);
        mBtnSelectBeReportP = (LinearLayout) findViewById(R.id.crmCreateReport_selectBeReportP);
        mGridPhoto = (MyGridView) findViewById(R.id.crmCreateReport_photo);
        mTextReportTime = (TextView) findViewById(R.id.crmCreateReport_reportTime);
        mLayoutApiCustomView = (LinearLayout) findViewById(R.id.crmCreateReport_apiCustomView);
        mBtnOk = (TextView) findViewById(R.id.bottomBtns_button1);
        ll_createport_time_before = (LinearLayout) findViewById(R.id.ll_createport_time_before);
        mPhoneLayout = (LinearLayout) findViewById(R.id.ll_fragment_customer_report_phone);
        mPhoneLayoutText = (LinearLayout) findViewById(R.id.ll_fragment_customer_report_phoneText);
        mViewLine = findViewById(R.id.v_fragment_customer_report_phoneLine);
        mProcessLable = (TextView) findViewById(R.id.tv_fragment_customer_report_required);
        mProcessText = (TextView) findViewById(R.id.customer_crmCreateReport_processing_person);
        mProcessingLayout = (LinearLayout) findViewById(R.id.ll_fragment_customer_report_processLayout);
        mAssociateLayout = (LinearLayout) findViewById(R.id.ll_customer_parent_associatedWorkOrderLayout);
        mRespondentLayout = (LinearLayout) findViewById(R.id.ll_customer_parent_respondentLayout);
        mAssociateClickLayout = (LinearLayout) findViewById(R.id.ll_fragment_customer_report_associatedWorkOrderLayout);
        mRespondentClickLayout = (LinearLayout) findViewById(R.id.ll_fragment_customer_report_respondentLayout);
        mRespondentText = (TextView) findViewById(R.id.customer_crmCreateReport_respondent_person);
        mAssociatedOrderText = (TextView) findViewById(R.id.customer_crmCreateReport_associatedWorkOrder);

        // When concealTel is 1, the phone row, its text row and the divider are hidden. The hidden
        // EditText still receives the owner's phone from initReportPData and is still read at
        // submit.
        if (UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1) {
            mPhoneLayout.setVisibility(View.GONE);
            mPhoneLayoutText.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }

        // Prefill from setParams. The description cursor moves to the end of the text, each
        // non-empty image path becomes a type-2 photo, and the owner lookup runs only when the
        // bean comes from an owner message.
        if (crmParamBean != null) {
            if (!TextUtils.isEmpty(crmParamBean.getReportContent())) {
                et_description.setText(crmParamBean.getReportContent());
                et_description.setSelection(crmParamBean.getReportContent().length());
            }
            List<String> reportImages = crmParamBean.getReportImages();
            if (!CollectionUtils.isEmpty(reportImages)) {
                for (String photoPath : reportImages) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        AccessBean photoBean = new AccessBean();
                        photoBean.setType(2);
                        photoBean.setPath(photoPath);
                        photoBean.setLocation(locationDes);
                        photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                        reportDetail.add(photoBean);
                    }

                }
            }
            // The lookup is asynchronous; when it returns, it fills the reporter as if the user
            // had picked one.
            if (crmParamBean.isFromProprietorMessage()) {
                getOnlyOwnerRoom(crmParamBean);
            }
        }
        // Order matters here. The crmParamBean text is set first and initDescreption may overwrite
        // it with the copied order's text. Both add photos to reportDetail before initPhotoView
        // creates the grid adapter. initCopyAndCreateReportView then fills the reasons and the
        // owner.
        initDescreption();
        initPhotoView();
        initCopyAndCreateReportView();
        mBtnOk.setText(getResources().getString(R.string.createreporte_commit));
    }

    @Override
    protected void setListener() {
        iv_choose_reason.setOnClickListener(this);
        ll_reason_container.setOnClickListener(this);
        mEditReportPPhone.setOnClickListener(this);
        iv_speech_report.setOnClickListener(this);
        mBtnSelectReportP.setOnClickListener(this);
        mBtnSelectBeReportP.setOnClickListener(this);
        mTextReportTime.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mProcessingLayout.setOnClickListener(this);
        // A position at or beyond the photo count is the add cell and opens the gallery/camera
        // choice. A photo position opens the editor with that photo's path, brush size 20 and the
        // position as a string; onActivityResult parses that string back to replace or remove the
        // same entry.
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before either branch so that a SEND_IMG event following this tap is
                // accepted.
                mIsClickPhoto = true;

                if (CollectionUtils.isEmpty(reportDetail) || reportDetail.size() <= position) {
                    createCameraAndGalleryDialog();
                } else {
                    GraffitiParams params = new GraffitiParams();
                    AccessBean accessBean = reportDetail.get(position);
                    if (accessBean != null) {
                        params.mImagePath = accessBean.getPath();
                    }
                    params.mPaintSize = 20;
                    params.position = "" + position;
                    PhotoEditActivity.startActivityForResult(getActivity(), params, REQ_CODE_SELECT_IMAGE);
                }
            }
        });
        mAssociateClickLayout.setOnClickListener(this);
        mRespondentClickLayout.setOnClickListener(this);
    }

    /**
     * Rebuilds the copied order's detail. Text entries (types "1" and "3") are joined with commas
     * into the description, and type "2" paths become photos. A comma follows every text entry
     * except the last item of the list, so a trailing comma is left only when the list ends with a
     * photo, and it is removed once. Example: [1 "leak", 2 "a.jpg", 3 "urgent"] gives
     * "leak,urgent" and one photo; [1 "leak", 2 "a.jpg"] gives "leak,", trimmed to "leak".
     */
    private void initDescreption() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }
        StringBuilder desc = new StringBuilder();
        List<CopyAndCreateReportBean.ReportDetailBean> reportDetail2 = mCopyAndCreateReportBean.getReportDetail();
        for (int i = 0; i < reportDetail2.size(); i++) {
            CopyAndCreateReportBean.ReportDetailBean reportDetailBean = reportDetail2.get(i);
            if ("1".equals(reportDetailBean.getType())) {
                if (i == reportDetail2.size() - 1) {
                    desc.append(reportDetailBean.getPath());
                } else {
                    desc.append(reportDetailBean.getPath()).append(",");
                }
            } else if ("2".equals(reportDetailBean.getType())) {
                String path = reportDetailBean.getPath();
                if (!TextUtils.isEmpty(path)) {
                    AccessBean photo = new AccessBean();
                    photo.setType(2);
                    photo.setPath(path);
                    photo.setLocation(locationDes);
                    photo.setLocationTime(DateUtils2.currentTimeMillis());
                    this.reportDetail.add(photo);
                }
            } else if ("3".equals(reportDetailBean.getType())) {
                if (i == reportDetail2.size() - 1) {
                    desc.append(reportDetailBean.getPath());
                } else {
                    desc.append(reportDetailBean.getPath()).append(",");
                }
            }
        }
        // An empty result leaves any text set from crmParamBean in place.
        if (!TextUtils.isEmpty(desc)) {
            StringBuilder descStr = desc;
            if (descStr.toString().endsWith(",")) {
                descStr = descStr.deleteCharAt(desc.length() - 1);
            }
            String description = descStr.toString();
            et_description.setText(description);
            et_description.setSelection(description.length());
        }
    }

    private void initPhotoView() {
        // The adapter is given reportDetail and the number 3. Each later change this class makes
        // to reportDetail is followed by notifyDataSetChanged.
        mPhotoAdapter = new PhotoAdapterNew(mContext, reportDetail, 3, true);
        mGridPhoto.setAdapter(mPhotoAdapter);
    }

    @Override
    protected void getData() {
        // Records a bury point for the template path, then loads the custom template into
        // mLayoutApiCustomView. submit reads these fields back with ApiViewBuilder.getParamBeans
        // and enforces their required flags.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.templatePath, "创建报事", ReportBusinessType.CRM.name());
        new TemplateRequest().requestAndShowTemplate(mContext, mLayoutApiCustomView, null, 1, null);
    }

    /**
     * Applies a GET_SEASON result. data1 is the picked reason chain and data2 must be a
     * ReasonType, otherwise the event is ignored. The chain's names are joined with "-" and the
     * last "-" is dropped, so ["Repair","Pipe"] gives "Repair-Pipe". The last reason's proc mode
     * then decides which rows show, and the chain is compared with the snapshot taken by
     * setLastReasonInfos.
     */
    private void initReasonData(EventAction eventAction) {
        if (eventAction.data1 == null || eventAction.data2 == null) {
            return;
        }
        CrmJobIntentBean.ReasonType reasonType = null;
        // If data2 has the wrong type, the cast throws ClassCastException. It is caught,
        // reasonType stays null, and the event is dropped.
        try {
            reasonType = (CrmJobIntentBean.ReasonType) eventAction.data2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reasonType == null) {
            return;
        }

        if (mGetReasonInfos != null) {
            mGetReasonInfos.clear();
        }
        List<GetReasonInfo.DataEntity.ReasonListEntity> reasonListEntities = (List<GetReasonInfo.DataEntity.ReasonListEntity>) eventAction.data1;
        mGetReasonInfos.addAll(reasonListEntities);
        StringBuffer reasonName = new StringBuffer();
        for (int i = 0; i < mGetReasonInfos.size(); i++) {
            reasonName.append(mGetReasonInfos.get(i).getWoTypeName() + "-");
        }
        mTextReason.setText(reasonName.substring(0, reasonName.length() - 1));
        // Proc mode "4" together with the user's exeUserConf of 1 shows the required marker.
        // submit then refuses to send without a processing worker.
        if ("4".equals(mGetReasonInfos.get(mGetReasonInfos.size() - 1).getProcMode()) && UserUtils.getInstance().getCrmUserBean().getExeUserConf() == 1) {
            mProcessLable.setVisibility(View.VISIBLE);
        } else {
            mProcessLable.setVisibility(View.GONE);
        }

        // Proc mode "7" shows the respondent and associated-order rows. Other modes hide the rows,
        // but ids already chosen are kept unless the reset below clears them.
        if ("7".equals(mGetReasonInfos.get(mGetReasonInfos.size() - 1).getProcMode())) {
            mRespondentLayout.setVisibility(View.VISIBLE);
            mAssociateLayout.setVisibility(View.VISIBLE);
        } else {
            mRespondentLayout.setVisibility(View.GONE);
            mAssociateLayout.setVisibility(View.GONE);
        }

        // A changed chain clears the processing worker, respondent and associated order, because
        // the worker picker was opened with the old reason's id and roles. With an empty snapshot,
        // compareReasonInfos returns true and nothing is cleared.
        if (compareReasonInfos() == false) {
            mProcessingWorkerId = null;
            mProcessText.setText("");
            mRespondentId = null;
            mRespondentText.setText("");
            mAssociatedOrderId = null;
            mAssociatedOrderText.setText("");
        }
    }

    /**
     * Reasons of the copied order: reason 1 alone, or reasons 1 and 2 when the copy has a reason 2
     * id; reason 2 carries the proc mode and the comma-split role ids. The labels then follow the
     * last reason as they do for a picked reason.
     */
    private void initReasonData() {
        if (mCopyAndCreateReportBean == null || mCopyAndCreateReportBean.getReason1Id() == null) {
            return;
        }
        if (mGetReasonInfos != null) {
            mGetReasonInfos.clear();
        }
        GetReasonInfo.DataEntity.ReasonListEntity reason1 = new GetReasonInfo.DataEntity.ReasonListEntity();
        reason1.setWoTypeId(mCopyAndCreateReportBean.getReason1Id());
        reason1.setWoTypeName(mCopyAndCreateReportBean.getReason1Name());
        // ifRework is set on reason 1 as well, because clickProcessLayout and submit read the
        // rework flag from index 0.
        reason1.setIfRework(mCopyAndCreateReportBean.getIfWork());
        mGetReasonInfos.add(reason1);
        if (mCopyAndCreateReportBean.getReason2Id() != null) {
            GetReasonInfo.DataEntity.ReasonListEntity reason2 = new GetReasonInfo.DataEntity.ReasonListEntity();
            reason2.setWoTypeId(mCopyAndCreateReportBean.getReason2Id());
            reason2.setWoTypeName(mCopyAndCreateReportBean.getReason2Name());
            reason2.setIfRework(mCopyAndCreateReportBean.getIfWork());
            reason2.setProcMode(mCopyAndCreateReportBean.getProcMode());
            // Role ids are split at commas, so "11,12" becomes ["11","12"]. An empty string leaves
            // the setter uncalled.
            if (!TextUtils.isEmpty(mCopyAndCreateReportBean.getAssignToRoles())) {
                reason2.setAssignRoleIds(mCopyAndCreateReportBean.getAssignToRoles().split(","));
            }
            if (!TextUtils.isEmpty(mCopyAndCreateReportBean.getDoRoles())) {
                reason2.setExeRoleIds(mCopyAndCreateReportBean.getDoRoles().split(","));
            }
            mGetReasonInfos.add(reason2);
        }
        StringBuilder reasonName = new StringBuilder();
        for (int i = 0; i < mGetReasonInfos.size(); i++) {
            reasonName.append(mGetReasonInfos.get(i).getWoTypeName()).append("-");
        }
        mTextReason.setText(reasonName.substring(0, reasonName.length() - 1));
        // Unlike the event path, no snapshot comparison runs here, so no chosen ids are cleared.
        String procMode = mGetReasonInfos.get(mGetReasonInfos.size() - 1).getProcMode();
        if ("4".equals(procMode) && UserUtils.getInstance().getCrmUserBean().getExeUserConf() == 1) {
            mProcessLable.setVisibility(View.VISIBLE);
        } else {
            mProcessLable.setVisibility(View.GONE);
        }
        if ("7".equals(procMode)) {
            mRespondentLayout.setVisibility(View.VISIBLE);
            mAssociateLayout.setVisibility(View.VISIBLE);
        } else {
            mRespondentLayout.setVisibility(View.GONE);
            mAssociateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. initReportPData fills the room name and phone and clears the location,
     * then initData fills only the still-empty fields of mReportPBean from the copy.
     */
    private void initCopyAndCreateReportView() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }
        initReasonData();
        initReportPData();
        initData();
    }

    /**
     * Each field is copied only when it is empty, so anything already set on mReportPBean wins.
     * The community comes from the copy's be-community id. Because the copy flow leaves
     * mBeReportPBean null, submit sends these ids for both the reporter and the location.
     */
    private void initData() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mReportPBean.getCommunityid())) {
            mReportPBean.setCommunityid(mCopyAndCreateReportBean.getBeCommunityId());
        }
        if (TextUtils.isEmpty(mReportPBean.getBuildid())) {
            mReportPBean.setBuildid(mCopyAndCreateReportBean.getBuildId());
        }
        if (TextUtils.isEmpty(mReportPBean.getLinkType())) {
            mReportPBean.setLinkType(mCopyAndCreateReportBean.getLinkType());
        }
        if (TextUtils.isEmpty(mReportPBean.getRoomid())) {
            mReportPBean.setRoomid(mCopyAndCreateReportBean.getRoomId());
        }
        if (TextUtils.isEmpty(mReportPBean.getRoomname())) {
            mReportPBean.setRoomname(mCopyAndCreateReportBean.getRoomName());
        }
        if (TextUtils.isEmpty(mReportPBean.getMasterid())) {
            mReportPBean.setMasterid(mCopyAndCreateReportBean.getReportPId());
        }
        if (TextUtils.isEmpty(mReportPBean.getMastername())) {
            mReportPBean.setMastername(mCopyAndCreateReportBean.getReportName());
        }
    }

    /**
     * Applies a KEHU result to either the reporter or the location, depending on mIsSelectReportP,
     * which the picker button tapped last has set.
     */
    private void initReportPData(EventAction eventAction) {
        ReportPBean reportPBean = eventAction.customerBean;
        if(reportPBean == null) {
            return;
        }
        if (mIsSelectReportP) {
            // A reporter pick also drops any separate location. Both labels then show the
            // reporter's room, and at submit the location defaults to it.
            mReportPBean = reportPBean;
            mBeReportPBean = null;
            if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
                // Labels read as room（name）; when concealName is 1, the name goes through
                // CommonUtils.maskText.
                mTextReportPName.setText(mReportPBean.getRoomname() + "（" + CommonUtils.maskText(mReportPBean.getMastername()) + "）");
            } else {
                mTextReportPName.setText(mReportPBean.getRoomname() + "（" + mReportPBean.getMastername() + "）");
            }
            mEditReportPPhone.setText(mReportPBean.getPhone());
            if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
                mTextBeReportPName.setText(mReportPBean.getRoomname() + "（" + CommonUtils.maskText(mReportPBean.getMastername()) +"）");
            } else {
                mTextBeReportPName.setText(mReportPBean.getRoomname() + "（" + mReportPBean.getMastername() +"）");
            }

            // With no snapshot (the first pick) nothing is cleared. Otherwise a different
            // community, building, room or master clears the processing worker, respondent and
            // associated order.
            if (mLastReportPBean == null) {

            } else {
                if (compareLastReportPBean() == false) {
                    mProcessingWorkerId = null;
                    mProcessText.setText("");
                    mRespondentId = null;
                    mRespondentText.setText("");
                    mAssociatedOrderId = null;
                    mAssociatedOrderText.setText("");
                }
            }
        } else {
            mBeReportPBean = reportPBean;
            // A public-area location (isGongqu) shows only its room name.
            if (mBeReportPBean.isGongqu()) {
                mTextBeReportPName.setText(mBeReportPBean.getRoomname());
            } else if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
                mTextBeReportPName.setText(mBeReportPBean.getRoomname() + "（" + CommonUtils.maskText(mBeReportPBean.getMastername()) + "）");
            } else {
                mTextBeReportPName.setText(mBeReportPBean.getRoomname() + "（" + mBeReportPBean.getMastername() + "）");
            }
            // As for the reporter, a location that differs from its snapshot clears the three
            // dependent picks.
            if (mLastBeReportPBean == null) {

            } else {
                if (compareLastBeReportBean() == false) {
                    mProcessingWorkerId = null;
                    mProcessText.setText("");
                    mRespondentId = null;
                    mRespondentText.setText("");
                    mAssociatedOrderId = null;
                    mAssociatedOrderText.setText("");
                }
            }
        }
    }

    /**
     * Sets the reporter labels for a copied order. The room label uses the room sign, then the
     * room code, then the room name; for example, an empty sign with code "A-101" gives
     * "A-101（name）". Only the room name and phone go into mReportPBean here; initData supplies the
     * ids.
     */
    private void initReportPData() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }

        mReportPBean.setRoomname(mCopyAndCreateReportBean.getRoomName());
        mReportPBean.setPhone(mCopyAndCreateReportBean.getPhoneNumber());
        // Clearing the location makes submit use the reporter's ids for the be-reported fields,
        // while the location label still shows the copy's be-room sign.
        mBeReportPBean = null;

        String roomSign;
        if (!TextUtils.isEmpty(mCopyAndCreateReportBean.getRoomSign())) {
            roomSign = mCopyAndCreateReportBean.getRoomSign();
        } else if (!TextUtils.isEmpty(mCopyAndCreateReportBean.getRoomCode())) {
            roomSign = mCopyAndCreateReportBean.getRoomCode();
        } else {
            roomSign = mCopyAndCreateReportBean.getRoomName();
        }
        if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
            mTextReportPName.setText(roomSign + "（" + CommonUtils.maskText(mCopyAndCreateReportBean.getReportName()) + "）");
        } else {
            mTextReportPName.setText(roomSign + "（" + mCopyAndCreateReportBean.getReportName() + "）");
        }
        mEditReportPPhone.setText(mCopyAndCreateReportBean.getPhoneNumber());
        mTextBeReportPName.setText(mCopyAndCreateReportBean.getBeRoomSign());
    }

    /**
     * Takes a snapshot of the current chain when the reason picker opens, for compareReasonInfos
     * to use. The copies are new entities holding the rework flag, role ids, leaf flag, id and
     * name, so clearing and refilling mGetReasonInfos does not change the snapshot. Proc mode is
     * neither copied nor compared.
     */
    private void setLastReasonInfos() {
        mLastReasonInfos.clear();
        if (mGetReasonInfos.size() > 0) {
            for (GetReasonInfo.DataEntity.ReasonListEntity style : mGetReasonInfos) {
                GetReasonInfo.DataEntity.ReasonListEntity style2 = new GetReasonInfo.DataEntity.ReasonListEntity();
                style2.setIfRework(style.getIfRework());
                style2.setAssignRoleIds(style.getAssignRoleIds());
                style2.setExeRoleIds(style.getExeRoleIds());
                style2.setHaveLeaf(style.isHaveLeaf());
                style2.setWoTypeId(style.getWoTypeId());
                style2.setWoTypeName(style.getWoTypeName());
                mLastReasonInfos.add(style2);
            }
        }
    }

    /**
     * Looks up the owner's room by the user id in crmParamBean. On success it fills the reporter
     * as if the user had picked one: it sets mIsSelectReportP and calls the KEHU handler directly,
     * without the isCustomerReport gate. The failure, cache, start and progress callbacks do
     * nothing, so a failed lookup leaves the reporter unchanged.
     */
    private void getOnlyOwnerRoom(CrmParamBean crmParamBean) {
        if (crmParamBean == null || TextUtils.isEmpty(crmParamBean.getTaldabexUserId())) {
            return;
        }
        CrmJobService.requestOwnerRoom(crmParamBean.getTaldabexUserId(), new HttpRequestCallBack() {
            @Override
            public void onSuccessCallBack(String s) {
                ReportPorprietorInfoBean reportPorprietorInfoBean = JSON.parseObject(s, ReportPorprietorInfoBean.class);
                if (reportPorprietorInfoBean == null) {
                    return;
                }
                ReportPorprietorInfoBean.DataBean data = reportPorprietorInfoBean.getData();
                if (data == null) {
                    return;
                }
                ReportPBean reportPBean=new ReportPBean();
                reportPBean.setBuildid(data.getBuildId());
                reportPBean.setCommunityid(data.getCommunityId());
                reportPBean.setMasterid(data.getMasterId());
                // linkType is turned into a string by concatenation before it is stored.
                reportPBean.setLinkType(data.getLinkType() + "");
                reportPBean.setPhone(data.getPhone());
                reportPBean.setMastername(data.getMasterName());
                reportPBean.setRoomid(data.getRoomId());
                // The room sign from the response is used as the room name.
                reportPBean.setRoomname(data.getRoomSign());

                EventAction eventAction = new EventAction(EventType.KEHU);
                eventAction.customerBean = reportPBean;
                mIsSelectReportP = true;
                initReportPData(eventAction);
                // The labels set by initReportPData are then rewritten: masked room（name） when
                // concealName is 1 and a name exists, otherwise the room sign alone, even when
                // names are not concealed.
                if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1 && !TextUtils.isEmpty(reportPBean.getMastername())) {
                    mTextReportPName.setText(reportPBean.getRoomname() + "（" + CommonUtils.maskText(reportPBean.getMastername()) + "）");
                    mTextBeReportPName.setText(reportPBean.getRoomname() + "（" + CommonUtils.maskText(reportPBean.getMastername()) + "）");
                } else {
                    mTextReportPName.setText(reportPBean.getRoomname());
                    mTextBeReportPName.setText(reportPBean.getRoomname());
                }
            }

            @Override
            public void onFailureCallBack(HttpException e, String s) {

            }

            @Override
            public void onCacheCallBack(String s) {

            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onLoadingCallBack(long count, long current, boolean isUploading) {

            }
        });
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_customer_report;

    }

    /**
     * Several branches open pickers whose results return through onEventBusListener rather than
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_reason_container) {
            // The chain is snapshotted before the picker opens, so the GET_SEASON result can be
            // compared against it. The static ReasonSelection.reasonStack is also cleared before
            // launch.
            setLastReasonInfos();
            CrmJobIntentBean crmJobIntentBean=new CrmJobIntentBean();
            crmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.CREATE_REPORT_CUSTOM);
            ReasonSelection.reasonStack.clear();
            GetReason1Activity.startActivity(getActivity(),crmJobIntentBean);
        } else if (v == mEditReportPPhone) {
            // The phone field becomes focusable and takes focus on tap.
            mEditReportPPhone.setFocusable(true);
            mEditReportPPhone.setFocusableInTouchMode(true);
            mEditReportPPhone.requestFocus();

        } else if (v == mBtnSelectReportP) {
            QDAnalysisManager.getInstance().onEvent("event_CreatedTask_location1Click");
            // The old reporter is kept as the snapshot only when it has a community. The first
            // pick therefore has no snapshot and clears nothing.
            if (mReportPBean != null && !PathUtils.isNullOrEmpty(mReportPBean.getCommunityid())) {
                mLastReportPBean = mReportPBean;
            }
            // Set before the picker opens so that its KEHU result goes to the reporter branch of
            // initReportPData.
            mIsSelectReportP = true;
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 1);
            startActivity(SelectCommunityActivity.newIntent(getActivity(), mBundle, 2));
        } else if (v == mBtnSelectBeReportP) {
            QDAnalysisManager.getInstance().onEvent("event_CreatedTask_location2Click");
            mIsSelectReportP = false;
            // The snapshot is the separate location when one with a community exists; otherwise it
            // is the reporter, because a null location stands for the reporter's room.
            if (mBeReportPBean != null && !PathUtils.isNullOrEmpty(mBeReportPBean.getCommunityid())) {
                mLastBeReportPBean = mBeReportPBean;
            } else if (mBeReportPBean == null && !PathUtils.isNullOrEmpty(mReportPBean.getCommunityid())) {
                mLastBeReportPBean = mReportPBean;

            }
            showDialog();
        } else if (v == mTextReportTime) {
            showTime();
        } else if (v == mBtnOk) {
            // Returns early when ButtonUtils.isFastDoubleClick reports a repeat tap for this
            // button id. submit also disables the button once it sends.
            if (ButtonUtils.isFastDoubleClick(R.id.bottomBtns_button1)) {
                return;
            }
            QDAnalysisManager.getInstance().onEvent("event_CreatedTask_ConfirmClick");
            submit();
        } else if (v == iv_speech_report) {
            // Without RECORD_AUDIO, this tap only requests the permission with request code 1. The
            // dictation popup opens on a tap made once the permission is held.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 申请单个权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);

            } else {
                new SpeechPopupwindow(getActivity(), findViewById(R.id.ll_createreport), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String result) {
                        // Dictation is appended to the typed text and capped. A total of 150 or
                        // more characters is cut to its first 149 with a warning: 140 typed plus
                        // 12 dictated gives 152, of which 149 are kept.
                        speechWord = et_description.getText().toString() + result;
                        if (speechWord.length() >= 150) {
                            showToast(R.string.createreport_overtext);
                            et_description.setText(speechWord.substring(0, 149));
                            et_description.setSelection(et_description.getText().length());
                        } else {
                            et_description.setText(speechWord);
                            if (!TextUtils.isEmpty(speechWord)) {
                                et_description.setSelection(speechWord.length());
                            }
                        }
                    }
                });
            }
        } else if (v == mProcessingLayout) {
            clickProcessLayout();
        } else if (v == mAssociateClickLayout) {
            // Both pickers need a chosen reporter, which is checked through its label text. They
            // receive the reporter's room id (associated order) or community id (respondent) and
            // answer through GET_ASSOCIATED_ORDER or GET_RESPONDENT.
            if (PathUtils.isNullOrEmpty(mTextReportPName.getText().toString())) {
                showToast("请先选择报事业主");
                return;
            }

            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), AssociatedWorkOrderActivity.class);
                intent.putExtra("roomid", mReportPBean.getRoomid());
                startActivity(intent);
            }
        } else if (v == mRespondentClickLayout) {
            if (PathUtils.isNullOrEmpty(mTextReportPName.getText().toString())) {
                showToast("请先选择报事业主");
                return;
            }
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SelectComplaintRoleActivity.class);
                intent.putExtra("regionId", mReportPBean.getCommunityid());
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true when the community, building, room and master ids all match the snapshot,
     * checked in that order. A null current id counts as a match, so a current building id of null
     * against "B1" still passes. mLastReportPBean must be non-null, which the caller checks.
     */
    private boolean compareLastReportPBean() {
        if (mReportPBean.getCommunityid() == null || mReportPBean.getCommunityid().equals(mLastReportPBean.getCommunityid())) {
            if (mReportPBean.getBuildid() == null || mReportPBean.getBuildid().equals(mLastReportPBean.getBuildid())) {
                if (mReportPBean.getRoomid() == null || mReportPBean.getRoomid().equals(mLastReportPBean.getRoomid())) {
                    if (mReportPBean.getMasterid() == null || mReportPBean.getMasterid().equals(mLastReportPBean.getMasterid())) {

                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same test for the location against its snapshot, checking master, room, building and
     * community in that order, with null current ids counting as matches. mLastBeReportPBean must
     * be non-null, which the caller checks.
     */
    private boolean compareLastBeReportBean() {
        if (mBeReportPBean.getMasterid() == null || mBeReportPBean.getMasterid().equals(mLastBeReportPBean.getMasterid())) {
            if (mBeReportPBean.getRoomid() == null || mBeReportPBean.getRoomid().equals(mLastBeReportPBean.getRoomid())) {
                if (mBeReportPBean.getBuildid() == null || mBeReportPBean.getBuildid().equals(mLastBeReportPBean.getBuildid())) {
                    if (mBeReportPBean.getCommunityid() == null || mBeReportPBean.getCommunityid().equals(mLastBeReportPBean.getCommunityid())) {
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true when there is no snapshot, or when both chains have the same length and every
     * snapshot id equals the new id at the same index. A null snapshot id passes the equality
     * check, then fails if PathUtils.isNullOrEmpty is false for the new id. For example, snapshot
     * [A,B] gives false against [A], true against [A,B] and false against [A,C].
     */
    private boolean compareReasonInfos() {
        if (mLastReasonInfos.size() == 0) {

        } else {
            if (mLastReasonInfos.size() != mGetReasonInfos.size()) {
                return false;
            }
            for (int i = 0; i < mLastReasonInfos.size(); i++) {
                if (mLastReasonInfos.get(i).getWoTypeId() == null || mLastReasonInfos.get(i).getWoTypeId().equals(mGetReasonInfos.get(i).getWoTypeId())) {

                } else {
                    return false;
                }
                if (mLastReasonInfos.get(i).getWoTypeId() == null && !PathUtils.isNullOrEmpty(mGetReasonInfos.get(i).getWoTypeId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 弹出拍照和相册.
     */
    private void createCameraAndGalleryDialog() {
        final String[] items = {"图库", "拍照"};
        DialogUtil.showActionSheet(getActivity(),
                items, false,
                new ActionSheet.ItemClikListener() {
                    @Override
                    public void onItemClick(ActionSheet as, int index) {
                        // Index 0 is the gallery item and index 1 the camera item, in the order of
                        // the items array.
                        switch (index) {
                            case 0:
                                // 去选择图片
                                toGalleryActivity();
                                break;
                            case 1:
                                openCamera();
                                break;
                        }
                    }
                }, "取消", null);
    }

    /**
     * Each non-empty path returned by the camera is appended as a type-2 photo and the grid is
     * refreshed; errors are only logged.
     */
    private void openCamera() {
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> list, boolean b) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (String photoPath : list) {
                        if (!TextUtils.isEmpty(photoPath)) {
                            AccessBean photoBean = new AccessBean();
                            photoBean.setType(2);
                            photoBean.setPath(photoPath);
                            photoBean.setLocation(locationDes);
                            photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(photoBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int i, String s) {
                LogUtil.d("====onGalleryError===" + s);
            }
        });
    }

    private void toGalleryActivity() {
        // The gallery limit is the room left under 3 photos, so with 1 photo already attached the
        // user may pick 2.
        PhotoManager.getInstance().openGallery(mContext, 3 - reportDetail.size(), new PhotoManager.IGalleryCallBack() {

            @Override
            public void onGalleryError(int code, String message) {

            }

            @Override
            public void onGalleryPhotos(List<String> list, boolean original) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (String photoPath : list) {
                        if (!TextUtils.isEmpty(photoPath)) {
                            AccessBean photoBean = new AccessBean();
                            photoBean.setType(2);
                            photoBean.setPath(photoPath);
                            photoBean.setLocation(locationDes);
                            photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(photoBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Handles results posted by the pickers and the submit outcome events. Reason, owner,
     * processing-worker, respondent and associated-order events are ignored unless
     * isCustomerReport is true.
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case KEHU:
                if (!isCustomerReport) {
                    return;
                }
                initReportPData(eventAction);
                break;
            case GET_SEASON:
                if (!isCustomerReport) {
                    return;
                }
                initReasonData(eventAction);
                break;
            case SEND_IMG:
                // Accepted only after a grid tap has set mIsClickPhoto, and the flag is cleared at
                // once so a later event is ignored. A non-empty list replaces all photos rather
                // than appending to them; a list that CollectionUtils.isEmpty rejects leaves the
                // photos as they are.
                if (!mIsClickPhoto) {
                    return;
                }
                mIsClickPhoto = false;
                ArrayList<String> data = (ArrayList<String>) eventAction.getData1();
                if (!CollectionUtils.isEmpty(data)) {
                    reportDetail.clear();
                    for (String photoPath : data) {
                        if (!TextUtils.isEmpty(photoPath)) {
                            AccessBean photoBean = new AccessBean();
                            photoBean.setType(2);
                            photoBean.setPath(photoPath);
                            photoBean.setLocation(locationDes);
                            photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(photoBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
                break;
            // After a successful submit, the hosting activity is closed.
            case CRM_CREATE_REPORT_SUCCESS:
                if(getActivity() != null){
                    getActivity().finish();
                }
                break;
            // The button that submit disabled is re-enabled, then the activity is closed as on
            // success.
            case CRM_CREATE_REPORT_FAIL:
                mBtnOk.setEnabled(true);
                if(getActivity() != null){
                    getActivity().finish();
                }
                break;
            // This failure keeps the screen open with the button enabled again, so the form can be
            // changed and submitted again.
            case CRM_CREATE_REPORT_FAIL_GUISHU:
                mBtnOk.setEnabled(true);
                break;
            case GET_PROCESSING_WORKER:
                if (!isCustomerReport) {
                    return;
                }
                // data1 is the worker id, sent at submit as endUserId, and data2 is the name
                // shown. While the required marker is visible, this name must be present for
                // submit.
                mProcessingWorkerId = (String) eventAction.data1;
                mProcessText.setText((String) eventAction.data2);
                break;

            case GET_RESPONDENT:
                if (!isCustomerReport) {
                    return;
                }
                // data2 is the respondent name shown and data1 the id that submit sends as the
                // complaintor.
                mRespondentText.setText((String) eventAction.getData2());
                mRespondentId = (String) eventAction.getData1();
                break;
            case GET_ASSOCIATED_ORDER:
                if (!isCustomerReport) {
                    return;
                }
                // data2 is the order text shown and data1 the id that submit sends as the related
                // order.
                mAssociatedOrderText.setText((String) eventAction.getData2());
                mAssociatedOrderId = (String) eventAction.getData1();
                break;
        }
    }

    /**
     * initView reads crmParamBean, so it affects the form only if set before the views are built.
     * paramSource is read again at each submit.
     */
    public void setParams(CrmParamBean crmParamBean, String paramSource) {
        this.crmParamBean = crmParamBean;
        this.paramSource = paramSource;
    }

    /**
     * Must likewise be set before initView to prefill the form. submit also reads it for the
     * source system, the copy flag and the related order.
     */
    public void setCopyAndCreateReportBean(CopyAndCreateReportBean copyAndCreateReportBean) {
        mCopyAndCreateReportBean = copyAndCreateReportBean;
    }

    /**
     * Picture and photo results append their "photos" paths. The editor result replaces or removes
     * the photo at the position that the grid passed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("photos");
                    if (!CollectionUtils.isEmpty(list)) {
                        for (String photoPath : list) {
                            if (!TextUtils.isEmpty(photoPath)) {
                                AccessBean photoBean = new AccessBean();
                                photoBean.setType(2);
                                photoBean.setPath(photoPath);
                                photoBean.setLocation(locationDes);
                                photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                                reportDetail.add(photoBean);
                            }
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                        // The tap flag is cleared so that a later SEND_IMG event is not applied.
                        mIsClickPhoto = false;
                    }
                }


            }
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("photos");
                if (!CollectionUtils.isEmpty(list)) {
                    for (String photoPath : list) {
                        if (!TextUtils.isEmpty(photoPath)) {
                            AccessBean photoBean = new AccessBean();
                            photoBean.setType(2);
                            photoBean.setPath(photoPath);
                            photoBean.setLocation(locationDes);
                            photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(photoBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                    mIsClickPhoto = false;
                }
            }
        } else if (requestCode == REQ_CODE_SELECT_IMAGE) {
            // Both editor outcomes need the position extra, so a result without data is ignored.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("key_image_path");
                // The position comes back as the string set in the grid listener, such as "1".
                int position = Integer.parseInt(data.getStringExtra("position"));
                if (!TextUtils.isEmpty(path)) {
                    // Removing and then inserting at the same index keeps the photo order: editing
                    // position 1 of [a,b,c] gives [a,b',c].
                    reportDetail.remove(position);
                    AccessBean photoBean = new AccessBean();
                    photoBean.setType(2);
                    photoBean.setPath(path);
                    photoBean.setLocation(locationDes);
                    photoBean.setLocationTime(DateUtils2.currentTimeMillis());
                    reportDetail.add(position, photoBean);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the editor removes the photo at that position, so position 1 of
                // [a,b,c] leaves [a,c].
                int position = Integer.parseInt(data.getStringExtra("position"));
                reportDetail.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sets the location text copied into each photo; no location lookup runs here.
     */
    private void startGps() {
        locationDes = "";
    }

    /**
     * Asks whether the location is a non-public or a public area and passes the index as isPublic
     * (0 or 1), together with type 1. When the reporter already has a community id and name, the
     * community step is skipped and the building picker opens for that community; otherwise the
     * community picker opens. The result returns as a KEHU event with mIsSelectReportP false.
     */
    private void showDialog() {
        String[] array = new String[]{"非公区", "公区"};
        DialogUtil.showActionSheet(mContext, array, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet as, int index) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("isPublic", index);
                mBundle.putInt("type", 1);
                switch (index) {
                    case 0:
                        if (mReportPBean != null && !TextUtils.isEmpty(mReportPBean.getCommunityid()) && !TextUtils.isEmpty(mReportPBean.getCommunityname())) {
                            ReportPBean reportPBean=new ReportPBean();
                            reportPBean.setCommunityid(mReportPBean.getCommunityid());
                            reportPBean.setCommunityname(mReportPBean.getCommunityname());
                            startActivity(SelectBuildActivity.newIntent(getActivity(), reportPBean, mBundle));
                        } else {
                            startActivity(SelectCommunityActivity.newIntent(getActivity(),mBundle,2));
                        }

                        break;
                    case 1:
                        if (mReportPBean != null && !TextUtils.isEmpty(mReportPBean.getCommunityid()) && !TextUtils.isEmpty(mReportPBean.getCommunityname())) {
                            ReportPBean reportPBean=new ReportPBean();
                            reportPBean.setCommunityid(mReportPBean.getCommunityid());
                            reportPBean.setCommunityname(mReportPBean.getCommunityname());
                            startActivity(SelectBuildActivity.newIntent(getActivity(), reportPBean, mBundle));
                        } else {
                            startActivity(SelectCommunityActivity.newIntent(getActivity(),mBundle,2));
                        }
                        break;
                }
            }
        }, "取消", null);
    }

    /**
     * The picker shows year, month, day, hour and minute, without seconds. The chosen time is
     * stored as "yyyy-MM-dd HH:mm" text, which submit compares with the current time.
     */
    private void showTime() {

        TimePickerView builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long ts = date.getTime();
                mTextReportTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm", String.valueOf(ts)));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//年月日时分
                .setCancelColor(0xff788596)
                .setSubmitColor(0xff0084ff)
                .setLineSpacingMultiplier(2.0f)
                .build();
        builder.show();
    }

    /**
     * Opens the processing-worker picker only after four checks pass: a reason has been picked
     * (the label no longer shows the placeholder text), a rework chain has at least two levels,
     * isPro allows assignment for the last reason, and a location label is set. The picker
     * receives the reporter's community and building, the last reason's executor role ids and id,
     * and the first reason's rework flag.
     */
    private void clickProcessLayout() {
        if (mTextReason.getText().toString().equals(getString(R.string.customerreport_select_reason_type2))) {
            showToast("请先选择原因类别");
            return;
        }
        // A chain whose first reason has ifRework "1" needs a second level, so a rework reason on
        // its own is refused.
        if ("1".equals(mGetReasonInfos.get(0).getIfRework())) {
            if (mGetReasonInfos.size() < 2) {
                showToast("返修类工单原因细类必填");
                return;
            }
        }

        if (isPro(mGetReasonInfos.get(mGetReasonInfos.size() - 1)) == false) {
            showToast("您没有分派权限，不能直接分派工单");
            return;
        }

        if (PathUtils.isNullOrEmpty(mTextBeReportPName.getText().toString())) {
            showToast("请您选择报事业主");
            return;
        }


        Intent intent = new Intent(getActivity(), SelectProcessingWorkerActivity.class);
        if (mReportPBean == null) {
            showToast("请您选择报事业主");
            return;
        }
        intent.putExtra("Communityid", mReportPBean.getCommunityid());
        intent.putExtra("exeRoleIds", mGetReasonInfos.get(mGetReasonInfos.size() - 1).getExeRoleIds());
        intent.putExtra("ifRework", mGetReasonInfos.get(0).getIfRework());
        intent.putExtra("reasonId", mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeId());
        intent.putExtra("buildingId", mReportPBean.getBuildid());
        intent.putExtra("communityname", mReportPBean.getCommunityname());
        startActivity(intent);

    }

    /**
     * Returns true when any of the user's comma-separated LFUserRoles ends with any assign role id
     * of the reason; a reason without assign role ids never qualifies. Matching is by suffix, so
     * user roles "10,27" and assign id "7" match through "27".
     */
    private boolean isPro(GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity) {
        List<String> list = Arrays.asList(UserUtils.getInstance().getmUserBean().getCrmUserBean().getLFUserRoles().split(","));
        if (reasonListEntity.getAssignRoleIds() == null) {
            return false;
        }
        for (String role : reasonListEntity.getAssignRoleIds()) {
            for (String role2 : list) {
                if (role2.endsWith(role)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Analytics page tracking starts here and ends in onPause. If a location has already been
     * chosen, the description takes focus and its underline gets the indicator colour.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, CustomerReportFragment.class.getSimpleName());
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onPageStart(CustomerReportFragment.class.getSimpleName());
        MobclickAgent.onResume(mContext);

        if (!TextUtils.isEmpty(mTextBeReportPName.getText()) && mTextBeReportPName.getText().toString().length() > 0) {
            et_description.setFocusable(true); //控件聚焦
            et_description.setFocusableInTouchMode(true);//设置可触碰
            et_description.requestFocus();
            et_description_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bg_indicator));
        }
        QDAnalysisManager.getInstance().onPageStart("CreatedTask");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, CustomerReportFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(CustomerReportFragment.class.getSimpleName());
        MobclickAgent.onPause(mContext);
        QDAnalysisManager.getInstance().onPageEnd("CreatedTask");
    }


    /**
     * Runs the checks in this order and stops at the first failure with a toast: reason, location
     * label, description, reporter room and master id, contact number, appointment time, required
     * processing worker, required template fields and rework depth. It then builds the request,
     * disables the button and starts ReportSubmitTask.
     */
    private void submit() {
        if (mGetReasonInfos == null || mGetReasonInfos.isEmpty()) {
            showToast("请选择原因");
            return;
        }

        if (TextUtils.isEmpty(mTextBeReportPName.getText().toString())) {
            showToast("请选择报事位置");
            return;
        }
        if (TextUtils.isEmpty(et_description.getText().toString())) {
            showToast("描述内容不能为空");
            return;
        }

        // 报事主体
        if (mReportPBean == null || mReportPBean.getRoomid() == null || TextUtils.isEmpty(mReportPBean.getMasterid())) {
            showToast("请选择报事人");
            return;
        }


        // A typed number that passes the mobile or fixed-line check is used; otherwise the
        // reporter's stored phone is used. Either one must be 7 to 15 characters long after
        // trimming.
        if (CallPhoneUtils.isMobile(mEditReportPPhone.getText().toString())
                || CallPhoneUtils.isFixedPhone(mEditReportPPhone.getText().toString())) {
            // 报事主体电话
            phone = mEditReportPPhone.getText().toString();
        } else {
            phone = mReportPBean.getPhone();
        }
        if (phone == null || phone.trim().length() < 7 || phone.trim().length() > 15) {
            showToast("请正确填写联系方式");
            return;
        }

        String orderTime = mTextReportTime.getText().toString();
        String nowTime = DateUtils2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
        // Both times are compared as text. The picked value has no seconds, so a time in the
        // current minute is a prefix of nowTime and counts as earlier: "...10:30" against
        // "...10:30:20" is refused. An empty time skips the check.
        if (!TextUtils.isEmpty(orderTime.trim()) && orderTime.compareTo(nowTime) < 0) {
            showToast("预约时间不能小于当前时间!");
            return;
        }

        // The marker is visible only for proc mode "4" with exeUserConf 1, as set in
        // initReasonData.
        if (mProcessLable.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mProcessText.getText())) {
            showToast("请选择处理人");
            return;
        }

        // 模板信息
        List<ApiCustomParamBean> customizes = ApiViewBuilder.getParamBeans(mLayoutApiCustomView);
        ApiCustomParamBean bean;
        int w;
        List<String> value;
        String name;
        // Only fields whose required flag is 1 are checked. The first one with a null or empty
        // value stops submit and is named in the toast.
        for (int i = 0; i < customizes.size(); i++) {
            bean = customizes.get(i);
            w = bean.getRequired();
            value = bean.getCustomizeValue();
            name = bean.getCustomizeName();

            if (w == 1) {
                if (value == null || value.isEmpty()) {
                    showToast("请填写" + name);
                    return;
                }
            }
        }

        // The same rework rule as in clickProcessLayout, checked again because the worker step is
        // optional.
        if ("1".equals(mGetReasonInfos.get(0).getIfRework())) {
            if (mGetReasonInfos.size() < 2) {
                showToast("返修类工单原因细类必填");
                return;
            }
        }

        CrmCreateReportParamBean.ReportInfoParam reportInfo = new CrmCreateReportParamBean.ReportInfoParam();

        // The stored phone is the phone validated above whenever typed text is non-empty.
        if (mEditReportPPhone.getText().toString().length() > 0) {
            reportInfo.setPhone(phone);
        } else {
            reportInfo.setPhone(mReportPBean.getPhone());
        }
        //被通知手机号
        if (mBeReportPBean != null) {
            // The notified number is the separate location's phone when a location was picked,
            // otherwise the reporter's.
            reportInfo.setInformMobile(mBeReportPBean.getPhone());
        } else {
            reportInfo.setInformMobile(mReportPBean.getPhone());
        }
        // 报事主房间
        reportInfo.setReportRoomId(mReportPBean.getRoomid());
        reportInfo.setCommunityId(mReportPBean.getCommunityid());
        reportInfo.setBuildId(mReportPBean.getBuildid());
        reportInfo.setLinkType(mReportPBean.getLinkType());
        reportInfo.setReportUserName(mReportPBean.getMastername());
        reportInfo.setReportUserId(mReportPBean.getMasterid());

        // 被报事主房间
        reportInfo.setBeReportUserName(mReportPBean.getMastername());
        reportInfo.setBeReportUserId(mReportPBean.getMasterid());
        reportInfo.setBeReportRoomId(mReportPBean.getRoomid());
        reportInfo.setBeBuildId(mReportPBean.getBuildid());
        reportInfo.setBeCommunityId(mReportPBean.getCommunityid());
        // The be-reported fields default to the reporter's values and are overwritten from the
        // separate location when one exists.
        if (mBeReportPBean != null) {
            reportInfo.setBeReportUserName(mBeReportPBean.getMastername());
            reportInfo.setBeReportUserId(mBeReportPBean.getMasterid());
            reportInfo.setBeReportRoomId(mBeReportPBean.getRoomid());
            reportInfo.setBeBuildId(mBeReportPBean.getBuildid());
            reportInfo.setBeCommunityId(mBeReportPBean.getCommunityid());
        }

        // A one-level chain sends only reason1. Longer chains send the first level as reason1 and
        // the last as reason2, so middle levels are not sent: [A,B,C] sends A and C.
        if (mGetReasonInfos.size() == 1) {
            reportInfo.setReason1Id(mGetReasonInfos.get(0).getWoTypeId());
        } else {
            reportInfo.setReason1Id(mGetReasonInfos.get(0).getWoTypeId());
            reportInfo.setReason2Id(mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeId());
        }
        // The processing worker, related order and respondent are sent only when they have been
        // chosen.
        if (!PathUtils.isNullOrEmpty(mProcessingWorkerId)) {
            reportInfo.setEndUserId(mProcessingWorkerId);
        }
        // For a copied order (isCopyOrder 1), the related order is the picked one, or the source
        // job id by default. Otherwise only a picked order is sent.
        if (mCopyAndCreateReportBean != null && mCopyAndCreateReportBean.getIsCopyOrder() == 1) {
            if (!PathUtils.isNullOrEmpty(mAssociatedOrderId)) {
                reportInfo.setReleationOrderId(mAssociatedOrderId);
            } else {
                reportInfo.setReleationOrderId(mCopyAndCreateReportBean.getJobId());
            }
        } else {
            if (!PathUtils.isNullOrEmpty(mAssociatedOrderId)) {
                reportInfo.setReleationOrderId(mAssociatedOrderId);
            }
        }
        if (!PathUtils.isNullOrEmpty(mRespondentId)) {

            reportInfo.setComplaintor(mRespondentId);
        }

        // The source system is the copy's value, else paramSource parsed as an integer, else 8.
        if (mCopyAndCreateReportBean != null) {
            reportInfo.setSourceSystem(mCopyAndCreateReportBean.getSourceSystem());
        } else {
            if (!TextUtils.isEmpty(paramSource)) {
                reportInfo.setSourceSystem(Integer.parseInt(paramSource));
            } else {
                reportInfo.setSourceSystem(8);
            }
        }

        // Report type "1", an empty outline id and the submit time in seconds. isCopyOrder is set
        // only when copying.
        mReportBean = new CrmCreateReportParamBean();
        mReportBean.setOrderTime(orderTime);
        mReportBean.setOutlineId("");
        mReportBean.setReportType("1");
        mReportBean.setSubmitTime(DateUtils2.currentTimeSeconds());
        mReportBean.setCustomize(customizes);
        mReportBean.setReportInfo(reportInfo);
        if (mCopyAndCreateReportBean != null) {
            mReportBean.setIsCopyOrder(mCopyAndCreateReportBean.getIsCopyOrder());
        }


        // The description is the first detail entry (type 1), followed by the photos (type 2).
        List<AccessBean> reportDetails = new ArrayList<>();
        AccessBean reportDetailTxtBean = new AccessBean();
        reportDetailTxtBean.setType(1);
        reportDetailTxtBean.setPath(et_description.getText().toString());
        reportDetails.add(reportDetailTxtBean);
        if (!CollectionUtils.isEmpty(reportDetail)) {
            reportDetails.addAll(reportDetail);
        }
        MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");
        mReportBean.setReportDetail(reportDetails);
        // The button stays disabled until a CRM_CREATE_REPORT_FAIL or
        // CRM_CREATE_REPORT_FAIL_GUISHU event re-enables it; CRM_CREATE_REPORT_SUCCESS closes the
        // activity instead.
        mBtnOk.setEnabled(false);
        new ReportSubmitTask(mContext, mReportBean, false, "创建报事-业主报事").prepareAndSubmit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
