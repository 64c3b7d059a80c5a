/*
 * Offers the allowed values for one of three equipment parameter fields and returns the one the
 * user picks. getData loads the region's equipment and facility configuration, first from an
 * offline file keyed by the region id and otherwise from the network, and initResponse parses it
 * as JSON. The field extra, "paramValue1", "paramValue2" or "paramValue3", decides which value
 * list of the matching equipment category is shown and which event type carries the choice back.
 * The chosen string goes out through EventBusManager together with the caller's position, and then
 * the page closes.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.StringListAdapter;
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
 * 设备参数值选择页面
 */
public class FmParamValueActivity extends QdBaseActivity implements View.OnClickListener {
    private ListView mLv;

    /**
     * Intent extra keys: the equipment category id, the region id, the caller's row index and the
     * parameter field name.
     */
    public static final String BRANDFACILITYCATEGORYID = "FmParamValueFacilityCategoryId";
    public static final String BRANDREGIONID = "brandRegionId";
    public static final String POSITIONN = "POSITION";
    public static final String FIELD = "FIELD";

    private String equipmentCategoryId;
    private List<FmEquipFacilityBean.EquipmentCategoryListBean.FmBrandVoListBean> fmBrandVoList;
    private List<String> paramValueThreeList;
    private List<String> paramValueTwoList;
    private List<String> paramValueOneList;
    private List<String> mList;
    private StringListAdapter mAdapter;

