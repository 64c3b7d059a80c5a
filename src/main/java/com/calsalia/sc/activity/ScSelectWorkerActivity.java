/*
 * Lets the user pick workers for one region and hands the picks back to the caller. getData loads
 * the region's workers through a cached HTTP call, and initWorkers builds the shown list: saved
 * workers that belong to this region come first, then every worker of the region, each block
 * sorted by pinyin. Preselections from the launching intent are checked when the list is built.
 * Item clicks keep mAddList and the checked flags in step, and typing filters both blocks by name.
 * The finish button returns the deduplicated picks, merges them into the locally saved worker list
 * and stores that list.
 */
package com.calsalia.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.WorkerSelectAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.AccompanyPersonBean;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.bean.ScTaskListBean.DataBean.ResultListBean.Auxiliary;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ScPinyinHelper;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.cache.model.CacheResult;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择工人
 */
public class ScSelectWorkerActivity extends QdBaseActivity implements View.OnClickListener {
    private EditText mEditText;
    /**
     * Read from the launching intent, sent as the "regionId" request parameter and matched against
     * each region entry in the response.
     */
    private String mRegionId;
    /**
     * Built over mScreenList and mCacheList, so those two lists are only cleared and refilled,
     * never reassigned, or the adapter would keep showing the old instances.
     */
    private WorkerSelectAdapter mAdapter;
    private ListView lv_worker;
    /**
     * Result code passed to setResult when the finish button is tapped.
     */
    public static final int RESULT_CODE = 101;
    /**
     * Worker list of the matching region as returned by the server; it is replaced by reference
     * and never sorted itself, only copies of it are.
     */
    private List<Auxiliary> mList = new ArrayList<>();
    private List<Auxiliary> mCacheList = new ArrayList<>();//缓存工人
    /**
     * Rebuilt on each load: for every saved entry, one copy per region worker with the same id.
     */
    private List<Auxiliary> mOfflineList = new ArrayList<>();//所有工人和缓存工人数据交集
    private List<Auxiliary> mOfflineAllList;//全部缓存工人
    /**
     * Rows the list view shows: saved workers first, then region workers, so a saved worker can
     * appear twice with the same id.
     */
    private List<Auxiliary> mScreenList = new ArrayList<>();
    /**
     * Current selection; it can hold two objects with one id until cleanAddList runs.
     */
    private List<Auxiliary> mAddList = new ArrayList<>();
    /**
     * Workers passed in under the "auxiliary" extra, marked as checked once the list is built; may
     * be null.
     */
    private List<Auxiliary> mAccompanyList;
    private TextView mTvFinish;

