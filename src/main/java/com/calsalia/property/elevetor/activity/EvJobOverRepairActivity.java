/*
 * Drives the screen that completes an elevator repair order. The worker picks a fault solution
 * and, for part-replacement solutions, enters a part description, a cost and photos of the old and
 * new parts, then proves presence by scanning the equipment code or taking a photo. getData loads
 * the order bean from the launching intent and any stored offline job. initView builds the fields
 * and the two photo grids that setListener then wires up. Results from other screens arrive as bus
 * events in onEventBusListener, and submit, showQrCodeDialog and initOverJobRequest validate the
 * form, pick the proof mode and hand an offline job to the submitter.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.business.overjob.bean.JobdetailInfo;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.EvJobOverRepairRequestBean;
import com.calsalia.property.elevetor.bean.SolutionEntity;
import com.calsalia.property.framwork.adapter.AttachAdapter;
import com.calsalia.property.framwork.widget.DecimalInputFilter;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 电梯维修完成工单页面
 */
public class EvJobOverRepairActivity extends QdBaseActivity implements
        View.OnClickListener {
    /**
     * Also the intent extra key used by both getIntent and getData, so changing it changes both
     * ends at once.
     */
    public static final String TAG = "EvJobverRepairActivity";
    /**
     * Request codes passed to takePhoto choose where the captured photo goes: 1 adds to the
     * old-part grid, 2 to the new-part grid, and 3 makes the proof photo that triggers submission.
     */
    public static final int REQUEST_CODE_PICTURE_OLD = 1;
    public static final int REQUEST_CODE_PICTURE_NEW = 2;
    public static final int REQUEST_CODE_PICTURE_OVER = 3;

    /**
     * Order data from the launching intent; later code reads its orderId, orderCode,
     * equipmentCode, equipmentId and faultPartss without null checks.
     */
    private EvJobIntentBean mJobIntentBean;

    private RelativeLayout mLayoutSolution;
    private TextView mTextSolution;
    private LinearLayout mLayoutFaultDescribe;
    private EditText mEditFaultDeviceDescribe, mEditCost;
    private MyGridView mGridOldFault, mGridNewFault;
    private TextView mTextOver;

    /**
     * Grid tapped last: 1 for the old-part grid, 0 for the new-part grid. deletePhotpCallBack uses
     * it to decide which list a preview result replaces, so it must be set before a preview opens.
     */
    private int mIsSelectOldPhoto = 1;
    private ArrayList<AttachBean> mNewPhotoList;
    private ArrayList<AttachBean> mOldPhotoList;
    private AttachAdapter mNewPhotoAdapter, mOldPhotoAdapter;
    /**
     * Location stamped on every captured photo; setLocatonGps assigns it before any photo can be
     * taken.
     */
    private String mLocationAddress;//地址
    /**
     * Read by submit and initOverJobRequest; only initFaultDescribeLayout changes it.
     */
    private int mSolutionType = 0;//solution is 1, it means that need to fill fault describe

    /**
     * Set only from the EV_SELECT_FAULT_SOLUTION event; submit stops while it is null or its id is
     * 0.
     */
    private SolutionEntity.DataEntity.SolutionVoListEntity mFaultSolutionBean;// 故障解决方案

    // 当前离线任务
    private OfflineJobBean mOverJobRequest;
    /**
     * Rebuilt from scratch on every initOverJobRequest call and stored as the repair bean of the
     * offline job.
     */
    private EvJobOverRepairRequestBean mEvJobOverRequest;

    private String mQrPhotoPath;
    private String mQrcode;
    private List<JobdetailInfo> mOldFaultPhotos = new ArrayList<JobdetailInfo>();
    private List<JobdetailInfo> mNewFaultPhotos = new ArrayList<JobdetailInfo>();

    /**
     * Built in takePhoto for request code 3 just before initOverJobRequest(1) reads it.
     */
    private AttachBean mQrPhotoAttachBean;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // 保证底部输入框完整显示在键盘的上方
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_ev_jobver_repair);
    }

    @Override
    protected void getData() {

        // Needs an intent built by getIntent with the TAG key. The order id and job type 3 look up
        // an offline job stored for this order; initOverJobRequest reuses it or creates one when
        // this returns null.
        mJobIntentBean = getIntent().getParcelableExtra(TAG);
        mOverJobRequest = OfflineJobManager.getInstance().getOfflineJob(String.valueOf(mJobIntentBean.orderId), 3);
    }

    @Override
    protected void initView() {

        initTitleView("\u5b8c\u6210\u5de5\u5355");
        mLayoutSolution = (RelativeLayout) findViewById(R.id.container_solution_evjobover);
        mTextSolution = (TextView) findViewById(R.id.solution_evjobover);
        mLayoutFaultDescribe = (LinearLayout) findViewById(R.id.container_faultDeviceDescribe_evjobover);
        mEditFaultDeviceDescribe = (EditText) findViewById(R.id.faultDeviceDescribe_evjobover);
        mEditCost = (EditText) findViewById(R.id.cost_evjobover);

        // The filter limits what can be typed, but submit still parses the text and rejects values
        // that fail parsing.
        mEditCost
                .setFilters(new InputFilter[] { new DecimalInputFilter() });

        mGridOldFault = (MyGridView) findViewById(R.id.photos_oldFaultDevice_evjobover);
        mGridNewFault = (MyGridView) findViewById(R.id.photos_newFaultDevice_evjobover);
        mTextOver = (TextView) findViewById(R.id.over_evjobover);

        // The lists and adapters must exist before setListener attaches grid handlers and before
        // photo or preview callbacks modify the lists.
        initPhotoView();
    }

    @Override
    protected void setListener() {

        mBtnBack.setOnClickListener(this);
        mLayoutSolution.setOnClickListener(this);
        mTextOver.setOnClickListener(this);

        // Passing 1 marks the old-part grid in whetherAddOrDeletePhotos; the new-part grid below
        // passes 0.
        mGridOldFault.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                whetherAddOrDeletePhotos(1, position);
            }
        });
        mGridNewFault.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                whetherAddOrDeletePhotos(0, position);
            }
        });
        // Runs before any photo can be taken, so every AttachBean gets the address set here.
        setLocatonGps();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mLayoutSolution) {
            // Only opens the picker; the chosen solution comes back later as an
            // EV_SELECT_FAULT_SOLUTION event.
            startActivity(new Intent(EvJobOverRepairActivity.this,
                    EvFaultSolutionActivity.class));
        } else if (v == mTextOver) {
            submit();
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        if (event == null)
            return;

        switch (event.getType()) {
            case SEND_IMG_BEANS:
                // The preview returns the edited list, which replaces the list of whichever grid
                // was tapped last.
                deletePhotpCallBack(event.data1);
                break;

            case QRCODE_CALLBACK:
                mQrcode = (String) event.data1;
                // A match submits in scan mode (type 2); a mismatch clears the scanned code and
                // shows a toast without submitting.
                if (mJobIntentBean.equipmentCode.equals(mQrcode)) {
                    initOverJobRequest(2);
                } else {
                    mQrcode = null;
                    showToast("\u8bbe\u5907\u4e0d\u7b26\uff01");
                }
                break;

            case EV_SELECT_FAULT_SOLUTION:
                mFaultSolutionBean = (SolutionEntity.DataEntity.SolutionVoListEntity) event.data1;
                initFaultDescribeLayout();
                break;

            case OVER_JOB:
                finish();
                break;

            case JOB_OVER_OFFLINE_CALLBACK:
                // Re-enables the button that initOverJobRequest disabled, allowing another
                // attempt.
                mTextOver.setEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Intent getIntent(Context context, EvJobIntentBean bean) {
        // Returns null rather than an intent when the bean is missing, has an empty order code,
        // order id 0 or no fault parts, so callers must check before starting it.
        if (bean == null || TextUtils.isEmpty(bean.orderCode)
                || bean.orderId == 0 || bean.faultPartss == null
                || bean.faultPartss.isEmpty()
                || TextUtils.isEmpty(bean.orderCode))
            return null;

        Intent intent = new Intent(context, EvJobOverRepairActivity.class);
        intent.putExtra(TAG, bean);
        return intent;
    }

    // 重置故障方案界面
    private void initFaultDescribeLayout() {
        if (mFaultSolutionBean == null) {
            return;
        }
        int id = mFaultSolutionBean.solutionId;
        String name = mFaultSolutionBean.solutionName;
        // A solution with an empty name or id 0 leaves the label, section and mSolutionType
        // unchanged.
        if (TextUtils.isEmpty(name) || id == 0) {
            return;
        }
        mTextSolution.setText(name);
        // Only a solution whose name contains this marker, or whose id is 2, shows the part
        // section and sets mSolutionType to 1.
        if (name.contains("\u66f4\u6362\u90e8\u4ef6") || id == 2) {
            mLayoutFaultDescribe.setVisibility(View.VISIBLE);
            mSolutionType = 1;// 需要显示故障描述
        } else {
            mLayoutFaultDescribe.setVisibility(View.GONE);
            // Clearing the hidden fields matters because initOverJobRequest always reads both
            // edits; stale text would otherwise be sent as the part description and fee.
            mEditCost.setText("");
            mEditFaultDeviceDescribe.setText("");
            mSolutionType = 0;
        }
    }

    // 设置将要提交的工单信息,传入1则上传拍照图片,否则提交设备ID
    private void initOverJobRequest(int type) {
        // 防止重复提交的按钮置灰
        mTextOver.setEnabled(false);
        // A job found in getData is reused, so its identity fields are overwritten below rather
        // than duplicated.
        if (mOverJobRequest == null) {
            mOverJobRequest = new OfflineJobBean();
        }
        mOverJobRequest.setJobid(String.valueOf(mJobIntentBean.orderId));
        mOverJobRequest.setJobcode(mJobIntentBean.orderCode);
        mOverJobRequest.setTouserid(UserSession.getLoginUserId());
        // Job type 3 matches the lookup in getData and the last argument given to the submitter.
        mOverJobRequest.setJobtype(3);

        mEvJobOverRequest = new EvJobOverRepairRequestBean();
        mEvJobOverRequest.orderId = mJobIntentBean.orderId;
        mEvJobOverRequest.orderCategory = 4;
        // Reads mFaultSolutionBean without a null check; the scan and photo paths that call this
        // are reached only after submit checked it.
        mEvJobOverRequest.solution = mFaultSolutionBean.solutionId;
        String describe = mEditFaultDeviceDescribe.getText().toString();
        mEvJobOverRequest.partDescription = describe; // 故障描述
        // The same text is sent as both the part description and the review memo; it is empty for
        // solutions that hide the part section.
        mEvJobOverRequest.orderReviewMemo = describe; // 工单描述
        String money = mEditCost.getText().toString();
        // Fee flag example: cost "250" sends totalFee "250" with needFee 2, while an empty cost
        // sends totalFee "0" with needFee 1.
        if (!TextUtils.isEmpty(money)) {
            mEvJobOverRequest.totalFee = money;
            mEvJobOverRequest.needFee = 2;
        } else {
            mEvJobOverRequest.totalFee = "0";
            mEvJobOverRequest.needFee = 1;
        }

        mEvJobOverRequest.orderLiftFixChangeVoList = mJobIntentBean.faultPartss;
        // Part photos are attached only when the part section is shown; otherwise both picture
        // lists stay unset on the fresh bean.
        if (mSolutionType == 1) {
            // old
            List<AttachEntity> old_filelist = new ArrayList<>();
            Iterator<AttachBean> iterator = mOldPhotoList.iterator();
            while (iterator.hasNext()) {
                AttachBean psoAttach = iterator.next();
                AttachEntity attachEntity = new AttachEntity();
                attachEntity.adjunctUrl = psoAttach.getUrl();
                attachEntity.location = psoAttach.getLocation();
                attachEntity.locationTime = psoAttach.getLocationTime();
                old_filelist.add(attachEntity);
            }
            mEvJobOverRequest.oldPartPicList = old_filelist;

            //new
            List<AttachEntity> new_filelist = new ArrayList<>();
            Iterator<AttachBean> iterator2 = mNewPhotoList.iterator();
            while (iterator2.hasNext()) {
                AttachBean psoAttach = iterator2.next();
                AttachEntity attachEntity = new AttachEntity();
                attachEntity.adjunctUrl = psoAttach.getUrl();
                attachEntity.location = psoAttach.getLocation();
                attachEntity.locationTime = psoAttach.getLocationTime();
                new_filelist.add(attachEntity);
            }
            mEvJobOverRequest.newPartPicList = new_filelist;
        }
        // Type 1 sends the proof photo; any other type means the scan already matched
        // equipmentCode, so the equipment id is sent as the target.
        if (type == 1) {
            // 提交拍照完成工单请求
            List<AttachEntity> files = new ArrayList<>();
            AttachEntity attachEntity = new AttachEntity();
            attachEntity.adjunctUrl = mQrPhotoAttachBean.getUrl();
            attachEntity.location = mQrPhotoAttachBean.getLocation();
            attachEntity.locationTime = mQrPhotoAttachBean.getLocationTime();
            files.add(attachEntity);
            mEvJobOverRequest.equipPicList = files;
        } else {
            // 提交扫码完成工单请求
            mEvJobOverRequest.targetId = mJobIntentBean.equipmentId;
        }
        // Milliseconds at the moment this request is built, not when the photos were taken.
        mEvJobOverRequest.locationTime = System.currentTimeMillis();
        // An EV bean already on the job is kept and only its repair bean is replaced.
        EvOfflineJobBean evOfflineJob = mOverJobRequest.getEvOfflineJobBean();
        if (evOfflineJob == null) {
            evOfflineJob = new EvOfflineJobBean();
        }
        evOfflineJob.setRepairBean(mEvJobOverRequest);
        mOverJobRequest.setEvOfflineJobBean(evOfflineJob);

        // 提交工单
        OfflineJobSubmitter submitter = new OfflineJobSubmitter(this,
                mOverJobRequest, false, 3);
        // The result is not returned here; this screen reacts only through the OVER_JOB and
        // JOB_OVER_OFFLINE_CALLBACK events in onEventBusListener.
        submitter.startProcessing();
    }

    /**
     * 初始化图片列表
     */
    private void initPhotoView() {

        // 旧故障部件
        mOldPhotoList = new ArrayList<AttachBean>();
        // Each adapter holds the list object itself, so later clear, add and addAll calls followed
        // by notifyDataSetChanged refresh the grid; assigning a new list to the field would leave
        // the grid showing the old one.
        mOldPhotoAdapter = new AttachAdapter(this, mOldPhotoList, 9);
        mGridOldFault.setAdapter(mOldPhotoAdapter);
        // 新更换部件
        mNewPhotoList = new ArrayList<AttachBean>();
        mNewPhotoAdapter = new AttachAdapter(this, mNewPhotoList, 9);
        mGridNewFault.setAdapter(mNewPhotoAdapter);
    }

    /**
     * 设置定位地址（当前置为空）
     */
    private void setLocatonGps() {
        mLocationAddress = "";
    }

    private void deletePhotpCallBack(Object obj) {
        List<AttachBean> imgCodes = null;
        try {
            imgCodes = (List<AttachBean>) obj;
        } catch (Exception e) {

        }

        // A null payload just empties the selected list, and any other list replaces its contents,
        // which is how deletions made in the preview come back.
        if (mIsSelectOldPhoto == 1) {
            mOldPhotoList.clear();
            if (imgCodes != null) {
                mOldPhotoList.addAll(imgCodes);
            }
            mOldPhotoAdapter.notifyDataSetChanged();
        } else {
            mNewPhotoList.clear();
            if (imgCodes != null) {
                mNewPhotoList.addAll(imgCodes);
            }
            mNewPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击图片：已有则预览，否则拍照添加
     */
    private void whetherAddOrDeletePhotos(int index, int position) {
        // Example: with two old photos, tapping position 1 previews the second photo, while
        // tapping position 2 is past the list and opens the camera with code 1.
        mIsSelectOldPhoto = index;
        if (mIsSelectOldPhoto == 1) {
            // 旧故障部件
            if (!CollectionUtils.isEmpty(mOldPhotoList)
                    && mOldPhotoList.size() > position) {
                ImagePreviewActivity2.startActivity(mContext, mOldPhotoList,
                        position, true);
            } else {
                takePhoto(1);
            }
        } else {
            // 新更换部件
            if (!CollectionUtils.isEmpty(mNewPhotoList)
                    && mNewPhotoList.size() > position) {
                ImagePreviewActivity2.startActivity(mContext, mNewPhotoList,
                        position, true);
            } else {
                takePhoto(2);
            }
        }
    }

    /**
     * Checks run in order: solution chosen, then for part solutions the description, the cost and
     * the old-part photos; the first failure shows a toast and stops.
     */
    private void submit() {

        // 判断是否选择解决方案
        if (mFaultSolutionBean == null || mFaultSolutionBean.solutionId == 0) {
            showToast("\u8bf7\u9009\u62e9\u89e3\u51b3\u65b9\u6848");
            return;
        }

        if (mSolutionType == 1) {
            // 故障描述
            String describe = mEditFaultDeviceDescribe.getText().toString();
            if (TextUtils.isEmpty(describe)) {
                showToast("\u8bf7\u8f93\u5165\u6545\u969c\u4ef6\u63cf\u8ff0");
                return;
            }

            // 费用
            String cost = mEditCost.getText().toString();
            if (TextUtils.isEmpty(cost)) {
                showToast("\u8bf7\u8f93\u5165\u8d39\u7528");
                return;
            } else {
                try {
                    double dmoney = Double.valueOf(cost);
                    // The limit is 100 * 10000 = 1,000,000, so "999999.5" passes and "1000000" is
                    // rejected.
                    if (dmoney >= (100 * 10000)) {
                        showToast("\u8d39\u7528\u4e0d\u80fd\u8d85\u8fc7100W");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u8d39\u7528");
                    return;
                }
            }
        }

        // 检测是否存在旧的故障图片
        if (mSolutionType == 1 && mOldPhotoList.isEmpty()) {
            showToast("\u8bf7\u62cd\u6444\u65e7\u6545\u969c");
            return;
        }

        // 弹出扫码/拍照选择
        showQrCodeDialog();
    }

    // 显示扫码/拍照选择对话框
    private void showQrCodeDialog() {
        DialogUtil.showActionSheet(this, new String[] { "\u626b\u7801", "\u62cd\u7167" }, false,
                new ActionSheet.ItemClikListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int position) {
                        // Position 0 opens the scanner, whose result returns as a QRCODE_CALLBACK
                        // event; position 1 captures the proof photo with code 3. Cancel does
                        // nothing.
                        if (position == 0) {
                            startActivity(new Intent(
                                    EvJobOverRepairActivity.this,
                                    QrCodeActivity.class));
                        } else if (position == 1) {
                            takePhoto(3);
                        }
                    }
                }, "\u53d6\u6d88", null);
    }

    /**
     * 拍照，按requestCode将照片放入不同的列表
     */
    private void takePhoto(final int requestCode) {

        PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {

            @Override
            public void onGalleryPhotos(List<String> photoList, boolean isOriginal) {
                // A null or empty result changes no list and submits nothing.
                if (CollectionUtils.isEmpty(photoList)) {
                    return;
                }
                if (requestCode == REQUEST_CODE_PICTURE_NEW) {
                    if (!CollectionUtils.isEmpty(photoList)) {
                        for (String imageUrl : photoList) {
                            AttachBean attachBean = new AttachBean();
                            attachBean.setLocationTime(TimeUtils.getTimeTamp());
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(imageUrl);
                            mNewPhotoList.add(attachBean);
                        }
                        // 把相片添加到Adapter里面用于显示
                        mNewPhotoAdapter.notifyDataSetChanged();
                    }

                } else if (requestCode == REQUEST_CODE_PICTURE_OLD) {
                    if (!CollectionUtils.isEmpty(photoList)) {
                        for (String imageUrl : photoList) {
                            AttachBean attachBean = new AttachBean();
                            attachBean.setLocationTime(TimeUtils.getTimeTamp());
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(imageUrl);
                            mOldPhotoList.add(attachBean);
                        }
                        // 把相片添加到旧故障图片Adapter里面用于显示旧故障图片
                        mOldPhotoAdapter.notifyDataSetChanged();
                    }

                } else if (requestCode == REQUEST_CODE_PICTURE_OVER) {
                    // 设置完成工单照片
                    mQrPhotoPath = photoList.get(0);
                    mQrPhotoAttachBean = new AttachBean();
                    mQrPhotoAttachBean.setLocationTime(TimeUtils.getTimeTamp());
                    mQrPhotoAttachBean.setLocation(mLocationAddress);
                    mQrPhotoAttachBean.setUrl(mQrPhotoPath);
                    initOverJobRequest(1);
                }
            }

            @Override
            public void onGalleryError(int error, String errorMsg) {

                // Camera errors are only logged; the lists stay unchanged and nothing is
                // submitted.
                LogUtil.d("====onGalleryError===" + errorMsg);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics are paired: resume is recorded here and pause in onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
