/*
 * Records the completion of one patrol point: the user writes a description of at most 200
 * characters, attaches photos, then either submits online or stores the result locally for later.
 * initView copies the intent extras (arrival time, selected worker ids, point info, task info)
 * into fields, and setListener wires the buttons, the photo grid and the text watcher. A click
 * first checks the photo rule and the plan end time, then calls submit. The online path uploads
 * the photos, then posts the returned media ids to the finish endpoint. The offline path, and the
 * online path without network, save a PointRequestBean through ScOfflineDao. mPhotoList is shared
 * by the grid adapter, the gallery callback, the SEND_IMG event handler and both submit paths.
 */
package com.calsalia.sc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.CommonPhotoAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.offline.PointRequestBean;
import com.calsalia.sc.offline.ScOfflineDao;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.selvevio.plugin.common.library.widget.ScrollableEditText;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 巡点完成页面
 */
public class ScPointFinishActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * 照片
     */
    private List<String> mPhotoList;
    /**
     * Created in initPhotoView with the same list object as mPhotoList, so every change to the
     * list is followed by notifyDataSetChanged.
     */
    private CommonPhotoAdapter mPhotoAdapter;
    /**
     * 描述
     */
    private ScrollableEditText mEtDescription;
    private TextView mTvDescriptionCount;
    private MyGridView mGvPhotos;
    /**
     * 线上完成
     */
    private TextView mTvOnlineFinish;
    /**
     * 线下完成
     */
    private TextView mTvCreateOffline;
    private TextView mTvStar;
    private ScTaskListBean.DataBean.ResultListBean mDetailBean;
    /**
     * Point being finished, read from the "sc_point_info" extra; taskId, taskPointId, signType and
     * mIsUploadPhoto are copied from it and stay at their defaults when the extra is absent.
     */
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint;

    private String taskId;
    private String taskPointId;

    /**
     * 开始巡点时间
     */
    private long arriveTime;
    /**
     * Ids of the helper workers chosen on the previous screen; sent as auxiliaryUserList both
     * online and offline, and may be null if the extra is missing.
     */
    private List<String> auxiliaryIds;

    private int signType; // 巡检方式

    /**
     * Taken from isPointPhotograph; when false, a click is refused while no photo is attached and
     * the required star is shown, so the two rules stay in step.
     */
    private boolean mIsUploadPhoto;
    private String taskCode;
    private String taskDesc;
    /**
     * Deadline compared with server time on each submit click; stays 0 when the "taskInfo" extra
     * is absent, so that comparison is then made against 0.
     */
    private long planEndTime;

    private void initPhotoView() {
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new CommonPhotoAdapter(this, mPhotoList, 3);
        mGvPhotos.setAdapter(mPhotoAdapter);

    }



    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_finish);
    }



    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_finish));
        mEtDescription = (ScrollableEditText) findViewById(R.id.et_description);
        mTvDescriptionCount = (TextView) findViewById(R.id.tv_description_count);
        mGvPhotos = (MyGridView) findViewById(R.id.gv_photos);
        mTvCreateOffline = (TextView) findViewById(R.id.tv_create_offline);
        mTvOnlineFinish = (TextView) findViewById(R.id.tv_online_finish);
        mTvStar = (TextView) findViewById(R.id.sc_tv_star);
        if (getIntent() != null) {
            // Falls back to the current server time when the caller passes no arrival time, so
            // arrivalTime is never left at 0.
            arriveTime = getIntent().getLongExtra("arriveTime", ServerTimeHelper.getInstance().now());
            auxiliaryIds  = (List<String>) getIntent().getSerializableExtra("selectedWorkerIds");
            scanResultPoint = (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean) getIntent().
                    getSerializableExtra("sc_point_info");
            if (scanResultPoint != null) {
                taskId = scanResultPoint.getTaskId();
                taskPointId = scanResultPoint.getTaskPointId();
                signType = scanResultPoint.getSignType();
                mIsUploadPhoto = scanResultPoint.isPointPhotograph();

            }
            // Task-level data used only for the offline record (code and route name) and for the
            // deadline check.
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskInfo");
            if (mDetailBean != null) {
                taskCode = mDetailBean.getTaskCode();
                taskDesc = mDetailBean.getRouteName();
                planEndTime = mDetailBean.getPlanEndTime();
            }
        }
        // Must run after the extras are read, because mIsUploadPhoto is still false before then
        // and the star would always show.
        starIsDisplay();
        initPhotoView();
    }

    @Override
    protected void setListener() {
        mTvCreateOffline.setOnClickListener(this);
        mTvOnlineFinish.setOnClickListener(this);
        mGvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });
        mGvPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press switches the whole adapter into delete mode rather than deleting
                // the pressed photo; returning true consumes the press so the item click does not
                // also fire.
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.setDeleteMode(true);
                }
                return true;
            }
        });
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Calling setText below fires this watcher again; a pasted text of 205 characters
                // is cut to 200, and the second pass then takes the else branch with length 200.
                // The cursor is moved to the end on every edit.
                String description = mEtDescription.getText().toString();
                if (TextUtils.isEmpty(description)) {
                    mTvDescriptionCount.setText("0/200");
                } else if (description.length() > 200) {
                    mEtDescription.setText(description.substring(0, 200));
                    showToast(getString(R.string.sc_toast_input_extra));
                    mTvDescriptionCount.setText("200/200");
                    mEtDescription.setSelection(200);
                } else {
                    mTvDescriptionCount.setText(description.length() + "/200");
                    mEtDescription.setSelection(description.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId  = v.getId();
        // Runs before the button id is checked, so the photo rule applies to both the offline and
        // the online button.
        if (!mIsUploadPhoto && CollectionUtils.isEmpty(mPhotoList)) {
            showToast(StringUtils.getString(R.string.sc_toast_input_problem_pictures));
            return;
        }
        // Both branches refuse once server time is past planEndTime, and each uses its own
        // debounce key so a fast second tap does not submit twice.
        if (viewId == R.id.tv_create_offline) {
            // 创建离线任务
            if (ServerTimeHelper.getInstance().now() > planEndTime) {
                showToast(getString(R.string.sc_tip_overdue_offline));
                return;
            }
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_create_offline)) {
                submit(false);
            }
        } else if (viewId == R.id.tv_online_finish) {
            // 线上提交
            if (ServerTimeHelper.getInstance().now() > planEndTime) {
                showToast(getString(R.string.sc_tip_overdue_online));
                return;
            }
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_online_finish)) {
                submit(true);
            }
        }
    }

    /**
     * 创建离线
     */
    private boolean createOffline() {
        // Stores local photo paths rather than uploaded media ids, plus the task code and
        // description for showing the record later; finishTime is taken now, at save time, not at
        // later upload.
        PointRequestBean requestBean = new PointRequestBean();
        requestBean.setArrivalTime(arriveTime); // 设置开始巡检时间
        requestBean.setTaskId(taskId);
        requestBean.setTaskPointId(taskPointId);
        requestBean.setUpdateUserId(ScLocalStore.getInstance().getUserId());
        requestBean.setSignType(signType);

        requestBean.setFinishTime(ServerTimeHelper.getInstance().now());
        requestBean.setDescription(mEtDescription.getText().toString());
        requestBean.setImgList(mPhotoList);
        requestBean.setAuxiliaryUserList(auxiliaryIds);
        requestBean.setTaskCode(taskCode);
        requestBean.setTaskDesc(taskDesc);
        return ScOfflineDao.saveOffline(requestBean);
    }

    /**
     *
     * 在底层有网的情况下被动调用，由上一级调用者保证有网
     * @param imgIds
     */
    private void onlineSubmit(List<String> imgIds) {
        // Called only after the photos have been uploaded, or directly with an empty list when
        // there are none. The point fields are serialized into a JSON string under "myParam",
        // wrapped with sourceSystem and app info, and sent as the single form field "body".
        Map<String, Object> param = new HashMap<>();
        param.put("arrivalTime", arriveTime);
        param.put("auxiliaryUserList", auxiliaryIds);
        param.put("description", mEtDescription.getText().toString());
        param.put("imgList", imgIds);
        param.put("signType", signType);
        param.put("taskId", taskId);
        param.put("taskPointId", taskPointId);
        param.put("updateUserId", ScLocalStore.getInstance().getUserId());
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("myParam", RequestParams2.toJson(param));
        bodyParams.put("sourceSystem", "1");
        final String json = RequestParams2.toJsonWithAppInfo(bodyParams);
        PostRequest request = EasyHttp.post(ApiPaths.finishPointUrl)
                .params("body", json);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // The loading dialog is closed on both completion and error, since it may have
                // been opened by uploadImages.
                dialogOff();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
                dialogOff();
            }

            @Override
            public void onSuccess(String s) {
                // On success the point-finish event is broadcast so other screens can refresh. Any
                // offline copy of this point is removed before the screen closes.
                showToast(getString(R.string.sc_toast_point_sign_success));
                EventAction action = new EventAction<>(EventType.SC_POINT_FINISH);
                EventBus.getDefault().post(action);
                // 如果签离成功尝试删除离线缓存中该数据
                ScOfflineDao.removeOfflinePointFinish(taskPointId);
                finish();
            }
        });
    }

    /**
     *
     * @param online true表示为线上提交，否则为线下提交
     */
    private void submit(boolean online) {
        // Online with network: no photos means submit at once, otherwise upload first and submit
        // from the upload callback. Online without network falls back to the same offline save as
        // the offline button, with a different message.
        if (online) {
            // 线上提交
            if (NetworkUtil.isNetworkAvaliable(this)) {
                // 网络正常，尝试上传图片并提交请求
                if (CollectionUtils.isEmpty(mPhotoList)) {
                    onlineSubmit(mPhotoList); // 直接提交请求
                } else {
                    uploadImages(mPhotoList);
                }
            } else {
                // 网络断开，提交离线
                if (createOffline()) {
                    // The screen closes only when the user confirms the alert, not right after the
                    // save succeeds.
                    DialogUtil.showAlert(this, getString(R.string.sc_toast_online_no_network), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            finish();
                        }
                    });
                } else {
                    showToast(getString(R.string.sc_toast_create_offline_failure));
                }
            }
        } else {
            // 线下提交
            if (createOffline()) {
                DialogUtil.showAlert(this, getString(R.string.sc_tip_offline_success), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        finish();
                    }
                });
            } else {
                showToast(getString(R.string.sc_toast_create_offline_failure));
            }
        }
    }

    /**
     * Upload progress is handled by three callbacks: start opens the loading dialog, success hands
     * the returned media ids to onlineSubmit, and failure shows the error text if there is one and
     * closes the dialog.
     */
    private void uploadImages(List<String> mPhotoList) {
        //开始上传图片
        LFUploadManager.getInstance().upload300KImg(
                mPhotoList,
                new LFUploadManager.LFUploadImgCallBack() {
                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(List<String> listMediaIds) {
                        // The ids from the server replace the local paths, so the request carries
                        // media ids, while mPhotoList itself keeps the paths.
                        onlineSubmit(listMediaIds);
                    }

                    @Override
                    public void onFailureCallBack(String error) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtil.show(ScPointFinishActivity.this, error);
                        }
                        // After a failed upload nothing is saved offline; the user stays on the
                        // screen and can tap again.
                        dialogOff();
                    }
                }
        );
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case SEND_IMG://传图
                List<String> listPhotoPath = (List<String>) action.data1;
                // Replaces the contents in place instead of assigning a new list, so mPhotoList
                // stays the same object that was handed to the adapter; a null payload leaves the
                // list empty.
                mPhotoList.clear();
                if (listPhotoPath != null) {
                    mPhotoList.addAll(listPhotoPath);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * A position at or past the end of the list is the add cell: with two photos, tapping position
     * 2 opens the camera, while tapping 0 or 1 previews that photo. New photos are appended to the
     * existing ones, and an empty result or an error changes nothing.
     */
    private void whetherAddPhotos(int position) {
        if (CollectionUtils.isEmpty(mPhotoList) || mPhotoList.size() <= position) {
            //选择相册或相机
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> photos, boolean isOriginalImage) {
                    if (CollectionUtils.isEmpty(photos)) {
                        return;
                    }

                    mPhotoList.addAll(photos);
                    mPhotoAdapter.notifyDataSetChanged();

                }

                @Override
                public void onGalleryError(int errorCode, String errorInfo) {

                }
            });
        } else {
            //查看照片
            ImagePreviewActivity.startActivity(mContext, (ArrayList) mPhotoList, position, true);
        }
    }

    /**
     * Shows the star when photos are required (mIsUploadPhoto false) and hides it otherwise.
     */
    public void starIsDisplay() {
        if (mIsUploadPhoto) {
            mTvStar.setVisibility(View.GONE);
        } else {
            mTvStar.setVisibility(View.VISIBLE);
        }
    }
}
