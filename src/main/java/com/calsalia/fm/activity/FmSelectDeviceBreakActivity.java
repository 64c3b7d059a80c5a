/*
 * Lets the user build a list of parts, each with its chosen fault causes, for one device, then
 * hands that list back. Tapping the part row opens the part picker with the category id, and the
 * picked part comes back as a FMJOB_MAIN_PART_CALLBACK event that fills the cause tags. Add copies
 * the selected causes into the pending part, appends it to mList and clears the picker area for
 * the next part. Confirm posts FMJOB_PART_REASON_CALLBACK with category id, device id and mList,
 * then closes. From the first confirm on, isShowAlert makes tag clicks and setAlertVisible turn
 * the part or reason hints red.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmSelectDeviceBreakAdapter;
import com.calsalia.fm.adapter.PartCauseTagAdapter;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部件和部件的故障原因
 */
public class FmSelectDeviceBreakActivity extends QdBaseActivity implements View.OnClickListener{

    public static final String INTENT_DEVICEID = "deviceId";
    public static final String INTENT_CATEGORYID = "categoryId";

    private ImageView mImgBack;
    private LinearLayout mLayoutContent,mLayoutMainPart,mLayoutReason;
    private TextView mTextMainPart,mTextConfirm,mTextAdd,mTextAlertPart,mTextAlertReason;
    private RecyclerView mRecyclerView;
    private TagFlowLayout mTagFlowLayout;
    private FmSelectDeviceBreakAdapter mAdapter;
    private PartCauseTagAdapter mTagAdapter;
    private RelativeLayout mLayoutAlert;
    private NestedScrollView mNestedScrollView;
    /**
     * The list adapter is built on this same list object, so every change here must be followed by
     * mAdapter.notifyDataSetChanged().
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mList;//item实际存的list
    /**
     * Part that has been picked but not yet added; it is reset to null after a successful add and
     * when a pick is rejected as a duplicate.
     */
    private FmMainPartBean.MainPartCategory.PartCategoryItem mItemBean;//选择的主要部件item
    /**
     * The tag adapter holds this list object, so its contents are replaced in place with clear and
     * addAll rather than by assigning a new list.
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList> mTagList;//tag故障原因列表
    private String mDeviceId,mCategoryId;
    /**
     * Stays false until confirm is first pressed; until then, toggling tags never recolours the
     * reason hint.
     */
    private boolean isShowAlert = false;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_select_device_break);
    }

    @Override
    protected void getData() {
        // Either extra may be null; both values are only passed through unchanged in the confirm
        // event.
        mDeviceId = getIntent().getStringExtra(INTENT_DEVICEID);
        mCategoryId = getIntent().getStringExtra(INTENT_CATEGORYID);
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_select_device_break));
        mList = new ArrayList<>();
        mTagList = new ArrayList<>();
        mImgBack = findViewById(R.id.back_title);
        mTagFlowLayout = findViewById(R.id.device_break_tagFlowLayout);
        mLayoutMainPart = findViewById(R.id.ll_device_break_mainPart);
        mTextAlertPart = findViewById(R.id.tv_device_break_alertPart);
        mTextAlertReason = findViewById(R.id.tv_device_break_alertReason);
        mLayoutAlert = findViewById(R.id.rl_device_break_alert);
        mTextAdd = findViewById(R.id.tv_device_break_add);
        mTextMainPart = findViewById(R.id.tv_device_Break_mainPart);
        mTextConfirm = findViewById(R.id.tv_device_break_confirm);
        mLayoutReason = findViewById(R.id.ll_device_break_reason);
        mLayoutContent = findViewById(R.id.ll_device_break_content);
        mNestedScrollView = findViewById(R.id.sc_device_break_nested);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FmSelectDeviceBreakAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mTagAdapter = new PartCauseTagAdapter(mTagList);
        mTagFlowLayout.setAdapter(mTagAdapter);
        // Each tag tap toggles that cause; several causes can be selected for one part.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                doTagClick(position);
                return true;
            }
        });
    }

    @Override
    protected void setListener() {
        mImgBack.setOnClickListener(this);
        mLayoutMainPart.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == null){
            return;
        }
        int id = v.getId();
        if(id == R.id.back_title){
            finish();
        }else if(id == R.id.ll_device_break_mainPart){
            // The picked part does not come back as an activity result but as an event handled in
            // onEventBusListener.
            IntentNavigator.openSelectMainPart(mContext,mCategoryId);
        }else if(id == R.id.tv_device_break_add){
            doAdd();
        }else if(id == R.id.tv_device_break_confirm){
            // Set before submit so that later tag toggles and setAlertVisible also update the red
            // hints.
            isShowAlert = true;
            submit();
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        if(event == null){
            return;
        }
        switch (event.getType()){
            case FMJOB_MAIN_PART_CALLBACK:
                if(event.data1 != null){
                    FmMainPartBean.MainPartCategory.PartCategoryItem temp =
                            (FmMainPartBean.MainPartCategory.PartCategoryItem) event.data1;
                    // Picking the same pending part again returns early and keeps its current tag
                    // selections; a partId of 0 skips this check, so such a part is always
                    // reloaded.
                    if(mItemBean != null){
                        if(mItemBean.getPartId() != 0 && mItemBean.getPartId() == temp.getPartId()){
                            return;
                        }
                    }
                    mItemBean = temp;
                    // A part whose partId is already in mList is rejected with a toast, and the
                    // pending selection is cleared.
                    for(int i=0;i<mList.size();i++){
                        if(mList.get(i).getPartId() == mItemBean.getPartId()){
                            showToast(getString(R.string.fm_device_break_not_repeat));
                            mItemBean = null;
                            return;
                        }
                    }

                    mTextMainPart.setText(mItemBean.getPartName());
                    // addAll puts the part's own cause objects into mTagList, so the selected
                    // flags set here and in doTagClick are on those same objects.
                    mTagList.clear();
                    mTagList.addAll(mItemBean.getCauseVoList());
                    for(int i=0;i<mTagList.size();i++){
                        mTagList.get(i).setSelected(false);
                    }
                    mTagAdapter.notifyDataChanged();
                    //隐藏部件的提示
                    ViewAnimUtils.resetIfRed(mTextAlertPart,mLayoutAlert);
                    mLayoutReason.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns true when at least one cause tag is selected; an empty tag list gives false.
     */
    private boolean checkForTag(){
        for (int i=0;i<mTagList.size();i++){
            if(mTagList.get(i).isSelected()){
                return true;
            }
        }
        return false;
    }

    //判断刷新两个提示
    public void setAlertVisible(){
        // Only after confirm: with a pending part the reason hint is turned red, otherwise the
        // part hint.
        if(isShowAlert){
            if(mItemBean != null){
                ViewAnimUtils.setTextRed(mTextAlertReason);
            }else{
                ViewAnimUtils.setTextRed(mTextAlertPart);
            }
        }
    }

    //隐藏已添加部件的列表
    public void setContentGone(){
        mLayoutContent.setVisibility(View.GONE);
    }

    /**
     * 处理添加逻辑
     * 1、没有选择部件，显示提示，添加失败
     * 2、没有选择任何原因，提示请选择原因
     * 3、两个都选择了，添加成功，刷新adapter，清空数据，为下次选择
     */
    private void doAdd(){
        // Uses the shown part name as the test for a pending part; the text is set only when a
        // pick is accepted and is cleared after each add.
        if(TextUtils.isEmpty(mTextMainPart.getText())){
            ViewAnimUtils.showRedAndScroll(mTextAlertPart,mLayoutAlert,mNestedScrollView,this);
            return;
        }

        if(!checkForTag()){
            ViewAnimUtils.showRedAndScroll(mTextAlertReason,mLayoutAlert,mNestedScrollView,this);
            return;
        }

        // Replaces the part's cause list with only the selected tags; mTagList is a separate list,
        // so clearing here leaves the tags intact. Example: four causes with two selected leaves
        // the part carrying two.
        mItemBean.getCauseVoList().clear();
        for(int i=0;i<mTagList.size();i++){
            if(mTagList.get(i).isSelected()){
                mItemBean.getCauseVoList().add(mTagList.get(i));
            }
        }
        // Once the part is appended, mItemBean is cleared so the next pick is not compared against
        // a part that has already been added.
        mList.add(mItemBean);
        mItemBean = null;

        mTagList.clear();
        mTextMainPart.setText("");
        mTagAdapter.notifyDataChanged();
        mLayoutReason.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        // The list of added parts is shown again once the first part is added.
        if(mLayoutContent.getVisibility() == View.GONE){
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理Tag点击多选逻辑
     */
    private void doTagClick(int position){
        // Toggles the tapped cause, e.g. selected becomes unselected, and redraws the tags.
        mTagList.get(position).setSelected(!mTagList.get(position).isSelected());
        mTagAdapter.notifyDataChanged();
        //遍历tag，有选中的原因时隐藏原因提示，都没有选时显示提示
        boolean isHasTrue = false;
        for(int i=0;i<mTagList.size();i++){
            if(mTagList.get(i).isSelected()){
                isHasTrue = true;
                break;
            }
        }
        // Only after confirm: any selected cause clears the reason hint, and none selected turns
        // it red.
        if(isHasTrue){
            if(isShowAlert){
                ViewAnimUtils.resetIfRed(mTextAlertReason,mLayoutAlert);
            }
        }else{
            if(isShowAlert){
                ViewAnimUtils.setTextRed(mTextAlertReason);
            }
        }
    }

    /**
     * 提交方法==>部件跟原因都传递
     * 没有已添加的部件时，显示对应提示
     */
    private void submit(){
        // With no added parts, every path in this branch shows a hint and nothing is posted; a
        // pending part that was never added is not submitted.
        if(CollectionUtils.isEmpty(mList)){
            if(mItemBean == null){
                ViewAnimUtils.showRedAndScroll(mTextAlertPart,mLayoutAlert,mNestedScrollView,this);
                return;
            }
            if(!checkForTag()){
                ViewAnimUtils.showRedAndScroll(mTextAlertReason,mLayoutAlert,mNestedScrollView,this);
                return;
            }
            ViewAnimUtils.showRedAndScroll(mTextAlertReason,mLayoutAlert,mNestedScrollView,this);
        }else{
            // Receivers get the category id, device id and the list of added parts, each part
            // carrying only its selected causes.
            EventAction action = new EventAction(EventType.FMJOB_PART_REASON_CALLBACK);
            action.data1 = mCategoryId;
            action.data2 = mDeviceId;
            action.data3 = mList;
            EventBusManager.getInstance().post(action);
            finish();
        }
    }

}
