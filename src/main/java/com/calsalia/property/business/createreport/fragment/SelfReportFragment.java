/*
 * Collects a report with a reason, a location and owner, a description, photos, template-driven
 * custom fields and an optional processing worker, then posts it through ReportSubmitTask. Choices
 * made on other screens come back as event-bus events in onEventBusListener, and photo edits come
 * back through onActivityResult; both update shared fields such as mGetReasonInfos, mReportPBean
 * and reportDetail. When a report is copied from another one, the copied report's location and
 * reasons fill the form as it is built, and submit reads that location back. Each submit that uses
 * a picked location saves it to the "reportemsg" preferences, so the next form for the same user
 * starts with that location filled in. setParams and setCopyAndCreateReportBean only take effect
 * if called before initView runs.
 */
package com.calsalia.property.business.createreport.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.calsalia.property.R;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.util.CommonUtils;
import com.calsalia.property.crm.ReportSubmitTask;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.api.url.BaseUrlConfig.WainUrls;
import com.calsalia.property.business.createreport.activity.SelectProcessingWorkerActivity;
import com.calsalia.property.business.createreport.bean.CheckGongquBean;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.business.createreport.bean.CrmParamBean;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.selectcommunity.activity.SelectCommunityActivity;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.PathUtils;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自查报事
 */

public class SelfReportFragment extends QdBaseFragment implements View.OnClickListener {

    /**
     * Request codes for pickers that return file paths in a "photos" string-list extra;
     * onActivityResult appends each non-empty path to reportDetail as a photo entry.
     */
    public static final int REQUEST_CODE_PICTURE=1;
    public static final int REQUEST_CODE_PHOTO=2;
    /**
     * Request code for PhotoEditActivity; the result either replaces the photo at the edited
     * position or, on cancel, removes it.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;
    private ImageView iv_choose_reason;
    private LinearLayout ll_reason_container;
    private View et_description_bottom;
    private EditText et_description;
    private ImageView iv_speech_report;
    /**
     * Parsed with Integer.parseInt in submit when there is no copied report, so it must hold
     * digits whenever it is non-empty.
     */
    private String paramSource;//sourceSystem对接系统来源
    /**
     * Holds the current description plus the latest speech result before the 150-character check
     * in onClick.
     */
    private String speechWord;

    /**
     * The "reportemsg" preferences: written by saveMsg and read in initView and submit to reuse
     * the last location picked by the same user.
     */
    private SharedPreferences msp;
    /**
     * Equals "2" once saveMsg has run; together with beuserid it decides whether the saved
     * location is reused.
     */
    private String isfirst;
    /**
     * The user id stored by saveMsg; the saved location is used only while it matches the
     * logged-in user's LF user id.
     */
    private String beuserid;
    /**
     * Optional input from setParams; when it is not from an owner message, initView copies its
     * text and image paths into the form.
     */
    private CrmParamBean crmParamBean;

    private MyGridView mGridPhoto;//照片集
    private PhotoAdapterNew mPhotoAdapter;
    private LinearLayout mBtnSelectBeReportP;//被报事人
    private TextView mTextBeReportPName;
    /**
     * The picked or copied location; stays null until a CHECK_SELF event arrives or initData
     * builds it from a copied report, and several branches test for that null.
     */
    private ReportPBean mReportPBean;//被报事人信息
    /**
     * Snapshot of mReportPBean taken when the location picker opens, used to tell whether the new
     * pick differs and the chosen worker must be cleared.
     */
    private ReportPBean mLastReportPBean;
    private TextView mTextReason;//原因
    private LinearLayout mLayoutApiCustomView;

    private LinearLayout mProcessingLayout;
    private TextView mProcessingText;
    private TextView mBtnOk;
    /**
     * Its visibility also acts as the flag that makes a processing worker required in submit.
     */
    private TextView mRequiredLable;

