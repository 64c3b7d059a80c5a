/*
 * Shows one quality standard of an inspection task, with its score, photos and focus items, and
 * lets the inspector mark it complete. The starting standard arrives as a parcel in the launching
 * intent; getData copies the ids from it, and requestDetailData asks the server for the current
 * standard, falling back to the parceled one on failure. processData fills the list header, merges
 * locally saved remarks and pending offline problems into the focus items, and feeds them to a
 * single QualityFocusAdapter2. Completing runs in two steps: uploadRemarksImages commits locally
 * stored focus records, and only on success does finishTask send the finish request, broadcast the
 * result and close the screen.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.QualityFocusAdapter2;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityStandardDetailBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityFocusManageDao;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.upload.NewQualityFocusUpload;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineFocusManageUpload;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质检任务页面
 */
public class QualityTaskInspectionDetailActivity2 extends QdBaseActivity implements View.OnClickListener {

    /**
     * 标准详情数据
     */
    public static String INTENT_DATA = "data";
    /**
     * The ids below are copied in getData and passed unchanged to queryRouteTemplate; mTaskId also
     * gates the refresh in onEventBusListener, which is skipped while it is empty.
     */
    private String mTaskId;
    /**
     * Build list from the intent; it is copied into the draft record only when it is non-empty.
     */
    private List<BuildListEntity> mBuildList;
    private String mTaskItemId; //任务单元
    /**
     * Besides the detail request, this id is the key for reading the locally stored focus records
     * in uploadRemarksImages.
     */
    private String mTaskQualityItmeId; //质量项
    private String mRouTemplateId; //路线主键
    private String mTaskTypeCode; //任务类型
    private TextView tvStandardName;
    private TextView mTvTaskCode;
    private TextView mTvQualityTaskScore;
    private TextView mTvActualScoreTotal;
    private TextView mTvProblemNumber;
    private TextView mTvProblemNumberTip;
    public boolean mEnableRefresh = false;
    private MyGridView mGvDisplayPhoto;
    private ImageView ivResponsibleArrow;
    private TextView mTvCompleteCount;
    private RelativeLayout mRlSpecialFocus;

    /**
     * Starts as the standard from the intent and is replaced by each non-null bean that
     * processData receives; countProblemRecord reads its task code, and a failed refresh redraws
     * it.
     */
    private QualityStandardBean detailBean;
    /**
     * Created on the first processData call with a non-null bean and reused on every later call.
     */
    private QualityFocusAdapter2 qualityFocusAdapter;


