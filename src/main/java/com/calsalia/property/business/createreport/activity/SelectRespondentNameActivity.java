/*
 * Lets the user pick a report respondent from the people the server returns for the role and
 * region given in the intent. getData asks for all names with an empty query. Each keyboard search
 * sends the typed text to the server instead of filtering locally. Results without a name are
 * dropped, and the rest get a first letter from PinyinUtils and are sorted by it before the
 * adapter shows them.
 */
package com.calsalia.property.business.createreport.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.crm.CrmReportManager;
import com.calsalia.property.business.createreport.adapter.SelectComplaintRoleAdapter;
import com.calsalia.property.business.createreport.bean.RoleListBean;
import com.calsalia.sc.signin.PinyinUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description 选择报告人姓名
 */

public class SelectRespondentNameActivity extends QdBaseActivity {

    private EditText mEdit;
    private ListView mListView;
    /**
     * Role and region from the intent extras; both are sent with every search request.
     */
    private String mRoleId;
    private String mRegionId;
    private List<RoleListBean.RloeListData.RoleDtos> mList = new ArrayList<RoleListBean.RloeListData.RoleDtos>();
    private SelectComplaintRoleAdapter mAdapter;


    private void getRepondentList(String userName)  //查询报告人
    {
        // A failure clears the rows, so the empty view shows, and any non-empty message from the
        // server is shown as a toast.
        CrmReportManager.getInstance().searchByNameAndRole(userName, mRoleId, mRegionId, new HttpRequestCallBack() {
            @Override
            public void onCacheCallBack(String s) {

            }

            @Override
            public void onFailureCallBack(HttpException e, String s) {
                dialogOff();
                mList.clear();
                mAdapter.notifyDataSetChanged();
                if (!StringUtils.isNull(s)) {
                    Toast.makeText(SelectRespondentNameActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onLoadingCallBack(long count, long current, boolean isUploading) {
                // The dialog is shown on the loading callback. Success and failure both close it,
                // and failure clears the list and shows the error message.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String s) {
                initList(s);
                dialogOff();
            }
        });
    }

    private void initList(String json) {
        // The list is read from the response's user entries. Names that StringUtils.isNull rejects
        // are skipped, so substring(0, 1) always has a character.
        RoleListBean bean = JSON.parseObject(json, RoleListBean.class);
        final List<RoleListBean.RloeListData.RoleDtos> roles = bean.getData().getUserResps();
        mList.clear();
        for (RoleListBean.RloeListData.RoleDtos role : roles) {
            if (StringUtils.isNull(role.getUserName())) {
                continue;
            }
            role.setLetter(PinyinUtils.getFirstLetter(role.getUserName().substring(0, 1)));
            mList.add(role);
        }
        // Sorting compares only the upper-cased first letter. Collections.sort is stable, so names
        // that share a letter keep the server's order.
        Collections.sort(mList, new Comparator<RoleListBean.RloeListData.RoleDtos>() {
            @Override
            public int compare(RoleListBean.RloeListData.RoleDtos t0, RoleListBean.RloeListData.RoleDtos t1) {
                return t0.getLetter().toUpperCase().compareTo(t1.getLetter().toUpperCase());
            }
        });
        // mList is cleared and refilled in place on each response, so the adapter is given the
        // same list object again.
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // An empty name asks the server for every respondent in the role and region.
        getRepondentList("");
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.select_complaint_man_title));
        mListView = (ListView) findViewById(R.id.lv_complain);
        mEdit = (EditText) findViewById(R.id.et_complain_key);
        mListView.setEmptyView(findViewById(R.id.empty_View));
        // The adapter is created only once and bound to mList, which every response refills.
        if (null == mAdapter) {
            mAdapter = new SelectComplaintRoleAdapter(this, mList);
        }
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The extras are read before the layout is set; they are only used once a request is made.
        mRoleId = getIntent().getStringExtra("roleId");
        mRegionId = getIntent().getStringExtra("regionId");
        setContentView(R.layout.activity_select_complain_role);
    }

    @Override
    protected void setListener() {
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    // The trimmed text goes to the server as the name, and the results replace the
                    // whole list.
                    getRepondentList(key);// 从服务获取数据
                    KeyBoardUtil.hideKeyBoard(SelectRespondentNameActivity.this, getWindow().getDecorView());
                    return true;
                }
                return false;
            }
        });
    }
}
