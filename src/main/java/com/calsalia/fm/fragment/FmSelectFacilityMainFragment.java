/*
 * Lets the user pick one facility by walking down a category tree loaded for a region, then posts
 * the choice on the event bus. The region and group ids come in through the arguments; getData
 * reads the region's data from an offline file or fetches it, and initResponse parses it and
 * prunes it with screeningData. The tab strip holds the path taken, one tab per level, each tagged
 * with the category id whose children it lists. Clicks on a category add a tab and refill the
 * shared mCategoryList in place; a category with no subcategories switches to the facility list,
 * whose pick the OK button sends.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FacilityCategoryAdapter;
import com.calsalia.fm.adapter.FacilityDetailAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.NumberToChinese;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmSelectFacilityMainFragment extends QdBaseFragment implements View.OnClickListener {
    private LinearLayout mLlSearch;
    private TabLayout mTlTab;
    private EditText mEtSearch;
    private ListView mLvCategory;
    private ListView mLvChild;
    private Button mBtnOk;
    /**
     * Backs mCategoryAdapter for the whole screen, so it is only cleared and refilled, never
     * replaced; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> mCategoryList;
    private String mGroupId;
    private String mRegionId;
    /**
     * Both this list and facilityList are replaced by screeningData with their pruned copies, and
     * every later lookup reads the pruned data.
     */
    private List<FmEquipFacilityBean.FacilityCategoryListBean> facilityListCategoryList;
    private List<FacilityListBean> facilityChildList;
    private FacilityDetailAdapter mChildAdapter;
    private FacilityCategoryAdapter mCategoryAdapter;
    private ArrayList<FacilityListBean> facilityList;
    /**
     * Null until a facility row is clicked, and reset to null when the user goes back through a
     * tab, so OK posts nothing without a current pick.
     */
    private FacilityListBean selectFacilityListBean;

    /**
     * Relabels the existing tabs as numbered levels, keeping their tags, then appends a "please
     * select" tab tagged with categoryId and selects it. For example, with one tab present it
     * becomes level 1 and the new tab sits at position 1.
     */
    private void addNewTab(String categoryId) {
        ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
        // Fresh tabs are built because the old ones are about to be removed; only their tags are
        // carried over.
        for (int i = 0; i < mTlTab.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTlTab.getTabAt(i);
            TabLayout.Tab tab = mTlTab.newTab();
            tab.setText(String.format(Util.getString(R.string.fm_select_facility_level), NumberToChinese.convert(i + 1)));
            tab.setTag(tabAt.getTag());
            tabs.add(tab);
        }
        mTlTab.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            mTlTab.addTab(tabs.get(i));
        }
        // The new tab is last, so selecting it passes the position check in onTabSelected and
        // prunes nothing.
        TabLayout.Tab tab = mTlTab.newTab();
        tab.setText(Util.getString(R.string.pc_please_select));
        tab.setTag(categoryId);
        mTlTab.addTab(tab);
        mTlTab.getTabAt(mTlTab.getTabCount() - 1).select();
    }


    /**
     * Returns the categories whose superiorId matches, in list order; "-1" yields the top-level
     * categories. An id with no children gives an empty list, which callers treat as a leaf.
     */
    private ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> filterData(String superiorId) {
        ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> list = new ArrayList<>();
        for (int i = 0; i < facilityListCategoryList.size(); i++) {
            FmEquipFacilityBean.FacilityCategoryListBean categoryListBean = facilityListCategoryList.get(i);
            if (categoryListBean.getSuperiorId().equals(superiorId)) list.add(categoryListBean);
        }
        return list;
    }

    /**
     * Collects the facilities of one category from the pruned facilityList; an empty or null
     * source gives an empty list.
     */
    private List<FacilityListBean> getFacilityList(String facilityCategoryId) {
        ArrayList<FacilityListBean> arrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(facilityList)) {
            for (int i = 0; i < facilityList.size(); i++) {
                FacilityListBean facilityListBean = facilityList.get(i);
                if (facilityCategoryId.equals(facilityListBean.getFacilityCategoryId())) {
                    // Clears any earlier selection mark on the shared beans so a revisited
                    // category opens with nothing ticked.
                    facilityListBean.setSelected(false);
                    arrayList.add(facilityListBean);
                }
            }
        }
        return arrayList;
    }

    /**
     * A null parse leaves the screen empty. Otherwise only the first top-level category is used:
     * its children fill mCategoryList and its id tags the first tab.
     */
    private void initResponse(String result) {
        FmEquipFacilityBean bean = JSON.parseObject(result, FmEquipFacilityBean.class);
        if (bean == null) return;
        facilityListCategoryList = bean.getFacilityCategoryList();
        facilityList = bean.getFacilityList();
        screeningData();
        List<FmEquipFacilityBean.FacilityCategoryListBean> firstList = filterData("-1");
        if (!CollectionUtils.isEmpty(firstList)) {
            String factilityCategoryId = firstList.get(0).getFactilityCategoryId();
            mCategoryList.addAll(filterData(factilityCategoryId));
            addNewTab(factilityCategoryId);
        }
    }

    /**
     * The keys "id" and "groupId" must match those read back in onQdCreated.
     */
    public static FmSelectFacilityMainFragment newInstance(String regionId, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", regionId);
        bundle.putString("groupId", groupId);
        FmSelectFacilityMainFragment selectFacilityMainFragment = new FmSelectFacilityMainFragment();
        selectFacilityMainFragment.setArguments(bundle);
        return selectFacilityMainFragment;
    }

    // Keeps only facilities of the current group and drops categories that lead to none of them.
    private void screeningData() {
        // Categories are grouped by their classificationLevel string so each level can be pruned
        // against the one below it.
        Map<String, ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>> listMap = new HashMap<>();
        ArrayList<FacilityListBean> facilityNotList = new ArrayList<>();
        ArrayList<String> level = new ArrayList<>();
        ArrayList<String> repeatList = new ArrayList<>();
        ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryList = new ArrayList<>();
        facilityCategoryList.addAll(facilityListCategoryList);
        facilityNotList.addAll(facilityList);
        for (FmEquipFacilityBean.FacilityCategoryListBean bean : facilityListCategoryList) {
            String classificationLevel = bean.getClassificationLevel();
            if (!level.contains(classificationLevel)) level.add(classificationLevel);
            ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> listBeen = listMap.get(classificationLevel);
            if (listBeen == null || listBeen.isEmpty()) {
                listBeen = new ArrayList<>();
                listMap.put(classificationLevel, listBeen);
            }
            listBeen.add(bean);
        }
        // A facility of another group is dropped; a facility of mGroupId marks its category, once,
        // in repeatList as directly holding a facility.
        ArrayList<FacilityListBean> deleteList = new ArrayList<>();
        for (FacilityListBean bean : facilityNotList) {
            String groupId = bean.getGroupId();
            String facilityCategoryId = bean.getFacilityCategoryId();
            if (!groupId.equals(mGroupId)) {
                deleteList.add(bean);
                continue;
            }
            if (!repeatList.contains(facilityCategoryId)) repeatList.add(facilityCategoryId);
        }
        // Levels are sorted by descending string order, so the loop below works from the deepest
        // level upward. For example "1","2","3" is processed as "3","2","1".
        Collections.sort(level, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        // The top level is never pruned, as filterData("-1") in initResponse relies on it.
        level.remove("-1");
        ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> deleteCategoryList = new ArrayList<>();
        for (int i = 0; i < level.size(); i++) {
            ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> listBeen = listMap.get(level.get(i));
            ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> deleteBeans = new ArrayList<>();
            for (FmEquipFacilityBean.FacilityCategoryListBean bean : listBeen) {
                String factilityCategoryId = bean.getFactilityCategoryId();
                // A category holding a facility of the group is always kept.
                if (!repeatList.contains(factilityCategoryId)) {
                    // At the deepest level a category without a facility has nothing below it, so
                    // it goes.
                    if (i == 0) {
                        deleteBeans.add(bean);
                        continue;
                    }
                    boolean isExist = false;
                    // Higher up, the category stays only if a surviving category of the previously
                    // processed, deeper level names it as superior; e.g. a level-2 category whose
                    // only level-3 child was just removed is removed too.
                    for (FmEquipFacilityBean.FacilityCategoryListBean net : listMap.get(level.get(i - 1))) {
                        if (net.getSuperiorId().equals(factilityCategoryId)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) deleteBeans.add(bean);
                }
            }
            // Removing from the map list right away means the next, higher level checks against
            // the pruned children, so empty branches drop level by level.
            listBeen.removeAll(deleteBeans);
            deleteCategoryList.addAll(deleteBeans);
        }
        // The originals are left untouched; the pruned copies become the fields below.
        facilityNotList.removeAll(deleteList);
        facilityCategoryList.removeAll(deleteCategoryList);
        facilityList = facilityNotList;
        facilityListCategoryList = facilityCategoryList;
    }

    private void toSearch(String key) {
        // A blank or whitespace-only key only shows a toast.
        if (TextUtils.isEmpty(key.trim())) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }
        KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
        // Search leaves this screen and opens the facility search with the region, group and typed
        // key.
        IntentNavigator.openFacility(mContext, mRegionId, null, mGroupId, key);
    }

    @Override
    protected void getData() {
        // Created before any load, because initResponse adds to it on both the file and the
        // network path.
        mCategoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(mRegionId)) {
            String filePath = FileUtils.getOfflinePath("fm/offline/equipment");
            String result = FileUtils.readFile(new String[]{filePath}, mRegionId);
            // Network is used only when the offline file for this region is missing or empty;
            // otherwise the file content is parsed at once, before the adapter below exists, which
            // works because the adapter wraps the same list.
            if (TextUtils.isEmpty(result))
                FmOrderApi.fetchRegionConfig(mRegionId, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        dialogOff();
                        showToast(msg);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String response) {
                        initResponse(response);
                        // the answer comes after the adapter was set: it shows the refilled list
                        mCategoryAdapter.notifyDataSetChanged();
                        dialogOff();
                    }
                });
            else initResponse(result);
        }
        // Runs on every call, even without a region id, so the list always has an adapter and an
        // empty view.
        mCategoryAdapter = new FacilityCategoryAdapter(mContext, mCategoryList);
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_fm_select_device_or_facility;
    }

    @Override
    protected void initView() {
        mLlSearch = ((LinearLayout) findViewById(R.id.ll_search));
        mEtSearch = ((EditText) findViewById(R.id.et_search));
        mTlTab = ((TabLayout) findViewById(R.id.tab_tabLayout));
        mLvCategory = ((ListView) findViewById(R.id.lv_category));
        mLvChild = ((ListView) findViewById(R.id.lv_child));
        mBtnOk = ((Button) findViewById(R.id.btn_ok));
    }

    @Override
    public void onClick(View v) {
        // Posts only when a facility has been picked; otherwise the click does nothing.
        if (v.getId() == R.id.btn_ok) {
            if (selectFacilityListBean != null) {
                EventAction action = new EventAction(EventType.FMJOB_FACILITY_CALLBACK);
                action.data1=selectFacilityListBean;
                EventBusManager.getInstance().post(action);
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle bundle) {
        // Both ids stay null without arguments, which skips loading in getData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mRegionId = arguments.getString("id", null);
            mGroupId = arguments.getString("groupId", null);
        }
    }

    @Override
    protected void setListener() {
        mBtnOk.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; returning false leaves further
                // handling of the action to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString();
                    toSearch(key);
                }
                return false;
            }
        });
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Choosing an earlier tab goes back to that level: later tabs are removed, the
                // pick is cleared and the category list returns with the children of the tab's
                // tag.
                if (position < mTlTab.getTabCount() - 1) {
                    for (int i = mTlTab.getTabCount() - 1; i > position; i--)
                        mTlTab.removeTabAt(i);
                    selectFacilityListBean = null;
                    mBtnOk.setVisibility(View.INVISIBLE);
                    mLvChild.setVisibility(View.GONE);
                    mLvCategory.setVisibility(View.VISIBLE);
                    // The tag holds the category id whose children this level lists, as set by
                    // addNewTab.
                    String superiorId = (String) tab.getTag();
                    ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> categoryListBeans = filterData(superiorId);
                    mCategoryList.clear();
                    mCategoryList.addAll(categoryListBeans);
                    mCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index mCategoryList directly, as it is the adapter's data.
                FmEquipFacilityBean.FacilityCategoryListBean bean = mCategoryList.get(position);
                ArrayList<FmEquipFacilityBean.FacilityCategoryListBean> list = filterData(bean.getFactilityCategoryId());
                // No subcategories means a leaf: its facilities are shown in the child list with a
                // new adapter, and OK becomes visible.
                if (list.isEmpty()) {
                    mLvCategory.setVisibility(View.GONE);
                    mLvChild.setVisibility(View.VISIBLE);
                    mBtnOk.setVisibility(View.VISIBLE);
                    facilityChildList = getFacilityList(bean.getFactilityCategoryId());
                    mChildAdapter = new FacilityDetailAdapter(mContext, facilityChildList);
                    mLvChild.setAdapter(mChildAdapter);
                    mLvChild.setEmptyView(findViewById(R.id.emptyView));
                } else {
                    mCategoryList.clear();
                    mCategoryList.addAll(list);
                    mCategoryAdapter.notifyDataSetChanged();
                }
                // A tab is added on both paths, so the strip has one entry per level visited, the
                // leaf included.
                addNewTab(bean.getFactilityCategoryId());
            }
        });
        mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one row stays marked: the clicked bean and every bean with the same
                // facilityId are set, all others are cleared.
                if (!CollectionUtils.isEmpty(facilityChildList)) {
                    selectFacilityListBean = facilityChildList.get(position);
                    for (FacilityListBean bean : facilityChildList) {
                        if (bean.getFacilityId().equals(selectFacilityListBean.getFacilityId()))
                            bean.setSelected(true);
                        else bean.setSelected(false);
                    }
                    mChildAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
