package com.calsalia.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalia.fm.fragment.FmMainListFragment;
import com.calsalia.fm.picker.PickerDataSource;

/**
 * Pages of the work-order list: one FmMainListFragment per status flag that the data source
 * lists (1..5 for plan orders, 1,2,3,4,9,5 for repair orders). A page keeps its fragment by
 * flag, so inserting or removing a flag moves the other pages without recreating them.
 */
public class FmJobDetialNewAdapter extends FragmentPagerAdapter {
    private final PickerDataSource dataSource;
    private final SparseArray<FmMainListFragment> fragments = new SparseArray<>();
    private String selectedTag = "1";
    private int listType;
    private boolean listTypeChanged;

    public FmJobDetialNewAdapter(FragmentManager fm, PickerDataSource dataSource) {
        super(fm);
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.getCount();
    }

    /**
     * Returns the same fragment for a flag every time, so callers may use it to reach the page.
     */
    @Override
    public Fragment getItem(int position) {
        int flag = dataSource.getTextForPosition(position);
        FmMainListFragment fragment = fragments.get(flag);
        if (fragment == null) {
            fragment = FmMainListFragment.newInstance(flag);
            fragments.put(flag, fragment);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return dataSource.getTextForPosition(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // A fragment restored by the fragment manager replaces the one cached for its flag.
        if (item instanceof FmMainListFragment) {
            fragments.put(dataSource.getTextForPosition(position), (FmMainListFragment) item);
        }
        return item;
    }

    /**
     * After a change of list type every page is laid out again; otherwise a page stays where its
     * flag now is, or goes when its flag is no longer listed.
     */
    @Override
    public int getItemPosition(Object object) {
        if (listTypeChanged) {
            return POSITION_NONE;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.valueAt(i) == object) {
                int flag = fragments.keyAt(i);
                for (int pos = 0; pos < getCount(); pos++) {
                    if (dataSource.getTextForPosition(pos) == flag) {
                        return pos;
                    }
                }
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        listTypeChanged = false;
    }

    /**
     * 切换计划/报修("1"/"2")：已创建的页面按新的类别重新加载第一页
     */
    public void setSelectedTag(String selectedTag) {
        if (selectedTag == null || selectedTag.equals(this.selectedTag)) {
            return;
        }
        this.selectedTag = selectedTag;
        for (int i = 0; i < fragments.size(); i++) {
            FmMainListFragment fragment = fragments.valueAt(i);
            if (fragment.isAdded() && fragment.getView() != null && fragment.getArguments() != null) {
                fragment.doRefresh(selectedTag, fragment.getArguments().getInt("flag"));
            }
        }
    }

    public void setListType(int listType) {
        if (this.listType != listType) {
            this.listType = listType;
            listTypeChanged = true;
        }
    }
}
