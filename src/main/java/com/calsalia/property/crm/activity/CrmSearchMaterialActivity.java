/*
 * Lets the user search materials by name within a region, select some of the results, and hand
 * them to a confirmation screen. onQdCreate reads the region and order ids from the intent, loads
 * the cached history tags and builds both adapters. initView binds the views and then calls
 * setView, which uses those adapters, so onQdCreate must run first. A search can start from the
 * icon, the keyboard search key or a history tag. It saves the term as a tag, queries
 * CrmJobService, renders the parsed response and reloads the tags. When the confirmation screen
 * returns RESULT_OK, this screen finishes as well.
 */
package com.calsalia.property.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calsalia.property.R;
import com.calsalia.property.crm.adapter.CrmSearchMaterialAdapter;
import com.calsalia.property.crm.adapter.MaterialTagAdapter;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.calsalia.property.crm.bean.CrmMaterialTagBean;
import com.calsalia.property.crm.bean.CrmSearchMaterialResponse;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.offlinecache.MaterialTagCache;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料单 搜索
 */
public class CrmSearchMaterialActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Request code used to open the confirmation screen; onActivityResult matches it so this
     * screen closes after a successful confirmation.
     */
    private static final int REQUEST_CODE_CONFIRM_MATERIAL = 0;
    private ImageView mIvSearch;
    private EditText mEtSearchInput;
    private ImageView mIvSearchClear;
    private LinearLayout mLlLastSearch;
    private TagFlowLayout mTflLabel;
    private LinearLayout mLlResultEmpty;
    private RefreshableListView mRlvMaterial;
    private TextView mTvConfirm;
    /**
     * Replaced on each reloadTagHistory, and the tag click handler indexes into whichever list is
     * current at that moment.
     */
    private List<CrmMaterialTagBean> historySearchData;
    private MaterialTagAdapter historyTagAdapter;
    private CrmSearchMaterialAdapter searchResultAdapter;
    /**
     * Latest selection reported by the result adapter; it stays null until the first selection
     * change and is passed unchanged to the confirmation route.
     */
    private List<CrmMaterialBean> selectedResult;
    /**
     * Taken from the "crmRegionId" extra and sent as the org id of every search request.
     */
    private String regionId;
    /**
     * Taken from the "crmOrderId" extra and only forwarded to the confirmation screen.
     */
    private String jobId;

    /**
     * Empty input, a parse failure, or a response without data leaves the screen exactly as it
     * was. In both remaining branches the result list is shown and the history block is hidden.
     */
    private void dealWithResponse(String result) {
        if (!TextUtils.isEmpty(result)) {
            CrmSearchMaterialResponse response;
            try {
                response = JSON.parseObject(result, CrmSearchMaterialResponse.class);
            } catch (JSONException e) {
                // Malformed JSON is dropped silently, with no toast or state change.
                return;
            }
            if (response != null && response.getData() != null) {
                List<CrmMaterialBean> materialBeans = response.getData().getMaterialResponsesList();
                if (!CollectionUtils.isEmpty(materialBeans)) {
                    searchResultAdapter.setList(materialBeans);
                    mRlvMaterial.setVisibility(View.VISIBLE);
                    mLlLastSearch.setVisibility(View.GONE);
                } else {
                    mRlvMaterial.setVisibility(View.VISIBLE);
                    mLlLastSearch.setVisibility(View.GONE);
                    // An empty result clears the previous rows and resets the confirm button to
                    // the plain label, hidden, so a stale selection count does not stay on screen.
                    searchResultAdapter.clearAll();
                    mTvConfirm.setText(getString(R.string.button_ok));
                    mTvConfirm.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a fresh adapter over the reloaded list, so the tag saved by the latest search appears
     * in the flow layout.
     */
    private void reloadTagHistory() {
        historySearchData = MaterialTagCache.loadTags();
        historyTagAdapter = new MaterialTagAdapter(historySearchData);
        mTflLabel.setAdapter(historyTagAdapter);
    }

    /**
     * Empty input shows a hint toast and sends nothing.
     */
    private void searchMaterial() {
        String materialName = mEtSearchInput.getText().toString();
        if (TextUtils.isEmpty(materialName)) {
            ToastUtil.show(CrmSearchMaterialActivity.this, R.string.crm_hint_material_name);
            return;
        }
        KeyBoardUtil.hideKeyBoard(CrmSearchMaterialActivity.this, mEtSearchInput);
        CrmMaterialTagBean searchTag = new CrmMaterialTagBean();
        searchTag.setName(materialName);
        // The tag is saved before the request, so the term is kept in history even when the
        // request fails.
        MaterialTagCache.saveTag(searchTag);
        CrmMaterialBean materialBean = new CrmMaterialBean();
        materialBean.setOrgId(regionId);
        materialBean.setMaterialName(materialName);
        CrmJobService.searchMaterial(materialBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onLoadingCallBack(long total, long current, boolean loading) {
                super.onLoadingCallBack(total, current, loading);
                // The loading dialog is opened from the progress callback rather than before the
                // call; both the success and the failure paths close it.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                // Results are rendered before the tag list is rebuilt; on failure only the tags
                // are reloaded and the old results stay.
                dealWithResponse(result);
                reloadTagHistory();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                super.onFailureCallBack(exception, msg);
                dialogOff();
                reloadTagHistory();
            }
        });
    }

    private void setView() {
        // The history block is shown only when the cache returned at least one tag.
        if (!CollectionUtils.isEmpty(historySearchData)) {
            mLlLastSearch.setVisibility(View.VISIBLE);
        } else {
            mLlLastSearch.setVisibility(View.GONE);
        }
        mTflLabel.setAdapter(historyTagAdapter);
        mTflLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position is bounds-checked because reloadTagHistory may have replaced
                // historySearchData since the tags were laid out.
                if (!CollectionUtils.isEmpty(historySearchData)
                        && position < historySearchData.size()) {
                    CrmMaterialTagBean tagBean = historySearchData.get(position);
                    if (tagBean != null && !TextUtils.isEmpty(tagBean.getName())) {
                        // setText triggers afterTextChanged, which shows the clear icon; the
                        // cursor is then moved to the end of the filled-in name.
                        mEtSearchInput.setText(tagBean.getName());
                        mEtSearchInput.setSelection(tagBean.getName().length());
                        // 查询
                        searchMaterial();
                    }
                }
                return false;
            }
        });
        mRlvMaterial.setEmptyView(mLlResultEmpty);
        // Both pull directions are enabled, but each handler only ends the refresh at once, so
        // pulling never loads more rows.
        mRlvMaterial.setMode(PullToRefreshBase.Mode.BOTH);
        mRlvMaterial.getRefreshableView().setDivider(null);
        mRlvMaterial.setAdapter(searchResultAdapter);
        mRlvMaterial.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mRlvMaterial.onRefreshComplete();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mRlvMaterial.onRefreshComplete();
            }
        });
        // Recomputes the confirm label on each selection change from the selected beans' delivery
        // amounts. For example, two items with amounts 3 and 5 show the OK label followed by
        // "(8)". An empty selection hides the button.
        searchResultAdapter.setOnSelectChangeListener(new CrmSearchMaterialAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(List<CrmMaterialBean> selectedMaterial) {
                selectedResult = selectedMaterial;
                if (CollectionUtils.isEmpty(selectedMaterial)) {
                    mTvConfirm.setVisibility(View.GONE);
                } else {
                    mTvConfirm.setVisibility(View.VISIBLE);
                    int amount = 0;
                    for (CrmMaterialBean bean : selectedMaterial) {
                        amount += bean.getDeliveryAmount();
                    }
                    mTvConfirm.setText(getString(R.string.button_ok) + "(" + amount + ")");
                }
            }
        });
    }

    /**
     * Nothing is fetched on open; data arrives only through a search.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_title_search_material));
        mIvSearch = findViewById(R.id.iv_search);
        mEtSearchInput = findViewById(R.id.et_search_input);
        mIvSearchClear = findViewById(R.id.iv_search_material_clear);
        mLlLastSearch = findViewById(R.id.ll_last_search);
        mTflLabel = findViewById(R.id.tfl_label);
        mRlvMaterial = findViewById(R.id.rlv_material);
        mLlResultEmpty = findViewById(R.id.ll_result_empty);
        mTvConfirm = findViewById(R.id.tv_confirm);
        // Called last because it configures the views found above.
        setView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of confirmation, keeps this screen open with its
        // results and selection.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM_MATERIAL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_search_material);
        // If the extras are absent, both ids stay null and a null org id is sent with the search.
        if (getIntent() != null) {
            regionId = getIntent().getStringExtra("crmRegionId");
            jobId = getIntent().getStringExtra("crmOrderId");
        }
        historySearchData = MaterialTagCache.loadTags();
        // A null from the cache is replaced by an empty list, so the adapter built next always has
        // a list.
        if (historySearchData == null) {
            historySearchData = new ArrayList<>();
        }
        historyTagAdapter = new MaterialTagAdapter(historySearchData);
        searchResultAdapter = new CrmSearchMaterialAdapter(this);
    }

    @Override
    protected void setListener() {
        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text returns to the history view: results are cleared, the list is
                // hidden, the history block is shown even when it has no tags, and the confirm
                // button is reset and hidden.
                if (TextUtils.isEmpty(editable.toString())) {
                    mIvSearchClear.setVisibility(View.INVISIBLE);
                    searchResultAdapter.clearAll();
                    mRlvMaterial.setVisibility(View.GONE);
                    mLlLastSearch.setVisibility(View.VISIBLE);
                    mTvConfirm.setText(getString(R.string.button_ok));
                    mTvConfirm.setVisibility(View.GONE);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; other editor actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索
                    searchMaterial();
                    return true;
                }
                return false;
            }
        });
        // The three clickable views share onClick, which dispatches on the view id.
        mIvSearch.setOnClickListener(CrmSearchMaterialActivity.this);
        mIvSearchClear.setOnClickListener(CrmSearchMaterialActivity.this);
        mTvConfirm.setOnClickListener(CrmSearchMaterialActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The clear icon sets empty text, and afterTextChanged then performs the reset. Confirm
        // passes the latest selection and the order id under REQUEST_CODE_CONFIRM_MATERIAL.
        int i = v.getId();
        if (i == R.id.iv_search) {
            // 搜索按钮
            searchMaterial();

        } else if (i == R.id.iv_search_material_clear) {
            // 搜索框内容删除按钮
            mEtSearchInput.setText("");

        } else if (i == R.id.tv_confirm) {
            // 已选结果
            CrmRouter.startConfirmMaterial(this, selectedResult, jobId, REQUEST_CODE_CONFIRM_MATERIAL);

        }
    }
}
