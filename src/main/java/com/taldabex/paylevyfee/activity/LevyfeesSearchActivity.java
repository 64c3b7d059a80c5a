/*
 * Runs a search screen that looks up rooms in one region by keyword and lists them page by page,
 * with recent keywords shown as clickable tags when the input is empty. Region and an optional
 * starting keyword come from the launching intent. Each search saves its keyword to
 * SearchHistoryStore and asks LevyRoomApi for a page, and the API reports back through the success
 * and failure callbacks. Those callbacks and the pull-to-refresh handlers share mCurrentPageNum,
 * isLoadMore and mKeyword to decide whether to replace or append results. onQdCreate must run
 * before initView, because initView and setView use the adapters, API object and history list that
 * it creates.
 */
package com.taldabex.paylevyfee.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.api.LevyRoomApi;
import com.taldabex.paylevyfee.adapter.SearchHistoryTagAdapter;
import com.taldabex.paylevyfee.adapter.SearchResultAdapter;
import com.taldabex.paylevyfee.util.SearchHistoryStore;
import com.taldabex.paylevyfee.bean.LevyFeesSearchTagBean;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.taldabex.paylevyfee.support.LevyFeesNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：催缴费搜索界面
 */
public class LevyfeesSearchActivity extends QdBaseActivity implements View.OnClickListener, LevyRoomApi.SearchRoomListListener {
    /**
     * Page of results last requested or returned. Searches and pull-down set it to 1, pull-up adds
     * one, a successful response overwrites it with the server's page number, and a failed
     * load-more subtracts one.
     */
    private int mCurrentPageNum = 1;
    private int pageSize = 20;
    private ImageView mBtnBack;
    private EditText mEtSearchInput;
    private ImageView mIvSearchClear;
    private ImageView mIvDeleteHistory;
    private TextView mIvSearch;
    private LinearLayout mLlLastSearch;
    private TagFlowLayout mTflLabel;
    private RefreshableListView mRlvRoomListView;
    private LinearLayout mLlResultEmpty;
    private SearchHistoryTagAdapter historyTagAdapter;
    private SearchResultAdapter mLevyfeesSearchListAdapter;
    private Context mContext;
    private String mRegionId;
    private String mRegionName;
    /**
     * Set only by pull-up; when true, the callbacks append to or keep the shown results instead of
     * replacing them.
     */
    private boolean isLoadMore = false;
    private LevyRoomApi mLevyFeesGetRoomListDao;
    /**
     * Keyword of the last submitted search; pull-to-refresh requests reuse it rather than the
     * current input text.
     */
    private String mKeyword;
    /**
     * Kept in step with the store: reloaded whenever the input becomes empty, and cleared when
     * history is deleted.
     */
    private List<LevyFeesSearchTagBean> historySearchData;//历史搜索数据

    /**
     * A failure during load-more keeps the shown results and steps the page counter back;
     * otherwise it clears the shown results.
     */
    @Override
    public void OnLevyFeesGetRoomListFail(String message, String errCode) {
        dialogOff();
        showToast(message);
        if (isLoadMore) {
            mCurrentPageNum--;
            return;
        }
        // A failed first-page search or pull-down shows the empty-result view in place of the old
        // list and the history tags.
        mLevyfeesSearchListAdapter.clearAll();
        mLlLastSearch.setVisibility(View.GONE);
        mRlvRoomListView.setVisibility(View.VISIBLE);
        mLlResultEmpty.setVisibility(View.VISIBLE);
        mRlvRoomListView.setEmptyView(mLlResultEmpty);
        KeyBoardUtil.hideSoftInputFromWindow(this);
    }