    /**
     * Set by setCopyAndCreateReportBean; when non-null the form is prefilled from it and submit
     * takes the location from mReportPBean and the source system from it.
     */
    private CopyAndCreateReportBean mCopyAndCreateReportBean;
    /**
     * Copy of the reasons taken when the reason picker opens, compared with the new reasons to
     * decide whether the chosen worker is still valid.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mLastReasonInfos = new ArrayList<>();
    /**
     * The chosen reason levels in order: index 0 is the first level, and the last entry is the
     * most specific one, which drives worker rules.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mGetReasonInfos = new ArrayList<>();
    private CrmCreateReportParamBean mReportBean;

    /**
     * The photo entries (type 2) shown in the grid and sent after the text entry on submit; the
     * same list object is handed to the adapter, so changes need notifyDataSetChanged.
     */
    private List<AccessBean> reportDetail;
    /**
     * Gates every event-driven update of reasons, location and worker, so events are ignored while
     * it is false.
     */
    public boolean isSelfReport;
    /**
     * Always an empty string here; each photo entry stores it together with the current time.
     */
    private String locationDes;
    /**
     * Id of the worker from the GET_PROCESSING_WORKER event; cleared when the reason or location
     * changes, and sent as the end user only if non-empty.
     */
    private String mProcessingWorkerId;
    /**
     * Set when a grid cell is tapped; a SEND_IMG event is applied only while it is true and then
     * resets it.
     */
    private boolean mIsClickPhoto = false;
    /**
     * True until the public-area lookup returns no room id; the lookup location is used only while
     * it is true and nothing has been picked.
     */
    private boolean isOnly = true;
    /**
     * Result of the public-area lookup in loadRoomName; null until that request succeeds.
     */
    private CheckGongquBean gongquBean;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // initView and initPhotoView append to and wrap this list, so it has to exist before they
        // run.
        reportDetail = new ArrayList<>();
        startGps();
    }

    private void startGps() {
        // Only resets the location text, which every new photo entry then copies.
        locationDes = "";
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_self_report;
    }

    @Override
    protected void initView() {

        iv_choose_reason = (ImageView) findViewById(R.id.iv_choose_reason);
        ll_reason_container = (LinearLayout) findViewById(R.id.ll_reason_container);
        et_description_bottom = findViewById(R.id.et_description_bottom);
        et_description = (EditText) findViewById(R.id.et_description);
        iv_speech_report = (ImageView) findViewById(R.id.iv_speech_report);

        mTextReason = (TextView)findViewById(R.id.crmCreateReport_reason);
        mTextBeReportPName = (TextView)findViewById(R.id.crmCreateReport_beReportPName);
        mBtnSelectBeReportP = (LinearLayout)findViewById(R.id.crmCreateReport_selectBeReportP);
        mGridPhoto = (MyGridView)findViewById(R.id.crmCreateReport_photo);
        mLayoutApiCustomView = (LinearLayout)findViewById(R.id.crmCreateReport_apiCustomView);
        mBtnOk = (TextView)findViewById(R.id.bottomBtns_button1);

        mProcessingText = (TextView) findViewById(R.id.crmCreateReport_processing_person);
        mProcessingLayout = (LinearLayout) findViewById(R.id.ll_fragment_self_report_processLayout);
        mRequiredLable = (TextView) findViewById(R.id.tv_fragment_self_report_required);

        // Private preferences read only when this fragment starts; they hold whatever the last
        // saveMsg call wrote.
        msp = mContext.getSharedPreferences("reportemsg", Context.MODE_PRIVATE);

        beuserid = msp.getString("beuserid", "");
        isfirst = msp.getString("isfirst", "");

        // The saved location is shown only if saveMsg has run ("isfirst" is "2") and it was saved
        // by the user now logged in; otherwise the copied room sign or the public-area lookup
        // fills the label.
        if(isfirst.equals("2")&&beuserid.equals(UserUtils.getInstance().getCrmUserBean().getLFUserId())){

            if(msp.getString("isgongqu","").equals("2")){//公区
                mTextBeReportPName.setText(msp.getString("roomname",""));
            }else if(msp.getString("isgongqu","").equals("1")){//非公区

                if(UserUtils.getInstance().getCrmUserBean().getConcealName()==1){

                    // With ConcealName 1 the owner's name is passed through CommonUtils.maskText
                    // before it is shown next to the room name.
                    mTextBeReportPName.setText(msp.getString("roomname","")+"("+ CommonUtils.maskText(msp.getString("bemastername",""))+")");
                }else{
                    mTextBeReportPName.setText(msp.getString("roomname","")+"("+msp.getString("bemastername","")+")");
                }

            }
        }else {
            // A copied report's room sign wins; with no copied report, or one without a room sign,
            // loadRoomName asynchronously fills the label from the public-area lookup.
            if (mCopyAndCreateReportBean != null && mCopyAndCreateReportBean.getBeRoomSign() != null) {
                mTextBeReportPName.setText(mCopyAndCreateReportBean.getBeRoomSign());
            } else {//公共空间
                loadRoomName();
            }
        }
        mBtnOk.setText(getResources().getString(R.string.createreporte_commit));
        // Prefill only applies to input that is not from an owner message; the text cursor is
        // moved to the end of the prefilled content.
        if (crmParamBean != null && !crmParamBean.isFromProprietorMessage()) {
            //如果是从其他地方跳转过来
            if (!TextUtils.isEmpty(crmParamBean.getReportContent())) {
                et_description.setText(crmParamBean.getReportContent());
                et_description.setSelection(crmParamBean.getReportContent().length());
            }

            // These image paths go into reportDetail before initPhotoView builds the adapter, so
            // they show up without a notify call.
            List<String> reportImages = crmParamBean.getReportImages();
            if (!CollectionUtils.isEmpty(reportImages)) {
                for (String path : reportImages) {
                    if (!TextUtils.isEmpty(path)) {

                        AccessBean accessBean = new AccessBean();
                        accessBean.setType(2);
                        accessBean.setPath(path);
                        accessBean.setLocation(locationDes);
                        accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                        reportDetail.add(accessBean);
                    }
                }
            }
        }

        // Order matters: initDescreption adds a copied report's images to reportDetail before
        // initPhotoView wraps that list, and initCopyAndCreateReportView then fills reasons,
        // location label and mReportPBean.
        initDescreption();

        initPhotoView();

        initCopyAndCreateReportView();

    }

    /**
     * Runs only for a copied report: it restores the reasons, the location label when isSelfReport
     * is set, and builds mReportPBean for submit.
     */
    private void initCopyAndCreateReportView() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }

        initReasonData();

        initSelfReportPData();

        initData();
    }

    /**
     * Fills only the empty fields of mReportPBean from the copied report, so a location already
     * picked is kept; this guarantees mReportPBean is non-null for the copied-report branch in
     * submit.
     */
    private void initData() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }

        if (mReportPBean == null) {
            mReportPBean = new ReportPBean() ;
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
        if (TextUtils.isEmpty(mReportPBean.getPhone())) {
            mReportPBean.setPhone(mCopyAndCreateReportBean.getPhoneNumber());
        }
    }

    /**
     * Joins text (type "1") and voice (type "3") entries into the description with commas and
     * moves image entries (type "2") into reportDetail.
     */
    private void initDescreption() {

        if (mCopyAndCreateReportBean == null) {
            return;
        }

        if (mCopyAndCreateReportBean != null) {
            StringBuilder description = new StringBuilder();
            List<CopyAndCreateReportBean.ReportDetailBean> reportDetails = mCopyAndCreateReportBean.getReportDetail();//1：文字2：图片3：语音
            // A comma follows every text or voice entry except the last element. Example: [text
            // "a", image, text "b"] gives "a," then "a,b"; [text "a", image] gives "a,", whose
            // trailing comma is removed below.
            for (int i=0;i<reportDetails.size();i++) {
                CopyAndCreateReportBean.ReportDetailBean bean = reportDetails.get(i);
                if ("1".equals(bean.getType())) {
                    if (i==reportDetails.size()-1) {
                        description.append(bean.getPath());
                    }else{
                        description.append(bean.getPath()).append(",");
                    }
                } else if ("2".equals(bean.getType())) {

                    String imagePath = bean.getPath();
                    if(!TextUtils.isEmpty(imagePath)){

                        AccessBean accessBean = new AccessBean();
                        accessBean.setType(2);
                        accessBean.setPath(imagePath);
                        accessBean.setLocation(locationDes);
                        accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                        reportDetail.add(accessBean);
                    }

                    } else if ("3".equals(bean.getType())) {
                    if (i==reportDetails.size()-1) {
                        description.append(bean.getPath());
                    }else{
                        description.append(bean.getPath()).append(",");
                    }
                }
            }
            // Only a non-empty result touches the field, so a copied report with only images
            // leaves any earlier description untouched.
            if (!TextUtils.isEmpty(description)) {

                if(description.toString().endsWith(",")){
                    description = description.deleteCharAt(description.length() - 1);
                }

                String des = description.toString();
                    et_description.setText(des);
                    et_description.setSelection(des.length());

            }
        }
    }

    private void initPhotoView() {
        // The same 3 is used as the total in toGalleryActivity's request for how many more images
        // may be picked.
        mPhotoAdapter = new PhotoAdapterNew(mContext, reportDetail, 3, true);
        mGridPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * Rebuilds the reason levels from a copied report: one level when only reason1Id is set, two
     * when both are; the rework flag is copied to both, and the role ids and procMode only to the
     * second.
     */
    private void initReasonData() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }
        if (mGetReasonInfos != null) {
            mGetReasonInfos.clear();
        }
        //解析原因
        if (mCopyAndCreateReportBean.getReason1Id() != null && mCopyAndCreateReportBean.getReason2Id() == null) {
            // Entries are inserted at fixed indexes so reason1 is always at 0 and reason2 at 1,
            // matching the order the event path uses.
            GetReasonInfo.DataEntity.ReasonListEntity reason1 = new GetReasonInfo.DataEntity.ReasonListEntity();
            reason1.setWoTypeId(mCopyAndCreateReportBean.getReason1Id());
            reason1.setWoTypeName(mCopyAndCreateReportBean.getReason1Name());
            reason1.setIfRework(mCopyAndCreateReportBean.getIfWork());
            mGetReasonInfos.add(0, reason1);
        } else if (mCopyAndCreateReportBean.getReason1Id() != null && mCopyAndCreateReportBean.getReason2Id() != null) {
            GetReasonInfo.DataEntity.ReasonListEntity reason1 = new GetReasonInfo.DataEntity.ReasonListEntity();
            reason1.setWoTypeId(mCopyAndCreateReportBean.getReason1Id());
            reason1.setWoTypeName(mCopyAndCreateReportBean.getReason1Name());
            reason1.setIfRework(mCopyAndCreateReportBean.getIfWork());
            mGetReasonInfos.add(0, reason1);

            GetReasonInfo.DataEntity.ReasonListEntity reason2 = new GetReasonInfo.DataEntity.ReasonListEntity();
            reason2.setWoTypeId(mCopyAndCreateReportBean.getReason2Id());
            reason2.setWoTypeName(mCopyAndCreateReportBean.getReason2Name());
            reason2.setIfRework(mCopyAndCreateReportBean.getIfWork());
            reason2.setProcMode(mCopyAndCreateReportBean.getProcMode());
            if (!PathUtils.isNullOrEmpty(mCopyAndCreateReportBean.getAssignToRoles())) {
                reason2.setAssignRoleIds(mCopyAndCreateReportBean.getAssignToRoles().split(","));
            }
            if (!PathUtils.isNullOrEmpty(mCopyAndCreateReportBean.getDoRoles())) {
                reason2.setExeRoleIds(mCopyAndCreateReportBean.getDoRoles().split(","));
            }
            mGetReasonInfos.add(1, reason2);

        }

        // Joins names with "-" and drops the last character. Example: names "Leak" and "Pipe" give
        // "Leak-Pipe-", shown as "Leak-Pipe".
        StringBuilder sbReason = new StringBuilder();
        for (int i = 0; i < mGetReasonInfos.size(); i++) {
            sbReason.append(mGetReasonInfos.get(i).getWoTypeName() + "-");
        }
        mTextReason.setText(sbReason.substring(0, sbReason.length() - 1));
        // The last reason level and the user's ExeUserConf setting decide whether a processing
        // worker becomes required; submit reads that requirement from the label's visibility.
        List<GetReasonInfo.DataEntity.ReasonListEntity> reasonInfos = mGetReasonInfos;
        //如果是直接分派
        if ("4".equals(reasonInfos.get(reasonInfos.size() - 1).getProcMode()) && UserUtils.getInstance().getCrmUserBean().getExeUserConf() == 1) {
            mRequiredLable.setVisibility(View.VISIBLE);
        } else {
            mRequiredLable.setVisibility(View.GONE);
        }
    }

    /**
     * For a copied report the label shows its room sign, falling back to the room name when the
     * sign is empty; skipped when isSelfReport is false.
     */
    private void initSelfReportPData() {
        if (mCopyAndCreateReportBean == null) {
            return;
        }

        if (!isSelfReport) {
            return;
        }

        String roomSign = null;
        if (!TextUtils.isEmpty(mCopyAndCreateReportBean.getBeRoomSign())) {
            roomSign = mCopyAndCreateReportBean.getBeRoomSign();
        }else {
            roomSign = mCopyAndCreateReportBean.getBeRoomName();
        }
        mTextBeReportPName.setText(roomSign);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, SelfReportFragment.class.getSimpleName());
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onPageStart(SelfReportFragment.class.getSimpleName());
        MobclickAgent.onResume(mContext);

        // Once a location is shown, focus moves to the description and its underline is
        // recoloured.
        if(!TextUtils.isEmpty(mTextBeReportPName.getText()) && mTextBeReportPName.getText().toString().length()>0){
            et_description.setFocusable(true);
            et_description.setFocusableInTouchMode(true);
            et_description.requestFocus();
            et_description_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_indicator));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, SelfReportFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(SelfReportFragment.class.getSimpleName());
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void getData() {

        // Records a page-use point, then loads the custom field template into
        // mLayoutApiCustomView; submit later reads and checks those fields from the same layout.
        LuacUtils.ins().doBuryPointRequest(WainUrls.templatePath, "创建报事", ReportBusinessType.CRM.name());
        new TemplateRequest().requestAndShowTemplate(mContext, mLayoutApiCustomView, null, 1, null);

    }

    @Override
    protected void setListener() {
        iv_choose_reason.setOnClickListener(this);
        ll_reason_container.setOnClickListener(this);
        iv_speech_report.setOnClickListener(this);
        mBtnSelectBeReportP.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        // A tap on a position past the last photo opens the source picker; a tap on an existing
        // photo opens the editor for that photo.
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    mIsClickPhoto = true;

                    // Positions at or beyond reportDetail.size() have no photo. Example: with two
                    // photos, position 2 opens the picker.
                    if(CollectionUtils.isEmpty(reportDetail) || reportDetail.size()<=position ){

                        createCameraAndGalleryDialog();

                    }else {

                        GraffitiParams mGraffitiParam = new GraffitiParams();
                        AccessBean accessBean = reportDetail.get(position);
                        if (accessBean != null) {
                            mGraffitiParam.mImagePath = accessBean.getPath();
                        }
                        mGraffitiParam.mPaintSize = 20f;
                        // The position travels as a string and comes back in the "position" extra,
                        // which onActivityResult parses to find the photo to replace or remove.
                        mGraffitiParam.position = position+"";
                        PhotoEditActivity.startActivityForResult(SelfReportFragment.this.getActivity(), mGraffitiParam, REQ_CODE_SELECT_IMAGE);
                    }

                }
            });

            mProcessingLayout.setOnClickListener(this);
    }

    /**
     * Must be called before initView for the prefill to apply; paramSource later becomes the
     * submitted source system.
     */
    public void setParams(CrmParamBean crmParamBean, String paramSource) {
        this.crmParamBean = crmParamBean;
        this.paramSource = paramSource;
    }

    private void createCameraAndGalleryDialog() {

        // Index 0 opens the gallery and index 1 the camera.
        DialogUtil.showActionSheet(getActivity(), new String[]{"图库", "拍照"}, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int i) {
                switch (i) {
                    case 0:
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
     * Appends every non-empty returned path as a photo entry and refreshes the grid; errors are
     * only logged.
     */
    private void openCamera() {
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> resultList, boolean isOriginal) {

                if (!CollectionUtils.isEmpty(resultList)) {
                    for (String path : resultList) {
                        if (!TextUtils.isEmpty(path)) {

                            AccessBean accessBean = new AccessBean();
                            accessBean.setType(2);
                            accessBean.setPath(path);
                            accessBean.setLocation(locationDes);
                            accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                            reportDetail.add(accessBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onGalleryError(int code, String msg) {
                LogUtil.d("====onGalleryError===" + msg);
            }
        });
    }

    private void toGalleryActivity() {

        // Requests at most 3 minus the current photo count. Example: with one photo the gallery
        // may return up to two more.
        PhotoManager.getInstance().openGallery(mContext, (3 - reportDetail.size()), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> resultList, boolean isOriginal) {

                if (!CollectionUtils.isEmpty(resultList)) {
                    for (String path : resultList) {
                        if (!TextUtils.isEmpty(path)) {

                            AccessBean accessBean = new AccessBean();
                            accessBean.setType(2);
                            accessBean.setPath(path);
                            accessBean.setLocation(locationDes);
                            accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                            reportDetail.add(accessBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onGalleryError(int code, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Snapshots the current reasons before opening the picker, so the GET_SEASON event can
        // tell whether the choice changed.
        if (v == ll_reason_container) {

            setLastReasonInfos();

            CrmJobIntentBean crmJobIntentBean = new CrmJobIntentBean();
            crmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.CREATE_REPORT_SELT);
            // Empties the shared reason stack so the new selection starts from the first level.
            ReasonSelection.reasonStack.clear();
            GetReason1Activity.startActivity(getActivity(), crmJobIntentBean);

        } else if (v == mBtnSelectBeReportP) {
            // Only a location that has a community id is kept as the previous pick for the
            // comparison in initSelfReportPData.
            if (mReportPBean != null && !PathUtils.isNullOrEmpty(mReportPBean.getCommunityid())) {
                mLastReportPBean = mReportPBean;
            }
            showDialog();
        } else if (v == mBtnOk) {
            // Fast repeated taps on the submit button are dropped, and submit itself disables the
            // button until a failure event enables it again.
            if (!ButtonUtils.isFastDoubleClick(R.id.bottomBtns_button1)) {
                submit();
            }

        } else if (v == iv_speech_report) {
            // Without the record-audio permission the tap only requests it, so the user has to tap
            // again after granting it.
            if (getActivity() != null
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(getActivity(), findViewById(R.id.ll_createreport), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String word) {
                        speechWord = et_description.getText().toString() + word;
                        // Text of 150 characters or more is cut to its first 149. Example: 140
                        // existing plus 15 spoken is 155, so 149 are kept and the cursor goes to
                        // 149.
                        if(speechWord.length() >= 150){
                            showToast(R.string.createreport_overtext);
                            et_description.setText(speechWord.substring(0,149));
                            et_description.setSelection(149);
                        }else {
                            et_description.setText(speechWord);
                            if(!TextUtils.isEmpty(speechWord)){
                                et_description.setSelection(speechWord.length());
                            }

                        }


                    }
                });
            }

        } else if (v == mProcessingLayout) {

            // Opening the worker picker needs, in this order: a reason chosen, a second level for
            // rework reasons, assign permission on the last reason, and a location label.
            if (mTextReason.getText().toString().equals(getString(R.string.customerreport_select_reason_type2))) {
                showToast("请先选择原因类别");
                return;
            }

            //如果是返修类工单,必须选择二级原因
            if ("1".equals(mGetReasonInfos.get(0).getIfRework()) && mGetReasonInfos.size() < 2) {
                showToast("返修类工单原因细类必填");
                return;
            }
            //判断是否有分派权限
            List<GetReasonInfo.DataEntity.ReasonListEntity> reasonInfos = mGetReasonInfos;

            // Permission is checked against the last, most specific reason level.
            if (!isPro(reasonInfos.get(reasonInfos.size() - 1))) {
                showToast("您没有分派权限，不能直接分派工单");
                return;
            }
            //判断是否选择了报事位置
            if (PathUtils.isNullOrEmpty(mTextBeReportPName.getText().toString())) {
                showToast("请您选择报事位置");
                return;
            }

            // Location ids come from the public-area lookup when it applies and nothing was
            // picked, otherwise from the picked location or, failing that, the saved preferences.
            Intent intent = new Intent(getActivity(), SelectProcessingWorkerActivity.class);

            String communityId;
            String buildingId;
            String communityName;
            // In every branch buildingId holds the community or region id and communityId holds
            // the building id, so the "Communityid" extra gets the community-level id and
            // "buildingId" gets the building id.
            if (isOnly && gongquBean != null && mReportPBean == null) {
                communityId = gongquBean.getData().getBuildingId();
                buildingId = gongquBean.getData().getRegionId();
                communityName = gongquBean.getData().getRoomSign();
            } else {
                if (mReportPBean == null) {
                    buildingId = msp.getString("communityid","");
                    communityId = msp.getString("buildid","");
                    communityName = msp.getString("communityname","");
                }else {
                    buildingId = mReportPBean.getCommunityid();
                    communityId = mReportPBean.getBuildid();
                    communityName = mReportPBean.getCommunityname();
                }
            }
            intent.putExtra("Communityid", buildingId);
            intent.putExtra("communityname", communityName);
            // The worker list is filtered by the last reason's execute roles and id, plus the
            // first reason's rework flag.
            intent.putExtra("exeRoleIds", reasonInfos.get(reasonInfos.size() - 1).getExeRoleIds());
            intent.putExtra("ifRework", mGetReasonInfos.get(0).getIfRework());
            intent.putExtra("reasonId", reasonInfos.get(reasonInfos.size() - 1).getWoTypeId());
            intent.putExtra("buildingId", communityId);
            startActivity(intent);

        }
    }

    /**
     * Splits the user's comma-separated roles and returns true if any role ends with any assign
     * role id of the reason. Example: roles "r_3,r_7" and assign id "7" match on "r_7"; no assign
     * ids means false.
     */
    private boolean isPro(GetReasonInfo.DataEntity.ReasonListEntity reasonEntity) {
        String lfUserRoles = UserUtils.getInstance().getmUserBean().getCrmUserBean().getLFUserRoles();
        List<String> userRoleList = Arrays.asList(lfUserRoles.split(","));
        String[] assignRoleIds = reasonEntity.getAssignRoleIds();
        if (assignRoleIds == null) {
            return false;
        }
        for (String assignRoleId : assignRoleIds) {
            for (String userRole : userRoleList) {
                // The check is a suffix test, so "r_17" also matches assign id "7".
                if (userRole.endsWith(assignRoleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the form in order, showing a toast at the first failure, then builds the request and
     * hands it to ReportSubmitTask.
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
        //处理人为必填项时需已选择处理人
        if (mRequiredLable.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(mProcessingText.getText()))) {
            showToast("请选择处理人");
            return;
        }

        // Every template field marked required (1) must carry at least one value; the first empty
        // one stops the submit with its name in the toast.
        List<ApiCustomParamBean> paramBeans = ApiViewBuilder.getParamBeans(mLayoutApiCustomView);
        for (int i = 0; i < paramBeans.size(); i++) {

            int required = paramBeans.get(i).getRequired();
            List<String> list = paramBeans.get(i).getCustomizeValue();
            String customizeName = paramBeans.get(i).getCustomizeName();
            if (required == 1 && (list == null || list.isEmpty())) {
                showToast("请填写"+customizeName);
                return;
            }
        }

        // Rework reasons need a second level, the same rule the worker picker applies.
        if ("1".equals(mGetReasonInfos.get(0).getIfRework()) && mGetReasonInfos.size() < 2) {
            showToast("返修类工单原因细类必填");
            return;
        }

        // Report ids and owner fields are filled from one location source below; the reporting
        // user's name and id are always the logged-in user.
        CrmCreateReportParamBean.ReportInfoParam param = new CrmCreateReportParamBean.ReportInfoParam();

        // Source of location and owner data, in priority order: the copied report's location as
        // held in mReportPBean (or the location picked over it); then the saved
        // preferences (same user, nothing picked this time); then the public-area lookup; then the
        // picked bean. If none of these applies, param is sent without location ids.
        if (mCopyAndCreateReportBean != null) {

            // mReportPBean is non-null here because initData creates it whenever a copied report
            // is set.
            param.setReportRoomId(mReportPBean.getRoomid());
            param.setBeReportRoomId(mReportPBean.getRoomid());
            param.setCommunityId(mReportPBean.getCommunityid());
            param.setBeCommunityId(mReportPBean.getCommunityid());
            param.setBuildId(mReportPBean.getBuildid());
            param.setBeBuildId(mReportPBean.getBuildid());
            param.setLinkType(mReportPBean.getLinkType());
            param.setReportUserName(UserUtils.getInstance().getCrmUserBean().getLFUserName());
            param.setReportUserId(UserUtils.getInstance().getCrmUserBean().getLFUserId());
        } else {
            // Saved preferences are used only when nothing was picked this time and they belong to
            // the current user.
            if(isfirst.equals("2")&&beuserid.equals(UserUtils.getInstance().getCrmUserBean().getLFUserId())&&mReportPBean == null){

                param.setBeReportRoomId(msp.getString("beroomid",""));
                param.setBuildId(msp.getString("buildid", ""));//小区buildId
                param.setCommunityId(msp.getString("communityid",""));
                param.setReportRoomId(msp.getString("roomid", ""));

                param.setBeBuildId(msp.getString("bebuildid",""));

                param.setReportUserName(UserUtils.getInstance().getCrmUserBean().getLFUserName());
                param.setBeReportUserName(msp.getString("bemastername","")); //报事人name

                param.setReportUserId(UserUtils.getInstance().getCrmUserBean().getLFUserId());
                param.setBeReportUserId(msp.getString("bemasterid",""));//报事人id
                param.setBeCommunityId(msp.getString("becommunityid",""));
                param.setLinkType(msp.getString("linktype",""));

            }else {
                // Public-area lookup branch: the reported owner is the logged-in user, the owner
                // name is the room name, and the link type is fixed to "0".
                if(isOnly && gongquBean != null&&mReportPBean == null){

                    param.setBeReportRoomId(gongquBean.getData().getRoomId());
                    param.setBuildId(gongquBean.getData().getBuildingId());//小区buildId
                    param.setCommunityId(gongquBean.getData().getRegionId());
                    param.setReportRoomId(gongquBean.getData().getRoomId());
                    param.setBeBuildId( gongquBean.getData().getBuildingId());
                    param.setReportUserName(UserUtils.getInstance().getCrmUserBean().getLFUserName());
                    param.setBeReportUserName(gongquBean.getData().getRoomName());
                    param.setReportUserId(UserUtils.getInstance().getCrmUserBean().getLFUserId());
                    param.setBeReportUserId(UserUtils.getInstance().getCrmUserBean().getLFUserId());
                    param.setBeCommunityId(gongquBean.getData().getRegionId());//regionId
                    param.setLinkType("0");//公区默认0
                }else {
                    if (mReportPBean != null) {

                        // Picked location branch; the owner name and id come from the picked bean.
                        param.setBeReportUserName(mReportPBean.getMastername()); //报事人name
                        param.setBeReportUserId(mReportPBean.getMasterid());//报事人id
                        param.setReportRoomId(mReportPBean.getRoomid());
                        param.setBeReportRoomId(mReportPBean.getRoomid());
                        param.setCommunityId(mReportPBean.getCommunityid());
                        param.setBeCommunityId(mReportPBean.getCommunityid());
                        param.setBuildId(mReportPBean.getBuildid());//小区buildId
                        param.setBeBuildId(mReportPBean.getBuildid());
                        param.setLinkType(mReportPBean.getLinkType());

                        param.setReportUserName(UserUtils.getInstance().getCrmUserBean().getLFUserName());
                        param.setReportUserId(UserUtils.getInstance().getCrmUserBean().getLFUserId());

                    // Saves this location before the request is sent, so the next form restores it
                    // even if this submit fails.
                    saveMsg();
                }
            }
        }

        }
        // The chosen worker is sent only when one was selected.
        if (!PathUtils.isNullOrEmpty(mProcessingWorkerId)) {
            param.setEndUserId(mProcessingWorkerId);
        }

        param.setPhone(UserUtils.getInstance().getCrmUserBean().getLFUserPhone1());

        // One level sends only reason1; two or more send the first as reason1 and the last as
        // reason2.
        if (mGetReasonInfos.size() == 1) {
            param.setReason1Id(mGetReasonInfos.get(0).getWoTypeId());
        } else {
            param.setReason1Id(mGetReasonInfos.get(0).getWoTypeId());
            param.setReason2Id(mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeId());
        }

        // Source system comes from the copied report, else from paramSource, else falls back to 8.
        if (mCopyAndCreateReportBean != null) {
            param.setSourceSystem(mCopyAndCreateReportBean.getSourceSystem());
        } else if (!TextUtils.isEmpty(paramSource)) {
            param.setSourceSystem(Integer.parseInt(paramSource));
        } else {
            param.setSourceSystem(8);
        }

        // Only a copy order (flag 1) links back to the original job id.
        if (mCopyAndCreateReportBean != null && mCopyAndCreateReportBean.getIsCopyOrder() == 1) {
            param.setReleationOrderId(mCopyAndCreateReportBean.getJobId());//关联工单ID
        }

        // Submit time is in seconds; custom fields and report info are attached as built above.
        mReportBean = new CrmCreateReportParamBean();
        mReportBean.setOutlineId("");//大纲ID
        mReportBean.setReportType("2");//报事类型
        mReportBean.setSubmitTime(DateUtils2.currentTimeSeconds());
        mReportBean.setCustomize(paramBeans);
        mReportBean.setReportInfo(param);

        if (mCopyAndCreateReportBean != null) {
            mReportBean.setIsCopyOrder(mCopyAndCreateReportBean.getIsCopyOrder());
        }


        // The description is always the first entry (type 1), followed by the photos in grid
        // order.
        List<AccessBean> accessBeans = new ArrayList<>();
        AccessBean accessBean = new AccessBean();
        accessBean.setType(1);
        accessBean.setPath(et_description.getText().toString());
        accessBeans.add(accessBean);

        if(!CollectionUtils.isEmpty(reportDetail)){

            accessBeans.addAll(reportDetail);

        }

        MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");
        mReportBean.setReportDetail(accessBeans);
        // Re-enabled only by the failure events handled in onEventBusListener.
        mBtnOk.setEnabled(false);

        /**
         * 提交报事信息
         */
        new ReportSubmitTask(mContext, mReportBean, false, "创建报事-自查报事").prepareAndSubmit();

    }

    /**
     * The chosen index is passed as "isPublic": 0 for the non-public option and 1 for the public
     * one; the picked location comes back as a CHECK_SELF event.
     */
    private void showDialog() {
        String[] community = new String[]{"非公区","公区"};
        DialogUtil.showActionSheet(mContext, community, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet menu, int index){
                Bundle bundle = new Bundle();
                bundle.putInt("isPublic",index);
                bundle.putInt("type",2);
                startActivity(SelectCommunityActivity.newIntent(getActivity(),bundle,2));
            }
        },"取消",null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For both photo picker codes each non-empty path is appended and the grid refreshed;
        // mIsClickPhoto is reset so a later SEND_IMG event is not applied as well.
        if(requestCode == REQUEST_CODE_PICTURE && resultCode == Activity.RESULT_OK){
            if(data != null){
                ArrayList<String> list = data.getStringArrayListExtra("photos");
                if (!CollectionUtils.isEmpty(list)) {
                    for (String path : list) {
                        if (!TextUtils.isEmpty(path)) {

                            AccessBean accessBean = new AccessBean();
                            accessBean.setType(2);
                            accessBean.setPath(path);
                            accessBean.setLocation(locationDes);
                            accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                            reportDetail.add(accessBean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                    mIsClickPhoto = false;
                }
            }
        }else if(requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK){

            // This branch reads the extra without a data null check, unlike the branch above.
            ArrayList<String> list = data.getStringArrayListExtra("photos");
            if (!CollectionUtils.isEmpty(list)) {
                for (String path : list) {
                    if (!TextUtils.isEmpty(path)) {

                        AccessBean accessBean = new AccessBean();
                        accessBean.setType(2);
                        accessBean.setPath(path);
                        accessBean.setLocation(locationDes);
                        accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                        reportDetail.add(accessBean);
                    }
                }
                mPhotoAdapter.notifyDataSetChanged();
                mIsClickPhoto = false;
            }
        }else if (requestCode == REQ_CODE_SELECT_IMAGE) {

            // The editor's result must carry the "position" extra set by the grid tap; without
            // data nothing changes.
            if (data == null) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {

                String imagePath = data.getStringExtra("key_image_path");
                int position = Integer.parseInt(data.getStringExtra("position"));

                if (!TextUtils.isEmpty(imagePath)){

                    // Remove-then-insert keeps the edited photo in its slot. Example: editing
                    // index 1 of three photos replaces only index 1.
                    reportDetail.remove(position);

                    AccessBean accessBean = new AccessBean();
                    accessBean.setType(2);
                    accessBean.setPath(imagePath);
                    accessBean.setLocation(locationDes);
                    accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                    reportDetail.add(position, accessBean);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled edit removes the photo at that position from the report.
                int position = Integer.parseInt(data.getStringExtra("position"));
                reportDetail.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the picked location to the preferences that initView and submit read back; "isgongqu"
     * is "2" for a public area and "1" otherwise, and initView chooses the label format from it.
     */
    private void saveMsg() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("reportemsg", Context.MODE_PRIVATE).edit();
        if(mReportPBean.isGongqu()){
            editor.putString("isgongqu", "2");
        }else {
            if(!mReportPBean.isGongqu()){
                editor.putString("isgongqu", "1");
            }
        }
        // Marks the preferences as filled; with beuserid this enables reuse on the next form.
        editor.putString("isfirst", "2");
        editor.putString("mastername", mReportPBean.getMastername());
        editor.putString("roomid", mReportPBean.getRoomid());
        editor.putString("masterid", mReportPBean.getMasterid());
        editor.putString("communityid", mReportPBean.getCommunityid());
        editor.putString("buildid", mReportPBean.getBuildid());

        editor.putString("beroomid", mReportPBean.getRoomid());
        editor.putString("becommunityid", mReportPBean.getCommunityid());
        editor.putString("bebuildid", mReportPBean.getBuildid());
        editor.putString("linktype", mReportPBean.getLinkType());
        editor.putString("roomname", mReportPBean.getRoomname());
        editor.putString("bemastername", mReportPBean.getMastername());
        editor.putString("bemasterid", mReportPBean.getMasterid());
        // Ties the saved location to the current user so another user never gets it.
        editor.putString("beuserid",UserUtils.getInstance().getCrmUserBean().getLFUserId());
        editor.putString("communityname",mReportPBean.getCommunityname());
        editor.commit();
    }

    /**
     * Must be called before initView so the copy-prefill path runs.
     */
    public void setCopyAndCreateReportBean(CopyAndCreateReportBean bean) {
        mCopyAndCreateReportBean = bean;
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        // Results from the reason picker, location picker, image picker and worker picker, plus
        // the submit outcome, all arrive here.
        switch (event.getType()) {
            case GET_SEASON:
                if(isSelfReport){
                    // Reason and location events are applied only while isSelfReport is true.
                    initReasonData(event);
                }
                break;
            case CHECK_SELF:
                if(isSelfReport){
                    initSelfReportPData(event);
                }
                break;
            case SEND_IMG:

                // Only applied after a grid tap; the event's paths replace all current photos
                // instead of being appended.
                if(mIsClickPhoto){
                    mIsClickPhoto = false;
                    ArrayList<String> resultList = (ArrayList<String>)event.getData1();

                    if (!CollectionUtils.isEmpty(resultList)) {
                        reportDetail.clear();
                        for (String path : resultList) {
                            if (!TextUtils.isEmpty(path)) {

                                AccessBean accessBean = new AccessBean();
                                accessBean.setType(2);
                                accessBean.setPath(path);
                                accessBean.setLocation(locationDes);
                                accessBean.setLocationTime(DateUtils2.currentTimeMillis());

                                reportDetail.add(accessBean);
                            }
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case CRM_CREATE_REPORT_SUCCESS:

                // Success closes the screen.
                if(getActivity() != null){
                    getActivity().finish();
                }
                break;
            case CRM_CREATE_REPORT_FAIL:

                // A failure re-enables submit and also closes the screen.
                mBtnOk.setEnabled(true);

                if(getActivity() != null){
                    getActivity().finish();
                }

                break;
            case CRM_CREATE_REPORT_FAIL_GUISHU:

                // This failure re-enables submit but leaves the screen open so the user can change
                // the form.
                mBtnOk.setEnabled(true);
                break;

            case GET_PROCESSING_WORKER:
                if(isSelfReport){
                    // data1 carries the worker id and data2 the name shown in the form.
                    mProcessingWorkerId = (String) event.data1;
                    mProcessingText.setText((String) event.data2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * data1 must be the reason list and data2 a ReasonType; a failed cast is caught and the event
     * is ignored.
     */
    private void initReasonData(EventAction event) {

        if (event.data1 == null || event.data2 == null) {
            return;
        }
        CrmJobIntentBean.ReasonType reasonType = null;
        try {
            reasonType = (CrmJobIntentBean.ReasonType) event.data2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reasonType == null) {
            return;
        }

        if (mGetReasonInfos != null) {
            mGetReasonInfos.clear();
        }
        // The picked list replaces the current reasons, and the label and worker-required flag are
        // rebuilt from it.
        List<GetReasonInfo.DataEntity.ReasonListEntity> getReasonInfos = (List<GetReasonInfo.DataEntity.ReasonListEntity>) event.data1;

        mGetReasonInfos.addAll(getReasonInfos);

        StringBuilder sbReason = new StringBuilder();
        for (int i = 0; i < mGetReasonInfos.size(); i++) {
            sbReason.append(mGetReasonInfos.get(i).getWoTypeName() + "-");
        }
        mTextReason.setText(sbReason.substring(0, sbReason.length() - 1));

        List<GetReasonInfo.DataEntity.ReasonListEntity> reasonInfos = mGetReasonInfos;
        //如果是直接分派
        if ("4".equals(reasonInfos.get(reasonInfos.size() - 1).getProcMode()) && UserUtils.getInstance().getCrmUserBean().getExeUserConf() == 1) {
            mRequiredLable.setVisibility(View.VISIBLE);
        } else {
            mRequiredLable.setVisibility(View.GONE);
        }

        // A changed reason choice clears the selected worker, since the worker depends on the
        // reason.
        if (!compareReasonInfos()) {
            mProcessingWorkerId = null;
            mProcessingText.setText("");
        }
    }

    /**
     * Stores the picked location and shows the room name, adding the owner name, masked when
     * ConcealName is 1, for a non-public location.
     */
    private void initSelfReportPData(EventAction event) {
        ReportPBean bean = event.customerBean;

        if (bean == null) {
            return;
        }

        // This check repeats the one in onEventBusListener.
        if (!isSelfReport) {
            return;
        }

        mReportPBean = bean;

        if (mReportPBean.isGongqu()) {//公区
            mTextBeReportPName.setText(mReportPBean.getRoomname());
        } else {//非公区
            if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
                mTextBeReportPName.setText(mReportPBean.getRoomname() + "（"+CommonUtils.maskText(mReportPBean.getMastername()) + "）");
            } else {
                mTextBeReportPName.setText(mReportPBean.getRoomname() + "（" + mReportPBean.getMastername() + "）");
            }
        }
        // The worker is cleared only when there was a previous pick and the new one differs from
        // it.
        if (mLastReportPBean != null && !compareLastReportPBean()) {
            mProcessingWorkerId = null;
            mProcessingText.setText("");
        }
    }

    /**
     * Returns false if any of the community, building, room or owner ids of the new pick is
     * non-null and differs from the previous pick; a null id in the new pick counts as unchanged.
     */
    private boolean compareLastReportPBean() {
        if (mReportPBean.getCommunityid() != null
                && !mReportPBean.getCommunityid().equals(mLastReportPBean.getCommunityid())) {
            return false;
        } else if (mReportPBean.getBuildid() != null && !mReportPBean.getBuildid().equals(mLastReportPBean.getBuildid())) {
            return false;
        } else if (mReportPBean.getRoomid() != null && !mReportPBean.getRoomid().equals(mLastReportPBean.getRoomid())) {
            return false;
        } else if (mReportPBean.getMasterid() != null && !mReportPBean.getMasterid().equals(mLastReportPBean.getMasterid())) {
            return false;
        }
        return true;
    }

    /**
     * Builds a list of new entries so clearing mGetReasonInfos in initReasonData leaves this
     * snapshot intact.
     */
    private void setLastReasonInfos() {
        mLastReasonInfos.clear();
        if (mGetReasonInfos.size() > 0) {
            for (GetReasonInfo.DataEntity.ReasonListEntity reasonInfo : mGetReasonInfos) {
                GetReasonInfo.DataEntity.ReasonListEntity lastReasonInfo = new GetReasonInfo.DataEntity.ReasonListEntity();
                lastReasonInfo.setIfRework(reasonInfo.getIfRework());
                lastReasonInfo.setAssignRoleIds(reasonInfo.getAssignRoleIds());
                lastReasonInfo.setExeRoleIds(reasonInfo.getExeRoleIds());
                lastReasonInfo.setHaveLeaf(reasonInfo.isHaveLeaf());
                lastReasonInfo.setWoTypeId(reasonInfo.getWoTypeId());
                lastReasonInfo.setWoTypeName(reasonInfo.getWoTypeName());
                mLastReasonInfos.add(lastReasonInfo);
            }
        }
    }

    /**
     * No snapshot means nothing to compare, so the worker is kept; a different number of levels,
     * or any level with a different woTypeId, counts as changed.
     */
    private boolean compareReasonInfos() {
        if (mLastReasonInfos.size() == 0) {
            return true;
        } else if (mLastReasonInfos.size() != mGetReasonInfos.size()) {
            return false;
        }
        for (int i = 0; i < mLastReasonInfos.size(); i++) {
            // Levels are compared by position, so the same ids in another order count as changed.
            if (!mLastReasonInfos.get(i).getWoTypeId().equals(mGetReasonInfos.get(i).getWoTypeId())) {
                return false;
            } else if (mLastReasonInfos.get(i).getWoTypeId() == null && !PathUtils.isNullOrEmpty(mGetReasonInfos.get(i).getWoTypeId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the server for the public area; an empty room id turns isOnly off, otherwise the label
     * shows its room sign and submit may use this result.
     */
    private void loadRoomName(){

        CrmJobService.checkGongqu(new HttpRequestCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onLoadingCallBack(long count, long current, boolean isUploading) {

            }

            @Override
            public void onSuccessCallBack(String response) {

                // gongquBean is kept even when it has no room id, but it is used only while isOnly
                // is true.
                gongquBean = JSON.parseObject(response, CheckGongquBean.class);

                if(TextUtils.isEmpty(gongquBean.getData().getRoomId())||gongquBean.getData().getRoomId() == null||gongquBean.getData().getRoomId().equals("")){
                    isOnly = false;
                }else {
                    isOnly = true;
                    mTextBeReportPName.setText(gongquBean.getData().getRoomSign());
                }

            }

            @Override
            public void onFailureCallBack(HttpException exception, String message) {

            }

            @Override
            public void onCacheCallBack(String response) {

            }
        });

    }

}
