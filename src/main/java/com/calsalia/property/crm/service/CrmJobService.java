/*
 * Every public method fills a map of request fields and hands it to the one private post, which
 * turns the map into a JSON string through a shared Builder and sends it as the body parameter.
 * The three order-form requests share orderFormParams, and two requests take a whole bean, which
 * beanParams flattens to a map. No method keeps state of its own, and results arrive only through
 * the given callback.
 */
package com.calsalia.property.crm.service;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.bean.CrmEvaluationRequestBean;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the CRM work-order screens (detail, grab, execute, reason change, charge orders,
 * materials, evaluation, rooms). Each posts {"body": json} to the CRM back end through ApiClient,
 * which adds the user check and the cache rules of the path.
 */
public class CrmJobService {

    /**
     * Built once when the class loads and used by every post.
     */
    private static final Builder BUILDER = new Builder();

    /**
     * 工单详情
     */
    public static void requestJobDetail(String jobId, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        post(BaseUrlConfig.WainUrls.getJobDetailPath, paramsMap, callBack);
    }

    /**
     * 执行工单：带上已上传的现场图片
     */
    public static void executeJob(String jobId, List<String> imageUrls, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        // The list is put under imagesAttachs as given; a null list goes in as a null value and is
        // not left out of the map.
        paramsMap.put("imagesAttachs", imageUrls);
        post(BaseUrlConfig.WainUrls.jobDoPath, paramsMap, callBack);
    }

    /**
     * 抢单：把工单分派给自己
     */
    public static void grabJob(String jobId, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        // The assignee is the signed-in CRM user, read from UserUtils at call time; getCrmUserBean
        // must not return null here, or this line throws before anything is sent.
        paramsMap.put("assignto", UserUtils.getInstance().getCrmUserId());
        paramsMap.put("assigntoName", UserUtils.getInstance().getCrmUserBean().getLFUserName());
        post(BaseUrlConfig.WainUrls.setJobTodoPath, paramsMap, callBack);
    }

    public static void grabOrder(String jobId, HttpRequestCallBack callBack) {
        grabJob(jobId, callBack);
    }

    /**
     * 修改工单原因
     */
    public static void updateJobReason(String jobId, String reason1Id, String reason2Id, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        paramsMap.put("reason1Id", reason1Id);
        // Only two reason levels go with this request, and no third id is sent.
        paramsMap.put("reason2Id", reason2Id);
        post(BaseUrlConfig.WainUrls.modifyJobDetailReasonPath, paramsMap, callBack);
    }

    /**
     * 下收费订单
     */
    public static void addOrderForm(String jobId, String organId, String userId, String payAmount, int isEdit,
                                    List<CrmJobChargeOrderBean> orderItems, HttpRequestCallBack callBack) {
        // Starts from the shared jobId, organId and userId map, then adds the order fields; a
        // payAmount of "12.50", for example, is put as that string, not as a number.
        Map<String, Object> paramsMap = orderFormParams(jobId, organId, userId);
        paramsMap.put("payAmount", payAmount);
        // isEdit goes as an int, and this method puts no limit on its value.
        paramsMap.put("isEdit", isEdit);
        paramsMap.put("orderItems", orderItems);
        post(BaseUrlConfig.WainUrls.orderFormAddPath, paramsMap, callBack);
    }

    /**
     * 订单支付结果
     */
    public static void queryPayResult(String jobId, String organId, String userId, HttpRequestCallBack callBack) {
        // Sends the same three fields as addOrderForm, without the amount or the order lines.
        post(BaseUrlConfig.WainUrls.orderFormResultPath, orderFormParams(jobId, organId, userId), callBack);
    }

    /**
     * 订单详情
     */
    public static void requestOrderformDetail(String jobId, String organId, String userId, HttpRequestCallBack callBack) {
        post(BaseUrlConfig.WainUrls.orderFormDetailPath, orderFormParams(jobId, organId, userId), callBack);
    }

    /**
     * 物品分类
     */
    public static void requestMaterialCategory(HttpRequestCallBack callBack) {
        // An empty map still goes through post, so the body carries only what buildCrmParamsJson
        // adds.
        post(BaseUrlConfig.WainUrls.materielClassifyPath, new HashMap<String, Object>(), callBack);
    }

    /**
     * 按名称查询材料
     */
    public static void searchMaterial(CrmMaterialBean material, HttpRequestCallBack callBack) {
        // The bean's properties become top-level request fields through beanParams, not a nested
        // object.
        post(BaseUrlConfig.WainUrls.searchMaterialPath, beanParams(material), callBack);
    }

    /**
     * 确认领料：工单所用的材料
     */
    public static void submitConfirmMaterial(String jobId, List<CrmMaterialBean> materials, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        // The list itself is put in the map, and its items are serialized only when post builds
        // the body.
        paramsMap.put("materials", materials);
        post(BaseUrlConfig.WainUrls.materialStockInfoPath, paramsMap, callBack);
    }

    /**
     * 提交服务评价
     */
    public static void submitEvaluationRequest(CrmEvaluationRequestBean request, HttpRequestCallBack callBack) {
        // Flattened the same way as searchMaterial, so the evaluation bean's properties sit at the
        // top level of the request.
        post(BaseUrlConfig.WainUrls.evaluateJobPath, beanParams(request), callBack);
    }

    /**
     * 评价规则（星级对应的等级与标签）
     */
    public static void getEvaluationRuler(String organId, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("organId", organId);
        post(BaseUrlConfig.WainUrls.evaluateJobAltPath, paramsMap, callBack);
    }

    /**
     * 业主名下的房屋
     */
    public static void requestOwnerRoom(String ownerUserId, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The owner id goes under the key taldabexUserId, not ownerUserId.
        paramsMap.put("taldabexUserId", ownerUserId);
        post(BaseUrlConfig.WainUrls.onlyOwnerRoomPath, paramsMap, callBack);
    }

    /**
     * 公区
     */
    public static void checkGongqu(HttpRequestCallBack callBack) {
        post(BaseUrlConfig.WainUrls.onlyPublicRoomPath, new HashMap<String, Object>(), callBack);
    }

    /**
     * Shared start of the three order-form requests. Each call returns a new map, so fields added
     * for one request never reach another.
     */
    private static Map<String, Object> orderFormParams(String jobId, String organId, String userId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        paramsMap.put("organId", organId);
        paramsMap.put("userId", userId);
        return paramsMap;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> beanParams(Object bean) {
        // fastjson turns a bean into a JSONObject, which is a Map, so its entries are copied into
        // a mutable HashMap of the caller's own. A null bean, or one that becomes a string, number
        // or array, gives an empty map instead, and the request then goes out with no fields of
        // its own.
        Object json = JSON.toJSON(bean);
        if (json instanceof Map) {
            return new HashMap<>((Map<String, Object>) json);
        }
        return new HashMap<>();
    }

    /**
     * All fields travel inside that one JSON string; params has no other entry, so a field put
     * straight into params would sit beside body instead of inside it.
     */
    private static void post(String path, Map<String, Object> paramsMap, HttpRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("body", BUILDER.build(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(path, params, callBack);
    }

    /** Gives the static methods the CRM body (device, user, organ) of RequestParamsBuilder. */
    private static class Builder extends RequestParamsBuilder {
        /**
         * Package-private, so the outer class's static post can call it on BUILDER.
         */
        String build(Map<String, Object> paramsMap) {
            return buildCrmParamsJson(paramsMap);
        }
    }
}