    /**
     * Filters by case-sensitive substring match on the name. It restarts from mList and
     * mOfflineList, so each keystroke filters the full data, not the previous result. Matches keep
     * the order of those source lists; no pinyin sort is applied here. The same objects are
     * reused, so checked flags survive filtering.
     */
    private void doCompare(String key) {
        mScreenList.clear();
        mScreenList.addAll(mList);

        mCacheList.clear();
        mCacheList.addAll(mOfflineList);

        List<Auxiliary> tempList = new ArrayList<Auxiliary>();
        for (int i = 0; i < mScreenList.size(); i++) {
            if (mScreenList.get(i).getAuxiliaryUserName().contains(key)) {
                tempList.add(mScreenList.get(i));
            }
        }
        if (tempList.size() > 0) {
            mScreenList.clear();
            mScreenList.addAll(tempList);
        } else {
            mScreenList.clear();
        }

        List<Auxiliary> tempCacheList = new ArrayList<Auxiliary>();
        for (int i = 0; i < mCacheList.size(); i++) {
            if (mCacheList.get(i).getAuxiliaryUserName().contains(key)) {
                tempCacheList.add(mCacheList.get(i));
            }
        }
        if (tempCacheList.size() > 0) {
            mCacheList.clear();
            mCacheList.addAll(tempCacheList);
        } else {
            mCacheList.clear();
        }

        // Saved matches go in front, as in the unfiltered list.
        mScreenList.addAll(0, mCacheList);
        mAdapter.setKeyword(key);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化工人列表
     *
     * @param accompanyPerson 获取的原始工人数据
     */
    private void initWorkers(AccompanyPersonBean accompanyPerson) {

        if (accompanyPerson != null) {
            List<AccompanyPersonBean.DataBean> dataBeans = accompanyPerson.getData();
            if (!CollectionUtils.isEmpty(dataBeans)) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    // The first region whose id equals mRegionId wins; if none matches, mList
                    // keeps its previous value, which is empty on the first load.
                    if (dataBeans.get(i).getRegionId().equals(mRegionId)) {
                        mList = dataBeans.get(i).getAuxiliaryUserList();
                        break;
                    }
                }
            }
            if (mList != null) {
                mScreenList.clear();
                mCacheList.clear();
                mOfflineList.clear();
                mScreenList.addAll(mList);
                // Sorts the copy in mScreenList and writes pinyin and letter onto the shared
                // worker objects.
                processData(mScreenList);

                // Keeps saved workers whose id is among this region's workers, e.g. saved [A, X]
                // with region [A, B] gives [A].
                if (mOfflineAllList != null) {
                    for (int i = 0; i < mOfflineAllList.size(); i++) {
                        for (int j = 0; j < mList.size(); j++) {
                            if (mOfflineAllList.get(i).getAuxiliaryUserId().equals(mList.get(j).getAuxiliaryUserId())) {
                                mOfflineList.add(mOfflineAllList.get(i));
                            }
                        }
                    }
                }
            }
        }

        //离线保存的工人
        mCacheList.addAll(mOfflineList);
        // The rebuild above cleared mCacheList only when mList was non-null; otherwise saved
        // workers are added to whatever it already held.
        processData(mCacheList);

        //显示工人信息和缓存工人信息
        mScreenList.addAll(0, mCacheList);

        //加载默认选中的工人
        if (mAccompanyList != null && mAccompanyList.size() > 0) {
            // Every row whose id matches a passed-in worker is checked and added, so a worker
            // shown in both blocks is added twice; cleanAddList removes the extra copy on finish.
            for (int i = 0; i < mScreenList.size(); i++) {
                for (int j = 0; j < mAccompanyList.size(); j++) {
                    if (mScreenList.get(i).getAuxiliaryUserId().equals(mAccompanyList.get(j).getAuxiliaryUserId())) {
                        mScreenList.get(i).setChecked(true);
                        mAddList.add(mScreenList.get(i));
                    }
                }
            }
        }

        // An empty keyword means no highlight for the unfiltered list.
        mAdapter.setKeyword("");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 处理工人数据
     */
    private void processData(List<Auxiliary> mList) {
        List<Auxiliary> mTemplist = new ArrayList<>();
        List<Auxiliary> flagList = new ArrayList<>();

        List<Auxiliary> mAbcList = new ArrayList<>();
        List<Auxiliary> mOtherList = new ArrayList<>();

        // Sorts the list in place: names whose pinyin starts with a letter come first, then all
        // others under "#", each group ordered by pinyin ignoring case. Null entries and entries
        // with an empty name go into neither group, so clearing and refilling drops them from the
        // list.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            Auxiliary student = mList.get(i);
            if (student != null && !TextUtils.isEmpty(student.getAuxiliaryUserName())) {
                // The empty separator joins the syllables into one string, so the sort compares
                // whole names.
                String pinyin = Pinyin.toPinyin(student.getAuxiliaryUserName(), "");
                student.setNameToPinYin(pinyin);
                char firstWord = pinyin.charAt(0);
                if (ScPinyinHelper.isLetter(firstWord)) {// 是字母
                    student.setLetter(String.valueOf(firstWord));
                    mAbcList.add(student);
                } else {
                    student.setLetter("#");
                    mOtherList.add(student);
                }
            }
        }

