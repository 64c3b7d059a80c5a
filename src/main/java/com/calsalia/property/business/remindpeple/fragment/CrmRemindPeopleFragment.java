/*
 * Shows one tab of the recipient picker; the boolean in its arguments selects whether it lists
 * people or roles. The activity hands the full list to setData, which stores it in mAllData and
 * filters it by the search text into mList, the list the adapter shows. Clicking an item flips
 * isSelect on the shared entity object, so a selection survives later filtering. Confirm gathers
 * the selected entries from mAllData, posts them on the event bus and closes the host activity.
 */
package com.calsalia.property.business.remindpeple.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPeopleBean;
import com.calsalia.property.remindpeople.ui.RemindPeopleAdapter;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class CrmRemindPeopleFragment extends QdBaseFragment implements View.OnClickListener {

    /**
     * Stays true (by-person mode) when the fragment is created without arguments.
     */
    private boolean mIsAccordingPeple = true;

    private EditText mEditText;

    private ImageView mBtnClear;

    private ListView mListView;

    private Button mBtnConfirm;

    private RemindPeopleAdapter mAdapter;

    /**
     * The list object given to the adapter in initView; search clears and refills it in place so
     * that the same object keeps receiving the filtered entries.
     */
    private List<CrmRemindPeopleBean.DataEntity.PersonsEntity> mList;

    /**
     * The unfiltered list from setData, null until the reply arrives; it holds the same entity
     * objects as mList.
     */
    private List<CrmRemindPeopleBean.DataEntity.PersonsEntity> mAllData;

    public static Fragment getFragment(boolean isAccordingPeple) {
        Fragment fragment = new CrmRemindPeopleFragment();

        Bundle args = new Bundle();
        // Stored under the key "QdBaseFragment", which onQdCreated must read back with the same
        // key.
        args.putBoolean("QdBaseFragment", isAccordingPeple);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_remindpeple;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null)
            mIsAccordingPeple = getArguments().getBoolean("QdBaseFragment");
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        mEditText = (EditText) findViewById(R.id.crmRemindPeple_searchEdit);
        mBtnClear = (ImageView) findViewById(R.id.crmRemindPeple_clearBtn);
        mListView = (ListView) findViewById(R.id.crmRemindPeple_list);
        mBtnConfirm = (Button) findViewById(R.id.btn_crm_remindpeople_confirm);

        mList = new ArrayList<>();
        // The adapter receives the mode flag here, so onQdCreated must already have read the
        // arguments.
        mAdapter = new RemindPeopleAdapter(mContext, mList, mIsAccordingPeple);

        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }

        if (mIsAccordingPeple) {
            mEditText.setHint(getString(R.string.typing_name));
        } else {
            mEditText.setHint(getString(R.string.typing_role));
        }
    }


    @Override
    protected void setListener() {
        mBtnConfirm.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every editor action, so actions other than search are consumed
                // and do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every keystroke, so the search action above only repeats work
                // already done.
                search();

                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    mBtnClear.setVisibility(View.GONE);
                } else {
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("click", "我进入itemClickl ======" + position);
                // position is an index into the filtered mList; because the entity object is
                // shared, the flip also marks it in mAllData, which submit reads.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v == null) return;

        int viewId = v.getId();
        if (viewId == R.id.btn_crm_remindpeople_confirm) {
            submit();
        } else if (viewId == R.id.crmRemindPeple_clearBtn) {
            // Setting empty text already fires onTextChanged, which searches and hides the clear
            // button, so the next call filters a second time over all entries.
            mEditText.setText("");
            search();
        }
    }

    private void search() {

        // Before data arrives this substitutes an empty list, so the filter runs and leaves the
        // view empty rather than failing.
        if (mAllData == null) {
            mAllData = new ArrayList<>();
        }
        String inputStr = mEditText.getText().toString();
        mList.clear();
        for (int i = 0; i < mAllData.size(); i++) {
            // The match is a case-sensitive substring test: "Li" matches "Lily" but not "lily",
            // and empty input matches every name, so clearing the text lists everything.
            if (mAllData.get(i) != null && mAllData.get(i).getName().contains(inputStr)) {
                mAllData.get(i).setPerson(mIsAccordingPeple);
                mList.add(mAllData.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void submit() {
        List<CrmRemindPeopleBean.DataEntity.PersonsEntity> mSelectList = new ArrayList<>();

        // Every selected entry in the full list is collected, including one hidden by the search
        // text.
        if (mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                if (mAllData.get(i) != null && mAllData.get(i).isSelect()) {
                    mSelectList.add(mAllData.get(i));
                }
            }
        }

        if (mSelectList.isEmpty()) {
            showToast(getString(R.string.remindPeple_hint));
            return;
        }

        // data1 carries the selected entity objects themselves rather than their ids.
        EventAction<List<CrmRemindPeopleBean.DataEntity.PersonsEntity>> event = new EventAction<>(EventType.CRM_SELECT_REMINDPEPLE);
        event.data1 = mSelectList;
        EventBusManager.getInstance().post(event);

        // Only this tab's selections are posted; entries ticked in the other tab are not included.
        getActivity().finish();
    }

    /**
     * The search text already typed is applied at once, so a filter entered before the reply
     * arrived still takes effect.
     */
    public void setData(List<CrmRemindPeopleBean.DataEntity.PersonsEntity> personsEntities) {
        mAllData = personsEntities;
        search();
    }
}
