/*
 * Matches request path constants with String equals to choose a new JsonDBProxy subclass, to test
 * whether a path belongs to one of two path sets, and to turn a path into a storage key by MD5
 * hashing. The two set tests overlap on several paths, such as groupListUrl and equipFacilityUrl,
 * so one path can answer true to both. getParamsValue reads one field from the JSON text held in a
 * request's "body" parameter. Every method is static and keeps no state, so the methods can be
 * called in any order.
 */
package com.calsalia.property.cache.beans;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.offlinecache.CommunityCacheProxy;
import com.calsalia.property.offlinecache.EquipmentCacheProxy;
import com.calsalia.property.offlinecache.LiftPartListCacheProxy;
import com.calsalia.property.offlinecache.FailureCauseListCacheProxy;
import com.calsalia.property.offlinecache.OrderDetailCache;
import com.calsalia.property.offlinecache.OrderListCache;
import com.calsalia.property.offlinecache.SolutionCache;
import com.calsalia.property.offlinecache.CrmOrderListCache;
import com.calsalia.property.offlinecache.RoleCommunityCache;
import com.calsalia.property.offlinecache.OrganCache;
import com.calsalia.property.offlinecache.DefaultFileCacheProxy;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.calsalia.property.offlinecache.UserOrganCacheProxy;
import com.calsalia.property.offlinecache.OfflineCacheProxy;
import com.calsalia.property.offlinecache.AssistingWorkerCache;
import com.calsalia.property.crm.cache.CrmOrderDetailProxy;
import com.calsalia.property.crm.cache.CrmDictProxy;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.fm.config.ApiUrls;
import com.calsalia.property.fm.cache.CommunityRegionCache;
import com.calsalia.property.fm.cache.EquipmentCache;
import com.calsalia.property.fm.cache.FixCompanyCache;
import com.calsalia.property.fm.cache.FixOrderTypeCache;
import com.calsalia.property.fm.cache.MainPartCache;
import com.calsalia.property.fm.cache.BasicInfoCache;
import com.calsalia.property.fm.cache.GroupCache;
import com.calsalia.property.fm.cache.MeterCache;
import com.calsalia.property.fm.cache.NotEquipCache;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.utils.Md5Util;

import java.util.Map;

public class LongForDBContext {

  /**
   * Checks the path constants in a fixed order and returns a fresh proxy for the first one that
   * equals the argument, so no two callers share an instance. For example,
   * BaseUrlConfig.LiftUrls.getSolutionPath yields a new SolutionCache and ApiUrls.groupListUrl
   * yields a new GroupCache.
   */
  public static JsonDBProxy getDao(String method) {

    if (BaseUrlConfig.WainUrls.syncDataByCommunityPath.equals(method)) {
      return new CommunityCacheProxy();

    } else if (BaseUrlConfig.WainUrls.getOutBackCallStrPath.equals(method)) {
      return new DefaultFileCacheProxy();
    } else if (BaseUrlConfig.WainUrls.allReasonOnePath.equals(method)) {
      return new CrmReasonCacheProxy();
    } else if (BaseUrlConfig.WainUrls.getJobListPricePath.equals(method)) {
      return new RoleCommunityCache();
    } else if (BaseUrlConfig.WainUrls.masterMarkPath.equals(method)) {
      return new OrganCache();
    } else if (BaseUrlConfig.WainUrls.getJobListPath.equals(method)) {
      return new CrmOrderListCache();
    } else if (BaseUrlConfig.WainUrls.getJobDetailPath.equals(method)) {
      return new CrmOrderDetailProxy();
    } else if (BaseUrlConfig.WainUrls.selectCommunityPath.equals(method)) {
      return new UserOrganCacheProxy();
    } else if (BaseUrlConfig.LiftUrls.getFacilityListPath.equals(method)) {
      return new EquipmentCacheProxy();
    } else if (BaseUrlConfig.LiftUrls.getOrderLiftListPath.equals(method)) {
      return new OrderListCache();
    } else if (BaseUrlConfig.LiftUrls.getOrderDetailPath.equals(method)) {
      return new OrderDetailCache();
    } else if (BaseUrlConfig.LiftUrls.getFailureCauseListPath.equals(method)) {
      return new FailureCauseListCacheProxy();
    } else if (BaseUrlConfig.LiftUrls.getLiftPartListPath.equals(method)) {
      return new LiftPartListCacheProxy();
    } else if (BaseUrlConfig.LiftUrls.getSolutionPath.equals(method)) {
      return new SolutionCache();
    } else if (ApiUrls.regionListUrl.equals(method)) {
      return new CommunityRegionCache();
    } else if (ApiUrls.groupListUrl.equals(method)) {
      return new GroupCache();
    } else if (ApiUrls.equipFacilityUrl.equals(method)) {
      return new EquipmentCache();
    } else if (ApiUrls.meterEquipmentListUrl.equals(method)) {
      return new MeterCache();
    } else if (ApiUrls.fixOrderTypeUrl.equals(method)) {
      return new FixOrderTypeCache();
    } else if (ApiUrls.dataConfigureListUrl.equals(method)) {
      return new BasicInfoCache();
    } else if (ApiUrls.fixCompanyUrl.equals(method)) {
      return new FixCompanyCache();
    } else if (ApiUrls.partCauseListUrl.equals(method)) {
      return new MainPartCache();
    } else if (ApiUrls.notFmTypeListUrl.equals(method)) {
      return new NotEquipCache();
    } else if (BaseUrlConfig.WainUrls.workerPath.equals(method)) {
      return new AssistingWorkerCache();
    } else if (BaseUrlConfig.WainUrls.getDictPath.equals(method)) {
      return new CrmDictProxy();
    } else if (BaseUrlConfig.LiftUrls.getRegionTreePath.equals(method)) {
      return new OfflineCacheProxy();
    }

    // Any path outside the list above ends here; there is no default proxy, so callers have to
    // check for null.
    return null;
  }

