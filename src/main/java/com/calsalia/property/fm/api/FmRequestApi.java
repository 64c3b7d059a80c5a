/*
 * Builds request bodies for facility-maintenance endpoints and hands them to
 * ApiClient.requestWithUserCheck, with the result delivered through the caller's
 * HttpRequestCallBack. Every method puts one JSON string under the "body" key of a string map.
 * Region and equipment methods choose between buildLoginUserJson and buildFmOrderUserJson
 * depending on whether the user is logged in to the new FM. fetchAll and fetchList use
 * buildLoginUserJson in both cases. The submit methods turn a request bean into a map with
 * fastjson and wrap it with buildDeviceParamsJson. A single shared instance is reached through
 * getInstance.
 */
package com.calsalia.property.fm.api;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.fm.config.ApiUrls;
import com.calsalia.property.newfm.bean.FmFinishPlanOrderRequestBean;
import com.calsalia.property.newfm.bean.FmFinishRequestBean;
import com.calsalia.property.newfm.bean.FmHandleRequestBean;
import com.calsalia.property.newfm.bean.FmReplyRequestBean;
import com.calsalia.property.newfm.bean.UpdateRequestCommunityBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FmRequestApi extends RequestParamsBuilder {
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static FmRequestApi instance;

    /**
     * The first call creates the instance, and every later call returns that same object, so
     * callers never construct their own.
     */
    public static FmRequestApi getInstance() {
        if (instance == null)
            instance = new FmRequestApi();
        return instance;
    }

    /**
     * 获得使用分组信息
     * @param taskGroupType 区域ID
     * @param callBack 回调函数
     */
    public void fetchRegionInfo(String  taskGroupType,HttpRequestCallBack callBack){
        // httpParams holds what is sent, which here is only "body". paramsMap holds the business
        // fields that the builder turns into that body.
        Map<String, String> httpParams = new HashMap<>();
        Map<String, Object> paramsMap =new HashMap<>();
        // The key is "regionId" even though the parameter is named taskGroupType, so the server
        // receives the value as a region id.
        paramsMap.put("regionId",  taskGroupType);
        // Only the user-info builder changes between the two branches. The regionId field is the
        // same in both.
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body", buildLoginUserJson(paramsMap));
        }else{
            httpParams.put("body", buildFmOrderUserJson(paramsMap));
        }
        // The request goes to the group list endpoint. This method returns at once, and the
        // response arrives later through callBack.
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.groupListUrl, httpParams, callBack);
    }

    public void  fetchAll(HttpRequestCallBack callBack){
        Map<String, String> httpParams = new HashMap<>();
        // Passes no business fields. Unlike fetchHome, it skips the login check and always uses
        // buildLoginUserJson.
        httpParams.put("body", buildLoginUserJson(null));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.notFmTypeListUrl, httpParams, callBack);
    }

    public void fetchHome(HttpRequestCallBack callBack) {

        Map<String, String> httpParams = new HashMap<>();
        // Uses the same login-based builder choice as the region methods, but with no extra
        // fields.
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body", buildLoginUserJson(null));
        }else{
            httpParams.put("body", buildFmOrderUserJson(null));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.regionListUrl, httpParams, callBack);
    }

    /**
     * 园区详情/楼栋详情
     * @param taskGroupType 区域ID
     * @param callBack 回调函数
     */
    public void fetchRegionDetail(String taskGroupType,HttpRequestCallBack callBack){

        Map<String, String> httpParams = new HashMap<>();
        Map<String, Object> paramsMap =new HashMap<>();
        // Sends the same regionId body as fetchRegionInfo. Only the endpoint differs, here the
        // meter equipment list.
        paramsMap.put("regionId", taskGroupType);
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body", buildLoginUserJson(paramsMap));
        }else{
            httpParams.put("body", buildFmOrderUserJson(paramsMap));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.meterEquipmentListUrl, httpParams, callBack);
    }

    /**
     * 获取部件、原因信息
     * @param callBack 回调函数
     */
    public void fetchList(HttpRequestCallBack callBack){
        Map<String, String> httpParams = new HashMap<>();
        // Fetches the part and cause lists. Like fetchAll, it always uses buildLoginUserJson.
        httpParams.put("body", buildLoginUserJson(null));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.partCauseListUrl, httpParams, callBack);
    }
    /**
     * 获取设施设备信息
     * @param taskGroupType 区域ID
     * @param callBack 回调函数
     */
    public void fetchRegionList(String taskGroupType,HttpRequestCallBack callBack){
        Map<String, String> httpParams = new HashMap<>();
        Map<String, Object> paramsMap =new HashMap<>();
        // The body has the same shape as fetchRegionDetail, but it is sent to the facility
        // equipment endpoint.
        paramsMap.put("regionId", taskGroupType);
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body",buildLoginUserJson(paramsMap));
        }else{
            httpParams.put("body",buildFmOrderUserJson(paramsMap));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.equipFacilityUrl, httpParams, callBack);
    }

    /**
     * 更新园区、楼栋维修
     * @param  updateList   更新列表
     * @param callBack 回调函数
     */
    public void submitRegions(ArrayList<UpdateRequestCommunityBean.RegionlistBean> updateList, HttpRequestCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> httpParams = new HashMap<>();
        // The whole list goes under the single key "regionList". The builder produces the body
        // from it.
        paramsMap.put("regionList",  updateList);
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body", buildLoginUserJson(paramsMap));
        }else{
            httpParams.put("body", buildFmOrderUserJson(paramsMap));
        }
        // The body has the same shape as saveRegions. Only the endpoint differs:
        // meterEquipmentUpdateUrl here, fmEquipmentUpdateUrl there.
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.meterEquipmentUpdateUrl, httpParams, callBack);

    }
