/*
 * Offers a filter built from the labels in arrayString and keeps the choice in
 * FmJobScreenActivity.mPersonInfo, a static list shared with the activity. getData builds the rows
 * and restores their checked state from that list, a tap rewrites the list from the tapped row,
 * and an INIT_BTN event clears both. A tap on row 0 stores every other row rather than itself, and
 * mNoLimit records that so a restore can tell it apart from a single pick. Page start and end are
 * reported to StatService on resume and pause.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobScreenActivity;
import com.calsalia.fm.adapter.FmScreenPersonAdapter;
import com.calsalia.fm.bean.FmScreenPerson;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选 - 选择执行人
 */

public class FmScreenPersonFragment extends QdBaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "PersonFragment";
    private FmScreenPersonAdapter personAdapter;
    private int mPosition;
    private List<FmScreenPerson> mList = new ArrayList<>();
    private ListView mListView;
    /**
     * Row labels in display order; row 0 gets the special handling in onItemClick and getData.
     */
    private String[] arrayString = {"不限","我处理的"};
    private LinearLayout mLinearSearch;
    // Static like FmJobScreenActivity.mPersonInfo, since a tab switch builds a new fragment.
    private static boolean mNoLimit;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if(getArguments() != null){
            mPosition = getArguments().getInt("FmJobScreenActivity");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_fm_screen;
    }

    @Override
    protected void initView() {
        mLinearSearch = (LinearLayout) findViewById(R.id.ll_back_community);
        if(mLinearSearch !=null){
            mLinearSearch.setVisibility(View.GONE);
        }
        mListView = (ListView) findViewById(R.id.fragment_screen_list);
        personAdapter = new FmScreenPersonAdapter(mContext,mList);
        if(mListView!=null){
            mListView.setAdapter(personAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    protected void getData() {
        // Rows start unchecked; the stored selection is applied to them below.
        for (int i = 0; i < arrayString.length ; i++) {
            FmScreenPerson fmScreenPerson = new FmScreenPerson();
            fmScreenPerson.setName(arrayString[i]);
            fmScreenPerson.setSelscted(false);
            mList.add(fmScreenPerson);
        }

        // The stored selection is mapped back to rows: more than one entry, or a no-limit pick made
        // here, selects row 0, and otherwise one entry is matched by name. With no entries, nothing is selected.
        if(FmJobScreenActivity.mPersonInfo.size()>1
                || (mNoLimit && !FmJobScreenActivity.mPersonInfo.isEmpty())){
            mList.get(0).setSelscted(true);
        }else if(FmJobScreenActivity.mPersonInfo.size()==1){
            FmScreenPerson fmScreenPerson = FmJobScreenActivity.mPersonInfo.get(0);
            for (int i = 0; i <arrayString.length ; i++) {
                FmScreenPerson bean = mList.get(i);
                // Matched by name, so the stored entry need not be the same object as the rebuilt
                // row.
                if(bean.getName().equals(fmScreenPerson.getName())){
                    bean.setSelscted(true);
                }
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        if (mListView == null){
            return;
        }
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()){
            // Reset: uncheck every row, empty the shared selection and clear mNoLimit, so a later
            // restore selects nothing.
            case INIT_BTN:

                for (int i = 0; i < mList.size() ; i++) {
                    FmScreenPerson bean = mList.get(i);
                    bean.setSelscted(false);
                }
                FmJobScreenActivity.mPersonInfo.clear();
                mNoLimit = false;
                personAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shared list is rebuilt from scratch on every tap.
        FmJobScreenActivity.mPersonInfo.clear();
        mNoLimit = position == 0;
        for (int i = 0; i < mList.size(); i++) {
            FmScreenPerson bean = mList.get(i);
            // Null rows are skipped, neither checked nor stored.
            if (bean == null) {
                continue;
            }
            if(i==position){
                bean.setSelscted(true);
            }else{
                bean.setSelscted(false);
            }
            // Example: tapping row 0 checks row 0 but stores only row 1; tapping row 1 checks and
            // stores row 1. Both leave one entry, and mNoLimit is what tells them apart in
            // getData.
            if (position == 0 && i!=0) {
                FmJobScreenActivity.mPersonInfo.add(bean);
            } else if(position == i) {
                FmJobScreenActivity.mPersonInfo.add(bean);
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, using the class name as the page name.
        StatService.onPageEnd(mContext, FmScreenPersonFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext,FmScreenPersonFragment.class.getSimpleName());
    }
}
