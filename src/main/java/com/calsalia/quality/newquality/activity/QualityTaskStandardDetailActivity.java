/*
 * Shows the detail of one inspection standard within a quality task and sends the user on to the
 * pass or problem-record screens. getData unpacks the IntentDetailBean from the launching intent,
 * fills the point counts from it, then requests fresh standard data. processData renders whichever
 * bean arrives (the server's on success, the passed-in one on failure) and adds problem counts
 * saved offline. A click either launches the next screen at once or, when the standard requires
 * scanning, opens the QR scanner and waits for a QRCODE_CALLBACK event, which onEventBusListener
 * matches against the task point codes. getIntentBean repacks the shared fields for every screen
 * launched, including a point chosen by a scan.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityStandardDetailBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.calsalia.quality.newquality.widget.ExpandableTextView;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新质量管理——任务标准明细页面
 */
public class QualityTaskStandardDetailActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Key under which the IntentDetailBean parcelable is expected; getData reads the extra back
     * with this same key.
     */
    public static String INTENT_DATA = "data";//获取启动自身Intent的key
    private Button mBtnFirst;//左边第一个button
    private Button mBtnSecond;//中间第二个Button
    private Button mBtnThird;//最右第三个Button

    private RelativeLayout mRlTaskScore;//分值RelativeLayout
    private TextView mTvTaskScore;//任务分值TextView

    private TextView mTvMethodTip;//方法View
    private TextView mTvTaskFrequency;//任务频率TextView
    private TextView mTvTaskCode;//任务编号TextView
    private TextView mTvPointTotal;//点总数TextView
    private TextView mTvPointSurplus;//点剩余数TextView
    private TextView mTvPointSurplusTip;//点剩余数tip TextView
    private TextView mTvProblemNumber;//问题数量TextView
    private TextView mTvProblemNumberTip;//问题数量tip TextView

    private MyGridView mGvDisplayPhoto;//展示图片区域 GridView
    private ExpandableTextView mExpandTvMethod;//具体抽检方法TextView

    /**
     * Replaced by processData with the latest bean's points; the scan handler searches this list
     * by point code.
     */
    private ArrayList<TaskPointsBean> mPointsList;//任务点列表
    /**
     * Starts as the bean from the intent and is replaced by each non-null bean processData
     * accepts; onClick reads its isScan flag and getIntentBean forwards it to the next screen.
     */
    private QualityStandardBean detailBean;

    private String mCurrentTime;//当前部位页签的时间
    private String mPlanEndTime;//当前部位页签planEndTime
    private String mTaskItemId;//任务检查项Id
    private String mTaskQualityItmeId;//标准库Id
    private String mTaskId;//任务Id
    private String mTaskTypeCode;//任务类型code
    private String mTaskName;//任务name
    private String mRouTemplateId;//检查点Id
    /**
     * Starts from the intent and is overwritten, together with mTaskPointName, by a matched scan
     * just before getIntentBean is called.
     */
    private String mTaskPointId;//点id
    private String mTaskPointName;//点名称
    private String mExeUserId;//执行人userId
    private String mRegionId;//区域ID
    private String mResponsiblePerson;//责任人name
    private int mTaskIsQualified;//任务点位是否通过 0:不通过  1: 已通过
    /**
     * Set by the second and third buttons and cleared by the scan result it lets through; a scan
     * result is acted on only while this is true.
     */
    private boolean toScanCode;//标识是否跳转到扫码页面
    /**
     * Only read after a scan result is let through, to pick between the problem-record and
     * point-pass launches.
     */
    private boolean toProblemPage;//标识是否跳转到问题记录,true跳转问题记录页面，false跳转任务结果页面
    private List<BuildListEntity> mBuildListEntity;//楼栋集合

    /**
     * Set to true just before finish() on a record or over event; it is public and nothing in this
     * class reads it.
     */
    public boolean mEnableRefresh = false;

    /**
     * Finds every view and sets the three button labels; setListener, getData and processData
     * dereference these fields, so they are null until this has run.
     */
    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_standard_detail_title));

        mTvTaskCode = (TextView) findViewById(R.id.tv_task_code);
        mTvPointTotal = (TextView) findViewById(R.id.tv_point_total);
        mTvPointSurplus = (TextView) findViewById(R.id.tv_point_surplus);
        mTvPointSurplusTip = (TextView) findViewById(R.id.tv_point_surplus_tip);
        mTvProblemNumber = (TextView) findViewById(R.id.tv_problem_number);
        mTvProblemNumberTip = (TextView) findViewById(R.id.tv_problem_number_tip);

        mGvDisplayPhoto = (MyGridView) findViewById(R.id.gv_display_photo);
        mExpandTvMethod = (ExpandableTextView) findViewById(R.id.expand_tv_method);
        mTvMethodTip = (TextView) findViewById(R.id.tv_method_tip);
        mTvTaskFrequency = (TextView) findViewById(R.id.tv_task_frequency);

        mRlTaskScore = (RelativeLayout) findViewById(R.id.rl_task_score);
        mTvTaskScore = (TextView) findViewById(R.id.tv_task_score);

        mBtnFirst = (Button) findViewById(R.id.btn_first);
        mBtnSecond = (Button) findViewById(R.id.btn_second);
        mBtnThird = (Button) findViewById(R.id.btn_third);

        mBtnFirst.setText(StringUtils.getString(R.string.qm_new_point_standard_pass));
        mBtnSecond.setText(StringUtils.getString(R.string.qm_new_task_detail_point_question_record));
        mBtnThird.setText(StringUtils.getString(R.string.qm_new_task_detail_point_pass));
        // The third button's visibility is decided later in getData, and only made visible when
        // the standard has task points.
        mBtnSecond.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // initView's findViewById lookups need this layout to be set first.
        setContentView(R.layout.qm_activity_new_quality_standard_detail);
    }

    @Override
    protected void setListener() {
        mBtnFirst.setOnClickListener(this);
        mBtnThird.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // Fills the fields from the intent, shows the counts the passed-in bean already holds,
        // then asks the server for fresh data.
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra carries no standard bean, the field block below is skipped but the
            // request still runs, with the ids left null.
            IntentDetailBean intentBean = intent.getParcelableExtra(INTENT_DATA);
            detailBean = intentBean.getStandardBean();
            mBuildListEntity = intentBean.getmBuildListEntity();
            if (detailBean != null) {
                mCurrentTime = intentBean.getCurrentTime();
                mPlanEndTime = intentBean.getPlanEndTime();
                mTaskName = intentBean.getTaskName();
                mExeUserId = intentBean.getExeUserId();
                mTaskTypeCode = intentBean.getTaskTypeCode();
                mRouTemplateId = intentBean.getRouTemplateId();
                mTaskPointId = intentBean.getTaskPointId();
                mTaskPointName = intentBean.getTaskPointName();
                mTaskIsQualified = intentBean.getIsQualified();
                mResponsiblePerson = intentBean.getTaskResponsiblePerson();
                mRegionId = intentBean.getRegionId();
                mTaskId = detailBean.getTaskId();
                mTaskItemId = detailBean.getTaskItemId();//任务检查项Id
                mTaskQualityItmeId = detailBean.getQualityItemId();//标准库Id
                mPointsList = detailBean.getTaskPoints();
                // The flag is false for a null or empty point list, and then the third button
                // keeps whatever visibility it already had.
                boolean isShowPoint = true;
                if (CollectionUtils.isEmpty(mPointsList)) {
                    isShowPoint = false;
                }

                //任务分值
                if ("1".equals(mTaskTypeCode)) {
                    // The score row is shown only for task type code "1"; calling equals on the
                    // literal sends a null code to the hidden branch.
                    mRlTaskScore.setVisibility(View.VISIBLE);
                } else {
                    mRlTaskScore.setVisibility(View.GONE);
                }

                //任务点是否显示
                if (isShowPoint) {
                    mBtnThird.setVisibility(View.VISIBLE);
                }

                //任务点总数
                if (detailBean.getPointNum() > 0) {
                    // The format gets the point number first and the checked point number second,
                    // so 5 and 3 fill the string's two placeholders in that order.
                    mTvPointTotal.setText(String.format(StringUtils.getString(R.string.qm_task_standard_item_point_total), detailBean.getPointNum(), detailBean.getCheckPointNum()));
                    mTvPointTotal.setVisibility(View.VISIBLE);
                    //剩余任务点
                    if (detailBean.getPointNum() >= 0) {
                        // The empty-string concatenation turns the int into text, so a surplus of
                        // 2 shows as "2".
                        mTvPointSurplus.setText("" + detailBean.getSurplusPointNum());
                        mTvPointSurplusTip.setVisibility(View.VISIBLE);
                        mTvPointSurplus.setVisibility(View.VISIBLE);
                    } else {
                        mTvPointSurplusTip.setVisibility(View.GONE);
                        mTvPointSurplus.setVisibility(View.GONE);
                    }
                } else {
                    // A point number of zero or less hides the total and both surplus views.
                    mTvPointTotal.setVisibility(View.GONE);
                    mTvPointSurplusTip.setVisibility(View.GONE);
                    mTvPointSurplus.setVisibility(View.GONE);
                }
            }


            //请求埋点
            LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskItemUrl, StringUtils.getString(R.string.qm_new_task_standard_detail_title), ReportBusinessType.NewQM.name());
            //请求标准详情数据，失败时使用传入的数据展示页面
            QualityApi.queryRouteTemplate(mTaskId, mTaskItemId, mRouTemplateId, mTaskQualityItmeId, mTaskTypeCode, new HttpRequestAbstractCallBack() {
                // Runs with the raw response body; the parsed data replaces the page content and
                // the loading dialog is closed afterwards.
                @Override
                public void onSuccessCallBack(String result) {
                    super.onSuccessCallBack(result);
                    // This local detailBean shadows the field; the field itself is updated inside
                    // processData. A null data object makes processData return early, leaving only
                    // what getData set from the intent.
                    QualityStandardDetailBean detailBean = JSON.parseObject(result, QualityStandardDetailBean.class);
                    QualityStandardBean standardBean = detailBean.getData();
                    processData(standardBean);
                    dialogOff();
                }

                @Override
                public void onStartCallBack() {
                    super.onStartCallBack();
                    // Opens the loading dialog before the request; each of the two result
                    // callbacks ends with dialogOff.
                    dialogOn();
                }

                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    super.onFailureCallBack(e, msg);
                    // Here detailBean is the field, so on failure the bean passed in through the
                    // intent is rendered instead.
                    processData(detailBean);
                    dialogOff();
                }
            });
        }
    }

    /**
     * 累加离线记录的问题数量，并刷新页面问题数量显示
     */
    private void countProblemRecord(QualityStandardBean bean) {
        // Finds the offline task by the bean's task code; with no offline task, only the bean's
        // own problem number decides the badge.
        QmTaskManageBean qmTaskManageBean = NewQualityOfflineManageDao.getOfflineTask(bean.getTaskCode());
        if (qmTaskManageBean != null) {
            HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap = qmTaskManageBean.getProblemRequestBeanMap();
            // Sums problems saved offline under each task point id and under the task item id.
            // Example: point A has 2, point B none and the item 1, so 3 is added to a server count
            // of 4, giving 7.
            int currentPointProblemCount = 0;
            if (problemRequestBeanMap != null) {
                if (bean.getTaskPoints() != null) {
                    for (TaskPointsBean pointsBean : bean.getTaskPoints()) {
                        ArrayList<ProblemRequestBean> currentPointRequest = problemRequestBeanMap.get(pointsBean.getTaskPointId());
                        if (currentPointRequest != null) {
                            currentPointProblemCount += currentPointRequest.size();
                        }
                    }
                }
                ArrayList<ProblemRequestBean> currentItemRequest = problemRequestBeanMap.get(bean.getTaskItemId());
                if (currentItemRequest != null) {
                    currentPointProblemCount += currentItemRequest.size();
                }
                // The sum is written back into the bean, so getIntentBean later forwards the
                // combined count.
                bean.setProblemNum(bean.getProblemNum() + currentPointProblemCount);
            }
        }


        // The number and its tip are shown only for a total above zero.
        if (bean.getProblemNum() > 0) {
            mTvProblemNumber.setVisibility(View.VISIBLE);
            mTvProblemNumberTip.setVisibility(View.VISIBLE);
            mTvProblemNumber.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_problem_recode_number));
            mTvProblemNumber.setText(String.valueOf(bean.getProblemNum()));
        } else {
            mTvProblemNumber.setVisibility(View.GONE);
            mTvProblemNumberTip.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a standard bean into the page and makes it current; a null bean returns at once and
     * leaves the views and fields as they were.
     */
    private void processData(QualityStandardBean bean) {
        if (null == bean) {
            return;
        }
        // Adopted as the current bean so later clicks, the scan handler and getIntentBean all use
        // the latest data.
        detailBean = bean;
        mPointsList = bean.getTaskPoints();

        //重新计数问题
        countProblemRecord(bean);

        //任务编号
        mTvTaskCode.setText(bean.getCode());
        //抽检频率
        mTvTaskFrequency.setText(bean.getRoutinePatternName());
        //分值
        mTvTaskScore.setText(bean.getTotalScore() + "");

        //关注点这个字段的展示逻辑
        final ArrayList<String> focusList = bean.getFocusList();
        // Builds two texts from the focus list: fullText joins the items with newlines and no
        // trailing one, while collapsedText cuts items over 45 characters to their first 40 plus
        // "..." and ends every item with a newline.
        if (!CollectionUtils.isEmpty(focusList)) {
            boolean isLongData = false;
            StringBuilder fullText = new StringBuilder();
            StringBuilder collapsedText = new StringBuilder();
            int lineNum = 0;
            for (int i = 0; i < focusList.size(); i++) {
                String s = focusList.get(i);
                if (i < focusList.size() - 1) {
                    fullText.append(s).append("\n");
                } else {
                    fullText.append(s);
                }
                //超过45字的，收起时截取前40字加省略号，展开再展示全数据
                if (s.length() > 45) {
                    isLongData = true;
                    // A shortened item is counted as two lines and a short one as one. Example:
                    // items of 50 and 10 characters give lineNum 3 and collapsedText
                    // "first40...\nshort\n".
                    lineNum = lineNum + 2;
                    collapsedText.append(s.substring(0, 40)).append("...").append("\n");
                } else {
                    lineNum++;
                    collapsedText.append(s).append("\n");
                }
            }
            if (isLongData) {
                // The collapsed line limit is changed only when some item was shortened; otherwise
                // the widget keeps its existing limit.
                mExpandTvMethod.setmMaxCollapsedLines(lineNum);
            }
            mTvMethodTip.setVisibility(View.VISIBLE);
            mExpandTvMethod.setVisibility(View.VISIBLE);
            mExpandTvMethod.setText(collapsedText.toString());
            // Swaps in fullText on expand and collapsedText on collapse; the listener captures
            // both builders, so they must not be reused for anything else.
            mExpandTvMethod.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        mExpandTvMethod.setText(fullText.toString());
                    } else {
                        mExpandTvMethod.setText(collapsedText.toString());
                    }
                }
            });
        } else {
            mTvMethodTip.setVisibility(View.GONE);
            mExpandTvMethod.setVisibility(View.GONE);
        }

        // Each button is disabled while its matching flag on the bean is true; this runs for both
        // server and intent data.
        mBtnFirst.setEnabled(!bean.isBtnItem());
        mBtnThird.setEnabled(!bean.isBtnPoint());
        mBtnSecond.setEnabled(!bean.isBtnProblem());
        //有图时展示图片
        final ArrayList<String> imgs = detailBean.getImgs();
        if (!CollectionUtils.isEmpty(imgs)) {
            ArrayList<AttachBean> attachList = new ArrayList<>();
            for (String url : imgs) {
                AttachBean attachBean = new AttachBean();
                attachBean.setUrl(url);
                // Every image URL becomes an attachment of type 1 for the photo adapter.
                attachBean.setAttachType(1);
                attachList.add(attachBean);
            }
            mGvDisplayPhoto.setVisibility(View.VISIBLE);
            PhotoAdapter adapter = new PhotoAdapter(this, attachList, attachList.size());
            mGvDisplayPhoto.setAdapter(adapter);
            mGvDisplayPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The preview gets the original URL list and the tapped position, so it opens
                    // at the same image.
                    ImagePreviewActivity.startActivity(mContext, imgs, position, false);
                }
            });
        } else {
            mGvDisplayPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页面需要携带的值
     *
     * @param isCheckItem 是标准抽检
     * @param scan        扫码进入为1，否则为0
     */
    public IntentDetailBean getIntentBean(boolean isCheckItem, int scan) {
        // Snapshots the current fields into a new bean for the next screen. Example: the first
        // button passes (true, 0) and a scanned point passes (false, 1), with mTaskPointId and
        // mTaskPointName already set to the scanned point.
        IntentDetailBean intentDetailBean = new IntentDetailBean();
        intentDetailBean.setCurrentTime(mCurrentTime);
        intentDetailBean.setPlanEndTime(mPlanEndTime);
        intentDetailBean.setStandardBean(detailBean);
        intentDetailBean.setTaskName(mTaskName);
        intentDetailBean.setTaskPointId(mTaskPointId);
        intentDetailBean.setTaskPointName(mTaskPointName);
        intentDetailBean.setIsQualified(mTaskIsQualified);
        intentDetailBean.setTaskTypeCode(mTaskTypeCode);
        intentDetailBean.setRouTemplateId(mRouTemplateId);
        intentDetailBean.setExeUserId(mExeUserId);
        intentDetailBean.setRegionId(mRegionId);
        intentDetailBean.setStandard(isCheckItem);
        intentDetailBean.setTaskResponsiblePerson(mResponsiblePerson);
        intentDetailBean.setScanCode(scan);
        intentDetailBean.setmBuildListEntity(mBuildListEntity);
        return intentDetailBean;
    }

    @Override
    public void onClick(View v) {
        // Each button either launches its screen at once or, when the standard requires scanning,
        // opens the scanner and leaves the launch to the QRCODE_CALLBACK handler.
        IntentDetailBean intentDetailBean = null;
        int id = v.getId();
        if (id == R.id.btn_first) {
            //标准合格
            intentDetailBean = getIntentBean(true, 0);
            // Standard pass: isCheckItem is true and scan is 0, and no scan is asked for even when
            // the standard requires one.
            QualityActivityLauncher.startTaskPointPass(mContext, intentDetailBean);
        } else if (id == R.id.btn_third) {
            //任务点合格
            if (detailBean != null && detailBean.getIsScan() == 1) {
                // toProblemPage false means a matched scan will open the point-pass screen.
                toProblemPage = false;
                toScanCode = true;
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                startActivity(intent);
            } else {
                // Cleared so a scan result arriving later is ignored by the event handler.
                toScanCode = false;
                intentDetailBean = getIntentBean(false, 0);
                QualityActivityLauncher.startTaskPointPass(mContext, intentDetailBean);
            }
        } else if (id == R.id.btn_second) {
            //问题记录
            if (detailBean != null && detailBean.getIsScan() == 1) {
                // toProblemPage true means a matched scan will open the problem-record screen.
                toProblemPage = true;
                toScanCode = true;
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                startActivity(intent);
            } else {
                // Without a required scan, the problem-record screen opens with the point id and
                // name from the intent.
                toScanCode = false;
                intentDetailBean = getIntentBean(false, 0);
                QualityActivityLauncher.startTaskProblemRecord(mContext, intentDetailBean);
            }
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Reacts to events posted elsewhere; only a scan result this page asked for is handled,
        // and finishing events close the page.
        IntentDetailBean intentBean = null;
        switch (eventAction.getType()) {
            case QUALITY_STANDARD_RECORD:
            case QUALITY_STANDARD_OVER:
                //标准合格或问题记录完成，标记需刷新并关闭当前页面
                mEnableRefresh = true;
                // Closing lets the screen below take over after a pass or problem record has been
                // completed.
                finish();
                break;
            case QRCODE_CALLBACK:
                //扫码回调
                if (!toScanCode) {
                    return;
                }
                // Cleared at once so one scan is handled only once.
                toScanCode = false;
                dialogOn();
                boolean isBtn = false;
                boolean matched = false;
                TaskPointsBean pointsBean = null;
                // Eligibility is set for each point before its code is compared, so after a match
                // isBtn belongs to the matched point. For a problem record any point whose
                // isQualified is not 1 qualifies, for a pass only 0 does; a point with isQualified
                // 2 can take a problem but not a pass.
                for (int i = 0; mPointsList != null && i < mPointsList.size(); i++) {
                    TaskPointsBean point = mPointsList.get(i);
                    if (toProblemPage) {
                        if (point != null && 1 != point.getIsQualified()) {
                            isBtn = true;
                        } else {
                            isBtn = false;
                        }
                    } else {
                        if (point != null && point.getIsQualified() == 0) {
                            isBtn = true;
                        } else {
                            isBtn = false;
                        }
                    }
                    // Compares the point code with the scanned text in data1; the first matching
                    // point ends the loop.
                    if (point.getCode().equals(eventAction.data1)) {
                        matched = true;
                        if (isBtn) {
                            pointsBean = mPointsList.get(i);
                        }
                        break;
                    }
                }
                dialogOff();
                // Three outcomes: a matching eligible point launches the chosen screen, a match
                // that is not eligible shows the finished alert, and no match shows the other
                // alert.
                if (pointsBean != null) {
                    // The scanned point replaces the current one so getIntentBean carries it, with
                    // scan set to 1.
                    mTaskPointId = pointsBean.getTaskPointId();
                    mTaskPointName = pointsBean.getName();
                    if (toProblemPage) {
                        intentBean = getIntentBean(false, 1);
                        QualityActivityLauncher.startTaskProblemRecord(mContext, intentBean);

                    } else {
                        intentBean = getIntentBean(false, 1);
                        QualityActivityLauncher.startTaskPointPass(mContext, intentBean);
                    }
                } else if (matched && !isBtn) {
                    // The point was found but its state does not allow the chosen action; the
                    // alert only dismisses itself.
                    DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_finish), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            colorDialog.dismiss();
                        }
                    });
                } else {
                    // No point matched the scanned code (or the point list is null); the alert
                    // only dismisses itself.
                    DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_dialog_title), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            colorDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the named detail event on every resume, including a return from the scanner or a
        // launched screen, then resumes both session trackers.
        MobclickAgent.onEvent(mContext, "event_query_standard_detail");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }
}
