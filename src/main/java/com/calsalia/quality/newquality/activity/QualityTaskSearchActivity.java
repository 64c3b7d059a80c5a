/*
 * Runs a task search screen that swaps between a search-history fragment and a search-result
 * fragment inside one container, both reused by tag. Text typed or spoken, a tapped history key,
 * or the search action all go through toSearch, which saves the key to SearchKeyCache and shows
 * the results. Clearing the field, by hand or through the text watcher, returns to the history
 * list. The query date and type come from the launching intent and go to the result fragment.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.cache.SearchKeyCache;
import com.calsalia.quality.newquality.bean.SearchKeyListBean;
import com.calsalia.quality.newquality.fragment.QualitySearchHistoryFragment;
import com.calsalia.quality.newquality.fragment.QualitySearchResultFragment;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.utils.KeyBoardUtil;

/**
 * 类描    述：任务搜索页面
 */
public class QualityTaskSearchActivity extends QdBaseActivity implements View.OnClickListener
        , QualitySearchHistoryFragment.OnSearchKeyClickListener {
    /**
     * 查询日期
     */
    public static final String INTENT_DATE = "queryDate";
    /**
     * 查询类型
     */
    public static final String INTENT_TYPE = "type";
    /**
     * fragment标签（所有历史记录、搜索结果）
     */
    private static final String[] FRAGMENT_TAGS = {"tag_history", "tag_result"};
    private ImageView mIvBack;
    private TextView mTvSearch;
    private EditText mEtSearch;
    private ImageView mIvSearchClear;
    private FrameLayout mFlTaskContainer;
    private QualitySearchHistoryFragment historyFragment;
    private QualitySearchResultFragment resultFragment;
    private LinearLayout mLlRoot;
    private LinearLayout mLlSearchVoice;
    private String mQueryDate;
    private int mQueryType;
    private String speechWord;
    /**
     * The fragment currently shown in the container. It is compared by reference so that only a
     * different fragment is hidden before the new one is shown.
     */
    Fragment preFragment = null;

    /**
     * Looks each fragment up by tag before creating it, so repeated calls reuse one history
     * instance and one result instance instead of stacking new ones. For the result tag, the query
     * and mQueryDate are passed through refreshData on every call. For any other tag the history
     * fragment is shown and query_context is ignored.
     */
    private void switchFragment(String tag, String query_context) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        QdBaseFragment fragment;
        if (FRAGMENT_TAGS[1].equals(tag)) {
            resultFragment = (QualitySearchResultFragment) manager.findFragmentByTag(FRAGMENT_TAGS[1]);
            if (resultFragment == null) {
                resultFragment = QualitySearchResultFragment.newInstance(mQueryType);
                ft.add(R.id.fl_task_container, resultFragment, FRAGMENT_TAGS[1]);
            }
            fragment = resultFragment;
            resultFragment.refreshData(query_context, mQueryDate);
        } else {
            historyFragment = (QualitySearchHistoryFragment) manager.findFragmentByTag(FRAGMENT_TAGS[0]);
            if (historyFragment == null) {
                historyFragment = QualitySearchHistoryFragment.newInstance();
                // The activity is set as the history item listener only when the fragment is newly
                // built here.
                historyFragment.setOnItemClick(this);
                ft.add(R.id.fl_task_container, historyFragment, FRAGMENT_TAGS[0]);
            }
            fragment = historyFragment;
        }
        // Called twice with the same tag, this hides nothing and only shows the already visible
        // fragment again.
        if (preFragment != null && fragment != preFragment) {
            ft.hide(preFragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        preFragment = fragment;
    }

    /**
     * Empty or null input does nothing beyond hiding the keyboard, and is neither saved nor
     * searched.
     */
    private void toSearch(String query_context) {
        KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
        if (!TextUtils.isEmpty(query_context)) {
            // Writes the query back into the field, which matters when it comes from a history tap
            // or speech, and puts the caret at its end. This fires the text watcher, so a query of
            // 20 or more characters also shows the length toast.
            mEtSearch.setText(query_context);
            mEtSearch.setSelection(query_context.length());
            SearchKeyListBean.SearchKeyBean keyBean = new SearchKeyListBean.SearchKeyBean();
            keyBean.setKey(query_context);
            // Each saved key carries the time it was searched, taken from TimeUtils.getTimeTamp.
            keyBean.setSaveTime(TimeUtils.getTimeTamp());
            SearchKeyCache.saveSearchKey(keyBean);
            switchFragment(FRAGMENT_TAGS[1], query_context);
        }
    }


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_task_search);
        Intent intent = getIntent();
        if (intent != null) {
            mQueryDate = intent.getStringExtra(INTENT_DATE);
            // Without the extra, the type falls back to 0. The date stays null if it is missing or
            // the intent is null.
            mQueryType = intent.getIntExtra(INTENT_TYPE, 0);
        }
    }

    @Override
    protected void initView() {
        mLlRoot = ((LinearLayout) findViewById(R.id.ll_root));
        mIvBack = findViewById(R.id.iv_back);
        mEtSearch = findViewById(R.id.et_search);
        mIvSearchClear = findViewById(R.id.iv_search_clear);
        mTvSearch = findViewById(R.id.tv_search);
        mFlTaskContainer = findViewById(R.id.fl_task_container);
        mLlSearchVoice = findViewById(R.id.ll_search_voice);
        mEtSearch.requestFocus();
    }

    @Override
    protected void getData() {
        // Always opens on the history list.
        switchFragment(FRAGMENT_TAGS[0], null);
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvSearchClear.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty text shows the clear icon here. Hiding it happens in the
                // clear-button branch of onClick.
                if (s.length() > 0) {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                } else {
                    // When the field becomes empty, for example by deleting the last character,
                    // the view goes back to history.
                    getData();
                }
                // The length check uses 20, the same limit the speech branch truncates to.
                if (s.length() >= 20) {
                    showToast(R.string.qm_search_over_text_tip);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The voice entry is visible only while the soft keyboard is up.
                mLlSearchVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSearch.getText().toString();
                    toSearch(content);
                }
                // Returning false leaves the action unconsumed, so the default handling still runs
                // after the search.
                return false;
            }
        });
        KeyBoardUtil.showKeyBoard(mContext, mEtSearch);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_search_clear) {
            // setText("") already triggers the watcher's switch to history. The explicit switch
            // below then finds the same fragment and only shows it again.
            mEtSearch.setText("");
            mIvSearchClear.setVisibility(View.INVISIBLE);
            switchFragment(FRAGMENT_TAGS[0], null);
        } else if (id == R.id.tv_search) {
            toSearch(mEtSearch.getText().toString());
        } else if (id == R.id.ll_search_voice) {
            KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
            //如果接入语音检测,先检查权限，android6.0需要动态检查
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // This tap only asks for RECORD_AUDIO with request code 1. The speech popup opens
                // on a tap made while the permission is already granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(this, findViewById(R.id.ll_root), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String word) {
                        // Spoken words are appended to the current text rather than replacing it.
                        speechWord = mEtSearch.getText().toString() + word;
                        // At 20 or more characters the combined text is cut to its first 20. For
                        // example, 15 typed characters plus an 8-character result gives 23, of
                        // which 20 are kept and searched.
                        if (speechWord.length() >= 20) {
                            showToast(R.string.qm_search_over_text_tip);
                            mEtSearch.setText(speechWord.substring(0, 20));
                        } else {
                            mEtSearch.setText(speechWord);
                        }
                        String content = mEtSearch.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            mEtSearch.setSelection(content.length());
                        }
                        // Runs the search right away, and toSearch skips it if the result is
                        // empty.
                        toSearch(content);
                    }

                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Toggles the keyboard as the screen is destroyed, after the base class teardown has run.
        KeyBoardUtil.toggleKeyBoard(mContext, mEtSearch);
    }

    @Override
    public void onItemClick(String searchKey) {
        toSearch(searchKey);
    }
}
