/*
 * Shows a picker over repair-order reason categories: the top-level ones, or the children of the
 * parent id passed in the intent. getData reads that id, sets the title and loads the category
 * dictionary from an offline file, or from the network when the file is empty. initResponse
 * filters the flat list by parent id and marks which entries have children. Tapping an item
 * selects only it and either opens a picker for its children or reveals the buttons. Confirm posts
 * the choice on the event bus, and any instance that receives FMJOB_REASON_CALLBACK finishes
 * itself.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.SelectReasonAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障原因选择列表界面
 */

public class FmSelectReasonActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra holding the parent category id; when it is absent or empty, the screen lists
     * top-level categories.
     */
    public static final String INTENT_SUPERIORID = "superiorId";
    private ListView mListView;
    private TextView mTvConfirm;
    /**
     * Entries shown on screen, shared with the adapter, so they must be changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> mList;
    /**
     * Last tapped entry; null until the user taps a row, and it is what confirm and next send on.
     */
    private FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean orderTypeListBean;
    private SelectReasonAdapter mAdapter;
    private String mSuperiorId;
    /**
     * Full flat dictionary from the last parse; filterData searches it for both the shown level
     * and the child check.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> orderTypeList;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_reason);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics from the Baidu SDK are paired across onPause and onResume, so neither
        // call should be removed alone.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mListView = (ListView) findViewById(R.id.listView);
        mTvConfirm = (TextView) findViewById(R.id.ok_fm_reason);
        mList = new ArrayList<>();
        mAdapter = new SelectReasonAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // The menu text becomes the "next" action but stays hidden until a top-level entry with
        // children is tapped.
        mTextMenu.setText(StringUtils.getString(R.string.repair_next));
        mTextMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
        }
        if (TextUtils.isEmpty(mSuperiorId)) {
            initTitleView(getResources().getString(R.string.getseason1));
        } else {
            initTitleView(getResources().getString(R.string.getseason2));
        }
        // The cached dictionary takes priority; the network fetch runs only when the offline file
        // yields an empty string or null.
        String data = OfflineFileHelper.readOfflineFile("fm/offline/fixordertype", "reasoncategory");
        if (TextUtils.isEmpty(data)) {
            // Records a tracking point for the dictionary request before it is sent.
            LuacUtils.ins().doBuryPointRequest(ApiUrls.fixOrderTypeUrl, "获取维修工单原因类别", ReportBusinessType.NewFM.name());
            FmOrderApi.fetchDictionary(new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onFailureCallBack(HttpException error, String msg) {
                    dialogOff();
                    showToast(msg);
                }

                @Override
                public void onSuccessCallBack(String result) {
                    // The list is filled before the loading dialog closes, so the user never sees
                    // an empty list between the two.
                    initResponse(result);
                    dialogOff();
                }
            });
        } else {
            initResponse(data);
        }
    }

    private void initResponse(String result) {
        // A null parse shows a failure toast, while a missing orderTypeInfo returns silently,
        // leaving the empty view visible.
        FmSelectReasonBean reasonBean = JSON.parseObject(result, FmSelectReasonBean.class);
        if (reasonBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        if (reasonBean.getOrderTypeInfo() == null) {
            return;
        }
        orderTypeList = reasonBean.getOrderTypeInfo().getOrderTypeList();
        List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> list = filterData(mSuperiorId);
        // addAll appends rather than replaces, which holds because getData fills the list once per
        // screen.
        mList.addAll(judgeCategoryHasChild(list));
        mAdapter.setFilterText(mSuperiorId);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For each entry, scans the whole dictionary again for items whose superior id equals its id
     * and sets hasChild on the same bean objects. Example: an entry with id "5" gets hasChild true
     * if any item has superiorId "5". The cost is entries times dictionary size.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> judgeCategoryHasChild(List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> list) {
        List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> mList = new ArrayList<>();
        for (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean bean : list) {
            List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> tempList = filterData(bean.getOrderTypeId());
            if (CollectionUtils.isEmpty(tempList)) {
                bean.setHasChild(false);
            } else {
                bean.setHasChild(true);
            }
            mList.add(bean);
        }
        return mList;
    }

    /**
     * Returns the entries whose superior id matches, or the "-1" entries when the id is empty. A
     * null or empty dictionary gives an empty list, never null. Example: superiorId "" yields only
     * the top-level rows.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> filterData(String superiorId) {
        List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderTypeList)) {
            return list;
        }
        int size = orderTypeList.size();
        for (int i = 0; i < size; i++) {
            FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean bean = orderTypeList.get(i);
            if (TextUtils.isEmpty(superiorId)) {
                // top-level categories carry "-1" as their superior id
                if ("-1".equals(bean.getSuperiorId())) {
                    list.add(bean);
                }
            } else {
                if (superiorId.equals(bean.getSuperiorId())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextMenu.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped bean as selected by equals, so the adapter shows a single
                // choice.
                orderTypeListBean = mList.get(position);
                for (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean bean : mList) {
                    if (bean.equals(orderTypeListBean)) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (orderTypeListBean != null) {
                    // There are three outcomes. A parent tapped at top level shows both confirm
                    // and next. A parent tapped at child level hides both and opens a further
                    // picker for its id. A leaf shows confirm only.
                    if (orderTypeListBean.isHasChild()) {
                        if (TextUtils.isEmpty(mSuperiorId)) {
                            mTvConfirm.setVisibility(View.VISIBLE);
                            mTextMenu.setVisibility(View.VISIBLE);
                            mTextMenu.setEnabled(true);
                        } else {
                            mTvConfirm.setVisibility(View.GONE);
                            mTextMenu.setVisibility(View.GONE);
                            mTextMenu.setEnabled(false);
                            IntentNavigator.openSelectReason(mContext, orderTypeListBean.getOrderTypeId());
                        }
                    } else {
                        mTvConfirm.setVisibility(View.VISIBLE);
                        mTextMenu.setVisibility(View.GONE);
                        mTextMenu.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        // Only the reason event closes this screen; every other event type is ignored.
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case FMJOB_REASON_CALLBACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_title) {
            finish();
        } else if (viewId == R.id.ok_fm_reason) {
            // The top level sends the choice in data1 under FMJOB_SUPERIOR_REASON_CALLBACK, while
            // a child level sends it in data2 under FMJOB_REASON_CALLBACK. Listeners read
            // different fields for the two types.
            if (TextUtils.isEmpty(mSuperiorId)) {
                EventAction<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> eventAction = new EventAction<>(EventType.FMJOB_SUPERIOR_REASON_CALLBACK);
                eventAction.data1 = orderTypeListBean;
                EventBusManager.getInstance().post(eventAction);
            } else {
                EventAction<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> eventAction = new EventAction<>(EventType.FMJOB_REASON_CALLBACK);
                eventAction.data2 = orderTypeListBean;
                EventBusManager.getInstance().post(eventAction);
            }
            finish();
        } else if (viewId == R.id.menu_text_title) {
            // Next reports the top-level choice first, then opens the picker for that entry's
            // children without finishing this screen.
            if (TextUtils.isEmpty(mSuperiorId)) {
                EventAction<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> reasonEventAction = new EventAction<>(EventType.FMJOB_SUPERIOR_REASON_CALLBACK);
                reasonEventAction.data1 = orderTypeListBean;
                EventBusManager.getInstance().post(reasonEventAction);
            }
            IntentNavigator.openSelectReason(mContext, orderTypeListBean.getOrderTypeId());
        }
    }
}
