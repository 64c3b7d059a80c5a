/*
 * Shows a list of ContactsInfo entries in a RecyclerView. LocalContactPresenter reloads them on
 * every resume and hands them to initAdapter. The title bar's add icon opens a reusable drop-down
 * popup whose entry starts picking contacts to create a group chat, with a 200 ms guard after each
 * dismissal against reopening. The search bar opens SearchContactActivity.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.calsalia.fm.widget.divider.DividerBuilderHolder;
import com.taldabex.guanjia.contact.presenter.LocalContactPresenter;
import com.taldabex.guanjia.contact.view.LocalContactView;
import com.taldabex.guanjia.contact_new.adapter.ContactNewAdapter;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.PopupWindowUtil;

import java.util.List;

public class ContactListActivity extends BlueBaseTitleActivity<LocalContactView, LocalContactPresenter> implements LocalContactView {

    private LinearLayout mSearchLayout;
    private RecyclerView mRecycleView;
    private PopupWindow mPopupWindow;
    private ContactNewAdapter mAdapter;
    /**
     * Time of the last popup dismissal. It is 0 at first, so the first tap always passes the
     * interval check.
     */
    private long mDismissTime;
    /**
     * Milliseconds that must pass after a dismissal before a tap on the add icon may show the
     * popup again.
     */
    private final int mInterval = 200;
    /**
     * When true, onResume and onPause both skip their page events, and because both read this one
     * flag the start and end events stay paired.
     */
    private boolean isPageEnd = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.contact_title);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

        setRightImgAndListener(R.drawable.common_icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QdStatistics.INSTANCE.onEvent("event_Information_createClick", "Information_createClick", null, null);
                // Example: dismissed at t=5000, a tap at t=5100 is ignored because 100 is not
                // above 200, while a tap at t=5300 shows the popup.
                if ((System.currentTimeMillis() - mDismissTime) > mInterval) {
                    // The popup and its listeners are built only on the first accepted tap, and
                    // later taps reuse the same instance.
                    if (null == mPopupWindow) {
                        mPopupWindow = PopupWindowUtil.createDialog(mContext, R.layout.popup_window_message_add);
                        LinearLayout mIvCreateChat = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_create_group_chat);
                        mIvCreateChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QDAnalysisManager.getInstance().onEvent("event_Contact_newGroupClick");
                                // dismiss fires the dismiss listener, so mDismissTime is updated
                                // before starting the group-creation flow.
                                mPopupWindow.dismiss();
                                ActivityNavigator.startSelectUsedContactFromCreateGroup(ContactListActivity.this);
                            }
                        });
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                mDismissTime = System.currentTimeMillis();
                            }
                        });

                        // The popup drops below the anchor icon, moved by x offset -250 and y
                        // offset 20 in pixels.
                        mPopupWindow.showAsDropDown(v, -250, 20);
                    } else {
                        mPopupWindow.showAsDropDown(v, -250, 20);
                    }
                }
            }
        });

    }

    /**
     * Nothing runs here, because contacts load in onResume.
     */
    @Override
    protected void onProcess() {

    }

    @Override
    protected void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.lv_activity_contact_new_topContacts);
        mSearchLayout = (LinearLayout) findViewById(R.id.ll_new_search_layout);
    }

    @Override
    protected void setListener() {

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_Contact_SearchClick");
                ActivityNavigator.startActivityOfClass(ContactListActivity.this, SearchContactActivity.class);
            }
        });
    }

    @Override
    public void initAdapter(List<ContactsInfo> topContactsList) {
        // Setup runs only on the first call. Adding the divider decoration again on every resume
        // would stack decorations, so later calls only swap the data through setList.
        if (mAdapter==null) {
            mAdapter = new ContactNewAdapter(topContactsList, this);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
            mRecycleView.setLayoutManager(manager);
            // Dividers have color #f0f0f0, height 1 and start offset 15, and lines are drawn above
            // the first row and below the last row.
            DividerBuilderHolder.DividerBuilder builder = new DividerBuilderHolder.DividerBuilder(this);
            builder.setColor("#f0f0f0");
            builder.setHeight(1);
            builder.setStartOffset(15);
            builder.setShowFirstLine(true);
            builder.setShowLastLine(true);
            mRecycleView.addItemDecoration(builder.build());
            mRecycleView.setAdapter(mAdapter);
        }else {
            mAdapter.setList(topContactsList);
        }
    }

    @Override
    public LocalContactPresenter createPresenter() {
        return new LocalContactPresenter();
    }

    @Override
    public LocalContactView createView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            // Reloading on each resume refreshes the list after returning from search or group
            // creation. This screen shows no loading dialog for the request.
            this.presenter.loadLocalContacts();
        }
        if (!isPageEnd) {
            QDAnalysisManager.getInstance().onPageStart("Contact");
        }
    }
        @Override
        public void onPause() {
            super.onPause();
            // Ends the "Contact" page event under the same condition that started it in onResume.
            if (!isPageEnd) {
                QDAnalysisManager.getInstance().onPageEnd("Contact");
            }
        }
}
