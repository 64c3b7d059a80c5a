/*
 * Caches community lists offline per organId value as one file per community, so single-community
 * and full-list requests can both be served from the same folder. A save without communityId
 * splits a successful response into one-community responses, each named by its community id. A
 * save with communityId stores the response as given under that id. A get with communityId reads
 * that one file; otherwise it merges the communities of every file in the folder into a new
 * response. Gets also require a roles value other than "1", while saves do not check roles.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线管理代理
 *
 * 以请求参数为文件夹名字，缓存该请求返回的数据
 */
public class CommunityCacheProxy extends AbstractCacheProxy implements JsonDBProxy {
    @Override
    public String packageGetCacheByKey(String key) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String key, String jsonString) {
        return null;
    }

    @Override
    public String packageDeleteCacheByKey(String key) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String key, RequestParams params, String urlPath) {
        //获取当前用户的角色类型，如果没有就直接返回
        String crmcurrentrolecode = LongForDBContext.getParamsValue(params, "roles");
        // A missing role or role "1" always yields null, even when cached files exist.
        if(crmcurrentrolecode == null || TextUtils.isEmpty(crmcurrentrolecode) || "1".equals(crmcurrentrolecode)){
            return null;
        }

        String currentuserid = LongForDBContext.getParamsValue(params, "organId");
        if(TextUtils.isEmpty(currentuserid)){
            return null;
        }

        String checkapartmentid = LongForDBContext.getParamsValue(params, "communityId");
        if(!TextUtils.isEmpty(checkapartmentid)){
            //只获取传进来的小区id的小区信息
            return FileUtils.readFile(new String[]{key, currentuserid}, checkapartmentid);
        }

        //从该用户的缓存中获取全部的小区信息缓存
        List<String> list = FileUtils.readFile(new String[]{key, currentuserid});
        // An empty folder listing counts as a miss.
        if(list == null || list.isEmpty()){
            return null;
        } else {
            List<CrmCommunityDataBean.DataEntity.CommunitysEntity> dbCommunityList = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(TextUtils.isEmpty(list.get(i))){
                    continue;
                }
                CrmCommunityDataBean crmCommunityDataBean = JSON.parseObject(list.get(i), CrmCommunityDataBean.class);

                // Files whose response has a non-zero code or no communities add nothing to the
                // merge.
                if(crmCommunityDataBean == null || crmCommunityDataBean.getCode() != 0 || crmCommunityDataBean.getData() == null || crmCommunityDataBean.getData().getCommunitys() == null || crmCommunityDataBean.getData().getCommunitys().isEmpty()){
                    continue;
                }
                dbCommunityList.addAll(crmCommunityDataBean.getData().getCommunitys());
            }

            // If no file holds a usable community, the result is null, just as for an empty
            // folder.
            if(dbCommunityList.isEmpty()){
                return null;
            }

            // Rebuilds a success response (code 0) holding the merged list, so three files of one
            // community each become one response with three communities. No message is set here.
            CrmCommunityDataBean.DataEntity dataEntity = new CrmCommunityDataBean.DataEntity();
            dataEntity.setCommunitys(dbCommunityList);

            CrmCommunityDataBean remoteData = new CrmCommunityDataBean();
            //设置返回成功
            remoteData.setCode(0);
            remoteData.setData(dataEntity);

            return JSON.toJSONString(remoteData);
        }
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String jsonString) {

        String currentuserid = LongForDBContext.getParamsValue(params, "organId");
        // Without organId nothing is saved, since that value names the folder.
        if(TextUtils.isEmpty(currentuserid)){
            return null;
        }

        String checkapartmentid = LongForDBContext.getParamsValue(params, "communityId");
        if(!TextUtils.isEmpty(checkapartmentid)){
            // 指定了小区id时直接缓存返回的数据
            FileUtils.writeFile(new String[]{key, currentuserid}, checkapartmentid, jsonString);
            // The input is returned when it is stored whole; the split path below returns null.
            return jsonString;
        }

        CrmCommunityDataBean crmCommunityDataBean = JSON.parseObject(jsonString, CrmCommunityDataBean.class);

        // Only a success response with at least one community is split; anything else is not
        // stored.
        if(crmCommunityDataBean != null && crmCommunityDataBean.getCode() == 0 && crmCommunityDataBean.getData() != null && crmCommunityDataBean.getData().getCommunitys() != null && !crmCommunityDataBean.getData().getCommunitys().isEmpty()){
            //开始构造数据

            //以小区id作为文件名字

            for(CrmCommunityDataBean.DataEntity.CommunitysEntity communitysEntity : crmCommunityDataBean.getData().getCommunitys()){
                // The id becomes the file name, so entries without an id, or without a name, are
                // dropped.
                if(TextUtils.isEmpty(communitysEntity.getCommunityId()) || TextUtils.isEmpty(communitysEntity.getCommunityName())){
                    continue;
                }

                //构造新的数据
                CrmCommunityDataBean.DataEntity dataEntity = new CrmCommunityDataBean.DataEntity();

                List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communitys = new ArrayList<>();
                //只加入当前小区
                communitys.add(communitysEntity);

                dataEntity.setCommunitys(communitys);

                CrmCommunityDataBean communityDataBean = new CrmCommunityDataBean();
                communityDataBean.setCode(0);
                communityDataBean.setData(dataEntity);
                communityDataBean.setMessage("成功");

                // Each file holds a one-community success response, which a later get passing this
                // community id can read.
                FileUtils.writeFile(new String[]{key, currentuserid}, communitysEntity.getCommunityId(), JSON.toJSONString(communityDataBean));
            }
        }
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {
        return null;
    }
}
