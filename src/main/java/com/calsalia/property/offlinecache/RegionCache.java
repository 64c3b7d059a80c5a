/*
 * Stores region beans offline as JSON, one file per community id, in folders built from dbKey, a
 * saas key and the region type. saveRegion and loadRegion build that path the same way, so a bean
 * is read back only with the same community id and region type, and only while the same saas id is
 * current. getSaasKey decides which module's saas id applies to a type.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

/**
 * Description  :缓存区域信息{@link CommunityInfo.DataBean.RegionlistBean}
 * Class Name   : RegionCache
 */
public class RegionCache {

    private String keySource;
    private String dbKey;
    private static RegionCache instance;

    static public RegionCache getInstance() {
        if (null == instance) {
            instance = new RegionCache();
        }
        return instance;
    }

    public RegionCache(){
        keySource = BaseUrlConfig.WainUrls.skylineIsSyncPath;
        // Top folder for every region file, derived from the sync url.
        dbKey = LongForDBContext.urlGetDBKey(keySource);
    }

    public void saveRegion(CommunityInfo.DataBean.RegionlistBean regionlistBean){
        if(null == regionlistBean){
            return;
        }
        String communityid = regionlistBean.getCommunityid();
        if(TextUtils.isEmpty(communityid)){
            return;
        }
        int regiontype = regionlistBean.getRegiontype();
        String saasKey = getSaasKey(regiontype);
        if(TextUtils.isEmpty(saasKey)){
            return;
        }
        String beanString = JSON.toJSONString(regionlistBean);
        if(TextUtils.isEmpty(beanString)){
            return;
        }
        // Example: community c1 of region type 3 with elevator saas id s is written to
        // dbKey/s3/3/c1.
        FileUtils.writeFile(new String[]{dbKey, saasKey, String.valueOf(regiontype)}, communityid, beanString);
    }

    public CommunityInfo.DataBean.RegionlistBean loadRegion(String communityId, int regionType){
        if(TextUtils.isEmpty(communityId)){
            return null;
        }
        String saasKey = getSaasKey(regionType);
        if(TextUtils.isEmpty(saasKey)){
            return null;
        }
        String beanString = FileUtils.readFile(new String[]{dbKey, saasKey, String.valueOf(regionType)}, communityId);
        if(TextUtils.isEmpty(beanString)){
            return null;
        }
        return JSON.parseObject(beanString, CommunityInfo.DataBean.RegionlistBean.class);
    }

    private String getSaasKey(int regionType){
        String saasKey;
        // Types 1, 3 and 4 append the type to the CRM, elevator or job saas id. Any other type
        // uses the type alone, so for type 2 the key is "2" and its files are shared across saas
        // ids.
        switch (regionType){
            case 1:
                saasKey = UserUtils.getInstance().getCrmSaasBean().getSaasid() + regionType;
                break;
            case 3:
                saasKey = UserUtils.getInstance().getElevSaasBean().getSaasid() + regionType;
                break;
            case 4:
                saasKey = UserUtils.getInstance().getFmJobSaasBean().getSaasid() + regionType;
                break;
            default:
                saasKey = String.valueOf(regionType);
                break;
        }
        return saasKey;
    }

}
