package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmMaterialAdapter;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.utils.DecimalInputFilter;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects material lines (description plus price) and posts the whole list back through the event
 * bus on confirm, together with the category and device ids it was opened with.
 */
public class FmAddMaterialActivity extends QdBaseActivity implements View.OnClickListener, FmMaterialAdapter.MaterialItemListener {
    private EditText mEtDesc;
    private TextView mTextNum;
    private EditText mEtPrice;
    private TextView mTextAdd;
    private TextView mTextConfirm;
    private TextView mTextAlertDesc;
    private TextView mTextAlertPrice;
    private RelativeLayout mLayoutAlert;
    private NestedScrollView mScrollView;
    public LinearLayout mLayoutContent;
    private RecyclerView mRecyclerView;
    private FmMaterialAdapter mAdapter;

    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList;

    private String mCategoryId;
    private String mDeviceId;
    private boolean isShowAlert = false;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the page opens and pans the window instead of resizing it
        // when the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_add_material);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("deviceId");
        mCategoryId = intent.getStringExtra("categoryId");
        // mMaterialList and mLayoutContent are only assigned in initView, so this must run after
        // it or the calls below throw.
        List<FmFinishRequestBean.FmOrderMaterielDtoListBean> datas = intent.getParcelableArrayListExtra("materiallist");
        if (!CollectionUtils.isEmpty(datas)){
            mMaterialList.addAll(datas);
            if (mLayoutContent.getVisibility() == View.GONE){
                mLayoutContent.setVisibility(View.VISIBLE);
            }if (null != mAdapter){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        initTitleView("物料说明");
        mMaterialList = new ArrayList<>();
        mEtDesc = (EditText) findViewById(R.id.et_add_material_desc);
        mTextNum = (TextView) findViewById(R.id.tv_add_material_num);
        mEtPrice = (EditText) findViewById(R.id.et_add_material_price);
        mTextAdd = (TextView) findViewById(R.id.tv_add_material_add);
        mTextConfirm = (TextView) findViewById(R.id.tv_add_material_confirm);
        mTextAlertDesc = findViewById(R.id.tv_add_material_alertDesc);
        mTextAlertPrice = findViewById(R.id.tv_add_material_alertPrice);
        mLayoutAlert = findViewById(R.id.rl_add_material_alert);
        mScrollView = findViewById(R.id.nested_add_material_sc);
        mLayoutContent = findViewById(R.id.ll_add_material_content);
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FmMaterialAdapter(this,mMaterialList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setMaterialItemListener(this);

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);
        mEtPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = mEtDesc.getText().toString();
                // The counter shows the length followed by the limit text, e.g. 12 characters
                // gives "12" plus fm_et_limit.
                mTextNum.setText(content.length() + mContext.getString(R.string.fm_et_limit));
                // From 150 characters on, a toast is shown instead of refreshing the alert state.
                if (content.length() >= 150){
                    showToast(mContext.getString(R.string.fm_not_equip_dialog_reply));
                }else {
                    // isShowAlert stays false until confirm is pressed, so the red alert state
                    // reacts to typing only after that.
                    ViewAnimUtils.updateTextState(content, mTextAlertDesc, mLayoutAlert, isShowAlert);
                }
            }
        });
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ViewAnimUtils.updateTextState(mEtPrice.getText().toString(),mTextAlertPrice,mLayoutAlert,isShowAlert);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.tv_add_material_add) {
            checkWuliaoData();
        } else if (id == R.id.tv_add_material_confirm) {
            isShowAlert = true;
            // A half-filled draft (only price or only description) blocks confirm. Both empty or
            // both filled lets it pass. A fully filled draft that was never added is not included
            // in the result.
            if (!TextUtils.isEmpty(mEtPrice.getText().toString()) && TextUtils.isEmpty(mEtDesc.getText().toString())){//有价格没内容
                ViewAnimUtils.showRedAndScroll(mTextAlertDesc,mLayoutAlert,mScrollView,this);
            }else if (!TextUtils.isEmpty(mEtDesc.getText().toString()) && TextUtils.isEmpty(mEtPrice.getText().toString())){//有内容没价格
                ViewAnimUtils.showRedAndScroll(mTextAlertPrice,mLayoutAlert,mScrollView,this);
            }else{
                // With no items and none passed in, the page closes without posting, so the caller
                // gets no callback at all.
                if (null != mMaterialList && (mMaterialList.size() > 0
                        || !CollectionUtils.isEmpty(getIntent().getParcelableArrayListExtra("materiallist")))) {
                    EventAction<String> action =
                            new EventAction<>(EventType.FM_ADD_MATERIAL_CALLBACK);
                    action.data1 = mCategoryId;
                    action.data2 = mDeviceId;
                    // The list itself is posted, not a copy.
                    action.data3 = mMaterialList;
                    EventBusManager.getInstance().post(action);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    private void checkWuliaoData() {
        String name = mEtDesc.getText().toString();
        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(name)){
            ViewAnimUtils.showRedAndScroll(mTextAlertDesc,mLayoutAlert,mScrollView,this);
        }else if (TextUtils.isEmpty(price)){
            ViewAnimUtils.showRedAndScroll(mTextAlertPrice,mLayoutAlert,mScrollView,this);
        }else{
            try {
                // Double.valueOf throws NumberFormatException on text such as "." or "", which is
                // caught below.
                double data = Double.valueOf(price);
                // Price must be above 0 and below 1,000,000. For example, "0" and "1000000" are
                // rejected and "999999.99" is accepted.
                if(data<=0 || data >= 1000000){
                    showToast(mContext.getString(R.string.fm_material_dialog_alert_price));
                    return;
                }
            }catch (NumberFormatException e){
                showToast(mContext.getString(R.string.fm_material_dialog_alert_price));
                return;
            }
            if (mMaterialList == null){
                mMaterialList = new ArrayList<>();
            }
            FmFinishRequestBean.FmOrderMaterielDtoListBean material = new FmFinishRequestBean.FmOrderMaterielDtoListBean();
            material.setMaterielMemo(name);
            // The price is stored as typed, e.g. "12.50", not as the parsed double.
            material.setMaterielPrice(price);
            // Clearing the fields runs both text watchers right away, after isShowAlert is reset
            // here.
            isShowAlert = false;
            mEtPrice.setText("") ;
            mEtDesc.setText("");
            mMaterialList.add(material);
            if (mLayoutContent.getVisibility() == View.GONE){
                mLayoutContent.setVisibility(View.VISIBLE);
            }
            if (null != mAdapter){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doDeleteRefresh() {
        // Hides the list area. Adding an item or receiving items in getData shows it again.
        mLayoutContent.setVisibility(View.GONE);
    }
}
