/*
 * Shows the saved screen filters as a list, newest first, and lets the user delete one with a long
 * press. getData reads the stored ScreenParamsBean and copies its params list in reverse order
 * into the list behind the adapter. It then shows either the list or the empty text. A delete
 * removes the entry from the store, posts a CRM_DELETE_SCREEN_TYPE event carrying the entry's
 * position, and then drops the entry from the shown list. getData and setListener use the views
 * found in initView, so they rely on it running first.
 */
package com.calsalia.property.business.jobscreen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobscreen.adapter.ScreenParamsAdapter;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.offlinecache.ScreenParamsStore;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选器管理
 */

public class CrmScreenListActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView lv_screen_list;
    private ImageView iv_back;
    private TextView tv_title;

    private TextView tv_empty_view;
    ScreenParamsBean data;

    /**
     * Holds the list returned by the stored data, in stored order. Store removals are given this
     * list, not the reversed one.
     */
    private List<ScreenParamsBean.ParamsBean> listparams = new ArrayList<>();
    /**
     * The reversed copy that backs the adapter, so list-view positions index into this list.
     */
    private List<ScreenParamsBean.ParamsBean> listpaixu = new ArrayList<>();

    private ScreenParamsAdapter mAdapter;

    @Override
    protected void getData() {
        data = ScreenParamsStore.getScreenParams();
        if (data != null) {
            listparams = data.getParamsBeanList();
            // Walks from the last index down to 0, so stored entries A, B, C are shown as C, B, A.
            for (int i = listparams.size()-1; i >-1; i--) {
                //倒序显示
                listpaixu.add(listparams.get(i));
            }
            mAdapter = new ScreenParamsAdapter(mContext,listpaixu);
            lv_screen_list.setAdapter(mAdapter);
        }
        // The empty text is shown both when nothing is stored and when the stored list has no
        // entries.
        if (data == null || listpaixu.size() == 0){
            tv_empty_view.setVisibility(View.VISIBLE);
            lv_screen_list.setVisibility(View.GONE);
        }else {
            tv_empty_view.setVisibility(View.GONE);
            lv_screen_list.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        lv_screen_list = (ListView) findViewById(R.id.lv_screen_list);
        iv_back = (ImageView) findViewById(R.id.back_title);
        tv_title = (TextView) findViewById(R.id.content_title);
        tv_empty_view = (TextView) findViewById(R.id.tv_empty_view);
        tv_title.setText("我的筛选器");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled here. Clicks on any other view do nothing.
        if (id == R.id.back_title) {
            this.finish();
        }

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_screen_list);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        lv_screen_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is a position in the reversed list on screen, so the entry is looked up in
                // listpaixu.
                final ScreenParamsBean.ParamsBean paramsBean = listpaixu.get(i);
                DialogUtil.showConfirm(CrmScreenListActivity.this, "确定删除该筛选器吗？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        // The store is updated first. The event then carries the entry's own
                        // position value, not its index in either list.
                        ScreenParamsStore.removeScreenParam(listparams, paramsBean);
                        EventAction action = new EventAction(EventType.CRM_DELETE_SCREEN_TYPE);
                        action.data1 = paramsBean.getPosition();
                        EventBusManager.getInstance().post(action);
                                // Removes the same entry from the shown list, then refreshes the
                                // adapter and repeats getData's empty-state check.
                                listpaixu.remove(paramsBean);
                                mAdapter.notifyDataSetChanged();
                                if (listpaixu.size() == 0){
                                    tv_empty_view.setVisibility(View.VISIBLE);
                                    lv_screen_list.setVisibility(View.GONE);
                                 }else {
                                    tv_empty_view.setVisibility(View.GONE);
                                    lv_screen_list.setVisibility(View.VISIBLE);
                                }
                    }
                }, new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        colorDialog.dismiss();
                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }



}
