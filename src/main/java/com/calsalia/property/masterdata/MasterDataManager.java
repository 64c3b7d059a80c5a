/*
 * Sends master-data requests: two that post a whole FmMasterDataEntryBean, and three queries built
 * from region, organisation, roles and paging values. Every method chooses the body JSON by login
 * type: buildLoginUserJson when UserUtils reports isLoginNewFm, otherwise buildFmOrderUserJson.
 * The result goes under "body" into ApiClient's user-checked request with the caller's callback.
 * No request state is kept between calls apart from the shared instance.
 */
package com.calsalia.property.masterdata;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.fm.config.ApiUrls;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 主数据请求类
 */

public class MasterDataManager extends RequestParamsBuilder {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MasterDataManager masterDataManager;

    public static MasterDataManager getInstance() {
        if (masterDataManager == null) {
            masterDataManager = new MasterDataManager();
        }
        return masterDataManager;
    }

    //主数据条目提交
    public void submitMasterData(FmMasterDataEntryBean fmMasterDataEntryBean, HttpRequestCallBack callBack) {
        // fastjson turns the bean into a JSON object, which is used here as a map of its fields,
        // so the body carries whatever fields the bean serializes.
        Map<String, Object> paramBean = (Map<String, Object>) JSON.toJSON(fmMasterDataEntryBean);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", UserUtils.getInstance().isLoginNewFm() ? buildLoginUserJson(paramBean) : buildFmOrderUserJson(paramBean));
        // Entries go to the equipment edit URL. saveMasterData builds the same body but sends it
        // to the facility URL.
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.editFmEquipmentUrl, bodyMap, callBack);
    }

    //按小区和组织分页查询数据
    public void queryMasterDataPage(String regionId, String organId, int roles, int pageNum, int pageSize, HttpRequestCallBack callBack) {
        // Paging values and roles are put in as given, with no range check, and sent to the precut
        // detail list URL.
        Map<String, Object> paramBean = new HashMap<>();
        paramBean.put("regionId", regionId);
        paramBean.put("organId", organId);
        paramBean.put("pageNum", pageNum);
        paramBean.put("pageSize", pageSize);
        paramBean.put("roles", roles);

        Map<String, String> bodyMap = new HashMap<>();
        // This is the same login-type choice as in submitMasterData, written as an if instead of a
        // conditional expression.
        if (UserUtils.getInstance().isLoginNewFm()) {
            bodyMap.put("body", buildLoginUserJson(paramBean));
        } else {
            bodyMap.put("body", buildFmOrderUserJson(paramBean));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.precutDetailListUrl, bodyMap, callBack);
    }

    //根据小区获取配置
    public void queryByRegion(String regionId, int roles, HttpRequestCallBack callBack) {
        // Region-level configuration query: only regionId and roles are sent.
        Map<String, Object> paramBean = new HashMap<>();
        paramBean.put("regionId", regionId);
        paramBean.put("roles", roles);

        Map<String, String> bodyMap = new HashMap<>();
        if (UserUtils.getInstance().isLoginNewFm()) {
            bodyMap.put("body", buildLoginUserJson(paramBean));
        } else {
            bodyMap.put("body", buildFmOrderUserJson(paramBean));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.dataConfigureListUrl, bodyMap, callBack);
    }

    //根据小区和组织查询
    public void queryByRegionAndOrgan(String regionId, String organId, int roles, HttpRequestCallBack callBack) {
        // Adds organId to the region query and sends it to the fix company URL.
        Map<String, Object> paramBean = new HashMap<>();
        paramBean.put("regionId", regionId);
        paramBean.put("organId", organId);
        paramBean.put("roles", roles);

        Map<String, String> bodyMap = new HashMap<>();
        if (UserUtils.getInstance().isLoginNewFm()) {
            bodyMap.put("body", buildLoginUserJson(paramBean));
        } else {
            bodyMap.put("body", buildFmOrderUserJson(paramBean));
        }
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.fixCompanyUrl, bodyMap, callBack);
    }

    //保存主数据
    public void saveMasterData(FmMasterDataEntryBean fmMasterDataEntryBean, HttpRequestCallBack callBack) {
        // Uses the same bean-to-map conversion as submitMasterData; only the target URL differs.
        Map<String, Object> paramBean = (Map<String, Object>) JSON.toJSON(fmMasterDataEntryBean);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", UserUtils.getInstance().isLoginNewFm() ? buildLoginUserJson(paramBean) : buildFmOrderUserJson(paramBean));
        ApiClient.getInstance().requestWithUserCheck(ApiUrls.editFmFacilityUrl, bodyMap, callBack);
    }
}