//维修回复
    public void submitReply(FmReplyRequestBean fmReplyRequestBean, HttpRequestCallBack callBack) {
        // For a JavaBean, fastjson's JSON.toJSON returns a JSONObject, which implements Map, so
        // the unchecked cast holds. The bean's properties become the top-level fields.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(fmReplyRequestBean);
        Map<String, String> httpParams = new HashMap<>();
        // Submit methods do not check the login mode. They always wrap the fields with
        // buildDeviceParamsJson.
        httpParams.put("body", buildDeviceParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.replyFmOrderUrl, httpParams, callBack);

    }
//维修受理
    public void submitHandle(FmHandleRequestBean fmHandleRequestBean, HttpRequestCallBack callBack) {
        // The bean is converted the same way as in submitReply. Only the endpoint changes, here
        // the handle-order URL.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(fmHandleRequestBean);
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("body", buildDeviceParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.handleFmOrderUrl, httpParams, callBack);

    }
//维修完成
    public void submitFinish(FmFinishRequestBean fmFinishRequestBean, HttpRequestCallBack callBack) {
        // The bean is converted the same way. It is sent to the finish-order endpoint.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(fmFinishRequestBean);
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("body", buildDeviceParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.finishFmOrderUrl, httpParams, callBack);

    }

    //计划工单维修完成
    public void submitFinishPlanOrder(FmFinishPlanOrderRequestBean fmFinishPlanOrderRequestBean, HttpRequestCallBack callBack) {
        // Plan orders use their own bean and finish endpoint, but the body is built the same way
        // as for submitFinish.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(fmFinishPlanOrderRequestBean);
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("body", buildDeviceParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.finishFmPlanOrderUrl, httpParams, callBack);

    }

    /**
     * 保存园区、楼栋维修
     * @param  saveList  保存列表
     * @param callBack 回调函数
     */
    public void saveRegions(ArrayList<UpdateRequestCommunityBean.RegionlistBean> saveList, HttpRequestCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> httpParams = new HashMap<>();
        // The key "regionList" and the login branch match submitRegions.
        paramsMap.put("regionList",saveList);
        if(UserUtils.getInstance().isLoginNewFm()){
            httpParams.put("body", buildLoginUserJson(paramsMap));
        }else{
            httpParams.put("body", buildFmOrderUserJson(paramsMap));
        }
        // The save goes to the FM equipment update endpoint.
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.fmEquipmentUpdateUrl, httpParams, callBack);
    }




}
