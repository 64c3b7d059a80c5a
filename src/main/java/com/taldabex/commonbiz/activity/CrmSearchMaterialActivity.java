/*
 * Lets the user search the cached material catalogue by text and pick one material to add to an
 * order. initView reads the earlier picks from the intent and finds the views; getData needs those
 * views, builds an empty result list and adapter, and loads the category tree from
 * CrmMaterialCategoryCache. The search button or the keyboard's search action runs searchData,
 * which refills the shared result list. Tapping a result turns it into an order line, opens the
 * add-material screen with it and the earlier picks, and closes this screen.
 */
package com.taldabex.commonbiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldabex.commonbiz.adapter.MaterialSelectAdapter;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.commonbiz.bean.SpecsListBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.util.ArrayList;

/**
 * 搜索物料界面
 */
public class CrmSearchMaterialActivity extends QdBaseActivity implements View.OnClickListener {
    private ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> materielCategoryList; //所有的物料分类集合
    /**
     * Holds the results of the latest search. getData hands this same list object to the adapter,
     * and searchData empties and refills it in place, so a list row's position indexes straight
     * into it.
     */
    private ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielBeanList;
    private MaterialSelectAdapter mAdapter;
    /**
     * Read from the "crmDataMore" extra in initView. It stays null if the intent lacks that extra,
     * and it is passed on to the add-material screen as it is.
     */
    private ArrayList<CrmOrderMaterielBean> lastAddedMaterielBeans; //之前已经添加到购物清单的物料

    private ImageView tv_back_title;
    private ImageView iv_search_clearBtn;
    private EditText et_searchEdit;
    private View mEmptyView;
    private ListView mListView;
    private TextView tv_search;

