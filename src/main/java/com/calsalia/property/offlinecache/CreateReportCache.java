/*
 * Stores report parameter beans as JSON files, one per report, under dbKey, then the CRM user id,
 * then the CRM saas id, with each report's submit time as the file name. Saving and deleting
 * address a report by that submit time, so it must stay the same between the two calls. Listing
 * reads the whole folder back into beans, and clearing removes the user's folder.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateReportCache {

    private String keySource;
    /**
     * Top folder for every file here, derived from the report commit url in the constructor.
     */
    private String dbKey;

    public CreateReportCache(){
        keySource = BaseUrlConfig.WainUrls.reportCommitPath;
        dbKey = LongForDBContext.urlGetDBKey(keySource);
    }

    public List<CrmCreateReportParamBean> listReports(){
        String currentUserId = UserUtils.getInstance().getCrmUserId();
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if(TextUtils.isEmpty(currentUserId) || TextUtils.isEmpty(saasId)){
            return null;
        }
        //获取缓存文件
        List<String> list = FileUtils.readFile(new String[]{dbKey, currentUserId, saasId});

        if(list == null || list.isEmpty()){
            return null;
        } else {
            List<CrmCreateReportParamBean> crmCreateReportParamBeans = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                //转为实体
                CrmCreateReportParamBean crmCreateReportParamBean = JSON.parseObject(list.get(i), CrmCreateReportParamBean.class);
                // Entries that parse to null are skipped.
                if(crmCreateReportParamBean == null){
                    continue;
                }

                // A report read without a submit time is given the current time in seconds in
                // memory only; the file on disk is not rewritten.
                if(TextUtils.isEmpty(crmCreateReportParamBean.getSubmitTime())){
                    //如果没有时间，添加当前时间
                    crmCreateReportParamBean.setSubmitTime(DateUtils2.currentTimeSeconds());
                }

                //添加到要显示的数据
                crmCreateReportParamBean.setBtnEnable(true);
                crmCreateReportParamBeans.add(crmCreateReportParamBean);
            }

            return crmCreateReportParamBeans;
        }
    }

    public boolean saveReport(CrmCreateReportParamBean bean){
        // Two reports with the same submit time share one file name.
        String fileName = bean.getSubmitTime();
        String currentUserId = UserUtils.getInstance().getCrmUserId();
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(currentUserId) || TextUtils.isEmpty(saasId)){
            return false;
        }

        String fileString = JSON.toJSONString(bean);

        // Returns the result of FileUtils.writeFile as is.
        return FileUtils.writeFile(new String[]{dbKey, currentUserId, saasId}, fileName, fileString);
    }

    public boolean deleteReport(CrmCreateReportParamBean bean){
        String submitTime = bean.getSubmitTime();
        String currentUserId = UserUtils.getInstance().getCrmUserId();
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if(TextUtils.isEmpty(submitTime) || TextUtils.isEmpty(currentUserId) || TextUtils.isEmpty(saasId)){
            return false;
        }

        return FileUtils.deleteFile(new String[]{dbKey, currentUserId, saasId}, submitTime);
    }
    public void clearReports(){
        String currentUserId = UserUtils.getInstance().getCrmUserId();
        if(TextUtils.isEmpty(currentUserId)){
            return;
        }
        // Removes the user folder as a whole, covering reports under every saas id, so unlike the
        // other methods it needs no saas id.
        FileUtils.deleteFile(new String[]{dbKey, currentUserId});
    }
}
