/*
 * Lets the user walk a category tree level by level to pick one piece of equipment belonging to
 * one group in one region, then posts it as an FMJOB_DEVICE_CALLBACK event. getData loads the
 * region's equipment data from an offline file or from FmOrderApi.fetchRegionConfig. initResponse
 * hands that data to screeningData, which drops other groups' equipment and the categories that
 * lead to none of it, and then lists the first root's children. Each tab's tag is the id of the
 * category whose children that tab lists. Tapping a category with children drills down and appends
 * a tab, tapping a leaf shows its equipment, and selecting an earlier tab cuts the trail back to
 * it. getData and setListener use the views found in initView, so initView must run before them.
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
import com.calsalia.fm.adapter.EquipmentAdapter2;
import com.calsalia.fm.adapter.EquipmentCategoryAdapter2;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.NumberToChinese;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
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

/**
 * 主责设备 关联设备  关联组件选择界面中间fragment
 */
public class FmSelectDeviceMainFragment extends QdBaseFragment implements View.OnClickListener {

    /**
     * Both come from the arguments in onQdCreated. mRegionId names the offline file and the config
     * request. mGroupId filters equipment in screeningData and is passed on to the search.
     */
    private String mRegionId, mGroupId;
    private LinearLayout mLlSearch; //search 放大镜
    private EditText mEtSearch; //search
    private TabLayout mTlTab;
    private ListView mLvCategory;
    private ListView mLvChild;
    private Button mBtnOk;
    private EquipmentCategoryAdapter2 mCategoryAdapter; //第一级适配器
    /**
     * Backs mCategoryAdapter. After getData it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps reading the same list.
     */
    private ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> mCategoryList;
    private EquipmentAdapter2 mChildAdapter;//设备级适配器
    /**
     * The equipment picked in the child list. While it is null the OK button posts nothing, and
     * selecting an earlier tab sets it back to null.
     */
    private FmEquipFacilityBean.EquipmentListBean selectEquipmentListBean;
    //设备 类型数据统备份
    private ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> equipmentCategoryList;
    private ArrayList<FmEquipFacilityBean.EquipmentListBean> equipmentList;
    /**
     * The rows shown in mLvChild. The child item click reads from this list by position, so it
     * must be the list mChildAdapter was given.
     */
    private List<FmEquipFacilityBean.EquipmentListBean> equipmentChildList;


    /**
     * 自适应汉字级别
     */
    private void addNewTab(String categoryId) {
        // Rebuilds every existing tab with a level text made from its 1-based position, keeping
        // each tag. It then appends a "please select" tab tagged categoryId and selects it. For
        // example, tabs tagged A and B plus addNewTab(C) give level one (A), level two (B) and
        // please select (C). Selecting the new last tab triggers nothing in onTabSelected, which
        // only acts on earlier positions.
        List<TabLayout.Tab> oldTabs = new ArrayList<>();
        TabLayout.Tab tab;
        for (int i = 0; i < mTlTab.getTabCount(); i++) {
            TabLayout.Tab old = mTlTab.getTabAt(i);
            TabLayout.Tab news = mTlTab.newTab();
            news.setText(String.format(Util.getString(R.string.fm_select_device_level), NumberToChinese.convert(i + 1)));
            news.setTag(old.getTag());
            oldTabs.add(news);
        }
        mTlTab.removeAllTabs();

        for (int i = 0; i < oldTabs.size(); i++) {
            mTlTab.addTab(oldTabs.get(i));
        }
        tab = mTlTab.newTab();
        tab.setText(Util.getString(R.string.pc_please_select));
        tab.setTag(categoryId);
        mTlTab.addTab(tab);
        mTlTab.getTabAt(mTlTab.getTabCount() - 1).select();
    }

    /**
     * 筛选符合条件的数据
     *
     * @param superiorId 父ID 筛选
     */
    private ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> filterData(String superiorId) {
        // Linear scan over the pruned categories. An empty result marks superiorId as a leaf,
        // which the category click uses to switch to the equipment list.
        ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> results = new ArrayList<>();
        FmEquipFacilityBean.EquipmentCategoryListBean equipmentListBean;
        for (int i = 0; i < equipmentCategoryList.size(); i++) {
            equipmentListBean = equipmentCategoryList.get(i);
            if (equipmentListBean.getSuperiorId().equals(superiorId)) {
                results.add(equipmentListBean);
            }
        }
        return results;
    }

