/*
 * Screen for forwarding a work order. getData reports two tracking points, loads a custom field
 * template and fetches the forwarding tags, and initTabData fills the tag flow layout. The user
 * picks a tag, a reason and a receiver; the reason and the receiver come back from other screens
 * as EventBus events handled in onEventBusListener. Photos and a description are collected, and
 * tranSmit checks all of it, builds a CrmTransmitJobParamBean and hands it to
 * TransmitJobPresenter. The reason and receiver fields are shared state: "Store" fields keep the
 * job's original reasons and "LastNomal" fields keep the last picker results, and lableItemClick
 * swaps between them. onQdCreate must set mCrmJobIntentBean and mLocImgList before initView and
 * getData read them.
 */
package com.calsalia.property.business.jobtransmit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.StrUtils;
import com.calsalia.property.transmit.adapter.TransmitTagAdapter;
import com.calsalia.property.transmit.presenter.TransmitJobPresenter;
import com.calsalia.property.transmit.presenter.TransmitJobRequest;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobParamBean;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobTabBean;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CRM业务：工单  转发
 */
public class JobTranSmitActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * onActivityResult takes a "photos" string list under this code and appends each non-empty
     * path as a type-2 AccessBean.
     */
    public static final int REQUEST_CODE_PICTURE = 0x01;// 拍摄事件

    /**
     * Intent extra key from which onQdCreate reads the CrmJobIntentBean parcelable.
     */
    public static final String INTENT_DATA = "data";  // 工单数据

    /**
     * Disabled in initView and again on each tap. It is re-enabled by lableItemClick when
     * reason1ID is set, by a reason event once a tag is chosen, and by TRANSMIT_CALLBACK.
     */
    private Button mBtnConfirm;                    // 确认转发按钮

    private TagFlowLayout mLayoutLables;           // 标签-流式布局

    private EditText mEditDescribe;                // 描述补充
    private TextView mTextDescribeNum;             // 描述文字数量
    private TextView mTextReason;                  // 原因
    private MyGridView mGridPhotos;                // 拍照-网格布局
    private LinearLayout mLayoutApiCustomView;     // 自定义模板加载


    private PhotoAdapterNew mPhotoAdapter;
    /**
     * Filled only by initTabData. After lableItemClick, exactly the tapped entry has isSelect
     * true.
     */
    private List<CrmTransmitJobTabBean.DataEntity.DicListEntity> mLableList; // 标签列表
    private TransmitTagAdapter mLableAdapter;                                // 标签适配器

    /**
     * Job passed in through the intent. It is also the parameter bean handed to the reason and
     * worker pickers, so this screen rewrites its reason fields.
     */
    private CrmJobIntentBean mCrmJobIntentBean;
    /**
     * Receiver set by SELECT_WORKER. When it is null, or its id or name is empty, tranSmit sends
     * no receiver.
     */
    private CrmGetWorkerBean.DataEntity.ListEntity mWorkerBean;

    /**
     * The reason ids that tranSmit sends. reason2ID is sent only for the "-1" tag; other tags send
     * the bean's reason2 id instead.
     */
    private String reason1ID;
    private String reason2ID;
    private String mReason1Name;
    private String mReason2Name;
    /**
     * Set to an empty string by startGps and stamped on every photo bean.
     */
    private String locationDes;
    private String mReasonInfo;

    /**
     * Last reason path from the picker, ordered from first level to last.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mGetReasonInfos;            // 获取的原因

    /**
     * Currently selected tag, null until the first tap. Its dicValue decides which branch
     * lableItemClick takes when the user switches to another tag.
     */
    private CrmTransmitJobTabBean.DataEntity.DicListEntity mClickLable;

    /**
     * Photos in grid order. The photo adapter shares this same list, so it is changed in place and
     * then notified rather than replaced.
     */
    private ArrayList<AccessBean> mLocImgList;      // 拍照或者相册照片
    /**
     * Set on the first tag tap. It lets a later GET_SEASON reason event enable the confirm button.
     */
    private boolean isChoiceLabel = false;
    private ImageView mReasonArrow;//原因下拉图标
    private LinearLayout mReasonContainer;//原因容器
    private LinearLayout mReceiverPeopleContainer;//接受人容器
    /**
     * Together with the other Store fields, a snapshot of the job's original reasons taken in
     * onQdCreate. It is restored each time the "-1" tag is selected.
     */
    private String mReasonInfoStore;

    private String mReason1IDStore;

    private String mReason2IDStore;

    private String mReason1NameStore;
    /**
     * The mLastNomal fields start as the job's original reasons and then follow picker results.
     * They are restored when switching to an ordinary tag from a tag other than 6 or 7.
     */
    private String mLastNomalReason1ID;
    private String mLastNomalReason12D;
    private String mWorkerName;
    private String mLastNomalName;
    private String mLastNomalID;
    /**
     * True when the server flag is 0. In that case the first picked level becomes reason1;
     * otherwise reason1 stays as the job's own value.
     */
    private boolean isNotChoiceForComplain; // 不能选择二级原因
    private String mLastNomalReasonInfo;
    private TextView mTextReceivePeple;
    private RelativeLayout mReceiveLayoutView;

    /**
     * 主动清空一些选中数据
     */
    private void clearChooseData() {
        // Only the current choice is wiped. The Store and mLastNomal values are left intact so
        // later tag switches can restore them.
        reason2ID = "";
        reason1ID = "";
        mCrmJobIntentBean.setReason2Id("");
        mCrmJobIntentBean.setReason2Name("");
        mTextReason.setText("");
        mTextReceivePeple.setText("");
        mWorkerBean = null;
    }

    /**
     * Parses the response with fastjson. If the code is non-zero or dicList is missing, it shows a
     * failure toast and leaves the current tag list unchanged.
     */
    private void initTabData(String response) {
        CrmTransmitJobTabBean bean = JSON.parseObject(response, CrmTransmitJobTabBean.class);
        if (bean == null || bean.getCode() != 0
                || bean.getData() == null
                || bean.getData().getDicList() == null) {
            showToast(R.string.http_failure);
            return;
        }

        CrmTransmitJobTabBean.DataEntity data = bean.getData();
        if (data == null)
            return;

        (new BeanUtils(JobTranSmitActivity.this)).handleQdpCode(data);
        List<CrmTransmitJobTabBean.DataEntity.DicListEntity> dicList = data.getDicList();

        // Example: a server value of 0 gives true, and any other value gives false.
        isNotChoiceForComplain = data.getIsNotChoiceForComplain() == 0;

        // Clears and refills the list in place because the tag adapter wraps this same list
        // instance.
        mLableList.clear();
        mLableList.addAll(dicList);
        mLableAdapter.notifyDataChanged();
    }

    /**
     * Applies the tag switch rules. Moving into 6 or 7 clears the reasons. Moving to "-1" locks
     * the reason and receiver controls and restores the original reasons. Leaving 6 or 7 for an
     * ordinary tag only clears. Moving between ordinary tags restores the last picker results.
     */
    private void lableItemClick(int position) {
        // Re-tapping the selected tag returns early, so the restore and clear logic never runs
        // twice.
        if (mLableList.get(position).isSelect())
            return;//如果当前点击选中  则直接拦截事件

        // Each switch first re-enables the pickers; only the "-1" branches turn them off again.
        mReasonContainer.setClickable(true);
        mReceiverPeopleContainer.setClickable(true);
        mReasonArrow.setVisibility(View.VISIBLE);
        mReceiveLayoutView.setVisibility(View.VISIBLE);
        String dicValue = mLableList.get(position).getDicValue();
        // The previous tag was 6 or 7.
        if (mClickLable != null && (mClickLable.getDicValue().equals("7") ||
                mClickLable.getDicValue().equals("6"))) {
            if (mClickLable.getDicValue().equals("6")) {   //之前选中的是6

                //清空选择数据 之后  在判断dic 为其他的时候
                clearChooseData();

                // After clearing, the "-1" tag restores the job's original reasons. The worker
                // bean is already null from clearChooseData, so it needs no blanking here.
                if ("-1".equals(dicValue)) {
                    mReasonContainer.setClickable(false);
                    mReceiverPeopleContainer.setClickable(false);
                    mReasonArrow.setVisibility(View.GONE);
                    mReceiveLayoutView.setVisibility(View.GONE);
                    reason1ID = mReason1IDStore;
                    reason2ID = mReason2IDStore;
                    mReason1Name = mReason1NameStore;
                    mReasonInfo = mReasonInfoStore;
                    mTextReason.setText(mReasonInfo);
                    mTextReceivePeple.setText("");
                }

            } else if ("-1".equals(dicValue)) {//以前是7。用户切换回退单
                // Previous tag was 7 and the new tag is "-1": same restore as the branch above,
                // without a prior clear.
                mReasonContainer.setClickable(false);
                mReceiverPeopleContainer.setClickable(false);
                mReasonArrow.setVisibility(View.GONE);
                mReceiveLayoutView.setVisibility(View.GONE);
                reason1ID = mReason1IDStore;
                reason2ID = mReason2IDStore;
                mReason1Name = mReason1NameStore;
                mReasonInfo = mReasonInfoStore;
                mTextReason.setText(mReasonInfo);
                mTextReceivePeple.setText("");
                // Keeps the worker object but blanks its id and name, so tranSmit's non-empty
                // check sends no receiver.
                if (mWorkerBean != null) {
                    mWorkerBean.setPersonId("");
                    mWorkerBean.setPersonName("");
                }
            } else {
                //切换到任意非退单的标签都需要清空操作
                clearChooseData();
            }


        } else if (dicValue.equals("6") || dicValue.equals("7")) {//切换到6或7标签
            // The user must then pick both levels again, because tranSmit requires reason1ID and
            // the bean's reason2 id for tags 6 and 7.
            clearChooseData();

        } else if ("-1".equals(dicValue)) {//切换到退单

            // First move to "-1" from an ordinary tag or from no tag; the restore matches the
            // earlier "-1" branches.
            mReasonContainer.setClickable(false);
            mReceiverPeopleContainer.setClickable(false);
            mReasonArrow.setVisibility(View.GONE);
            mReceiveLayoutView.setVisibility(View.GONE);
            reason1ID = mReason1IDStore;
            reason2ID = mReason2IDStore;
            mReason1Name = mReason1NameStore;
            mReasonInfo = mReasonInfoStore;
            mTextReason.setText(mReasonInfo);
            mTextReceivePeple.setText("");
            if (mWorkerBean != null) {
                mWorkerBean.setPersonId("");
                mWorkerBean.setPersonName("");
            }

        } else if (mLastNomalReason1ID != null) {
            // Restores the last picker results when moving between ordinary tags. The name is only
            // overwritten when a receiver name was remembered.
            if (!StrUtils.isEmpty(mLastNomalName)) {
                mReason1Name = mLastNomalName;
            }
            mReasonInfo = mLastNomalReasonInfo;
            mTextReason.setText(mReasonInfo);
            // If reason text exists but no remembered reason1 id is present, the current ids are
            // kept instead of being blanked.
            if (!StrUtils.isEmpty(mReasonInfo) && StrUtils.isEmpty(mLastNomalReason1ID)) {
                //已有原因描述但没有上次的原因ID时保持当前原因
            } else {
                reason1ID = mLastNomalReason1ID;
                reason2ID = mLastNomalReason12D;
            }

            // The receiver text shows the last picked worker name, which may be empty; the worker
            // bean is rebuilt only when that name is non-empty.
            mTextReceivePeple.setText(mLastNomalName);
            if (!StrUtils.isEmpty(mLastNomalName)) {
                if (mWorkerBean == null) {
                    mWorkerBean = new CrmGetWorkerBean.DataEntity.ListEntity();
                }
                mWorkerBean.setPersonId(mLastNomalID);
                mWorkerBean.setPersonName(mLastNomalName);
            }
        }

        // Single selection: every flag is cleared, then only the tapped tag is marked.
        for (int i = 0; i < mLableList.size(); i++) {
            mLableList.get(i).setSelect(false);
        }
        mLableList.get(position).setSelect(true);
        mLableAdapter.notifyDataChanged();

        mClickLable = mLableList.get(position);
        isChoiceLabel = true;

        // Example: switching into tag 6 clears reason1ID, so the button becomes disabled until a
        // reason event arrives.
        if (TextUtils.isEmpty(reason1ID)) {
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setEnabled(true);
        }
    }

    /**
     * Only empties locationDes. onQdCreate calls it, so every photo carries an empty location.
     */
    private void startGps() {
        /**
         * 强制关闭gps定位，位置描述置空
         */
        locationDes = "";
    }

    /**
     * 转发
     */
    private void tranSmit() {

        //未选择标签
        if (mClickLable == null || StrUtils.isEmpty(mClickLable.getDicValue())) {
            // Every failed check posts TRANSMIT_CALLBACK, and onEventBusListener answers it by
            // re-enabling the confirm button that onClick disabled.
            showToast(getString(R.string.crm_transmit_choose_transtag));
            EventAction eventAction = new EventAction<>(EventType.TRANSMIT_CALLBACK);
            EventBus.getDefault().post(eventAction);
            return;
        }
        //校验原因是否已选择
        if (!"6".equals(mClickLable.getDicValue()) && !"7".equals(mClickLable.getDicValue())) {
            // Tags other than 6 and 7 need only a first-level reason id.
            if (StrUtils.isEmpty(reason1ID)) {
                showToast(getString(R.string.crm_transmit_select_reason));
                EventAction eventAction = new EventAction<>(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(eventAction);
                return;
            }
        } else {
            // Tags 6 and 7 need reason1ID and the bean's reason2 id, which GET_SEASON sets and
            // clearChooseData wipes.
            if (StrUtils.isEmpty(reason1ID) || StrUtils.isEmpty(mCrmJobIntentBean.getReason2Id())) {
                showToast(getString(R.string.crm_transmit_cant_choose));
                EventAction eventAction = new EventAction<>(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(eventAction);
                return;
            }
        }

        //当选择-1标签时，必须进行描述
        if ("-1".equals(mClickLable.getDicValue())
                && StrUtils.isEmpty(mEditDescribe.getText().toString().trim())) {
            // The text is trimmed, so a description made only of spaces fails this check.
            showToast(getString(R.string.crm_transmit_need_describe_chargeback));
            EventAction eventAction = new EventAction<>(EventType.TRANSMIT_CALLBACK);
            EventBus.getDefault().post(eventAction);
            return;
        }

        //必录字段未录入
        List<ApiCustomParamBean> list = ApiViewBuilder.getParamBeans(mLayoutApiCustomView);
        for (int i = 0; i < list.size(); i++) {
            int required = list.get(i).getRequired();
            List<String> customizeValue = list.get(i).getCustomizeValue();
            String customizeName = list.get(i).getCustomizeName();

            if (required == 1 && (customizeValue == null || customizeValue.isEmpty())) {
                showToast(getString(R.string.crm_transmit_typing) + customizeName);
                EventAction eventAction = new EventAction<>(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(eventAction);
                return;
            }
        }

        /********************************拼接请求参数********************************/
        List<AccessBean> jobDetails = new ArrayList<>();

        // The description goes first as a type-1 entry with its text in path; photos follow as
        // type-2 entries in grid order.
        String describe = mEditDescribe.getText().toString().trim();
        if (!TextUtils.isEmpty(describe)) {
            AccessBean accessBean = new AccessBean();
            accessBean.setType(1);
            accessBean.setPath(describe);
            jobDetails.add(accessBean);
        }

        if (!CollectionUtils.isEmpty(mLocImgList)) {
            jobDetails.addAll(mLocImgList);
        }

        // Request bean assembled from the job, the selected tag, the reasons, the details and the
        // template values.
        CrmTransmitJobParamBean bean = new CrmTransmitJobParamBean();
        bean.setJobid(mCrmJobIntentBean.getJobId());                             // 设置工单ID
        bean.setBecommunityid(mCrmJobIntentBean.getBeCommunityId());             // 设置小区ID
        bean.setCustomize(list);                                                 // 设置自定义模板
        bean.setDiccode(mClickLable.getDicValue());                              // 设置转发标签
        bean.setDicname(mClickLable.getDicName());                               // 设置转发名称（选择名称）
        bean.setJobdetails(jobDetails);                                          // 设置转发内容
        bean.setRecodeversion(mCrmJobIntentBean.getVersionNum());                // 版本号
        bean.setReasenid1(reason1ID);                                            // 选择原因1ID
        bean.setReasename(mReason1Name);                                         // 选择原因1名称
        // The "-1" tag sends the restored reason2ID; other tags send the bean's reason2 id, which
        // the picker events keep current.
        bean.setReasenid2("-1".equals(mClickLable.getDicValue()) ? reason2ID : mCrmJobIntentBean.getReason2Id()); // 选择原因2ID
        // Both the id and the name must be non-empty. After a switch to "-1" they are blanked, so
        // no receiver is sent.
        if (mWorkerBean != null
                && !StrUtils.isEmpty(mWorkerBean.getPersonId())
                && !StrUtils.isEmpty(mWorkerBean.getPersonName())) {
            //如果有接受人员  则接收人和id一起传
            bean.setTransmitpid(mWorkerBean.getPersonId());
            bean.setTransmitpname(mWorkerBean.getPersonName());
        }

        // Analytics event counted before the request is handed to the presenter.
        MobclickAgent.onEvent(mContext, "event_crm_matter_forward");
        /********************************转发********************************/
        (new TransmitJobPresenter(mContext, bean)).transmit();
    }

    @Override
    protected void getData() {
        // Reports two tracking points, then requests the template into mLayoutApiCustomView and
        // the tag list for this job id.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.templatePath,
                getString(R.string.crm_transmit_trans), ReportBusinessType.CRM.name());
        // 获取自定义模板
        new TemplateRequest().requestAndShowTemplate(mContext, mLayoutApiCustomView, null, 4, null);

        // Second tracking call, paired with the tag list fetch below.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.notifyTimePath,
                "\u8f6c\u53d1-\u83b7\u53d6\u539f\u56e0\u6807\u7b7e", ReportBusinessType.CRM.name());
        // 获取转发标签列表api
        (new TransmitJobRequest()).requestJobById(mCrmJobIntentBean.getJobId(), new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException httpException, String errorMessage) {
                super.onFailureCallBack(httpException, errorMessage);
                // On failure the error text is shown and the loading dialog opened in
                // onStartCallBack is closed.
                showToast(errorMessage);
                dialogOff();
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                // Loading dialog shown at start; both the success and the failure callback close
                // it.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                super.onSuccessCallBack(response);
                // The tags are applied before the dialog closes; a bad payload only shows a toast
                // from initTabData.
                initTabData(response);
                dialogOff();
            }
        });
    }

    @Override
    protected void initView() {
        // Binds views and adapters. It reads mCrmJobIntentBean and mLocImgList, so onQdCreate must
        // have set them first.
        initTitleView(getString(R.string.crm_transmit_trans));

        mLayoutLables = (TagFlowLayout) findViewById(R.id.crmTransmitJob_lables);
        mTextReason = (TextView) findViewById(R.id.crmTransmitJob_reason);
        mTextReceivePeple = (TextView) findViewById(R.id.crmTransmitJob_receivePeple);
        mGridPhotos = (MyGridView) findViewById(R.id.crmTransmitJob_photos);
        mEditDescribe = (EditText) findViewById(R.id.crmTransmitJob_describe);
        mTextDescribeNum = (TextView) findViewById(R.id.crmTransmitJob_describeNum);
        mLayoutApiCustomView = (LinearLayout) findViewById(R.id.crmTransmitJob_apiCustomView);


        mBtnConfirm = (Button) findViewById(R.id.btn_job_transmit_confirm);
        // Stays disabled until a tag with a first-level reason is chosen.
        mBtnConfirm.setEnabled(false);

        // 标签列表
        mLableList = new ArrayList<>();
        // The adapter wraps mLableList itself, so initTabData refills and notifies instead of
        // setting a new adapter.
        mLableAdapter = new TransmitTagAdapter(mLableList);
        mLayoutLables.setAdapter(mLableAdapter);

        // Shares mLocImgList with this screen; additions and removals appear after
        // notifyDataSetChanged.
        mPhotoAdapter = new PhotoAdapterNew(mContext, mLocImgList, 3, true);
        mGridPhotos.setAdapter(mPhotoAdapter);

        // Example: reason1 name "A" and reason2 name "B" give "A B". The text is also kept as
        // mReasonInfoStore for restoring on the "-1" tag.
        mReasonInfo = mReason1Name + " " + mCrmJobIntentBean.getReason2Name();
        mReasonInfoStore = mReasonInfo;
        mTextReason.setText(mReasonInfo);
        mReasonContainer = (LinearLayout) findViewById(R.id.ll_reason_container);
        mReceiverPeopleContainer = (LinearLayout) findViewById(R.id.ll_receive_people_container);
        mReasonArrow = (ImageView) findViewById(R.id.iv_activity_job_tran_smit_new_reasonarrow);
        mReceiveLayoutView = (RelativeLayout) findViewById(R.id.rl_receive_people_container);
    }

    /**
     * 点击照片格：已有图片则进入编辑，否则打开相机
     *
     * @param position 点击位置
     */
    private void whetherAddPhotos(final int position) {
        // A tap at or past the end of the photo list opens the camera. Example: with 2 photos,
        // tapping index 2 opens the camera and tapping index 1 edits the second photo.
        if (CollectionUtils.isEmpty(mLocImgList) || mLocImgList.size() <= position) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryError(int errcode, String errmsg) {
                    LogUtil.d("====onGalleryError===" + errmsg);
                }

                @Override
                public void onGalleryPhotos(List<String> photos, boolean blur) {
                    // Empty paths are skipped; each kept path becomes a type-2 bean with the empty
                    // location and the current time.
                    if (!CollectionUtils.isEmpty(photos)) {
                        for (String str : photos) {
                            if (!TextUtils.isEmpty(str)) {
                                AccessBean bean = new AccessBean();
                                bean.setType(2);
                                bean.setPath(str);
                                bean.setLocation(locationDes);
                                bean.setLocationTime(DateUtils2.currentTimeMillis());
                                mLocImgList.add(bean);
                            }
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Editing an existing photo: its path and index are sent to the editor.
            GraffitiParams graffitiParams = new GraffitiParams();
            AccessBean accessBean = mLocImgList.get(position);

            // 需要修改的图片路径
            if (accessBean != null) {
                graffitiParams.mImagePath = accessBean.getPath();
            }
            graffitiParams.mPaintSize = 20;//画笔初始大小
            //携带位置，回传的时候需要
            graffitiParams.position = position + "";
            // The index travels as a string and is parsed back in onActivityResult to replace or
            // remove the same slot.
            PhotoEditActivity.startActivityForResult(this, graffitiParams, REQ_CODE_SELECT_IMAGE);
        }
    }

    /**
     * Request code for the photo editor; onActivityResult handles both its cancel and its OK
     * results.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;

    @Override
    protected void setListener() {
        // Back, reason, receiver and confirm all route through onClick by view id.
        mBtnBack.setOnClickListener(this);
        mReasonContainer.setOnClickListener(this);
        mReceiverPeopleContainer.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mEditDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = mEditDescribe.getText().toString();
                // Example: 205 characters show "205/200" and a toast. The text is not cut here, so
                // the limit is only reported.
                mTextDescribeNum.setText(s.length() + "/200");
                if (s.length() > 200) {
                    showToast(getString(R.string.fm_et_content_over_limit));
                }
            }
        });

        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, int position, long itemId) {
                // Every grid cell goes through whetherAddPhotos, which decides between camera and
                // editor by index.
                whetherAddPhotos(position);
            }
        });


        // 标签点击事件
        mLayoutLables.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true consumes the tap after lableItemClick has applied the switch.
                lableItemClick(position);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.back_title) {
            onBackPressed();
        } else if (i == R.id.ll_reason_container) {
            //未选择标签
            if (mClickLable == null || StrUtils.isEmpty(mClickLable.getDicValue())) {
                // Both pickers refuse to open until a tag is selected.
                showToast(getString(R.string.crm_transmit_choose_transtag));
                return;
            }
            //传给原因选择页的数据
            mCrmJobIntentBean.setIsreasonListEntityList(isNotChoiceForComplain);
            mCrmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_TRANSLATE);
            mCrmJobIntentBean.setDicValue(mClickLable.getDicValue());

            // Clears the first-level id so the picker starts from the top; otherwise the bean's
            // existing reason1 id is kept.
            if (isNotChoiceForComplain) {
                //清空一级原因id
                mCrmJobIntentBean.setReason1Id("");
            }
            // Resets the shared static picker state before opening the reason picker.
            ReasonSelection.multiSelect = true;
            ReasonSelection.reasonStack.clear();
            GetReason1Activity.startActivity(this, mCrmJobIntentBean);
        } else if (i == R.id.ll_receive_people_container) {
            //未选择标签
            if (mClickLable == null || StrUtils.isEmpty(mClickLable.getDicValue())) {
                showToast(getString(R.string.crm_transmit_choose_transtag));
                return;
            }

            // Blocked only when both ids are empty; one set id is enough to open the worker
            // picker.
            if (TextUtils.isEmpty(reason1ID) && TextUtils.isEmpty(reason2ID)) {
                showToast(getString(R.string.crm_transmit_select_reason));
                return;
            }

            mCrmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_TRANSLATE);
            mCrmJobIntentBean.setType(2);
            mCrmJobIntentBean.setDicValue(mClickLable.getDicValue());
            // Writes the current reason1ID into the bean before routing to the worker picker.
            mCrmJobIntentBean.setReason1Id(reason1ID);
            Log.d("testValue", "点击选择的原因ID====" + reason1ID);
            CrmRouter.startGetWorker(mContext, mCrmJobIntentBean, false);
        } else if (i == R.id.btn_job_transmit_confirm) {
            // Disabled before validation to stop double taps; each failed check in tranSmit posts
            // TRANSMIT_CALLBACK, which re-enables it.
            mBtnConfirm.setEnabled(false);
            tranSmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera or gallery result: non-empty paths are appended and the grid is refreshed.
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("photos");
            if (!CollectionUtils.isEmpty(photos)) {
                for (String str : photos) {
                    if (!TextUtils.isEmpty(str)) {
                        AccessBean bean = new AccessBean();
                        bean.setType(2);
                        bean.setPath(str);
                        bean.setLocation(locationDes);
                        bean.setLocationTime(DateUtils2.currentTimeMillis());
                        mLocImgList.add(bean);
                    }
                }
                mPhotoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQ_CODE_SELECT_IMAGE) {
            // Editor results without data are ignored.
            if (data == null) {
                return;
            }
            // Cancelling the edit removes that photo. Example: position "1" removes the second
            // photo.
            if (resultCode == RESULT_CANCELED) {//取消编辑
                int pos = Integer.valueOf(data.getStringExtra("position"));//是当前编辑的是第几个
                mLocImgList.remove(pos);
                mPhotoAdapter.notifyDataSetChanged();
                return;
            }
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("key_image_path");
                int pos = Integer.valueOf(data.getStringExtra("position"));//是当前编辑的是第几个
                // Remove then add at the same index keeps the order. Example: [a,b,c] with pos 1
                // and edited b2 gives [a,b2,c]; an empty path leaves the list unchanged.
                if (!TextUtils.isEmpty(imagePath)) {
                    mLocImgList.remove(pos);
                    AccessBean bean = new AccessBean();
                    bean.setType(2);
                    bean.setPath(imagePath);
                    bean.setLocation(locationDes);
                    bean.setLocationTime(DateUtils2.currentTimeMillis());
                    mLocImgList.add(pos, bean);

                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        // Notifies listeners that the user returned to job detail, then finishes through the
        // default back handling.
        EventAction eventAction = new EventAction<>(EventType.TRANSMIT_BACKTO_JOBDETAIL);
        EventBus.getDefault().post(eventAction);
        super.onBackPressed();
    }

    /**
     * 处理原因选择、接收人选择、图片及转发回调事件
     */
    @Override
    public void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case GET_SEASON:
                // Root reasons are cleared on every GET_SEASON event, before the null check.
                ReasonSelection.rootReasons.clear();
                if (null == action.data2) { //=== 空指针保护
                    return;
                }
                // A failed cast leaves reasonType null, so the event is then ignored.
                CrmJobIntentBean.ReasonType reasonType = null;
                try {
                    reasonType = (CrmJobIntentBean.ReasonType) action.data2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (CrmJobIntentBean.ReasonType.JOB_TRANSLATE == reasonType) {
                    // data1 holds the picked path, ordered from first level to last.
                    mGetReasonInfos = (List<GetReasonInfo.DataEntity.ReasonListEntity>) action.getData1();
                    // With a single entry and the flag set, the entry becomes reason1 and reason2
                    // is cleared. Otherwise the entry becomes reason2 under the job's reason1, and
                    // the text is the old reason1 name plus the entry name.
                    if (mGetReasonInfos.size() == 1) {//原因只有一级的时候
                        if (isNotChoiceForComplain) {
                            reason1ID = mGetReasonInfos.get(0).getWoTypeId();
                            mReason1Name = mGetReasonInfos.get(0).getWoTypeName();
                            mReasonInfo = mGetReasonInfos.get(0).getWoTypeName();
                            mCrmJobIntentBean.setReason2Id("");
                            mCrmJobIntentBean.setReason2Name("");
                        } else {
                            mReasonInfo = mReason1Name + "  " + mGetReasonInfos.get(0).getWoTypeName();
                            reason1ID = mCrmJobIntentBean.getReason1Id();
                            mCrmJobIntentBean.setReason2Id(mGetReasonInfos.get(0).getWoTypeId());
                            mCrmJobIntentBean.setReason2Name(mGetReasonInfos.get(0).getWoTypeName());
                        }
                        // In this single-entry case reason2ID and mLastNomalReason12D keep their
                        // earlier values.
                        mLastNomalReason1ID = reason1ID;
                        mCrmJobIntentBean.setReason1Id(mLastNomalReason1ID);
                    } else if (mGetReasonInfos.size() > 1) {//原因有多级的情况
                        if (isNotChoiceForComplain) {
                            reason1ID = mGetReasonInfos.get(0).getWoTypeId();
                            mReason1Name = mGetReasonInfos.get(0).getWoTypeName();
                            mReasonInfo = mGetReasonInfos.get(0).getWoTypeName() + "  "
                                    + mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeName();
                        } else {
                            mReasonInfo = mReason1Name + "  "
                                    + mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeName();
                            reason1ID = mCrmJobIntentBean.getReason1Id();
                        }
                        reason2ID = mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeId();

                        mCrmJobIntentBean.setReason1Id(reason1ID);
                        mCrmJobIntentBean.setReason2Id(reason2ID);
                        mReason2Name = mGetReasonInfos.get(mGetReasonInfos.size() - 1).getWoTypeName();
                        mCrmJobIntentBean.setReason2Name(mReason2Name);
                        mLastNomalReason1ID = reason1ID;
                        mLastNomalReason12D = reason2ID;

                    }

                    // The shown text is also remembered for restoring on ordinary tag switches.
                    mTextReason.setText(mReasonInfo);
                    mLastNomalReasonInfo = mReasonInfo;
                    // A reason enables confirm only after a tag has been tapped.
                    if (isChoiceLabel) {
                        mBtnConfirm.setEnabled(true);
                    }
                    //清空原因之后  将人清空
                    mTextReceivePeple.setText("");
                    mWorkerBean = null;
                }

                break;
            case SELECT_WORKER:
                if (null == action.data1) { //=== 空指针保护
                    return;
                }
                // The selected worker is shown and remembered as the last receiver for tag
                // switches.
                mWorkerBean = (CrmGetWorkerBean.DataEntity.ListEntity) action.data1;
                mWorkerName = mWorkerBean.getPersonName();
                mTextReceivePeple.setText(mWorkerName);
                mLastNomalName = mWorkerName;
                mLastNomalID = mWorkerBean.getPersonId();
                break;
            // Replaces the whole photo list with the sent paths; an empty list leaves the current
            // photos in place.
            case SEND_IMG: {
                ArrayList<String> imgs = (ArrayList<String>) action.data1;
                if (!CollectionUtils.isEmpty(imgs)) {
                    mLocImgList.clear();
                    for (String str : imgs) {
                        if (!TextUtils.isEmpty(str)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(str);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            mLocImgList.add(bean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
            break;
            // Another part of the app asked this screen to close.
            case TRANSMIT_DELECT_JOBDETAIL:
                finish();
                break;

            case TRANSMIT_CALLBACK:
                // Answer to the failure posts from tranSmit: confirm becomes tappable again.
                mBtnConfirm.setEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keyboard starts hidden and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_job_tran_smit_new);

        Intent intent = getIntent();
        if (intent != null) {
            // Loads the job, then copies its reasons into the working fields, the Store snapshot
            // and the mLastNomal values.
            mCrmJobIntentBean = (CrmJobIntentBean) intent.getParcelableExtra(INTENT_DATA);
            reason1ID = mCrmJobIntentBean.getReason1Id();
            reason2ID = mCrmJobIntentBean.getReason2Id();
            mReason1Name = mCrmJobIntentBean.getReason1Name();
            mReason1IDStore = reason1ID;
            mReason2IDStore = reason2ID;
            mReason1NameStore = mReason1Name;
            mLastNomalReason1ID = mReason1IDStore;
            mLastNomalReason12D = mReason2IDStore;
            // Same "name space name" format as the text built in initView.
            mLastNomalReasonInfo = mReason1Name + " " + mCrmJobIntentBean.getReason2Name();
        }

        // Created here because initView hands this list to the photo adapter.
        mLocImgList = new ArrayList<>();

        // 初始化定位描述
        startGps();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both analytics sessions opened in onResume.
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes analytics and counts the tag and template loading events on every resume.
        StatService.onResume(this);
        //点击获取标签：
        MobclickAgent.onEvent(mContext, "event_crm_matter_forward_get_label");
        //加载自定义模板：
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onResume(mContext);
    }
}