    private ListView mListView;
    private TextView mBtnComplete;
    /**
     * Taken from the intent and sent unchanged with the finish request.
     */
    private int configFlag;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The layout must be set here, because initView looks up its views by id.
        setContentView(R.layout.qm_activity_new_quality_task_inspection_detail3);

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_standard_detail_title));
        mListView = findViewById(R.id.listView);
        mBtnComplete =  findViewById(R.id.bottomBtns_button1);
        mTvActualScoreTotal = findViewById(R.id.tv_actual_score_total);
        //头视图
        View mHeaderView = View.inflate(mContext, R.layout.qm_activity_new_quality_task_inspection_detail_header, null);
        tvStandardName = mHeaderView.findViewById(R.id.tv_standard_name);
        mTvTaskCode = mHeaderView.findViewById(R.id.tv_task_code);
        mTvQualityTaskScore = mHeaderView.findViewById(R.id.tv_quality_task_score);
        mTvProblemNumber = mHeaderView.findViewById(R.id.tv_problem_number);
        mTvProblemNumberTip = mHeaderView.findViewById(R.id.tv_problem_number_tip);
        mGvDisplayPhoto = mHeaderView.findViewById(R.id.gv_display_photo);
        ivResponsibleArrow = mHeaderView.findViewById(R.id.iv_responsible_arrow);
        mTvCompleteCount =  mHeaderView.findViewById(R.id.tv_complete_count);
        mRlSpecialFocus =  mHeaderView.findViewById(R.id.rl_special_focus);
        findViewById(R.id.emptyView).setVisibility(View.GONE);
        mListView.addHeaderView(mHeaderView);
        mBtnComplete.setText(StringUtils.getString(R.string.qm_new_point_standard_pass));
    }

    @Override
    protected void setListener() {
        mBtnComplete.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // Reads views that initView looked up, so it must run after initView.
        Intent intent = getIntent();
        if (intent != null) {
            //单元详情数据
            IntentDetailBean intentDetailBean = intent.getParcelableExtra(INTENT_DATA);
            detailBean = intentDetailBean.getStandardBean();
            configFlag = intentDetailBean.getConfigFlag();
            mBuildList = intentDetailBean.getmBuildListEntity();
            // When the parcel holds no standard, the ids stay null and the detail request still
            // goes out with null values.
            if (detailBean != null) {
                mTaskTypeCode = intentDetailBean.getTaskTypeCode();
                mRouTemplateId = intentDetailBean.getRouTemplateId();
                mTaskId = detailBean.getTaskId();
                mTaskItemId = detailBean.getTaskItemId();
                mTaskQualityItmeId = detailBean.getQualityItemId();
                tvStandardName.setText(detailBean.getName());
                // This first score text uses qm_new_task_detail_score; processData later
                // overwrites it with the qm_task_inspection_standard_item_score format.
                mTvQualityTaskScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), detailBean.getItemScore()));
            }
            requestDetailData();
        }
    }

    private void requestDetailData() {
        // Each call shows the loading dialog in onStartCallBack and hides it in both outcomes. On
        // failure the last known detailBean is drawn again, so the header still shows the intent's
        // or the previous response's data.
        QualityApi.queryRouteTemplate(mTaskId, mTaskItemId, mRouTemplateId, mTaskQualityItmeId, mTaskTypeCode, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                // The response is parsed into its wrapper and only the data field is used; a null
                // data value makes processData do nothing and leaves the previous display.
                QualityStandardDetailBean qualityStandardDetailBean = JSON.parseObject(result, QualityStandardDetailBean.class);
                QualityStandardBean bean = qualityStandardDetailBean.getData();
                processData(bean);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String defineInfo) {
                super.onFailureCallBack(exception, defineInfo);
                processData(detailBean);
                dialogOff();
            }


        });
    }

    /**
     * Does nothing for a null bean. Otherwise it makes the bean current, rewrites the header texts
     * and photos, and updates the focus list in the adapter.
     */
    private void processData(QualityStandardBean bean) {
        if (bean != null) {
            detailBean = bean;
            tvStandardName.setText(bean.getName());
            mTvTaskCode.setText(Util.getString(R.string.qm_new_task_standard_code) + bean.getCode());
            mTvQualityTaskScore.setText(String.format(Util.getString(R.string.qm_task_inspection_standard_item_score), bean.getItemScore()));
            mTvActualScoreTotal.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), bean.getActualScore()));
            // The complete button is enabled only while isBtnItem is false; the same negated flag
            // is given to the adapter when it is created.
            mBtnComplete.setEnabled(!bean.isBtnItem());
            List<TaskItemFocusDtoList> specialFocusList = bean.getTaskItemFocusDtoList();
            // A missing list becomes an empty one so the adapter always gets a list. The focus
            // section is then hidden and countProblemRecord is not called, so the problem badge
            // keeps its earlier state.
            if(specialFocusList == null){
                specialFocusList = new ArrayList<>();
            }else{
                for (TaskItemFocusDtoList focusItem:specialFocusList){
                    if(focusItem!= null){
                        // The standard's status is copied into each item before the unfinished
                        // check. Only unfinished items take the remark and remark images saved on
                        // the device, and these replace the values from the server.
                        focusItem.setStandardStatus(bean.getStatus());
                        if(focusItem.isStandardUnFinish()){
                            TaskItemFocusDtoList itemFocusDtoList = NewQualityFocusManageDao.getLocalFocusInfo(focusItem);
                            if(itemFocusDtoList != null){
                                focusItem.setRemark(itemFocusDtoList.getRemark());
                                focusItem.setLocalRemarkUrlList(itemFocusDtoList.getLocalRemarkUrlList());
                            }
                        }
                    }
                }
            }
            // The focus section and the problem count appear only when at least one focus item
            // exists.
            if(CollectionUtils.isEmpty(specialFocusList)){
                mRlSpecialFocus.setVisibility(View.GONE);
            }else{
                mRlSpecialFocus.setVisibility(View.VISIBLE);
                countProblemRecord(specialFocusList);
            }

            ArrayList<String> imgs = bean.getImgs();
            if (CollectionUtils.isEmpty(imgs)) {
                mGvDisplayPhoto.setVisibility(View.GONE);
            } else {
                // Each image URL becomes an attachment of type 1, and the grid adapter is sized to
                // the number of URLs.
                ArrayList<AttachBean> attachBeans = new ArrayList<>();
                for (String url : imgs) {
                    AttachBean attachBean = new AttachBean();
                    attachBean.setUrl(url);
                    attachBean.setAttachType(1);
                    attachBeans.add(attachBean);
                }
                mGvDisplayPhoto.setVisibility(View.VISIBLE);
                PhotoAdapter photoAdapter = new PhotoAdapter(this, attachBeans, attachBeans.size());
                mGvDisplayPhoto.setAdapter(photoAdapter);
                mGvDisplayPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The preview gets the raw URL list and the tapped position; grid
                        // positions and list indices match one to one because each URL became
                        // exactly one attachment.
                        ImagePreviewActivity.startActivity(mContext, imgs, position, false);
                    }
                });
            }

            // The adapter is built once. Later calls only replace its list, so the draft record,
            // the editable flag and the bean captured by the click listener all come from the
            // first bean processed.
            if (qualityFocusAdapter == null) {
                qualityFocusAdapter = new QualityFocusAdapter2(mContext, specialFocusList, getDraftRecordBean(bean), !bean.isBtnItem());
                qualityFocusAdapter.setOnClickListener(new QualityFocusAdapter2.FocusItemSelectListener() {
                    @Override
                    public void onFocusItemSelect(TaskItemFocusDtoList focusItem) {
                        // Taps open the problem list only when the local problem count set in
                        // countProblemRecord is above zero; items with no problems ignore taps.
                        if(focusItem != null && focusItem.getProblemNumLocal() > 0){
                            QualityActivityLauncher.startProblemList(mContext,focusItem,tvStandardName.getText().toString(), bean.getTaskCode());
                        }
                    }
                });
                mListView.setAdapter(qualityFocusAdapter);
            } else {
                qualityFocusAdapter.setList(specialFocusList);
            }
        }
    }

    /**
     * Sets each focus item's local problem count and shows their total in the header. If the task
     * is stored offline, pending entries from its focus map are added per focus id. For example, A
     * with 2 from the server and 3 pending gives 5, B with 1 and none pending gives 1, and the
     * badge shows 6. Without an offline task, server counts 1 and 4 give 5. If the task exists but
     * has no focus map, no local counts are set and the badge is hidden.
     */
    private void countProblemRecord(List<TaskItemFocusDtoList> specialFocusList) {
        int countCommitNotNum = 0;
        int countNum = 0;
        QmTaskManageBean mTaskManage = NewQualityOfflineManageDao.getOfflineTask(detailBean.getTaskCode());
        if(mTaskManage != null){
            HashMap<String, ArrayList<FocusProblemRequestBean>> focusMap = mTaskManage.getFocusBeanMap();
            if(focusMap!= null){
               for(TaskItemFocusDtoList focusItem : specialFocusList){
                   List<FocusProblemRequestBean> commitNotList = focusMap.get(focusItem.getId());
                   if(commitNotList != null){
                       // The local count is the server count plus the unsent offline entries for
                       // this focus id. For example, 2 from the server and 3 pending gives 5. A
                       // focus with no pending entry takes the server count.
                       focusItem.setProblemNumLocal(focusItem.getProblemNum() + commitNotList.size());
                   } else {
                       focusItem.setProblemNumLocal(focusItem.getProblemNum());
                   }
                   countCommitNotNum = countCommitNotNum + focusItem.getProblemNumLocal();
               }
            }
        }else{
            for(TaskItemFocusDtoList focusItem : specialFocusList){
                if(focusItem != null){
                 int num = focusItem.getProblemNum();
                 countNum = countNum + num;
                    focusItem.setProblemNumLocal(focusItem.getProblemNum());
                }
            }
        }

        // Only one of the two sums can be non-zero, because each branch fills only its own
        // counter.
        if ((countNum + countCommitNotNum) > 0) {
            mTvProblemNumber.setVisibility(View.VISIBLE);
            mTvProblemNumberTip.setVisibility(View.VISIBLE);
            mTvProblemNumber.setText(String.valueOf(countNum + countCommitNotNum));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the header layout.
            mTvProblemNumber.setVisibility(View.INVISIBLE);
            mTvProblemNumberTip.setVisibility(View.INVISIBLE);
        }
    }




    /**
     * 组装草稿数据
     */
    public DraftRecodeBean getDraftRecordBean(QualityStandardBean bean) {
        // Copies task-level fields from the bean, plus this screen's task type code, into a draft
        // record that the adapter receives once at creation.
        DraftRecodeBean draftRecodeBean = new DraftRecodeBean();
        draftRecodeBean.setTaskId(bean.getTaskId());
        draftRecodeBean.setTaskCode(bean.getTaskCode());
        draftRecodeBean.setTaskMemo(bean.getTaskMemo());
        draftRecodeBean.setTaskTypeCode(mTaskTypeCode);
        draftRecodeBean.setRegionFlag(bean.getRegionFlag());
        draftRecodeBean.setPublicFlag(bean.getPublicFlag());
        draftRecodeBean.setOrderTypeFlag(bean.getOrderTypeFlag());
        draftRecodeBean.setRegionId(bean.getRegionId());
        draftRecodeBean.setPointPhotograph(bean.isPointPhotograph());
        draftRecodeBean.setPhotograph(bean.isPhotograph());
        draftRecodeBean.setProblemPhotograph(bean.isProblemPhotograph());
        // The single problem tag carries only the label id, while the tag list built below carries
        // only names, one tag per label name.
        ProblemTagBean problemTagBean = new ProblemTagBean();
        problemTagBean.setId(bean.getProblemLabelId());
        draftRecodeBean.setProblemTagBean(problemTagBean);

        List<String> problemLabelNameList = bean.getProblemLabelNameList();
        ArrayList<ProblemTagBean> listTagBean = new ArrayList<>();
        for (String name : problemLabelNameList) {
            ProblemTagBean item = new ProblemTagBean();
            item.setName(name);
            listTagBean.add(item);
        }

        draftRecodeBean.setProblemTagList(listTagBean);
        draftRecodeBean.setTaskResponsiblePerson(bean.getDefaultExeUserName());
        draftRecodeBean.setExeUserId(bean.getDefaultExeUserId());
        // The build list is attached only when it has entries; otherwise the draft record keeps
        // whatever build list it starts with.
        if (!CollectionUtils.isEmpty(mBuildList)) {
            draftRecodeBean.setmBuildListEntity(mBuildList);
        }
        return draftRecodeBean;
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        // A saved remark or a new standard record reloads the details from the server; every other
        // event type is ignored.
        switch (action.getType()) {
            case QM_SAVE_REMARK_SUCCESS:
            case QUALITY_STANDARD_RECORD:
            {
                if (!TextUtils.isEmpty(mTaskId)) {
                    requestDetailData();
                }
                break;
            }
            default:
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
       // Work goes ahead only through the confirm dialog's positive button; closing the dialog any
       // other way leaves the button enabled and uploads nothing.
       if (id == R.id.bottomBtns_button1) {
           DialogUtil.showConfirm(mContext, Util.getString(R.string.qm_task_standard_complete_cannot_change_score), new ColorDialog.OnPositiveListener() {
               @Override
               public void onClick(ColorDialog colorDialog) {
                   colorDialog.dismiss();
                   // The button is disabled before uploading so that repeated taps cannot submit
                   // twice. A failed upload or finish request enables it again.
                   mBtnComplete.setEnabled(false);
                   uploadRemarksImages();
               }
           });

        }

    }

    /**
     * 批量上传备注中的图片
     */
    private void uploadRemarksImages() {
        // Every focus record stored locally under the quality item id is handed to the uploader.
        // The commit listener is set before commit() is called, so both outcomes reach this
        // screen.
        ArrayList<TaskItemFocusDtoList> taskItemFocusDtoList = NewQualityFocusManageDao.readAllFocusByStandardId(mTaskQualityItmeId);
        NewQualityFocusUpload newQualityFocusUpload = new NewQualityFocusUpload(this, taskItemFocusDtoList);
        newQualityFocusUpload.setCommitListener(new NewQualityOfflineFocusManageUpload.CommitListener() {
            @Override
            public void onCommitSuccess() {
                dialogOn();
                // After a successful commit the records are read again, and the local remark
                // attachments of all of them are flattened into one list. Items without
                // attachments add nothing, and an empty list is still passed to finishTask.
                ArrayList<TaskItemFocusDtoList> taskItemFocusList = NewQualityFocusManageDao.readAllFocusByStandardId(mTaskQualityItmeId);
                ArrayList<AttachBean> attachBeanList = new ArrayList<>();
                if(!CollectionUtils.isEmpty(taskItemFocusList)){
                    for(TaskItemFocusDtoList focusItem : taskItemFocusList){
                        if(focusItem != null && !CollectionUtils.isEmpty(focusItem.getLocalRemarkUrlList())){
                            attachBeanList.addAll(focusItem.getLocalRemarkUrlList());
                        }
                    }
                }

                finishTask(attachBeanList, taskItemFocusList);
            }

            @Override
            public void onCommitFailure() {
                // On a failed commit the finish request is never sent; the button is enabled again
                // and an alert is shown that the user dismisses.
                mBtnComplete.setEnabled(true);
                DialogUtil.showAlert(mContext, Util.getString(R.string.qm_task_remark_image_commit_failure), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        colorDialog.dismiss();
                    }
                }, Util.getString(R.string.qm_btn_confirm_know));
            }
        });
        newQualityFocusUpload.commit();
    }

    /**
     * 任务单元完成
     */
    private void finishTask(ArrayList<AttachBean> attachBeanList, ArrayList<TaskItemFocusDtoList> taskItemFocusDtoList) {
        // Sends the task item id, config flag, remark attachments and focus records as the finish
        // request. Success ends this screen, and failure keeps it open for another try.
        QualityApi.submitTaskItemFinish(mTaskItemId, configFlag, attachBeanList, taskItemFocusDtoList,new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                // The QUALITY_STANDARD_OVER event is posted before finish(), so subscribers learn
                // that this standard is done while the screen closes.
                EventBus.getDefault().post(new EventAction<>(EventType.QUALITY_STANDARD_OVER));
                finish();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String defineInfo) {
                super.onFailureCallBack(exception, defineInfo);
                dialogOff();
                // The failure text supplied by the callback is shown as a toast before the button
                // is enabled again.
                ToastUtil.show(mContext, defineInfo);
                mBtnComplete.setEnabled(true);
            }
        });
    }
}