    private List<FmEquipFacilityBean.EquipmentListBean> getEquipmentList(String categoryId) {
        List<FmEquipFacilityBean.EquipmentListBean> equipmentListBeans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(equipmentList)) {
            for (int i = 0; i < equipmentList.size(); i++) {
                FmEquipFacilityBean.EquipmentListBean equipmentBean =
                        equipmentList.get(i);
                if (categoryId.equals(equipmentBean.getEquipmentCategoryId())) {
                    // Clears the flag on each match, so entering a leaf always starts with no row
                    // checked, even if one of these beans was picked before.
                    equipmentBean.setSelected(false);
                    equipmentListBeans.add(equipmentBean);
                }
            }
        }
        return equipmentListBeans;
    }

    //加载初始化数据
    private void initResponse(String response) {
        ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> ListBeans;
        FmEquipFacilityBean equipmentBean = JSON.parseObject(response, FmEquipFacilityBean.class);
        if (equipmentBean == null)
            return;
        // Stored before screeningData runs, because it reads these fields and then replaces them.
        equipmentCategoryList = equipmentBean.getEquipmentCategoryList();
        equipmentList = equipmentBean.getEquipmentList();

        screeningData();
        //初始化tab标签
        ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> superiorIdBeanList =
                filterData("-1");
        // Roots are the categories whose superiorId is "-1", and only the first surviving root is
        // used. Its children fill mCategoryList and its id becomes the first tab's tag. If no root
        // survives, the list and the tabs stay empty.
        if (!CollectionUtils.isEmpty(superiorIdBeanList)) {
            FmEquipFacilityBean.EquipmentCategoryListBean categoryListBeanTemp =
                    superiorIdBeanList.get(0);
            ListBeans = filterData(categoryListBeanTemp.getEquipmentCategoryId());
            mCategoryList.addAll(ListBeans);
            addNewTab(categoryListBeanTemp.getEquipmentCategoryId());
        }
    }

    public static FmSelectDeviceMainFragment newInstance(String roomId, String type) {
        Bundle bundle = new Bundle();
        // The region id is stored under "id" and the type argument under "groupId", the keys
        // onQdCreated reads back.
        bundle.putString("id", roomId);
        bundle.putString("groupId", type);

        FmSelectDeviceMainFragment fragment = new FmSelectDeviceMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 筛选符合选择单元下的设备子类和子类集合
     */
    private void screeningData() {
        // map groups categories by classificationLevel, and classificationLevel lists each level
        // once, in first-seen order until it is sorted.
        Map<String, ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean>> map = new HashMap<>();
        ArrayList<FmEquipFacilityBean.EquipmentListBean> removeEList = new ArrayList<>();
        ArrayList<String> classificationLevel = new ArrayList<>();
        ArrayList<String> hasCategoryIds = new ArrayList<>();
        ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> temp2;
        ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> removeCList = new ArrayList<>();
        //clone原始数据
        List<FmEquipFacilityBean.EquipmentCategoryListBean> bCList = new ArrayList<>();
        ArrayList<FmEquipFacilityBean.EquipmentListBean> bEList = new ArrayList<>();
        // Removals go to these copies, so the loops below can keep iterating equipmentCategoryList
        // and equipmentList unchanged.
        bCList.addAll(equipmentCategoryList);
        bEList.addAll(equipmentList);
        String leve;
        //按等级归类
        for (FmEquipFacilityBean.EquipmentCategoryListBean cList : equipmentCategoryList) {
            leve = cList.getClassificationLevel();
            if (!classificationLevel.contains(leve)) {
                classificationLevel.add(leve);
            }
            temp2 = map.get(leve);
            if (temp2 == null || temp2.isEmpty()) {
                temp2 = new ArrayList<>();
                map.put(leve, temp2);
            }
            temp2.add(cList);
        }
        String groupId, equipmentCategoryId;
        //去掉不属于当前分组的设备，记录剩余设备的类别
        for (FmEquipFacilityBean.EquipmentListBean eList : equipmentList) {
            groupId = eList.getGroupId();
            equipmentCategoryId = eList.getEquipmentCategoryId();
            // Equipment of another group is queued for removal. Equipment of the current group
            // records its category id, marking that category as directly holding something to
            // pick.
            if (!groupId.equals(mGroupId)) {
                removeEList.add(eList);
            } else if (!hasCategoryIds.contains(equipmentCategoryId)) {
                hasCategoryIds.add(equipmentCategoryId);
            }
        }
        // Sorts the levels in descending string order, so with "1", "2" and "3" the loop meets "3"
        // first. Level "-1" is then taken out of the list, so categories at that level are never
        // pruned.
        Collections.sort(classificationLevel, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        if (classificationLevel.contains("-1"))
            classificationLevel.remove("-1");

        // Prunes level by level in sorted order. A category holding no group equipment is pruned
        // outright when k is 0. At later levels it is kept only if some category still left at the
        // previously processed level names it as superior.
        for (int k = 0; k < classificationLevel.size(); k++) {
            temp2 = map.get(classificationLevel.get(k));
            ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> temp3 = new ArrayList<>();
            for (FmEquipFacilityBean.EquipmentCategoryListBean eList : temp2) {
                equipmentCategoryId = eList.getEquipmentCategoryId();
                if (!hasCategoryIds.contains(equipmentCategoryId)) {
                    if (k == 0) {
                        temp3.add(eList);
                    } else {
                        List<FmEquipFacilityBean.EquipmentCategoryListBean> fclb =
                                map.get(classificationLevel.get(k - 1));
                        boolean isS = false;
                        for (FmEquipFacilityBean.EquipmentCategoryListBean cList : fclb) {
                            if (cList.getSuperiorId().equals(equipmentCategoryId)) {
                                isS = true;
                                break;
                            }
                        }
                        if (!isS) {
                            temp3.add(eList);
                        }
                    }
                }
            }
            // Removing from the map's own list is what makes pruning cascade, because the next
            // level's check sees only surviving children. For example, with levels "3", "2" and
            // "1", an empty level-3 leaf under P is pruned. If P holds no equipment and had no
            // other child, nothing at level 3 names it any more, so P is pruned at level 2, and so
            // on upward.
            temp2.removeAll(temp3);
            removeCList.addAll(temp3);
        }
        //清除没有上级的元素
        bEList.removeAll(removeEList);
        bCList.removeAll(removeCList);
        // The fields now point to the filtered copies. The cast holds because bCList was created
        // as an ArrayList.
        equipmentList = bEList;
        equipmentCategoryList = (ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean>) bCList;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Without arguments both ids stay null, so getData skips loading and only the empty view
        // shows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRegionId = bundle.getString("id");
            mGroupId = bundle.getString("groupId");
        }
    }

    @Override
    protected void getData() {
        // Created before loading, because initResponse fills it and the adapter below wraps it.
        mCategoryList = new ArrayList<>();
        //请求网络--设备实体
        if (!TextUtils.isEmpty(mRegionId)) {
            // The offline file is looked up by region id under the "fm/offline/equipment" offline
            // path, and only an empty result goes to the network.
            String result = com.selvevio.plugin.common.library.utils.FileUtils.readFile(new String[]{com.selvevio.plugin.common.library.utils.FileUtils.getOfflinePath("fm/offline/equipment")}, mRegionId);
            if (TextUtils.isEmpty(result)) {
                FmOrderApi.fetchRegionConfig(mRegionId, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException exception, String msg) {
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
            } else {
                // Offline data is parsed at once, so mCategoryList is already filled when the
                // adapter is built just below.
                initResponse(result);
            }
        }
        // The adapter and empty view are set on every path, including when mRegionId is empty.
        mCategoryAdapter = new EquipmentCategoryAdapter2(mContext, mCategoryList);
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_fm_select_device_or_facility;
    }

    @Override
    protected void initView() {
        mLlSearch = findViewById(R.id.ll_search);
        mEtSearch = findViewById(R.id.et_search);

        mTlTab = findViewById(R.id.tab_tabLayout);
        mLvCategory = findViewById(R.id.lv_category);
        mLvChild = findViewById(R.id.lv_child);
        mBtnOk = findViewById(R.id.btn_ok);
    }

    @Override
    protected void setListener() {
        mBtnOk.setOnClickListener(this);
        //键盘点击事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mEtSearch.getText().toString();
                    toSearch(search);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        //tab点击切换事件
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a tab before the last one acts. Later tabs are removed from the end down so
                // the indices stay valid, the picked equipment is dropped, the view returns to the
                // category list, and mCategoryList is refilled with the children of the tab's tag.
                // For example, with tabs A, B and C, tapping A removes C and then B and lists A's
                // children.
                int position = tab.getPosition();
                if (position < mTlTab.getTabCount() - 1) {
                    for (int i = mTlTab.getTabCount() - 1; i > position; i--) {
                        mTlTab.removeTabAt(i);
                    }
                    selectEquipmentListBean = null;
                    mBtnOk.setVisibility(View.INVISIBLE);
                    mLvChild.setVisibility(View.GONE);
                    mLvCategory.setVisibility(View.VISIBLE);
                    List<FmEquipFacilityBean.EquipmentCategoryListBean> equipmentCategoryListBeans =
                            filterData((String) tab.getTag());
                    mCategoryList.clear();
                    mCategoryList.addAll(equipmentCategoryListBeans);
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
        //第一级点击事件刷新第二级
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category with no children is a leaf: the category list is hidden, and its
                // equipment is shown with a new adapter along with the OK button. Otherwise the
                // list drills down into the children in place. Either way a tab tagged with the
                // clicked id is appended, so tapping the previous tab lists this category's
                // siblings again.
                FmEquipFacilityBean.EquipmentCategoryListBean categoryListBean = mCategoryList.get(position);
                ArrayList<FmEquipFacilityBean.EquipmentCategoryListBean> superiorIdBeanList = filterData(categoryListBean.getEquipmentCategoryId());
                if (superiorIdBeanList.isEmpty()) {
                    mLvCategory.setVisibility(View.GONE);
                    mLvChild.setVisibility(View.VISIBLE);
                    mBtnOk.setVisibility(View.VISIBLE);
                    equipmentChildList = getEquipmentList(categoryListBean.getEquipmentCategoryId());
                    mChildAdapter = new EquipmentAdapter2(mContext, equipmentChildList);
                    mLvChild.setAdapter(mChildAdapter);
                    mLvChild.setEmptyView(findViewById(R.id.emptyView));
                } else {
                    mCategoryList.clear();
                    mCategoryList.addAll(superiorIdBeanList);
                    mCategoryAdapter.notifyDataSetChanged();
                }
                addNewTab(categoryListBean.getEquipmentCategoryId());
            }
        });

        mLvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every row is compared by equipmentId with the tapped one and only
                // matching rows stay selected. The tapped bean is remembered for the OK button.
                if (!CollectionUtils.isEmpty(equipmentChildList)) {
                    selectEquipmentListBean = equipmentChildList.get(position);
                    for (FmEquipFacilityBean.EquipmentListBean equipmentListBean :
                            equipmentChildList) {
                        if (equipmentListBean.getEquipmentId().equals(selectEquipmentListBean.getEquipmentId())) {
                            equipmentListBean.setSelected(true);
                        } else {
                            equipmentListBean.setSelected(false);
                        }
                    }
                    mChildAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Posts the remembered equipment as data1 of the event. With nothing picked, the tap does
        // nothing.
        if(v.getId() == R.id.btn_ok){
            if (selectEquipmentListBean != null) {
                EventAction<FmEquipFacilityBean.EquipmentListBean> action = new EventAction<>(EventType.FMJOB_DEVICE_CALLBACK);
                action.data1 = this.selectEquipmentListBean;
                EventBusManager.getInstance().post(action);
            }
        }
    }


    //进行搜索
    private void toSearch(String keyWord) {
        // Blank or whitespace-only input only shows a toast. Otherwise the keyboard is hidden and
        // the device search opens with the region, the group and the keyword as typed, without
        // trimming.
        String keyWordTrim = keyWord.trim();
        if (TextUtils.isEmpty(keyWordTrim)) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.search_key_is_empty_toast));
            return;
        }
        KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
        IntentNavigator.openDevice(mContext, mRegionId, null, mGroupId, keyWord);
    }
}
