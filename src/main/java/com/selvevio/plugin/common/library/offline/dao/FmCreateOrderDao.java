/*
 * Keeps order requests waiting for submission as JSON files, one per request, in a directory named
 * by the current user's id plus "fmCreateOrder". Each file is keyed by the request's submit time,
 * which saveFmCreateJob fills in when absent; deleteFmCreateJobData later uses that same time to
 * remove the entry.
 */
package com.selvevio.plugin.common.library.offline.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线下单，本地维护
 */
public class FmCreateOrderDao {
    /**
     * Created on the first getInstance call; the methods use no instance fields.
     */
    private static FmCreateOrderDao instance;

    public static FmCreateOrderDao getInstance() {
        if (instance == null) {
            synchronized (FmCreateOrderDao.class) {
                instance = new FmCreateOrderDao();
            }
        }
        return instance;
    }

    /**
     * 获取本地所有待提交数据
     */
    public List<FmCreateOrderRequestBean> getFmCreateJobDatas() {
        // The directory is per user id, so each user's pending requests are kept apart.
        String path = UserInfoUtils.getInstance().getId() + File.separator + "fmCreateOrder";
        List<String> fmCreateLocalGridTaskEvent = FileUtils.readFile(new String[]{path});
        // Returns null, not an empty list, when nothing is stored; entries that parse to null are
        // left out below.
        if (fmCreateLocalGridTaskEvent == null || fmCreateLocalGridTaskEvent.isEmpty()) {
            return null;
        }
        List<FmCreateOrderRequestBean> list = new ArrayList<>();
        for (int i = 0; i < fmCreateLocalGridTaskEvent.size(); i++) {
            FmCreateOrderRequestBean event = JSON.parseObject(fmCreateLocalGridTaskEvent.get(i), FmCreateOrderRequestBean.class);
            if (event != null) {
                list.add(event);
            }
        }
        return list;
    }

    /**
     * 保存本地FmCreateJob
     */
    public boolean saveFmCreateJob(FmCreateOrderRequestBean locatedGridTaskEvent) {
        String path = UserInfoUtils.getInstance().getId() + File.separator + "fmCreateOrder";
        // An existing submit time is reused, so saving the same bean again overwrites its own file
        // instead of adding a second one.
        String submitTime = locatedGridTaskEvent.getSubmitTime();
        if (TextUtils.isEmpty(submitTime)) {
            // The generated timestamp is the file key and is also stored in the bean, so a later
            // delete can address the entry.
            submitTime = TimeUtils.getTimeTampString();
            locatedGridTaskEvent.setSubmitTime(submitTime);
        }
        // Serialized after the time is set so the stored JSON carries its own key.
        String jsonString = JSON.toJSONString(locatedGridTaskEvent);

        return FileUtils.writeFile(new String[]{path}, submitTime, jsonString);
    }

    /**
     * 删除所有离线fmCreateJob数据
     */
    public void deleteAllFmCreateJobData() {
        String path = UserInfoUtils.getInstance().getId() + File.separator + "fmCreateOrder";
        FileUtils.deleteFile(new String[]{path});
    }

    /**
     * 删除离线fmCreateJob数据
     */
    public boolean deleteFmCreateJobData(FmCreateOrderRequestBean fmCreateOrderRequestBean) {
        String path = UserInfoUtils.getInstance().getId() + File.separator + "fmCreateOrder";
        String time = fmCreateOrderRequestBean.getSubmitTime();
        // Without a submit time there is no file key, so nothing is deleted and false is returned.
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        return FileUtils.deleteFile(new String[]{path}, time);
    }
}
