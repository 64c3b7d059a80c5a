/*
 * Keeps offline order groups as JSON files in the offline "fmCreateOrder" directory, one file per
 * job code. Reads return null rather than an empty result when nothing is stored.
 * getFmCreateOrderManageBean loads or starts the group for a request's job code and appends the
 * request, but writes nothing, so a caller persists it with saveOrderManageBean.
 */
package com.selvevio.plugin.common.library.offline.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderManageBean;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线任务管理表，一个任务一个
 */

public class EvCreateOrderManageDao {

    /**
     * Returns null when the file for this job code is missing or empty; otherwise fastjson parses
     * the stored group.
     */
    public static FmCreateOrderManageBean getOfflineOrder(String jobcode) {
        String path = FileUtils.getOfflinePath("fmCreateOrder");
        String orderString = FileUtils.readFile(new String[]{path}, jobcode);
        if (TextUtils.isEmpty(orderString)) {
            return null;
        }
        return JSON.parseObject(orderString, FmCreateOrderManageBean.class);
    }

    public static ArrayList<FmCreateOrderManageBean> getOfflineOrders() {
        String path = FileUtils.getOfflinePath("fmCreateOrder");
        List<String> orderString = FileUtils.readFile(new String[]{path});
        if (CollectionUtils.isEmpty(orderString)) {
            return null;
        }
        ArrayList<FmCreateOrderManageBean> orderBeans = new ArrayList<>();
        for (String bean : orderString) {
            if (!TextUtils.isEmpty(bean)) {
                orderBeans.add(JSON.parseObject(bean, FmCreateOrderManageBean.class));
            }
        }
        return orderBeans;
    }

    public static boolean saveOrderManageBean(FmCreateOrderManageBean orderManageBean) {
        String path = FileUtils.getOfflinePath("fmCreateOrder");
        String orderString = JSON.toJSONString(orderManageBean);
        if (TextUtils.isEmpty(orderString)) {
            return false;
        }
        // The job code is the file name, so it must be set, and a later save for the same job code
        // replaces this file.
        return FileUtils.writeFile(new String[]{path}, orderManageBean.getJobcode(), orderString);
    }

    public static void deleteOrderBeans(String fmCreateOrder) {
        String path = FileUtils.getOfflinePath("fmCreateOrder");
        FileUtils.deleteFile(new String[]{path}, fmCreateOrder);
    }

    /**
     * Example: a first request for job "A" finds no file, so a new group takes type and code from
     * the request and holds [r1]; once saved, a second request for "A" loads it and returns [r1,
     * r2].
     */
    public static FmCreateOrderManageBean getFmCreateOrderManageBean(FmCreateOrderRequestBean orderRequestBean) {
        FmCreateOrderManageBean orderManageBean = getOfflineOrder(orderRequestBean.getJobCode());
        ArrayList<FmCreateOrderRequestBean> orderBeans = new ArrayList<>();
        if (orderManageBean == null) {
            orderManageBean = new FmCreateOrderManageBean();
            orderManageBean.setJobtype(orderRequestBean.getJobType());
            orderManageBean.setJobcode(orderRequestBean.getJobCode());
        } else {
            orderBeans = orderManageBean.getOrderBeanList();
        }
        // A stored group may carry no list, in which case getOrderBeanList yields null.
        if (orderBeans == null) {
            orderBeans = new ArrayList<>();
        }

        orderBeans.add(orderRequestBean);
        orderManageBean.setOrderBeanList(orderBeans);
        return orderManageBean;
    }
}
