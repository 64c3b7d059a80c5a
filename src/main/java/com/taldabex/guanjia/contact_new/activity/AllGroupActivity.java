/*
 * Shows the user's groups in a RecyclerView. Groups are requested from ContactGroupPresenter on
 * every resume and come back through the GroupListView callbacks initAdapter or showError, both of
 * which clear the loading dialog shown in onResume. The title bar's add icon opens a drop-down
 * popup whose entry starts picking contacts to create a group chat, and the search bar opens
 * SearchGroupActivity. The popup is built once and reused, and its last dismissal time blocks
 * reopening within 200 ms.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.calsalia.fm.widget.divider.DividerBuilderHolder;
import com.taldabex.guanjia.contact.presenter.ContactGroupPresenter;
import com.taldabex.guanjia.contact.view.GroupListView;
import com.taldabex.guanjia.contact_new.adapter.AllGroupAdapter;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.selvevio.sdk.utils.PopupWindowUtil;

import java.util.List;

public class AllGroupActivity extends BlueBaseTitleActivity<GroupListView,ContactGroupPresenter> implements GroupListView {

    private TextView mEditContent;
    /**
     * Time of the last popup dismissal. It is 0 until the first dismissal, so the first tap always
     * passes the interval check.
     */
    private long mDismissTime;
    /**
     * Milliseconds that must pass after a dismissal before a tap on the add icon may show the
     * popup again.
     */
    private final int mInterval = 200;
    private PopupWindow mPopupWindow;
    private LinearLayout mTopLayout;
    private AllGroupAdapter mAdapter;
    private RecyclerView mRecycleView;
    private FrameLayout mBlankLayout;
    private TextView mBlankText;
    private ImageView mPlaceImg;


    @Override
    protected String getTitleText() {
        return getString(R.string.contact_title_my_groups);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.contact_activity_all_group;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        setRightImgAndListener(R.drawable.common_icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QdStatistics.INSTANCE.onEvent("event_Information_createClick", "Information_createClick", null, null);
                // Example: dismissed at t=1000, a tap at t=1150 is ignored because 150 is not
                // above 200, while a tap at t=1201 shows the popup.
                if ((System.currentTimeMillis() - mDismissTime) > mInterval) {
                    // The popup and both of its listeners are created only on the first accepted
                    // tap, and later taps show the same instance again.
                    if (null == mPopupWindow) {
                        mPopupWindow = PopupWindowUtil.createDialog(mContext, R.layout.popup_window_message_add);
                        LinearLayout mIvCreateChat = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_create_group_chat);
                        mIvCreateChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QdStatistics.INSTANCE.onEvent("event_Information_newGroupClick", "Information_newGroupClick", null, null);
                                // dismiss fires the dismiss listener below, so mDismissTime is
                                // updated before navigating away.
                                mPopupWindow.dismiss();
                                ActivityNavigator.startSelectUsedContactFromCreateGroup(AllGroupActivity.this);
                            }
                        });
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                mDismissTime = System.currentTimeMillis();
                            }
                        });

                        // showAsDropDown places the popup under the anchor icon, moved by x offset
                        // -250 and y offset 20 in pixels.
                        mPopupWindow.showAsDropDown(v, -250, 20);
                    } else {
                        mPopupWindow.showAsDropDown(v, -250, 20);
                    }
                }
            }
        });
    }

    /**
     * Nothing runs here, because groups load in onResume.
     */
    @Override
    protected void onProcess() {

    }

    @Override
    protected void initView() {
        mTopLayout = (LinearLayout) findViewById(R.id.ll_new_search_layout);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_contact_all_group);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecycleView.setLayoutManager(manager);
        // Dividers have color #f0f0f0, height 1 and start offset 15, and lines are also drawn
        // above the first row and below the last row.
        DividerBuilderHolder.DividerBuilder builder = new DividerBuilderHolder.DividerBuilder(this);
        builder.setColor("#f0f0f0");
        builder.setHeight(1);
        builder.setStartOffset(15);
        builder.setShowFirstLine(true);
        builder.setShowLastLine(true);
        mRecycleView.addItemDecoration(builder.build());
        mBlankLayout = (FrameLayout) findViewById(R.id.fl_contact_activity_all_group);
        mBlankText = (TextView) findViewById(R.id.tv_common_blank_layout);
        // This text shows in the blank layout that initAdapter makes visible when no groups
        // arrive.
        mBlankText.setText(AppContextUtils.getStringById(R.string.contact_group_no_more));
        mEditContent = (TextView) findViewById(R.id.tv_inc_common_search_layout_top_new);
        mEditContent.setText(getString(R.string.group_name));
        mPlaceImg = (ImageView) findViewById(R.id.iv_item_contact_team_fold_blank);
        mPlaceImg.setImageLevel(4);
    }

    @Override
    protected void setListener() {
        // The top search bar is a click target only, and searching happens in SearchGroupActivity.
        mTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QdStatistics.INSTANCE.onEvent("event_Contact_MyGroups_searchClick", "Contact_MyGroups_searchClick", null, null);
                ActivityNavigator.startActivityOfClass(AllGroupActivity.this, SearchGroupActivity.class);
            }
        });

    }

    @Override
    public void initAdapter(List<AllGroupResponseBean.GroupInfoRest> groupInfoRest) {
        // A fresh adapter is created on every load. The blank layout is hidden when groups exist
        // and shown again for a null or empty list.
        clearDialogs();
        if ( groupInfoRest  != null && groupInfoRest.size()>0 ) {
            mBlankLayout.setVisibility(View.GONE);
        } else {
            mBlankLayout.setVisibility(View.VISIBLE);
        }
        // The RecyclerView gets a new adapter instance on each load rather than updating the old
        // one.
        mAdapter = new AllGroupAdapter(groupInfoRest, this);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void showError(String message) {
        // Clears the loading dialog from onResume so a failed load does not leave it showing.
        clearDialogs();
        ToastUtils.showCustomToast(mContext, message);
    }

    @Override
    public ContactGroupPresenter createPresenter() {
        return new ContactGroupPresenter();
    }

    @Override
    public GroupListView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps its window from outliving the destroyed
        // activity.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("MyGroups",null);
        // Loading on every resume refreshes the list after returning from group creation or
        // search.
        showLoading();
        presenter.loadAllGroups();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "MyGroups" page event started in onResume, so each visit is reported as a pair.
        QdStatistics.INSTANCE.onPageEnd("MyGroups");
    }

}
