/*
 * Screen that lists the materials passed in under "crmData", shows price totals per ascription,
 * and lets the user delete rows or leave. getData binds the list to CrmAddedMaterialAdapter and
 * routes each row's delete request through a confirmation dialog. Confirming removes the row and
 * recomputes the totals. Both buttons post a JOB_OVER_ADD_MATERIAL event carrying the adapter's
 * list and then finish; the continue button first reopens material selection with the current
 * list. Category data from CrmMaterialCategoryCache supplies the ascription names for the totals,
 * and without it the total line is hidden.
 */
package com.taldabex.commonbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taldabex.commonbiz.adapter.CrmAddedMaterialAdapter;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CrmAddedMaterialActivity extends QdBaseActivity implements View.OnClickListener {


    private TextView mTvTotalPrice;
    private ListView mLvAddedMaterial;
    private Button mBtnFirst;
    private Button mBtnSecond;
    private TextView mTvMaterialEmpty;

    private CrmAddedMaterialAdapter mAdapter;
    private ArrayList<CrmOrderMaterielBean> crmOrderMaterielBeans;
    /**
     * Read once in getData; its belong list fixes the order and labels of the totals.
     */
    private CrmMaterialCategoryBean.DataBean mDataBean;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_added_material);
    }

    @Override
    protected void getData() {
        Intent data = getIntent();
        // Uses views assigned in initView, so initView must have run before getData.
        mLvAddedMaterial.setEmptyView(mTvMaterialEmpty);
        if (data != null) {
            crmOrderMaterielBeans = data.getParcelableArrayListExtra("crmData");
            if (crmOrderMaterielBeans != null) {
                mDataBean = CrmMaterialCategoryCache.getCategoryData();
                mAdapter = new CrmAddedMaterialAdapter(mContext, crmOrderMaterielBeans, mDataBean);
                mLvAddedMaterial.setAdapter(mAdapter);
                mAdapter.setOnItemDeleteListener(new CrmAddedMaterialAdapter.ItemDeleteListener() {
                    @Override
                    public void onItemDelete(int position) {
                        showDeleteDialog(position);
                    }
                });
                // Computed after binding, so the totals reflect the list as it arrived.
                calculateTotalPrice();
            }
        }
    }

    @Override
    protected void initView() {
        initTitleView(Util.getString(R.string.pc_added_material));
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mLvAddedMaterial = (ListView) findViewById(R.id.lv_added_material);
        mTvMaterialEmpty = (TextView) findViewById(R.id.tv_material_empty);
        mBtnFirst = (Button) findViewById(R.id.btn_first);
        mBtnSecond = (Button) findViewById(R.id.btn_second);
        mBtnFirst.setText(Util.getString(R.string.pc_continue_add));
        mBtnSecond.setText(Util.getString(R.string.pc_over));
    }

    @Override
    protected void setListener() {
        mBtnFirst.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_first) { //继续添加
            CrmMaterialSelectionHelper.selectMaterials(mContext, crmOrderMaterielBeans);
            // Posting JOB_OVER_ADD_MATERIAL makes CrmAddMaterialActivity finish; data1 carries the
            // current list and stays unset when no adapter was created.
            EventAction eventAction = new EventAction<>(EventType.JOB_OVER_ADD_MATERIAL);
            if (mAdapter != null) {
                eventAction.data1 = mAdapter.getList();
            }
            EventBus.getDefault().post(eventAction);
            finish();
        } else if (id == R.id.btn_second) { //完成
            EventAction eventAction = new EventAction<>(EventType.JOB_OVER_ADD_MATERIAL);
            if (mAdapter != null) {
                eventAction.data1 = mAdapter.getList();
            }
            EventBus.getDefault().post(eventAction);
            finish();
        }
    }


    /**
     * Sums actual prices per ascription in the order of the category's belong list and shows one
     * "name: amount元" line for each ascription with a positive sum. A row whose ascription matches
     * no entry is not counted, and a price that does not parse makes parseDouble throw. Example:
     * belongs A, B and C with rows A "10", A "5" and C "2.5" give sums 15, 0 and 2.5, so the text
     * has an A line and a C line, and B is skipped because its sum is 0.
     */
    private void calculateTotalPrice() {
        if (mDataBean == null) {
            mTvTotalPrice.setVisibility(View.GONE);
            return;
        }

        double[] sumBelong = new double[mDataBean.getMaterielBelongList().size()];
        for (CrmOrderMaterielBean crmOrderMaterielBean : crmOrderMaterielBeans) {
            for (int i = 0; i < mDataBean.getMaterielBelongList().size(); i++) {
                if (crmOrderMaterielBean.getAscription() == mDataBean.getMaterielBelongList().get(i).getAscription()) {
                    sumBelong[i] += Double.parseDouble(crmOrderMaterielBean.getActualPrice());
                    break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mDataBean.getMaterielBelongList().size(); i++) {
            if (sumBelong[i] > 0) {
                sb.append(mDataBean.getMaterielBelongList().get(i).getAscriptionName() + ": " + Util.decimalFormat(sumBelong[i]) + "元");
            } else {
                continue;
            }
            // The separator is skipped only after the last index, so when the last ascription has
            // no positive total a trailing newline remains and is trimmed below.
            if (i != mDataBean.getMaterielBelongList().size() - 1) {
                sb.append("\n");
            }

        }

        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.setLength(sb.length() - 1);
        }
        String totalPrice = sb.toString();
        // Empty when no ascription has a positive total, and the line is then hidden.
        if (TextUtils.isEmpty(totalPrice)) {
            mTvTotalPrice.setVisibility(View.GONE);
        } else {
            mTvTotalPrice.setVisibility(View.VISIBLE);
            mTvTotalPrice.setText(totalPrice);
        }
    }


    /**
     * The row is removed only after the user confirms; position is the index the adapter reported
     * when the delete was requested.
     */
    private void showDeleteDialog(final int position) {
        DialogUtil.showConfirm(mContext, Util.getString(R.string.pc_material_delete_dialog), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog qdColorDialog) {
                if (crmOrderMaterielBeans != null && mAdapter != null) {
                    crmOrderMaterielBeans.remove(position);
                    mAdapter.notifyDataSetChanged();
                    calculateTotalPrice();
                }

            }
        });
    }

}
