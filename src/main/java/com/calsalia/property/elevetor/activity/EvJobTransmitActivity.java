/*
 * Runs the screen that forwards an elevator work order to another handler, filling one shared
 * request body, evTranSmitInfo, from several inputs before sending it. The order id comes from the
 * launching intent, the forward label from a single choice across label rows, and the receiver
 * from a picker screen that replies through an event bus event. The memo and photos are read at
 * submit time. Submit checks the label and receiver, then either sends at once or uploads the
 * photos and sends once the upload succeeds. A successful response deletes the local offline copy
 * of the job, posts a refresh event and closes the screen.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.elevator.request.ElevatorTransferApi;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.adapter.EvJobTranTabAdapter;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.EvTranSmitInfo;
import com.calsalia.property.elevetor.bean.HandlerEntity;
import com.calsalia.property.elevetor.bean.TransmitLabelEntity;
import com.calsalia.property.framwork.adapter.AttachAdapter;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SafeHandler;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电梯转发
 */

public class EvJobTransmitActivity extends QdBaseActivity implements View.OnClickListener, SafeHandler.IHandlerHost, EvJobTranTabAdapter.LableSelectListener {
    private static final String TAG = "EvJobTransmitActivity";
    private TextView mTextTitle, mTextGz, mTextJsr, mTextNum, mTextOk;
    private EditText mEditBz;
    private ImageView mImageBack;
    private MyListView mListView;
    private MyGridView mGridPhoto; // 照片
    private RelativeLayout mRelativeJsr;
    /**
     * Photos to attach. The camera callback appends to this list, while onActivityResult and the
     * SEND_IMG_BEANS event replace its contents. UploadImage pairs the i-th uploaded URL with the
     * i-th entry here.
     */
    private ArrayList<AttachBean> mPhotoList = new ArrayList<>();
    private AttachAdapter mPhotoAdapter;
    /**
     * onActivityResult accepts a returned photo list only when it arrives with this request code.
     */
    private static final int REQUEST_CODE = 0X1;
    /**
     * Starts at 0 and is set to 2 only after the receiver picker is launched from this screen, so
     * EV_SELECT_WORKER events arriving before that are ignored.
     */
    private int selectPersomTab; // 选择转发人
    /**
     * Filled in steps: orderId in onQdCreate, forwardLabel on a label click, handlerId and
     * handlerName from the picker event, and the memo and attachments in EvTranSubmit.
     */
    private EvTranSmitInfo evTranSmitInfo; // 请求体
    /**
     * Stamped onto each photo taken here; setLocatonGps sets it to an empty string.
     */
    private String mLocationAddress; // 具体位置
    /**
     * Label rows for the list view: the outer list is rows, the inner lists are the labels shown
     * in each row.
     */
    private List<List<TransmitLabelEntity>> mListTab = new ArrayList<>();
    private EvJobTranTabAdapter adapter;
    private EvJobIntentBean mEvJobIntentBean;
    /**
     * Messages are handled in handleMessage: what 0 sends the transfer request and what 1 closes
     * the screen.
     */
    private SafeHandler handler = new SafeHandler(this);


