/*
 * Collects and submits a request to forward a work order to another handler: the user must pick
 * one reason label and type a note of up to 200 characters, and may also choose a new handler and
 * attach photos. initView creates the request bean and the label list, and getData then fills the
 * order id and the reason text from the intent extra, so getData needs initView to have run first.
 * Label taps, photo events and the worker-selection event update shared fields until the confirm
 * button calls forward. forward validates the input, fills the bean and, when photos exist,
 * uploads them before forwardCommit sends the request. On success the matching offline job is
 * deleted, an FmJOB_TRANS event is posted and the screen closes.
 */
package com.calsalia.fm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.LabelTagAdapter;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.bean.fmbean.FmForwardRequestBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FmJobTransActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String INTENT_DATA = "data";
    private static final int REQUEST_CODE = 1;
    private boolean isShowAlert;
    private ImageView mImageBack;
    private PhotoAdapterNew mPhotoAdapter;
    private MyGridView mGridPhoto;
    private TextView mTextOk;
    private FmOrderIntentBean mIntentBean;
    /**
     * Set only by the FMJOB_WORKER_CALLBACK event; while it stays null, forward sends no handler
     * name, id or phone.
     */
    private FmAssignerListBean.UserListBean userListBean;
    /**
     * Detail type id, or the parent type id when the detail id is 0; it is stored here but not
     * read anywhere in this class.
     */
    private int orderTypeDetailId;
    private String mLocationAddress;
    /**
     * Passed to the grid adapter; every change to it is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private ArrayList<AttachBean> mPhotoList = new ArrayList<>();
    private TextView person_tv, reason_tv, sta_tv, mTextTitle, mTextAlertReason, mTextAlertRemark;
    private EditText sta_content_et;
    private RelativeLayout receivePerson_rl, mLayoutAlert;
    private LinearLayout mLayoutReason;
    private View mVLine;
    private ScrollView mScrollView;
    private FmForwardRequestBean fmForwardRequestBean;     //提交传递参数
    private TagFlowLayout transmitJob_label_tfl;  //转发标签库
    private LabelTagAdapter mLabelAdapter;
    /**
     * Single-select list: the tag click handler keeps at most one entry selected at a time.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean> mLableList;

    private void forward() {
        // Scans all labels for a selection; an empty list counts as no selection and fails
        // validation.
        boolean idShowReason = false;
        for (int i = 0; i < mLableList.size(); i++) {
            if (mLableList.get(i).isSelected() == true) {
                idShowReason = true;
            }
        }
        boolean selectLabel = idShowReason;
        if (!selectLabel) {
            ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, this);
            return;
        }
        // The untrimmed text is what gets sent, but a note of only spaces is rejected by the trim
        // check below.
        String selectContent = sta_content_et.getText().toString();
        if (TextUtils.isEmpty(selectContent.trim())) {
            ViewAnimUtils.showRedAndScroll(mTextAlertRemark, mLayoutAlert, mScrollView, this);
            return;
        } else {
            if (userListBean != null) {
                fmForwardRequestBean.setHandlerName(userListBean.getName());
                fmForwardRequestBean.setHandlerId(userListBean.getUserId());
                fmForwardRequestBean.setHandlerPhone(userListBean.getTelphone());
            }
            if (FmUserPrefs.getFmUserBean() != null) {
                fmForwardRequestBean.setPhoneNumber(FmUserPrefs.getFmUserBean().getPhone());   //登陆人手机号
            }
            fmForwardRequestBean.setOrderReviewMemo(selectContent);
            // At this point each attachment URL is still the local file path;
            // initUploadImgsResponse swaps in the uploaded URLs before the request is sent.
            List<FmForwardRequestBean.AttachForwardListBean> attachForwardList = new ArrayList<>();
            if (mPhotoList != null && !mPhotoList.isEmpty()) {
                for (AttachBean item : mPhotoList) {
                    FmForwardRequestBean.AttachForwardListBean selectBean = new FmForwardRequestBean.AttachForwardListBean();
                    // Every attachment is sent with type 1, the same type initPhoto gives each
                    // photo.
                    selectBean.setAdjunctType(1);
                    selectBean.setAdjunctUrl(item.getUrl());
                    selectBean.setLocation(item.getLocation());
                    selectBean.setLocationTime(item.getLocationTime());
                    attachForwardList.add(selectBean);
                }
            }
            fmForwardRequestBean.setAttachForwardList(attachForwardList);
            // When photos exist, forwardCommit runs only from the upload success path. An upload
            // failure shows its message, dismisses the dialog and sends nothing.
            if (mPhotoList.size() > 0) {
                uploadImage(UploadFileUtils.checkAttach(mPhotoList));
            } else {
                forwardCommit();
            }
        }
    }

    private void forwardCommit() {
        // Stamps the submission time right before sending, so a slow upload does not make the time
        // stale.
        fmForwardRequestBean.setLocationTime(TimeUtils.getTimeTamp());
        MobclickAgent.onEvent(mContext, EventKeys.forwardKey);
            LuacUtils.ins().doBuryPointRequest(ApiUrls.forwardOrderUrl, "工单详情-转发", ReportBusinessType.NewFM.name());
        FmOrderApi.forwardOrder(fmForwardRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(String result) {
                FmJobTransActivity.this.showToast("转发成功");
                // The offline copy is deleted by matching the order id together with the current
                // user's id.
                OfflineJobBean offlineJobBean = new OfflineJobBean();
                offlineJobBean.setJobid(mIntentBean.getOrderId());
                // Reads the user from FmUserPrefs without a null check, unlike forward, which
                // checks it first.
                offlineJobBean.setTouserid(FmUserPrefs.getFmUserBean().getUserId());
                OfflineJobManager.getInstance().deleteJob(offlineJobBean);
                EventAction eventAction = new EventAction(EventType.FmJOB_TRANS);
                EventBusManager.getInstance().post(eventAction);
                // The loading dialog is closed on both success and failure; on failure the screen
                // stays open so the user can submit again.
                dialogOff();
                finish();
            }

            @Override
            public void onFailureCallBack(HttpException e, String result) {
                showToast(result);
                dialogOff();
            }
        });
    }

    /**
     * Tapping a position at or past the end of mPhotoList, which is the add cell, opens the
     * camera; tapping an existing photo opens its preview. For example, with 2 photos, position 2
     * opens the camera and position 1 previews the second photo.
     */
    private void initPhoto(int position) {
        if (CollectionUtils.isEmpty(mPhotoList) || mPhotoList.size() <= position) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> photos, boolean actionWithCamera) {
                    if (!CollectionUtils.isEmpty(photos)) {
                        for (String path : photos) {
                            // Each new photo gets the current time and the current
                            // mLocationAddress, and forward later copies both into the request.
                            AttachBean item = new AttachBean();
                            item.setLocationTime(TimeUtils.getTimeTamp());
                            item.setAttachType(1);
                            item.setLocation(mLocationAddress);
                            item.setUrl(path);
                            mPhotoList.add(item);
                        }
                        // Refreshes only when at least one path came back, so a cancelled pick
                        // leaves the grid as it was.
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int action, String msg) {
                    LogUtil.d("====onGalleryError===" + msg);
                }
            });
        } else {
            // The final true argument is passed to the preview screen unchanged.
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        }
    }

    /**
     * Rebuilds the attachment list from the uploaded URLs, pairing them by index so that the i-th
     * URL is used with the i-th photo's location and time.
     */
    private void initUploadImgsResponse(List<String> urlList) {
        List<FmForwardRequestBean.AttachForwardListBean> attachForwardList = fmForwardRequestBean.getAttachForwardList();
        if (!CollectionUtils.isEmpty(attachForwardList)) {
            // If the number of URLs differs from the number of photos, the list is only cleared,
            // and the request is sent with no attachments.
            attachForwardList.clear();
            if (urlList != null && !urlList.isEmpty() && mPhotoList.size() == urlList.size()) {
                int size = mPhotoList.size();
                for (int i = 0; i < size; i++) {
                    FmForwardRequestBean.AttachForwardListBean selectBean = new FmForwardRequestBean.AttachForwardListBean();
                    selectBean.setAdjunctType(1);
                    selectBean.setAdjunctUrl(urlList.get(i));
                    selectBean.setLocation(mPhotoList.get(i).getLocation());
                    selectBean.setLocationTime(mPhotoList.get(i).getLocationTime());
                    attachForwardList.add(selectBean);
                }
            }
            fmForwardRequestBean.setAttachForwardList(attachForwardList);
        }
        // Runs whether or not the attachments were rebuilt, so the submission always goes ahead
        // after a successful upload.
        forwardCommit();
    }

    /**
     * Called at the end of setListener, so the address is reset before any photo can be taken.
     */
    private void setLocatonGps() {
        mLocationAddress = "";
    }

    private void uploadImage(List<String> paths) {
        LFUploadManager.getInstance().upload1MImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                // The loading dialog is shown only on the upload path; the forwardCommit callbacks
                // are what close it.
                dialogOn();
            }

            @Override
            public void onFailureCallBack(String errorMessage) {
                showToast(errorMessage);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(List<String> urlList) {
                initUploadImgsResponse(urlList);
            }
        });
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the reason row is still hidden below and no order id is set
            // on the request.
            mIntentBean = (FmOrderIntentBean) intent.getParcelableExtra(INTENT_DATA);
            if (mIntentBean != null) {
            // Both names empty hides the text, a single name is shown alone, and both are joined
            // with a space, for example "Repair Leak".
            if (TextUtils.isEmpty(mIntentBean.getOrderTypeName()) &&TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                reason_tv.setVisibility(View.INVISIBLE);
            }else if (TextUtils.isEmpty(mIntentBean.getOrderTypeName()) && !TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                reason_tv.setText(mIntentBean.getOrderTypeDetailName());
            } else if (!TextUtils.isEmpty(mIntentBean.getOrderTypeName()) && TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                reason_tv.setText(mIntentBean.getOrderTypeName());
            } else {
                reason_tv.setText(mIntentBean.getOrderTypeName() + " " + mIntentBean.getOrderTypeDetailName());
            }
            orderTypeDetailId = mIntentBean.getOrderTypeDetailId();
            if (orderTypeDetailId == 0) {
                orderTypeDetailId = mIntentBean.getOrderTypeId();
            }
            // Integer.valueOf throws NumberFormatException if the order id string is not a plain
            // integer.
            fmForwardRequestBean.setOrderId(Integer.valueOf(mIntentBean.getOrderId()));
            }
        }
