/*
 * Collects the materials used in a repair as FmOrderMaterielDtoListBean entries, each built from a
 * description field and a price field. instant packs a copy of any existing materials into the
 * arguments, onQdCreated unpacks them into mMaterialList, and initView binds that list to
 * FmMaterialAdapter and shows the list section when it already has entries. Tapping the add button
 * runs checkWuliaoData, which validates both fields, appends a new bean, clears the inputs and
 * refreshes the adapter. Text watchers keep the character counter and the shared alert row in step
 * while the user types, and getMaterialList hands the list to callers.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmMaintainDeviceActivity;
import com.calsalia.fm.adapter.FmMaterialAdapter;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.utils.DecimalInputFilter;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障材料
 */
public class FmAddMaterialFragment extends QdBaseFragment implements View.OnClickListener
        , FmMaterialAdapter.MaterialItemListener {

    private FmMaintainDeviceActivity mActivity;
    private EditText mEtDesc, mEtPrice;
    private TextView mTextNum;
    private TextView mTextAdd;

    /**
     * Alert row shared by the description and price alert texts; it is passed to ViewAnimUtils
     * with each of them.
     */
    private RelativeLayout mLayoutAlert;

    private TextView mTextAlertDesc, mTextAlertPrice;
    /**
     * Section that holds the material list; it is shown once entries exist and hidden by
     * doDeleteRefresh.
     */
    public LinearLayout mLayoutContent;
    private RecyclerView mRecyclerView;
    private FmMaterialAdapter mAdapter;
    /**
     * Materials entered so far; null only when the fragment had no arguments and nothing has been
     * added yet.
     */
    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList;
    private NestedScrollView mScrollView;

    /**
     * Copies materialList into a new ArrayList, so a null or empty argument still stores an empty
     * list under "materiallist", and later additions to or removals from the caller's list do not
     * reach the arguments.
     */
    public static FmAddMaterialFragment instant(List<FmFinishRequestBean.FmOrderMaterielDtoListBean> materialList) {
        Bundle args = new Bundle();
        List<FmFinishRequestBean.FmOrderMaterielDtoListBean> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(materialList)) {
            list.addAll(materialList);
        }
        // The cast holds because list is an ArrayList; its elements are written as Parcelable, so
        // the bean type must implement it.
        args.putParcelableArrayList("materiallist", (ArrayList<? extends Parcelable>) list);
        FmAddMaterialFragment fmAddMaterialFragment = new FmAddMaterialFragment();
        fmAddMaterialFragment.setArguments(args);
        return fmAddMaterialFragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_add_material;
    }

    @Override
    protected void initView() {
        mActivity = (FmMaintainDeviceActivity) getActivity();

        mEtDesc = (EditText) findViewById(R.id.et_add_material_desc);
        mTextNum = (TextView) findViewById(R.id.tv_add_material_num);
        mEtPrice = (EditText) findViewById(R.id.et_add_material_price);

        mTextAdd = (TextView) findViewById(R.id.tv_add_material_add);

        mTextAlertDesc = (TextView) findViewById(R.id.tv_add_material_alertDesc);
        mTextAlertPrice = (TextView) findViewById(R.id.tv_add_material_alertPrice);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_add_material_alert);
        mScrollView = (NestedScrollView) findViewById(R.id.nested_add_material_sc);

        mLayoutContent = (LinearLayout) findViewById(R.id.ll_add_material_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built on whatever mMaterialList holds at this point, so the list must
        // already be set from the arguments.
        mAdapter = new FmMaterialAdapter(getActivity(), mMaterialList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setMaterialItemListener(this);
        // Restored entries make the list section visible at once, without waiting for the first
        // add.
        if (!CollectionUtils.isEmpty(mMaterialList)) {
            if (mLayoutContent.getVisibility() == View.GONE) {
                mLayoutContent.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_add_material_add) {
            checkWuliaoData();
        }

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<FmFinishRequestBean.FmOrderMaterielDtoListBean> tmpList = bundle.getParcelableArrayList("materiallist");
            mMaterialList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(tmpList)) {
                mMaterialList.addAll(tmpList);
            }
        }
    }

    @Override
    protected void setListener() {
        mTextAdd.setOnClickListener(this);

        mEtPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});

        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEtDesc.getText().toString();
                // The counter shows the current length followed by the fm_et_limit text; for
                // example, 12 typed characters give "12" followed by that text.
                mTextNum.setText(content.length() + mContext.getString(R.string.fm_et_limit));
                // At 150 characters or more a toast is shown and the alert state is left as it
                // was; below that, the description alert is updated from the content.
                if (content.length() >= 150) {
                    showToast(mContext.getString(R.string.fm_not_equip_dialog_reply));
                } else {
                    ViewAnimUtils.updateTextState(content, mTextAlertDesc, mLayoutAlert, false);
                }

            }
        });
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEtPrice.getText().toString();
                // Each price edit updates the price alert from the new content, using the alert
                // row it shares with the description.
                ViewAnimUtils.updateTextState(content, mTextAlertPrice, mLayoutAlert, false);
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers see the fragment's entries and can change
     * them; null if there were no arguments and nothing was added.
     */
    public List<FmFinishRequestBean.FmOrderMaterielDtoListBean> getMaterialList() {
        return mMaterialList;
    }

    @Override
    public void doDeleteRefresh() {
        mLayoutContent.setVisibility(View.GONE);
    }

    /**
     * Runs on each tap of the add button. Checks run in the order description, price, then price
     * range, so only the first failing one is reported and nothing is added.
     */
    private void checkWuliaoData() {
        String desc = mEtDesc.getText().toString();
        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ViewAnimUtils.showRedAndScroll(mTextAlertDesc, mLayoutAlert, mScrollView, getActivity());
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ViewAnimUtils.showRedAndScroll(mTextAlertPrice, mLayoutAlert, mScrollView, getActivity());
            return;
        }

        // The price must parse and lie strictly between 0 and 1000000: "0" and "1000000" are
        // rejected and "999999.99" is accepted. Text that does not parse, such as a lone ".", gets
        // the same toast.
        try {
            double p = Double.valueOf(price);
            if (p <= 0 || p >= 1000000) {
                showToast(mContext.getString(R.string.fm_material_dialog_alert_price));
                return;
            }
        } catch (NumberFormatException e) {
            showToast(mContext.getString(R.string.fm_material_dialog_alert_price));
            return;
        }

        if (mMaterialList == null) {
            mMaterialList = new ArrayList<>();
        }
        FmFinishRequestBean.FmOrderMaterielDtoListBean bean = new FmFinishRequestBean.FmOrderMaterielDtoListBean();
        bean.setMaterielMemo(desc);
        // The price is stored as the raw typed text, not the parsed double, so "12.50" stays
        // "12.50".
        bean.setMaterielPrice(price);
        // Clearing the inputs fires both text watchers, which reset the counter to "0" plus the
        // limit text and refresh the alerts with empty content.
        mEtPrice.setText("");
        mEtDesc.setText("");
        mMaterialList.add(bean);
        if (mLayoutContent.getVisibility() == View.GONE) {
            mLayoutContent.setVisibility(View.VISIBLE);
        }

        if (mAdapter != null) {
            // Redraws after the append so the adapter reflects the new entry.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