    @Override
    public void OnLevyFeesGetRoomListSuccess(List<LevyfeesListBean.UrgedPayRoomVos> list, String topListDesc, int pageNo) {
        dialogOff();
        mRlvRoomListView.onRefreshComplete();
        // The server's page number replaces the local counter, so the next pull-up continues from
        // the page actually returned.
        this.mCurrentPageNum = pageNo;
        // First page with items replaces the list; a load-more page is appended; anything else,
        // such as page 1 with an empty list, shows the empty view. Example: pull-up from page 2
        // requests 3, and a response with pageNo 3 and ten rooms adds them below the current rows.
        if (mCurrentPageNum == 1 && !CollectionUtils.isEmpty(list)) {
            mLlLastSearch.setVisibility(View.GONE);
            mLlResultEmpty.setVisibility(View.GONE);
            mRlvRoomListView.setVisibility(View.VISIBLE);
            mLevyfeesSearchListAdapter.setList(list);
        } else if (isLoadMore) {
            mLevyfeesSearchListAdapter.addMoreData(list);
        } else {
            mLevyfeesSearchListAdapter.clearAll();
            mLlLastSearch.setVisibility(View.GONE);
            mRlvRoomListView.setVisibility(View.VISIBLE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
            mRlvRoomListView.setEmptyView(mLlResultEmpty);
        }
        KeyBoardUtil.hideSoftInputFromWindow(this);
    }


    /**
     * Describe:初始化视图
     */
    @Override
    protected void initView() {
        mBtnBack = (ImageView) findViewById(R.id.tv_back_title);//返回
        mIvSearchClear = (ImageView) findViewById(R.id.iv_search_clearBtn);//清除文字
        mEtSearchInput = (EditText) findViewById(R.id.et_searchEdit);//搜索框
        mIvSearch = (TextView) findViewById(R.id.tv_search);//搜索
        mIvDeleteHistory = (ImageView) findViewById(R.id.iv_delete_history);//清空历史搜索记录
        // The input is filled before any search, because searchUrgedPayRooms reads the keyword
        // from the input field rather than from mKeyword.
        mEtSearchInput.setText(mKeyword);
        if (!TextUtils.isEmpty(mKeyword) && mKeyword.length() > 0) {
            mIvSearchClear.setVisibility(View.VISIBLE);
        }
        mLlLastSearch = (LinearLayout) findViewById(R.id.ll_last_search);//最近搜索历史
        mTflLabel = (TagFlowLayout) findViewById(R.id.tfl_label);//标签流式布局
        mRlvRoomListView = (RefreshableListView) findViewById(R.id.rlv_material);//列表
        mLlResultEmpty = (LinearLayout) findViewById(R.id.ll_result_empty);//数据为空
        // Binds the adapters and listeners before the first search so its results have somewhere
        // to appear.
        setView();
        //外部传入的搜索关键字如果不为空则首先进行搜索
        if (!TextUtils.isEmpty(mKeyword)) {
            searchUrgedPayRooms();
        } else {
            // Without a starting keyword, the screen opens on the history tags or, if there are
            // none, on the empty view.
            mEtSearchInput.setText("");
            withOutKeyWord(false);
        }
    }


    /**
     * Describe:点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back_title) {
            finish();
        } else if (id == R.id.tv_search) {
            // Searching needs non-empty input; otherwise only a hint is shown.
            if (!TextUtils.isEmpty(mEtSearchInput.getText().toString())) {
                searchUrgedPayRooms();
            } else {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.levyfees_search_tips));
            }
        } else if (id == R.id.iv_search_clearBtn) {
            //无搜索关键字-清空搜索输入框
            mEtSearchInput.setText("");
            withOutKeyWord(false);
        } else if (id == R.id.iv_delete_history) {//清空搜索历史
            // Deleting clears the stored history, the in-memory list and the tag view together,
            // then hides both the history and empty panels.
            if (historySearchData != null && !CollectionUtils.isEmpty(historySearchData)) {
                SearchHistoryStore.clearHistory();
                historySearchData.clear();
                historyTagAdapter.notifyDataChanged();
                mLlResultEmpty.setVisibility(View.GONE);
                mLlLastSearch.setVisibility(View.GONE);
                mRlvRoomListView.setVisibility(View.VISIBLE);
            } else {
                showToast("没有搜索历史记录，不需要删除");
            }
        }
    }

    /**
     * Describe:Activity被创建
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_search);
        // Any of these extras can be null; a null keyword leads to the no-keyword path in
        // initView.
        if (getIntent() != null) {
            mRegionId = getIntent().getStringExtra("levyRegionId");
            mRegionName = getIntent().getStringExtra("levyRegionName");
            mKeyword = getIntent().getStringExtra("levySearchKey");
        }
        mContext = this;
        mLevyFeesGetRoomListDao = new LevyRoomApi(mContext);
        // Registers this activity so both API callbacks land in the methods above.
        mLevyFeesGetRoomListDao.setOnLevyFeesGetRoomListListener(this);
        historySearchData = SearchHistoryStore.loadHistory();//最近搜索历史集合
        // A null history load is replaced by an empty list so later size and clear calls have an
        // object to work on.
        if (historySearchData == null) {
            historySearchData = new ArrayList<>();
        }
        historyTagAdapter = new SearchHistoryTagAdapter();
        mLevyfeesSearchListAdapter = new SearchResultAdapter(mContext);
    }

    @Override
    protected void getData() {

    }


    /**
     * Describe:设置点击事件
     */
    @Override
    protected void setListener() {
        //返回按钮
        mBtnBack.setOnClickListener(this);
        //搜索按钮
        mIvSearch.setOnClickListener(this);
        //清空搜索输入框
        mIvSearchClear.setOnClickListener(this);
        //删除历史搜索按钮
        mIvDeleteHistory.setOnClickListener(this);
        //editText文本监听
        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input, by typing or via setText(""), switches the screen back to
                // the history view and disables the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    withOutKeyWord(true);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                    mIvSearch.setTextColor(mContext.getResources().getColor(R.color.c2));
                    mIvSearch.setEnabled(true);
                }
            }
        });
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUrgedPayRooms();
                    return true;
                } else {
                    return false;
                }
            }
        });

        //点击进入账单详情
        mRlvRoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one to get the adapter index; for example,
                // position 1 reads adapter item 0.
                LevyfeesListBean.UrgedPayRoomVos room = mLevyfeesSearchListAdapter.getItem(position - 1);
                LevyFeesNavigator.startBillList(mContext, room, mRegionId, mRegionName);

            }
        });
        //列表刷新监听
        mRlvRoomListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; if it fails, the failure callback steps
                // it back so the same page is retried next time.
                mCurrentPageNum++;
                isLoadMore = true;
                // Ends the pull animation at once; no progress dialog is shown for pull requests,
                // and the callbacks call dialogOff regardless.
                mRlvRoomListView.onRefreshComplete();
                mLevyFeesGetRoomListDao.queryRoomListByRegion(mRegionId, mKeyword, 0, mCurrentPageNum, pageSize, "searchpage");
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 with the last submitted keyword and replaces the
                // current results.
                mCurrentPageNum = 1;
                isLoadMore = false;
                mRlvRoomListView.onRefreshComplete();
                mLevyFeesGetRoomListDao.queryRoomListByRegion(mRegionId, mKeyword, 0, mCurrentPageNum, pageSize, "searchpage");


            }
        });
    }


    /**
     * 搜索缴费列表
     */
    private void searchUrgedPayRooms() {
        String keyword = mEtSearchInput.getText().toString();
        // Empty input leaves every piece of state unchanged and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mKeyword = keyword;
        KeyBoardUtil.hideKeyBoard(mContext, mEtSearchInput);

        //保存历史记录
        LevyFeesSearchTagBean searchTag = new LevyFeesSearchTagBean();
        searchTag.setName(keyword);
        SearchHistoryStore.saveHistory(searchTag);
        // This dialog is dismissed by either callback.
        dialogOn();
        // A new search always starts at page 1 in replace mode, so its results overwrite any
        // earlier pages.
        isLoadMore = false;
        mCurrentPageNum = 1;
        mLevyFeesGetRoomListDao.queryRoomListByRegion(mRegionId, mKeyword, 0, mCurrentPageNum, pageSize, "searchpage");
    }


    private void setView() {
        // The soft keyboard opens on the input as soon as the screen is set up.
        KeyBoardUtil.showSoftInputFromWindow(this, mEtSearchInput);
        mTflLabel.setAdapter(historyTagAdapter);
        // 搜索历史条目点击
        mTflLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag positions are checked against the history list, so a tap on a stale tag
                // after the list changes is ignored.
                if (!CollectionUtils.isEmpty(historySearchData) && position < historySearchData.size()) {
                    LevyFeesSearchTagBean searchTag = historySearchData.get(position);
                    if (searchTag != null && !TextUtils.isEmpty(searchTag.getName())) {
                        // The tag text goes into the input, which also triggers the text watcher
                        // to enable the search button. The cursor is then placed at the end, and
                        // the search reads the keyword back from the input.
                        mEtSearchInput.setText(searchTag.getName());
                        mEtSearchInput.setSelection(searchTag.getName().length());
                        // 跳转搜索
                        searchUrgedPayRooms();
                    }
                }
                return false;
            }
        });

        mRlvRoomListView.setEmptyView(mLlResultEmpty);
        // BOTH allows pull-down to reload and pull-up to fetch the next page.
        mRlvRoomListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRlvRoomListView.getRefreshableView().setDivider(null);
        mRlvRoomListView.setAdapter(mLevyfeesSearchListAdapter);
    }

    /**
     * 搜索无关键字
     * ：隐藏清除按钮、搜索按钮置灰不可点击，有历史记录则显示历史搜索，否则显示无数据
     */
    private void withOutKeyWord(boolean isDel) {
        // With no keyword, the clear button is hidden but keeps its space, and the search button
        // is greyed out and disabled.
        mIvSearchClear.setVisibility(View.INVISIBLE);
        mIvSearch.setTextColor(mContext.getResources().getColor(R.color.levyfees_c_DBDBDB));
        mIvSearch.setEnabled(false);
        //关键字为空，添加显示最近搜索历史记录,加载历史
        historySearchData = SearchHistoryStore.loadHistory();
        // Shows the tags if any history exists; otherwise it hides the list and shows the empty
        // view.
        if (!CollectionUtils.isEmpty(historySearchData)) {
            mLlLastSearch.setVisibility(View.VISIBLE);
            mRlvRoomListView.setVisibility(View.GONE);
            mLlResultEmpty.setVisibility(View.GONE);
            historyTagAdapter.setTagDatas(historySearchData);
            historyTagAdapter.notifyDataChanged();
        } else {
            mLlLastSearch.setVisibility(View.GONE);
            mRlvRoomListView.setVisibility(View.GONE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
        }

    }


}
