/*
 * Lets the user rate a CRM job order with a star bar, optional text of up to 200 characters,
 * optional tag choices and photos, and then submits the rating. On load it fetches the
 * organisation's rating rules. Their evaluate entries map star counts to a named level, and their
 * dict entries fill the tag grid. Star changes set the shared level field, which gates submission
 * and decides whether the tag grid shows. On submit the request bean is filled from the form. If
 * photos exist they are uploaded first and their returned URLs attached before the same submit
 * call runs; success posts refresh events and closes the screen.
 */
package com.calsalia.property.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.crm.adapter.EvaluationCheckAdapter;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.bean.CrmEvaluationRequestBean;
import com.calsalia.property.crm.bean.CrmEvaluationRulerBean;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.PathUtils;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.CustomStarBar;
import com.selvevio.plugin.common.library.widget.ScrollableEditText;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CrmEvaluationActivity extends QdBaseActivity {

    /**
     * Job id read from the "crmOrderId" extra and sent as the request's job id; it stays null when
     * the intent has no such extra.
     */
    private String orderId;
    /**
     * 星级 、 评价描述、提交
     */
    private CustomStarBar mRbStar;
    private TextView mTvStarStatus, mTvValuationCount, mTvSubmit;
    private ScrollableEditText mEtValuation;
    /**
     * 添加图片
     */
    private MyGridView mGridPhoto;
    private PhotoAdapterNew mPhotoAdapter;
    /**
     * Photos picked so far, passed to the photo adapter when it is built; every change to this
     * list is followed by notifyDataSetChanged on that adapter.
     */
    private List<AccessBean> locImgBeanList;

    /**
     * Request code whose result carries a "photos" list of paths, which are appended as new
     * photos.
     */
    public static final int REQUEST_CODE_PICTURE = 1;
    /**
     * Request code for the photo editor opened on an existing photo; its result either replaces or
     * removes the photo at the returned position.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;

    /**
     * Enforced by the text watcher, which trims longer text, and by the tag listener, which stops
     * appending tags once the text reaches this length.
     */
    private static final int EVALUATION_NUMBER_MAX = 200;//评价字数最大限制

    private LinearLayout mTagLayout;
    private MyGridView mGridTag;
    private EvaluationCheckAdapter tagAdapter;
    /**
     * Location text stamped on every new photo entry; only startGps assigns it.
     */
    private String locationDes;

    /**
     * Rating rules from the server; each entry lists the star counts it covers, a display name and
     * a level.
     */
    private List<CrmEvaluationRulerBean.EvaluateDto> evaluateDtos;
    /**
     * Tag choices shown in the tag grid; entries whose selected flag is set become the submitted
     * dict id list.
     */
    private List<CrmEvaluationRulerBean.DictDto> dictDtos;

    /**
     * Level of the rule matched by the current star count; 0 means no rating yet, and it blocks
     * submission.
     */
    private int level;
    private CrmEvaluationRequestBean requestBean;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_evaluation);
        if (getIntent() != null)
            orderId = getIntent().getStringExtra("crmOrderId");
        // The lists start empty, so the star handler and submit code can iterate them before the
        // rule request answers.
        evaluateDtos = new ArrayList<>();
        dictDtos = new ArrayList<>();
        locImgBeanList = new ArrayList<>();
        tagAdapter = new EvaluationCheckAdapter(this);
        mPhotoAdapter = new PhotoAdapterNew(mContext, locImgBeanList, 3, true);
        requestBean = new CrmEvaluationRequestBean();
        startGps();
    }

    @Override
    protected void initView() {
        mRbStar = (CustomStarBar) findViewById(R.id.rb_star);
        mTvStarStatus = (TextView) findViewById(R.id.tv_star_status);
        mEtValuation = (ScrollableEditText) findViewById(R.id.et_valuation);
        mTvValuationCount = (TextView) findViewById(R.id.tv_valuation_count);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mGridPhoto = (MyGridView) findViewById(R.id.gv_evaluation);
        mTagLayout = (LinearLayout) findViewById(R.id.ll_tag);
        mGridTag = (MyGridView) findViewById(R.id.gv_tag);

        initTitleView(getString(R.string.pc_evaluation));
        setView();
    }

    private void setView() {
        tagAdapter.setOnCheckChangeListener(new EvaluationCheckAdapter.OnChangeListener() {
            @Override
            public void onChange(boolean ischecked, String desc) {
                // Checking a tag appends its text and a space, but only while the text is shorter
                // than 200 characters; unchecking leaves the text alone. An append that goes past
                // the limit is trimmed by the watcher below, e.g. 195 characters plus a
                // 10-character tag gives 206, which is cut back to the first 200.
                if (ischecked) {
                    String errorMsg = mEtValuation.getText().toString();
                    if (TextUtils.isEmpty(errorMsg) || errorMsg.length() < EVALUATION_NUMBER_MAX) {
                        mEtValuation.append(desc + " ");
                    }
                }
            }
        });
        mGridTag.setAdapter(tagAdapter);
        mGridPhoto.setAdapter(mPhotoAdapter);
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });

        mEtValuation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                if (TextUtils.isEmpty(editText)) {
                    mTvValuationCount.setText("0/" + EVALUATION_NUMBER_MAX);
                    mEtValuation.setSelection(0);
                } else if (editText.length() > EVALUATION_NUMBER_MAX) {
                    // Text over the limit is cut to its first 200 characters, a warning is shown,
                    // and the counter reads 200/200.
                    mEtValuation.setText(editText.substring(0, EVALUATION_NUMBER_MAX));
                    showToast("评价内容最多为" + EVALUATION_NUMBER_MAX + "字");
                    mTvValuationCount.setText(EVALUATION_NUMBER_MAX + "/" + EVALUATION_NUMBER_MAX);
                    mEtValuation.setSelection(EVALUATION_NUMBER_MAX);
                } else {
                    mTvValuationCount.setText(editText.length() + "/" + EVALUATION_NUMBER_MAX);
                    mEtValuation.setSelection(editText.length());
                }
            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void getData() {
        getEvaluationRuler();
    }

    @Override
    protected void setListener() {
        mRbStar.setIntegerMark(true);
        mRbStar.setOnStarChangeListener(new CustomStarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to an int, e.g. 3.0 becomes 3, and then matched against
                // each rule's star list.
                controlEvaluationTagAndResult((int) mark);
            }
        });
        // Hides the submit button while the soft keyboard is up and shows it again when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvSubmit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mTvSubmit.setVisibility(View.VISIBLE);
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when ButtonUtils does not report a fast repeat tap on this button.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_submit))
                    checkSubmitConditions();
            }
        });
    }

    /**
     * 检查提交条件
     */
    private void checkSubmitConditions() {
        // A star rating is required; level stays 0 until a nonzero star count matches a rule.
        if (level == 0) {
            ToastUtil.show(this, "您还没有进行星级评价！");
            return;
        }
        if (requestBean == null) {
            requestBean = new CrmEvaluationRequestBean();
        } else {
            // evaluate gets the rule level, while evalueateFlag gets the raw star count, e.g. 4
            // stars under a rule of level 3 sends 3 and 4.
            requestBean.setEvaluate(level);
            requestBean.setEvalueateFlag((int) mRbStar.getStarMark());
            requestBean.setUserId(UserInfoUtils.getInstance().getId());
            requestBean.setOrganId(AppCachePaths.getOrganId());
            requestBean.setJobId(orderId);
            // Empty text is sent as null rather than as an empty string.
            String content = mEtValuation.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                requestBean.setEvalueateText(content);

            } else {
                requestBean.setEvalueateText(null);
            }
            // Only tags with their selected flag set are sent; when there are no tags the dict id
            // list is not set here.
            List<Long> dicList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(dictDtos)) {
                for (int idx = 0; idx < dictDtos.size(); idx++) {
                    CrmEvaluationRulerBean.DictDto dict = dictDtos.get(idx);
                    if (dict != null && dict.isSelected()) {
                        dicList.add(dict.getDictId());
                    }
                }
                requestBean.setDictIdList(dicList);
            }
        }
        // The progress dialog stays up through the upload and the submit, and the upload and
        // submit callbacks close it.
        dialogOn();
        // With photos, uploadImages runs first and calls submitEvaluation itself once the URLs are
        // attached.
        if (!CollectionUtils.isEmpty(locImgBeanList)) {
            uploadImages();
        } else {
            submitEvaluation(requestBean);
        }
    }


    /**
     * 控制评价标签和评价结果
     *
     * @param mark
     */
    private void controlEvaluationTagAndResult(int mark) {
        // Zero stars clears the level, resets the prompt text and hides the tags.
        if (mark == 0) {
            level = 0;
            mTvStarStatus.setText("给个评价吧！");
            mTagLayout.setVisibility(View.GONE);
        } else {
            // The first rule whose star list contains the mark wins. If none match, the level and
            // label keep their previous values, e.g. before the rules load, any nonzero mark
            // leaves level at 0.
            if (evaluateDtos != null) {
                for (int idx = 0; idx < evaluateDtos.size(); idx++) {
                    CrmEvaluationRulerBean.EvaluateDto evaluateDto = evaluateDtos.get(idx);
                    if (evaluateDto != null && evaluateDto.getNumList() != null && evaluateDto.getNumList().contains(mark)) {
                        mTvStarStatus.setText(evaluateDto.getName());
                        level = evaluateDto.getLevel();
                        // The tag grid is shown only for level 3 and hidden for every other level.
                        if (level == 3) {
                            mTagLayout.setVisibility(View.VISIBLE);
                        } else {
                            mTagLayout.setVisibility(View.GONE);
                        }
                        break;
                    }

                }
            }
        }
    }

    /**
     * 添加照片
     */
    private void whetherAddPhotos(int position) {
        // A tap on an empty list, or on a position past the last photo, opens the source picker; a
        // tap on an existing photo opens the editor on it.
        if (CollectionUtils.isEmpty(locImgBeanList) || locImgBeanList.size() <= position) {
            createCameraAndGalleryDialog();
        } else {
            GraffitiParams mParams = new GraffitiParams();
            // 原图路径
            AccessBean bean = locImgBeanList.get(position);
            if (bean != null) {
                mParams.mImagePath = locImgBeanList.get(position).getPath();
            }
            // 涂鸦画笔尺寸
            mParams.mPaintSize = 20;
            // The position is sent as a string and comes back in the "position" extra, so
            // onActivityResult knows which entry to replace or remove.
            mParams.position = position + "";
            PhotoEditActivity.startActivityForResult(this, mParams, REQ_CODE_SELECT_IMAGE);
        }
    }

    /**
     * 创建相机选择框
     */

    private void createCameraAndGalleryDialog() {
        // Index 0 opens the gallery and index 1 the camera, so the order of this array must match
        // the switch below.
        String[] items = new String[]{"图库", "拍照"};
        DialogUtil.showActionSheet(CrmEvaluationActivity.this, items, false,
                new ActionSheet.ItemClikListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int pos) {
                        switch (pos) {
                            case 0: //图库
                                toGalleryActivity();
                                break;
                            case 1: //拍照
                                openCamera();
                                break;
                            default:
                                break;
                        }
                    }
                }, "取消", null);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Each non-empty returned path becomes a new photo of type 2, stamped with the location
        // text and the current time; errors are ignored.
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> list, boolean isEdit) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (String data : list) {
                        if (!TextUtils.isEmpty(data)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(data);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            locImgBeanList.add(bean);
                        }

                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int i, String s) {

            }
        });
    }

    /**
     * 跳转到图库选择页
     */
    private void toGalleryActivity() {
        // The gallery pick is capped at the remaining slots out of three, e.g. with one photo
        // already picked it allows 2 more.
        int num = 3 - locImgBeanList.size();
        PhotoManager.getInstance().openGallery(mContext, num, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> list, boolean isEdit) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (String data : list) {
                        if (!TextUtils.isEmpty(data)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(data);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            locImgBeanList.add(bean);
                        }

                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int i, String s) {

            }
        });
    }

    /**
     * 初始化定位描述，目前置为空
     */
    private void startGps() {
        locationDes = "";
    }

    /**
     * 提交评价
     */
    private void submitEvaluation(CrmEvaluationRequestBean requestBean) {
        // On failure the dialog closes, the server message is shown if there is one, and the
        // screen stays open.
        CrmJobService.submitEvaluationRequest(requestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                super.onFailureCallBack(exception, msg);
                dialogOff();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(CrmEvaluationActivity.this, msg);
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                // On success a list refresh event with data1 set to 1 is posted on the default
                // EventBus, then a job-evaluated event is posted through EventBusManager, and the
                // screen closes.
                EventAction eventAction = new EventAction<>(EventType.CRM_REFRESH_LIST);
                eventAction.data1 = 1;
                EventBus.getDefault().post(eventAction);
                EventBusManager.getInstance().post(new EventAction<>(EventType.CRM_EVALUATE_JOB));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Appends every non-empty path from a "photos" result as a new photo.
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("photos");
            if (!CollectionUtils.isEmpty(result)) {
                for (String path : result) {
                    if (!TextUtils.isEmpty(path)) {
                        AccessBean bean = new AccessBean();
                        bean.setType(2);
                        bean.setPath(path);
                        bean.setLocation(locationDes);
                        bean.setLocationTime(DateUtils2.currentTimeMillis());
                        locImgBeanList.add(bean);
                    }

                }
                mPhotoAdapter.notifyDataSetChanged();
            }

        }
        // Editor result: OK with a non-empty path replaces the entry at the returned position, and
        // a cancel removes that entry; a result with no data is ignored.
        if (requestCode == REQ_CODE_SELECT_IMAGE) {
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {// data中返回的是图片的路径
                String path = data.getStringExtra("key_image_path");
                final int position = Integer.parseInt(data.getStringExtra("position"));
                if (!TextUtils.isEmpty(path)) {
                    locImgBeanList.remove(position);
                    AccessBean bean = new AccessBean();
                    bean.setType(2);
                    bean.setPath(path);
                    bean.setLocation(locationDes);
                    bean.setLocationTime(DateUtils2.currentTimeMillis());
                    // Re-inserting at the same index keeps the photo order, e.g. editing the
                    // second of three photos leaves it second.
                    locImgBeanList.add(position, bean);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == RESULT_CANCELED) {
                final int position = Integer.parseInt(data.getStringExtra("position"));
                locImgBeanList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取评价相关数据
     */
    private void getEvaluationRuler() {
        // Cached and network responses are handled the same way; each replaces the rule and tag
        // lists and reloads the tag grid.
        CrmJobService.getEvaluationRuler(AppCachePaths.getOrganId(), new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
                dialogOff();
                CrmEvaluationRulerBean crmEvaluationRulerBean;
                crmEvaluationRulerBean = JSON.parseObject(result, CrmEvaluationRulerBean.class);
                // A response without data leaves the previous rules and tags in place.
                if (crmEvaluationRulerBean != null && crmEvaluationRulerBean.getData() != null) {
                    CrmEvaluationRulerBean.RulerData rulerData = crmEvaluationRulerBean.getData();
                    evaluateDtos = rulerData.getEvaluateDtos();
                    dictDtos = rulerData.getDictDtos();
                    tagAdapter.setList(dictDtos);
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                CrmEvaluationRulerBean crmEvaluationRulerBean;
                crmEvaluationRulerBean = JSON.parseObject(result, CrmEvaluationRulerBean.class);
                if (crmEvaluationRulerBean != null && crmEvaluationRulerBean.getData() != null) {
                    CrmEvaluationRulerBean.RulerData rulerData = crmEvaluationRulerBean.getData();
                    evaluateDtos = rulerData.getEvaluateDtos();
                    dictDtos = rulerData.getDictDtos();
                    tagAdapter.setList(dictDtos);
                }
            }

            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                super.onFailureCallBack(exception, msg);
                dialogOff();
            }
        });
    }

    /**
     * 上传图片，成功后提交评价
     */
    private void uploadImages() {
        if (CollectionUtils.isEmpty(locImgBeanList)) {
            return;
        }
        List<String> result = new ArrayList<>();
        // Drops entries that are null or whose file is missing from the list itself, so the list
        // and the uploaded paths line up index by index.
        Iterator<AccessBean> it = locImgBeanList.iterator();
        while (it.hasNext()) {
            AccessBean picBean = it.next();
            if (picBean == null || !PathUtils.fileExists(picBean.getPath())) {
                it.remove();
                continue;
            }
            result.add(picBean.getPath());
        }
        LFUploadManager.getInstance().upload300KImg(result, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> imgs) {
                // Returned URLs are matched to photos by index, so the submit goes ahead only when
                // the counts agree; otherwise the dialog just closes, with no message.
                if (!CollectionUtils.isEmpty(imgs) && imgs.size() == locImgBeanList.size()) {
                    for (int i = 0; i < locImgBeanList.size(); i++) {
                        AccessBean picBean = locImgBeanList.get(i);
                        if (picBean != null) {
                            picBean.addWaterMark(imgs.get(i));
                        }
                    }
                    if (requestBean != null) {
                        requestBean.setEvaluotherInfo(locImgBeanList);
                    }
                    submitEvaluation(requestBean);
                } else {
                    dialogOff();
                }
            }

            @Override
            public void onFailureCallBack(String msg) {
                dialogOff();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(CrmEvaluationActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // Replaces the whole photo list with the event's paths; an empty or null path list
            // leaves the current photos untouched.
            case SEND_IMG:
                List<String> data = (List<String>) eventAction.data1;
                if (!CollectionUtils.isEmpty(data)) {
                    locImgBeanList.clear();
                    for (String path : data) {
                        if (!TextUtils.isEmpty(path)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(path);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            locImgBeanList.add(bean);
                        }

                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
