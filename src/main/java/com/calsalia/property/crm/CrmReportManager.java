/*
 * Builds request bodies for report submission and for name, role and room searches, and reaches
 * the local report cache. Each request method puts its fields in a map, turns the map into JSON
 * with the inherited buildCrmParamsJson, stores that string under the single key "body" and hands
 * it to ApiClient's user-checked request with the caller's callback. The cache methods each create
 * a fresh CreateReportCache and return its result, so this class holds no cache state. The only
 * shared state is the instance returned by getInstance.
 */
package com.calsalia.property.crm;

import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig.WainUrls;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.offlinecache.CreateReportCache;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmReportManager extends RequestParamsBuilder {

    /**
     * Stays null until the first getInstance call and is reused after that.
     */
    private static CrmReportManager crmReportManager = null;

    public static CrmReportManager getInstance() {
        if (crmReportManager == null) {
            synchronized (CrmReportManager.class) {
                crmReportManager = new CrmReportManager();
            }
        }
        return crmReportManager;
    }

    /**
     * Writes the report into the offline cache and returns saveReport's result. ReportSubmitTask
     * calls it in its failure branches other than the 101203 ones, so the report can be sent again
     * later.
     */
    public boolean updateReportCache(CrmCreateReportParamBean report) {
        return new CreateReportCache().saveReport(report);
    }

    /**
     * The body carries only these six report fields, plus whatever buildCrmParamsJson adds, so a
     * field added to the bean must also be put here before it is sent.
     */
    public void submitReport(CrmCreateReportParamBean report, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParamBean = new HashMap<>();
        bodyParamBean.put("reportInfo", report.getReportInfo());
        bodyParamBean.put("reportType", report.getReportType());
        bodyParamBean.put("reportDetail", report.getReportDetail());
        bodyParamBean.put("orderTime", report.getOrderTime());
        bodyParamBean.put("customize", report.getCustomize());
        bodyParamBean.put("isCopyOrder", report.getIsCopyOrder());

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", buildCrmParamsJson(bodyParamBean));
        ApiClient.getInstance().requestWithUserCheck(WainUrls.reportCommitPath, bodyMap, callBack);
    }

    /**
     * Sends only the name fragment, to the roles path.
     */
    public void searchByName(String nameLike, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParamBean = new HashMap<>();
        bodyParamBean.put("nameLike", nameLike);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", buildCrmParamsJson(bodyParamBean));
        ApiClient.getInstance().requestWithUserCheck(WainUrls.rolesPath, bodyMap, callBack);
    }

    /**
     * Uses the same body as searchByName plus roleId and regionId, but sends it to the complaintor
     * path. Null ids go into the map as they are.
     */
    public void searchByNameAndRole(String nameLike, String roleId, String regionId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParamBean = new HashMap<>();
        bodyParamBean.put("nameLike", nameLike);
        bodyParamBean.put("roleId", roleId);
        bodyParamBean.put("regionId", regionId);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", buildCrmParamsJson(bodyParamBean));
        ApiClient.getInstance().requestWithUserCheck(WainUrls.complaintorPath, bodyMap, callBack);
    }

    /**
     * Page number and size are passed through unchanged, next to the room id and the free search
     * text.
     */
    public void searchRoomPage(String roomId, String searchBox, int pageNo, int pageSize, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParamBean = new HashMap<>();
        bodyParamBean.put("pageNo", pageNo);
        bodyParamBean.put("pageSize", pageSize);
        bodyParamBean.put("roomId", roomId);
        bodyParamBean.put("searchBox", searchBox);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("body", buildCrmParamsJson(bodyParamBean));
        ApiClient.getInstance().requestWithUserCheck(WainUrls.relationJobListPath, bodyMap, callBack);
    }

    /**
     * Reads the saved reports through a new cache instance on each call.
     */
    public List<CrmCreateReportParamBean> getLocalReports() {
        return new CreateReportCache().listReports();
    }

    /**
     * The report leaves the offline cache; returns whether its file was removed. ReportSubmitTask
     * calls this after a successful submit and after an offline 101203 failure (the report is done
     * with either way, so the offline screen does not send it again).
     */
    public boolean cacheReport(CrmCreateReportParamBean reportParamBean) {
        return new CreateReportCache().deleteReport(reportParamBean);
    }
}
