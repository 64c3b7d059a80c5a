/*
 * Screen that checks the materials picked for an order and merges them with entries added earlier
 * before passing them on. getData reads both lists from the launching intent and binds the current
 * one to the list view. A click on the OK button checks every row for a selected spec, an
 * ascription and an actual price, and scrolls to the first row that fails. When all rows pass, it
 * folds duplicates into the earlier list and hands the combined list to
 * CrmMaterialSelectionHelper.startEditMaterial. The screen closes itself when a
 * JOB_OVER_ADD_MATERIAL event arrives.
 */
package com.taldabex.commonbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.taldabex.commonbiz.adapter.CrmAddMaterialAdapter;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.commonbiz.bean.SpecsListBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class CrmAddMaterialActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView mLvAddMaterial;
    private Button mBtnOk;
    // 已添加后返回的物料清单
    private ArrayList<CrmOrderMaterielBean> lastAddedMaterielBeans;
    // 展示及添加的物料清单
    private ArrayList<CrmOrderMaterielBean> crmOrderMaterielBeans;
    /**
     * Created only when the intent carries a "crmData" list.
     */
    private CrmAddMaterialAdapter mAdapter;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_add_material);
    }

    @Override
    protected void getData() {
        Intent data = getIntent();
        if (data != null) {
            // "crmData" is the list shown and checked here; "crmDataMore" holds entries added
            // before and may be null, in which case no merge happens.
            crmOrderMaterielBeans = data.getParcelableArrayListExtra("crmData");
            lastAddedMaterielBeans = data.getParcelableArrayListExtra("crmDataMore");
            if (crmOrderMaterielBeans != null) {
                CrmMaterialCategoryBean.DataBean mDataBean = CrmMaterialCategoryCache.getCategoryData();
                mAdapter = new CrmAddMaterialAdapter(mContext, crmOrderMaterielBeans, mDataBean);
                CrmMaterialCategoryCache.getCategoryData();
                // Uses mLvAddMaterial, so initView must have run before getData; the empty view
                // and adapter are set only when "crmData" was supplied.
                mLvAddMaterial.setEmptyView(findViewById(R.id.emptyView));
                mLvAddMaterial.setAdapter(mAdapter);
            }
        }
    }

    @Override
    protected void initView() {
        initTitleView(Util.getString(R.string.pc_add_material));
        mLvAddMaterial = (ListView) findViewById(R.id.lv_add_material);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void setListener() {
        mBtnOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {

            // Assumes getData found a "crmData" list; the loop stops at the first row that fails
            // any check, checking spec, then ascription, then price.
            int size = crmOrderMaterielBeans.size();

            // 添加并校验，优先级：规格，归属，价格
            // -1: 顺利通过校验；1：未选中任何规格；2：未选择归属; 3: 未输入实收金额
            int type = -1;
            int itemPosition = -1;

            for (int i = 0; i < size; i++) {
                CrmOrderMaterielBean crmOrderMaterielBean = crmOrderMaterielBeans.get(i);
                ArrayList<SpecsListBean> specsList = crmOrderMaterielBean.getSpecsList();
                // The spec check applies only to rows that offer specs; a row with a null or empty
                // spec list goes straight to the ascription check.
                if (!CollectionUtils.isEmpty(specsList)) {
                    boolean isSelected = false;
                    for (SpecsListBean specsListBean : specsList) {
                        if (specsListBean.isSelected()) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (!isSelected) {
                        ToastUtil.show(mContext, Util.getString(R.string.pc_info_must_input_empty));
                        type = 1;
                        itemPosition = i;
                        break;
                    }
                }
                // An ascription of 0 counts as not chosen.
                if (crmOrderMaterielBean.getAscription() == 0) {
                    ToastUtil.show(mContext, Util.getString(R.string.pc_info_must_input_empty));
                    type = 2;
                    itemPosition = i;
                    break;
                }
                if (TextUtils.isEmpty(crmOrderMaterielBean.getActualPrice())) {
                    ToastUtil.show(mContext, Util.getString(R.string.pc_info_must_input_empty));
                    type = 3;
                    itemPosition = i;
                    break;
                }
            }

            // 校验错误，定位到相应item
            if (itemPosition != -1) {
                mAdapter.setSelection(itemPosition, type);
                mLvAddMaterial.smoothScrollToPosition(itemPosition);
                mAdapter.notifyDataSetChanged();
                return;
            }

            // 校验通过，但是需要进行已添加的合并
            final ArrayList<CrmOrderMaterielBean> mergeList = new ArrayList<>();

            if (lastAddedMaterielBeans != null) {
                for (CrmOrderMaterielBean crmOrderMaterielBean : lastAddedMaterielBeans) {
                    // For each earlier entry, every new row with the same type, id, ascription and
                    // spec is folded into it and removed from the new list, so it appears only
                    // once. Example: an earlier row with count 2 and price "10" plus a matching
                    // new row with count 3 and price "5.5" becomes one row with count 5 and price
                    // "15.5". Both prices must parse as doubles, or parseDouble throws
                    // NumberFormatException.
                    Iterator<CrmOrderMaterielBean> iterator = crmOrderMaterielBeans.iterator();
                    while (iterator.hasNext()) {
                        CrmOrderMaterielBean materielBean = iterator.next();
                        if (crmOrderMaterielBean.getMaterielType() == materielBean.getMaterielType()
                                && crmOrderMaterielBean.getMaterielId() == materielBean.getMaterielId()
                                && crmOrderMaterielBean.getAscription() == materielBean.getAscription()
                                && crmOrderMaterielBean.getSpecsId() == materielBean.getSpecsId()) {
                            crmOrderMaterielBean.setMaterielNum(crmOrderMaterielBean.getMaterielNum() + materielBean.getMaterielNum());
                            crmOrderMaterielBean.setActualPrice(String.valueOf((Double.parseDouble(crmOrderMaterielBean.getActualPrice()) + Double.parseDouble(materielBean.getActualPrice()))));
                            iterator.remove();
                        }
                    }
                }
                // Earlier entries come first, followed by the new rows that matched none of them.
                mergeList.addAll(lastAddedMaterielBeans);
            }
            mergeList.addAll(crmOrderMaterielBeans);
            CrmMaterialSelectionHelper.startEditMaterial(mContext, mergeList);
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        super.onEventBusListener(event);
        switch (event.getType()) {
            // CrmAddedMaterialActivity posts this event from both of its buttons, so this screen
            // closes once the user leaves that screen.
            case JOB_OVER_ADD_MATERIAL:
                finish();
                break;
        }
    }
}
