/*
 * Stores offline work orders as one JSON file per job under the "crmJob" offline folder, laid out
 * as user folder, then type folder, with the job id as the file name. Two private helpers map a
 * job type to the user id and type folder of the current session. Types 0, 3, 7 and 9 each take
 * these from a different login source; other types get no user id, so the read methods return
 * nothing for them. Saving uses the job's own target user id instead of the session's, so a saved
 * job is read back only when the two match.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.elevator.util.UserSession;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineJobCache {
	private String basePath;

	public OfflineJobCache() {
		basePath = FileUtils.getOfflinePath("crmJob");
	}

	/**
	 * 获取工单详情
	 */
	public OfflineJobBean getOfflineJob(int jobType, String jobId) {
		// The user folder and type folder come from the current session for this type, not from
		// any stored job.
		String userId = getUserIdForType(jobType);
		String key = getUserKeyForType(jobType);
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(key) || TextUtils.isEmpty(jobId)) {
			return null;
		}

		String jsonJobStr = FileUtils.readFile(new String[]{basePath, userId, key}, jobId);
		if (TextUtils.isEmpty(jsonJobStr)) {
			return null;
		}
		OfflineJobBean jobBean = JSON.parseObject(jsonJobStr, OfflineJobBean.class);
		return jobBean;
	}

	//按工单类型取用户目录名，未知类型返回null
	private String getUserIdForType(int jobType) {
		switch (jobType) {
			case 0:
				return UserUtils.getInstance().getCrmUserId();
			case 3:
			case 9:
				return UserSession.getLoginUserId();
			case 7:
				return UserUtils.getInstance().getLoginNewFm().getUserId();
			default:
				return null;
		}
	}

	//按工单类型取分类目录名
	private String getUserKeyForType(int jobType) {
		switch (jobType) {
			case 0:
				// The type folder is an organization or tenant id with the type number appended.
				// For example, organ id "A1" with type 3 gives "A13", so types 3 and 9 share a
				// user folder but keep separate type folders.
				return UserUtils.getInstance().getCrmSaasBean().getSaasid() + jobType;
			case 3:
			case 9:
				return UserSession.getOrganId() + jobType;
			case 7:
				return UserUtils.getInstance().getLoginNewFm().getOrganId() + jobType;
			default:
				// Unknown types fall back to the bare number, so a save for type 5 goes to folder
				// "5", though reads for type 5 stop at the missing user id.
				return String.valueOf(jobType);
		}
	}


	/**
	 * 保存工单数据
	 */
	public boolean saveOfflineJob(OfflineJobBean bean) {
		if (bean == null) {
			return false;
		}

		// The user folder comes from the bean's target user id, while the type folder still comes
		// from the current session.
		String userId = bean.getTouserid();
		String jobId = bean.getJobid();
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jobId)) {
			return false;
		}

		String key = getUserKeyForType(bean.getJobtype());
		if (TextUtils.isEmpty(key)) {
			return false;
		}

		String str = JSON.toJSONString(bean);
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		return FileUtils.writeFile(new String[]{basePath, userId, key}, jobId, str);
	}

	/**
	 * 根据工单类型获取工单列表
	 */
	public List<OfflineJobBean> getOfflineJobsByType(int jobType) {
		List<String> lists = new ArrayList<>();
		String userId = getUserIdForType(jobType);
		String key = getUserKeyForType(jobType);
		// Returns null when the session gives no user or type folder, but an empty list when the
		// folder holds nothing.
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(key)) {
			return null;
		}

		// The folder-level read gives a list of JSON strings; blank strings and those that do not
		// parse into a job with a job id are dropped below.
		List<String> strLists = FileUtils.readFile(new String[]{basePath, userId, key});
		if (strLists != null) {
			lists.addAll(strLists);
		}

		List<OfflineJobBean> jobLists = new ArrayList<>();
		if (lists.isEmpty()) {
			return jobLists;
		}
		for (int i = 0; i < lists.size(); i++) {
			if (TextUtils.isEmpty(lists.get(i))) {
				continue;
			}

			OfflineJobBean oneJobBean = JSON.parseObject(lists.get(i), OfflineJobBean.class);
			if (oneJobBean == null || TextUtils.isEmpty(oneJobBean.getJobid())) {
				continue;
			}

			jobLists.add(oneJobBean);
		}

		return jobLists;
	}

	/**
	 * 获取所有的离线工单
	 */
	public List<OfflineJobBean> getAllOfflineJobs() {
		List<String> jobLists = new ArrayList<>();

		// Tries type numbers 0 to 9; only types with a session user id and type folder contribute,
		// and strings from all matching folders are merged before parsing.
		for (int i = 0; i < 10; i++) {
			String userId = getUserIdForType(i);
			String key = getUserKeyForType(i);
			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(key)) {
				continue;
			}

			List<String> lists = FileUtils.readFile(new String[]{basePath, userId, key});
			if (lists != null) {
				jobLists.addAll(lists);
			}
		}

		List<OfflineJobBean> allJobBeans = new ArrayList<>();
		if (jobLists.isEmpty()) {
			return allJobBeans;
		}

		for (int i = 0; i < jobLists.size(); i++) {
			if (TextUtils.isEmpty(jobLists.get(i))) {
				continue;
			}
			OfflineJobBean oneJobBean = JSON.parseObject(jobLists.get(i), OfflineJobBean.class);
			if (oneJobBean == null || TextUtils.isEmpty(oneJobBean.getJobid())) {
				continue;
			}

			allJobBeans.add(oneJobBean);
		}

		return allJobBeans;
	}

	/**
	 * 合并类型3与类型9的离线工单
	 */
	public List<OfflineJobBean> getCombinedOfflineJobs() {
		List<OfflineJobBean> jobLists = new ArrayList<>();
		// Type 3 jobs come first, then type 9; a null result for either counts as empty.
		List<OfflineJobBean> typeThreeJobs = getOfflineJobsByType(3);
		List<OfflineJobBean> typeNineJobs = getOfflineJobsByType(9);
		if (typeThreeJobs != null) {
			jobLists.addAll(typeThreeJobs);
		}
		if (typeNineJobs != null) {
			jobLists.addAll(typeNineJobs);
		}
		return jobLists;
	}


	public boolean deleteOfflineJob(OfflineJobBean jobBean) {
		if (jobBean == null) {
			return false;
		}

		String userId = jobBean.getTouserid();
		String jobId = jobBean.getJobid();
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jobId)) {
			return false;
		}

		// Also removes a file with this job id directly under the user folder before the typed
		// copy is deleted.
		FileUtils.deleteFile(new String[]{basePath, userId}, jobId);
		String key = getUserKeyForType(jobBean.getJobtype());
		if (TextUtils.isEmpty(key)) {
			return false;
		}

		// The returned value reflects only this second, typed delete.
		return FileUtils.deleteFile(new String[]{basePath, userId, key}, jobId);
	}


	public void clearOfflineJobs() {
		// Deletes the whole offline job folder, covering every user and type.
		FileUtils.deleteFile(new String[]{basePath});
	}
}
