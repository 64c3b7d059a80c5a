/*
 * Drives single-order actions for an order screen: grabbing an order, loading its detail, changing
 * its cause subtype, finding scanned equipment or facilities, and handing an offline finished job
 * to FmFinishSubmitTask. The grab, detail and subtype actions each record a tracking point through
 * LuacUtils, send one request through FmOrderApi, and use the QdBaseService helpers to show a
 * loading dialog on start and to dismiss it with a toast on failure. A successful grab or subtype
 * change ends by calling loadJobDetail again, so fresh detail is delivered through
 * OrderCallback.onJobDetailSuccess.
 */
package com.calsalia.fm.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;

public class FmOrderPresenter extends QdBaseService {

    /**
     * Receiver for results; it may be null, and loadJobDetail checks for that before each call.
     */
    private OrderCallback callback;

    public FmOrderPresenter(Context context, OrderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 抢单
     */
    public void grabJob(final String jobId) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.grabOrderUrl, "工单详情-抢单", ReportBusinessType.NewFM.name());
        FmOrderApi.fetchOrderDetail(jobId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String s) {
                dialogOff();
                showToast(s);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // The loading dialog is not dismissed here; loadJobDetail shows it again, and its
                // own callbacks close it when the refreshed detail or an error arrives.
                showToast("抢单成功");
                loadJobDetail(jobId);
            }
        });
    }

    /**
     * 详情
     */
    public void loadJobDetail(String jobId) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.orderDetailUrl, "工单详情", ReportBusinessType.NewFM.name());
        FmOrderApi.fetchOrderRoles(jobId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            // Both the cache callback and the success callback forward to onJobDetailSuccess, so a
            // receiver may get a cached copy first and then the fresh one for the same order.
            @Override
            public void onCacheCallBack(String result) {
                dialogOff();
                if (callback != null) {
                    callback.onJobDetailSuccess(result);
                }
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String s) {
                dialogOff();
                showToast(s);
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                if (callback != null) {
                    callback.onJobDetailSuccess(result);
                }
            }
        });
    }

    /**
     * 扫码搜索项目下对应的资产
     */
    public void queryEquipByCode(String parkId, final String code) {
        // The full equipment and facility data for the park is fetched, and selectByCode searches
        // it locally. On success, the dialog is closed only when parsing fails or no match is
        // found.
        FmOrderApi.fetchRegionConfig(parkId, new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String s) {
                dialogOff();
                showToast(s);
            }

            @Override
            public void onSuccessCallBack(String result) {
                selectByCode(code, result);
            }
        });
    }

    /**
     * Searches the equipment list first and the facility list only if no equipment matched. The
     * first item whose code contains the scanned text wins, so a scan of "A01" picks equipment
     * "B-A01-3" before any facility with that text. After a match, the dialog is left open here.
     */
    private void selectByCode(String code, String json) {
        FmEquipFacilityBean bean = JSON.parseObject(json, FmEquipFacilityBean.class);
        if (bean == null) {
            showToast("获取设施设备数据失败！");
            dialogOff();
            return;
        }
        // r records whether a match was delivered; it decides whether facilities are searched and
        // whether the not-found toast is shown.
        boolean r = false;
        ArrayList<FmEquipFacilityBean.EquipmentListBean> equipList = bean.getEquipmentList();
        for (int i = 0, size = equipList.size(); i < size; i++) {
            FmEquipFacilityBean.EquipmentListBean item = equipList.get(i);
            if (item.getEquipmentCode().contains(code)) {
                callback.onSelectEquip(item);
                r = true;
                break;
            }
        }
        if (!r) {
            ArrayList<FacilityListBean> facilityList = bean.getFacilityList();
            for (int i = 0, size = facilityList.size(); i < size; i++) {
                FacilityListBean item = facilityList.get(i);
                if (item.getFacilityCode().contains(code)) {
                    callback.onSelectFacility(item);
                    r = true;
                    break;
                }
            }
        }
        if (!r) {
            showToast("没有查询到对应的设施/设备");
            dialogOff();
        }
    }

    /**
     * 修改原因细类
     */
    public void changeOrderTypeDetail(final String orderId, String detailId) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.changeOrderTypeUrl, "更改原因细类", ReportBusinessType.NewFM.name());
        FmOrderApi.fetchOrderTypeDetail(orderId, detailId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String s) {
                dialogOff();
                showToast(s);
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                showToast("修改原因细类成功");
                // The detail is reloaded so the screen reflects the new cause subtype.
                loadJobDetail(orderId);
            }
        });
    }

    /**
     * 提交离线工单(完工)
     */
    public void commitOfflineJob(OfflineJobBean job, int offlineJobSource) {
        (new FmFinishSubmitTask(mContext, job, false, offlineJobSource)).commit();
    }

    /**
     * onJobDetailSuccess receives the raw JSON string from the detail request, and the two select
     * methods receive the item that selectByCode matched.
     */
    public interface OrderCallback {
        void onJobDetailSuccess(String result);
        void onSelectEquip(FmEquipFacilityBean.EquipmentListBean item);
        void onSelectFacility(FacilityListBean item);
    }
}