  /**
   * get body key value
   */
  public static String getParamsValue(RequestParams params, String key) {
    // The payload is expected as JSON text under the "body" key, and the parsed result is cast to
    // Map, so the body has to be a JSON object rather than an array or a bare value.
    String body = params.getParams().get("body");
    Map bodyMap = (Map) JSON.parse(body);
    Object obj = bodyMap.get(key);

    // A missing key and a key mapped to JSON null both give null here. Otherwise the value goes
    // through toString, so a body of {"page":2} read with key "page" gives "2".
    if (obj == null) {
      return null;
    } else {
      return obj.toString();
    }
  }

  /**
   * Returns true only for the sixteen path constants listed; any other path, even one that getDao
   * maps to a proxy such as syncDataByCommunityPath, gives false.
   */
  public static boolean isGetDataFromCacheAndHttp(String url) {
    if (BaseUrlConfig.WainUrls.getJobListPricePath.equals(url) || BaseUrlConfig.WainUrls.getJobListPath
        .equals(url)
        || BaseUrlConfig.WainUrls.getJobDetailPath.equals(url)
        || BaseUrlConfig.LiftUrls.getFacilityListPath.equals(url)
        || BaseUrlConfig.LiftUrls.getOrderLiftListPath.equals(url) || BaseUrlConfig.LiftUrls
        .getOrderDetailPath
        .equals(url) || ApiUrls.groupListUrl.equals(url)
        || ApiUrls.equipFacilityUrl.equals(url) || ApiUrls.partCauseListUrl.equals(url)
        || ApiUrls.notFmTypeListUrl.equals(url) || ApiUrls.meterEquipmentListUrl.equals(url)
        || ApiUrls.fixCompanyUrl.equals(url) || ApiUrls.dataConfigureListUrl.equals(url)
        || BaseUrlConfig.WainUrls.workerPath.equals(url) || BaseUrlConfig.WainUrls.getDictPath
        .equals(url)
        || BaseUrlConfig.WainUrls.allReasonOnePath.equals(url)) {
      return true;
    }
    return false;
  }

  /**
   * Tests a second set of seventeen path constants. Eight of them also appear in
   * isGetDataFromCacheAndHttp: getJobListPricePath plus groupListUrl, equipFacilityUrl,
   * meterEquipmentListUrl, partCauseListUrl, notFmTypeListUrl, fixCompanyUrl and
   * dataConfigureListUrl. A new path therefore has to be judged for each set on its own.
   */
  public static boolean isGetDataFromCacheorHttp(String url) {
    if (BaseUrlConfig.WainUrls.syncDataByCommunityPath.equals(url)
        || BaseUrlConfig.WainUrls.selectCommunityPath.equals(url)

        || BaseUrlConfig.WainUrls.masterMarkPath.equals(url)
        || BaseUrlConfig.WainUrls.getJobListPricePath.equals(url)
        || BaseUrlConfig.LiftUrls.getRegionTreePath.equals(url)
        || BaseUrlConfig.LiftUrls.getFailureCauseListPath.equals(url)
        || BaseUrlConfig.LiftUrls.getLiftPartListPath.equals(url) || BaseUrlConfig.LiftUrls
        .getSolutionPath
        .equals(url)
        || ApiUrls.regionListUrl.equals(url) || ApiUrls.groupListUrl.equals(url)
        || ApiUrls.equipFacilityUrl.equals(url)
        || ApiUrls.meterEquipmentListUrl.equals(url)
        || ApiUrls.fixOrderTypeUrl.equals(url)
        || ApiUrls.partCauseListUrl.equals(url)
        || ApiUrls.notFmTypeListUrl.equals(url)
        || ApiUrls.fixCompanyUrl.equals(url)
        || ApiUrls.dataConfigureListUrl.equals(url)) {
      return true;
    }
    return false;
  }

  /**
   * Hashes the path with Md5Util, so a given path always gives the same key. CrmClearCacheActivity
   * rebuilds cache file names from this key when it deletes them, so any change here changes which
   * files those deletions target.
   */
  public static String urlGetDBKey(String url) {
    return Md5Util.md5(url);
  }
}