    private String regionId;
    /**
     * Row index given by the caller. It is sent back unchanged as data2, so the receiver knows
     * which row the value belongs to.
     */
    private int mPosition;
    /**
     * Chooses which parameter list is shown. The switches match only the three literal field
     * names, so any other value leaves the list empty.
     */
    private String field;

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            regionId = intent.getStringExtra(BRANDREGIONID);
            equipmentCategoryId = intent.getStringExtra(BRANDFACILITYCATEGORYID);
            // Defaults to 0 when the caller passes no position.
            mPosition = intent.getIntExtra(POSITIONN, 0);
            field = intent.getStringExtra(FIELD);
        }

        // With no region id nothing is loaded and the list stays empty.
        if (!TextUtils.isEmpty(regionId)) {
            //优先读取离线数据，没有则请求网络
            String response = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, regionId);
            if (TextUtils.isEmpty(response)) {
                // Before fetching, the config request is recorded through LuacUtils with its URL,
                // a label and the NewFM business type.
                LuacUtils.ins().doBuryPointRequest(ApiUrls.equipFacilityUrl,
                        "获取设施设备分类&设施设备数据",
                        ReportBusinessType.NewFM.name());
                FmOrderApi.fetchRegionConfig(regionId, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException error, String msg) {
                        // Failure hides the progress dialog opened in onStartCallBack and shows
                        // the message returned with the error.
                        dialogOff();
                        showToast(msg);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String response) {
                        // initResponse runs before dialogOff, so the progress dialog stays up
                        // while the list is filled.
                        initResponse(response);
                        dialogOff();
                    }
                });
            } else {
                initResponse(response);
            }
        }
    }


    private void initResponse(String response) {
        // fastjson maps the response onto FmEquipFacilityBean. A null result or an empty facility
        // category list shows the HTTP failure toast, and nothing is listed.
        FmEquipFacilityBean fmEquipFacilityBean = JSON.parseObject(response, FmEquipFacilityBean.class);
        if (fmEquipFacilityBean != null && !CollectionUtils.isEmpty(fmEquipFacilityBean.getFacilityCategoryList())) {
            // Each case fills only its own value list and then copies it into mList, so the
            // adapter shows the same order as the list onItemClick reads from.
            switch (field){
                case "paramValue1":
                    getParamValueOneList(fmEquipFacilityBean);
                    break;
                case "paramValue2":
                    getParamValueTwoList(fmEquipFacilityBean);
                    break;
                case "paramValue3":
                    getParamValueThreeList(fmEquipFacilityBean);
                    break;
            }

        } else {
            showToast(R.string.http_failure);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_fix_param_select));
        // All lists start empty here; the get*List methods only append to them.
        fmBrandVoList = new ArrayList<>();
        paramValueThreeList = new ArrayList<>();
        paramValueTwoList = new ArrayList<>();
        paramValueOneList = new ArrayList<>();
        mList = new ArrayList<>();

        mLv = (ListView) findViewById(R.id.listView);
        mAdapter = new StringListAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_title) {
            finish();
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_param_valueactivity);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores taps while nothing is loaded.
                if (CollectionUtils.isEmpty(mList)) {
                    return;
                }

                switch (field) {
                    case "paramValue1":
                        EventAction action = new EventAction(EventType.FM_MASTER_PARAMVALUE1);
                        // position indexes the field's own list. That list matches mList because
                        // mList was filled from it alone.
                        action.data1 = paramValueOneList.get(position);
                        action.data2 = mPosition;
                        EventBusManager.getInstance().post(action);

                        finish();
                        break;
                    case "paramValue2":
                        EventAction action2 = new EventAction(EventType.FM_MASTER_PARAMVALUE2);
                        action2.data1 = paramValueTwoList.get(position);
                        // data2 carries the caller's row index back with the value.
                        action2.data2 = mPosition;
                        EventBusManager.getInstance().post(action2);

                        finish();
                        break;
                    case "paramValue3":
                        EventAction action3 = new EventAction(EventType.FM_MASTER_PARAMVALUE3);
                        action3.data1 = paramValueThreeList.get(position);
                        action3.data2 = mPosition;
                        EventBusManager.getInstance().post(action3);

                        finish();
                        break;
                }
            }
        });
    }

    private void getParamValueTwoList(FmEquipFacilityBean fmEquipFacilityBean) {

        // Without a category id nothing can match, so the list stays empty.
        if (TextUtils.isEmpty(equipmentCategoryId))
            return;


        // Uses the first category whose id matches; any later categories with the same id are
        // ignored.
        for (int i = 0; i < fmEquipFacilityBean.getEquipmentCategoryList().size(); i++) {
            if (equipmentCategoryId.equals(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getEquipmentCategoryId())) {
                // Returns without touching mList when the matched category has no paramValue2
                // values, so the empty view stays in place.
                if (CollectionUtils.isEmpty(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getParamValueTwoList()))
                    return;
                paramValueTwoList.addAll(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getParamValueTwoList());
                break;
            }
        }

        // If no category matches, an empty list is added and the empty view shows.
        mList.addAll(paramValueTwoList);
        mAdapter.notifyDataSetChanged();
    }

    private void getParamValueOneList(FmEquipFacilityBean fmEquipFacilityBean) {

        if (TextUtils.isEmpty(equipmentCategoryId))
            return;


        for (int i = 0; i < fmEquipFacilityBean.getEquipmentCategoryList().size(); i++) {
            if (equipmentCategoryId.equals(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getEquipmentCategoryId())) {
                // Appends the matched category's paramValue1 values to a list that starts empty,
                // so a single load shows exactly those values.
                paramValueOneList.addAll(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getParamValueOneList());
                break;
            }
        }

        mList.addAll(paramValueOneList);
        mAdapter.notifyDataSetChanged();

    }

    private void getParamValueThreeList(FmEquipFacilityBean fmEquipFacilityBean) {

        if (TextUtils.isEmpty(equipmentCategoryId))
            return;


        for (int i = 0; i < fmEquipFacilityBean.getEquipmentCategoryList().size(); i++) {
            if (equipmentCategoryId.equals(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getEquipmentCategoryId())) {
                // Same lookup as the other two fields, taking the matched category's paramValue3
                // values.
                paramValueThreeList.addAll(fmEquipFacilityBean.getEquipmentCategoryList().get(i).getParamValueThreeList());
                break;
            }
        }

        mList.addAll(paramValueThreeList);
        // Refreshes the adapter after mList has received the third-parameter values.
        mAdapter.notifyDataSetChanged();

    }

}
