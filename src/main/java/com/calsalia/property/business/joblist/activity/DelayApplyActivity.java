/*
 * Collects a delay request for a work order and submits it. The order id and code come from the
 * launching intent, and a dictionary request fills the reason tags. The user enters days and
 * hours, a reason text of up to 50 characters and up to three photos. Photos picked from the
 * gallery or camera are held as AccessBean entries in reportDetail, which the grid adapter
 * displays; tapping one opens the image editor, whose result replaces or removes it in
 * onActivityResult. On submit, submitDelay validates and combines the inputs, uploadImgs sends any
 * local photos first, and submitParam posts the request, broadcasts CRM_DELAY_APPLY_SUCCESS with
 * the order id and closes the screen.
 */
package com.calsalia.property.business.joblist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.adapter.DictTagAdapter;
import com.calsalia.property.business.joblist.api.ScreenRequest;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.bean.CrmEvaluationRulerBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.bean.BaseBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 延期申请
 */
public class DelayApplyActivity extends QdBaseActivity {

    /**
     * Intent extra keys read in initView; callers put the order id and code as strings.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_CODE = "order_code";
    /**
     * Request code for the image editor started from the photo grid; onActivityResult handles only
     * this code.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;
    /**
     * Location text copied into every new photo entry; startGps sets it.
     */
    private String locationDes;
    private String mOrderId;
    private String mOrderCode;
    private TagFlowLayout mFlowLayout;
    private TextView mReadStar;
    private TextView mTvCategory;
    private View mLine;
    private TextView mCount;
    private TextView mSubmit;
    private EditText mEtReason;
    private EditText mDay;
    private EditText mHour;
    private MyGridView mGridPhoto;
    /**
     * Photos in grid order. The adapter is built on this same list, so every change here has to be
     * followed by notifyDataSetChanged for the grid to match.
     */
    private List<AccessBean> reportDetail;
    private PhotoAdapterNew mPhotoAdapter;
    /**
     * Reason tags from the dictionary, null until a dictionary response arrives. submitDelay's
     * reason rule depends on whether this list is empty.
     */
    private List<CrmEvaluationRulerBean.DictDto> mLableList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor reports the grid slot it edited as a string extra "position"; both branches
        // parse it and change reportDetail at that index.
        if (requestCode == REQ_CODE_SELECT_IMAGE) {
            if (null == data) return;
            if (resultCode == RESULT_OK) {
                String imgPath = data.getStringExtra("key_image_path");
                int position = Integer.parseInt(data.getStringExtra("position"));
                if (!TextUtils.isEmpty(imgPath)) {
                    // Replacing in place keeps the grid order. The old entry at position is
                    // removed and a new one with the edited path is inserted at the same index, so
                    // editing slot 1 of three photos leaves slots 0 and 2 untouched.
                    reportDetail.remove(position);
                    AccessBean bean = new AccessBean();
                    bean.setType(2);
                    bean.setPath(imgPath);
                    bean.setLocation(locationDes);
                    bean.setLocationTime(DateUtils2.currentTimeMillis());
                    reportDetail.add(position, bean);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // On RESULT_CANCELED the entry at the reported slot is removed from the list and
                // the grid is refreshed.
                int position = Integer.parseInt(data.getStringExtra("position"));
                reportDetail.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    // 调用本地图库
    private void toGalleryActivity() {
        // 调用图库，有图片数量限制
        PhotoManager.getInstance().openGallery(mContext, 3 - reportDetail.size(), new PhotoManager.IGalleryCallBack() {
            // The gallery is opened with room for 3 minus the photos already held, matching the
            // adapter's cap of 3; with one photo held, two more can be picked.
            @Override
            public void onGalleryPhotos(List<String> selectedPaths, boolean originalSelected) {
                // Empty or null paths are skipped, and the grid is refreshed once after all
                // selected paths are appended after the existing photos.
                if (!CollectionUtils.isEmpty(selectedPaths)) {
                    for (String path : selectedPaths) {
                        if (!TextUtils.isEmpty(path)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(path);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(bean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            // Gallery errors are ignored, leaving the photo list unchanged.
            @Override
            public void onGalleryError(int code, String error) {

            }
        });
    }


    // 调用系统照相
    private void openCamera() {
        // Same handling as the gallery: each non-empty returned path becomes a new entry appended
        // after the existing photos.
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> selectedPaths, boolean originalSelected) {
                if (!CollectionUtils.isEmpty(selectedPaths)) {
                    for (String path : selectedPaths) {
                        if (!TextUtils.isEmpty(path)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(path);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            reportDetail.add(bean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int code, String error) {
                LogUtil.d("====onGalleryError===" + error);
            }
        });
    }

    /**
     * Action sheet index 0 opens the gallery and index 1 the camera, so the order of items must
     * match the branches in onItemClick.
     */
    private void createCameraAndGalleryDialog() {
        String[] items = new String[2];
        items[0] = "图库";
        items[1] = "拍照";

        DialogUtil.showActionSheet(this, items, false,
                new ActionSheet.ItemClikListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int position) {
                        if (position == 0) {
                            // 相册
                            toGalleryActivity();

                        } else if (position == 1) {
                            // 相机
                            openCamera();
                        }
                    }

                }, "取消", null);

    }

    @Override
    protected void getData() {
        // Tracks a single chosen reason tag: clickLablePosition keeps the last tapped index and
        // selectView the view currently counted as chosen, both read by submitDelay. This relies
        // on mFlowLayout already being found in initView.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clickLablePosition = position;
                // On a first tap the tapped view becomes the chosen one. Tapping the chosen view
                // again keeps it if it is selected and clears the choice if not. Tapping another
                // view deselects the previous one and selects the new one.
                if (selectView == null) {
                    selectView = view;
                } else if (view.equals(selectView)) {
                    //重复点击同一个标签
                    if (selectView.isSelected()) {
                        selectView = view;
                        selectView.setSelected(true);
                    } else {
                        selectView.setSelected(false);
                        selectView = null;
                    }
                } else {
                    selectView.setSelected(false);
                    selectView = view;
                    selectView.setSelected(true);
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // The order id and code are kept for the submit request and the success event.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mOrderCode = getIntent().getStringExtra(ORDER_CODE);
        initTitleView(getString(R.string.apply_delay));

        mFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow);
        mGridPhoto = (MyGridView) findViewById(R.id.my_grid_pic);
        mReadStar = (TextView) findViewById(R.id.tv_red_star);
        mTvCategory = (TextView) findViewById(R.id.tv_reason_category);
        mLine = findViewById(R.id.view_line);
        mEtReason = (EditText) findViewById(R.id.et_delay_reason);
        mCount = (TextView) findViewById(R.id.tv_count);
        mSubmit = (TextView) findViewById(R.id.tv_submit);
        mDay = (EditText) findViewById(R.id.et_day);
        mHour = (EditText) findViewById(R.id.et_hour);
        reportDetail = new ArrayList<>();
        // The adapter shares reportDetail rather than holding its own list, and is capped at 3
        // items.
        mPhotoAdapter = new PhotoAdapterNew(mContext, reportDetail, 3, true);
        mGridPhoto.setAdapter(mPhotoAdapter);

        // Loads the reason tags after all views are found, since setLable uses mLine and
        // mFlowLayout.
        getDelayDict();

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delay_applay);
        // Sets locationDes before any photo entry can be created.
        startGps();
    }

    @Override
    protected void setListener() {
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A position past the last photo is the add cell, so it opens the picker. A
                // position holding a photo opens the editor for that file.
                if (CollectionUtils.isEmpty(reportDetail) || reportDetail.size() <= position) {
                    createCameraAndGalleryDialog();
                } else {
                    GraffitiParams mParams = new GraffitiParams();
                    AccessBean accessBean = reportDetail.get(position);
                    if (accessBean != null) {
                        mParams.mImagePath = accessBean.getPath();
                    }
                    mParams.mPaintSize = 20;
                    // The index travels as a string and comes back in the result extra "position",
                    // where onActivityResult parses it.
                    mParams.position = position + "";
                    PhotoEditActivity.startActivityForResult(DelayApplyActivity.this,
                            mParams, REQ_CODE_SELECT_IMAGE);
                }
            }
        });
        mEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 50. Longer text is cut to its first
                // 50 characters; setText fires this watcher again with length 50, which ends the
                // cut.
                mCount.setText(s.length() + "/50");
                if (s.length() > 50) {
                    //截取前50字
                    mEtReason.setText(s.toString().substring(0, 50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDelay();
            }
        });
        //小时输入不能超过24
        mHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A value of 24 or more is rejected by keeping only the text before the edit
                // point. Typing 5 after 2 gives "25" with start 1, so the field returns to "2"
                // with the cursor at 1, and the re-entered watcher sees 2 and stops.
                if (!TextUtils.isEmpty(s.toString())
                        && Integer.valueOf(s.toString()) >= 24) {
                    mHour.setText(s.subSequence(0, start));
                    mHour.setSelection(start);
                    ToastUtil.show(mContext, mContext.getString(R.string.max_hour_limit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setLable() {
        // Clears any chosen tag because a new adapter replaces the tag views. With no tags, the
        // separator and the tag area are hidden.
        selectView = null;
        if (mLableList == null || mLableList.size() == 0) {
            mLine.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.VISIBLE);
            mLableAdapter = new DictTagAdapter(mLableList);
            mFlowLayout.setAdapter(mLableAdapter);
        }
    }

    /**
     * 提交延期申请
     */
    private void submitDelay() {
        // Only the reason is trimmed; the day and hour text is parsed as entered.
        String reason = mEtReason.getText().toString().trim();
        String dayStr = mDay.getText().toString();
        String hourStr = mHour.getText().toString();
        // Both fields empty, or both parsing to 0, count as no delay time.
        if (TextUtils.isEmpty(dayStr) && TextUtils.isEmpty(hourStr)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
            return;
        }
        int day = TextUtils.isEmpty(dayStr) ? 0 : Integer.valueOf(dayStr);
        int hour = TextUtils.isEmpty(hourStr) ? 0 : Integer.valueOf(hourStr);
        // A delay needs at least one non-zero part. The total is day * 24 + hour, so 1 day and 5
        // hours give 29.
        if (day == 0 && hour == 0) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
            return;
        }
        //延期时间
        final int delayHours = day * 24 + hour;
        // With tags available, a reason is required as either a chosen tag or typed text. With no
        // tags, typed text is required.
        if (mLableList != null && mLableList.size() > 0 && selectView == null && TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_reason));
            return;
        }
        if ((mLableList == null || mLableList.size() == 0) && TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_reason));
            return;
        }
        //拼接原因
        if (selectView != null) {
            // A chosen tag's name is used as the reason, or appended after a semicolon. Typed
            // "road closed" with tag "Weather" gives "road closed;Weather".
            if (TextUtils.isEmpty(reason)) {
                reason = mLableList.get(clickLablePosition).getName();
            } else {
                reason += ";" + mLableList.get(clickLablePosition).getName();
            }

        }
        // Every held photo's local path is collected. With any photos the request waits for their
        // upload; otherwise it is sent straight away with no attachments.
        List<String> senderImgs = new ArrayList<>();
        for (AccessBean accessBean : reportDetail) {
            senderImgs.add(accessBean.getPath());
        }

        //上传图片
        if (senderImgs.size() > 0) {
            uploadImgs(reason, delayHours, senderImgs);
        } else {
            submitParam(reason, delayHours, null);
        }

    }

    private void startGps() {
        // Resets the location text attached to new photo entries.
        locationDes = "";

    }

    /**
     * 提交参数
     */
    private void submitParam(String reason, int delayHours, List<String> uploadedImgPaths) {
        // The request body holds the order id and code, the combined reason as applyMemo and the
        // total hours. attachDtoList is added only when uploaded paths exist.
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", mOrderId);
        param.put("orderCode", mOrderCode);
        param.put("applyMemo", reason);
        param.put("delayHours", delayHours);
        List<CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean
                .AttachDtoListBean> attachDtoList = new ArrayList<>();
        if (uploadedImgPaths != null && uploadedImgPaths.size() > 0) {
            CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean
                    .AttachDtoListBean imgPathBean;
            for (String uploadingImg : uploadedImgPaths) {
                imgPathBean = new CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean
                        .ListBean.AttachDtoListBean();
                imgPathBean.setAttachUrl(uploadingImg);
                imgPathBean.setAttachType(1);//1：图片
                attachDtoList.add(imgPathBean);
            }
            param.put("attachDtoList", attachDtoList);
        }

        // The dialog opens at start and closes in each of the failure, success and cache
        // callbacks.
        new ScreenRequest().queryByFilter(param, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                dialogOff();
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onSuccessCallBack(String resultData) {
                super.onSuccessCallBack(resultData);
                dialogOff();
                // On success the server's toast text is shown, the order id is posted with
                // CRM_DELAY_APPLY_SUCCESS for listeners, and the screen closes.
                BaseBean baseBean = JSON.parseObject(resultData, BaseBean.class);
                ToastUtil.show(mContext, baseBean.getData().getToast());
                //通知详情页面
                EventAction eventAction = new EventAction(EventType.CRM_DELAY_APPLY_SUCCESS);
                eventAction.data1 = mOrderId;
                EventBusManager.getInstance().post(eventAction);

                finish();
            }

            @Override
            public void onCacheCallBack(String resultData) {
                // A cached response only closes the dialog; it neither posts the event nor
                // finishes the screen.
                super.onCacheCallBack(resultData);
                dialogOff();
            }
        });
    }

