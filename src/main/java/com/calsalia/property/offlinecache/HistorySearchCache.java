/*
 * Keeps the search keyword history as one JSON file in the app cache folder. readHistory parses
 * the whole file into a bean, and clearHistory deletes the file. saveKeyword reads the file, edits
 * the list in memory and writes the whole list back. Every call goes to disk; no copy is held
 * between calls.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.joblist.bean.HistorySearchKeywordBean;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistorySearchCache {
    private static String historyPath = AppCachePaths.getCacheDir() + File.separator;
    private static String historyFileName = "historysearchkeyword";

    //读取关键词列表
    public static HistorySearchKeywordBean readHistory() {
        String strFile = FileUtils.readFile(new String[]{historyPath}, historyFileName);
        HistorySearchKeywordBean jobList = null;
        // saveKeyword treats a null result here as no saved history.
        jobList = JSON.parseObject(strFile, HistorySearchKeywordBean.class);
        return jobList;
    }

    //保存关键词
    public static void saveKeyword(HistorySearchKeywordBean.KeywordBean bean){
        //当前列表
        List<HistorySearchKeywordBean.KeywordBean> currentList = new ArrayList<>();
        //删除的时间列表
        int sameObjectPosition = -1;//相同项索引
        List<HistorySearchKeywordBean.KeywordBean> timeExprieList = new ArrayList<>();//过期列表

        //先查询本地库
        HistorySearchKeywordBean historySearchKeywordBean = readHistory();
        if(historySearchKeywordBean!=null){//本地库有关键词列表
            List<HistorySearchKeywordBean.KeywordBean> localList = historySearchKeywordBean.getKeywordList();
            // A stored entry with the same name as the new keyword is marked by index and skipped
            // from the expiry test; if names repeat, only the last matching index is kept.
            for(int i = 0;i<localList.size();i++){
                //遍历离线文件列表，1、查出相同的项 记录索引  2、查过期的项放到删除数组中
                if(!TextUtils.isEmpty(localList.get(i).getName()) && localList.get(i).getName().equals(bean.getName())){//相同项
                    sameObjectPosition = i;
                    continue;
                }
                //判断是否过期
                if(TimeUtils.judgeMoreThanOneWeek(localList.get(i).getSavetime())){//超过一个周期
                    timeExprieList.add(localList.get(i));
                }
            }
            //清楚相同的项
            if(sameObjectPosition!=-1){//存在相同项
                // The same-name entry is removed by index before the expired entries are removed
                // by value, so the index still points at the right entry at this point.
                localList.remove(sameObjectPosition);
            }
            //清楚过期项
            if(!timeExprieList.isEmpty()){
                localList.removeAll(timeExprieList);
            }
            //给当前列表赋值
            localList.add(0,bean);
            //赋值到最终保存列表
            currentList.addAll(localList);

        }else{//本地库没有，直接保存当前关键词
            // With no history file, the list starts with just this keyword.
            currentList.add(bean);
        }

        HistorySearchKeywordBean saveKeywordBean = new HistorySearchKeywordBean();
        saveKeywordBean.setKeywordList(currentList);
        //保存到本地
        FileUtils.writeFile(new String[]{historyPath},historyFileName, JSON.toJSONString(saveKeywordBean));

    }

    //清空
    public static void clearHistory(){
        FileUtils.deleteFile(new String[]{historyPath},historyFileName);
    }
}