// Hides the reason row and its divider whenever no reason text ended up showing.
if (TextUtils.isEmpty(reason_tv.getText().toString().trim())){
    mLayoutReason.setVisibility(View.GONE);
    mVLine.setVisibility(View.GONE);
}
    }

    /**
     * @des 初始化控件
     */
    @Override
    protected void initView() {
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mTextTitle.setText("工单转发");
        mImageBack = (ImageView) findViewById(R.id.back_title);

        reason_tv = (TextView) findViewById(R.id.reason_tv);
        sta_tv = (TextView) findViewById(R.id.sta_tv);
        sta_content_et = (EditText) findViewById(R.id.sta_content_et);
        person_tv = (TextView) findViewById(R.id.person_tv);

        receivePerson_rl = (RelativeLayout) findViewById(R.id.receivePerson_rl);
        //提示语
        mTextAlertReason = (TextView) findViewById(R.id.tv_job_trans_alert_tvreason);
        mTextAlertRemark = (TextView) findViewById(R.id.tv_job_trans_alert_tvremark);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_job_trans_alert);
        mScrollView = (ScrollView) findViewById(R.id.scroll_job_trans);
        mLayoutReason = (LinearLayout) findViewById(R.id.ll_job_trans_reason);
        mVLine = findViewById(R.id.view_job_trans_vline);

        //转发标签库
        mLableList = new ArrayList<>();
        // Each name in the string array becomes one label, in array order, and that order fixes
        // the numbers sent as forwardLabel.
        String[] labelNames = Util.getStringArray(R.array.fm_forward_reason_label_list);
        for (int i = 0; i < labelNames.length; i++) {
            FmSelectReasonBean.OrderTypeInfoBean.LabelListBean labelListBean = new FmSelectReasonBean.OrderTypeInfoBean.LabelListBean();
            labelListBean.setOrderTypeName(labelNames[i]);
            mLableList.add(labelListBean);
        }
        transmitJob_label_tfl = (TagFlowLayout) findViewById(R.id.transmitJob_label_tfl);
        mLabelAdapter = new LabelTagAdapter(mLableList);
        transmitJob_label_tfl.setAdapter(mLabelAdapter);
        transmitJob_label_tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clears every label before marking the tapped one, so tapping another label moves
                // the selection instead of adding to it.
                for (int i = 0; i < mLableList.size(); i++) {
                    mLableList.get(i).setSelected(false);
                }
                mLableList.get(position).setSelected(true);
                mLabelAdapter.notifyDataChanged();
                // The label number is 1-based: tapping the first tag sends 1 and the third sends
                // 3.
                fmForwardRequestBean.setForwardLabel(position+1);
               // Picking a label removes the red reason warning that forward shows when no label
               // is selected.
               ViewAnimUtils.resetIfRed(mTextAlertReason, mLayoutAlert);
                return true;
            }
        });
        mLabelAdapter.notifyDataChanged();


        //选择图片
        mGridPhoto = (MyGridView) findViewById(R.id.add_photos_instance);
        mTextOk = (TextView) findViewById(R.id.btn_ok);

        mPhotoAdapter = new PhotoAdapterNew(mContext, mPhotoList, 3, true);
        mGridPhoto.setAdapter(mPhotoAdapter);

        // Created here, before getData and the click handlers use it.
        fmForwardRequestBean = new FmForwardRequestBean();
        fmForwardRequestBean.setIsApp(2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Appends the returned photos, unlike the SEND_IMG_BEANS event, which replaces the whole
        // list.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<AttachBean> arrayList = data.getParcelableArrayListExtra("photos");
            if (arrayList != null && !arrayList.isEmpty()) {
                mPhotoList.addAll(arrayList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.btn_ok) {
            // The fast-double-click guard stops a quick second tap from starting a second upload
            // or request.
            if (!ButtonUtils.isFastDoubleClick()) {
                // Stays true after the first confirm attempt and is passed to updateTextState on
                // each later edit of the note.
                isShowAlert = true;  //转发
                forward();
            }
        } else if (id == R.id.receivePerson_rl) {
            // Uses the same rule as getData: the detail type id, or the type id when the detail id
            // is 0.
            IntentNavigator.openSelectWorker(mContext, mIntentBean.getOrderId(),
                    mIntentBean.getOrderTypeDetailId() != 0 ? mIntentBean.getOrderTypeDetailId() : mIntentBean.getOrderTypeId(), mIntentBean.getRegionId(), false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @des Event事件处理
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case SEND_IMG_BEANS://选择图片返回
                // Unchecked cast; action.data1 must hold a List of AttachBean.
                List<AttachBean> attachBeans = (List<AttachBean>) action.data1;
                // Replaces the whole photo list, so a null payload removes every photo.
                mPhotoList.clear();
                if (attachBeans != null) {
                    mPhotoList.addAll(attachBeans);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
            case FMJOB_WORKER_CALLBACK: //改派人选择回调
                // A null payload clears the chosen handler but leaves the name already shown in
                // person_tv.
                userListBean = (FmAssignerListBean.UserListBean) action.data1;
                if (userListBean != null) {
                    person_tv.setText(userListBean.getName());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_job_trans);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Logs the reason-label event on every resume, including a return from a child screen, not
        // just on the first display.
        MobclickAgent.onEvent(mContext, EventKeys.forwardReasonLabelKey);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListener() {
        receivePerson_rl.setOnClickListener(this);
        mImageBack.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                initPhoto(i);
            }
        });
        //转发说明输入限制
        sta_content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        sta_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int size = s.length();
                // Shows the current length out of 200; for example, 15 typed characters shows
                // "15/200".
                sta_tv.setText(size + "/200");
                ViewAnimUtils.updateTextState(sta_content_et.getText().toString().trim(), mTextAlertRemark, mLayoutAlert, isShowAlert);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        setLocatonGps();
    }

}
