/*
 * Keeps a list of recently chosen workers as a JSON file, one file per CRM user and per operation
 * type. loadWorker and saveWorker map the operation type to a file name and use fastjson to read
 * or write a CrmGetWorkerBean. The file sits in a folder built from the offline-cache DB key, the
 * current CRM user id and "crm". addWorker loads the list, prunes it, puts the new person first
 * and saves it back. Loading and saving both give up when no CRM user id is set.
 */
package com.calsalia.property.crm.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:筛选已选人缓存
 */
public class CrmWorkerCache {
    private String workerCacheKey = "OFFLINE_CACHE_CRM_SELECT_WORKER";
    /**
     * Field initializers run in declaration order, so workerCacheKey must stay declared above this
     * line or it would still be null here.
     */
    private String dbKey = LongForDBContext.urlGetDBKey(workerCacheKey);
    /**
     * 获取已选人列表
     * @param oprateType
     * @return
     */
    public CrmGetWorkerBean loadWorker(int oprateType){
        String crmUserId = UserUtils.getInstance().getCrmUserId();
        if (TextUtils.isEmpty(crmUserId)){
            return null;
        }
        // Null or empty content means nothing is stored for this user and type, and is reported as
        // null.
        String result = FileUtils.readFile(new String[]{dbKey,crmUserId,
                "crm"},workerFileName(oprateType));
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        LogUtil.d("result的值=====" + result);
        CrmGetWorkerBean crmGetWorkerBean = JSON.parseObject(result, CrmGetWorkerBean.class);
        return crmGetWorkerBean;
    }

    /**
     * 缓存已选人操作人
     * @param crmGetWorkerBean
     * @param oprateType
     * @return
     */
    public boolean saveWorker(CrmGetWorkerBean crmGetWorkerBean,int oprateType){
        if (crmGetWorkerBean == null){
            return false;
        }
        String crmUserId = UserUtils.getInstance().getCrmUserId();
        if (TextUtils.isEmpty(crmUserId)){
            return false;
        }
        String tableStr = JSON.toJSONString(crmGetWorkerBean);
        if (TextUtils.isEmpty(tableStr)) {
            return false;
        }
        LogUtil.d("tableStr的值=====" + tableStr);
        boolean isSuccess = FileUtils.writeFile(new String[]{dbKey,crmUserId,
                "crm"},workerFileName(oprateType), tableStr);
        return isSuccess;

    }

    public void addWorker(String pepleId,String peopleName,int oprateType){
        if(TextUtils.isEmpty(pepleId)){
            return;
        }
        // With nothing cached yet, it starts from a new bean holding an empty list, so the loop
        // below has a list to work on.
        CrmGetWorkerBean crmGetWorkerBean = loadWorker(oprateType);
        if (crmGetWorkerBean == null){
            crmGetWorkerBean = new CrmGetWorkerBean();
            crmGetWorkerBean.setData(new CrmGetWorkerBean.DataEntity());
            crmGetWorkerBean.getData().setList(new ArrayList<CrmGetWorkerBean.DataEntity.ListEntity>());
        }

        List<CrmGetWorkerBean.DataEntity.ListEntity> listEntities = crmGetWorkerBean.getData().getList();
        long currentTime = System.currentTimeMillis();
        // Removes entries with no person id, any entry for pepleId itself (so re-adding moves that
        // person to the front instead of duplicating them), and entries saved 7 days or more ago.
        // Each i-- keeps the index on the element that shifted into the removed slot. Seven days
        // is 604,800,000 ms, which fits in an int; an entry saved 8 days ago gives a difference of
        // 691,200,000 and is removed.
        for (int i = 0;i<listEntities.size();i++){
            if (TextUtils.isEmpty(listEntities.get(i).getPersonId())){
                listEntities.remove(i);
                i--;
            }else if (listEntities.get(i).getPersonId().equals(pepleId)){
                listEntities.remove(i);
                i--;
            }else if (currentTime - listEntities.get(i).getSaveTime() < 1000 * 60 * 60 * 24 * 7){
                continue;
            }else {
                listEntities.remove(i);
                i--;
            }

        }
        CrmGetWorkerBean.DataEntity.ListEntity listEntity = new CrmGetWorkerBean.DataEntity.ListEntity();
        listEntity.setPersonId(pepleId);
        listEntity.setPersonName(peopleName);
        listEntity.setIsSelect(false);
        listEntity.setSaveTime(System.currentTimeMillis());
        // Index 0 puts the latest choice first. The result of the save is ignored, so a failed
        // write goes unnoticed by the caller.
        listEntities.add(0,listEntity);
        saveWorker(crmGetWorkerBean,oprateType);

    }

    /**
     * Maps operation types 1, 2 and 3 to fixed file names. Any other type gives an empty file
     * name, which is passed on to the read or write as is.
     */
    private String workerFileName(int oprateType){
        String fileName = "";
        switch (oprateType){
            case 3:
                fileName = "next_worker";
                break;
            case 2:
                fileName = "transmit_worker";
                break;
            case 1:
                fileName = "assignment_worker";
                break;
            default:
                break;
        }
        return fileName;
    }

}
