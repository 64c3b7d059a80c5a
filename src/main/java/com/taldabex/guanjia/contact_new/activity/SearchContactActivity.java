/*
 * Search screen with two pages, people first and groups second, sharing one search box. When the
 * intent carries messages being forwarded, each fragment receives them. Each fragment registers
 * its own handler through the two public setters. Pressing search on the keyboard sends the query
 * to both handlers, and moving to the groups page sends the current text again, or null when the
 * box is empty. The clear and cancel buttons empty the box and close the screen.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.contact.presenter.EmptyContactPresenter;
import com.taldabex.guanjia.contact.view.ErrorHandler;
import com.taldabex.guanjia.contact.view.PlainContactView;
import com.taldabex.guanjia.contact.view.ToastHandler;
import com.taldabex.guanjia.contact_new.adapter.GroupsPagerAdapter;
import com.taldabex.guanjia.contact_new.fragment.ContactGroupsListFragment;
import com.taldabex.guanjia.contact_new.fragment.ContactPersonnelListFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人界面
 */
public class SearchContactActivity extends BlueBaseActivity<PlainContactView, EmptyContactPresenter> implements PlainContactView, View.OnClickListener {

    private ViewPager mViewPager;//主页
    private GroupsPagerAdapter pagerAdapter;//主页面的适配器
    private EditText mEditText;//edittext输入框
    private TabLayout mTabLayout;
    private ImageView mClear;//edittext清楚按钮
    private TextView mCancle;//取消按钮
    /**
     * Registered by the groups fragment through setOnContactGroupsChanfgeListener; it gets the
     * query or null.
     */
    private ToastHandler searchGroupsListener;//群组fragment监听，用户监听edittext输入的字改变
    /**
     * Registered by the people fragment through setOnContactPersonnelChangeListener.
     */
    private ErrorHandler searchContactPersonnelListener;//人员fragment监听，用户监听edittext输入的字改变
    private ArrayList<MessageContent> messages;//消息转发时消息vector

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Null when the screen is not opened for forwarding; the cast assumes the extra holds
            // an ArrayList of MessageContent.
            messages = (ArrayList<MessageContent>) intent.getSerializableExtra("messageTransmit");//获取转发的消息集合
        }
        setContentView(R.layout.contact_activity_search_contact);
        mViewPager = (ViewPager) findViewById(R.id.vp_activity_search_contact);
        mTabLayout = (TabLayout) findViewById(R.id.tl_activity_search_contact);
        mEditText = (EditText) findViewById(R.id.et_contact_search_edittext_layout);
        mEditText.setHint("人员/群组名称");
        mClear = (ImageView) findViewById(R.id.iv_contact_search_edit_layout_new_clear);
        mCancle = (TextView) findViewById(R.id.iv_contact_searchtext_layout_btn_cancle);
        mClear.setVisibility(View.VISIBLE);
        mCancle.setVisibility(View.VISIBLE);
        mClear.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        // Must follow the findViewById calls above, because setView attaches the adapter built
        // here to the pager.
        initVariables();
        setView();
    }

    @Override
    public EmptyContactPresenter createPresenter() {
        return new EmptyContactPresenter();
    }

    @Override
    public PlainContactView createView() {
        return this;
    }

    /**
     * 初始化变量
     */
    private void initVariables() {
        List<Fragment> fragments = new ArrayList<>();
        ContactGroupsListFragment groupsFragment = new ContactGroupsListFragment();
        ContactPersonnelListFragment personnelFragment = new ContactPersonnelListFragment();
        //有消息转发时，讲消息放入fragment中
        if (!CollectionUtils.isEmpty(messages)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", messages);
            groupsFragment.setSendMessage(messages);
            personnelFragment.setArguments(bundle);
        }
        // Adding order sets the page index: people is page 0 and groups is page 1, which
        // onPageSelected relies on.
        fragments.add(personnelFragment);
        fragments.add(groupsFragment);
        pagerAdapter = new GroupsPagerAdapter(getSupportFragmentManager(), fragments);
    }

    /**
     * 设置view的数据
     */
    private void setView() {
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabMode(1);
        mTabLayout.setupWithViewPager(mViewPager);
        if (null != mTabLayout) {
            // Both tab titles are set to empty strings after setupWithViewPager, and the people
            // tab is selected first.
            mTabLayout.getTabAt(0).setText("");
            mTabLayout.getTabAt(1).setText("");
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * 页面点击事件总方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contact_search_edit_layout_new_clear://edittext清楚
                // Clearing the box does not notify the fragments; they get the next query on
                // search or when the groups page is selected.
                mEditText.setText("");
                break;
            case R.id.iv_contact_searchtext_layout_btn_cancle://取消按钮，返回上页
                finish();
                break;
        }
    }

    /**
     * 设置page变化监听
     */
    @Override
    protected void setListener() {
        //edittext变化监听
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // One search action counts both a contact search and a group search event.
                        QDAnalysisManager.getInstance().onEvent("event_Search_SearchContact");
                        QDAnalysisManager.getInstance().onEvent("event_Search_Searchgroups");
                        /**
                         * 调用fragment刷新和错误提示当前页面
                         */
                        searchContactPersonnelListener.handleError(v.getText().toString());
                        searchGroupsListener.handleError(v.getText().toString());
                        break;
                }
                // Returning false leaves the editor action to default handling as well.
                return false;
            }
        });
        /**
         * page 滑动监听
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only reaching the groups page resends the query; an empty box sends null instead
                // of an empty string.
                if (position == 1 && searchGroupsListener != null) {
                    if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                        searchGroupsListener.handleError(mEditText.getText().toString());
                    } else {
                        searchGroupsListener.handleError(null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置群组fragment监听
     */
    public void setOnContactGroupsChanfgeListener(ToastHandler groupsChangedListener) {
        this.searchGroupsListener = groupsChangedListener;
    }

    /**
     * 设置人员fragment监听
     */
    public void setOnContactPersonnelChangeListener(ErrorHandler mChangedListener) {
        this.searchContactPersonnelListener = mChangedListener;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page timing opens in onStart and closes here in onPause.
        QDAnalysisManager.getInstance().onPageEnd("Search");//页面统计
    }

    @Override
    protected void onStart() {
        super.onStart();
        QDAnalysisManager.getInstance().onPageStart("Search");//页面统计
    }

}