    /**
     * Returns null when the bean is null, so callers must check before starting the activity. The
     * extra key is the same string that onQdCreate reads back.
     */
    public static Intent getIntent(Context context, EvJobIntentBean mEvJobIntentBean) {
        if (mEvJobIntentBean == null) {
            return null;
        }
        Intent intent = new Intent(context, EvJobTransmitActivity.class);
        intent.putExtra("EvJobTransmitActivity", mEvJobIntentBean);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_job_transmit);
        evTranSmitInfo = new EvTranSmitInfo();
        // Expects to be launched through getIntent with a non-null bean, because orderId is read
        // from it on the next line without a check.
        mEvJobIntentBean = getIntent().getParcelableExtra("EvJobTransmitActivity");
        // 订单号
        evTranSmitInfo.orderId = mEvJobIntentBean.orderId;
    }

    @Override
    protected void initView() {
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mTextTitle.setText("转发");
        mImageBack = (ImageView) findViewById(R.id.back_title);
        mListView = (MyListView) findViewById(R.id.job_transmit_MyListView);
        // The adapter is built while mListTab is still empty; getData fills the list later and
        // then calls notifyDataSetChanged.
        adapter = new EvJobTranTabAdapter(mContext, mListTab, this);
        mListView.setAdapter(adapter);
        // 故障现象
        mTextGz = (TextView) findViewById(R.id.fault_xianxiang_instance);
        // 接收人
        mTextJsr = (TextView) findViewById(R.id.select_jieshouren_name);
        // 说明
        mTextNum = (TextView) findViewById(R.id.evjob_transmi_describe_num);
        mRelativeJsr = (RelativeLayout) findViewById(R.id.job_relative_jes);
        mEditBz = (EditText) findViewById(R.id.evjob_transmit_edit_text);
        mGridPhoto = (MyGridView) findViewById(R.id.add_photos_instance); // 照片
        mTextOk = (TextView) findViewById(R.id.btn_ok);
        mPhotoAdapter = new AttachAdapter(mContext, mPhotoList, 3);
        mGridPhoto.setAdapter(mPhotoAdapter);

        // Example: with type name "A" and system name "B", the label reads 故障现象：A B.
        mTextGz.setText("故障现象：" + mEvJobIntentBean.orderTypeName + " " + mEvJobIntentBean.failureSystemName);

    }

    @Override
    protected void setListener() {
        mImageBack.setOnClickListener(this);
        mRelativeJsr.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // initPhoto uses the position to choose between previewing an existing photo and
                // opening the camera.
                initPhoto(position);
            }
        });
        mEditBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable str) {
                // The counter shows the length over 200, for example 215/200. Going past 200 only
                // shows a toast; nothing here cuts the text, and the full memo is what gets
                // submitted.
                String inputStr = mEditBz.getText().toString();
                mTextNum.setText(inputStr.length() + "/200");
                if (inputStr.length() > 200) {
                    showToast("你输入的字数有限");
                }
            }
        });
        // Runs during setup, so mLocationAddress is set before any photo can be added from the
        // grid.
        setLocatonGps();
    }

    @Override
    protected void getData() {
        // Builds two rows: row 0 holds ids 1 and 2, row 1 holds id 3. No label uses id 0, so a
        // forwardLabel of 0 in EvTranSubmit means nothing has been chosen.
        TransmitLabelEntity transmitLabelEntity;
        TransmitLabelEntity transmitLabelEntity1;
        TransmitLabelEntity transmitLabelEntity2;
        transmitLabelEntity = new TransmitLabelEntity();
        transmitLabelEntity.lableId = 1;
        transmitLabelEntity.lableName = "抢错";
        transmitLabelEntity1 = new TransmitLabelEntity();
        transmitLabelEntity1.lableId = 2;
        transmitLabelEntity1.lableName = "维修公司错误";
        transmitLabelEntity2 = new TransmitLabelEntity();
        transmitLabelEntity2.lableId = 3;
        transmitLabelEntity2.lableName = "其他";
        List<TransmitLabelEntity> mList1 = new ArrayList<>();
        mList1.add(transmitLabelEntity);
        mList1.add(transmitLabelEntity1);
        mListTab.add(mList1);
        List<TransmitLabelEntity> mList2 = new ArrayList<>();
        mList2.add(transmitLabelEntity2);
        mListTab.add(mList2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results and results without data. An empty list also returns early, so
        // the current photos are kept.
        if (resultCode == RESULT_OK && null != data) { // 成功
            ArrayList<AttachBean> imgList = data.getParcelableArrayListExtra("photos");
            if (CollectionUtils.isEmpty(imgList)) {
                return;
            }
            if (requestCode == REQUEST_CODE) {
                // Replaces the photo list instead of appending, so the returned list becomes the
                // full set.
                mPhotoList.clear();
                mPhotoList.addAll(imgList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_title) {
            finish();
        } else if (viewId == R.id.job_relative_jes) { // 选择接收人
            // Writes the selection type into the shared intent bean before building the picker
            // intent, so the picker receives it.
            mEvJobIntentBean.selectWorkerType = 2;
            Intent intent = EvSelectWorkerActivity.getIntent(mContext, mEvJobIntentBean);
            if (null != intent) {
                startActivity(intent);
                // Only set when the picker actually started, which means a null intent never
                // enables receiver events.
                selectPersomTab = 2;
            }
        } else if (viewId == R.id.btn_ok) { // 提交
            EvTranSubmit();
        }

    }


    /**
     * 提交转发
     */
    private void EvTranSubmit() {
        // Label ids are 1 to 3, so 0 means no label has been picked yet.
        if (evTranSmitInfo.forwardLabel == 0) {
            showToast("请选择标签");
            return;
        }
        // Both fields are set together by the EV_SELECT_WORKER event, and either one missing
        // blocks the submit.
        if (TextUtils.isEmpty(evTranSmitInfo.handlerId) || TextUtils.isEmpty(evTranSmitInfo.handlerName)) {
            showToast("请选择需要转发的人");
            return;
        }
        String desc = mEditBz.getText().toString();
        // An empty memo clears orderReviewMemo, so a memo kept from an earlier attempt on this
        // screen is not sent.
        if (!TextUtils.isEmpty(desc)) {
            evTranSmitInfo.orderReviewMemo = desc; // 维修描述
        } else {
            evTranSmitInfo.orderReviewMemo = null;
        }
        // With photos, the transfer is sent only after every upload succeeds. A failed upload
        // hides the dialog and sends nothing. Without photos, none kept from an earlier attempt
        // is sent.
        if (mPhotoList.size() > 0) {
            UploadImage(); // 上传图片
        } else {
            evTranSmitInfo.attachForwardList = null;
            getTranSubmitRequest();
        }
    }

    /**
     * 上传图片
     */

    private void UploadImage() {
        // The paths from UploadFileUtils.checkAttach are what get uploaded, and onStartCallBack
        // shows the progress dialog.
        ArrayList<String> imgList = UploadFileUtils.checkAttach(mPhotoList);
        LFUploadManager.getInstance().upload1MImg(imgList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onSuccessCallBack(List<String> imgUrl) {
                ArrayList<AttachEntity> attachEntities = new ArrayList<>();
                // Pairs the i-th URL with the i-th photo to copy its location and time. For
                // example, three URLs give three AttachEntity items, each with adjunctType 4 and
                // the order review id.
                for (int i = 0; i < imgUrl.size(); i++) {
                    AttachEntity attachEntity = new AttachEntity();
                    attachEntity.adjunctUrl = imgUrl.get(i);
                    attachEntity.adjunctType = 4;
                    attachEntity.orderReviewId = mEvJobIntentBean.orderReviewId;
                    attachEntity.location = mPhotoList.get(i).getLocation();
                    attachEntity.locationTime = mPhotoList.get(i).getLocationTime();
                    attachEntities.add(attachEntity);
                }
                // Each upload replaces the attachment list, so a retry does not add to the entries
                // from an earlier attempt.
                evTranSmitInfo.attachForwardList = attachEntities;
                // Does not call getTranSubmitRequest directly. It posts message 0, and
                // handleMessage sends the request from there.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailureCallBack(String failuretMsg) {
                // Hides the dialog opened in onStartCallBack. The transfer is not sent and the
                // screen stays open for another try.
                dialogOff();
                showToast("上传图片失败");
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });

    }


    /**
     * 电梯转发订单
     */

    public void getTranSubmitRequest() {
        ElevatorTransferApi.getInstance().transferOrder(evTranSmitInfo, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                // The dialog stays up from the start of the request, and every result branch below
                // turns it off.
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException mHttpException, String failuretMsg) {
                super.onFailureCallBack(mHttpException, failuretMsg);
                dialogOff();
                showToast(failuretMsg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                try {
                    JSONObject jb = new JSONObject(result);
                    // Only code 0 counts as success. Any other code, or a body that is not valid
                    // JSON, shows the generic failure text and leaves the screen open so the user
                    // can submit again.
                    int s = jb.getInt("code");
                    if (s == 0) {
                        showToast("转发成功");
                        // 删除本地工单
                        OfflineJobBean jobBean = new OfflineJobBean();
                        // Identifies the local offline job by the order id as a string together
                        // with the logged-in user id.
                        jobBean.setJobid(String.valueOf(mEvJobIntentBean.orderId));
                        jobBean.setTouserid(UserSession.getLoginUserId());
                        OfflineJobManager.getInstance().deleteJob(jobBean);
                        // 发通知告诉列表刷新
                        EventAction<String> evRecord = new EventAction<>(EventType.EV_TRANSMIT);
                        // Posts EV_TRANSMIT so that screens listening for it can refresh their
                        // order lists.
                        EventBusManager.getInstance().post(evRecord);
                        dialogOff();
                        // Closes the screen through message 1 on the handler instead of calling
                        // finish here.
                        handler.sendEmptyMessage(1);
                    } else {
                        showToast(R.string.http_failure);
                        dialogOff();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.http_failure);
                    dialogOff();
                }
            }
        });

    }

    /**
     * 预览已有图片，或拍照添加图片
     */
    private void initPhoto(int position) {
        // Opens the camera when the list is empty or the tap is past the last photo. For example,
        // with 2 photos a tap at position 2 opens the camera, while position 1 previews the second
        // photo.
        if (CollectionUtils.isEmpty(mPhotoList) || mPhotoList.size() <= position) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> photos, boolean isOriginalPic) {
                    if (!CollectionUtils.isEmpty(photos)) {
                        AttachBean attachBean;
                        for (String picItem : photos) {
                            attachBean = new AttachBean();
                            // Each new photo gets the current timestamp and mLocationAddress,
                            // which later go into its AttachEntity on upload.
                            attachBean.setLocationTime(TimeUtils.getTimeTamp());
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(picItem);
                            // Appends to the existing photos, unlike onActivityResult, which
                            // replaces them.
                            mPhotoList.add(attachBean);
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int errorCode, String errorMsg) {
                    LogUtil.d("====onGalleryError===" + errorMsg);
                }
            });
        } else {
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message values come from this class: 0 is posted after a successful upload and 1 after a
        // successful transfer.
        switch (msg.what) {
            case 0:
                getTranSubmitRequest();
                break;
            case 1:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case EV_SELECT_WORKER:
                // Handles the event only if the picker was opened from this screen.
                if (selectPersomTab == 2) { // 选择接收人
                    HandlerEntity.DataEntity.UserListEntity data = (HandlerEntity.DataEntity.UserListEntity) eventAction.getData1();
                    if (null == data) return;
                    // A user missing either the id or the name is ignored, and any receiver chosen
                    // earlier is kept.
                    if (TextUtils.isEmpty(data.userId) || TextUtils.isEmpty(data.name))
                        return;
                    // 用户ID
                    String userId = data.userId;
                    // 用户名称
                    String name = data.name;
                    mTextJsr.setText(name);
                    // 处理人ID
                    evTranSmitInfo.handlerId = userId;
                    // 处理人名称
                    evTranSmitInfo.handlerName = name;
                }
                break;

            case SEND_IMG_BEANS:
                // Replaces the whole photo list; a null or empty list from the event clears every
                // photo.
                List<AttachBean> imgList = (List<AttachBean>) eventAction.data1;
                mPhotoList.clear();
                if (!CollectionUtils.isEmpty(imgList)) {
                    mPhotoList.addAll(imgList);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is paired: onPause stops it here and onResume starts it again.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    private void setLocatonGps() {
        // Photos taken on this screen get an empty string as their location.
        mLocationAddress = "";
    }

    @Override
    public void onSelectLableClick(int topParent, int itemParent) {
        // Clears the selection in every row before marking the tapped label, so only one label is
        // selected across all rows. For example, tapping row 1 item 0 selects only 其他 and sets
        // forwardLabel to 3.
        for (int i = 0; i < mListTab.size(); i++) {
            for (int j = 0; j < mListTab.get(i).size(); j++) {
                mListTab.get(i).get(j).selected = false; // 初始化
            }
        }
        mListTab.get(topParent).get(itemParent).selected = true;
        adapter.notifyDataSetChanged();
        evTranSmitInfo.forwardLabel = mListTab.get(topParent).get(itemParent).lableId; // 标签 id
    }
}