    /**
     * Adapter for the current tag list, replaced by each setLable call.
     */
    private DictTagAdapter mLableAdapter;
    /**
     * Index into mLableList of the last tapped tag; submitDelay reads it only when selectView is
     * non-null.
     */
    private int clickLablePosition;
    private View selectView;

    /**
     * 获取标签
     */
    private void getDelayDict() {
        // Success and cache responses both replace mLableList and rebuild the tags. A failure only
        // closes the dialog and keeps the previous list.
        new ScreenRequest().fetchDictionary(4/*4：延期原因*/, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String resultData) {
                super.onSuccessCallBack(resultData);
                dialogOff();
                CrmEvaluationRulerBean crmEvaluationRulerBean = JSON.parseObject(resultData, CrmEvaluationRulerBean.class);
                if (crmEvaluationRulerBean != null && crmEvaluationRulerBean.getData() != null) {
                    mLableList = crmEvaluationRulerBean.getData().getDictDtos();
                    setLable();
                }

            }

            @Override
            public void onCacheCallBack(String resultData) {
                super.onCacheCallBack(resultData);
                dialogOff();
                CrmEvaluationRulerBean crmEvaluationRulerBean = JSON.parseObject(resultData, CrmEvaluationRulerBean.class);
                if (crmEvaluationRulerBean != null && crmEvaluationRulerBean.getData() != null) {
                    mLableList = crmEvaluationRulerBean.getData().getDictDtos();
                    setLable();
                }
            }
        });

    }

    /**
     * 上传图片
     */
    private void uploadImgs(final String reason, final int delayHours, List<String> uploadingImgs) {

        // Uploads all local paths. On success the returned paths become the attachments passed to
        // submitParam; on failure the message is shown and nothing is submitted.
        LFUploadManager.getInstance().upload1MImg(uploadingImgs, new LFUploadManager.LFUploadImgCallBack() {

            @Override
            public void onSuccessCallBack(List<String> filePath) {
                // The upload dialog is closed before submitParam opens its own.
                dialogOff();
                submitParam(reason, delayHours, filePath);
            }

            @Override
            public void onFailureCallBack(String errMsg) {
                dialogOff();
                ToastUtil.show(mContext, errMsg);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }
}
