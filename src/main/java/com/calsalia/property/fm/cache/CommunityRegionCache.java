/*
 * Keeps the community and region list offline in the FM region directory, whose location
 * OfflinePathResolver picks by old or new FM login. saveCommunityRegions parses the server JSON
 * and rebuilds its region list into typed entries. Each entry takes its update time from the
 * previous "communityforbase" file, which is then overwritten. The proxy's URL get and update
 * methods read and write a separate file, "community", in the same directory, and
 * clearCommunityCache deletes that file. The package methods and URL delete return null without
 * touching files.
 */
package com.calsalia.property.fm.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.fm.config.OfflinePathResolver;
import com.calsalia.property.newfm.bean.NewFmCommunityBean;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.util.ArrayList;

public class CommunityRegionCache extends AbstractCacheProxy implements JsonDBProxy {

    /**
     * 按区域生成类型3、5（新FM另加类型6）的条目，并沿用旧缓存中对应条目的更新时间
     */
    public static void saveCommunityRegions(String communityRegionJson) {
        // When parsing yields null, nothing is written and the previous file stays as it was.
        NewFmCommunityBean sdkAllData = JSON.parseObject(communityRegionJson, NewFmCommunityBean.class);
        if (sdkAllData == null) {
            return;
        }
        // A null regionlist is treated as empty, so an empty list is written.
        ArrayList<NewFmCommunityBean.RegionlistBean> regionlist = sdkAllData.getRegionlist();
        ArrayList<NewFmCommunityBean.RegionlistBean> regionCommunitys = new ArrayList<>();
        ArrayList<NewFmCommunityBean.RegionlistBean> oldcommunitys = null;

        // The old file is read before the new one is written because its update times are needed
        // below. If it is missing, empty or has no regions, oldcommunitys stays null and no update
        // time is copied.
        String oldCommunity = DaoFileCache.readCacheFile(OfflinePathResolver.resolveOfflinePath("fm/offline/region"), "communityforbase");
        if (!TextUtils.isEmpty(oldCommunity)) {
            NewFmCommunityBean oldAllData = JSON.parseObject(oldCommunity, NewFmCommunityBean.class);
            if (oldAllData != null) {
                if (!CollectionUtils.isEmpty(oldAllData.getRegionlist())) {
                    oldcommunitys = oldAllData.getRegionlist();
                }
            }
        }

        int size = regionlist == null ? 0 : regionlist.size();
        for (int i = 0; i < size; i++) {
            NewFmCommunityBean.RegionlistBean regionBean = regionlist.get(i);

            String regionId = regionBean.getRegionId();
            String regionName = regionBean.getRegionName();

            // Regions without an id or a name are dropped, so none of their typed entries reach
            // the saved list.
            if (TextUtils.isEmpty(regionId) || TextUtils.isEmpty(regionName)) {
                continue;
            }
            // Each valid region yields a type-3 and a type-5 entry with the same id and name. For
            // example, region R1 named A becomes (3, R1, A) and (5, R1, A), plus (6, R1, A) under
            // new FM login.
            NewFmCommunityBean.RegionlistBean newRegionBean = new NewFmCommunityBean.RegionlistBean();
            newRegionBean.setRegionType(3);
            newRegionBean.setRegionId(regionId);
            newRegionBean.setRegionName(regionName);
            NewFmCommunityBean.RegionlistBean newCommunityBean = new NewFmCommunityBean.RegionlistBean();
            newCommunityBean.setRegionType(5);
            newCommunityBean.setRegionId(regionId);
            newCommunityBean.setRegionName(regionName);
            NewFmCommunityBean.RegionlistBean newGroupBean = new NewFmCommunityBean.RegionlistBean();
            // Outside new FM login the type-6 bean keeps no id, and that empty id is what keeps it
            // out of the list further down.
            if (UserUtils.getInstance().isLoginNewFm()){
                newGroupBean.setRegionType(6);
                newGroupBean.setRegionId(regionId);
                newGroupBean.setRegionName(regionName);
            }

            if (!CollectionUtils.isEmpty(oldcommunitys)) {
                // Old entries are matched on both type and region id. If several old entries share
                // a type and id, the last one in the old list sets the update time.
                for (NewFmCommunityBean.RegionlistBean bean : oldcommunitys) {
                    if (bean.getRegionType() == 3 && regionId.equals(bean.getRegionId())) {
                        newRegionBean.setUpdatatime(bean.getUpdatatime());
                    } else if (bean.getRegionType() == 5 && regionId.equals(bean.getRegionId())) {
                        newCommunityBean.setUpdatatime(bean.getUpdatatime());
                    }else if (bean.getRegionType() == 6 && regionId.equals(bean.getRegionId())) {
                        newGroupBean.setUpdatatime(bean.getUpdatatime());
                    }
                }
            }
            regionCommunitys.add(newRegionBean);
            regionCommunitys.add(newCommunityBean);
            if (!TextUtils.isEmpty(newGroupBean.getRegionId())){
                regionCommunitys.add(newGroupBean);
            }
        }
        // The parsed bean keeps its other fields; only its region list is replaced before the
        // whole object is serialized back.
        sdkAllData.setRegionlist(regionCommunitys);
        DaoFileCache.writeCacheFile(OfflinePathResolver.resolveOfflinePath("fm/offline/region"), "communityforbase", JSON.toJSONString(sdkAllData));
    }

    @Override
    public String packageDeleteCacheByKey(String identify) {
        return null;
    }

    @Override
    public String packageGetCacheByKey(String identify) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String identify, String value) {
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String identify) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String identify, RequestParams params, String value) {
        // The path is resolved on each call, so the directory follows the current login type.
        String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/region");
        final String key = "community";
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/region");
        final String key = "community";
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }

    public static void clearCommunityCache() {
        FileUtils.deleteFile(new String[]{OfflinePathResolver.resolveOfflinePath("fm/offline/region")}, "community");

    }
}
