/*
 * Shows a list of material categories passed in through the fragment arguments and reports the
 * tapped category's type to a registered listener. newInstance stores the list in the arguments
 * bundle under "crmData". getData builds the adapter over an empty list and attaches the empty
 * view, then swaps in the bundled list when it has items. The click handler reads rows from the
 * same materielBeanList field that the adapter was given, so the field and the adapter's list must
 * stay in step.
 */
package com.taldabex.commonbiz.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldabex.commonbiz.adapter.MaterialTypeAdapter;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * description: 物料类型
 */

public class CrmMaterialCategoryFragment extends QdBaseFragment {

    private ListView mListView;
    private View mEmptyView;
    private MaterialTypeAdapter mAdapter;
    /**
     * Starts as an empty list in getData and is replaced by the argument list when that list has
     * items; click positions index into it.
     */
    private ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> materielBeanList;
    /**
     * Set through setOnCategoryItemClickListener; while it is null, taps do nothing.
     */
    private OnCategoryItemClickListener listener;

    /**
     * The "crmData" key must match the key getData reads back.
     */
    public static CrmMaterialCategoryFragment newInstance(ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> datas) {
        Bundle bundle = new Bundle();
        CrmMaterialCategoryFragment fragment = new CrmMaterialCategoryFragment();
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
        mAdapter = new MaterialTypeAdapter(mContext, materielBeanList);
        // The empty view shows whenever the adapter has no rows, for example when the arguments
        // carry a missing or empty list.
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(mAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> datas = bundle.getParcelableArrayList("crmData");
            // A null or empty list keeps the initial empty list, so the empty view stays visible.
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
                CrmMaterialCategoryBean.DataBean.MatreielTypeListBean bean = materielBeanList.get(position);
                // Nothing happens unless both the row bean and a listener exist; the adapter
                // refresh runs before the callback.
                if (bean != null && listener != null) {
                    mAdapter.notifyDataSetChanged();
                    listener.onCategoryClick(bean.getMaterielType());
                }
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryItemClickListener {
        void onCategoryClick(int categoryType);
    }
}
