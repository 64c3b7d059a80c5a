/*
 * Keeps each user's search-history tags as a JSON file in a folder named after the user id.
 * loadHistory reads and prunes the list, saveHistory loads, updates and rewrites it, and
 * clearHistory deletes the file. All three share the static folder path.
 */
package com.taldabex.paylevyfee.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taldabex.paylevyfee.bean.LevyFeesSearchTagBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryStore {

	/**
	 * Set when the class loads and refreshed by loadHistory and clearHistory, so a change of user
	 * is picked up before each read or delete.
	 */
	private static String userDir = UserInfoUtils.getInstance().getId() + File.separator;
	private static String fileName = "levyFeesSearchTag";

	public static List<LevyFeesSearchTagBean> loadHistory() {
		userDir = UserInfoUtils.getInstance().getId() + File.separator;
		List<LevyFeesSearchTagBean> levyFeesSearchTagBeanList =
				JSON.parseArray(FileUtils.readFile(new String[]{userDir}, fileName), LevyFeesSearchTagBean.class);
		if (!CollectionUtils.isEmpty(levyFeesSearchTagBeanList)) {
			Iterator<LevyFeesSearchTagBean> iterator = levyFeesSearchTagBeanList.iterator();
			while (iterator.hasNext()) {
				LevyFeesSearchTagBean tag = iterator.next();
				// drop empty entries and those older than a week
				if (tag == null || TextUtils.isEmpty(tag.getName()) || TimeUtils
						.judgeMoreThanOneWeek(tag.getSaveTime())) {
					iterator.remove();
				}
			}
		}
		return levyFeesSearchTagBeanList;
	}

	public static void saveHistory(LevyFeesSearchTagBean tag) {
		if (tag == null || TextUtils.isEmpty(tag.getName())) {
			return;
		}

		// Besides pruning, this call refreshes userDir, so the write below goes to the current
		// user's folder.
		List<LevyFeesSearchTagBean> levyFeesSearchTagBeanList = loadHistory();
		if (!CollectionUtils.isEmpty(levyFeesSearchTagBeanList)) {
			for (LevyFeesSearchTagBean item : levyFeesSearchTagBeanList) {
				// Removing the first entry with the same name moves a repeated search to the front
				// instead of listing it twice. The break stops the for-each loop right after the
				// removal, so its iterator is not used again on the changed list.
				if (item != null && tag.getName().equals(item.getName())) {
					levyFeesSearchTagBeanList.remove(item);
					break;
				}
			}
			// Caps the list at ten. With ten entries and no duplicate, index 9 is dropped, leaving
			// nine before the new tag goes to the front. If a duplicate was removed, the list is
			// already at nine.
			if (levyFeesSearchTagBeanList.size() >= 10) {
				levyFeesSearchTagBeanList.remove(9);
			}
			tag.setSaveTime(System.currentTimeMillis());
			levyFeesSearchTagBeanList.add(0, tag);
		} else {
			levyFeesSearchTagBeanList = new ArrayList<>();
			tag.setSaveTime(System.currentTimeMillis());
			levyFeesSearchTagBeanList.add(tag);
		}
		// The saved list is the pruned one, so old and empty entries also disappear from the file.
		FileUtils.writeFile(new String[]{userDir}, fileName, JSON.toJSONString(levyFeesSearchTagBeanList));
	}

	public static void clearHistory() {
		userDir = UserInfoUtils.getInstance().getId() + File.separator;
		FileUtils.deleteFile(new String[]{userDir}, fileName);
	}
}
