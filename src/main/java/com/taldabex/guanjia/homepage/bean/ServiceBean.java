/*
 * Describes one entry of the service menu and, through children, a tree of such entries, each with
 * an icon, display name, ID, sort key and count of pending tasks. The nested Entity holds the
 * launch details for an entry as text, including download addresses, version codes and a package
 * name. Both classes implement Serializable so an entry can be serialized together with its Entity
 * and its subtree, and all fields pass through plain getters and setters.
 */
package com.taldabex.guanjia.homepage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务项目
 */
public class ServiceBean implements Serializable {

    private String icon;// 图标
    private Entity entity;// 类型
    /**
     * Only stored here; nothing in this class orders entries by it, so callers must sort a list
     * themselves.
     */
    private int sort;// 排序
    private String serviceName;// 图标名
    private String serviceId;
    /**
     * Defaults to 0 when unset, the same as a real count of zero.
     */
    private int backlogTaskInfoCount;
    /**
     * Child entries of the same type, forming a tree; a leaf may hold null rather than an empty
     * list, since no default is assigned, so walk it with a null check.
     */
    private List<ServiceBean> children;

    public int getBacklogTaskInfoCount() {
        return backlogTaskInfoCount;
    }

    public List<ServiceBean> getChildren() {
        return children;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getIcon() {
        return icon;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getSort() {
        return sort;
    }

    public void setBacklogTaskInfoCount(int backlogTaskInfoCount) {
        this.backlogTaskInfoCount = backlogTaskInfoCount;
    }

    public void setChildren(List<ServiceBean> children) {
        this.children = children;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * All fields are Strings, including the version codes. Comparing them as text orders numbers
     * of different length wrongly: "10".compareTo("9") is negative, so parse them to numbers
     * before comparing minVersionCode or versionCode.
     */
    public static class Entity implements Serializable {

        private String content;// 内容
        private String downloadUrl;// 下载url
        private String minApkVersionCode;// 本地
        private String paramValue;
        private String type;// universal
        /**
         * Held apart from downloadUrl; this class does not choose between the two, so the caller
         * picks which one to use.
         */
        private String downloadUrlAndroid;
        private String versionCode;
        private String minVersionCode;
        private String packageName;
        private String skipModel;
        private String productNo;

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDownloadUrlAndroid() {
            return downloadUrlAndroid;
        }

        public String getMinApkVersionCode() {
            return minApkVersionCode;
        }

        public String getMinVersionCode() {
            return minVersionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getParamValue() {
            return paramValue;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getSkipModel() {
            return skipModel;
        }

        public String getType() {
            return type;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDownloadUrlAndroid(String downloadUrlAndroid) {
            this.downloadUrlAndroid = downloadUrlAndroid;
        }

        public void setMinApkVersionCode(String minApkVersionCode) {
            this.minApkVersionCode = minApkVersionCode;
        }

        public void setMinVersionCode(String minVersionCode) {
            this.minVersionCode = minVersionCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public void setSkipModel(String skipModel) {
            this.skipModel = skipModel;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

}
