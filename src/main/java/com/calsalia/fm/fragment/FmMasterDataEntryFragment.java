/*
 * Builds and submits a dynamic form for the equipment or facility record tied to a scanned QR
 * code. The factory methods put the code, region, usage flag and target type into arguments, which
 * onQdCreated reads before getData picks a path: a used code of the same kind is filled from its
 * stored detail through doData, otherwise a project and group are loaded and a category pick,
 * arriving through onEventBusListener, makes displyData build rows from the offline basic cache.
 * Rows from addInspectionItem write edits into their configuration beans, which the submit methods
 * validate, copy into a request bean and post, saving offline on some failures.
 */
package com.calsalia.fm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.fm.R;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmMasterDataEntryBean;
import com.calsalia.fm.bean.FmMasterDataEntryValueNameBean;
import com.calsalia.fm.bean.FmProjectGroupBean;
import com.calsalia.fm.bean.FmSuccessBean;
import com.calsalia.fm.bean.fmbean.DataConfigureDtoListBean;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmBasicDataBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmGroupBean;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.offline2.BasicCache;
import com.calsalia.fm.offline2.EntryCache;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.offline2.ProjectGroupCache;
import com.calsalia.fm.offline2.QrCodeCache;
import com.calsalia.fm.utils.DecimalInputFilter;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.PopDialogUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks on the three header rows (project, group, category) and the commit, scrap and
 * edit buttons. Form state is kept in fields shared by the event bus handler, the row builders and
 * the submit path, so the order in which they run matters.
 */
public class FmMasterDataEntryFragment extends QdBaseFragment implements View.OnClickListener{
    /**
     * The numeric values of EQUIPMENT and DIVICE are compared as strings with the stored
     * targetType, the config type in the offline basic data and the project type carried by
     * category events, so they must keep matching those values.
     */
    public static final int EQUIPMENT = 2; //设备
    public static final int DIVICE = 1; //设施
    /**
     * Argument key for the boolean that chooses equipment or facility mode; onQdCreated turns it
     * into type.
     */
    private static final String ARG_TYPE = "type";
    /**
     * Last equipment category received from the event bus; inside addInspectionItem a parameter of
     * the same name hides this field.
     */
    private FmEquipFacilityBean.EquipmentCategoryListBean entity;
    //bean类
    private FmMasterDataQrBean fmMasterDataQrBean;
    private FmBasicDataBean fmBasicDataBean;
    /**
     * Request body for both submit calls. equipmentParam or factilityParam set the common fields,
     * addfmMasterDataInputBean copies row values in, and saveData serialises it for offline
     * storage.
     */
    private FmMasterDataEntryBean fmMasterDataInputBean;
    /**
     * Scratch holder reused by the loops in doData and displyData; after a loop it still points at
     * the last row visited.
     */
    private DataConfigureDtoListBean dataConfigureDtoListBean;
    private FmBasicDataBean.DataConfigureVoListBean dataConfigureVoListBean;
    /**
     * Display-name twin of the request bean, filled with the valueName of each row so saveData can
     * store readable names next to the ids.
     */
    private FmMasterDataEntryValueNameBean fmMasterDataEntryValueNameBean;
    /**
     * Remembered project and group choice. Every change to region or group is written back through
     * ProjectGroupCache as JSON, and getData reuses it only when its region equals the code's
     * region.
     */
    private FmProjectGroupBean fmProjectGroupBean;
    //控件
    private RelativeLayout mRlSelectType;
    private RelativeLayout mRlSelectGroup;
    private RelativeLayout mRlSelectProject;
    private LinearLayout mLlInspectionContainer;
    private LinearLayout mLlExist;
    private TextView mCommit;
    private TextView tvExistCommit;
    private TextView tvScrap;
    private ScrollView mScrollView;
    private RelativeLayout mLayoutAlert;
    private TextView mTypeTitle;
    private TextView mProjectTitle;
    private TextView mGroupTitle;

    private TextView mRegionName;
    private TextView mTvGroupName;
    private TextView mTvClassName;
    /**
     * Read-only flags taken from the stored detail by doData; a value of "1" makes onClick show a
     * toast instead of opening the matching picker.
     */
    private String mClassReadOnly;
    private String mGroupIdReadOnly;
    private String mRegionIdReadOnly;
    /**
     * True for unused codes or after the edit button is pressed. Rows built while it is false get
     * non-focusable editors and no listeners, so they must be rebuilt after it flips, which is why
     * the edit button calls doData again.
     */
    private boolean canEdit;
    private boolean isFirstEntry; //是否获第一次点击数据
    /**
     * Sent to updateOrderStatus; scrapOrStart sets it for the confirm text and scrapOrStartHttp
     * sets it again before the request.
     */
    private int status = 1; //1启用，3报废
    /**
     * Holds EQUIPMENT or DIVICE; fixed in onQdCreated and used to filter event bus results meant
     * for the other mode.
     */
    private int type;
    private String regionId;
    private String groupId;
    private String groupName;
    private String regionName;
    private String code;
    /**
     * Names of the offline basic files; displyData looks for the one equal to qrCodeRegionId.
     */
    private List<String> cacheData;
    /**
     * Region of the QR code from the arguments. It stays fixed, while regionId follows the user's
     * project choice.
     */
    private String qrCodeRegionId;
    private String facilityCategoryId;
    private String facilityCategoryName;
    private FmMasterDataQrBean.PrecutDetailVoList precutDetailVolistBean;
    /**
     * Rows shown in the container, in the same order as the views built for them.
     */
    private List<DataConfigureDtoListBean> dataConfigureDtoList;
    /**
     * Rows for region, group and category ids and rows flagged ifApp "1"; they have no view in the
     * container and get their values from the header selections through noListViewAddValue.
     */
    private List<DataConfigureDtoListBean> mNoListViewDataConfigureDtoList;
    private List<DataConfigureDtoListBean> dataAllConfigureDtoList;
    private String targetType;
    private String ifUse;
    private String facilityStatus;
    private String equipmentStatus;
    /**
     * Selects which configuration set displyData uses; set from the stored detail or from the
     * picked category.
     */
    private String managementGranularity;
    private String equipmentCategoryName;
    private String equipmentCategoryId;
    private boolean isEquipment;
    private String facilityId;
    /**
     * Value views indexed by row position. Every branch of addInspectionItem for data types 1 to 6
     * adds exactly one entry here and one in mTextTitle, so a row's index in dataConfigureDtoList
     * is also its index in both lists and the position sent to picker screens.
     */
    private List<View> mText = new ArrayList<>();
    private List<View> mTextTitle = new ArrayList<>();

    /**
     * Name of the key parameter for the picked equipment category. displyData copies it into the
     * keyParameter row, and a row whose name stays empty is dropped before views are built.
     */
    private String keyParameterName;
    /**
     * Snapshot of the last key parameter edit, taken in the text watcher and checked by
     * checkParameters on submit when field, name and value are all non-empty.
     */
    private EditText mParamEtSingleDescribe;
    private int mParamRequired;
    private String mParamField;
    private String mParamName;
    private String mParamValue;
    /**
     * Minimum gap in milliseconds between commit taps accepted by isFastClick, which keeps the
     * time of the previous tap in lastClickTime.
     */
    final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private ImageView mImProjectRightArrow;
    private ImageView mImGroupRightArrow;
    private ImageView mImSelectClassRightArrow;

    //必填校验
    private boolean isNoEmpty = true;
    //有关键参数值生命
    private boolean isHasKeyParam = false;

    private String proGroData = null;

