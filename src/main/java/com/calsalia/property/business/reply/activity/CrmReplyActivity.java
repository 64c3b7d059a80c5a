/*
 * Drives the screen for replying to a CRM work order. It collects reply text, up to three photos,
 * an optional signature, people to remind, server-defined template fields and, when procMode is 7,
 * complaint feedback and handling text, then sends them all through ReplySubmitTask. onQdCreate
 * reads the job data from the launching Intent and creates mLocImgList; initView and initPhotoView
 * rely on both being set first. mLocImgList is shared by the photo grid adapter, the camera,
 * gallery, editor and event callbacks, and submit, so every change to it is followed by
 * notifyDataSetChanged. Results from other screens come back through onActivityResult or through
 * EventBus events handled in onEventBusListener, which also closes the screen once the reply
 * succeeds.
 */
package com.calsalia.property.business.reply.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPeopleBean;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPepleParam;
import com.calsalia.property.business.reply.bean.CrmReplyParams;
import com.calsalia.property.business.sign.activity.SignActivity;
import com.calsalia.property.crm.adapter.PhotoAdapterNew;
import com.calsalia.property.crm.widget.ExpandableLayout;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.calsalia.property.reply.task.ReplySubmitTask;
import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles every registered view and dispatches on the view id.
 */
public class CrmReplyActivity extends QdBaseActivity implements View.OnClickListener{
    /**
     * REQUEST_CODE_PICTURE and REQUEST_CODE_PHOTO get identical handling in onActivityResult,
     * where each appends the returned paths as image beans.
     */
    public static final int REQUEST_CODE_PICTURE = 1;
    public static final int REQUEST_CODE_PHOTO = 2;
    /**
     * Request code for PhotoEditActivity; its result replaces or removes the photo at the edited
     * grid position.
     */
    public static final int REQ_CODE_SELECT_IMAGE = 100;
    /**
     * Photos picked for the reply, in grid order. The adapter is built on this same list, so any
     * change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<AccessBean> mLocImgList;
    private PhotoAdapterNew mPhotoAdapter;
    /**
     * Intent extra key under which the launcher passes the parcelable CrmJobIntentBean.
     */
    public static final String INTENT_DATA = "data";
    private String jobid;
    /**
     * When this equals 7, the complaint feedback and handling section is shown and its text is
     * added to the submitted params.
     */
    private int procMode;
    private String reason1id;
    private TextView mTextRemindPeple;
    private TextView mTextIsSigned;
    private MyGridView mGridPhoto;
    private EditText mEditText;
    private TextView mBtnConfirm;
    private LinearLayout mLayoutSign,mLayoutApiCustomView,mLayoutReply;
    /**
     * Set when the photo grid is tapped; a SEND_IMG event is applied only while this is true, and
     * applying it clears the flag.
     */
    private boolean mIsClickPhoto = false;
    /**
     * Copied into every image bean as its location; startGps resets it in onQdCreate.
     */
    private String locationDes;
    /**
     * Signature path and URL, both filled from a GET_SIGN_REPLY event and both passed to the
     * submit params.
     */
    private String mSignPath;
    private CrmJobIntentBean mCrmJobIntentBean;
    private String reportName;
    private String mSignUrls;

    // 以下是语音转文字
    private ExpandableLayout mExpandDetailLayout;
    private ImageButton mIbExpand,mIbCollapse;
    private TextView mTextEtNum;
    /**
     * Scratch buffer shared by the three speech callbacks: the field's current text plus the
     * recognized words.
     */
    private String speechWord;
    private String beCommunityId;
    private ImageView mIvIcon1,mIvIcon2,mIvIcon3;

    // 投诉回复
    private TextView mTextComplaint,mTextDeal;
    private EditText mEtComplaint,mEtDeal;
    private List<CrmRemindPeopleBean.DataEntity.PersonsEntity> mRemindPepleList;//选中的提醒人

