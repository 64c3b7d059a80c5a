/*
 * Runs a member search screen with keyword history and paged results. A search starts from the
 * keyboard search action or a history tag. It resets paging, calls presenter.searchMembers(key,
 * pageNo) and records the key in oldSearchKey. Results come back through updateSearchResults,
 * which drops any response whose key or page no longer matches. Accepted results are appended to
 * allResultList, and the load-more footer asks for the next page. Up to five recent keywords live
 * in tagList, newest first. They are read from default SharedPreferences as JSON in onProcess and
 * written after each new search and in onStop.
 */
package com.taldabex.guanjia.mine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.MemberSearchPresenter;
import com.taldabex.guanjia.presenter.contract.MemberSearchView;
import com.taldabex.guanjia.mine.adapter.SearchProprietorAdapter;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SearchProprietorActivity extends NewGJBaseActivity<MemberSearchView,MemberSearchPresenter> implements MemberSearchView,View.OnClickListener{

    public static final String TAG = SearchProprietorActivity.class.getSimpleName();
    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Cap enforced by addToTagList, which trims the history to this many entries after inserting
     * at the front.
     */
    private static final int HISTORY_TAG_LIST_SIZE = 5;

    private EditText etSearch;
    private ImageView ivSearchCleanIcon;
    private TextView tvSearchCancel;
    private RelativeLayout rlSearchHistory;
    private FrameLayout flSearchHistoryClean;
    private ImageView ivSearchHistoryClean;
    private FlowLayout flowLayoutHistory;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvSearchResults;
    private TextView tvSearching;
    private TextView tvSearchNoResults;

    /**
     * Ordered newest first; onProcess replaces this list with the stored one.
     */
    private List<String> tagList = new ArrayList<>(HISTORY_TAG_LIST_SIZE);
    /**
     * Next page to request: resetRequest sets it to 1 and each accepted page sets it to
     * currentPageNo + 1.
     */
    private int pageNo = 1;
    /**
     * 保存上一次搜索的关键词
     */
    private String oldSearchKey;
    /**
     * The adapter is built on this same instance, so later pages are added in place and then
     * notifyDataSetChanged is called.
     */
    private List<MemberInfoBean> allResultList = new ArrayList<>();
    private SearchProprietorAdapter searchProprietorAdapter;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_proprietor);
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        ivSearchCleanIcon = (ImageView) findViewById(R.id.iv_search_clean_icon);
        tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        rlSearchHistory = (RelativeLayout) findViewById(R.id.rl_search_history);
        flSearchHistoryClean = (FrameLayout) findViewById(R.id.fl_search_history_clean);
        ivSearchHistoryClean = (ImageView) findViewById(R.id.iv_search_history_clean);
        flowLayoutHistory = (FlowLayout) findViewById(R.id.flowLayout_history);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout_search_results);
        rvSearchResults = (RecyclerView) findViewById(R.id.rv_search_results);
        tvSearching = (TextView) findViewById(R.id.tv_searching);
        tvSearchNoResults = (TextView) findViewById(R.id.tv_search_no_results);
        ivSearchHistoryClean.setImageResource(R.drawable.ic_icon_delete);

        rvSearchResults.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh is off and auto load-more is off, so the next page loads only when the
        // user drags the footer; the list stays hidden until the first results arrive.
        refreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null));
        refreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED,null));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onProcess() {
        tagList = getTagListFromLocal();
        refreshHistoryLayout();
    }

    @Override
    protected void setListener() {
        ivSearchCleanIcon.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        flSearchHistoryClean.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Sends the current trimmed text with the pageNo set by the last accepted page;
                // the reply is kept only while that text still equals oldSearchKey.
                presenter.searchMembers(etSearch.getText().toString().trim(),pageNo);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                ivSearchCleanIcon.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // An empty box, or any text that differs from the last searched key, clears
                // oldSearchKey so late replies for that key are discarded, and shows the history
                // panel again. Example: after searching "li", typing "lia" brings history back.
                if(TextUtils.isEmpty(s.toString()) || !s.toString().equals(oldSearchKey)) {
                    oldSearchKey = null;
                    refreshHistoryLayout();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String queryKey = etSearch.getText().toString().trim();
                    if(!TextUtils.isEmpty(queryKey)) {
                        // Resetting first makes the request ask for page 1.
                        resetRequest();
                        presenter.searchMembers(queryKey,pageNo);
                        addToTagList(queryKey);
                        oldSearchKey = queryKey;
                    }else{
                        ToastUtils.showShortToast(mContext,"请输入搜索内容");
                    }
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
    }

    /**
     * Restarts paging at page 1, re-enables load-more, ends any running footer animation and
     * scrolls the list back to the top.
     */
    private void resetRequest(){
        pageNo = 1;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
        if(rvSearchResults != null){
            rvSearchResults.smoothScrollToPosition(0);
        }
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    protected void hideSoftInputKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getCurrentFocus();
        if (view == null)
            return;
        IBinder token = view.getWindowToken();
        if (token != null)
        {
            if (imm.isActive())
                imm.hideSoftInputFromWindow(token, 0);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search_clean_icon:
                // Clearing the text fires afterTextChanged, which hides this icon, drops
                // oldSearchKey and shows history.
                etSearch.setText("");
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.fl_search_history_clean:
                // Clears only the in-memory list; it is stored on the next addToTagList or in
                // onStop.
                tagList.clear();
                refreshHistoryLayout();
                break;
        }
    }

    /**
     * 隐藏所有的内容界面
     */
    private void hideAllContentView(){
        rlSearchHistory.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        tvSearching.setVisibility(View.GONE);
        tvSearchNoResults.setVisibility(View.GONE);
    }

    /**
     * 用于刷新历史搜索界面
     */
    private void refreshHistoryLayout(){
        // The content panels are shown one at a time; history appears only when at least one tag
        // exists.
        hideAllContentView();
        if(tagList != null && tagList.size() > 0){
            rlSearchHistory.setVisibility(View.VISIBLE);
            flSearchHistoryClean.setVisibility(View.VISIBLE);
            refreshHistoryTag();
        }else{
            rlSearchHistory.setVisibility(View.GONE);
            flSearchHistoryClean.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新搜索历史标签
     */
    private void refreshHistoryTag(){
        // Tags are rebuilt from scratch each time, one inflated view per entry in tagList order.
        flowLayoutHistory.removeAllViews();
        if(tagList != null && tagList.size() > 0){
            for(int i = 0;i < tagList.size();i++){
                RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.layout_flow_search_history, null);
                TextView tvTagHistory = (TextView)view.findViewById(R.id.tv_tag_history);
                // The tag layout's background must be a GradientDrawable for this cast and the
                // corner radius to work.
                GradientDrawable drawable = (GradientDrawable) tvTagHistory.getBackground();
                drawable.setCornerRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp));
                tvTagHistory.setText(tagList.get(i));
                final int index = i;
                tvTagHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText fires the text watcher first, which clears oldSearchKey. The
                        // search then runs on the untrimmed tag text, moves the tag to the front
                        // and sets oldSearchKey.
                        etSearch.setText(tagList.get(index));
                        resetRequest();
                        presenter.searchMembers(etSearch.getText().toString(),pageNo);
                        addToTagList(etSearch.getText().toString());
                        oldSearchKey = etSearch.getText().toString();
                        hideSoftInputKeyboard();
                    }
                });
                flowLayoutHistory.addView(view);
            }
        }
    }

    /**
     * 从本地获取标签列表
     * @return
     */
    private List<String> getTagListFromLocal(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Null when nothing has been stored yet; an empty string is treated the same way.
        String localStr = sharedPreferences.getString("search_proprietor_history_list", null);
        List<String> tempTagList = new ArrayList<>();
        if(!TextUtils.isEmpty(localStr)){
            try{
                tempTagList = new Gson().fromJson(localStr, new TypeToken<List<String>>() {}.getType());
            }catch (JsonSyntaxException e){
                // Malformed JSON is logged and the empty list is kept, so the screen starts with
                // no history.
                e.printStackTrace();
            }
        }
        // Gson can return null, for example for the JSON literal null, so null is turned into an
        // empty list.
        return tempTagList == null ? new ArrayList<String>() : tempTagList;
    }

    /**
     * 保存标签列表到本地
     */
    private void saveTagListToLocal(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null list is stored as an empty string, which getTagListFromLocal reads back as no
        // history.
        editor.putString("search_proprietor_history_list",tagList != null ? new Gson().toJson(tagList) : "");
        editor.apply();
    }

    /**
     * 添加到搜索历史标签列表中
     * @param tag
     */
    private void addToTagList(String tag){
        if(TextUtils.isEmpty(tag)){
            return;
        }
        // A repeated key moves to the front instead of appearing twice. Example: [a,b,c,d,e] plus
        // "c" gives [c,a,b,d,e]; then adding "f" gives six entries, trimmed to [f,c,a,b,d].
        if(tagList.contains(tag)){
            tagList.remove(tag);
        }
        tagList.add(0,tag);
        if(tagList.size() > HISTORY_TAG_LIST_SIZE){
            tagList = tagList.subList(0,HISTORY_TAG_LIST_SIZE);
        }
        saveTagListToLocal();
    }

    @Override
    public void showErrorMessage(String result) {
        // Stops the footer spinner so the user can try loading more again.
        refreshLayout.finishLoadMore();
        ToastUtils.showCustomToast(mContext,result);
    }

    @Override
    public void showNoResultsView(String key) {
        // Ignores a no-results reply for a key the user has moved away from.
        if(!key.equals(oldSearchKey)){
            return;
        }
        hideAllContentView();
        tvSearchNoResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchingView() {
        tvSearching.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStartSearchView() {
        hideAllContentView();
    }

    @Override
    public void updateSearchResults(List<MemberInfoBean> resultList, String key, int currentPageNo) {
        // Stale replies are dropped. If the key differs from oldSearchKey, or the page is not the
        // one expected next, the reply is ignored. For example, once pageNo is 3, a late reply for
        // page 2 does nothing.
        if(!key.equals(oldSearchKey)){
            return;
        }
        if(pageNo != currentPageNo){
            return;
        }
        if(allResultList == null){
            allResultList = new ArrayList<>();
        }
        // Page 1 replaces earlier results; later pages append.
        if(currentPageNo == 1){
            allResultList.clear();
        }
        List<MemberInfoBean> tempList = resultList == null ? new ArrayList<MemberInfoBean>() : resultList;
        allResultList.addAll(tempList);
        // Example: on page 2, 35 items is below 40, so load-more is disabled; exactly 40 leaves it
        // on, and an empty next page then turns it off.
        if(allResultList.size() < currentPageNo * PAGE_SIZE){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        hideAllContentView();
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        // The adapter is created once, bound to allResultList, and only notified after that.
        if(searchProprietorAdapter == null){
            searchProprietorAdapter = new SearchProprietorAdapter(allResultList,mContext);
            rvSearchResults.setAdapter(searchProprietorAdapter);
        }else{
            searchProprietorAdapter.notifyDataSetChanged();
        }
        pageNo = currentPageNo + 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveTagListToLocal();
    }

    @Override
    public MemberSearchView createView() {
        return this;
    }

    @Override
    public MemberSearchPresenter createPresenter() {
        // Fully qualified because the imported contract type has the same simple name.
        return new com.taldabex.guanjia.mine.presenter.MemberSearchPresenter();
    }
}
