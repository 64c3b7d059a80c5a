/*
 * Records a problem against a task point: the user picks a problem type on another screen, toggles
 * that type's labels, writes a description and attaches photos, then either submits online or
 * saves the report locally for later. initView reads the task, the point and the helper ids from
 * the launching intent, and onActivityResult fills the label list once a type comes back. The type
 * id, the selected label ids, the description and the photo list are shared fields that
 * submitOrCache checks before it chooses a direct submit, an upload followed by a submit, or an
 * offline save. Online submission sends uploaded image urls, while the offline record keeps the
 * local photo paths. The photo list changes through the camera callback and through SEND_IMG
 * events.
 */
package com.calsalia.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.CommonPhotoAdapter;
import com.calsalia.sc.adapter.ProblemTagAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ProblemTagBean;
import com.calsalia.sc.bean.ProblemTypeBean;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.offline.ScOfflineDao;
import com.calsalia.sc.offline.ScReportRequestBean;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.calsalia.sc.signin.TaskNavigator;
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
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.ScTagFlowLayout;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScRecordProblemActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Request code passed to the problem-type screen; onActivityResult acts only on results
     * carrying this code.
     */
    private static final int REQUEST_CODE_SELECT_PROBLEM = 0;
    private LinearLayout mLlSelectQuestion;
    private TextView mTvQuestionTag;
    private ScTagFlowLayout mTflTagLayout;
    private ScrollableEditText mEtDescription;
    private TextView mTvContentCount;
    private MyGridView mGvDisplayPhoto;
    private TextView mTvCreateOffline;
    private TextView mTvOnlineSubmit;
    private ProblemTagAdapter mTagAdapter;
    private CommonPhotoAdapter mPhotoAdapter;
    /**
     * This same list instance backs mTagAdapter, so a type change clears and refills it in place
     * rather than replacing it.
     */
    private List<ProblemTagBean> tagList;
    private String taskPointId;
    private String selectProblemTypeId;
    /**
     * Ids of the labels currently toggled on, in click order; they are cleared whenever a new
     * problem type is chosen.
     */
    private List<String> selectTagIds;
    /**
     * Mirrors the edit text through afterTextChanged and is extended with a label's name when that
     * label is selected.
     */
    private String problemDescription;
    private List<String> auxiliaryIds;
    private String taskId;
    private String taskCode;
    private String taskDesc;
    /**
     * Without a taskInfo extra this stays 0, so any later server time counts as overdue and both
     * buttons only show the overdue toast.
     */
    private long planEndTime;
    /**
     * Local photo paths; the same list is given to the photo adapter, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<String> mPhotoList;
    private TextView mTvStar;
    private View mProblemDividerView;
    private LinearLayout mBottomLayout;
    /**
     * Taken from the point's isPointPhotograph; when false, the star is shown and at least one
     * photo is required before saving or submitting.
     */
    private boolean mIsUploadPhoto;

    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean mPointBean;

    private ScTaskListBean.DataBean.ResultListBean mDetailBean;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_record);
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_record_question));
        mLlSelectQuestion = findViewById(R.id.ll_select_question);
        mTvQuestionTag = findViewById(R.id.tv_question_tag);
        mTflTagLayout = findViewById(R.id.tfl_tag_layout);
        mEtDescription = findViewById(R.id.et_description);
        mTvContentCount = findViewById(R.id.tv_content_count);
        mGvDisplayPhoto = findViewById(R.id.gv_display_photo);
        mTvCreateOffline = findViewById(R.id.tv_create_offline);
        mTvOnlineSubmit = findViewById(R.id.tv_online_submit);
        mProblemDividerView = findViewById(R.id.view_problem_divider);
        mBottomLayout = findViewById(R.id.ll_bottom_layout);
        mTvStar = findViewById(R.id.sc_tv_star);
        tagList = new ArrayList<>();
        selectTagIds = new ArrayList<>();
        mTagAdapter = new ProblemTagAdapter(tagList);
        if (null != getIntent()) {
            // Each extra may be absent, leaving the matching field null; a missing taskInfo or
            // point leaves the task ids, the point id and the photo flag at their defaults.
            auxiliaryIds = (List<String>) getIntent().getSerializableExtra("selectedWorkerIds");
            mPointBean = (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean) getIntent().getSerializableExtra("sc_point_info");
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskInfo");
            if (mDetailBean != null) {
                taskId = mDetailBean.getTaskId();
                taskCode = mDetailBean.getTaskCode();
                taskDesc = mDetailBean.getRouteName();
                planEndTime = mDetailBean.getPlanEndTime();
            }
            if(mPointBean!=null){
                taskPointId = mPointBean.getTaskPointId();
                mIsUploadPhoto = mPointBean.isPointPhotograph();
            }
        }
        // Runs after the extras are read, because the star depends on mIsUploadPhoto; with no type
        // chosen yet, isShowDivider hides the label area.
        starIsDisplay();
        initPhotoView();
        isShowDivider();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {
        mLlSelectQuestion.setOnClickListener(this);
        mTvCreateOffline.setOnClickListener(this);
        mTvOnlineSubmit.setOnClickListener(this);
        mTflTagLayout.setAdapter(mTagAdapter);
        mTflTagLayout.setOnTagClickListener(new ScTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ProblemTagBean tagBean = mTagAdapter.getItem(position);
                if (tagBean != null) {
                    // The view's selected state decides the toggle. Deselecting removes the id but
                    // leaves the label's text in the description.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        selectTagIds.remove(tagBean.getProblemLabelId());
                    } else {
                        view.setSelected(true);
                        selectTagIds.add(tagBean.getProblemLabelId());
                        if (!TextUtils.isEmpty(tagBean.getProblemLabelName())) {
                            if (TextUtils.isEmpty(problemDescription)) {
                                problemDescription = tagBean.getProblemLabelName();
                            } else {
                                // Example: description "Leak" plus label "Rust" becomes "Leak
                                // Rust"; setText then fires afterTextChanged, which resyncs the
                                // field and may cut it to 200 characters.
                                problemDescription = problemDescription + " " + tagBean.getProblemLabelName();
                            }
                            mEtDescription.setText(problemDescription);
                        }
                    }
                }
                return true;
            }
        });
        mGvDisplayPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });
        mGvDisplayPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any cell turns the adapter's delete mode on; nothing in this
                // class turns it back off.
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.setDeleteMode(true);
                }
                return true;
            }
        });


        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enforces a 200-character limit. For example, pasting 205 characters keeps the
                // first 200, shows a toast and sets the counter to 200/200. The inner setText
                // re-enters this watcher once with exactly 200 characters and takes the else
                // branch. The cursor is moved to the end on every edit.
                problemDescription = mEtDescription.getText().toString();
                if (TextUtils.isEmpty(problemDescription)) {
                    mTvContentCount.setText("0/200");
                    mEtDescription.setSelection(0);
                } else {
                    if (problemDescription.length() > 200) {
                        mEtDescription.setText(problemDescription.substring(0, 200));
                        showToast(getString(R.string.sc_toast_input_extra));
                        mTvContentCount.setText("200/200");
                        mEtDescription.setSelection(200);
                    } else {
                        mTvContentCount.setText(problemDescription.length() + "/200");
                        mEtDescription.setSelection(problemDescription.length());
                    }
                }
            }
        });

        // Hides the bottom action bar while the soft keyboard is open and shows it again when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mBottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the required-photo star only when the point's photo flag is false.
     */
    public void starIsDisplay(){
        if(mIsUploadPhoto){
            mTvStar.setVisibility(View.GONE);
        }else{
            mTvStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case SEND_IMG:
                // Replaces the whole photo list with the event's list, and a null list empties it.
                // mPhotoList must already exist, which initPhotoView ensures during initView.
                List<String> req = (List) eventAction.data1;
                mPhotoList.clear();
                if (req != null) {
                    mPhotoList.addAll(req);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_select_question) {
            TaskNavigator.startSelectProblemType(this, REQUEST_CODE_SELECT_PROBLEM);
        } else if (id == R.id.tv_create_offline) {
            // The overdue check runs before the double-click guard, so an overdue task always gets
            // the toast, even on quick repeated taps.
            if (ServerTimeHelper.getInstance().now() > planEndTime) {
                showToast(getString(R.string.sc_tip_overdue_offline));
                return;
            }
            // The fast double-click guard is keyed by the view id, so the two buttons are
            // debounced separately.
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_create_offline)) {
                submitOrCache(false);
            }
        } else if (id == R.id.tv_online_submit) {
            if (ServerTimeHelper.getInstance().now() > planEndTime) {
                showToast(getString(R.string.sc_tip_overdue_online));
                return;
            }
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_online_submit)) {
                submitOrCache(true);
            }
        }
    }

    /**
     * 初始化图片
     */
    private void initPhotoView() {
        mPhotoList = new ArrayList<>();
        // The adapter gets the photo list and the number 3; tapping a cell at or beyond the list's
        // size opens the camera.
        mPhotoAdapter = new CommonPhotoAdapter(this, mPhotoList, 3);
        mGvDisplayPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * 提交or存离线
     */
    private void submitOrCache(boolean isSubmit) {
        // Checks run in a fixed order: problem type, at least one label, a non-empty description
        // read from the edit text, and then a photo when the point's photo flag is false. The
        // first failure shows a toast and stops.
        if (TextUtils.isEmpty(selectProblemTypeId)) {
            showToast(getString(R.string.sc_toast_select_problem_type));
            return;
        }
        if (CollectionUtils.isEmpty(selectTagIds)) {
            showToast(getString(R.string.sc_toast_select_problem_tag));
            return;
        }
        if (TextUtils.isEmpty(mEtDescription.getText().toString())) {
            showToast(getString(R.string.sc_toast_input_problem_description));
            return;
        }
        if(!mIsUploadPhoto&&CollectionUtils.isEmpty(mPhotoList)){
            showToast(StringUtils.getString(R.string.sc_toast_input_problem_pictures));
            return;
        }
        if (isSubmit) {
            // With a network, an empty photo list is submitted at once, and otherwise the photos
            // are uploaded first. Without a network, an online submit falls back to an offline
            // save, and confirming the success dialog closes the screen.
            if (NetworkUtil.isNetworkAvaliable(this)) {
                if (CollectionUtils.isEmpty(mPhotoList)) {
                    submit(mPhotoList);
                } else {
                    uploadImages(mPhotoList);
                }
            } else {
                //无网络，提示用户存离线
                if (createOfflineData()) {
                    //显示成功
                    DialogUtil.showAlert(this, getString(R.string.sc_toast_online_no_network), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            finish();
                        }
                    });
                } else {
                    //显示失败
                    showToast(getString(R.string.sc_toast_create_offline_failure));
                }
            }
        } else {
            // An offline save stores the record through ScOfflineDao and reports either success
            // with a closing dialog or failure with a toast.
            if (createOfflineData()) {
                DialogUtil.showAlert(this, getString(R.string.sc_tip_offline_success), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        finish();
                    }
                });
            } else {
                //显示失败
                showToast(getString(R.string.sc_toast_create_offline_failure));
            }
        }
    }

    /**
     * 上传图片
     *
     * @param photos
     */
    private void uploadImages(List<String> photos) {
        // The loading dialog opens when the upload starts and stays open through submit, whose
        // callbacks close it. An upload failure closes it here instead.
        LFUploadManager.getInstance().upload300KImg(photos, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                submit(urls);
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(ScRecordProblemActivity.this, errorMsg);
                }
                dialogOff();
            }
        });
    }

    /**
     * 提交
     */
    private void submit(List<String> urls) {
        //建立问题
        Map<String, Object> param = new HashMap<>();
        // The problem fields are serialized to JSON under myParam, and that map is serialized
        // again with app info and sent as the single "body" parameter.
        param.put("createUserId", ScLocalStore.getInstance().getUserId());
        param.put("description", mEtDescription.getText().toString());
        param.put("imgList", urls);
        param.put("problemLabelIdList", selectTagIds);
        param.put("problemTypeId", selectProblemTypeId);
        param.put("taskId", taskId);
        param.put("taskPointId", taskPointId);
        // Null when the launching intent carried no selectedWorkerIds.
        param.put("auxiliaryUserList", auxiliaryIds);
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("myParam", RequestParams2.toJson(param));
        bodyParams.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.createPointProblemUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(bodyParams))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                        dialogOff();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Posts SC_POINT_RECORD_PROBLEM on EventBus before closing, so subscribers
                        // can react to the new problem.
                        EventAction event = new EventAction<>(EventType.SC_POINT_RECORD_PROBLEM);
                        EventBus.getDefault().post(event);
                        dialogOff();
                        showToast(getString(R.string.sc_toast_problem_submit_success));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, keeping any previously chosen type and labels.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_PROBLEM && data != null) {
            ProblemTypeBean problemType = data.getParcelableExtra("problemType");
            updateSelectProblemType(problemType);
        }
    }

    /**
     * Switching types replaces the label list and clears the selected ids, but keeps the
     * description text, including names of labels from the earlier type.
     */
    private void updateSelectProblemType(ProblemTypeBean problemType) {
        if (null == problemType) {
            return;
        }
        selectProblemTypeId = problemType.getProblemTypeId();
        mTvQuestionTag.setText(problemType.getProblemTypeName());
        if (tagList != null) {
            tagList.clear();
            selectTagIds.clear();
            tagList.addAll(problemType.getProblemLabelList());
            mTagAdapter.notifyDataChanged();
        }
        isShowDivider();
    }

    /**
     * Positions inside the photo list open a preview. Any later position, such as position 2 when
     * there are 2 photos, opens the camera. The cast holds because mPhotoList is always the
     * ArrayList created in initPhotoView.
     */
    private void whetherAddPhotos(int itemPosition) {   //点击事件
        if (!CollectionUtils.isEmpty(mPhotoList) && mPhotoList.size() > itemPosition) {
            ImagePreviewActivity.startActivity(mContext, (ArrayList<String>) mPhotoList, itemPosition, true);
        } else {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryError(int errorCode, String errorMsg) {
                }

                @Override
                public void onGalleryPhotos(List<String> photoPathList, boolean isCompress) {
                    // New photos are appended to the existing ones, not used to replace them.
                    if (!CollectionUtils.isEmpty(photoPathList)) {
                        mPhotoList.addAll(photoPathList);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 判断是否显示问题类型下方分割线
     */
    private void isShowDivider() {
        if (TextUtils.isEmpty(selectProblemTypeId)) {
            mProblemDividerView.setVisibility(View.GONE);
            mTflTagLayout.setVisibility(View.GONE);
        } else {
            mProblemDividerView.setVisibility(View.VISIBLE);
            mTflTagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the offline record from the same fields as the online payload, plus taskCode and
     * taskDesc. It keeps local photo paths instead of urls, stamps the server time as the creation
     * time, and returns the result reported by ScOfflineDao.saveOffline.
     */
    private boolean createOfflineData() {
        ScReportRequestBean requestBean = new ScReportRequestBean();
        requestBean.setCreateUserId(ScLocalStore.getInstance().getUserId());
        requestBean.setDescription(mEtDescription.getText().toString());
        requestBean.setImgList(mPhotoList);
        requestBean.setProblemCreateTime(ServerTimeHelper.getInstance().now());
        requestBean.setProblemLabelIdList(selectTagIds);
        requestBean.setProblemTypeId(selectProblemTypeId);
        requestBean.setTaskId(taskId);
        requestBean.setTaskPointId(taskPointId);
        requestBean.setTaskCode(taskCode);
        requestBean.setTaskDesc(taskDesc);
        requestBean.setAuxiliaryUserList(auxiliaryIds);
        return ScOfflineDao.saveOffline(requestBean);
    }
}
