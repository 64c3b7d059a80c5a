/*
 * Shows delay applications in two ViewPager tabs, each a DelayApplyAuditFragment whose IS_AUDIT
 * argument decides whether it lists pending items (index 0) or audited items (index 1). A keyword
 * box drives filtering. Searching pushes the typed text into the fragment of the current tab,
 * switching tabs pushes the box text into the newly shown one, and the clear button empties the
 * box and both fragments' keywords. The listeners use the fragments created in initTab, so initTab
 * has to run before any of them fire.
 */
package com.calsalia.property.business.joblist.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.joblist.fragment.DelayApplyAuditFragment;
import com.calsalia.property.crm.adapter.CrmFragmentPagerAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 延期申请列表
 */

public class DelayApplyListActivity extends QdBaseActivity {

    /*是否是已审核*/
    public static final String IS_AUDIT = "is_audit";
    /*默认未选中的tab索引*/
    public static final int DEFAULT_UN_SELECTED_TAB_INDEX = 0;
    /*默认选中的tab索引*/
    public static final int DEFAULT_SELECTED_TAB_INDEX = 1;
    private ImageView mIvBack;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private EditText mKeyWord;
    private ImageView mCancelSearch;
    private TextView mSearch;
    /**
     * Last keyword searched or cleared; onPageSelected reads the box text instead of this field.
     */
    private String keyWord;
    /**
     * Fragment for tab index 1, built with IS_AUDIT true.
     */
    private DelayApplyAuditFragment auditedFragment;
    /**
     * Fragment for tab index 0, built with IS_AUDIT false.
     */
    private DelayApplyAuditFragment auditNoFragment;

    @Override
    protected void getData() {


    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_job_list);
        mKeyWord = (EditText) findViewById(R.id.et_key_word);
        mCancelSearch = (ImageView) findViewById(R.id.iv_search_clearBtn);
        mSearch = (TextView) findViewById(R.id.tv_search);

        initTab();

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delay_apply_list);
    }

    @Override
    protected void setListener() {
        //返回
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Search runs for the unspecified or search IME action, once per action: with no key
        // event or on key down. Returning false leaves the default editor handling in place.
        mKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 点击键盘中搜索图标进行搜索
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        searchList();
                    }
                }
                return false;
            }
        });
        mKeyWord.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown once text exists. Only its own click hides it again;
                // deleting the text does not.
                if (s.length() > 0) {
                    //显示右侧删除按钮
                    mCancelSearch.setVisibility(View.VISIBLE);
                }
                // A toast warns when the text reaches exactly 20 characters.
                if (s.length() == 20) {
                    showToast(R.string.search_overtext);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets both fragments, not just the visible one, so neither keeps an
                // old filter.
                mCancelSearch.setVisibility(View.INVISIBLE);
                //关键字
                keyWord = "";
                mKeyWord.setText(keyWord);
                auditNoFragment.setKeyWord(keyWord);
                auditedFragment.setKeyWord(keyWord);
                hideKeySoft();

            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchList();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //关键字
                String keyWord = mKeyWord.getText().toString();
                // Position 0 is the pending fragment and any other position the audited one,
                // matching the order in initTab. The keyword is read from the box, so text typed
                // but not yet searched also applies.
                if (position == 0) {
                    auditNoFragment.setKeyWord(keyWord);
                } else {
                    auditedFragment.setKeyWord(keyWord);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void searchList() {
        keyWord = mKeyWord.getText().toString();
        // Only the fragment behind the current tab receives the keyword; the other one gets it
        // when its tab is selected.
        if (mViewPager.getCurrentItem() == 0) {
            auditNoFragment.setKeyWord(keyWord);
        } else {
            auditedFragment.setKeyWord(keyWord);
        }
        hideKeySoft();
    }

    private void initTab() {
        List<Fragment> delayApplyAuditFragmentList = new ArrayList<>();
        // Both tabs use the same fragment class, and only their arguments decide which list each
        // shows. The order they are added to the list fixes tab index 0 as pending and 1 as
        // audited.
        auditNoFragment = DelayApplyAuditFragment.newInstance();
        auditedFragment = DelayApplyAuditFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_AUDIT, false);
        Bundle bundleAudit = new Bundle();
        bundleAudit.putBoolean(IS_AUDIT, true);
        auditNoFragment.setArguments(bundle);
        auditedFragment.setArguments(bundleAudit);
        delayApplyAuditFragmentList.add(auditNoFragment);
        delayApplyAuditFragmentList.add(auditedFragment);
        CrmFragmentPagerAdapter fragmentPagerAdapter = new CrmFragmentPagerAdapter(
                getSupportFragmentManager(), delayApplyAuditFragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Starts on the pending tab and titles the two tabs created by setupWithViewPager through
        // the index constants.
        mTabLayout.getTabAt(DEFAULT_UN_SELECTED_TAB_INDEX).select();
        TabLayout.Tab unSelectedCount = mTabLayout.getTabAt(DEFAULT_UN_SELECTED_TAB_INDEX);
        TabLayout.Tab selectedCount = mTabLayout.getTabAt(DEFAULT_SELECTED_TAB_INDEX);
        unSelectedCount.setText(R.string.crm_need_audit);
        selectedCount.setText(R.string.crm_audited);
    }

    private void hideKeySoft() {
        // Hides the keyboard for the window holding the keyword box.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mKeyWord.getWindowToken(), 0);
    }

}
