/*
 * Lets the user find a complainant role by name, using the region id passed in the "regionId"
 * extra. getRoleList sends the keyword to CrmReportManager.searchByName. On success, initList
 * parses the JSON with fastjson and keeps only roles that have a name. It tags each role with the
 * first letter of its name from PinyinUtils, sorts by that letter and refreshes the adapter. On
 * failure, the list is emptied and the server message is toasted.
 */
package com.calsalia.property.business.createreport.activity;

import android.content.Intent;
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
 * 选择投诉人角色
 */
public class SelectComplaintRoleActivity extends QdBaseActivity{
    private ListView mListView;
    private SelectComplaintRoleAdapter mAdapter;
    /**
     * Shared with the adapter: initList rebuilds it in place and also passes it through setList.
     */
    private List<RoleListBean.RloeListData.RoleDtos> mList = new ArrayList<>();
    private EditText mEdit;
    private String mRegionId;
    /**
     * Request code tested in onActivityResult; this screen closes only when that request returns
     * RESULT_CODE.
     */
    private static final int RESQUEST_CODE = 1010;
    public static final int RESULT_CODE = 1011;

    private void getRoleList(String key) {
        CrmReportManager.getInstance().searchByName(key, new HttpRequestCallBack() {
            @Override
            public void onCacheCallBack(String s) {

            }

            @Override
            public void onFailureCallBack(HttpException e, String s) {
                dialogOff();
                // Clearing on failure keeps the results of an earlier search from staying on
                // screen after a failed one.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                Toast.makeText(SelectComplaintRoleActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingCallBack(long total, long current, boolean isUploading) {
                dialogOn();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                initList(result);
                dialogOff();
            }
        });
    }

    private void initList(String result){
        RoleListBean forResp = JSON.parseObject(result, RoleListBean.class);
        List<RoleListBean.RloeListData.RoleDtos> roleDtos = forResp.getData().getRoleDtos();
        // Cleared only after parsing, so the old list stays if parseObject throws.
        mList.clear();
        for(RoleListBean.RloeListData.RoleDtos data:roleDtos){
            if (!StringUtils.isNull(data.getRoleName())){
                // Only the first character of the name is converted, so the letter reflects just
                // that character.
                data.setLetter(PinyinUtils.getFirstLetter(data.getRoleName().substring(0,1)));
                mList.add(data);
            }

        }
        // Sorted by the uppercased letter alone; Collections.sort is stable, so roles with the
        // same letter keep the server's order. Example: letters b, A, a sort to A, a, b.
        Collections.sort(mList, new Comparator<RoleListBean.RloeListData.RoleDtos>() {
            @Override
            public int compare(RoleListBean.RloeListData.RoleDtos o1, RoleListBean.RloeListData.RoleDtos o2) {
                return o1.getLetter().toUpperCase().compareTo(o2.getLetter().toUpperCase());
            }
        });
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // The first load sends an empty keyword; later loads send the trimmed search text.
        getRoleList("");
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.select_complaint_role_title));
        mListView = (ListView) findViewById(R.id.lv_complain);
        mEdit = (EditText) findViewById(R.id.et_complain_key);
        mListView.setEmptyView(findViewById(R.id.empty_View));
        // Created only once, so a repeated initView reuses the same adapter and list.
        if (mAdapter == null) {
            mAdapter = new SelectComplaintRoleAdapter(this, mList);
        }
        mListView.setAdapter(mAdapter);
        mAdapter.setRegionId(mRegionId);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_complain_role);
        // Read here because initView hands it to the adapter.
        mRegionId = getIntent().getStringExtra("regionId");
    }

    @Override
    protected void setListener() {
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView notesView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getRoleList(notesView.getText().toString().trim());
                    KeyBoardUtil.hideKeyBoard(SelectComplaintRoleActivity.this,getWindow().getDecorView());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only for this class's request code paired with RESULT_CODE; every result still
        // goes on to super.
        if (requestCode == RESQUEST_CODE && resultCode == RESULT_CODE){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
