/*
 * Offers three fixed filter choices for who a job concerns and keeps the chosen one in the
 * activity-wide JobScreenActivity.mPersonInfo list. getData builds the rows and restores the
 * highlight from that list, item taps rewrite both the highlight and the list, and an INIT_BTN
 * event clears them. The rows live in mList, which PersonAdapter shares from initView, so getData
 * relies on initView having already created personAdapter.
 */
package com.calsalia.property.business.jobscreen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.adapter.PersonAdapter;
import com.calsalia.property.business.jobscreen.bean.Person;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：选择工作人
 */
public class PersonFragment extends QdBaseFragment implements AdapterView.OnItemClickListener {

    private LinearLayout mLinearSearch;
    private ListView mListView;
    private int mPosition;
    private PersonAdapter personAdapter;
    /**
     * Labels of the three rows in order; index 0 means no restriction, and both getData and
     * onItemClick depend on it staying at that position.
     */
    private String[] arrayString = {"不限", "我创建的", "我处理的"};

    private static final String TAG = "PersonFragment";

    private List<Person> mList = new ArrayList<>();

    @Override
    protected void getData() {

        // The bound 3 matches the length of arrayString.
        for (int i = 0; i < 3; i++) {
            Person bean = new Person();
            bean.setName(arrayString[i]);
            bean.setSelscted(false);
            mList.add(bean);
        }
        // Reads back the encoding onItemClick writes: more than one stored entry means row 0 was
        // chosen, a single entry is matched to a row by name, and an empty list leaves nothing
        // highlighted.
        if (JobScreenActivity.mPersonInfo.size() > 1) {
            mList.get(0).setSelscted(true);
        } else if (JobScreenActivity.mPersonInfo.size() == 1) {

            Person bean = JobScreenActivity.mPersonInfo.get(0);

            for (int i = 0; i < 3; i++) {
                Person mbean = mList.get(i);
                String name = mbean.getName();
                if (name.equals(bean.getName())) {
                    mbean.setSelscted(true);
                }
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_screen;
    }

    @Override
    protected void initView() {
        mLinearSearch = (LinearLayout) findViewById(R.id.ll_back_community);
        if (mLinearSearch != null) {
            mLinearSearch.setVisibility(View.GONE);
        }
        mListView = (ListView) findViewById(R.id.fragment_screen_list);
        personAdapter = new PersonAdapter(mContext, mList);
        if (mListView != null) {
            mListView.setAdapter(personAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // Resets the filter: every row is unhighlighted and the stored choice is emptied.
            case INIT_BTN:
                for (int i = 0; i < mList.size(); i++) {
                    Person bean = mList.get(i);
                    bean.setSelscted(false);
                }
                JobScreenActivity.mPersonInfo.clear();
                personAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first so the list holds only what this tap produces.
        JobScreenActivity.mPersonInfo.clear();
        for (int i = 0; i < mList.size(); i++) {
            Person bean = mList.get(i);
            if (bean == null) {
                continue;
            }
            if (i == position) {
                bean.setSelscted(true);
            } else {
                bean.setSelscted(false);
            }
            // Choosing row 0 stores every other row instead of itself, here rows 1 and 2, which is
            // why getData treats a size above one as row 0; choosing any other row stores just
            // that row.
            if (position == 0 && i != 0) {
                JobScreenActivity.mPersonInfo.add(bean);
            } else if (position != 0 && position == i) {
                JobScreenActivity.mPersonInfo.add(bean);
            }

        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, PersonFragment.class.getSimpleName());
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read under the key of JobScreenActivity's simple name; stays 0 without arguments.
            mPosition = getArguments().getInt(JobScreenActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, PersonFragment.class.getSimpleName());
    }

    @Override
    protected void setListener() {
        if (mListView != null) {
            // Taps reach onItemClick only when the list view was found in initView.
            mListView.setOnItemClickListener(this);
        }
    }

}
