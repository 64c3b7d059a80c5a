/*
 * Shows the saved search keywords as a tappable list and passes a tapped keyword to a registered
 * listener. onQdCreated creates the backing lists, initView binds the views, getData loads the
 * cache and drops entries older than a week, and onHiddenChanged reloads the cache each time the
 * fragment is shown again. The delete icon empties both the cache and the shown list. lstHistory
 * is the list every adapter here is built on, and it is only ever changed in place with clear and
 * addAll.
 */
package com.calsalia.quality.newquality.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calsalia.quality.R;
import com.calsalia.quality.cache.SearchKeyCache;
import com.calsalia.quality.newquality.adapter.SearchKeyAdapter;
import com.calsalia.quality.newquality.bean.SearchKeyListBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class QualitySearchHistoryFragment extends QdBaseFragment implements View.OnClickListener
{

    private LinearLayout mLlSearchHistoryHeader;
    private ImageView mIvDeleteHistory;
    private ListView mListView;

    private SearchKeyAdapter mAdapter;

    /**
     * Keywords loaded from the cache in getData, with entries older than a week taken out; cleared
     * together with lstHistory when history is deleted.
     */
    private List<SearchKeyListBean.SearchKeyBean> lstAllHistory;
    SearchKeyListBean.SearchKeyBean historySearchKeywordBean;
    /**
     * Collects the expired entries during the scan in getData so they can be removed in one step
     * afterwards; it is created once in onQdCreated and is not cleared between scans.
     */
    private List<SearchKeyListBean.SearchKeyBean> lstremoveHistory;

    /**
     * Backing list for SearchKeyAdapter; item clicks index into it directly, so it has to stay the
     * same object the adapter was built with.
     */
    private List<SearchKeyListBean.SearchKeyBean> lstHistory;
    SearchKeyListBean data;

    public static QualitySearchHistoryFragment newInstance()
    {
        QualitySearchHistoryFragment fragment = new QualitySearchHistoryFragment();
        return fragment;
    }


    /**
     * Needs the lists from onQdCreated to exist already. If the cache is empty, no adapter is
     * made here, and onHiddenChanged then makes it.
     */
    @Override
    protected void getData()
    {
        /**
         * 获取保存的历史搜索关键字对象
         */
        data = SearchKeyCache.loadSearchKeys();

        if (null != data)
        {

            lstAllHistory = data.getSearchKeyBeans();

            // 得到历史记录中超过一个星期的数据，并且删除
            for (int i = 0; i < lstAllHistory.size(); i++)
            {
                // Expired entries are only gathered here, because removing inside this index loop
                // would skip the element that follows each removal.
                if (TimeUtils.judgeMoreThanOneWeek(lstAllHistory.get(i).getSaveTime()))
                {
                    lstremoveHistory.add(lstAllHistory.get(i));
                }
            }
            // Only the in-memory list is trimmed; the cache is not rewritten here, so expired keys
            // are still stored.
            lstAllHistory.removeAll(lstremoveHistory);

            lstHistory.addAll(lstAllHistory);
            mAdapter = new SearchKeyAdapter(mContext, lstHistory);
            mListView.setAdapter(mAdapter);
        }

    }

    @Override
    protected int getQdContentView()
    {
        return R.layout.qm_task_search_history_fragment;
    }

    @Override
    protected void initView()
    {
        mLlSearchHistoryHeader = (LinearLayout) findViewById(R.id.ll_search_history_header);
        mIvDeleteHistory = (ImageView) findViewById(R.id.iv_delete_history);
        mListView = (ListView) findViewById(R.id.listView);
        // 设置 Empty View
        mListView.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    public void onClick(View v)
    {
        // 删除历史记录
        if (v.getId() == R.id.iv_delete_history && lstAllHistory != null && lstHistory != null)
        {
            // The stored keys are cleared first and then both in-memory lists, so the stored and
            // the shown history are emptied together.
            SearchKeyCache.clearSearchKeys();
            lstHistory.clear();
            lstAllHistory.clear();

            if (null != mAdapter)
            {
                // Asks the list to redraw after the clear; once the adapter reports no rows, the
                // ListView shows the empty view set in initView.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            data = SearchKeyCache.loadSearchKeys();
            if (data == null)
            {
                return;
            }
            // Refilled in place from the full cache; unlike getData, this path applies no one-week
            // filter.
            lstHistory.clear();
            lstHistory.addAll(data.getSearchKeyBeans());
            if (mAdapter == null)
            {
                mAdapter = new SearchKeyAdapter(mContext, lstHistory);
                mListView.setAdapter(mAdapter);
            }
            else
            {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState)
    {
        historySearchKeywordBean = new SearchKeyListBean.SearchKeyBean();
        lstAllHistory = new ArrayList<SearchKeyListBean.SearchKeyBean>();
        lstremoveHistory = new ArrayList<>();
        lstHistory = new ArrayList<>();
    }

    @Override
    protected void setListener()
    {
        //点击删除
        mIvDeleteHistory.setOnClickListener(this);
        //item 的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                {
                    // The click position is used directly as the index into lstHistory.
                    SearchKeyListBean.SearchKeyBean bean = lstHistory.get(position);
                    //业务处理
                    if(null != bean && listener!=null)
                    {
                        listener.onItemClick(bean.getKey());
                    }
                }

            }
        });
    }

    private QualitySearchHistoryFragment.OnSearchKeyClickListener listener;

    public interface OnSearchKeyClickListener
    {
        void onItemClick(String key);
    }

    public void setOnItemClick(QualitySearchHistoryFragment.OnSearchKeyClickListener listener)
    {
        this.listener = listener;
    }
}
