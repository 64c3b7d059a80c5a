/*
 * Prepares attachment lists for upload and records which local files already have a remote URL.
 * The static check methods sort entries into remote URLs, local paths and invalid values. The
 * replace methods swap local entries for the URLs returned after upload, deleting local copies
 * along the way. The instance methods, reached through getInstance, keep a list of path-to-URL
 * pairs for each type as a JSON array in DefaultSpUtils, with one key for images and one for
 * recordings, and each call does its own load, change and store.
 */
package com.selvevio.plugin.common.library.utils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.bean.UpDownloadFileBean;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.AttachList;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadFileUtils {

    /**
     * Each type selects its own stored list; a type string that matches neither constant reads and
     * writes nothing.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_RECORD = "record";

    private static UploadFileUtils instance;

    /**
     * Creates the single instance on the first call.
     */
    public static UploadFileUtils getInstance() {
        if (instance == null) {
            synchronized (UploadFileUtils.class) {
                instance = new UploadFileUtils();
            }
        }
        return instance;
    }

    /**
     * Changes the caller's list: entries that are neither a URL nor a path are removed, URL
     * entries stay but are not returned, and only local paths are collected into the result. Null
     * input gives an empty list.
     */
    public static ArrayList<String> checkAttach(List<AttachBean> imagePathsTemp) {
        ArrayList<String> attachList = new ArrayList<>();
        if (imagePathsTemp == null) {
            return attachList;
        }
        Iterator<AttachBean> iterator = imagePathsTemp.iterator();
        while (iterator.hasNext()) {
            AttachBean imagePath = iterator.next();

            if (StringUtils.isUrl(imagePath.getUrl())) {
                continue;
            }

            if (!StringUtils.isPath(imagePath.getUrl())) {
                iterator.remove();
            } else {
                attachList.add(imagePath.getUrl());
            }
        }
        return attachList;
    }

    /**
     * Same filtering as checkAttach, applied to each entry's adjunct URL.
     */
    public static ArrayList<String> checkAttachList(List<AttachList> imagePathsTemp) {
        ArrayList<String> attachList = new ArrayList<>();
        if (imagePathsTemp == null) {
            return attachList;
        }
        Iterator<AttachList> iterator = imagePathsTemp.iterator();
        while (iterator.hasNext()) {
            AttachList imagePath = iterator.next();

            if (StringUtils.isUrl(imagePath.getAdjunctUrl())) {
                continue;
            }

            if (!StringUtils.isPath(imagePath.getAdjunctUrl())) {
                iterator.remove();
            } else {
                attachList.add(imagePath.getAdjunctUrl());
            }
        }
        return attachList;
    }

    /**
     * Leaves the input unchanged and returns its URLs and local paths in their original order,
     * dropping anything else.
     */
    public static ArrayList<String> checkImagePath(List<String> imagePathsTemp) {
        ArrayList<String> checkImagePath = new ArrayList<>();
        if (imagePathsTemp == null) {
            return checkImagePath;
        }
        Iterator<String> iterator = imagePathsTemp.iterator();
        while (iterator.hasNext()) {
            String imagePath = iterator.next();
            if (StringUtils.isUrl(imagePath)) {
                checkImagePath.add(imagePath);
                continue;
            }

            if (StringUtils.isPath(imagePath)) {
                checkImagePath.add(imagePath);
            }
        }
        return checkImagePath;
    }

    /****
     *替换以前的图片为本次请求上传成功返回的图片
     * @check              图片list
     * @imgUrls            上传后的网络路径
     */
    public static void replaceImg(List<AttachBean> check, List<String> imgUrls) {
        // Only attachment files whose URL contains the base directory from FileUtils are deleted;
        // files outside it are kept.
        String local = FileUtils.getBaseFile().getAbsolutePath();
        for (int i = check.size() - 1; i >= 0; i--) {
            String url = check.get(i).getUrl();
            if (local != null && url.contains(local)) {
                FileUtils.deleteFile(url);
            }
        }
        // After clearing, the list holds one type-1 entry per uploaded URL in upload order; null
        // or empty imgUrls leave it empty.
        check.clear();
        List<AttachBean> attachBeens = new ArrayList<AttachBean>();
        if (imgUrls != null && !imgUrls.isEmpty()) {
            for (String url : imgUrls) {
                AttachBean attachBean =new AttachBean();
                attachBean.setAttachType(1);
                attachBean.setUrl(url);
                attachBeens.add(attachBean);
            }
        }
        check.addAll(attachBeens);
    }

    /****
     *替换以前的图片为本次请求上传成功返回的图片
     * @param check              图片list
     * @param locations          上传后的网络路径
     */
    public static void replaceImgWithLocation(List<AttachBean> check, List<String> locations) {
        // Entries are paired by index with the returned locations, so check must be in the same
        // order as the upload. A size mismatch or no locations leaves every entry unchanged.
        if (!CollectionUtils.isEmpty(locations) && check.size() == locations.size()) {
            for (int i = 0, length = check.size(); i < length; i++) {
                AttachBean attachBean = check.get(i);
                attachBean.setAttachType(1);
                attachBean.setUrl(locations.get(i));
            }
        }
    }

    /****
     *替换以前的图片为本次请求上传成功返回的图片
     * @param check              图片list
     * @param locations          上传后的网络路径
     */
    public static void replaceAttachListWithLocation(List<AttachList> check, List<String> locations) {
        if (!CollectionUtils.isEmpty(locations) && check.size() == locations.size()) {
            for (int i = 0, length = check.size(); i < length; i++) {
                AttachList attachBean = check.get(i);
                attachBean.setAdjunctType(1);
                // The old file is deleted while its path is still held; once the URL is
                // overwritten the path is gone.
                FileUtils.deleteFile(attachBean.getAdjunctUrl());
                attachBean.setAdjunctUrl(locations.get(i));
            }
        }
    }

    /****
     *保存上传文件信息
     * @path               文件路径
     * @url                网络路径
     * @type               类型：图片和录音
     */
    public boolean saveUploadFileBean(String path, String url, String type) {
        // Returns false without storing when the path is not a file path, the URL is not a URL or
        // the type is empty. Pairs are added without checking for an existing path, so repeated
        // saves pile up and getUploadFileUrl returns the earliest match.
        if (StringUtils.NotPath(path)) {
            return false;
        }
        if (!StringUtils.isUrl(url)) {
            return false;
        }
        if (StringUtils.isNull(type)) {
            return false;
        }
        // For a type other than TYPE_IMAGE or TYPE_RECORD, saveString stays null and neither store
        // branch runs, yet the method still returns true.
        String saveString = null;
        if (TYPE_IMAGE.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileImage");
        } else if (TYPE_RECORD.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileRecord");
        }
        List<UpDownloadFileBean> uploadFileBeans = null;
        if (!StringUtils.isNull(saveString)) {
            // A stored value that is empty or missing starts a new list instead of being parsed.
            uploadFileBeans = JSON.parseArray(saveString, UpDownloadFileBean.class);
        }
        if (uploadFileBeans == null) {
            uploadFileBeans = new ArrayList<UpDownloadFileBean>();
        }
        UpDownloadFileBean upDownloadFileBean = new UpDownloadFileBean();
        upDownloadFileBean.path = path;
        upDownloadFileBean.url = url;
        uploadFileBeans.add(upDownloadFileBean);
        saveString = JSON.toJSONString(uploadFileBeans);
        if (TYPE_IMAGE.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileImage", saveString);
        } else if (TYPE_RECORD.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileRecord", saveString);
        }
        return true;
    }

    /****
     *保存上传文件信息集合
     * @paths               文件路径集合
     * @urls                网络路径集合
     * @type                类型：图片和录音
     */
    public boolean saveUploadFileBeanList(List<String> paths, List<String> urls, String type) {
        // paths and urls are paired by index, so they must be non-empty and the same size;
        // otherwise nothing is written.
        if (paths == null || paths.isEmpty() || urls == null || urls.isEmpty() || StringUtils.isNull(type) || paths.size() != urls.size()) {
            return false;
        }
        String saveString = null;
        if (TYPE_IMAGE.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileImage");
        } else if (TYPE_RECORD.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileRecord");
        }
        List<UpDownloadFileBean> uploadFileBeans = null;
        if (!StringUtils.isNull(saveString)) {
            uploadFileBeans = JSON.parseArray(saveString, UpDownloadFileBean.class);
        }
        if (uploadFileBeans == null) {
            uploadFileBeans = new ArrayList<UpDownloadFileBean>();
        }
        for (int i = 0; i < paths.size(); i++) {
            UpDownloadFileBean upDownloadFileBean = new UpDownloadFileBean();
            upDownloadFileBean.path = paths.get(i);
            upDownloadFileBean.url = urls.get(i);
            uploadFileBeans.add(upDownloadFileBean);
        }
        saveString = JSON.toJSONString(uploadFileBeans);
        if (TYPE_IMAGE.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileImage", saveString);
        } else if (TYPE_RECORD.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileRecord", saveString);
        }
        return true;
    }

    /****
     *获取网络路径
     * @path                文件路径
     * @type                类型：图片和录音
     */
    public String getUploadFileUrl(String path, String type) {
        // Returns null for a bad path or type, an empty store, or when no pair matches.
        if (!StringUtils.isPath(path)) {
            return null;    // path 错误
        }
        if (StringUtils.isNull(type)) {
            return null;    // type 错误
        }
        String saveString = null;
        if (TYPE_IMAGE.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileImage");
        } else if (TYPE_RECORD.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileRecord");
        }
        if (StringUtils.isNull(saveString)) {
            return null;
        }
        List<UpDownloadFileBean> uploadFileBeans = JSON.parseArray(saveString, UpDownloadFileBean.class);
        if (uploadFileBeans == null || uploadFileBeans.isEmpty()) {
            return null;
        }
        // Scans in stored order and returns the first pair whose path equals the argument and
        // whose URL passes isUrl; entries with missing fields are skipped.
        for (int i = 0; i < uploadFileBeans.size(); i++) {
            UpDownloadFileBean beans = uploadFileBeans.get(i);
            if (beans != null && !StringUtils.isNull(beans.path) && !StringUtils.isNull(beans.url)) {
                if (path.equals(beans.path) && StringUtils.isUrl(beans.url)) {
                    return beans.url;
                }
            }
        }
        return null;
    }

    /****
     *判断文件是否上传
     * @path                文件路径
     * @type                类型：图片和录音
     */
    public boolean fileIsUpload(String path, String type) {
        String url = getUploadFileUrl(path, type);
        // Returns true when no usable URL is stored for the path and false when one is found.
        return StringUtils.isNull(url);
    }

    /****
     *删除文件上传信息
     * @path                文件路径
     * @type                类型：图片和录音
     */
    public boolean delUploadFileBean(String path, String type) {
        if (StringUtils.NotPath(path)) {
            return false;
        }
        if (StringUtils.isNull(type)) {
            return false;
        }
        String saveString = null;
        if (TYPE_IMAGE.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileImage");
        } else if (TYPE_RECORD.equals(type)) {
            saveString = DefaultSpUtils.getInstance().getString("uploadFileRecord");
        }
        List<UpDownloadFileBean> uploadFileBeans = null;
        if (!StringUtils.isNull(saveString)) {
            uploadFileBeans = JSON.parseArray(saveString, UpDownloadFileBean.class);
        }
        if (uploadFileBeans == null) {
            // Returns true here because nothing is stored for this type, so there is nothing to
            // delete.
            return true;// 文件上传信息不存在
        }
        // Walks backwards so remove(i) shifts only entries already visited. Entries with a null
        // bean, path or URL are removed along with every entry for the given path.
        for (int i = uploadFileBeans.size() - 1; i >= 0; i--) {
            UpDownloadFileBean upDownloadFileBean = uploadFileBeans.get(i);
            if (upDownloadFileBean == null || StringUtils.isNull(upDownloadFileBean.path) || StringUtils.isNull(upDownloadFileBean.url)) {
                uploadFileBeans.remove(i);
                continue;
            }
            if (path.equals(upDownloadFileBean.path)) {
                uploadFileBeans.remove(i);
            }
        }
        // The cleaned list is written back even when no entry matched the path.
        saveString = JSON.toJSONString(uploadFileBeans);
        if (TYPE_IMAGE.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileImage", saveString);
        } else if (TYPE_RECORD.equals(type)) {
            DefaultSpUtils.getInstance().putString("uploadFileRecord", saveString);
        }
        return true;
    }

}
