/*
 * Shows a list of materials from the fragment arguments and lets the user toggle each item's
 * selected flag by tapping it. newInstance puts the list in the arguments under "crmData". getData
 * creates the adapter over an empty list, attaches the empty view and, if the bundled list has
 * items, hands that list to the adapter. setMaterielBeanList can replace the data later. The
 * selected state is stored on the beans themselves rather than in the fragment.
 */
package com.taldabex.commonbiz.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldabex.commonbiz.adapter.MaterialSelectAdapter;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * description: 物料类别和物料
 */

public class CrmMaterialFragment extends QdBaseFragment {

    private ListView mListView;
    private View mEmptyView;
    private MaterialSelectAdapter mAdapter;
    /**
     * Backing list for both the adapter and the click lookups; getData or setMaterielBeanList
     * replaces it.
     */
    private ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielBeanList;

    public static CrmMaterialFragment newInstance(ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> datas) {
        Bundle bundle = new Bundle();
        CrmMaterialFragment fragment = new CrmMaterialFragment();
        // The "crmData" key must match the key read in getData.
        bundle.putParcelableArrayList("crmData", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.pc_layout_emptylv;
    }

    @Override
    protected void initView() {
        mEmptyView = findViewById(R.id.emptyView);
        mListView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void getData() {
        materielBeanList = new ArrayList<>();
        mAdapter = new MaterialSelectAdapter(mContext, materielBeanList);
        // With no rows, for example a null or empty argument list, the empty view is shown instead
        // of the list.
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(mAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> datas = bundle.getParcelableArrayList("crmData");
            // Only a non-empty list replaces the initial empty one.
            if (!CollectionUtils.isEmpty(datas)) {
                materielBeanList = datas;
                mAdapter.setList(materielBeanList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean bean = materielBeanList.get(position);
                // Each tap flips the flag: an unselected item becomes selected, and a second tap
                // clears it. The refresh then redraws the row.
                if (bean != null) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    /**
     * Needs getData to have created mAdapter first. Sets the field and the adapter together so
     * that clicks and the shown rows use the same list.
     */
    public void setMaterielBeanList(ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielBeanList) {
        this.materielBeanList = materielBeanList;
        mAdapter.setList(materielBeanList);
        mAdapter.notifyDataSetChanged();
    }
}
