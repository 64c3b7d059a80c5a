/*
 * Stores the fault-part list of each elevator work order as a JSON array file named by the order
 * id, inside a folder derived from the add-fault-parts url. Save, load and delete all address the
 * file by order id alone. getInstance hands out one shared instance, though direct construction
 * yields another instance with the same folder.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.bean.OrderLiftFixChangeVoListEntity;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  :电梯工单故障件缓存
 * Class Name   : LiftFixChangeCache
 */
public class LiftFixChangeCache {

    private static LiftFixChangeCache instance;
    private String keySource;
    private String dbKey;

    public LiftFixChangeCache(){
        keySource = BaseUrlConfig.LiftUrls.addFaultPartsPath;
        dbKey = LongForDBContext.urlGetDBKey(keySource);
    }

    public static LiftFixChangeCache getInstance(){
        if(null == instance){
            instance = new LiftFixChangeCache();
        }
        return instance;
    }

    public boolean saveFixChanges(String orderId, List<OrderLiftFixChangeVoListEntity> changeList){
        // An empty list is refused, so saving nothing leaves any earlier file in place;
        // deleteFixChanges is what removes it.
        if(TextUtils.isEmpty(orderId) || changeList == null || changeList.isEmpty()){
            return false;
        }
        String changeListString = JSON.toJSONString(changeList);
        if(TextUtils.isEmpty(changeListString)){
            return false;
        }
        return FileUtils.writeFile(new String[]{dbKey}, orderId, changeListString);
    }

    public List<OrderLiftFixChangeVoListEntity> loadFixChanges(String orderId){
        // Starts as an empty list, so an empty id or empty file content yields an empty list
        // rather than null.
        List<OrderLiftFixChangeVoListEntity> result = new ArrayList<>();
        if(TextUtils.isEmpty(orderId)){
            return result;
        }
        String changesString = FileUtils.readFile(new String[]{dbKey}, orderId);
        if(TextUtils.isEmpty(changesString)){
            return result;
        }
        // Otherwise the list is whatever parseArray produces from the stored text.
        result = JSON.parseArray(changesString, OrderLiftFixChangeVoListEntity.class);
        return result;
    }

    public boolean deleteFixChanges(String orderId){
        if(TextUtils.isEmpty(orderId)){
            return false;
        }
        return FileUtils.deleteFile(new String[]{dbKey}, orderId);
    }
}
