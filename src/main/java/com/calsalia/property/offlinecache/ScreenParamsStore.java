/*
 * Keeps a list of CRM order filter entries as JSON in one file under the "crm/order/screen"
 * offline path. Each change reads or takes the current list, builds a new ScreenParamsBean holding
 * a copied list and overwrites the file with its JSON. No method merges or removes duplicates, so
 * the stored list is whatever the last write supplied.
 */
package com.calsalia.property.offlinecache;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件本地存储
 */

public class ScreenParamsStore {

    /**
     * Name of the single file that holds the whole list; every method reads, writes or deletes
     * only this file.
     */
    private static String screenParamsKey = "crmscreenparams";

    /**
     * 读取筛选条件
     */
    public static ScreenParamsBean getScreenParams() {
        String path = FileUtils.getOfflinePath("crm/order/screen");
        String jsonString = FileUtils.readFile(new String[]{path}, screenParamsKey);
        // The file's JSON is mapped straight onto ScreenParamsBean with fastjson.
        ScreenParamsBean screenParamsBean = JSON.parseObject(jsonString, ScreenParamsBean.class);
        return screenParamsBean;
    }

    /**
     * 添加一条筛选条件值
     */
    public static void addScreenParam(ScreenParamsBean.ParamsBean paramsBean) {
        String path = FileUtils.getOfflinePath("crm/order/screen");
        // Starts as an empty list, so when nothing is stored the new entry becomes the only item.
        List<ScreenParamsBean.ParamsBean> oldDataList = new ArrayList<>();
        List<ScreenParamsBean.ParamsBean> newDataList = new ArrayList<>();
        ScreenParamsBean screenParamsBean = getScreenParams();
        if(screenParamsBean != null) {
            oldDataList = screenParamsBean.getParamsBeanList();
        }
        oldDataList.add(paramsBean);
        newDataList.addAll(oldDataList);
        ScreenParamsBean newObject = new ScreenParamsBean();
        newObject.setParamsBeanList(newDataList);
        FileUtils.writeFile(new String[]{path}, screenParamsKey, JSON.toJSONString(newObject));
    }

    /**
     * 移除一条筛选值数据
     */
    public static void removeScreenParam(List<ScreenParamsBean.ParamsBean> paramsBeanList, ScreenParamsBean.ParamsBean paramsBean) {
        String path = FileUtils.getOfflinePath("crm/order/screen");
        List<ScreenParamsBean.ParamsBean> newDataList = new ArrayList<>();
        paramsBeanList.remove(paramsBean);
        newDataList.addAll(paramsBeanList);
        ScreenParamsBean newObject = new ScreenParamsBean();
        newObject.setParamsBeanList(newDataList);
        FileUtils.writeFile(new String[]{path}, screenParamsKey, JSON.toJSONString(newObject));
    }

    /**
     * 清空筛选条件
     */
    public static void clearScreenParams() {
        String path = FileUtils.getOfflinePath("crm/order/screen");
        FileUtils.deleteFile(new String[]{path}, screenParamsKey);
    }
}