    /**
     * Builds a fragment for a code that already has a stored detail. No project group bean is
     * passed, so onQdCreated substitutes an empty one and getData treats it as a first entry
     * unless it returns early through doData.
     */
    public static Fragment instant(boolean isEquipment, FmMasterDataQrBean.PrecutDetailVoList precutDetailVolistBean, String code,
                                   String regionId, String ifUse, String targetType) {
        FmMasterDataEntryFragment mFmMasterDataEntryFragment = new FmMasterDataEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TYPE, isEquipment);
        bundle.putString("code", code);
        bundle.putString("regionId", regionId);
        bundle.putString("ifUse", ifUse);
        bundle.putString("targetType", targetType);
        bundle.putParcelable("precutDetailVolistBean", precutDetailVolistBean);
        mFmMasterDataEntryFragment.setArguments(bundle);
        return mFmMasterDataEntryFragment;
    }

    /**
     * Builds a fragment that carries the remembered project group selection but no stored detail,
     * so doData returns at once for fragments made here.
     */
    public static Fragment getFragment(boolean isEquipment, FmProjectGroupBean fmProjectionBean, String code,
                                       String regionId, String ifUse, String targetType) {
        FmMasterDataEntryFragment mFmMasterDataEntryFragment = new FmMasterDataEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TYPE, isEquipment);
        bundle.putParcelable("fmProjectGroupBean", fmProjectionBean);
        bundle.putString("code", code);
        bundle.putString("regionId", regionId);
        bundle.putString("ifUse", ifUse);
        bundle.putString("targetType", targetType);
        mFmMasterDataEntryFragment.setArguments(bundle);
        return mFmMasterDataEntryFragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.layout_fm_fg_master_data;
    }

    @Override
    protected void initView() {
        // All views looked up here are used by later callbacks; setListener needs the header rows
        // and buttons to be non-null.
        mRlSelectType = (RelativeLayout) findViewById(R.id.rl_select_type);
        mRlSelectGroup = (RelativeLayout) findViewById(R.id.rl_select_group_type);
        mRlSelectProject = (RelativeLayout) findViewById(R.id.rl_select_class);
        mLlInspectionContainer = (LinearLayout) findViewById(R.id.ll_inspection_container);
        mCommit = (TextView) findViewById(R.id.tv_commit);
        mRegionName = (TextView) findViewById(R.id.tv_type_item_name);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mTvClassName = (TextView) findViewById(R.id.tv_class_name);
        mLlExist = (LinearLayout) findViewById(R.id.ll_exist);
        tvScrap = (TextView) findViewById(R.id.tv_scrap);
        tvExistCommit = (TextView) findViewById(R.id.tv_exist_commit);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_fm_create_alert);
        mScrollView = (ScrollView) findViewById(R.id.sc_fm_create_scrollView);
        mProjectTitle = (TextView) findViewById(R.id.tv_type_item_title);
        mGroupTitle = (TextView) findViewById(R.id.tv_group);
        mTypeTitle = (TextView) findViewById(R.id.tv_type_title);

        mImProjectRightArrow = (ImageView) findViewById(R.id.item_project_right_arrow);
        mImGroupRightArrow = (ImageView) findViewById(R.id.item_group_right_arrow);
        mImSelectClassRightArrow = (ImageView) findViewById(R.id.item_select_class_right_arrow);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Fresh beans and lists are made on each creation, so nothing from a former instance leaks
        // into the form.
        fmMasterDataQrBean = new FmMasterDataQrBean();
        fmBasicDataBean = new FmBasicDataBean();
        fmMasterDataInputBean = new FmMasterDataEntryBean();
        fmMasterDataEntryValueNameBean = new FmMasterDataEntryValueNameBean();

        dataConfigureVoListBean = new FmBasicDataBean.DataConfigureVoListBean();
        dataConfigureDtoListBean = new DataConfigureDtoListBean();
        dataConfigureDtoList = new ArrayList<>();
        mNoListViewDataConfigureDtoList = new ArrayList<>();
        dataAllConfigureDtoList = new ArrayList<>();

        cacheData = new ArrayList<>();
        fmProjectGroupBean = new FmProjectGroupBean();

        // getParcelable returns null for a missing key; an empty FmProjectGroupBean is then
        // used instead.
        if (getArguments() != null) {
            // ifUse and targetType read here must be present; getData calls equals on both.
            isEquipment = getArguments().getBoolean(ARG_TYPE);
            fmProjectGroupBean = getArguments().getParcelable("fmProjectGroupBean");
            if (fmProjectGroupBean == null) {
                fmProjectGroupBean = new FmProjectGroupBean();
            }
            code = getArguments().getString("code");
            qrCodeRegionId = getArguments().getString("regionId");
            ifUse = getArguments().getString("ifUse");
            targetType = getArguments().getString("targetType");
            precutDetailVolistBean = getArguments().getParcelable("precutDetailVolistBean");
        }
        // isEquipment defaults to false without arguments, giving facility mode.
        if (isEquipment) {
            type = EQUIPMENT;
        } else {
            type = DIVICE;
        }
    }

    @Override
    protected void setListener() {
        // The header rows and buttons all route to this fragment's onClick, which tells them apart
        // by view id.
        mRlSelectType.setOnClickListener(this);
        mRlSelectGroup.setOnClickListener(this);
        mRlSelectProject.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        tvScrap.setOnClickListener(this);
        tvExistCommit.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // Loaded before any category event can arrive, because displyData returns without building
        // rows when this list is empty.
        cacheData = BasicCache.listBasicNames();
        // An ifUse of "2" marks a used code: commit is hidden and canEdit stays false, so any rows
        // are read-only until the edit button is pressed.
        if (ifUse.equals("2")) { //已使用
            mCommit.setVisibility(View.GONE);
            // targetType "2" matches equipment mode and "1" facility mode. On a match the stored
            // detail fills the form, and the return skips project loading because doData already
            // set region and group from the record.
            if (targetType.equals(String.valueOf(type))) {
                mLlExist.setVisibility(View.VISIBLE);
                doData();
                return;
            } else {
                // For a used code of the other kind, the existing-record bar is hidden when the
                // user bean's ifApp is "1"; the method then goes on to the project and group logic
                // below.
                FmOrderUserBean userBean = FmUserPrefs.getFmUserBean();
                if (userBean != null) {
                    if ("1".equals(userBean.getIfApp() + "")) {
                        mLlExist.setVisibility(View.GONE);
                    }
                }
            }
        } else if (ifUse.equals("1")) { //未使用
            canEdit = true;
            mLlExist.setVisibility(View.GONE);
        }
        // fmProjectGroupBean is non-null from here on. Fragments built by instant carry none,
        // so they use an empty one.
        if (TextUtils.isEmpty(fmProjectGroupBean.getRegionId())) {
            // An empty remembered region counts as a first entry, which fetches projects and may
            // auto-select one.
            isFirstEntry = true;
        }
        if (isFirstEntry) {
            fmProjectGroupBean.setFirstEntry(false);
            projectData();
        } else {
            // getRegionId is non-empty here. The remembered group is reused only for the same
            // region as the code; otherwise the header keeps its layout text.
            if (fmProjectGroupBean.getRegionId().equals(qrCodeRegionId)) {
                regionId = fmProjectGroupBean.getRegionId();
                groupId = fmProjectGroupBean.getGroupId();
                regionName = fmProjectGroupBean.getRegionName();
                groupName = fmProjectGroupBean.getGroupName();
                if (!TextUtils.isEmpty(regionName)) {
                    mRegionName.setText(regionName);
                }
                if (!TextUtils.isEmpty(groupName)) {
                    mTvGroupName.setText(groupName);
                }
            }
        }
    }

    /**
     * Rebuilds the form from the stored detail of a used code. Rows are split into shown and
     * hidden lists, header ids fill the header texts, status values pick the scrap button label,
     * and each shown row becomes a view with read-only flags honoured.
     */
    private void doData() {
        if (precutDetailVolistBean == null) return;
        dataConfigureDtoList.clear();
        mNoListViewDataConfigureDtoList.clear();
        mText.clear();
        mTextTitle.clear();
        // The stored detail must carry a non-null row list; each row is sorted and may also set
        // header state in the same pass.
        for (int i = 0; i < precutDetailVolistBean.getDataConfigureDtoList().size(); i++) {
            dataConfigureDtoListBean = precutDetailVolistBean.getDataConfigureDtoList().get(i);
            managementGranularity = dataConfigureDtoListBean.getManagementGranularity();
            // Rows flagged ifApp "1" or holding one of the four header ids go to the hidden list.
            // The single bar evaluates every comparison, which gives the same result as a
            // short-circuit or here.
            if ("1".equals(dataConfigureDtoListBean.getIfApp())
                    | "regionId".equals(dataConfigureDtoListBean.getField())
                    | "groupId".equals(dataConfigureDtoListBean.getField())
                    | "equipmentCategoryId".equals(dataConfigureDtoListBean.getField())
                    | "facilityCategoryId".equals(dataConfigureDtoListBean.getField())
                    ) {
                mNoListViewDataConfigureDtoList.add(dataConfigureDtoListBean);
            } else {
                dataConfigureDtoList.add(dataConfigureDtoListBean);
            }
            // For each header field the id, display name and read-only flag are kept, and the
            // right arrow is hidden to show the row is prefilled.
            if ("groupId".equals(dataConfigureDtoListBean.getField())) {
                groupId = dataConfigureDtoListBean.getValue();
                groupName = dataConfigureDtoListBean.getValueName();
                mTvGroupName.setText(groupName);
                mGroupIdReadOnly = dataConfigureDtoListBean.getReadonly();
                mImGroupRightArrow.setVisibility(View.GONE);
            } else if ("regionId".equals(dataConfigureDtoListBean.getField())) {
                regionId = dataConfigureDtoListBean.getValue();
                regionName = dataConfigureDtoListBean.getValueName();
                mRegionName.setText(regionName);
                mRegionIdReadOnly = dataConfigureDtoListBean.getReadonly();
                mImProjectRightArrow.setVisibility(View.GONE);
            } else if ("facilityCategoryId".equals(dataConfigureDtoListBean.getField())) {
                facilityCategoryId = dataConfigureDtoListBean.getValue();
                facilityCategoryName = dataConfigureDtoListBean.getValueName();
                mTvClassName.setText(facilityCategoryName);
                mClassReadOnly = dataConfigureDtoListBean.getReadonly();
                mImSelectClassRightArrow.setVisibility(View.GONE);
            } else if ("equipmentCategoryId".equals(dataConfigureDtoListBean.getField())) {
                equipmentCategoryId = dataConfigureDtoListBean.getValue();
                equipmentCategoryName = dataConfigureDtoListBean.getValueName();
                mTvClassName.setText(equipmentCategoryName);
                mClassReadOnly = dataConfigureDtoListBean.getReadonly();
                mImSelectClassRightArrow.setVisibility(View.GONE);
            } else if ("facilityStatus".equals(dataConfigureDtoListBean.getField())) {
                facilityStatus = dataConfigureDtoListBean.getValue();
            } else if ("equipmentStatus".equals(dataConfigureDtoListBean.getField())) {
                equipmentStatus = dataConfigureDtoListBean.getValue();
            }
        }
        // A facility status is checked first. "3" labels the button with the enable text and "1"
        // with the scrap text; any other value, such as "2", leaves the layout's own label.
        if (!TextUtils.isEmpty(facilityStatus)) {
            if (facilityStatus.equals("3")) {
                tvScrap.setText("启用");
            }
            if (facilityStatus.equals("1")) {
                tvScrap.setText("报废");
            }
        } else if (!TextUtils.isEmpty(equipmentStatus)) {
            if (equipmentStatus.equals("3")) {
                tvScrap.setText("启用");
            }
            if (equipmentStatus.equals("1")) {
                tvScrap.setText("报废");
            }
        }

        // Old views are removed before adding; mText and mTextTitle were cleared above, so their
        // indices restart at zero with the new rows.
        mLlInspectionContainer.removeAllViews();
        for (int i = 0; i < dataConfigureDtoList.size(); i++) {
            // A keyParameter row with no name is dropped and i is moved back so the next row,
            // shifted into slot i, is not skipped. With rows [A, key, B], i=1 removes key, i
            // becomes 0 then 1, and B is built at position 1, matching its index in mText.
            if ("keyParameter".equals(dataConfigureDtoList.get(i).getField()) && TextUtils.isEmpty(dataConfigureDtoList.get(i).getName())) {
                dataConfigureDtoList.remove(i);
                i--;
            } else {
                // isEdit is true here, so a row whose readonly is "1" refuses edits even when
                // canEdit is true.
                addInspectionItem(dataConfigureDtoList.get(i).getDataType(), dataConfigureDtoList.get(i), i, true);
            }

        }

        // Shown again even if getData hid the bar before calling the edit path.
        mLlExist.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case FM_MASTER_PREJECT_CALLBACK: //项目
                if (action.data3.equals(type)) {
                    regionName = (String) action.data1;
                    mRegionName.setText(regionName);
                    regionId = (String) action.data2; // 项目id
                    // A new project clears the group, since groups belong to one region; the
                    // header shows the prompt text until a group is picked.
                    groupName = "";
                    groupId = ""; // 组团id
                    mTvGroupName.setText("请选择"); // 设置组团为空
                    fmProjectGroupBean.setRegionId(regionId);
                    fmProjectGroupBean.setRegionName(regionName);
                    fmProjectGroupBean.setType(type);
                    ProjectGroupCache.saveProjectGroup(JSON.toJSONString(fmProjectGroupBean));
                }
                // Runs even when the event was for the other type; any non-null regionId clears
                // the red alert state.
                hideAlertByView(regionId, mProjectTitle);
                break;
            case FM_MASTER_GROUP_CALLBACK: //组团
                if (action.data3.equals(type)) {
                    groupName = (String) action.data1;
                    mTvGroupName.setText(groupName);
                    groupId = (String) action.data2;
                    fmProjectGroupBean.setGroupId(groupId);
                    fmProjectGroupBean.setGroupName(groupName);
                    fmProjectGroupBean.setType(type);
                    ProjectGroupCache.saveProjectGroup(JSON.toJSONString(fmProjectGroupBean));
                }
                hideAlertByView(groupId, mGroupTitle);
                break;
            //增加新设施
            case FM_MASTER_FACILITY_CLASSIFY:
                // data1 is the picked facility category and data2 its project type, 1 for facility
                // and 2 for equipment. Name, id and granularity are stored for any type, but the
                // rows are rebuilt and commit shown only when the project type matches this
                // fragment's mode.
                if (action.data1 != null && action.data2 != null) {
                    FmEquipFacilityBean.FacilityCategoryListBean entity = (FmEquipFacilityBean.FacilityCategoryListBean) action.data1;
                    int projectType = (int) action.data2;
                    if (entity != null) {
                        facilityCategoryName = entity.getFactilityCategoryName();
                        facilityCategoryId = entity.getFactilityCategoryId();
                        managementGranularity = entity.getManagementGranularity();

                        if (type == DIVICE && projectType == 1) {
                            mTvClassName.setText(facilityCategoryName);
                            displyData(projectType);
                            mCommit.setVisibility(View.VISIBLE);
                        } else if (type == EQUIPMENT && projectType == 2) {
                            mTvClassName.setText(facilityCategoryName);
                            displyData(projectType);
                            mCommit.setVisibility(View.VISIBLE);
                        }
                    }
                    hideClassAlertByView(facilityCategoryId, mTypeTitle);
                }
                break;
            //增加新设备
            case FM_MASTER_DEVICE_CLASSIFY:
                // data2 holds the project type as in the facility case. The key parameter name is
                // stored before displyData runs, so the new keyParameter row gets this category's
                // name.
                int equipType = (int) action.data2;
                entity = (FmEquipFacilityBean.EquipmentCategoryListBean) action.data1;
                if (entity != null) {
                    equipmentCategoryName = entity.getEquipmentCategoryName();
                    equipmentCategoryId = entity.getEquipmentCategoryId();
                    managementGranularity = entity.getManagementGranularity();
                    keyParameterName = entity.getKeyParameterName();
                    if (type == DIVICE && equipType == 1) {
                        mTvClassName.setText(equipmentCategoryName);
                        displyData(equipType);
                        mCommit.setVisibility(View.VISIBLE);
                    } else if (type == EQUIPMENT && equipType == 2) {
                        mTvClassName.setText(equipmentCategoryName);
                        displyData(equipType);
                        mCommit.setVisibility(View.VISIBLE);
                    }
                }
                // Receives the stored category id; a null id leaves the red alert state as it is.
                hideClassAlertByView(equipmentCategoryId, mTypeTitle);
                break;
            case FM_MASTER_FIX_COMPANY: // 选择维修单位;
                // data4 names which row receives the result, "fixCompanyId" or
                // "maintenanceCompany"; both are routed here by the same picker screen.
                String fixCompany = (String) action.data1;
                String fixCompanyId = (String) action.data2;
                int pos = (int) action.data3;
                String communalType = (String) action.data4;
                // A position at or past mText's size belongs to a form that has since been rebuilt
                // with fewer rows, so the result is dropped.
                if (pos >= mText.size()) {
                    break;
                }
                if (mText.get(pos) != null) {
                    ((TextView) mText.get(pos)).setText(fixCompany);
                }
                switch (communalType) {
                    // Every row with this field gets the picked id as value and the company name
                    // as valueName.
                    case "fixCompanyId": // 选择维修单位
                        for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                            if ("fixCompanyId".equals(dataConfigureDtoListBean.getField())) {
                                dataConfigureDtoListBean.setValue(fixCompanyId);
                                dataConfigureDtoListBean.setValueName(fixCompany);
                            }
                        }
                        break;
                    case "maintenanceCompany": // 维保单位
                        for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                            if ("maintenanceCompany".equals(dataConfigureDtoListBean.getField())) {
                                dataConfigureDtoListBean.setValue(fixCompanyId);
                                dataConfigureDtoListBean.setValueName(fixCompany);
                            }
                        }
                        break;
                }
                break;
            case FM_MASTER_BRAND: // 品牌
                // The brand code is stored as value and the brand text as valueName of every brand
                // row.
                String brand = (String) action.data1;
                String brandCode = (String) action.data2;
                int brandPos = (int) action.data3;
                if (brandPos >= mText.size()) {
                    break;
                }
                if (mText.get(brandPos) != null) {
                    ((TextView) mText.get(brandPos)).setText(brand);
                }
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("brand".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(brandCode);
                        dataConfigureDtoListBean.setValueName(brand);
                    }
                }
                break;
            case FM_MASTER_SELECT_DEVICE: // 定位设备
                // The picked device's code is stored in the superiorId row, with the display text
                // as its name.
                String selectDevice = (String) action.data1;
                String selectDeviceCode = (String) action.data2;
                int selectDevicePos = (int) action.data3;
                if (selectDevicePos >= mText.size()) {
                    break;
                }
                if (mText.get(selectDevicePos) != null) {
                    ((TextView) mText.get(selectDevicePos)).setText(selectDevice);
                }
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("superiorId".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(selectDeviceCode);
                        dataConfigureDtoListBean.setValueName(selectDevice);
                    }
                }
                break;
            case FM_MASTER_PARAMVALUE1: // 一级参数
                // Parameter values have no separate id, so the same string is used for value and
                // valueName.
                String paramValue1 = (String) action.data1;
                int paramValue1Pos = (int) action.data2;
                if (paramValue1Pos >= mText.size()) {
                    break;
                }
                if (mText.get(paramValue1Pos) != null) {
                    ((TextView) mText.get(paramValue1Pos)).setText(paramValue1);
                }
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("paramValue1".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(paramValue1);
                        dataConfigureDtoListBean.setValueName(paramValue1);
                    }
                }
                break;
            case FM_MASTER_PARAMVALUE2: // 二级参数
                String paramValue2 = (String) action.data1;
                int paramValue2Pos = (int) action.data2;
                if (paramValue2Pos >= mText.size()) {
                    break;
                }
                if (mText.get(paramValue2Pos) != null) {
                    ((TextView) mText.get(paramValue2Pos)).setText(paramValue2);
                }
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("paramValue2".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(paramValue2);
                        dataConfigureDtoListBean.setValueName(paramValue2);
                    }
                }
                break;
            case FM_MASTER_PARAMVALUE3: // 三级参数
                String paramValue3 = (String) action.data1;
                int paramValue3Pos = (int) action.data2;
                if (paramValue3Pos >= mText.size()) {
                    break;
                }
                if (mText.get(paramValue3Pos) != null) {
                    ((TextView) mText.get(paramValue3Pos)).setText(paramValue3);
                }
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("paramValue3".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(paramValue3);
                        dataConfigureDtoListBean.setValueName(paramValue3);
                    }
                }
                break;
            case FMJOB_FACILITY_CALLBACK: //选择具体设施回调
                // The picked facility's id is also kept in facilityId; the facilityId row gets
                // that id and the facility name.
                FacilityListBean facilityListBean = (FacilityListBean) action.data1;
                int position = (int) action.data2;
                if (position >= mText.size()) {
                    break;
                }
                if (mText.get(position) != null) {
                    ((TextView) mText.get(position)).setText(facilityListBean.getFacilityName());
                }
                facilityId = facilityListBean.getFacilityId();
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("facilityId".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue(facilityId);
                        dataConfigureDtoListBean.setValueName(facilityListBean.getFacilityName());
                    }
                }

                break;
        }
    }

    /**
     * Rebuilds the rows for a newly picked category from the offline basic file of the code's
     * region. It finds the configuration set whose granularity matches managementGranularity and
     * whose type equals projectType, fills default values from the category, and builds views with
     * read-only flags ignored.
     */
    private void displyData(int projectType) {

        dataConfigureDtoList.clear();
        mNoListViewDataConfigureDtoList.clear();
        mText.clear();
        mTextTitle.clear();

        // The lists are cleared first, so with no cached names the form is left empty.
        if (CollectionUtils.isEmpty(cacheData)) {
            return;
        }
        String basicJson = null;
        boolean hasProjectMsg = false;
        for (int i = 0; i < cacheData.size(); i++) {
            if (TextUtils.isEmpty(cacheData.get(i))) {
                continue;
            }
            //获取码图对应的项目分类
            if (qrCodeRegionId.equals(cacheData.get(i))) {
                // The basic file is read only for the name equal to the code's region; basicJson
                // then keeps that content for the rest of the outer loop.
                basicJson = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/basic")}, cacheData.get(i));
            }
            //拿到项目分类中，再去拿所有项目中的数据配置
            if (TextUtils.isEmpty(basicJson)) {
                continue;
            }

            fmBasicDataBean = JSON.parseObject(basicJson, FmBasicDataBean.class);
            // Requires the parsed file to have data with a non-null configuration list.
            List<FmBasicDataBean.DataConfigureVoListBean> dataConfigureVoList = fmBasicDataBean.getData().getDataConfigureVoList();
            for (int k = 0; k < dataConfigureVoList.size(); k++) {
                dataConfigureVoListBean = dataConfigureVoList.get(k);
                //选择新类型，再找新类型对应的数据配置
                if (!TextUtils.isEmpty(managementGranularity) && managementGranularity.equals(dataConfigureVoListBean.getManagementGranularity())
                        && String.valueOf(projectType).equals(dataConfigureVoListBean.getType())) {
                    //设施和设备，是两份数据
                    for (int j = 0; j < dataConfigureVoListBean.getDataConfigureDtoList().size(); j++) {
                        dataConfigureDtoListBean = dataConfigureVoListBean.getDataConfigureDtoList().get(j);

                        // Same split as in doData: header ids and ifApp "1" rows are kept out of
                        // the shown list.
                        if ("1".equals(dataConfigureDtoListBean.getIfApp())
                                | "regionId".equals(dataConfigureDtoListBean.getField())
                                | "groupId".equals(dataConfigureDtoListBean.getField())
                                | "equipmentCategoryId".equals(dataConfigureDtoListBean.getField())
                                | "facilityCategoryId".equals(dataConfigureDtoListBean.getField())
                                ) {
                            mNoListViewDataConfigureDtoList.add(dataConfigureDtoListBean);
                        } else {
                            dataConfigureDtoList.add(dataConfigureDtoListBean);
                        }
                    }
                    // Defaults from the picked category: the key parameter takes its name,
                    // granularity its value, and the facility or equipment name row starts with
                    // the category name as both value and display name.
                    for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                        if ("keyParameter".equals(dataConfigureDtoListBean.getField())) {
                            dataConfigureDtoListBean.setName(keyParameterName);
                        } else if ("managementGranularity".equals(dataConfigureDtoListBean.getField())) {
                            dataConfigureDtoListBean.setValue(managementGranularity);
                            dataConfigureDtoListBean.setValueName(managementGranularity);
                        } else if ("facilityName".equals(dataConfigureDtoListBean.getField())) {
                            dataConfigureDtoListBean.setValue(facilityCategoryName);
                            dataConfigureDtoListBean.setValueName(facilityCategoryName);
                        } else if ("equipmentName".equals(dataConfigureDtoListBean.getField())) {
                            dataConfigureDtoListBean.setValue(equipmentCategoryName);
                            dataConfigureDtoListBean.setValueName(equipmentCategoryName);
                        }
                    }

                    hasProjectMsg = true;
                    // Views are rebuilt with the same drop-and-step-back rule for a nameless
                    // keyParameter row as in doData, keeping row index equal to view index.
                    mLlInspectionContainer.removeAllViews();
                    for (int j = 0; j < dataConfigureDtoList.size(); j++) {

                        if ("keyParameter".equals(dataConfigureDtoList.get(j).getField()) && TextUtils.isEmpty(dataConfigureDtoList.get(j).getName())) {
                            dataConfigureDtoList.remove(j);
                            j--;
                        } else {
                            // isEdit is false for a newly picked category, so readonly flags from
                            // the configuration do not block editing.
                            addInspectionItem(dataConfigureDtoList.get(j).getDataType(), dataConfigureDtoList.get(j), j, false);
                        }
                    }
                    // Only the first matching set is used; hasProjectMsg then ends the outer loop
                    // through the return below.
                    break;
                }
            }
            if (hasProjectMsg) {
                hasProjectMsg = false;
                return;
            }
        }

    }

    /**
     * 添加检查项
     *
     * @param dataType
     */
    private void addInspectionItem(int dataType, DataConfigureDtoListBean entity, final int position, final boolean isEdit) {
        // Inflates one row for a configuration bean and appends it to the container. Data types: 1
        // single-line text, 2 multi-line text, 3 choice from checkMap, 4 date, 5 picker screen, 6
        // number; any other type adds no view and no list entries. Edits are written straight into
        // entity, which is the same object held in dataConfigureDtoList.
        if (1 == dataType) {
            // Inflated with no parent, so root layout parameters come from addView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_online, null);
            final TextView titlt = (TextView) view.findViewById(R.id.tv_online_title);
            final TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final EditText mEtSingleDescribe = (EditText) view.findViewById(R.id.et_single_describe);
            // For this type the red alert marker, not the editor, is the entry stored in mText.
            mText.add(layoutAlert);
            mTextTitle.add(titlt);
            titlt.setText(entity.getName());
            mEtSingleDescribe.setText(entity.getValueName());

            // A required value of 2 marks the row as required; submitAlert uses the same value.
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            mLlInspectionContainer.addView(view);
            // Rows built while canEdit is false get no listener, so nothing typed can reach
            // entity.
            if (!canEdit) {
                mEtSingleDescribe.setFocusable(false);
            } else {
                // A readonly "1" row is locked only when building from stored data; a tap shows
                // the not-editable toast.
                if (isEdit && "1".equals(entity.getReadonly())) {
                    mEtSingleDescribe.setFocusable(false);
                    mEtSingleDescribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "不可编辑");
                        }
                    });
                } else {
                    mEtSingleDescribe.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String content = s.toString();
                            //判断输入内容的数量
                            if (content.length() >= 50) {
                                ToastUtil.show(mContext, "你输入的字数已经超过了限制！");
                                return;
                            }
                            // The typed text is used both as value and display name.
                            entity.setValueName(content);
                            entity.setValue(content);

                            //filed判断
                            if ("keyParameter".equals(entity.getField())) {
                                mParamEtSingleDescribe = mEtSingleDescribe;
                                mParamRequired = entity.getRequired();
                                mParamField = entity.getField();
                                mParamName = entity.getName();
                                mParamValue = entity.getValue();
                                isHasKeyParam = true;
                            }

                            // Typing any non-empty text clears the red state of this row's title.
                            if (!TextUtils.isEmpty(entity.getValue())) {
                                hideAlertByView(entity.getValue(), titlt);
                            }
                        }
                    });
                    mEtSingleDescribe.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // The check runs on focus loss, and only after the key parameter was
                            // edited for the current category.
                            if (!isHasKeyParam) {
                                return;
                            }
                            if (!hasFocus && "keyParameter".equals(entity.getField())) {
                                if (TextUtils.isEmpty(entity.getValue())) {
                                    return;
                                }
                                // A name with the enumeration comma "、" expects a list; a value
                                // with none, like name "A、B" and value "1", shows the alert at
                                // once.
                                if (entity.getName().contains("、") && !entity.getValue().contains("、")) {
                                    DialogUtil.showAlert(mContext, StringUtils.getString(R.string.fm_scan_master_data_project_keyParam_is),
                                            new ColorDialog.OnPositiveListener() {
                                                @Override
                                                public void onClick(ColorDialog colorDialog) {
                                                    dialogOff();
                                                    colorDialog.dismiss();
                                                }
                                            }
                                    );
                                    return;
                                }
                                // 关键参数值的分隔数需与名称一致
                                Matcher mMatchName;
                                Pattern mPatternName;
                                Matcher mMatchValue;
                                Pattern mPatternValue;
                                int nameCount = 0;
                                int valueCount = 0;
                                // Both counts use the same separator. Name "A、B、C" gives nameCount
                                // 2; value "1、2、3" gives valueCount 2 and three split parts, so it
                                // passes, while "1、2" gives valueCount 1 and fails.
                                mPatternName = Pattern.compile("、");
                                mPatternValue = Pattern.compile("、");
                                mMatchName = mPatternName.matcher(entity.getName());
                                mMatchValue = mPatternValue.matcher(entity.getValue());
                                while (mMatchName.find()) {
                                    nameCount++;
                                }
                                while (mMatchValue.find()) {
                                    valueCount++;
                                }

                                // split drops trailing empty pieces, so the part count reveals a
                                // trailing separator. "1、2、" has valueCount 2 but only two parts,
                                // so b-1 is 1 and the check fails; a value of only "、" splits to
                                // no parts, giving b-1 of -1.
                                String[] strings = entity.getValue().split("、");
                                int b = 0;
                                boolean isTure = false;
                                if (strings.length != 0) {
                                    b = strings.length;
                                } else {
                                    b = 0;
                                }
                                isTure = b - 1 != valueCount;
                                // The alert is shown on a separator count mismatch with the name
                                // or when parts and separators disagree; the focus stays where the
                                // user moved it.
                                if (valueCount != nameCount || isTure) {
                                    DialogUtil.showAlert(mContext, StringUtils.getString(R.string.fm_scan_master_data_project_keyParam_is),
                                            new ColorDialog.OnPositiveListener() {
                                                @Override
                                                public void onClick(ColorDialog colorDialog) {
                                                    dialogOff();
                                                    colorDialog.dismiss();
                                                }
                                            }
                                    );
                                }
                            }
                        }

                    });

                }
            }
        } else if (2 == dataType) {
            // Multi-line text row: the editor itself is the mText entry and a counter shows
            // characters out of 500.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_multiline, null);
            TextView titlt = (TextView) view.findViewById(R.id.tv_multilie_title);
            TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final EditText mEtSingleDescribe = (EditText) view.findViewById(R.id.et_multiline_describe);
            mText.add(mEtSingleDescribe);
            mTextTitle.add(titlt);
            final TextView mEtSingleDescribeNum = (TextView) view.findViewById(R.id.tv_crmCreateReport_describeNum);
            titlt.setText(entity.getName());
            mEtSingleDescribe.setText(entity.getValueName());
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            // The counter starts from the prefilled text length.
            mEtSingleDescribeNum.setText(mEtSingleDescribe.length() + "/500");
            mLlInspectionContainer.addView(view);
            if (!canEdit) {
                mEtSingleDescribe.setFocusable(false);
            } else {
                if (isEdit && "1".equals(entity.getReadonly())) {
                    mEtSingleDescribe.setFocusable(false);
                    mEtSingleDescribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "不可编辑");
                        }
                    });
                } else {
                    mEtSingleDescribe.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String content = s.toString();
                            mEtSingleDescribeNum.setText(content.length() + "/500");
                            //判断输入内容的数量
                            if (content.length() >= 500) {
                                ToastUtil.show(mContext, "你输入的字数已经超过了限制！");
                                return;
                            }

                            entity.setValueName(content);
                            entity.setValue(content);

                            if (!TextUtils.isEmpty(entity.getValue())) {
                                hideAlertByView(entity.getValue(), titlt);
                            }
                        }
                    });
                }
            }
        } else if (3 == dataType) {
            // Empty choice rows get defaults before the view is built: inMonitor "2" and a status
            // of "1", each with its display text.
            if ((entity.getField()).equals("inMonitor")) {
                if (TextUtils.isEmpty(entity.getValueName())) {
                    entity.setValue("2");
                    entity.setValueName("否");
                }
            }
            if ((entity.getField()).equals("equipmentStatus")) {
                if (TextUtils.isEmpty(entity.getValueName())) {
                    entity.setValue("1");
                    entity.setValueName("运行");
                }
            } else if (entity.getField().equals("facilityStatus")) {
                if (TextUtils.isEmpty(entity.getValueName())) {
                    entity.setValue("1");
                    entity.setValueName("运行");
                }
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_choise_type, null);
            final RelativeLayout mRlSelectChoiseType = (RelativeLayout) view.findViewById(R.id.rl_choise_type);
            final TextView mTvSelectChoiseTitle = (TextView) view.findViewById(R.id.tv_choise_title);
            TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final ImageView mImSelectChoiseTypeRightArrow = (ImageView) view.findViewById(R.id.iv_item_choise_type_right_arrow);
            final TextView mTvSelectChoiseType = (TextView) view.findViewById(R.id.tv_choise_type);
            mText.add(mTvSelectChoiseType);
            mTextTitle.add(mTvSelectChoiseTitle);
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            mTvSelectChoiseTitle.setText(entity.getName());
            mTvSelectChoiseType.setText(entity.getValueName());
            // This listener is replaced below when canEdit is true; otherwise the tap reaches the
            // fragment's onClick, which matches none of its ids and does nothing.
            mRlSelectChoiseType.setOnClickListener(this);
            mLlInspectionContainer.addView(view);

            String checkMap = entity.getCheckMap();
            // Without a checkMap the row shows the stored display name but offers no choices.
            if (TextUtils.isEmpty(checkMap)) {
                return;
            }
            // checkMap is a JSON object mapping each stored key to its label; values are cast to
            // String.
            JSONObject obj = JSON.parseObject(checkMap);
            //地位数组默认值设置
            String[] strValue = new String[obj.size()];
            String[] strKey = new String[obj.size()];
            List<String> key = new ArrayList<String>();
            List<String> value = new ArrayList<String>();
            for (Map.Entry<String, Object> entry : obj.entrySet()) {
                key.add(entry.getKey());
                value.add((String) entry.getValue());
            }
            for (int i = 0; i < key.size(); i++) {
                strKey[i] = key.get(i);
            }
            for (int i = 0; i < value.size(); i++) {
                strValue[i] = value.get(i);
            }

            // Replaces the stored display name with the label of the current key when one matches.
            for (int j = 0; j < key.size(); j++) {
                if (key.get(j).equals(entity.getValue())) {
                    mTvSelectChoiseType.setText(value.get(j));
                }
            }

            if (isEdit && "1".equals(entity.getReadonly())) {
                mImSelectChoiseTypeRightArrow.setVisibility(View.GONE);
            }

            if (!canEdit) {
                mRlSelectChoiseType.setFocusable(false);
            } else {
                mRlSelectChoiseType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Locked rows show a toast; for others a picker of labels opens when there
                        // is at least one.
                        if (!isEdit || !"1".equals(entity.getReadonly())) {
                            if (strValue != null
                                    && strValue.length != 0) {
                                PopDialogUtils.selectChoiseType(mContext, strValue, new PopDialogUtils.OnWheelPop() {

                                    @Override
                                    public void onCallback(String str) {
                                        // The last label equal to the choice gives the index, and
                                        // index 0 is used when none match; the key at that index
                                        // becomes the value.
                                        int index = 0;
                                        for (int i = 0; i < strValue.length; i++) {
                                            if (strValue[i].equals(str)) {
                                                index = i;
                                            }
                                        }
                                        mTvSelectChoiseType.setText(str);
                                        entity.setValue(strKey[index]);
                                        entity.setValueName(strValue[index]);

                                        if (!TextUtils.isEmpty(entity.getValue())) {
                                            hideAlertByView(entity.getValue(), mTvSelectChoiseTitle);
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtil.show(mContext, "不可编辑");
                        }

                    }
                });
            }
        } else if (4 == dataType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_time, null);
            final RelativeLayout mRlSelectDate = (RelativeLayout) view.findViewById(R.id.rl_select_date);
            final TextView mTvSelectTimeTitle = (TextView) view.findViewById(R.id.tv_select_time_title);
            TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final ImageView mIvSelectTimeTitleRightArrow = (ImageView) view.findViewById(R.id.iv_tv_select_time_title_right_arrow);
            final TextView mTvSelectTime = (TextView) view.findViewById(R.id.tv_select_time);
            mText.add(mTvSelectTime);
            mTextTitle.add(mTvSelectTimeTitle);
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            mTvSelectTimeTitle.setText(entity.getName());
            mTvSelectTime.setText(entity.getValueName());
            mLlInspectionContainer.addView(view);
            // Read-only date rows from stored data lose their arrow, and their tap only shows the
            // toast.
            if (isEdit && "1".equals(entity.getReadonly())) {
                mIvSelectTimeTitleRightArrow.setVisibility(View.GONE);
            }
            if (!canEdit) {
                mRlSelectDate.setFocusable(false);
            } else {
                mRlSelectDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEdit || !"1".equals(entity.getReadonly())) {
                            PopDialogUtils.selectDate(mContext, new PopDialogUtils.OnWheelTimePop() {
                                @Override
                                public void onCallback(String year, String month, String day) {
                                    // The date is stored as year-month-day joined with hyphens,
                                    // exactly as the picker returns the parts.
                                    mTvSelectTime.setText(year + "-" + month + "-" + day);
                                    entity.setValue(year + "-" + month + "-" + day);
                                    entity.setValueName(year + "-" + month + "-" + day);
                                    if (!TextUtils.isEmpty(entity.getValue())) {
                                        hideAlertByView(entity.getValue(), mTvSelectTimeTitle);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show(mContext, "不可编辑");
                        }
                    }
                });
            }
        } else if (5 == dataType) {
            // Picker row: tapping opens another screen, and its result comes back through
            // onEventBusListener with this row's position.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_belong, null);
            final RelativeLayout mRlSelectBelong = (RelativeLayout) view.findViewById(R.id.rl_select_belong);
            final TextView mTvSelectBelongTitle = (TextView) view.findViewById(R.id.tv_select_belong_title);
            TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final ImageView mIvSelectBelongTitleRightArrow = (ImageView) view.findViewById(R.id.iv_tv_select_belong_title_right_arrow);
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            mTvSelectBelongTitle.setText(entity.getName());
            mLlInspectionContainer.addView(view);
            final TextView mTvSelectClass = (TextView) view.findViewById(R.id.tv_select_class);
            mTvSelectClass.setText(entity.getValueName());
            mText.add(mTvSelectClass);
            mTextTitle.add(mTvSelectBelongTitle);
            if (isEdit && "1".equals(entity.getReadonly())) {
                mIvSelectBelongTitleRightArrow.setVisibility(View.GONE);
            }
            // With canEdit false the row keeps no listener; the early return ends the method here.
            if (!canEdit) {
                mRlSelectBelong.setFocusable(false);
                return;
            }
            mRlSelectBelong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit && "1".equals(entity.getReadonly())) {
                        ToastUtil.show(mContext, "不可编辑");
                        return;
                    }
                    // Each field opens its own picker and passes position so the returned event
                    // can update the right mText entry; fields not listed do nothing on tap.
                    switch (entity.getField()) {
                        case "brand": // 品牌
                            // Brand and parameter pickers use the current regionId and
                            // equipmentCategoryId, so they follow the latest project and category
                            // choice.
                            IntentNavigator.openBrand(mContext, regionId, equipmentCategoryId, position);
                            break;
                        case "fixCompanyId":// 维修单位
                            IntentNavigator.openFixCompany(mContext, "fixCompanyId", position);
                            break;
                        case "maintenanceCompany": // 维保单位
                            IntentNavigator.openFixCompany(mContext, "maintenanceCompany", position);
                            break;
                        case "paramValue1": // 一级参数
                            IntentNavigator.openParamValue(mContext, regionId, equipmentCategoryId, "paramValue1", position);
                            break;
                        case "paramValue2": // 二级参数
                            IntentNavigator.openParamValue(mContext, regionId, equipmentCategoryId, "paramValue2", position);
                            break;
                        case "paramValue3": // 三级参数
                            IntentNavigator.openParamValue(mContext, regionId, equipmentCategoryId, "paramValue3", position);
                            break;
                        case "superiorId": // 定位设备
                            IntentNavigator.openMasDataDeviceClassify(mContext, regionId, "", groupId, true, position);
                            break;
                        case "facilityId": // 关联设施
                            // A facility can be picked only after both project and group are
                            // chosen; otherwise a prompt toast is shown.
                            if (TextUtils.isEmpty(regionId)) {
                                ToastUtil.show(mContext, "请选择项目");
                            } else if (TextUtils.isEmpty(groupId)) {
                                ToastUtil.show(mContext, "请选择组团");
                            } else {
                                IntentNavigator.openMasDataFacilityClassify(mContext, regionId, groupId, "", true, position);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        } else if (6 == dataType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fm_master_online_number, null);
            TextView mTvSelectBelongTitle = (TextView) view.findViewById(R.id.tv_online_number_title);
            TextView layoutAlert = (TextView) view.findViewById(R.id.layout_alert_red);
            final EditText mEtSingleDescribe = (EditText) view.findViewById(R.id.et_single_number_describe);
            mText.add(mEtSingleDescribe);
            mTextTitle.add(mTvSelectBelongTitle);
            // All number rows except the one named quantity get the decimal input filter.
            if (!"数量".equals(entity.getName())) {
                mEtSingleDescribe.setFilters(new InputFilter[]{new DecimalInputFilter()});
            }
            mTvSelectBelongTitle.setText(entity.getName());
            String after;
            String valueName = entity.getValueName();
            // The quantity row takes whole numbers only. A stored value with a dot is cut at the
            // last dot: "3.0" becomes "3", and "0.0" becomes "1". Integer.valueOf expects the part
            // before the dot to be an integer.
            if ("数量".equals(entity.getName())) {
                mEtSingleDescribe.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!TextUtils.isEmpty(valueName) && valueName.contains(".")) {
                    int index = valueName.lastIndexOf(".");
                    String s = valueName.substring(0, index);
                    int after1 = Integer.valueOf(s);
                    if (after1 == 0) {
                        after = "1";
                    } else {
                        after = after1 + "";
                    }
                    Log.d("数量=1" + "valueName=", "数量=" + "after=" + after);
                    valueName = after;
                }
            }

            mEtSingleDescribe.setText(valueName);
            if (2 == entity.getRequired()) {
                layoutAlert.setVisibility(View.VISIBLE);
            }
            mLlInspectionContainer.addView(view);
            if (!canEdit) {
                mEtSingleDescribe.setFocusable(false);
            } else {
                // Same locking rule as the other text rows: read-only stored rows show a toast on
                // tap.
                if (isEdit && "1".equals(entity.getReadonly())) {
                    mEtSingleDescribe.setFocusable(false);
                    mEtSingleDescribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "不可编辑");
                        }
                    });
                } else {
                    mEtSingleDescribe.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String content = s.toString();
                            //判断输入内容的数量
                            if (content.length() >= 50) {
                                ToastUtil.show(mContext, "你输入的字数已经超过了限制！");
                                return;
                            }
                            entity.setValueName(content);
                            entity.setValue(content);
                            if (!TextUtils.isEmpty(entity.getValue())) {
                                hideAlertByView(entity.getValue(), mTvSelectBelongTitle);
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Any non-null value, even an empty one, sets isNoEmpty back to true and passes the title and
     * alert layout to ViewAnimUtils.resetIfRed.
     */
    final void hideAlertByView(String str, TextView textView) {
        if (str != null) {
            isNoEmpty = true;
            ViewAnimUtils.resetIfRed(textView, mLayoutAlert);
        }
    }

    /**
     * Same body as hideAlertByView; category events call this one with the header title.
     */
    private void hideClassAlertByView(String str, TextView textView) {
        if (str != null) {
            isNoEmpty = true;
            ViewAnimUtils.resetIfRed(textView, mLayoutAlert);
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    final void hideInput(View editText) {
        InputMethodManager manager = ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 1.获取项目信息
     */
    private void projectData() {
        // Fetches the project list. A failure without an exception is treated as offline and reads
        // the stored region file instead; a failure with one only shows its message.
        FmOrderApi.fetchInitialData(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                if (e == null) {
                    String basicJson = OfflineFileHelper.readOfflineFile("fm/offline/region", "community");
                    initProjectResponse(basicJson);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                initProjectResponse(json);
                dialogOff();
            }
        });
    }

    /**
     * A null parse result leaves the header empty. Only a list of exactly one region is
     * auto-selected; it then loads its groups and saves the selection with type 2.
     */
    private void initProjectResponse(String json) {
        NewFmCommunityBean newFmCommunityBean = JSON.parseObject(json, NewFmCommunityBean.class);
        if (newFmCommunityBean == null) {
            return;
        }
        if (newFmCommunityBean.getRegionlist().size() == 1) {
            regionId = newFmCommunityBean.getRegionlist().get(0).getRegionId();
            regionName = newFmCommunityBean.getRegionlist().get(0).getRegionName();
            mRegionName.setText(regionName);
            groupData(regionId);
            fmProjectGroupBean.setRegionId(regionId);
            fmProjectGroupBean.setRegionName(regionName);
            fmProjectGroupBean.setType(2);
            ProjectGroupCache.saveProjectGroup(JSON.toJSONString(fmProjectGroupBean));
        }
    }

    /**
     * 2.获取组团信息
     */
    private void groupData(final String regionId) {
        // An empty region id skips the request; otherwise offline failures read the stored group
        // file named by the region id.
        if (!TextUtils.isEmpty(regionId)) {
            FmOrderApi.fetchRegion(regionId, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException exception, String msg) {
                    dialogOff();
                    if (exception == null) {
                        String basicJson = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/group")}, regionId);
                        initResponse(basicJson);
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String json) {
                    initResponse(json);
                    dialogOff();
                }
            });
        }
    }

    /**
     * Only a single group is auto-selected; with several, the user picks through the group header
     * row.
     */
    private void initResponse(String json) {
        FmGroupBean fmGroupBean = JSON.parseObject(json, FmGroupBean.class);
        if (fmGroupBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        if (fmGroupBean.getGrouplist().size() == 1) {
            groupId = fmGroupBean.getGrouplist().get(0).getGroupId();
            groupName = fmGroupBean.getGrouplist().get(0).getGroupName();
            mTvGroupName.setText(groupName);//设置组团名称
            fmProjectGroupBean.setGroupId(groupId);
            fmProjectGroupBean.setGroupName(groupName);
            ProjectGroupCache.saveProjectGroup(JSON.toJSONString(fmProjectGroupBean));
        }
    }

    /**
     * Sets the fields shared by every equipment submit; the user bean from FmUserPrefs must be
     * non-null here.
     */
    private void equipmentParam() {
        if (fmMasterDataInputBean != null) {
            fmMasterDataInputBean.setQrCodeRelation(code); //二维码
            fmMasterDataInputBean.setUserId(FmUserPrefs.getFmUserBean().getUserId());
            fmMasterDataInputBean.setOrganId(FmUserPrefs.getFmUserBean().getOrganId());
            fmMasterDataInputBean.setManagementGranularity(managementGranularity); // 管理粒度
            fmMasterDataInputBean.setGroupName(groupName); // 组团名称
            fmMasterDataInputBean.setType(EQUIPMENT); // 设备
        }
    }

    /**
     * Facility counterpart of equipmentParam, differing only in the type sent.
     */
    private void factilityParam() {
        if (fmMasterDataInputBean != null) {
            fmMasterDataInputBean.setQrCodeRelation(code); //二维码
            fmMasterDataInputBean.setUserId(FmUserPrefs.getFmUserBean().getUserId());
            fmMasterDataInputBean.setOrganId(FmUserPrefs.getFmUserBean().getOrganId());
            fmMasterDataInputBean.setManagementGranularity(managementGranularity); // 管理粒度
            fmMasterDataInputBean.setGroupName(groupName); // 组团名称
            fmMasterDataInputBean.setType(DIVICE); // 设施
        }
    }

    /**
     * Copies each row into the request bean as value and into the display-name bean as valueName,
     * keyed by field; the first branch whose field matches wins. Callers append the hidden rows
     * first so region, group and category ids are copied too.
     */
    private void addfmMasterDataInputBean() {
        for (int i = 0; i < dataConfigureDtoList.size(); i++) {
            if ("equipmentCategory".equals(dataConfigureDtoList.get(i).getField())) { //	设备类别
                fmMasterDataInputBean.setEquipmentCategory(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentCategory(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentId".equals(dataConfigureDtoList.get(i).getField())) { //	设备id
                fmMasterDataInputBean.setEquipmentId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentId(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentCode".equals(dataConfigureDtoList.get(i).getField())) {//	设备编号
                fmMasterDataInputBean.setEquipmentCode(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentCode(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentName".equals(dataConfigureDtoList.get(i).getField())) {//	设备名称
                fmMasterDataInputBean.setEquipmentName(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentName(dataConfigureDtoList.get(i).getValueName());
            } else if ("remainingTime".equals(dataConfigureDtoList.get(i).getField())) { //	剩余使用时间
                // Numeric fields are parsed with Double.valueOf only when non-empty; an empty
                // value leaves the bean's field untouched.
                if (!TextUtils.isEmpty(dataConfigureDtoList.get(i).getValue())) {
                    fmMasterDataInputBean.setRemainingTime(Double.valueOf(dataConfigureDtoList.get(i).getValue()));
                    fmMasterDataEntryValueNameBean.setRemainingTime(dataConfigureDtoList.get(i).getValueName());

                }
            } else if ("checkoutPeriod".equals(dataConfigureDtoList.get(i).getField())) { //	检验周期
                if (!TextUtils.isEmpty(dataConfigureDtoList.get(i).getValue())) {
                    fmMasterDataInputBean.setCheckoutPeriod(Double.valueOf(dataConfigureDtoList.get(i).getValue()));
                    fmMasterDataEntryValueNameBean.setCheckoutPeriod(dataConfigureDtoList.get(i).getValueName());

                }
            } else if ("newFixDate".equals(dataConfigureDtoList.get(i).getField())) {
                fmMasterDataInputBean.setNewFixDate(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setNewFixDate(dataConfigureDtoList.get(i).getValueName());

            } else if ("fixYears".equals(dataConfigureDtoList.get(i).getField())) {//	保修年限
                fmMasterDataInputBean.setFixYears(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFixYears(dataConfigureDtoList.get(i).getValueName());

            } else if ("factoryName".equals(dataConfigureDtoList.get(i).getField())) {
                fmMasterDataInputBean.setFactoryName(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFactoryName(dataConfigureDtoList.get(i).getValueName());

            } else if ("memo".equals(dataConfigureDtoList.get(i).getField())) { //	备忘录
                fmMasterDataInputBean.setMemo(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setMemo(dataConfigureDtoList.get(i).getValueName());

            } else if ("contractExpireDate".equals(dataConfigureDtoList.get(i).getField())) {//	保修到期日
                fmMasterDataInputBean.setContractExpireDate(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setContractExpireData(dataConfigureDtoList.get(i).getValueName());

            } else if ("equipmentStatus".equals(dataConfigureDtoList.get(i).getField())) {//	状态
                fmMasterDataInputBean.setEquipmentStatus(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentStatus(dataConfigureDtoList.get(i).getValueName());

            } else if ("facilityId".equals(dataConfigureDtoList.get(i).getField())) {//	关联设施
                fmMasterDataInputBean.setFacilityId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityId(dataConfigureDtoList.get(i).getValueName());
            } else if ("managementGranularity".equals(dataConfigureDtoList.get(i).getField())) {//	管理粒度
                fmMasterDataInputBean.setManagementGranularity(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setManagementGranularity(dataConfigureDtoList.get(i).getValueName());
            } else if ("regionId".equals(dataConfigureDtoList.get(i).getField())) {//	所属项目
                fmMasterDataInputBean.setRegionId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setRegionId(dataConfigureDtoList.get(i).getValueName());
            } else if ("groupId".equals(dataConfigureDtoList.get(i).getField())) {//	所属组团
                fmMasterDataInputBean.setGroupId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setGroupId(dataConfigureDtoList.get(i).getValueName());
            } else if ("location".equals(dataConfigureDtoList.get(i).getField())) {//	空间位置
                fmMasterDataInputBean.setLocation(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setLocation(dataConfigureDtoList.get(i).getValueName());
            } else if ("inMonitor".equals(dataConfigureDtoList.get(i).getField())) {//	是否在监控范畴
                fmMasterDataInputBean.setInMonitor(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setInMonitor(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentCategoryName".equals(dataConfigureDtoList.get(i).getField())) { //	设备类别名称
                fmMasterDataInputBean.setEquipmentName(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentName(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentCategoryId".equals(dataConfigureDtoList.get(i).getField())) {//	设备类别id
                fmMasterDataInputBean.setEquipmentCategoryId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEquipmentCategoryId(dataConfigureDtoList.get(i).getValueName());
            } else if ("facilityCategoryId".equals(dataConfigureDtoList.get(i).getField())) {//	设施类别id
                fmMasterDataInputBean.setFacilityCategoryId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityCategoryId(dataConfigureDtoList.get(i).getValueName());
            } else if ("number".equals(dataConfigureDtoList.get(i).getField())) {//	数量
                if (!TextUtils.isEmpty(dataConfigureDtoList.get(i).getValue())) {
                    fmMasterDataInputBean.setNumber(Double.valueOf(dataConfigureDtoList.get(i).getValue()));
                    fmMasterDataEntryValueNameBean.setNumber(dataConfigureDtoList.get(i).getValueName());
                }
            } else if ("managementGranularity".equals(dataConfigureDtoList.get(i).getField())) { //	管理粒度
                fmMasterDataInputBean.setManagementGranularity(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setManagementGranularity(dataConfigureDtoList.get(i).getValueName());
            } else if ("inMonitor".equals(dataConfigureDtoList.get(i).getField())) {//	是否在监控范畴
                fmMasterDataInputBean.setInMonitor(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setInMonitor(dataConfigureDtoList.get(i).getValueName());

            } else if ("facilityUsualName".equals(dataConfigureDtoList.get(i).getField())) {//	设施通用名称
                fmMasterDataInputBean.setFacilityUsualName(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityUsualName(dataConfigureDtoList.get(i).getValueName());
            } else if ("facilityStatus".equals(dataConfigureDtoList.get(i).getField())) {//	设施状态
                fmMasterDataInputBean.setFacilityStatus(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityStatus(dataConfigureDtoList.get(i).getValueName());

            } else if ("facilityName".equals(dataConfigureDtoList.get(i).getField())) {//	设施名称
                fmMasterDataInputBean.setFacilityName(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityName(dataConfigureDtoList.get(i).getValueName());
            } else if ("facilityCode".equals(dataConfigureDtoList.get(i).getField())) {//	设施编号
                fmMasterDataInputBean.setFacilityCode(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFacilityCode(dataConfigureDtoList.get(i).getValueName());
            } else if ("description".equals(dataConfigureDtoList.get(i).getField())) { //	描述
                fmMasterDataInputBean.setDescription(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setDescription(dataConfigureDtoList.get(i).getValueName());
            } else if ("phoneNumber".equals(dataConfigureDtoList.get(i).getField())) { //	联系电话
                fmMasterDataInputBean.setPhoneNumber(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setPhoneNumber(dataConfigureDtoList.get(i).getValueName());
            } else if ("lastCheckDate".equals(dataConfigureDtoList.get(i).getField())) { //	最近检测日期
                fmMasterDataInputBean.setLastCheckDate(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setLastCheckDate(dataConfigureDtoList.get(i).getValueName());
            } else if ("brand".equals(dataConfigureDtoList.get(i).getField())) {//	品牌
                fmMasterDataInputBean.setBrand(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setBrand(dataConfigureDtoList.get(i).getValueName());

            } else if ("enableTime".equals(dataConfigureDtoList.get(i).getField())) { //	启用时间
                fmMasterDataInputBean.setEnableTime(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setEnableTime(dataConfigureDtoList.get(i).getValueName());
            } else if ("flow".equals(dataConfigureDtoList.get(i).getField())) {//	流量
                fmMasterDataInputBean.setFlow(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFlow(dataConfigureDtoList.get(i).getValueName());
            } else if ("fixCompanyId".equals(dataConfigureDtoList.get(i).getField())) {//	维修单位Id
                fmMasterDataInputBean.setFixCompanyId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setFixCompanyId(dataConfigureDtoList.get(i).getValueName());
            } else if ("keyParameter".equals(dataConfigureDtoList.get(i).getField())) {//	关键参数值
                fmMasterDataInputBean.setKeyParameter(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setKeyParameter(dataConfigureDtoList.get(i).getValueName());
            } else if ("lift".equals(dataConfigureDtoList.get(i).getField())) {//	扬程
                fmMasterDataInputBean.setLift(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setLift(dataConfigureDtoList.get(i).getValueName());
            } else if ("model".equals(dataConfigureDtoList.get(i).getField())) {//	型号
                fmMasterDataInputBean.setModel(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setModel(dataConfigureDtoList.get(i).getValueName());
            } else if ("maintenanceFrequency".equals(dataConfigureDtoList.get(i).getField())) {//	维保频率
                fmMasterDataInputBean.setMaintenanceFrequency(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setMaintenanceFrequency(dataConfigureDtoList.get(i).getValueName());
            } else if ("paramValue1".equals(dataConfigureDtoList.get(i).getField())) {//	一级参数
                fmMasterDataInputBean.setParamValue1(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setParamValue1(dataConfigureDtoList.get(i).getValueName());
            } else if ("paramValue2".equals(dataConfigureDtoList.get(i).getField())) {//	二级参数
                fmMasterDataInputBean.setParamValue2(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setParamValue2(dataConfigureDtoList.get(i).getValueName());
            } else if ("paramValue3".equals(dataConfigureDtoList.get(i).getField())) {//	三级参数
                fmMasterDataInputBean.setParamValue3(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setParamValue3(dataConfigureDtoList.get(i).getValueName());
            } else if ("power".equals(dataConfigureDtoList.get(i).getField())) {//	功率
                fmMasterDataInputBean.setPower(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setPower(dataConfigureDtoList.get(i).getValueName());
            } else if ("maintenanceCompany".equals(dataConfigureDtoList.get(i).getField())) {//	维保单位
                fmMasterDataInputBean.setMaintenanceCompany(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setMaintenanceCompany(dataConfigureDtoList.get(i).getValueName());
            } else if ("remark".equals(dataConfigureDtoList.get(i).getField())) {//	备注
                fmMasterDataInputBean.setRemark(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setRemark(dataConfigureDtoList.get(i).getValueName());
            } else if (" memo".equals(dataConfigureDtoList.get(i).getField())) { //	备忘录
                fmMasterDataInputBean.setMemo(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setMemo(dataConfigureDtoList.get(i).getValueName());
            } else if ("superiorId".equals(dataConfigureDtoList.get(i).getField())) {//	定位设备
                fmMasterDataInputBean.setSuperiorId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setSuperiorId(dataConfigureDtoList.get(i).getValueName());
            } else if ("equipmentValue".equals(dataConfigureDtoList.get(i).getField())) {//	设备价值
                // StringUtils.isNull decides whether the value is parsed; the display-name bean
                // gets the parsed valueName as a number too.
                if (!StringUtils.isNull(dataConfigureDtoList.get(i).getValue())) {
                    fmMasterDataInputBean.setEquipmentValue(Double.valueOf(dataConfigureDtoList.get(i).getValue()));
                    fmMasterDataEntryValueNameBean.setEquipmentValue(Double.valueOf(dataConfigureDtoList.get(i).getValueName()));
                }
            } else if ("depreciationRate".equals(dataConfigureDtoList.get(i).getField())) {//	损耗率
                if (!StringUtils.isNull(dataConfigureDtoList.get(i).getValue())) {
                    fmMasterDataInputBean.setDepreciationRate(Double.valueOf(dataConfigureDtoList.get(i).getValue()));
                    fmMasterDataEntryValueNameBean.setDepreciationRate(Double.valueOf(dataConfigureDtoList.get(i).getValueName()));
                }
            } else if ("supplierId".equals(dataConfigureDtoList.get(i).getField())) {//	供应商
                fmMasterDataInputBean.setSupplierId(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setSupplierId(dataConfigureDtoList.get(i).getValueName());
            } else if ("afterSale".equals(dataConfigureDtoList.get(i).getField())) {//	售后联系人
                fmMasterDataInputBean.setAfterSale(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setAfterSale(dataConfigureDtoList.get(i).getValueName());
            } else if ("afterSalePhone".equals(dataConfigureDtoList.get(i).getField())) {//	售后联系电话
                fmMasterDataInputBean.setAfterSalePhone(dataConfigureDtoList.get(i).getValue());
                fmMasterDataEntryValueNameBean.setAfterSalePhone(dataConfigureDtoList.get(i).getValueName());

            }
        }
    }

    /**
     * Updates the local QR cache after a successful request. With isUpdate true, header selections
     * are first written into the hidden rows and appended so the stored detail carries them; the
     * cache work runs on a new thread and only touches row beans.
     */
    private void changeStatus(boolean isUpdate) {
        if (isUpdate) {
            noListViewAddValue();
            dataConfigureDtoList.addAll(mNoListViewDataConfigureDtoList);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrCodeCache qrCodeCache = new QrCodeCache();
                // The cached page holding the code is read as JSON; an empty result leaves the
                // cache as it is.
                String json = qrCodeCache.findQrCodeByCode(code);
                if (!TextUtils.isEmpty(json)) {
                    fmMasterDataQrBean = JSON.parseObject(json, FmMasterDataQrBean.class);
                    String regionId = fmMasterDataQrBean.getRegionId();
                    if (fmMasterDataQrBean != null) {
                        List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVolist = fmMasterDataQrBean.getPrecutDetailVoList();
                        // When the chosen project is the code's region, the matching detail is
                        // marked used and also keeps the current rows and target type, so a later
                        // scan can reopen it through doData.
                        if (FmMasterDataEntryFragment.this.regionId != null && FmMasterDataEntryFragment.this.regionId.equals(fmMasterDataQrBean.getRegionId())) {
                            for (int i = 0; i < precutDetailVolist.size(); i++) {
                                FmMasterDataQrBean.PrecutDetailVoList precutDetailListBean = precutDetailVolist.get(i);
                                if (precutDetailListBean.code.equals(code)) {
                                    precutDetailListBean.setIfUse("2");
                                    precutDetailListBean.setDataConfigureDtoList(dataConfigureDtoList);
                                    precutDetailListBean.setTargetType(String.valueOf(type));
                                    // Pages are keyed by region id plus page number, so the
                                    // rewritten page replaces the one it was read from.
                                    qrCodeCache.writeQrCode(FmMasterDataEntryFragment.this.regionId + fmMasterDataQrBean.getPageNum(), JSON.toJSONString(fmMasterDataQrBean));
                                    break;
                                }
                            }
                        } else {
                            // For another region only the used flag is set, and the page is
                            // written under the cached region's key.
                            for (int i = 0; i < precutDetailVolist.size(); i++) {
                                FmMasterDataQrBean.PrecutDetailVoList precutDetailListBean = precutDetailVolist.get(i);
                                if (precutDetailListBean.code.equals(code)) {
                                    precutDetailListBean.setIfUse("2");
                                    qrCodeCache.writeQrCode(regionId + fmMasterDataQrBean.getPageNum(), JSON.toJSONString(fmMasterDataQrBean));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Header choices overwrite the hidden rows only when non-empty, so stored values survive when
     * nothing was picked; granularity is set on every hidden row regardless of field.
     */
    private void noListViewAddValue() {
        for (int i = 0; i < mNoListViewDataConfigureDtoList.size(); i++) {
            if ("groupId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                if (!TextUtils.isEmpty(groupId)) {
                    mNoListViewDataConfigureDtoList.get(i).setValue(groupId);
                    mNoListViewDataConfigureDtoList.get(i).setValueName(groupName);
                }
            } else if ("regionId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                if (!TextUtils.isEmpty(regionId)) {
                    mNoListViewDataConfigureDtoList.get(i).setValue(regionId);
                    mNoListViewDataConfigureDtoList.get(i).setValueName(regionName);
                }
            } else if ("facilityCategoryId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                if (!TextUtils.isEmpty(facilityCategoryId)) {
                    mNoListViewDataConfigureDtoList.get(i).setValue(facilityCategoryId);
                    mNoListViewDataConfigureDtoList.get(i).setValueName(facilityCategoryName);
                }
            } else if ("equipmentCategoryId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                if (!TextUtils.isEmpty(equipmentCategoryId)) {
                    mNoListViewDataConfigureDtoList.get(i).setValue(equipmentCategoryId);
                    mNoListViewDataConfigureDtoList.get(i).setValueName(equipmentCategoryName);
                }
            }
            mNoListViewDataConfigureDtoList.get(i).setManagementGranularity(managementGranularity);
        }
    }

    /**
     * Marks every required shown row with an empty value, using the shared index into mTextTitle,
     * then maps required hidden rows to the project, group or category header title. Each miss
     * sets isNoEmpty to false and asks ViewAnimUtils to highlight and scroll.
     */
    private void submitAlert() {
        for (int i = 0; i < dataConfigureDtoList.size(); i++) {
            if (2 == dataConfigureDtoList.get(i).getRequired() && TextUtils.isEmpty(dataConfigureDtoList.get(i).getValue())) {
                if (mTextTitle.get(i) != null) {
                    ViewAnimUtils.showRedAndScroll(((TextView) mTextTitle.get(i)), mLayoutAlert, mScrollView, mContext);
                    isNoEmpty = false;
                }
            }
        }

        // Hidden rows must receive the header choices before their required check, or a picked
        // project would still read as empty.
        noListViewAddValue();

        for (int i = 0; i < mNoListViewDataConfigureDtoList.size(); i++) {
            if (2 == mNoListViewDataConfigureDtoList.get(i).getRequired()) {
                if ("regionId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                    if (TextUtils.isEmpty(mNoListViewDataConfigureDtoList.get(i).getValue())) {
                        ViewAnimUtils.showRedAndScroll(mProjectTitle, mLayoutAlert, mScrollView, mContext);
                        isNoEmpty = false;
                    }
                }
                if ("groupId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                    if (TextUtils.isEmpty(mNoListViewDataConfigureDtoList.get(i).getValue())) {
                        ViewAnimUtils.showRedAndScroll(mGroupTitle, mLayoutAlert, mScrollView, mContext);
                        isNoEmpty = false;
                    }
                }
                if ("equipmentCategoryId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                    if (TextUtils.isEmpty(mNoListViewDataConfigureDtoList.get(i).getValue())) {
                        ViewAnimUtils.showRedAndScroll(mTypeTitle, mLayoutAlert, mScrollView, mContext);
                        isNoEmpty = false;
                    }
                }
                if ("facilityCategoryId".equals(mNoListViewDataConfigureDtoList.get(i).getField())) {
                    if (TextUtils.isEmpty(mNoListViewDataConfigureDtoList.get(i).getValue())) {
                        ViewAnimUtils.showRedAndScroll(mTypeTitle, mLayoutAlert, mScrollView, mContext);
                        isNoEmpty = false;
                    }
                }

            }
        }

    }


    /**
     * 设备提交
     */
    private void equipmentSubmit() {
        // Order matters: the required check sets isNoEmpty and the common fields go in before row
        // values are copied.
        submitAlert();
        equipmentParam();

        // The key parameter rule from the focus check is enforced again; a failing check
        // re-enables commit and stops.
        if (!TextUtils.isEmpty(mParamField) && !TextUtils.isEmpty(mParamName) && !TextUtils.isEmpty(mParamValue)) {
            if (!checkParameters(mParamEtSingleDescribe, mParamField, mParamName, mParamValue)) {
                mCommit.setEnabled(true);
                return;
            }
        }
        if (isNoEmpty) {
            // Hidden rows are appended so addfmMasterDataInputBean sees project, group and
            // category; a failure with an exception takes them out again.
            dataConfigureDtoList.addAll(mNoListViewDataConfigureDtoList);
            addfmMasterDataInputBean();
            // The button stays disabled while the request runs; only the failure-with-exception
            // path and the early exits enable it again.
            FmOrderApi.submitMasterData(fmMasterDataInputBean, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    dialogOff();
                    // A failure without an exception saves the entry offline under the QR code.
                    // With an exception, the hidden rows are removed and the button is enabled
                    // again for a retry.
                    if (e == null) {
                        saveData();
                    } else {
                        dataConfigureDtoList.removeAll(mNoListViewDataConfigureDtoList);
                        mCommit.setEnabled(true);
                        ToastUtil.show(mContext, msg);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String response) {
                    dialogOff();
                    ToastUtil.show(mContext, "数据已提交");
                    changeStatus(false);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            mCommit.setEnabled(true);
        }
    }

    private boolean checkParameters(final EditText editText, String field, String name, String value) {
        // Applies the separator rules of the key parameter row: an empty value fails without a
        // dialog, and each failing case shows the alert and, on dismiss, makes the editor
        // focusable and focuses it so the user can correct it.
        if ("keyParameter".equals(field)) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            if (name.contains("、") && !value.contains("、")) {
                DialogUtil.showAlert(mContext, StringUtils.getString(R.string.fm_scan_master_data_project_keyParam_is),
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                dialogOff();
                                colorDialog.dismiss();
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                editText.findFocus();
                            }
                        }
                );
                return false;
            }
            // 关键参数值的分隔数需与名称一致
            Matcher mMatchName;
            Pattern mPatternName;
            Matcher mMatchValue;
            Pattern mPatternValue;
            int nameCount = 0;
            int valueCount = 0;
            mPatternName = Pattern.compile("、");
            mPatternValue = Pattern.compile("、");
            mMatchName = mPatternName.matcher(name);
            mMatchValue = mPatternValue.matcher(value);
            while (mMatchName.find()) {
                nameCount++;
            }
            while (mMatchValue.find()) {
                valueCount++;
            }
            // Same counting as the focus check: "1、2、" has two separators but two parts, so it
            // fails.
            String[] strings = value.split("、");
            int b = 0;
            boolean isTure = false;
            if (strings.length != 0) {
                b = strings.length;
            } else {
                b = 0;
            }
            isTure = b - 1 != valueCount;
            if (valueCount != nameCount || isTure) {
                DialogUtil.showAlert(mContext, StringUtils.getString(R.string.fm_scan_master_data_project_keyParam_is),
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                dialogOff();
                                colorDialog.dismiss();
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                editText.findFocus();
                            }
                        }
                );
                return false;
            }
        }
        return true;
    }

    /**
     * 设施提交
     */
    private void facilitieSubmit() {
        // Facility counterpart of equipmentSubmit, posting through uploadMasterData with the same
        // validation order and failure handling.
        submitAlert();
        factilityParam();

        if (!TextUtils.isEmpty(mParamField) && !TextUtils.isEmpty(mParamName) && !TextUtils.isEmpty(mParamValue)) {
            if (!checkParameters(mParamEtSingleDescribe, mParamField, mParamName, mParamValue)) {
                mCommit.setEnabled(true);
                return;
            }
        }
        if (isNoEmpty) {
            // Hidden rows are appended for copying into the request; the exception path removes
            // them again so a retry does not append them twice.
            dataConfigureDtoList.addAll(mNoListViewDataConfigureDtoList);
            addfmMasterDataInputBean();
            FmOrderApi.uploadMasterData(fmMasterDataInputBean, new HttpRequestAbstractCallBack() {

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    dialogOff();
                    if (e == null) {
                        saveData();
                    } else {
                        dataConfigureDtoList.removeAll(mNoListViewDataConfigureDtoList);
                        mCommit.setEnabled(true);
                        ToastUtil.show(mContext, msg);
                    }
                }

                @Override
                public void onSuccessCallBack(String response) {
                    dialogOff();
                    ToastUtil.show(mContext, "数据已提交");
                    changeStatus(false);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            mCommit.setEnabled(true);
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Stores both beans as JSON under the QR code. The saved-offline toast and closing happen
        // only when both writes report success; otherwise the screen stays open with commit still
        // disabled.
        String qrCodeYardInputBeanJson = JSON.toJSONString(fmMasterDataInputBean);
        String fmMasterDataEntryValueNameJson = JSON.toJSONString(fmMasterDataEntryValueNameBean);
        boolean isTrue = EntryCache.writeEntry(code, qrCodeYardInputBeanJson);
        boolean isFalse = EntryCache.writeEntryValueName(code, fmMasterDataEntryValueNameJson);
        if (isTrue && isFalse) {
            ToastUtil.show(mContext, Util.getString(R.string.fm_scan_master_data_status_save_tips));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call, and
     * every call records its own time. With taps at 0, 600 and 1300 ms, the second returns false
     * and so does the third, being only 700 ms after the second.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header rows do nothing before editing is enabled; read-only stored values show a
        // toast instead of the picker.
        if (id == R.id.rl_select_type) { //项目
            if (!canEdit) {//未点击编辑，不可编辑
                return;
            }
            if (!TextUtils.isEmpty(mRegionIdReadOnly) && mRegionIdReadOnly.equals("1")) {
                ToastUtil.show(mContext, "不可编辑");
            } else {
                IntentNavigator.openProject(mContext, type, code);
            }
        } else if (id == R.id.rl_select_group_type) { //组团
            if (!canEdit) {//未点击编辑，不可编辑
                return;
            }
            if (!TextUtils.isEmpty(mGroupIdReadOnly) && mGroupIdReadOnly.equals("1")) {
                ToastUtil.show(mContext, "不可编辑");
            } else {
                // Groups can be listed only once a project is chosen, since the group picker needs
                // the region id.
                if (TextUtils.isEmpty(regionId)) {
                    ToastUtil.show(mContext, "请选择项目");
                    return;
                }
                IntentNavigator.openMasterDataGroup(mContext, type, regionId);
            }
        } else if (id == R.id.rl_select_class) {//分类
            if (!canEdit) {//未点击编辑，不可编辑
                return;
            }
            if (!TextUtils.isEmpty(mClassReadOnly) && mClassReadOnly.equals("1")) {
                ToastUtil.show(mContext, "不可编辑");
            } else {
                // The key parameter check is switched off until the next edit, because a new
                // category can bring a different key parameter name.
                isHasKeyParam = false;
                if (isEquipment) {
                    IntentNavigator.openMasDataDeviceClassify(mContext, qrCodeRegionId, "", groupId, false, 0);
                } else {
                    IntentNavigator.openMasDataFacilityClassify(mContext, qrCodeRegionId, groupId, "", false, 0);
                }
            }
        } else if (id == R.id.tv_commit) {
            // Commit is disabled before submitting; edit status 1 marks a new entry, while the
            // edit button sends 2.
            if (isFastClick()) {
                fmMasterDataInputBean.setEditStatus(1);
                mCommit.setEnabled(false);
                if (isEquipment) {
                    equipmentSubmit();
                } else {
                    facilitieSubmit();
                }
            }
        } else if (id == R.id.tv_scrap) { //报废or启用接口
            scrapOrStart();
        } else if (id == R.id.tv_exist_commit) { //修改
            // The first tap on the edit button only enables editing, rebuilds the rows so they get
            // listeners, and relabels the button; the next tap submits as an edit.
            if (canEdit) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    fmMasterDataInputBean.setEditStatus(2);
                    if (isEquipment) {
                        equipmentSubmit();
                    } else {
                        facilitieSubmit();
                    }
                }
            } else {
                canEdit = true;
                doData();
                tvExistCommit.setText(Util.getString(R.string.createjob_sumit));
            }
        }
    }

    /**
     * Chooses the confirm text from the current status: empty counts as "1", "1" or "2" leads to
     * scrapping (3) and "3" to enabling (1). Another value leaves the text null while the dialog
     * is still shown.
     */
    private void scrapOrStart() {
        String str = null;
        if (type == EQUIPMENT) {
            if (TextUtils.isEmpty(equipmentStatus)) {
                equipmentStatus = "1";
            }
            if ("1".equals(equipmentStatus) || "2".equals(equipmentStatus)) {
                status = 3;
                str = StringUtils.getString(R.string.fm_scan_master_data_scrap_equipment);
            } else if (equipmentStatus.equals("3")) {
                status = 1;
                str = StringUtils.getString(R.string.fm_scan_master_data_scrap_up_equipment);
            }
        } else if (type == DIVICE) {
            if (TextUtils.isEmpty(facilityStatus)) {
                facilityStatus = "1";
            }
            if ("1".equals(facilityStatus) || "2".equals(facilityStatus)) {
                status = 3;
                str = StringUtils.getString(R.string.fm_scan_master_data_scrap_facility);
            } else if ("3".equals(facilityStatus)) {
                status = 1;
                str = StringUtils.getString(R.string.fm_scan_master_data_up_faciliy);
            }
        }
        DialogUtil.showConfirm(mContext, str, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                // A second tap in quick succession on the confirm button is ignored by
                // ButtonUtils.
                if (!ButtonUtils.isFastDoubleClick()) {
                    scrapOrStartHttp();
                }
            }
        });


    }

    private void scrapOrStartHttp() {
        // The equipment status is tested first; the facility branch runs only when it is none of
        // "1", "2" or "3". Matching status rows get the new value so changeStatus later stores it.
        if ("1".equals(equipmentStatus) || "2".equals(equipmentStatus)) {
            //设备
            for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                if ("equipmentStatus".equals(dataConfigureDtoListBean.getField())) {
                    dataConfigureDtoListBean.setValue("3");
                }
            }
            status = 3;
        } else if ("3".equals(equipmentStatus)) {
            for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                if ("equipmentStatus".equals(dataConfigureDtoListBean.getField())) {
                    dataConfigureDtoListBean.setValue("1");
                }
            }
            status = 1;
        } else if (type == DIVICE) {
            //设施
            if (TextUtils.isEmpty(facilityStatus)) {
                facilityStatus = "1";
            }
            if ("1".equals(facilityStatus) || "2".equals(facilityStatus)) {
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("facilityStatus".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue("3");
                    }
                }
                status = 3;
            } else if ("3".equals(facilityStatus)) {
                for (DataConfigureDtoListBean dataConfigureDtoListBean : dataConfigureDtoList) {
                    if ("facilityStatus".equals(dataConfigureDtoListBean.getField())) {
                        dataConfigureDtoListBean.setValue("1");
                    }
                }
                status = 1;
            }
        }
        // Without a user bean the request goes out with empty user and organ ids.
        String userId = "";
        String organId = "";
        FmOrderUserBean fmUserBean = FmUserPrefs.getFmUserBean();
        if (fmUserBean != null) {
            userId = FmUserPrefs.getFmUserBean().getUserId();
            organId = FmUserPrefs.getFmUserBean().getOrganId();
        }
        FmOrderApi.updateOrderStatus(userId, organId, status, code, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                dialogOff();
                // The server's message is shown, then changeStatus(true) merges the header rows
                // into the stored detail before the activity closes.
                FmSuccessBean fmSuccessBean = JSON.parseObject(response, FmSuccessBean.class);
                ToastUtil.show(mContext, fmSuccessBean.getMessage());
                changeStatus(true);
                getActivity().finish();
            }
        });
    }

}
