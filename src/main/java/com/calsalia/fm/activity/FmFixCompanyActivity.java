/*
 * Shows the maintenance companies of the user's organisation so that one can be picked and handed
 * back over the event bus. getData reads the caller's position and field extras. It then fills the
 * list from a cached JSON file for the organisation, or from the server when no cached file has
 * content. Both paths feed initResponse, which appends to the list the adapter was built on in
 * initView, so initView must run first. A tap posts the chosen company's name and id with the two
 * extras and closes the screen.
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
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FixCompanyAdapter;
import com.calsalia.fm.bean.fmbean.FmFixCompanyBean;
import com.calsalia.fm.offline2.FixCompanyCache;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

//选择维保公司界面
public class FmFixCompanyActivity extends QdBaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for an index from the caller; it is only echoed back as data3 of the result
     * event, and defaults to 0 when the extra is absent.
     */
    public final static String POSITIONN = "POSITION";

    /**
     * Intent extra key for the field being filled; its value goes back as data4 and also decides
     * in the click handler whether any result is posted.
     */
    public final static String FIELD = "field";
    private ListView mLv;
    private TextView mTvTitle;
    private FmFixCompanyBean fmFixCompanyBean;
    private FixCompanyAdapter mAdapter;
    private List<FmFixCompanyBean.FmCompanyVoList> fmCompanyVoList;
    private int mPosition;
    private String field;

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_fix_company_select));
        fmFixCompanyBean = new FmFixCompanyBean();
        fmCompanyVoList = new ArrayList<>();
        mLv = (ListView) findViewById(R.id.listView);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mAdapter = new FixCompanyAdapter(this, fmCompanyVoList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra(POSITIONN, 0);
            field = intent.getStringExtra(FIELD);
        }

        String s = null;
        // Cached company files are named by organisation id. When there are no cached names at
        // all, nothing is read here and the server is asked below.
        List<String> list = FixCompanyCache.listFixCompanyNames();
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // s keeps the content of the last matching file, and the loop stops as soon as that
        // content is non-empty; a match whose file reads empty lets the scan go on. With names A
        // and B and organisation id B, index 0 reads nothing, index 1 reads file B, and the loop
        // then breaks.
        for (int i = 0; i < list.size(); i++) {
            if (FmUserPrefs.getFmUserBean().getOrganId().equals(list.get(i))) {
                s = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/" + "fixcompany")}, list.get(i));
            }
            if (!TextUtils.isEmpty(s)) {
                break;
            }
        }
        // Reached when no name matched or the matching file was empty; the dialog opened in
        // onStartCallBack is closed on both success and failure.
        if (TextUtils.isEmpty(s)) {
            FmOrderApi.fetchOrganInfo(FmUserPrefs.getOrganId(),
                    new HttpRequestAbstractCallBack() {
                        @Override
                        public void onSuccessCallBack(String response) {
                            initResponse(response);
                            dialogOff();
                        }

                        @Override
                        public void onFailureCallBack(HttpException error, String msg) {
                            dialogOff();
                            showToast(msg);
                        }


                        @Override
                        public void onStartCallBack() {
                            dialogOn();
                        }
                    });
        } else {
            initResponse(s);
        }
    }

    /**
     * Cached files and server responses are parsed the same way, so both hold the same JSON shape.
     * Entries are added to what is already listed, so a second call would show each company twice.
     */
    private void initResponse(String response){
        fmFixCompanyBean = JSON.parseObject(response, FmFixCompanyBean.class);
        fmCompanyVoList.addAll(fmFixCompanyBean.getFmCompanyVoList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_fix_company);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FmFixCompanyBean.FmCompanyVoList item = null;
                // Ignores taps while no companies have loaded.
                if (CollectionUtils.isEmpty(fmCompanyVoList)) {
                    return;
                }
                item = fmCompanyVoList.get(i);
                if (item != null) {
                    EventAction action;
                    // Only the two field names below post a result, and both send the same
                    // payload; data4 tells the receiver which field it belongs to. Any other value
                    // posts nothing and leaves the screen open.
                    switch (field) {
                        case "fixCompanyId":
                            action = new EventAction<>(EventType.FM_MASTER_FIX_COMPANY);
                            action.data1 = item.getFixCompanyName();
                            action.data2 = item.getFixCompanyId();
                            action.data3 = mPosition;
                            action.data4 = field;
                            EventBusManager.getInstance().post(action);
                            finish();
                            break;

                        case "maintenanceCompany":
                            action = new EventAction<>(EventType.FM_MASTER_FIX_COMPANY);
                            action.data1 = item.getFixCompanyName();
                            action.data2 = item.getFixCompanyId();
                            action.data3 = mPosition;
                            action.data4 = field;
                            EventBusManager.getInstance().post(action);
                            finish();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The title-bar back button closes the screen without posting a result.
        if (id == R.id.back_title) {
            finish();
        }
    }
}
