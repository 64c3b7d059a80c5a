/*
 * Rates a work order with stars, an optional review of up to 50 characters, optional tags and up
 * to three photos, then submits the rating. onQdCreate reads the order id and creates the request
 * bean, initView binds the views and adapters, setListener wires the star bar, keyboard and submit
 * button, and getData loads the rating rules that map star counts to levels and supply the tags. A
 * submit tap fills requestBean from the shared fields level, dictDtos, locImgList and the review
 * text. If there are photos it uploads them before calling submitEvaluation; otherwise it submits
 * at once. A successful submit posts FM_EVALUATION_FINISH on EventBus and closes the screen.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmAttachVo;
import com.calsalia.fm.bean.FmBaseBean;
import com.calsalia.fm.bean.FmEvaluationRequestBean;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.widget.ScrollableEditText;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.adapter.EvaluationTagsAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.EvaluationRulerBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.CustomStarBar;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单评价页面
 */

public class FmEvaluationActivity extends QdBaseActivity {

    /**
     * Cap on the review length: afterTextChanged cuts longer text down to it, and tag names stop
     * being appended once the text reaches 50 characters.
     */
    private static final int EVALUATION_NUMBER_MAX = 50;//评价内容最大字符串为50个字符
    private CustomStarBar mRbStar;//星星
    private TextView mTvStarStatus;
    private ScrollableEditText mEtValuation;
    private TextView mTvValuationCount;
    private TextView mTvSubmit;
    private MyGridView mGridPhoto;
    private PhotoAdapterNew mPhotoAdapter;

    /**
     * Photos picked for the review. The same list object is shared by the photo grid adapter, the
     * gallery and camera callbacks, the SEND_IMG_BEANS event and the upload step. The upload step
     * matches each uploaded URL back to the entry at the same index.
     */
    private ArrayList<AttachBean> locImgList;
    private String orderId;
    /**
     * Location stamped on each new photo; setLocatonGps is the only place that sets it.
     */
    private String mLocationAddress;
    private LinearLayout mTagLayout;
    private MyGridView mGridTag;
    private EvaluationTagsAdapter tagAdapter;

    /**
     * Rating rules from the config call; each rule lists the star counts it covers, plus a label
     * and a level. The whole list is replaced when the config arrives.
     */
    private List<EvaluationRulerBean.EvaluateDto> evaluateDtos;
    /**
     * Tag dictionary shown in the tag grid; each entry's selection flag is read at submit time to
     * collect the chosen tag ids.
     */
    private List<EvaluationRulerBean.DictDto> dictDtos;

    /**
     * Level of the rule that matched the current star count; 0 means no rating yet, and
     * checkSubmitConditions refuses to submit while it is 0.
     */
    private int level;