    /**
     * Builds one order line for the tapped material by finding its id in the category tree, which
     * also supplies the category type and name. The quantity starts at 1 and the price depends on
     * how many specs the material has.
     */
    private void onItemClickData(CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean materielBean) {
        ArrayList<CrmOrderMaterielBean> alreadyAddedMaterials = new ArrayList<>();
        for (CrmMaterialCategoryBean.DataBean.MatreielTypeListBean parentMaterielBean : materielCategoryList) { //先定位到上级物料的实体
            ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielBeans = parentMaterielBean.getMaterielList();
            for (CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean crmbean : materielBeans) { //定位到物料的实体
                // The break only leaves the inner loop. If the same id appeared under a second
                // category, that category would add a second line.
                if (crmbean.getMaterielId() == materielBean.getMaterielId()) {
                    CrmOrderMaterielBean bean = new CrmOrderMaterielBean();
                    bean.setMaterielType(parentMaterielBean.getMaterielType());
                    bean.setMaterielTypeName(parentMaterielBean.getMaterielTypeName());
                    bean.setMaterielMemo(crmbean.getMaterielMemo());
                    bean.setMaterielId(crmbean.getMaterielId());
                    bean.setMaterielNum(1); //默认物料数量为1
                    bean.setMaterielPrice(crmbean.getMaterielPrice());
                    ArrayList<SpecsListBean> specsListBeanList = crmbean.getSpecsList();
                    // Worked cases: with no specs and a material price of 12.5, the actual price
                    // becomes "12.5". With exactly one spec priced 10, that spec is marked
                    // selected and the material, spec and actual prices all become "10". With
                    // three specs, no spec is chosen, no actual price is set here, and the whole
                    // list is attached so a spec can be picked later.
                    if (CollectionUtils.isEmpty(specsListBeanList)) { //该物料没有规格
                        bean.setActualPrice("" + crmbean.getMaterielPrice());
                    } else {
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
                    break;
                }
            }
        }
        // The list holds the single tapped item, or is empty if its id was not found. finish
        // closes the search screen so going back skips it.
        CrmMaterialSelectionHelper.startAddMaterial(mContext, alreadyAddedMaterials, lastAddedMaterielBeans);
        finish();
    }

    /**
     * Does a linear scan of every material in every category. Results follow the category order,
     * then the item order within each category.
     */
    private void searchData(String keyword) {

        // The list is cleared rather than replaced because the adapter was built on this same
        // object.
        if (!CollectionUtils.isEmpty(materielBeanList))
            materielBeanList.clear();

        int parentMaterielCount = materielCategoryList.size();
        for (int i = 0; i < parentMaterielCount; i++) {
            //遍历寻找上级物料
            CrmMaterialCategoryBean.DataBean.MatreielTypeListBean bean = materielCategoryList.get(i);
            ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> materielListBeans = bean.getMaterielList();
            int materielCount = materielListBeans.size();
            for (int j = 0; j < materielCount; j++) {
                CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean subBean = materielListBeans.get(j);
                // This is a case-sensitive substring match. With the keyword "bolt", a memo of
                // "bolt M6" matches, but "Bolt M6" does not.
                if (subBean.getMaterielMemo().contains(keyword)) {
                    materielBeanList.add(subBean);
                }
            }
        }
        // If nothing matched, the adapter is left empty and the ListView shows the empty view
        // registered in getData.
        mAdapter.setList(materielBeanList);
        mAdapter.notifyDataSetChanged();
    }

    //自动弹出软键盘
    public static void showSoftInputFromWindow(Activity activity,
                                               EditText editText) {
        // Focus must be possible and requested before the keyboard can attach to this field. The
        // ALWAYS_VISIBLE mode then opens the keyboard when the window shows, and the cursor goes
        // to the end of any text.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Uses mListView and mEmptyView, so initView must already have run.
     */
    @Override
    protected void getData() {
        materielBeanList = new ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean>();
        mAdapter = new MaterialSelectAdapter(mContext, materielBeanList);
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(mAdapter);

        // Starts with an empty list so searches find nothing instead of failing when the cache
        // holds no data.
        materielCategoryList = new ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean>();
        CrmMaterialCategoryBean.DataBean materielBeans = CrmMaterialCategoryCache.getCategoryData();
        if (materielBeans != null) {
            materielCategoryList = materielBeans.getMaterielTypeList();
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            lastAddedMaterielBeans = intent.getParcelableArrayListExtra("crmDataMore");
        }
        tv_back_title = (ImageView) findViewById(R.id.tv_back_title);
        iv_search_clearBtn = (ImageView) findViewById(R.id.iv_search_clearBtn); //清空输入内容
        et_searchEdit = (EditText) findViewById(R.id.et_searchEdit);
        mEmptyView = findViewById(R.id.emptyView);
        mListView = (ListView) findViewById(R.id.listView);
        tv_search = (TextView) findViewById(R.id.tv_search);
        // Called after et_searchEdit is assigned, since the helper focuses that field.
        showSoftInputFromWindow(CrmSearchMaterialActivity.this, et_searchEdit);

    }

    @Override
    public void onClick(View v) {
        // et_searchEdit also has this listener but matches no branch, so tapping the field does
        // nothing here.
        int id = v.getId();
        if (id == R.id.tv_back_title) {
            finish();
        } else if (id == R.id.iv_search_clearBtn) {
            et_searchEdit.setText("");
            // INVISIBLE keeps the button's layout space, so the search field does not shift.
            iv_search_clearBtn.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_search) {
            // Searches only when there is text; an empty field gets a hint toast instead.
            if (!TextUtils.isEmpty(et_searchEdit.getText())) {
                searchData(et_searchEdit.getText().toString());
            } else {
                showToast(getString(R.string.pc_search_nokeyword_tips));
            }
        }

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_search_material);
    }

    @Override
    protected void setListener() {
        tv_back_title.setOnClickListener(this);
        iv_search_clearBtn.setOnClickListener(this);
        et_searchEdit.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no headers, so position indexes straight into the current results.
                CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean bean = materielBeanList.get(position);
                if (bean != null) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyDataSetChanged();
                    // The selected toggle shows briefly, because onItemClickData finishes the
                    // screen.
                    onItemClickData(bean);
                }
            }
        });

        et_searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only turns the button on; it is hidden again only by the clear button, not
                // by deleting text by hand.
                if (s.length() > 0)
                    iv_search_clearBtn.setVisibility(View.VISIBLE);
                // Only warns and does not limit input, so every change at 20 or more characters
                // shows the toast again.
                if (s.length() >= 20) {
                    showToast(getString(R.string.pc_search_overtext));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is also accepted so that Enter on keyboards sending no
                // search action still searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // Search runs once per action: with no key event or on key down. Returning
                    // false leaves default editor handling in place.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!TextUtils.isEmpty(et_searchEdit.getText())) {
                            searchData(et_searchEdit.getText().toString());
                        } else {
                            showToast(getString(R.string.pc_search_nokeyword_tips));
                        }
                    }
                }
                return false;
            }
        });
    }
}
