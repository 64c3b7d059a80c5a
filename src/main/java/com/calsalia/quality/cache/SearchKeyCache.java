/*
 * Keeps a most-recent-first list of search keys as JSON in a "searchKey" file under a directory
 * named "<userId>/<organId>/". Each user and organization pair therefore has its own list.
 * saveSearchKey loads the list, edits it and writes it back whole; clearSearchKeys deletes the
 * file.
 */
package com.calsalia.quality.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.bean.SearchKeyListBean;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchKeyCache {

    /**
     * File name shared by load, save and clear; all three must use the same directory for it to
     * refer to one list.
     */
    private static String searchKeyFileName = "searchKey";

    public static SearchKeyListBean loadSearchKeys() {
        SearchKeyListBean result = null;
        // The directory is rebuilt from the current user and organization on each call, so
        // switching either one reads a different file.
        String baseDir = UserInfoUtils.getInstance().getId() + File.separator + QualityPreferences.getOrganId() + File.separator;
        String content = FileUtils.readFile(new String[]{baseDir}, searchKeyFileName);
        result = JSON.parseObject(content, SearchKeyListBean.class);
        return result;
    }

    /**
     * Moves the key to the front of the saved list and drops keys older than a week.
     */
    public static void saveSearchKey(SearchKeyListBean.SearchKeyBean searchKeyBean) {
        // Holds the position of the stored entry with the same key; if several match, the loop
        // leaves the last one.
        int index = -1;
        String baseDir = UserInfoUtils.getInstance().getId() + File.separator + QualityPreferences.getOrganId() + File.separator;
        ArrayList<SearchKeyListBean.SearchKeyBean> list = new ArrayList<>();
        List<SearchKeyListBean.SearchKeyBean> temp = new ArrayList<>();
        SearchKeyListBean searchKeyListBean = loadSearchKeys();
        if (searchKeyListBean != null) {
            List<SearchKeyListBean.SearchKeyBean> searchKeyBeans = searchKeyListBean.getSearchKeyBeans();
            for (int i = 0; i < searchKeyBeans.size(); i++) {
                // Stored entries with an empty key never match, and a new key only replaces an
                // entry with an equal non-empty key.
                if (!TextUtils.isEmpty(searchKeyBeans.get(i).getKey()) && searchKeyBeans.get(i).getKey().equals(searchKeyBean.getKey())) {
                    index = i;
                } else {
                    // Only non-matching entries are candidates for removal; judgeMoreThanOneWeek
                    // on their saveTime decides which ones are collected.
                    if (TimeUtils.judgeMoreThanOneWeek(searchKeyBeans.get(i).getSaveTime())) {
                        temp.add(searchKeyBeans.get(i));
                    }
                }
            }
            if (index != -1) {
                // Removing by index before removeAll keeps the index valid. Example: [a (ten days
                // old), b, c] saving b gives index 1 and temp [a]; removing index 1 gives [a, c],
                // removeAll gives [c], and inserting at the front gives [b, c].
                searchKeyBeans.remove(index);
            }
            if (!temp.isEmpty()) {
                searchKeyBeans.removeAll(temp);
            }
            // The new key always goes first. Apart from the one-week pruning, nothing limits the
            // list's length.
            searchKeyBeans.add(0, searchKeyBean);
            list.addAll(searchKeyBeans);
        } else {
            // With no saved list, the file is created holding just this key.
            list.add(searchKeyBean);
        }
        SearchKeyListBean resultk = new SearchKeyListBean();
        resultk.setSearchKeyBeans(list);
        FileUtils.writeFile(new String[]{baseDir}, searchKeyFileName, JSON.toJSONString(resultk));
    }

    /**
     * Deletes only the file for the current user and organization; lists kept for other pairs
     * remain.
     */
    public static void clearSearchKeys() {
        String baseDir = UserInfoUtils.getInstance().getId() + File.separator + QualityPreferences.getOrganId() + File.separator;
        FileUtils.deleteFile(new String[]{baseDir}, searchKeyFileName);
    }

}
