package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.BrandAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.service.ApiUrls;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the brands of one equipment category in a region. Data comes from the region's offline
 * file, or from the network when that file is empty. The chosen brand is posted as
 * FM_MASTER_BRAND.
 */
public class FmBrandActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String FIELD = "FIELD";
    public static final String BRANDREGIONID = "brandRegionId";
    public static final String BRANDFACILITYCATEGORYID = "brandFacilityCategoryId";
    public static final String POSITIONN = "POSITION";
    private String field;

    private ListView mLv;
    private BrandAdapter mAdapter;
    private List<FmEquipFacilityBean.EquipmentCategoryListBean.FmBrandVoListBean> fmBrandVoList;
    private String equipmentCategoryId, regionId;
    private int mPosition;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_brand);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            regionId = intent.getStringExtra(BRANDREGIONID);
            equipmentCategoryId = intent.getStringExtra(BRANDFACILITYCATEGORYID);
            // The position defaults to 0 and is sent back unchanged with the chosen brand.
            mPosition = intent.getIntExtra(POSITIONN, 0);
            field = intent.getStringExtra(FIELD);
        }

        // Without a region id nothing is loaded, and the list stays on its empty view.
        if (TextUtils.isEmpty(regionId)) return;
        // The cache file is named after the region id inside the equipment offline folder.
        String json = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, regionId);
        if (TextUtils.isEmpty(json)) {

            LuacUtils.ins().doBuryPointRequest(ApiUrls.equipFacilityUrl, "获取设施设备分类&设施设备数据", ReportBusinessType.NewFM.name());

            FmOrderApi.fetchRegionConfig(regionId, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    dialogOff();
                    showToast(msg);
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String response) {
                    // The fetched response is only shown; it is not written to the offline file
                    // here.
                    initResponse(response);
                    dialogOff();
                }
            });
        } else {
            initResponse(json);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_fix_brand_select));
        fmBrandVoList = new ArrayList<>();
        mLv = (ListView) findViewById(R.id.listView);
        mAdapter = new BrandAdapter(this, fmBrandVoList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
    }


    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (CollectionUtils.isEmpty(fmBrandVoList)) {
                    return;
                }

                FmEquipFacilityBean.EquipmentCategoryListBean.FmBrandVoListBean data = fmBrandVoList.get(position);
                if (data == null) {
                    return;
                }

                EventAction<String> action = new EventAction<>(EventType.FM_MASTER_BRAND);
                action.data1 = data.getFmBrandName();
                action.data2 = data.getFmBrandId();
                action.data3 = mPosition;
                EventBusManager.getInstance().post(action);

                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_title) {
            finish();
        }
    }

    private void initResponse(String json) {
        FmEquipFacilityBean mEquipFacilityBean = JSON.parseObject(json, FmEquipFacilityBean.class);
        // A null bean or an empty category list gives the http_failure toast, even when the text
        // came from the offline file.
        if (mEquipFacilityBean == null || CollectionUtils.isEmpty(mEquipFacilityBean.getEquipmentCategoryList())) {
            showToast(R.string.http_failure);
            return;
        }
        for (int i = 0; i < mEquipFacilityBean.getEquipmentCategoryList().size(); i++) {
            // Only the first category with a matching id adds brands.
            if (equipmentCategoryId.equals(mEquipFacilityBean.getEquipmentCategoryList().get(i).getEquipmentCategoryId())) {
                // A matching category with no brands returns before the adapter is notified, so
                // the list stays empty.
                if (CollectionUtils.isEmpty(mEquipFacilityBean.getEquipmentCategoryList().get(i).getFmBrandVoList())) {
                    return;
                }
                fmBrandVoList.addAll(mEquipFacilityBean.getEquipmentCategoryList().get(i).getFmBrandVoList());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
