/*
 * Searches groups by the text typed into its edit box and lists the matches; tapping a row opens
 * that group's conversation. onProcess creates the adapter and the click handler, so results must
 * arrive after it has run. The editor action shows the blank layout and a loading dialog, then
 * asks the presenter. The presenter answers through notifyAdapter with a list, or through onError.
 * The blank layout stays visible unless a non-empty list comes back.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact.presenter.LongGroupCreatePresenter;
import com.taldabex.guanjia.contact.view.GroupCreateView;
import com.taldabex.guanjia.contact_new.adapter.AllGroupAdapter2;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import java.util.List;

/**
 * list of group
 */
public class SearchGroupActivity extends BlueBaseTitleActivity<GroupCreateView, LongGroupCreatePresenter> implements GroupCreateView {

    private RefreshableListView mListView;
    private AllGroupAdapter2 mAdapter;
    private EditText mEdit;
    private FrameLayout mBlankLayout;
    private TextView mBlankText;

    @Override
    protected void initView() {
        mListView = (RefreshableListView) findViewById(R.id.rv_contact_search_project_personnel_activity);
        mEdit = (EditText) findViewById(R.id.et_contact_search_edittext_layout);
        mBlankLayout = (FrameLayout) findViewById(R.id.fl_contact_search_project_personnel_activity);
        mBlankText = (TextView) findViewById(R.id.tv_common_blank_layout);
        mBlankText.setText(AppContextUtils.getStringById(R.string.contact_group_no_more));
        mEdit.setHint("");

    }

    @Override
    public LongGroupCreatePresenter createPresenter() {
        return new LongGroupCreatePresenter();
    }

    @Override
    public GroupCreateView createView() {
        return this;
    }

    @Override
    public void notifyAdapter(List<AllGroupResponseBean.GroupInfoRest> infoRests) {
        clearDialogs();
        if (infoRests != null && infoRests.size() > 0) {
            mBlankLayout.setVisibility(View.GONE);
            // A null or empty result keeps the blank layout shown by the editor action and leaves
            // any earlier rows in the adapter.
            mAdapter.setList(infoRests);
        }

    }

    @Override
    public void onError() {
        // Shows the blank layout and clears the loading dialog.
        if (mBlankLayout.getVisibility() == View.GONE) {
            mBlankLayout.setVisibility(View.VISIBLE);
        }
        clearDialogs();
    }

    @Override
    protected void onProcess() {
        mAdapter = new AllGroupAdapter2(getBaseContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before lookup, so the row reported as
                // 1 maps to adapter item 0.
                AllGroupResponseBean.GroupInfoRest groupInfoRest = mAdapter.getItem(position - 1);
                if (groupInfoRest != null) {
                    ActivityNavigator.startGroupConversation(SearchGroupActivity.this, groupInfoRest.getGroupName(), groupInfoRest.getGroupId());
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setListener() {
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only search, starts a query with the whole text as typed
                // and an empty first argument; the blank layout shows until a non-empty result
                // hides it.
                mBlankLayout.setVisibility(View.VISIBLE);
                showLoading();
                presenter.createGroupWithTimeout("", v.getText().toString());
                return false;
            }
        });
    }

    @Override
    protected int getQdContentView() {
        return R.layout.contact_search_project_personnel_activity;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }
}