    /**
     * 创建相机选择窗
     */
    private void createCameraAndGalleryDialog() {
        // The order of items sets the positions used below: 0 opens the gallery and 1 opens the
        // camera.
        String[] items = new String[]{getString(R.string.gallery), getString(R.string.take_photo)};
        DialogUtil.showActionSheet(this, items, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position) {
                switch (position) {
                    case 0:
                        toGalleryActivity();
                        break;
                    case 1:
                        openCamera();
                        break;
                }
                }
        }, getString(R.string.cancel), null);
    }
    private void initPhotoView() {
        // The limit of 3 here is the same 3 that toGalleryActivity subtracts the current photo
        // count from.
        mPhotoAdapter = new PhotoAdapterNew(this, mLocImgList, 3, true);

        mGridPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * 获取提醒人回调值
     * @param event
     */
    private void initRemindPeople(EventAction event) {
        // With no payload the earlier selection and its label stay as they were.
        if (event.data1 == null) return;
        StringBuffer mStringBuffer = new StringBuffer();
        // Replaces any earlier selection; submit reads this list to build the reminder params.
        mRemindPepleList = (List<CrmRemindPeopleBean.DataEntity.PersonsEntity>) event.data1;
        if(mRemindPepleList == null) {
            mRemindPepleList = new ArrayList<>();
        }
        for (int i = 0; i < mRemindPepleList.size(); i++) {
            String name = mRemindPepleList.get(i).getName();
            mStringBuffer.append(name);
            mStringBuffer.append(",");
        }
        // Removes the trailing comma, so names A and B give "A,B". An empty selection leaves the
        // old label text in place.
        if(mStringBuffer.length() > 1) {
          mTextRemindPeple.setText(mStringBuffer.substring(0,mStringBuffer.length()-1));
        }
    }

    private void openCamera() {
        // Each non-empty path the camera returns becomes an image bean stamped with the current
        // location text and time.
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> photoPaths, boolean originalPhoto) {
                if (!CollectionUtils.isEmpty(photoPaths)) {
                    for (String s : photoPaths) {
                        if (!TextUtils.isEmpty(s)) {
                            AccessBean bean = new AccessBean();
                            // Type 2 marks an image; submit uses type 1 for the text entry.
                            bean.setType(2);
                            bean.setPath(s);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            mLocImgList.add(bean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errorCode, String msg) {
                LogUtil.d("====onGalleryError===" + msg);
            }
        });
    }

    /**
     * 拍照按钮事件
     */
    private void photoItemClick(int position) {
        mIsClickPhoto = true;
        // A tap past the last photo, for example position 2 with two photos, hits the add cell and
        // opens the source chooser. A tap on an existing photo opens it in the editor.
        if (CollectionUtils.isEmpty(mLocImgList) || mLocImgList.size() <= position) {
            createCameraAndGalleryDialog();
        } else {
            GraffitiParams params =  new GraffitiParams();
            AccessBean accessBean = mLocImgList.get(position);
            if (accessBean != null) {
                params.mImagePath = accessBean.getPath();
            }
            // Brush size for the graffiti editor.
            params.mPaintSize = 20;
            // The position goes out as a string and comes back in the result Intent, where
            // onActivityResult parses it to find the photo to replace or remove.
            params.position = position + "";
            PhotoEditActivity.startActivityForResult(this,params,REQ_CODE_SELECT_IMAGE);
        }
    }
    // 定位
    private void startGps() {
        // Clears the location text that photo beans copy.
        locationDes = "";
    }


    private void submit() {
        AccessBean accessBean1 = new AccessBean();
        // The reply text is required; an empty field stops the submit with a toast.
        String editString = mEditText.getText().toString();
        if(TextUtils.isEmpty(editString)){
            showToast(getString(R.string.crm_reply_typing_content));
            return;
        }
        accessBean1.setType(1);   //1文字  2图片
        accessBean1.setPath(editString);
        // The list sent as backcall starts with the text entry, followed by the photos in grid
        // order.
        List<AccessBean> mBackEventList = new ArrayList<>();
        mBackEventList.add(accessBean1);

        if (!CollectionUtils.isEmpty(mLocImgList)) {
            mBackEventList.addAll(mLocImgList);
        }
        //自定义模板
        List<ApiCustomParamBean> apiCustomParamBeans = ApiViewBuilder.getParamBeans(mLayoutApiCustomView);
        // The first required field with no value stops the submit and names that field in the
        // toast, so nothing is sent until every required field is filled.
        for (int i =0;i<apiCustomParamBeans.size();i++ ){
            int required = apiCustomParamBeans.get(i).getRequired();
            List<String> customizeValue = apiCustomParamBeans.get(i).getCustomizeValue();
            String customizeName = apiCustomParamBeans.get(i).getCustomizeName();
            // 必填项未填
            if(required == 1 && (customizeValue == null || customizeValue.isEmpty())){
                showToast(getString(R.string.crm_transmit_typing) + customizeName);
                return;
            }
        }
        // 回复内容
        CrmReplyParams params = new CrmReplyParams();
        params.setJobId(jobid);
        params.setOption(2);
        params.setBackcall(mBackEventList);
        params.setCustomize(apiCustomParamBeans);
        params.setSignUrl(mSignUrls);
        params.setSignPath(mSignPath);
        // 提醒人接口参数
        if(null != mRemindPepleList && mRemindPepleList.size() > 0 ){
            List<String> mList = new ArrayList<>();
            boolean mIsPeople = true;
            for (int i = 0; i < mRemindPepleList.size(); i++) {
                mList.add(mRemindPepleList.get(i).getId());
                // true是人，false是角色
                mIsPeople = mRemindPepleList.get(i).isPerson();
            }
            CrmRemindPepleParam mCrmRemindPepleParam = new CrmRemindPepleParam();
            if(mIsPeople) {
                mCrmRemindPepleParam.setUserIds(mList);
            }else {
                mCrmRemindPepleParam.setRoleIds(mList);
            }
            params.setProcUserLlist(mCrmRemindPepleParam);

        }
        // Complaint fields are sent only in mode 7, and an empty field is left unset rather than
        // sent as an empty string.
        if(procMode == 7){
            if(!TextUtils.isEmpty(mEtComplaint.getText().toString())){
                params.setComplaintsFeedback(mEtComplaint.getText().toString());
            }
            if(!TextUtils.isEmpty(mEtDeal.getText().toString())){
                params.setComplaintsAction(mEtDeal.getText().toString());
            }
        }
        // 路客统计
        MobclickAgent.onEvent(mContext, "event_crm_matter_voice_reply");

        // The screen does not close here; it closes when a CRM_REPLY_SUCCESS event reaches
        // onEventBusListener.
        ReplySubmitTask replySubmitTask = new ReplySubmitTask(mContext,params,"工单回复-提交回复数据");
        replySubmitTask.submit();
    }

    private void toGalleryActivity() {
        // Asks the gallery for at most the free slots. With one photo already chosen, 3 - 1 = 2
        // more can be picked.
        PhotoManager.getInstance().openGallery(mContext, 3 - mLocImgList.size(), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> photoPaths, boolean originalPhoto) {
                if (!CollectionUtils.isEmpty(photoPaths)) {
                    for (String s : photoPaths) {
                        if (!TextUtils.isEmpty(s)) {
                            AccessBean bean = new AccessBean();
                            bean.setType(2);
                            bean.setPath(s);
                            bean.setLocation(locationDes);
                            bean.setLocationTime(DateUtils2.currentTimeMillis());
                            mLocImgList.add(bean);
                        }
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void getData() {
        // The job id keys the template request. The returned fields fill mLayoutApiCustomView,
        // which submit later reads and validates.
        Map<String, Object> map = new HashMap<>();
        map.put("jobId", jobid);
        // 路客工单回复页
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.templatePath, getString(R.string.crm_charge_order_reply), ReportBusinessType.CRM.name());
        TemplateRequest request = new TemplateRequest();
        request.requestAndShowTemplate(mContext, mLayoutApiCustomView, mIbExpand,2, map);
    }
    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_reply_title));
        // The title bar's menu text serves as the outbound call button; onClick handles it under
        // menu_text_title.
        mTextMenu.setVisibility(View.VISIBLE);
        mTextMenu.setText(getResources().getString(R.string.outcall));
        mTextRemindPeple = (TextView)findViewById(R.id.crmReply_remingPeple);
        mGridPhoto = (MyGridView)this.findViewById(R.id.crmReply_photo);
        mEditText = (EditText) this.findViewById(R.id.crmReply_edit);
        mLayoutApiCustomView = findViewById(R.id.ll_customer_detail_layout);
        mBtnConfirm = (Button)findViewById(R.id.btn_reply_confirm);
        mLayoutSign= findViewById(R.id.crmOverJob_sign);
        mTextIsSigned = (TextView)findViewById(R.id.crmOverJob_isSigned);
        mExpandDetailLayout = findViewById(R.id.expand_detail_layout);
        mIbExpand = findViewById(R.id.ib_expand);
        mIbCollapse = findViewById(R.id.ib_collapse);
        mTextEtNum = (TextView)findViewById(R.id.tv_et_textnum);
        mIvIcon1 = (ImageView)findViewById(R.id.iv_speech_icon1);
        mIvIcon2 = (ImageView)findViewById(R.id.iv_speech_icon2);
        mIvIcon3 = (ImageView)findViewById(R.id.iv_speech_icon3);
        // 投诉回复
        mLayoutReply = (LinearLayout) findViewById(R.id.ll_tousu_huifu);
        mEtComplaint = (EditText) this.findViewById(R.id.crmReply_edit_tousuhuanyuan) ;
        mEtDeal = (EditText) this.findViewById(R.id.crmReply_edit_chulicuoshi);
        mTextComplaint = (TextView)findViewById(R.id.tv_reply_complaint_count);
        mTextDeal = (TextView)findViewById(R.id.tv_reply_deal_count);
        Log.d("videoTest","procMode的值======" + procMode);
        // procMode is set in onQdCreate from the Intent, so the complaint section only appears if
        // that ran before initView.
        if(procMode == 7){
            mLayoutReply.setVisibility(View.VISIBLE);
        }
        // The adapter is built on mLocImgList, which onQdCreate creates.
        initPhotoView();

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A null Intent ends the handling without changing anything.
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK) {
            if(null == data) return;
            ArrayList<String> list = data.getStringArrayListExtra("photos");
            if (!CollectionUtils.isEmpty(list)) {
                for (String s : list) {
                    if (!TextUtils.isEmpty(s)) {
                        AccessBean bean = new AccessBean();
                        bean.setType(2);
                        bean.setPath(s);
                        bean.setLocation(locationDes);
                        bean.setLocationTime(DateUtils2.currentTimeMillis());
                        mLocImgList.add(bean);
                    }
                }
                mPhotoAdapter.notifyDataSetChanged();
               // The flag is cleared only when at least one path came back.
               mIsClickPhoto = false ;
            }
        } else if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            if(null == data) return;
            ArrayList<String> list = data.getStringArrayListExtra("photos");
            if (!CollectionUtils.isEmpty(list)) {
                for (String s : list) {
                    if (!TextUtils.isEmpty(s)) {
                        AccessBean bean = new AccessBean();
                        bean.setType(2);
                        bean.setPath(s);
                        bean.setLocation(locationDes);
                        bean.setLocationTime(DateUtils2.currentTimeMillis());
                        mLocImgList.add(bean);
                    }
                }
                mPhotoAdapter.notifyDataSetChanged();
                mIsClickPhoto = false ;
            }
        }else if(requestCode == REQ_CODE_SELECT_IMAGE){
            if(null == data) return;
            if(RESULT_OK == resultCode){
                String mBack = data.getStringExtra("key_image_path");
                // This is the position string that photoItemClick put into GraffitiParams.
                int position = Integer.parseInt(data.getStringExtra("position"));
                if(!TextUtils.isEmpty(mBack)){
                    // Removing and then inserting at the same index swaps in the edited image
                    // without changing the grid order.
                    mLocImgList.remove(position);
                    AccessBean bean = new AccessBean();
                    bean.setType(2);
                    bean.setPath(mBack);
                    bean.setLocation(locationDes);
                    bean.setLocationTime(DateUtils2.currentTimeMillis());
                    mLocImgList.add(position,bean);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }else if(Activity.RESULT_CANCELED == resultCode){
                int position = Integer.parseInt(data.getStringExtra("position"));
                mLocImgList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {
        if(null == v) return;
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.crmOverJob_sign) {   // 签字
            // The check uses the reportName field from the Intent; the local variable below
            // shadows it with the bean's value for the signing title.
            if(TextUtils.isEmpty(reportName)){
              showToast(getString(R.string.crm_reply_cant_getinfo_reporter));
              return;
            }
            StringBuffer mStringBuffer = new StringBuffer();
            String reportName = mCrmJobIntentBean.getReportName();
            String jobCode = mCrmJobIntentBean.getJobCode();
            // The signing screen's title is built as "[name] : code", so reporter A on job 123
            // gives "[A] : 123".
            startActivity(SignActivity.getIntent(CrmReplyActivity.this, mSignPath, mStringBuffer.append("[").append(reportName).append("]").append(" : ").append(jobCode).toString(),"","reply"));
        } else if (id == R.id.menu_text_title) {     //外呼
            // An outbound call needs the reason id from the Intent and stops with a toast without
            // it.
            if ( TextUtils.isEmpty(reason1id)){
                showToast(getString(R.string.crm_reply_cant_getreason));
                return;
            }
            CrmRouter.startOutCallback(mContext,jobid,reason1id);
        } else if (id == R.id.crmReply_remingPeple) {             //提醒人
            // The reminder picker is scoped to the community id. Its selection comes back as a
            // CRM_SELECT_REMINDPEPLE event.
            if (TextUtils.isEmpty(beCommunityId)){
                showToast(getString(R.string.crm_reply_cant_getcommunity));
                return;
            }
            CrmRouter.startRemindPeople(mContext,beCommunityId);
        } else if (id == R.id.ib_expand) {
            // Expanding hides the expand button, and collapsing below shows it again; the collapse
            // button's visibility is not changed here.
            mExpandDetailLayout.expand();
            mIbExpand.setVisibility(View.GONE);
        } else if (id == R.id.ib_collapse) {
            mExpandDetailLayout.collapse();
            mIbExpand.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_reply_confirm) {
            // Taps that ButtonUtils reports as a fast double click are dropped, so one burst of
            // taps cannot submit twice.
            if(!ButtonUtils.isFastDoubleClick()){
                submit();
            }
        } else if (id == R.id.iv_speech_icon1) {
            // Without the microphone permission this tap only asks for it, with request code 1,
            // and the user has to tap again once it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return;
            }
            // 补充回复 --语音转文字
            SpeechPopupwindow mSpeechPopupwindow1 = new SpeechPopupwindow(this, findViewById(R.id.ll_crmreply_parent), new SpeechPopupwindow.SpeechListener() {
                @Override
                public void onResult(String mWord) {
                    // Recognized words are appended to the existing text. At 500 characters or
                    // more the result is cut to 500 with a toast: 480 existing plus 30 new gives
                    // 510, which is cut to 500. Exactly 500 also shows the toast.
                    speechWord = mEditText.getText().toString() + mWord;
                    if (speechWord.length() >= 500) {
                        showToast(R.string.search_overtext500);
                        mEditText.setText(speechWord.substring(0, 500));
                    } else {
                        mEditText.setText(speechWord);
                    }
                    // Focus and a cursor at the end let typing continue after the dictated text.
                    mEditText.requestFocus();
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            });
        } else if (id == R.id.iv_speech_icon2) {
            // Same permission gate as the first icon, written with an else in place of the early
            // return.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                // 投诉内容 --语音转文字
                SpeechPopupwindow mSpeechPopupwindow2 = new SpeechPopupwindow(this, findViewById(R.id.ll_crmreply_parent), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String mWord) {
                        // Same append-and-cap-at-500 rule, applied to the complaint feedback
                        // field.
                        speechWord = mEtComplaint.getText().toString() + mWord;
                        if (speechWord.length() >= 500) {
                            showToast(R.string.search_overtext500);
                            mEtComplaint.setText(speechWord.substring(0, 500));
                        } else {
                            mEtComplaint.setText(speechWord);
                        }
                        mEtComplaint.requestFocus();
                        mEtComplaint.setSelection(mEtComplaint.getText().toString().length());
                    }
                });
            }
        } else if (id == R.id.iv_speech_icon3) {
            // Permission gate for dictating into the handling field.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                // 处理措施 --语音转文字
                SpeechPopupwindow mSpeechPopupwindow3 = new SpeechPopupwindow(this, findViewById(R.id.ll_crmreply_parent), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String mWord) {
                        // Same append-and-cap-at-500 rule, applied to the handling field.
                        speechWord = mEtDeal.getText().toString() + mWord;
                        if (speechWord.length() >= 500) {
                            showToast(R.string.search_overtext500);
                            mEtDeal.setText(speechWord.substring(0, 500));
                        } else {
                            mEtDeal.setText(speechWord);
                        }
                        mEtDeal.requestFocus();
                        mEtDeal.setSelection(mEtDeal.getText().toString().length());
                    }
                });
            }
        }
    }
    @Override
    public void onDestroy() {
        // Only delegates to the base class; nothing extra is released here.
        super.onDestroy();
    }

    /**
     * 获取EventBus的数据
     * @param event
     */
    @Override
    protected void onEventBusListener(EventAction event) {
        // EventBus results from other screens: a photo selection, chosen reminder people, submit
        // success and the signature.
        switch (event.getType()) {
            case SEND_IMG:
                // Photo events are applied only when a grid tap started the pick, so events meant
                // for other screens are ignored.
                if (mIsClickPhoto) {
                    mIsClickPhoto = false ;
                    ArrayList<String> list = (ArrayList<String>) event.getData1();
                    if (!CollectionUtils.isEmpty(list)) {
                        // Unlike the camera and gallery callbacks, this replaces the whole photo
                        // list rather than appending to it.
                        mLocImgList.clear();
                        for (String s : list) {
                            if (!TextUtils.isEmpty(s)) {
                                AccessBean bean = new AccessBean();
                                bean.setType(2);
                                bean.setPath(s);
                                bean.setLocation(locationDes);
                                bean.setLocationTime(DateUtils2.currentTimeMillis());
                                mLocImgList.add(bean);
                            }
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case CRM_SELECT_REMINDPEPLE:
                initRemindPeople(event);
                break;
            case CRM_REPLY_SUCCESS:
                finish();
                break;
            case GET_SIGN_REPLY:
                // Each part is optional. The label depends only on whether a signature path is
                // known, so a URL alone still shows the not-signed text.
                if(event.getData1() != null) {
                    mSignUrls = (String) event.getData1();
                }
                if(event.getData2() != null) {
                    mSignPath = (String) event.getData2();
                }
                if(!TextUtils.isEmpty(mSignPath)) {
                    mTextIsSigned.setText("已签字");
                }else {
                    mTextIsSigned.setText("未签字");
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause calls paired with the resume calls in onResume for both analytics services.
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The window pans for the keyboard instead of resizing, and the keyboard stays hidden when
        // the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//进入页面时隐藏键盘
        setContentView(R.layout.activity_crm_reply);
        Intent intent = getIntent();
        if (intent != null) {
            // Every job field the screen reads comes from this bean, and later handlers use
            // mCrmJobIntentBean directly.
            mCrmJobIntentBean = intent.getParcelableExtra(INTENT_DATA);
            jobid = mCrmJobIntentBean.getJobId();
            procMode = mCrmJobIntentBean.getProcMode();
            reason1id = mCrmJobIntentBean.getReason1Id();
            beCommunityId = mCrmJobIntentBean.getBeCommunityId();
            reportName = mCrmJobIntentBean.getReportName();
        }
        // Created before the base class builds the views, because initPhotoView binds the adapter
        // to this list.
        mLocImgList = new ArrayList<>();
        // Sets the location text that later photo beans copy.
        startGps();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // 路客进入工单回复页
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onResume(mContext);

    }

    @Override
    protected void setListener() {
        // The menu text, reminder label, back button, confirm button, signature row and expand and
        // collapse buttons all go through this activity's onClick.
        mTextMenu.setOnClickListener(this);
        mTextRemindPeple.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mLayoutSign.setOnClickListener(this);
        mIbExpand.setOnClickListener(this);
        mIbCollapse.setOnClickListener(this);
        // Grid taps go to photoItemClick, which either opens the source chooser or edits the
        // tapped photo.
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoItemClick(position);
            }
        });
        // 补充内容语音转文字
        mIvIcon1.setOnClickListener(this);
        // 投诉内容语音转文字
        mIvIcon2.setOnClickListener(this);
        // 处理措施语音转文字
        mIvIcon3.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count. The toast appears only when the length is
                // exactly 500, so a paste that jumps past 500 shows no toast.
                mTextEtNum.setText(s.length() + "");

                if (s.length() == 500){
                    showToast(getString(R.string.crm_reply_num_limit500));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Character count for the complaint feedback field, with the same exactly-500
                // toast.
                mTextComplaint.setText(s.length() + "");
                if (s.length() == 500){
                    showToast(getString(R.string.crm_reply_num_limit500));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtDeal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Character count for the handling field, with the same exactly-500 toast.
                mTextDeal.setText(s.length() + "");
                if (s.length() == 500){
                    showToast(getString(R.string.crm_reply_num_limit500));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
