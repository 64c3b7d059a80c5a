/*
 * Keeps each user's recently used material tags, newest first, in one JSON file. saveTag builds on
 * the list loadTags returns, from which null, nameless and week-old entries are already filtered.
 * It moves or adds the tag to the front with the current time, trims the list to five and writes
 * it all back, so expired entries leave the file only on the next save.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.crm.bean.CrmMaterialTagBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description  :物料标签缓存，最多5个，一周后自动删除
 * Class Name   : MaterialTagCache
 */
public class MaterialTagCache {

    /**
     * Refreshed from the current user id on every load, so each call uses the user logged in at
     * that moment.
     */
    private static String userDir = UserInfoUtils.getInstance().getId() + File.separator;
    private static String tagFileName = "crmMaterialTag";
    public static List<CrmMaterialTagBean> loadTags(){
        userDir = UserInfoUtils.getInstance().getId() + File.separator;
        String result = FileUtils.readFile(new String[]{userDir}, tagFileName);
        // The parsed list can be null; saveTag's empty check then starts a fresh list.
        List<CrmMaterialTagBean> list = JSON.parseArray(result, CrmMaterialTagBean.class);
        //检查该缓存文件是否到期
        if(!CollectionUtils.isEmpty(list)){
            Iterator<CrmMaterialTagBean> iterator = list.iterator();
            while (iterator.hasNext()){
                CrmMaterialTagBean tagBean = iterator.next();
                if(tagBean == null || TextUtils.isEmpty(tagBean.getName()) || TimeUtils.judgeMoreThanOneWeek(tagBean.getSaveTime())){
                    iterator.remove();
                }
            }
        }
        return list;
    }

    public static void saveTag(CrmMaterialTagBean bean){
        if(bean == null || TextUtils.isEmpty(bean.getName())){
            return;
        }
        List<CrmMaterialTagBean> list = loadTags();
        if(!CollectionUtils.isEmpty(list)){
            //有缓存数据检测是否包含该数据
            for(CrmMaterialTagBean item : list){
                if(item == null){
                    continue;
                }
                // A tag with the same name is removed so it is re-added at the front rather than
                // appearing twice. Breaking right after the removal stops the for-each loop from
                // going on over the changed list.
                if(bean.getName().equals(item.getName())){
                    list.remove(item);
                    break;
                }
            }
            // Example: with A, B, C, D, E stored, saving F drops E and gives F, A, B, C, D. Saving
            // C instead removes C first, leaving four, so nothing else is dropped.
            if(list.size() >= 5){
                //list >=5说明全是有值的数据，直接删除最后一个即可
                list.remove(4);
            }

            //设置保存时间，并添加到第一个位置
            bean.setSaveTime(System.currentTimeMillis());
            list.add(0,bean);
        } else {
            list = new ArrayList<>();
            bean.setSaveTime(System.currentTimeMillis());
            list.add(bean);
        }
        //保存文件
        FileUtils.writeFile(new String[]{userDir}, tagFileName, JSON.toJSONString(list));
    }
}