        // 将解析后的集合排序
        Collections.sort(mAbcList,
                new Comparator<ScTaskListBean.DataBean.ResultListBean.Auxiliary>() {

                    @Override
                    public int compare(Auxiliary lhs,
                                       Auxiliary rhs) {
                        // Neither group ever holds null, so the 0 branch is only a guard.
                        if (lhs != null && rhs != null) {
                            return lhs
                                    .getNameToPinYin()
                                    .compareToIgnoreCase(
                                            rhs.getNameToPinYin());
                        }
                        return 0;
                    }
                });
        Collections.sort(mOtherList,
                new Comparator<ScTaskListBean.DataBean.ResultListBean.Auxiliary>() {

                    @Override
                    public int compare(Auxiliary lhs,
                                       Auxiliary rhs) {
                        if (lhs != null && rhs != null) {
                            return lhs
                                    .getNameToPinYin()
                                    .compareToIgnoreCase(
                                            rhs.getNameToPinYin());
                        }
                        return 0;
                    }
                });

        // The caller's list is refilled in place, which keeps adapter-held lists valid.
        mList.clear();
        mList.addAll(mAbcList);
        mList.addAll(mOtherList);
    }

    /**
     * Removes later entries that share an id with an earlier one, keeping the first occurrence.
     * The inner index walks down from the end, so a removal never shifts an entry the loop has yet
     * to visit.
     */
    public void cleanAddList() {
        for (int i = 0; i < mAddList.size(); i++) {
            for (int j = mAddList.size() - 1; j > i; j--) {
                if (mAddList.get(i).getAuxiliaryUserId().equals(mAddList.get(j).getAuxiliaryUserId())) {
                    mAddList.remove(j);
                }
            }
        }
    }

    /**
     * The same first-occurrence dedup on the saved list, and it also clears the checked flag of
     * each kept entry before it is stored. mOfflineAllList is never null after onQdCreate.
     */
    public void cleanList() {
        for (int i = 0; i < mOfflineAllList.size(); i++) {
            mOfflineAllList.get(i).setChecked(false);
            for (int j = mOfflineAllList.size() - 1; j > i; j--) {
                if (mOfflineAllList.get(i).getAuxiliaryUserId().equals(mOfflineAllList.get(j).getAuxiliaryUserId())) {
                    mOfflineAllList.remove(j);
                }
            }
        }
    }

    @Override
    protected void getData() {
        // The user and organ ids come from ScLocalStore; the map is serialized to JSON under
        // "myParam" and then wrapped with app info into the "body" parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", mRegionId);
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("userId", ScLocalStore.getInstance().getUserId());

        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("myParam", RequestParams2.toJson(params));
        bodyParams.put("sourceSystem", "1");

        // FIRSTCACHE with a per-user cache directory and the URL as key, so a stored response can
        // be delivered before the network is contacted.
        EasyHttp.post(ApiPaths.getAuxiliaryListUrl).cacheDirectoryPath(ScLocalStore.getInstance()
                .getUserId() + "/scauxiliarylist").cacheMode(CacheMode.FIRSTCACHE)
                .cacheKey(ApiPaths.getAuxiliaryListUrl).params("body", RequestParams2.toJsonWithAppInfo(bodyParams))
        .execute(new SimpleCallBack<CacheResult<AccompanyPersonBean>>() {

            @Override
            public void onError(ApiException e) {
                dialogOff();
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<AccompanyPersonBean> response) {
                dialogOff();
                // initWorkers handles a null result by showing only the saved workers.
                AccompanyPersonBean result = response.data;
                initWorkers(result);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialogOn();
            }
        });
    }

    @Override
    protected void initView() {
        initTitleView("请选择");
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mEditText = (EditText) findViewById(R.id.editSearch_fm_selectWorker);
        lv_worker = (ListView) findViewById(R.id.sc_select_worker_listview);

        // The adapter gets the live list instances that doCompare and initWorkers refill later.
        mAdapter = new WorkerSelectAdapter(this, mScreenList, mCacheList);
        lv_worker.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
        // cleanAddList runs first so the returned selection holds each id once.
        if (view.getId() == R.id.tv_finish) {
            Intent intent = new Intent();
            cleanAddList();
            intent.putExtra("auxiliary", (Serializable) mAddList);
            for (int i = 0; i < mAddList.size(); i++) {
                mAddList.get(i).setChecked(false);
            }

            // Adds a pick once for every saved entry with a different id. With saved [A, B] and
            // picks [A, C], tempList is [A, C, C] and the list becomes [A, B, A, C, C]; cleanList
            // then reduces it to [A, B, C].
            List<Auxiliary> tempList = new ArrayList<Auxiliary>();
            if (mOfflineAllList.size() > 0) {
                for (int i = 0; i < mAddList.size(); i++) {
                    for (int j = 0; j < mOfflineAllList.size(); j++) {
                        if (!mOfflineAllList.get(j).getAuxiliaryUserId().equals(mAddList.get(i).getAuxiliaryUserId())) {
                            tempList.add(mAddList.get(i));
                        }
                    }
                }
                if (tempList.size() > 0) {
                    mOfflineAllList.addAll(tempList);
                }
            } else {
                // With nothing saved yet, all picks become the saved list as they are.
                mOfflineAllList.addAll(mAddList);
            }

            cleanList();
            ScLocalStore.getInstance().saveAuxiliaryList(mOfflineAllList);
            // The caller gets the picks under the "auxiliary" extra with code 101.
            setResult(RESULT_CODE, intent);
            finish();
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_select_worker);
        mRegionId = getIntent().getStringExtra("regionId");
        //参数是工人
        mAccompanyList = (List<Auxiliary>) getIntent().getSerializableExtra("auxiliary");

        // Saved workers are read once per screen and kept sorted by their natural ordering, which
        // sets the order of the saved block.
        mOfflineAllList = ScLocalStore.getInstance().getAuxiliaryList();
        if (mOfflineAllList == null) {
            mOfflineAllList = new ArrayList<>();
        } else {
            Collections.sort(mOfflineAllList);
        }
    }

    @Override
    protected void setListener() {
        mTvFinish.setOnClickListener(this);
        lv_worker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes mScreenList directly, as the list view has no header rows.
                Auxiliary itemData = mScreenList.get(position);
                if (itemData.isChecked()) {
                    itemData.setChecked(false);
                    // Unchecking removes every selected entry with this id, so both copies of a
                    // worker shown twice leave the selection.
                    List<Auxiliary> tempList = new ArrayList<Auxiliary>();
                    for (int j = 0; j < mAddList.size(); j++) {
                        if (mAddList.get(j).getAuxiliaryUserId().equals(itemData.getAuxiliaryUserId())) {
                            tempList.add(mAddList.get(j));
                        }
                    }
                    mAddList.removeAll(tempList);
                } else {
                    itemData.setChecked(true);
                    mAddList.add(itemData);
                }

                // Copies the new state to every row with the same id, keeping the saved and region
                // copies of a worker in step.
                for (int j = 0; j < mScreenList.size(); j++) {
                    if (itemData.getAuxiliaryUserId().equals(mScreenList.get(j).getAuxiliaryUserId())) {
                        mScreenList.get(j).setChecked(itemData.isChecked());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input counts as no filter.
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    doCompare(s.toString().trim());
                    mAdapter.setKeyword(s.toString().trim());
                } else {
                    // Rebuilds the unfiltered list the way initWorkers does, sorting each block
                    // separately before placing the saved block in front.
                    mScreenList.clear();
                    mCacheList.clear();
                    mCacheList.addAll(mOfflineList);
                    if (!CollectionUtils.isEmpty(mList)) {
                        mScreenList.addAll(mList);
                        processData(mScreenList);
                    }
                    if (!CollectionUtils.isEmpty(mCacheList)) {
                        processData(mCacheList);
                        mScreenList.addAll(0, mCacheList);
                    }
                    if (mAdapter != null) {
                        mAdapter.setKeyword("");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

}
