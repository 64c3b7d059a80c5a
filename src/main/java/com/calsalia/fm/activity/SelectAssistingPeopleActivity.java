/*
 * Keeps one list of assisting people that the adapter, the delete dialog, the "+" menu and the
 * save check all share. getData fills that list from the launching intent, and the sticky
 * selection callback replaces it, giving every person who has no ratio the value "10". The "+"
 * menu hands a new list holding the same beans, plus their user ids, to the selection page, whose
 * answer comes back through onEventBus. Save checks the ratios first, then posts the list as an
 * event and closes the page, so the caller receives the result through the event bus and not
 * through an activity result.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.SelectAssistingPeopleAdapter;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协办人工时比例：列出已选的协办人并逐个设置比例(1到100)，保存后把带比例的人员回传给完工页。
 * 右上角"+"回到选人页增减协办人。
 */
public class SelectAssistingPeopleActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra names; INTENT_WORKER_LIST is read as a parcelable ArrayList only when
     * IS_HAVE_SELECTED_PEPLE is true.
     */
    public static final String INTENT_ORDER_TYPE_ID = "orderTypeId";
    public static final String INTENT_REGION_ID = "supplierId";
    public static final String IS_HAVE_SELECTED_PEPLE = "isHaveSelectedPeple";
    public static final String INTENT_WORKER_LIST = "mWorkerList";

    private SelectAssistingPeopleAdapter adapter;
    /**
     * Set from the intent, then overwritten by any Boolean that arrives in data2 of a selection
     * callback.
     */
    private boolean isHaveSelectedPeple;
    /**
     * Stays 0 when there is no intent; set to -1 when the intent lacks the extra. It is only
     * forwarded to the selection page.
     */
    private int orderTypeId;
    private String regionId;

    /**
     * The one list behind the adapter; it is cleared and refilled, never replaced.
     */
    private final List<FmAssignerListBean.UserListBean> alllist = new ArrayList<>();

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the page opens, and pans the window instead of
        // resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_select_assisting_people);
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_select_assisting_people));
        mImageMenu.setVisibility(View.VISIBLE);
        mImageMenu.setImageResource(R.drawable.fm_icon_add_white);
        ListView listView = (ListView) findViewById(R.id.listview);
        TextView saveText = (TextView) findViewById(R.id.fm_select_assisting_people_save);
        saveText.setOnClickListener(this);
        adapter = new SelectAssistingPeopleAdapter(this);
        // getData calls adapter.notifyDataSetChanged without a null check, so this adapter must
        // exist before getData runs.
        adapter.setAssistants(alllist);
        adapter.setOnDeleteListener(new SelectAssistingPeopleAdapter.DeleteListener() {
            @Override
            public void onDelete(final int position) {
                // The position is captured when the delete icon is tapped, but it is used only
                // after the user confirms.
                DialogUtil.showConfirm(mContext, "提示", "确认删除吗？", "确认", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // The list may have changed while the dialog was open.
                        if (alllist.size() > position) {
                            // Removing from alllist itself is what takes the row out of the
                            // adapter.
                            alllist.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        // With no intent, every field keeps its default and the list stays empty.
        if (intent == null) {
            return;
        }
        isHaveSelectedPeple = intent.getBooleanExtra(IS_HAVE_SELECTED_PEPLE, false);
        orderTypeId = intent.getIntExtra(INTENT_ORDER_TYPE_ID, -1);
        regionId = intent.getStringExtra(INTENT_REGION_ID);
        // 完工页再次进入时带着已设好比例的人员
        if (isHaveSelectedPeple) {
            // If the extra is missing this is null, and the list is left as it was.
            List<FmAssignerListBean.UserListBean> workers = intent.getParcelableArrayListExtra(INTENT_WORKER_LIST);
            if (workers != null) {
                // Uses clear and addAll rather than assigning a new list, so the adapter keeps
                // seeing the same instance.
                alllist.clear();
                alllist.addAll(workers);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setListener() {
        mImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are built in the same order as alllist. The capacity is set to the list
                // size, so the list does not need to grow.
                ArrayList<String> userIds = new ArrayList<>(alllist.size());
                for (FmAssignerListBean.UserListBean user : alllist) {
                    userIds.add(user.getUserId());
                }
                // Passes a new list holding the same bean objects, so the selection page cannot
                // add or remove entries in alllist directly.
                IntentNavigator.openSelectAssistant(SelectAssistingPeopleActivity.this, orderTypeId, regionId,
                        true, new ArrayList<>(alllist), userIds);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the save button uses this activity as its click listener.
        if (v.getId() == R.id.fm_select_assisting_people_save) {
            save();
        }
    }

    /**
     * 比例为空或0的协办人不能保存；合计超过100不能保存；正好100时先确认。
     */
    private void save() {
        // Collects every person with a missing ratio, joined by commas. For example, ratios "",
        // "0" and "30" for A, B and C give "A,B" in the alert.
        StringBuilder zeroNames = new StringBuilder();
        for (FmAssignerListBean.UserListBean user : alllist) {
            // Only the exact string "0" counts as zero here.
            if (TextUtils.isEmpty(user.getRadio()) || "0".equals(user.getRadio())) {
                if (zeroNames.length() > 0) {
                    zeroNames.append(",");
                }
                zeroNames.append(user.getName());
            }
        }
        if (zeroNames.length() > 0) {
            DialogUtil.showAlert(mContext, "协助人(" + zeroNames + ")工时比例不能为0",
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                        }
                    }, " 我知道了");
            // Stops here, so the ratio sum below runs only when every entry has a non-empty,
            // non-"0" ratio.
            return;
        }
        // Example: 30+40+30=100 asks for confirmation, 60+50=110 shows the alert, and 30+20=50
        // posts at once. An empty list sums to 0 and posts an empty list.
        int total = 0;
        for (FmAssignerListBean.UserListBean user : alllist) {
            total += Integer.parseInt(user.getRadio());
        }
        if (total > 100) {
            DialogUtil.showAlert(mContext, getString(R.string.fm_all_ratio_tips_exceed100),
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                        }
                    }, " 我知道了");
        } else if (total == 100) {
            DialogUtil.showConfirm(mContext, "提示", getString(R.string.fm_all_ratio_tips_equals100), "确认",
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            postWorkers();
                        }
                    });
        } else {
            postWorkers();
        }
    }

    private void postWorkers() {
        EventAction eventAction = new EventAction(EventType.FMJOB_ISFINISHED_WORKER_CALLBACK);
        // Sends a new list object, so the receiver does not hold alllist itself.
        eventAction.data1 = new ArrayList<>(alllist);
        EventBusManager.getInstance().post(eventAction);
        // Finishes only after posting, so the receiver gets the list even though this page closes.
        finish();
    }

    /**
     * 选人页选完后回传：_CALLBACK为新选的人(比例默认10)，_CALLBACK_1沿用已有比例
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(EventAction eventAction) {
        // Events without a type are ignored.
        if (eventAction == null || eventAction.getType() == null) {
            return;
        }
        switch (eventAction.getType()) {
            case FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK:
            case FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1:
                // Removes the sticky event, so a later registration does not deliver the same
                // selection a second time.
                EventBus.getDefault().removeStickyEvent(eventAction);
                if (eventAction.data2 instanceof Boolean) {
                    isHaveSelectedPeple = (Boolean) eventAction.data2;
                }
                if (eventAction.data1 != null) {
                    alllist.clear();
                    // Assumes data1 holds UserListBean objects. Both callback types follow this
                    // same path.
                    for (FmAssignerListBean.UserListBean user : (List<FmAssignerListBean.UserListBean>) eventAction.data1) {
                        // A ratio that is already set is kept. Only an empty ratio becomes "10".
                        if (TextUtils.isEmpty(user.getRadio())) {
                            user.setRadio("10");
                        }
                        alllist.add(user);
                    }
                    // The event can arrive before initView has created the adapter; the list is
                    // still filled in that case.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
