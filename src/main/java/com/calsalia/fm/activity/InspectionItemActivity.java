/*
 * Shows a paged list of inspection item records for one inspection card entry, loading more when
 * the user pulls up. initView reads the query values from Intent extras into fields. Every request
 * passes those values unchanged to FmOrderApi.fetchInstructorItems, and only pageNum varies
 * between requests. Each successful response is parsed with fastjson and appended to mList, the
 * list the adapter shares. totalCount from the latest non-empty response decides whether a pull-up
 * loads another page or only shows the "load all" toast.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.InspectionPicAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmInspectionPicItemBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 设施巡检项详情
 */
public class InspectionItemActivity extends QdBaseActivity {
    /**
     * Extra keys the caller uses to pass the query values. Int extras that are missing fall back
     * to the defaults read in initView.
     */
    public static final String ITEMCODE = "ItemCode";// 巡检项编码
    public static final String INSPECTIONTITLE = "inspectionTitle";// 巡检项详情名称
    public static final String INSTRUCTORID = "InstructorId";//巡检卡id
    public static final String ORDERCATEGORY = "orderCategory";//工单类型
    public static final String INSTRUCTORITEMID = "instructorItemId";//巡检卡项id 默认传0
    public static final String QECODERELATION = "qrCodeRelation";//二维码标识

    /**
     * One-based page counter. It goes up before each load-more request and goes back down on
     * failure, so a retry asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Total row count reported by the server. It stays 0 until a non-empty page arrives, so with
     * no data a pull-up finds 0 <= mList.size() and stops.
     */
    private int totalCount;//数据总条数

    private TextView mIspectionTitle;//详情名称
    private RefreshableListView refreshableListView;
    private List<FmInspectionPicItemBean.OrderInspections> mList;
    private InspectionPicAdapter mAdapter;

    private String inspectionTitle;//巡检项详情名称
    private int instructorItemId;//巡检卡项id 默认传0
    private String itemCode;// 巡检项编码
    private int instructorId;//巡检卡id
    private String qrCodeRelation;//二维码标识
    private int orderCategory;//工单类型


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inspection_pic_item);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_inspection_title));
        Intent intent = getIntent();
        if (intent != null) {
            inspectionTitle = intent.getStringExtra(INSPECTIONTITLE);
            instructorItemId = intent.getIntExtra(INSTRUCTORITEMID, 0);
            qrCodeRelation = intent.getStringExtra(QECODERELATION);
            // Order category defaults to 10 when the extra is absent. The int extras read on the
            // other lines default to 0.
            orderCategory = intent.getIntExtra(ORDERCATEGORY, 10);
            instructorId = intent.getIntExtra(INSTRUCTORID, 0);
            itemCode = intent.getStringExtra(ITEMCODE);
        }
        refreshableListView = (RefreshableListView) findViewById(R.id.lv_inspection_pic_listView);
        mIspectionTitle = (TextView) findViewById(R.id.tv_fm_inspection_name);

        // 设置巡检项详情名称
        mIspectionTitle.setText(inspectionTitle);
        // 初始化Adapter
        refreshableListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // The adapter holds this same list instance, so addAll plus notifyDataSetChanged is enough
        // to refresh the view.
        mList = new ArrayList<>();
        mAdapter = new InspectionPicAdapter(mContext, mList);
        refreshableListView.setAdapter(mAdapter);
        // The empty view is shown while the adapter has no rows, including when the first page
        // comes back empty.
        refreshableListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        requestInspectionPicItem();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载逻辑
                if (totalCount <= mList.size()) {
                    // The refresh indicator is closed here too, because no request will run to
                    // close it.
                    if (refreshableListView != null) {
                        refreshableListView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                    return;
                }
                // Example: with totalCount 45 and 40 rows loaded after two pages, pageNum goes
                // from 2 to 3 and a page of 20 is requested. Once all 45 rows are present, the
                // check above ends loading.
                pageNum++;
                requestInspectionPicItem();
            }
        });
    }

    private void initCommunityResponse(String success) {
        // A null parse result or an empty page returns early and leaves totalCount and the list
        // untouched. So an empty later page does not clear rows already shown.
        FmInspectionPicItemBean fataEntity = JSON.parseObject(success, FmInspectionPicItemBean.class);
        if (fataEntity == null) {
            return;
        }

        if (CollectionUtils.isEmpty(fataEntity.getOrderInspections())) {
            return;
        }
        // totalCount is refreshed from each non-empty page. Rows are appended, not replaced, so
        // the list holds all pages fetched so far.
        totalCount = fataEntity.getTotalCount();
        mList.addAll(fataEntity.getOrderInspections());
        mAdapter.notifyDataSetChanged();
    }

    // 请求巡检项详情列表
    private void requestInspectionPicItem() {
        // Each call sends the same filter values with the current pageNum and a pageSize of 20.
        // The progress dialog opens on start and is closed on both success and failure.
        FmOrderApi.fetchInstructorItems(itemCode, instructorItemId, instructorId, qrCodeRelation, orderCategory, pageNum, pageSize, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                showToast(msg);
                // Undoes the increment from onRefresh so the next pull-up asks for the failed page
                // again. The check keeps page 1 from dropping below 1.
                if (pageNum > 1) {
                    pageNum--;
                }

                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String success) {
                // The response is parsed before the dialog and refresh indicator close, so the new
                // rows are in place when the spinner goes away.
                initCommunityResponse(success);
                dialogOff();

                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }
        });
    }
}
