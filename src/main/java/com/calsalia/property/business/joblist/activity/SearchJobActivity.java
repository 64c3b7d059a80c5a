/*
 * Lets the user enter a job-search keyword and returns it to the caller with RESULT_OK as an extra
 * under Constants.dataKey. History comes from HistorySearchCache; entries that TimeUtils flags as
 * more than a week old are dropped on load, and the rest are listed and narrowed by substring as
 * the text changes. Submitting through the search button, a history row or the keyboard action
 * saves a non-empty keyword with the current timestamp before returning, and empty text is
 * returned as well, without saving. lstAllHistory holds the loaded entries and lstHistory the
 * subset shown by mAdapter; getData rebuilds both and performFiltering rewrites lstHistory from
 * lstAllHistory.
 */
package com.calsalia.property.business.joblist.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.joblist.adapter.HistorySearchKeywordAdapter;
import com.calsalia.property.business.joblist.bean.HistorySearchKeywordBean;
import com.calsalia.property.common.argument.Constants;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.calsalia.property.offlinecache.HistorySearchCache;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class SearchJobActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Keyword handed in by the caller; it prefills the edit box.
     */
    String                             keyword;
    /**
     * Cached history as last read; performFiltering searches only while this is non-null.
     */
    HistorySearchKeywordBean           data;
    HistorySearchKeywordBean           historySearchKeywordBean;
    private ImageView                  tv_back_title;
    private EditText                   et_searchEdit;
    private ImageView                  iv_search_clearBtn;
    private ImageView                  iv_delete_history;
    private LinearLayout               ll_search_voice;
    private TextView                   tv_search;
    private ListView                   lv_History;
    /**
     * Rows on screen; performFiltering and the voice callback rewrite this list in place with
     * clear and addAll, then notify mAdapter.
     */
    private List<HistorySearchKeywordBean.KeywordBean> lstHistory;
    /**
     * Unexpired history entries, the source every filter pass draws from.
     */
    private List<HistorySearchKeywordBean.KeywordBean> lstAllHistory;
    /**
     * Expired entries collected in getData and removed after the scan.
     */
    private List<HistorySearchKeywordBean.KeywordBean> lstremoveHistory;
    private HistorySearchKeywordAdapter                mAdapter;
    private LinearLayout ll_dialog_speech;
    private ImageView    iv_speech_icon;
    private TextView     tv_speech;
    private TextView     tv_move_dismiss;
    /**
     * Typed text plus the latest speech result, before the 20-character cut.
     */
    private String       speechWord;


    /**
     * Focuses the box, asks the window to keep the soft keyboard visible and puts the caret after
     * any prefilled text.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected void getData() {
        // With no cached history the lists stay null and no adapter is set.
        data = HistorySearchCache.readHistory();
        if (data != null) {
            lstAllHistory = new ArrayList<>();
            lstremoveHistory = new ArrayList<>();
            lstHistory = new ArrayList<>();
            // The empty list made above is replaced by the list returned from the cache bean, so
            // the removal below works on that same list.
            lstAllHistory = data.getKeywordList();
            //判断时间是否相差7天
            for (int i = 0; i < lstAllHistory.size(); i++) {
                boolean isOneWeek = TimeUtils.judgeMoreThanOneWeek(lstAllHistory.get(i).getSavetime());
                if (isOneWeek) {
                    lstremoveHistory.add(lstAllHistory.get(i));
                }
            }
            lstAllHistory.removeAll(lstremoveHistory);
            lstHistory.addAll(lstAllHistory);
            // A new adapter is made on each call, so every reload also resets the list view.
            mAdapter = new HistorySearchKeywordAdapter(SearchJobActivity.this, lstHistory);
            lv_History.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra(Constants.dataKey);
        }
        tv_back_title = (ImageView) findViewById(R.id.tv_back_title);
        iv_search_clearBtn = (ImageView) findViewById(R.id.iv_search_clearBtn);
        iv_delete_history = (ImageView) findViewById(R.id.iv_delete_history);
        ll_search_voice = (LinearLayout) findViewById(R.id.ll_search_voice);
        et_searchEdit = (EditText) findViewById(R.id.et_searchEdit);
        lv_History = (ListView) findViewById(R.id.lv_History);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_searchEdit.setText(keyword);
        // Shows the clear button when the caller passed existing text.
        if (keyword.length() > 0) {
            iv_search_clearBtn.setVisibility(View.VISIBLE);
        }
        showSoftInputFromWindow(SearchJobActivity.this, et_searchEdit);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_back_title) {
            finish();
        } else if (vId == R.id.iv_search_clearBtn) {
            // Emptying the box also fires the text watcher, whose empty branch reloads history as
            // well.
            et_searchEdit.setText("");
            iv_search_clearBtn.setVisibility(View.INVISIBLE);
            getData();
        } else if (vId == R.id.tv_search) {
            //搜索按钮点击事件
            if (!TextUtils.isEmpty(et_searchEdit.getText())) {
                HistorySearchKeywordBean.KeywordBean keywordBean = new HistorySearchKeywordBean.KeywordBean();
                keywordBean.setName(et_searchEdit.getText().toString());
                keywordBean.setSavetime(TimeUtils.getTimeTamp());
                HistorySearchCache.saveKeyword(keywordBean);
                Intent intent = new Intent();
                intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // An empty box still returns RESULT_OK, so the caller receives an empty keyword
                // and its label is emptied.
                Intent intent = new Intent();
                if (et_searchEdit.getText() != null) {
                    intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (vId == R.id.iv_delete_history) {
            //清除历史搜索记录
            if (lstAllHistory == null || lstHistory == null) {
                showToast("没有搜索历史记录，不需要删除");
            } else {
                // Clears the stored history and both lists so the view empties at once.
                HistorySearchCache.clearHistory();
                lstHistory.clear();
                lstAllHistory.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (vId == R.id.ll_search_voice) {
            //语音搜索
            boolean isHasPermission =
                    ContextCompat.checkSelfPermission(SearchJobActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            // Without RECORD_AUDIO this tap only requests it under request code 1; the speech
            // popup opens only on a tap made while the permission is held.
            if (!isHasPermission) {
                ActivityCompat.requestPermissions(SearchJobActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(this, findViewById(R.id.ll_search_parent), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String results) {
                        // Spoken text is appended to whatever is already typed.
                        speechWord = et_searchEdit.getText().toString() + results;
                        // Caps the box at 20 characters: 15 typed plus 8 spoken gives 23, so the
                        // toast shows and only the first 20 are kept, with the caret at the end.
                        if (speechWord.length() >= 20) {
                            showToast(R.string.search_overtext);
                            et_searchEdit.setText(speechWord.substring(0, 20));
                            et_searchEdit.setSelection(20);
                        } else {
                            et_searchEdit.setText(speechWord);
                            if (!TextUtils.isEmpty(speechWord)) {
                                et_searchEdit.setSelection(speechWord.length());
                            }
                        }
                        // After the update an empty box restores the whole unexpired history, and
                        // any other text filters it the same way typing does.
                        if (TextUtils.isEmpty(et_searchEdit.getText())) {
                            //显示历史搜索记录
                            if (lstHistory != null) {
                                lstHistory.clear();
                                lstHistory.addAll(lstAllHistory);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //模糊搜索
                            performFiltering(et_searchEdit.getText().toString());
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_job);
        historySearchKeywordBean = new HistorySearchKeywordBean();
    }

    /**
     * An empty constraint restores every unexpired entry; other text keeps entries whose name
     * contains it as a case-sensitive substring, so "12" keeps "Room 12" and "112" but not "Room
     * 1".
     */
    public void performFiltering(CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            //显示历史搜索记录
            if (lstHistory.size() > 0) {
                lstHistory.clear();
            }
            lstHistory.addAll(lstAllHistory);
        } else {
            //模糊搜索
            String strConstraint = constraint.toString();
            // Filtering needs loaded history; without it the list is left as it was.
            if (data != null) {
                List<HistorySearchKeywordBean.KeywordBean> lstSearch = null;
                int                                        size      = lstAllHistory.size();
                lstSearch = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    if (lstAllHistory.get(i).getName().contains(strConstraint)) {
                        lstSearch.add(lstAllHistory.get(i));
                    }
                }
                if (lstHistory.size() > 0) {
                    lstHistory.clear();
                }
                lstHistory.addAll(lstSearch);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setListener() {
        tv_back_title.setOnClickListener(this);
        iv_search_clearBtn.setOnClickListener(this);
        iv_delete_history.setOnClickListener(this);
        ll_search_voice.setOnClickListener(this);
        et_searchEdit.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        lv_History.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Putting the tapped name in the box also fires the text watcher before the result
                // is returned.
                et_searchEdit.setText(lstHistory.get(position).getName());
                // Same rule as the search button: a non-empty keyword is saved again with a fresh
                // timestamp before it is returned.
                if (!TextUtils.isEmpty(et_searchEdit.getText())) {
                    HistorySearchKeywordBean.KeywordBean keywordBean = new HistorySearchKeywordBean.KeywordBean();
                    keywordBean.setName(et_searchEdit.getText().toString());
                    keywordBean.setSavetime(TimeUtils.getTimeTamp());
                    HistorySearchCache.saveKeyword(keywordBean);
                    Intent intent = new Intent();
                    intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    if (et_searchEdit.getText() != null) {
                        intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        et_searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text narrows the history and shows the clear button; an empty box reloads
                // from the cache through getData, which also drops entries that have expired
                // since.
                if (s.length() > 0) {
                    //模糊搜索
                    performFiltering(s);
                    iv_search_clearBtn.setVisibility(View.VISIBLE);
                } else {
                    //显示历史搜索记录
                    getData();
                }
                // The toast fires when the length becomes exactly 20, the same cap applied to
                // voice input.
                if (s.length() == 20) {
                    showToast(R.string.search_overtext);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The voice button is visible only while the soft keyboard is up.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                ll_search_voice.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_search_voice.setVisibility(View.GONE);
            }

        });
        et_searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int which, KeyEvent event) {
                // Acts on an unspecified or search action that has no KeyEvent or comes with a
                // key-down event, so one key press submits once.
                if (which == EditorInfo.IME_ACTION_UNSPECIFIED || which == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Same rule as the search button: non-empty text is saved with a timestamp
                        // before it is returned.
                        if (!TextUtils.isEmpty(et_searchEdit.getText())) {
                            HistorySearchKeywordBean.KeywordBean keywordBean = new HistorySearchKeywordBean.KeywordBean();
                            keywordBean.setName(et_searchEdit.getText().toString());
                            keywordBean.setSavetime(TimeUtils.getTimeTamp());
                            HistorySearchCache.saveKeyword(keywordBean);
                            Intent intent = new Intent();
                            intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Empty text is returned too, as an empty string, without touching
                            // history.
                            Intent intent = new Intent();
                            intent.putExtra(Constants.dataKey, et_searchEdit.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        // Returning false leaves the editor's own handling of the action in place
                        // after this listener.
                        return false;
                    }
                }
                return false;

            }
        });
    }


}
