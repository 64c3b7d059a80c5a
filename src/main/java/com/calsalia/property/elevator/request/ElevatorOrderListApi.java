/*
 * Fetches one page of lift work orders filtered by status and category, using the supplier, role
 * and region id lists held by UserSession. Both methods follow the same steps: pick a report label
 * from the status, shift statuses 5 and 6 up by one, build the query, report it via LuacUtils and
 * send it through ApiClient.requestWithUserCheck. queryOrders reads the category from the static
 * orderCategory field, so callers set that field first. queryOrdersByCategory takes the category
 * as a parameter that hides the field.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ElevatorOrderListApi extends BaseRequest2 {

    /**
     * This static value is shared by every caller, and queryOrders sends whatever it holds at call
     * time. It is 0 if it was never set.
     */
    public static int orderCategory;

    /**
     * 电梯工单列表
     */
    public void queryOrders(Integer orderStatus, int pageIndex, HttpRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        String labelName = "电梯工单-待分派";
        // orderStatus must not be null, because the switch unboxes it. Any status other than 2 to
        // 6, including 1, keeps the pending-dispatch label.
        switch (orderStatus) {
            case 2:
                labelName = "电梯工单-已接单";
                break;
            case 3:
                labelName = "电梯工单-处理中";
                break;
            case 4:
                labelName = "电梯工单-已完成";
                break;
            case 5:
                labelName = "电梯工单-待完结";
                break;
            case 6:
                labelName = "电梯工单-已完结";
                break;
            default:
                break;
        }
        // 状态5、6上送时加一
        boolean isSPF = orderStatus == 5 | orderStatus == 6;
        if (isSPF) orderStatus++;

        params.put("supplierIdList", UserSession.getSupplierIdList());
        params.put("roleIdList", UserSession.getRoleIdList());
        params.put("regionIdList", UserSession.getRegionIdList());
        // Page size is fixed at 10, and pageIndex is sent unchanged.
        params.put("pageSize", 10);
        params.put("pageNum", pageIndex);
        params.put("orderStatus", orderStatus);
        params.put("orderCategory", orderCategory);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body", encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getOrderLiftListPath,
                labelName,
                ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getOrderLiftListPath, requestMap, callBack);
    }

    /**
     * 电梯工单列表
     */
    public void queryOrdersByCategory(int orderCategory, Integer orderStatus, int pageIndex, HttpRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        String labelName = "电梯工单-待分派";
        switch (orderStatus) {
            case 2:
                labelName = "电梯工单-已接单";
                break;
            case 3:
                labelName = "电梯工单-处理中";
                break;
            case 4:
                labelName = "电梯工单-已完成";
                break;
            case 5:
                labelName = "电梯工单-待完结";
                break;
            case 6:
                labelName = "电梯工单-已完结";
                break;
            default:
                break;
        }
        // 状态5、6上送时加一
        boolean isSPF = orderStatus == 5 | orderStatus == 6;
        if (isSPF) {
            orderStatus++;
        }

        params.put("supplierIdList", UserSession.getSupplierIdList());
        params.put("roleIdList", UserSession.getRoleIdList());
        params.put("regionIdList", UserSession.getRegionIdList());
        params.put("pageSize", 10);
        params.put("pageNum", pageIndex);
        params.put("orderStatus", orderStatus);
        // The parameter is sent here, not the static field, and the field is left untouched.
        params.put("orderCategory", orderCategory);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body", encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getOrderLiftListPath,
                labelName,
                ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getOrderLiftListPath, requestMap, callBack);
    }

}