    /**
     * Created once here and refilled on each submit tap, so every field set in
     * checkSubmitConditions overwrites the value from an earlier attempt.
     */
    private FmEvaluationRequestBean requestBean;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_evaluation);
        if (getIntent() != null) {
            // Stays null when the intent carries no "orderId" extra, and is then sent as null.
            orderId = getIntent().getStringExtra("orderId");
        }
        requestBean = new FmEvaluationRequestBean();
    }

    @Override
    protected void initView() {
        mRbStar = findViewById(R.id.rb_star);
        mTvStarStatus = findViewById(R.id.tv_star_status);
        mEtValuation = findViewById(R.id.et_valuation);
        mTvValuationCount = findViewById(R.id.tv_valuation_count);
        mTvSubmit = findViewById(R.id.tv_submit);
        mGridPhoto = findViewById(R.id.gv_evaluation);
        mTagLayout = findViewById(R.id.ll_tag);
        mGridTag = findViewById(R.id.gv_tag);

        initTitleView(getString(R.string.pc_evaluation));

        evaluateDtos = new ArrayList<>();
        dictDtos = new ArrayList<>();
        locImgList = new ArrayList<>();

        tagAdapter = new EvaluationTagsAdapter(this);
        // The 3 is the photo limit; toGalleryActivity uses the same number to work out how many
        // more the gallery may add.
        mPhotoAdapter = new PhotoAdapterNew(mContext, locImgList, 3, true);

        setView();
    }

    @Override
    protected void setListener() {
        mRbStar.setIntegerMark(true);
        mRbStar.setOnStarChangeListener(new CustomStarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is cast to int so it can be matched against each rule's integer star
                // list.
                controlEvaluationTagAndResult((int)mark);
            }
        });

        // Hides the submit button while the soft keyboard is open and shows it again once the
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
                // Runs the submit checks only when ButtonUtils reports that the tap is not a fast
                // repeat.
                if (!ButtonUtils.isFastDoubleClick()) {
                    checkSubmitConditions();
                }
            }
        });

        // Clears the address before any photo can be added, so every photo is stamped with the
        // same value.
        setLocatonGps();
    }

    /**
     * 大小星级控制评价标签显示及文本提示语
     */
    private void controlEvaluationTagAndResult(int markLevel) {
        // Clearing the stars resets level to 0, which blocks submission, and hides the tag area.
        if (markLevel == 0) {
            level = 0;
            mTvStarStatus.setText("给个评价吧！");
            mTagLayout.setVisibility(View.GONE);
        } else {
            // Uses the first rule whose number list contains the star count. For example, with
            // rules [1,2] and [3,4,5], four stars take the second rule's label and level. If no
            // rule matches, for example before the config arrives, the label and level keep their
            // previous values.
            if (evaluateDtos != null) {
                for (int i = 0; i < evaluateDtos.size(); i++) {
                    EvaluationRulerBean.EvaluateDto evaluateDto = evaluateDtos.get(i);
                    if (evaluateDto != null) {
                        List<Integer> numList = evaluateDto.getNumList();
                        if (numList != null) {
                            if (numList.contains(markLevel)) {
                                mTvStarStatus.setText(evaluateDto.getName());
                                level = evaluateDto.getLevel(); //设置评价等级
                                // The tag area is shown only for rules at level 3; any other level
                                // hides it.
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
        }
    }

    private void setView() {
        // Checking a tag appends its name and a space to the review; unchecking a tag leaves the
        // text unchanged. Appending can push the text past 50 characters, and the text watcher
        // then truncates it.
        tagAdapter.setOnCheckChangeListener(new EvaluationTagsAdapter.OnCheckChangeListener() {
            @Override
            public void onChange(boolean isCheck, String ruleName) {
                if (isCheck) {
                    String content = mEtValuation.getText().toString();
                    if (!TextUtils.isEmpty(content) && content.length() >= 50) {
                        //达到50字符则不再拼接标签

                    } else {
                        mEtValuation.append(ruleName + " ");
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
                // For example, pasting 60 characters sets the text to its first 50. That setText
                // runs this watcher again with length 50, which takes the else branch and shows
                // "50/50". The cursor is moved to the end in both passes.
                String input = s.toString();
                if (TextUtils.isEmpty(input)) {
                    mTvValuationCount.setText("0/50");
                    mEtValuation.setSelection(0);
                    return;
                }
                if (input.length() > EVALUATION_NUMBER_MAX) {
                    // Calling setText inside afterTextChanged triggers this watcher again, which
                    // is why the else branch also runs after a truncation.
                    mEtValuation.setText(input.substring(0, EVALUATION_NUMBER_MAX));
                    showToast(getString(R.string.pc_evaluation_content_max));
                    mTvValuationCount.setText(EVALUATION_NUMBER_MAX + "/50");
                    //光标总是保持在最后
                    mEtValuation.setSelection(EVALUATION_NUMBER_MAX);
                } else {
                    mTvValuationCount.setText(input.length() + "/50");
                    //光标总是保持在最后
                    mEtValuation.setSelection(input.length());
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Rule loading is this screen's only data fetch.
        getEvaluationRuler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 评价规则配置查询
     */
    private void getEvaluationRuler() {
        // Cached and fresh results are parsed the same way, so a fresh result that arrives after a
        // cached one overwrites it. A failure keeps whatever lists are already there: the empty
        // lists created in initView, or the ones from an earlier callback. Every outcome shown
        // here closes the loading dialog opened in onStartCallBack.
        FmOrderApi.fetchOrganConfig(FmUserPrefs.getOrganId(), new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
                dialogOff();
                EvaluationRulerBean rulerBean = JSON.parseObject(result, EvaluationRulerBean.class);
                if (rulerBean != null) {
                    // The parsed lists may be null; controlEvaluationTagAndResult checks
                    // evaluateDtos for null before looping over it.
                    evaluateDtos = rulerBean.getEvaluateDtoList();
                    dictDtos = rulerBean.getDictDtoList();
                    tagAdapter.setList(dictDtos);
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                EvaluationRulerBean rulerBean = JSON.parseObject(result, EvaluationRulerBean.class);
                if (rulerBean != null) {
                    evaluateDtos = rulerBean.getEvaluateDtoList();
                    dictDtos = rulerBean.getDictDtoList();
                    tagAdapter.setList(dictDtos);
                }
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                super.onFailureCallBack(e, message);
                dialogOff();

            }
        });
    }

    /*******************************************照片选择上传***************************************************/
    private void whetherAddPhotos(int position) {
        // Positions past the existing photos count as the add cell. For example, with two photos,
        // tapping position 2 opens the picker dialog, and tapping position 0 or 1 opens the
        // preview.
        if (!CollectionUtils.isEmpty(locImgList)) {
            int size = locImgList.size();//有图片可查看，无图片增加图片
            if (size > position) {
                ImagePreviewActivity2.startActivity(mContext, locImgList, position, true);
            } else {
                createCameraAndGalleryDialog();
            }
        } else {
            createCameraAndGalleryDialog();
        }
    }

    /**
     * create gallery and camera dialog
     */

    private void createCameraAndGalleryDialog() {
        // The order of this array fixes the switch below: index 0 opens the gallery and index 1
        // opens the camera.
        final String[] items = new String[]{"图库", "拍照"};
        DialogUtil.showActionSheet(this, items, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet dialog, int which) {
                switch (which) {
                    case 0:
                        toGalleryActivity();
                        break;
                    case 1:
                        openCamera();
                        break;
                }
            }
        }, "取消",null);
    }

    private void toGalleryActivity() {
        // Asks the gallery for at most the remaining slots; for example, with one photo already
        // picked, up to 2 more. Each returned path is wrapped with the current timestamp, attach
        // type 1 and the stored address.
        PhotoManager.getInstance().openGallery(mContext, 3 - locImgList.size(), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> gallerys, boolean isfromCamera) {
                if (!CollectionUtils.isEmpty(gallerys)) {
                    for (String path : gallerys) {
                        AttachBean imgsBean = new AttachBean();
                        imgsBean.setLocationTime(TimeUtils.getTimeTamp());
                        imgsBean.setAttachType(1);
                        imgsBean.setLocation(mLocationAddress);//地址
                        imgsBean.setUrl(path);
                        locImgList.add(imgsBean);
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errorCode, String errorMsg) {

            }
        });
    }

    private void openCamera() {
        // Camera results are wrapped the same way as gallery results; no remaining-slot count is
        // passed to the camera.
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> gallerys, boolean isfromCamera) {
                if (!CollectionUtils.isEmpty(gallerys)) {
                    for (String path : gallerys) {
                        AttachBean imgsBean = new AttachBean();
                        imgsBean.setLocationTime(TimeUtils.getTimeTamp());
                        imgsBean.setAttachType(1);
                        imgsBean.setLocation(mLocationAddress);//地址
                        imgsBean.setUrl(path);
                        locImgList.add(imgsBean);
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 设置定位
     */
    private void setLocatonGps() {
        mLocationAddress = "";
    }

    /**
     * 校验提交条件
     */
    private void checkSubmitConditions() {
        // Level is 0 both before any star is chosen and after the stars are cleared.
        if (level == 0) {
            //为客户选择评价或者默认值为0时提醒进行评价
            ToastUtil.show(this, "您还没有进行星级评价！");
            return;
        }

        if (requestBean == null) {
            requestBean = new FmEvaluationRequestBean();
        } else {
            //参数封装
            requestBean.setEvaluate(level);

            FmOrderUserBean userBean = FmUserPrefs.getFmUserBean();
            if (userBean != null) {
                requestBean.setIsApp(userBean.getIfApp());
                requestBean.setOrganId(userBean.getOrganId());
                requestBean.setUserId(userBean.getUserId());
                requestBean.setUserName(userBean.getName());
                requestBean.setPhoneNumber(userBean.getPhone());
            }
            // Stamps the time of the submit tap, not the time the photos were taken.
            requestBean.setLocationTime(System.currentTimeMillis());
            requestBean.setOrderId(orderId);

            //评价内容
            String reviewMemo = mEtValuation.getText().toString();
            // An empty review is sent as null rather than as an empty string.
            if (!TextUtils.isEmpty(reviewMemo)) {
                //有值
                requestBean.setOrderReviewMemo(reviewMemo);
            } else {
                requestBean.setOrderReviewMemo(null);
            }

            // Collects the ids of selected tags. When the tag dictionary is empty, setDictIdList
            // is not called on this tap.
            List<Long> tagIDList = new ArrayList<>();
            //标签
            if (!CollectionUtils.isEmpty(dictDtos)) {
                for (int i = 0; i < dictDtos.size(); i++) {
                    EvaluationRulerBean.DictDto dictDto = dictDtos.get(i);
                    if (dictDto != null) {
                        boolean isSelect = dictDto.isSelect();
                        if (isSelect) {
                            long tagId = dictDto.getDictId();
                            tagIDList.add(tagId);
                        }
                    }
                }
                requestBean.setDictIdList(tagIDList);
            }
        }

        // The loading dialog stays up through upload and submit. It is closed by an upload
        // failure, an upload success with no URLs, or a submit success or failure callback.
        dialogOn();
        // With photos, submission waits for the upload callback to build the attachment list.
        // Without photos, the attachment list is cleared so that one from an earlier attempt is
        // not resent.
        if (!CollectionUtils.isEmpty(locImgList)) {
            //有图片dialog一直转圈等待上传成功
            List<String> list = UploadFileUtils.checkAttach(locImgList);
            uploadImages(list);
        } else {
            requestBean.setAttachEvaluateList(null);
            submitEvaluation(requestBean);
        }
    }

    /**
     * 图片上传
     */
    private void uploadImages(List<String> urlList) {
        // On success, each returned URL i is paired with locImgList entry i for its location and
        // time. For example, three URLs give three FmAttachVo objects of type 1. An empty result
        // closes the dialog without submitting and without showing a message.
        LFUploadManager.getInstance().upload300KImg(urlList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onSuccessCallBack(List<String> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    List<FmAttachVo> fmAttachVoList = new ArrayList<>();
                    int imageListSize = list.size();
                    for (int i = 0; i < imageListSize; i++) {
                        String url = list.get(i);
                        FmAttachVo vo = new FmAttachVo();
                        vo.setAdjunctType(1);
                        vo.setAdjunctUrl(url);
                        vo.setLocation(locImgList.get(i).getLocation());
                        vo.setLocationTime(locImgList.get(i).getLocationTime());
                        fmAttachVoList.add(vo);
                    }

                    if (requestBean != null) {
                        requestBean.setAttachEvaluateList(fmAttachVoList);
                    }
                    submitEvaluation(requestBean);
                } else {
                    dialogOff();
                }
            }

            @Override
            public void onFailureCallBack(String message) {
                dialogOff();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(FmEvaluationActivity.this, message);
                }
            }

            @Override
            public void onStartCallBack() {

            }
        });
    }

    /**
     * 评价提交
     */
    private void submitEvaluation(FmEvaluationRequestBean requestBean) {
        // On success, shows the server message when there is one, posts the finish event for other
        // listeners and closes the screen; this happens even when the result fails to parse. On
        // failure, closes the dialog and stays on the screen.
        FmOrderApi.submitEvaluation(requestBean, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                FmBaseBean baseBean = JSON.parseObject(result, FmBaseBean.class);
                if (baseBean != null) {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        ToastUtil.show(FmEvaluationActivity.this, baseBean.getMessage());
                    }
                }
                //发送评价完成事件

                EventAction<Object> eventAction = new EventAction<>(EventType.FM_EVALUATION_FINISH);
                EventBus.getDefault().post(eventAction);

                //关闭当前页面
                finish();
            }

            @Override
            public void onFailureCallBack(HttpException t, String result) {
                super.onFailureCallBack(t, result);
                dialogOff();
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.show(FmEvaluationActivity.this, result);
                }
            }
        });
    }

    /**
     * 事件处理
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // SEND_IMG_BEANS replaces the whole photo list with the event's list, or empties it when
        // data1 is null, and then refreshes the grid. The adapter keeps showing the same list
        // object because the list is cleared and refilled rather than reassigned.
        switch (eventAction.getType()) {
            case SEND_IMG_BEANS:
                List<AttachBean> beans = (List<AttachBean>) eventAction.data1;
                locImgList.clear();
                if (beans != null) {
                    locImgList.addAll(beans);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
        }
    }
}
