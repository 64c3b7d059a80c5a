/*
 * Shows one page of a paged grid of service icons taken from a HomePageBean, with eight icons per
 * page. onQdCreated reads the page index and the bean from the fragment arguments and builds the
 * adapter. onProcess cuts that page's slice out of the full icon list and hands it to the adapter,
 * and updateUIData swaps in new data and cuts again. setListener binds the adapter to the grid
 * found in initView, so it needs both of those to have run. A tap launches the tapped service and
 * sends click statistics.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.common.WorkbenchStatistics;
import com.taldabex.guanjia.framework.utils.AppStorageUtils;
import com.taldabex.guanjia.homepage.adapter.ServiceAdapter;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.ServiceBean;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.fragment.NewBaseFragment;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class ServiceIconFragment extends NewBaseFragment implements CustomAdapt{

    private GridView gvServiceIcon;
    /**
     * Full icon list across all pages; each fragment keeps the whole list and shows only its own
     * slice of it.
     */
    private List<ServiceBean> iconList;
    private ServiceAdapter serviceIconAdapter;
    private HomePageBean homeBean;
    private int tabIndex;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_home_service_icon;
    }

    @Override
    protected void initView() {
        gvServiceIcon = (GridView) findViewById(R.id.gv_service_icon);
        gvServiceIcon.setFocusable(false);
    }

    @Override
    protected void onProcess() {
        // With no list, or before onQdCreated has built the adapter, nothing is shown, and data
        // stored by updateUIData waits for a later call.
        if(CollectionUtils.isEmpty(iconList) || serviceIconAdapter == null){
            return;
        }
        // 8 icons per page
        int total = iconList.size();
        // Page count is the ceiling of total/8. For 17 icons, mod is 1 and size goes from 2 to 3
        // pages.
        int mod = total%8;
        int size = total/8;
        if(mod != 0){
            size++;
        }
        // With a single page the whole list is shown, whatever tabIndex holds.
        if(size == 1){
            serviceIconAdapter.setList(iconList);
        }else if(size > 1){
            // The last page takes whatever remains. With 17 icons and tabIndex 2 this is
            // subList(16, 17), one icon, while tabIndex 0 gives subList(0, 8).
            if(tabIndex == size -1){
                serviceIconAdapter.setList(iconList.subList(tabIndex * 8,iconList.size()));
            }else {
                serviceIconAdapter.setList(iconList.subList(tabIndex * 8,(tabIndex+1)*8));
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        serviceIconAdapter = new ServiceAdapter(getActivity());
        if(getArguments() != null){
            // Bundle.getInt yields 0 when the key is absent, so a missing index selects the first
            // page.
            tabIndex = getArguments().getInt("tabIndex");
            homeBean = (HomePageBean) getArguments().getSerializable("data");
            if(homeBean != null) {
                iconList = homeBean.getServiceVoList();
            }
        }
    }

    @Override
    protected void setListener() {
        gvServiceIcon.setAdapter(serviceIconAdapter);
        gvServiceIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ServiceBean item = serviceIconAdapter.getItem(position);
                if(item != null) {
                    // The double-click check sits after the null check and before the report and
                    // launch, so when it returns true nothing is reported or launched.
                    if (AppStorageUtils.isDoubleClick()) return;
                    WorkbenchStatistics.reportServiceClick(item.getEntity(),true);
                    PluginLauncher.launchServiceEntity(getActivity(), item.getEntity());
                    eventIdClicked(item);
                }
            }
        });

    }

    /**
     * Maps the tapped service's display name to a function code sent with the analytics event. A
     * name matching no case leaves des empty, and the event then goes out without parameters.
     */
    private void eventIdClicked(ServiceBean serviceBean) {
        String des = "";
        Map<String,String> params = new HashMap<>();
        switch (serviceBean.getServiceName()){
            case "抄表管理":des = "9";break;
            case "绑定申请":des = "6";break;
            case "设备管理":des = "2";break;
            case "品质巡检":des = "3";break;
            case "报事创建":des = "4";break;
            case "绑定房屋":des = "7";break;
            case "智慧巡更":des = "5";break;
            case "缴费查询":des = "8";break;
            case "移动考勤":des = "15";break;
            case "绑定NFC":des = "16";break;
            case "电梯管理":des = "1";break;
            case "报事工单":des = "0";break;
            case "社区简报":des = "10";break;
            case "业主画像":des = "11";break;
            case "基础数据":des = "12";break;
            case "离线数据":des = "13";break;
            case "设备数据":des = "14";break;
        }
        if(!TextUtils.isEmpty(des)){
            params.put("function",des);
            QDAnalysisManager.getInstance().onEvent("event_HomePage_commonServiceClick",params);
        }else{
            QDAnalysisManager.getInstance().onEvent("event_HomePage_commonServiceClick");
        }
    }

    /**
     * A null homeBean keeps the previous icon list but still takes the new tabIndex before
     * reslicing.
     */
    public void updateUIData(HomePageBean homeBean,int tabIndex){
        this.homeBean = homeBean;
        this.tabIndex = tabIndex;
        if(homeBean != null) {
            this.iconList = homeBean.getServiceVoList();
        }
        onProcess();
    }

    /**
     * AutoSize adapts this screen by height, against a 667 dp design size, rather than by width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
