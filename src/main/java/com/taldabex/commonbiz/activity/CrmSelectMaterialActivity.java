/*
 * Two-tab picker for adding materials to an order from the cached category tree. Tab 0 lists
 * categories. The first category click creates tab 1 for that category's materials, and later
 * clicks swap the materials shown in it. OK gathers every material flagged selected in any
 * category into order lines and opens the add-material screen with them and the earlier picks. The
 * screen stays open until the JOB_OVER_ADD_MATERIAL event closes it.
 */
package com.taldabex.commonbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.commonbiz.bean.SpecsListBean;
import com.taldabex.commonbiz.fragment.CrmMaterialCategoryFragment;
import com.taldabex.commonbiz.fragment.CrmMaterialFragment;
import com.taldabex.commonbiz.widget.CustomViewPager;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.framework.adapter.CommonViewPagerAdapter;
import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物料界面
 */
public class CrmSelectMaterialActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Kept in step with tabArr: index 0 is the category fragment, and index 1, once present, is
     * the material fragment.
     */
    private List<Fragment> mFragmentlist = new ArrayList<>();
    private CommonViewPagerAdapter pagerAdapter;
    private ArrayList<String> tabArr;
    /**
     * Read from the "crmData" extra. It is null if the intent lacks it, and it is passed to both
     * search and add-material.
     */
    private ArrayList<CrmOrderMaterielBean> alreadyAddedMaterials; //已经添加的物料
    private ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> materielCategoryList;

    private LinearLayout mLlSearchMaterial;
    private EditText mEtSearch;
    private TabLayout mTlTab;
    private CustomViewPager mVpSelectMaterial;
    private Button mBtnOk;


    /**
     * Must run after getData, because it uses pagerAdapter and the lists that getData set up.
     */
    private void initMaterialFragment(CrmMaterialCategoryBean.DataBean.MatreielTypeListBean matreielBeanList) {
        ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielListBeans = matreielBeanList.getMaterielList();
        // A tabArr of size 1 means only the category tab exists. The title and fragment are added
        // together so both lists keep the same length.
        if (tabArr.size() == 1) {
            CrmMaterialFragment crmMaterialFragment = CrmMaterialFragment.newInstance(materielListBeans);
            tabArr.add(Util.getString(R.string.pc_material_name));
            mFragmentlist.add(crmMaterialFragment);
        } else {
            // Tab 1 already exists, so its fragment is reused and just given the new category's
            // materials.
            CrmMaterialFragment crmMaterialFragment = (CrmMaterialFragment) mFragmentlist.get(1);
            crmMaterialFragment.setMaterielBeanList(materielListBeans);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Uses mVpSelectMaterial and mTlTab, so initView must have run first.
     */
    @Override
    protected void getData() {

        Intent intent = getIntent();
        if (intent != null) {
            alreadyAddedMaterials = intent.getParcelableArrayListExtra("crmData");
        }

        // An empty fallback lets the pager, search and OK work, with no entries, when the cache
        // has no data.
        materielCategoryList = new ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean>();

        CrmMaterialCategoryBean.DataBean materielBeans = CrmMaterialCategoryCache.getCategoryData();
        if (materielBeans != null) {
            materielCategoryList = materielBeans.getMaterielTypeList();
        }

        CrmMaterialCategoryFragment materialCategoryFragment = CrmMaterialCategoryFragment.newInstance(materielCategoryList);

        tabArr = new ArrayList<>();
        tabArr.add(Util.getString(R.string.pc_category));

        mFragmentlist.add(materialCategoryFragment);
        pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentlist, tabArr);
        mVpSelectMaterial.setNoScroll(true);
        mVpSelectMaterial.setAdapter(pagerAdapter);
        mTlTab.setupWithViewPager(mVpSelectMaterial);
        mVpSelectMaterial.setCurrentItem(0);  //默认定位到第一页

        // Takes the first category whose type matches; with no match, nothing changes. For
        // example, clicking type 3 creates or updates tab 1 with that category's materials and
        // then moves to it.
        materialCategoryFragment.setOnCategoryItemClickListener(new CrmMaterialCategoryFragment.OnCategoryItemClickListener() {
            @Override
            public void onCategoryClick(int materielType) {
                int materielCount = materielCategoryList.size();
                for (int i = 0; i < materielCount; i++) {
                    if (materielCategoryList.get(i).getMaterielType() == materielType) {
                        initMaterialFragment(materielCategoryList.get(i));
                        mVpSelectMaterial.setCurrentItem(1);
                        break;
                    }
                }


            }
        });
    }

    @Override
    protected void initView() {
        initTitleView(Util.getString(R.string.pc_select_material));
        mLlSearchMaterial = (LinearLayout) findViewById(R.id.ll_search_material);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTlTab = (TabLayout) findViewById(R.id.tl_tab);
        mVpSelectMaterial = (CustomViewPager) findViewById(R.id.vp_select_material);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passes the "crmData" picks on to the search screen.
        if (id == R.id.ll_search_material) { //搜索物料
            CrmMaterialSelectionHelper.startSearchMaterial(mContext, alreadyAddedMaterials);
        } else if (id == R.id.btn_ok) {
            // This local list shadows the field of the same name. The field, which holds the
            // earlier picks from "crmData", is reached as this.alreadyAddedMaterials when starting
            // add-material.
            ArrayList<CrmOrderMaterielBean> alreadyAddedMaterials = new ArrayList<>();
            int parentMaterielCount = materielCategoryList.size();
            for (int i = 0; i < parentMaterielCount; i++) { //查询所有大类物料
                CrmMaterialCategoryBean.DataBean.MatreielTypeListBean parentMaterielBean = materielCategoryList.get(i);
                if (!CollectionUtils.isEmpty(parentMaterielBean.getMaterielList())) {
                    ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielBeans = parentMaterielBean.getMaterielList();
                    for (CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean crmbean : materielBeans) { //查询大类下全部物料
                        // The selected flags live on the category's material beans, so picks made
                        // under several categories are all gathered here.
                        if (crmbean.isSelected()) { //判断是否为选中的物料,保存选中的物料属性
                            CrmOrderMaterielBean bean = new CrmOrderMaterielBean();
                            bean.setMaterielType(parentMaterielBean.getMaterielType());
                            bean.setMaterielTypeName(parentMaterielBean.getMaterielTypeName());
                            bean.setMaterielMemo(crmbean.getMaterielMemo());
                            bean.setMaterielId(crmbean.getMaterielId());
                            bean.setMaterielNum(1); //默认物料数量为1
                            bean.setMaterielPrice(crmbean.getMaterielPrice());
                            ArrayList<SpecsListBean> specsListBeanList = crmbean.getSpecsList();
                            if (CollectionUtils.isEmpty(specsListBeanList)) { //该物料没有规格
                                bean.setActualPrice("" + crmbean.getMaterielPrice());
                            } else {
                                // A material with several specs gets no spec or actual price here;
                                // its whole spec list is attached so a spec can be picked later.
                                if (specsListBeanList.size() == 1) { //该物料只有一个规格
                                    SpecsListBean specsListBean = specsListBeanList.get(0);
                                    specsListBean.setSelected(true); //设置为选中的物料
                                    bean.setMaterielPrice("" + specsListBean.getSpecsPrice());
                                    bean.setSpecsId(specsListBean.getSpecsId());
                                    bean.setSpecsName(specsListBean.getSpecsName());
                                    bean.setSpecsPrice("" + specsListBean.getSpecsPrice());
                                    bean.setActualPrice("" + specsListBean.getSpecsPrice());
                                }
                            }
                            bean.setSpecsList(specsListBeanList);
                            alreadyAddedMaterials.add(bean);
                        }
                    }
                }
            }
            // With nothing selected, a toast is shown and the screen does not navigate.
            if (CollectionUtils.isEmpty(alreadyAddedMaterials)) { //未选择相关物料
                ToastUtil.show(mContext, Util.getString(R.string.pc_material_select_none));
                return;
            }
            //数据传递到下一个页面
            CrmMaterialSelectionHelper.startAddMaterial(mContext, alreadyAddedMaterials, this.alreadyAddedMaterials);
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        super.onEventBusListener(action);
        // The screen closes only once the add-material job reports it is done; every other event
        // type is passed to super only.
        switch (action.getType()) {
            case JOB_OVER_ADD_MATERIAL:
                finish();
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_select_material);
    }

    @Override
    protected void setListener() {
        // Only OK and the search row get click handlers; category clicks come through the
        // fragment's listener set in getData.
        mBtnOk.setOnClickListener(this);
        mLlSearchMaterial.setOnClickListener(this);
    }

}
