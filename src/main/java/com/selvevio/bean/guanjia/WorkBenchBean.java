/*
 * Holds the data for a workbench screen as a tree of plain beans. At the top is an object with a
 * message, a toast string, a cuiBanCount and two lists: a banner list of Parcelable items and a
 * service list of Serializable items that may hold child items. The top-level object and its
 * banners move between Android components through a Parcel, written by writeToParcel and rebuilt
 * by the protected Parcel constructors through each CREATOR. The service list and its nested beans
 * are not part of that Parcel form and rely on Java serialization. Outside the Parcel path, the
 * shown code fills fields only through setters, so any field may be null or zero until set.
 */
package com.selvevio.bean.guanjia;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Mutable top-level holder whose Parcel form carries four values in a fixed order. serviceVoList
 * is left out of that form, so a copy rebuilt from a Parcel has a null serviceVoList whatever the
 * source held.
 */
public class WorkBenchBean implements Parcelable {

    private String message;
    private int cuiBanCount;
    private String toast;
    /**
     * Written with writeTypedList and read back with createTypedArrayList, so each element must be
     * a TaskBannerVoListBean whose own writeToParcel and constructor agree on field order.
     */
    private List<TaskBannerVoListBean> taskBannerVoList;
    /**
     * Never written to or read from the Parcel, so it stays null in any instance built by the
     * Parcel constructor.
     */
    private List<ServiceVoListBean> serviceVoList;

    /**
     * Reads values in exactly the order writeToParcel writes them: message, toast, cuiBanCount,
     * then the banner list. This differs from the field declaration order, where cuiBanCount comes
     * before toast. Adding or moving a field means changing both methods in step, or later reads
     * take data meant for another field.
     */
    protected WorkBenchBean(Parcel in) {
        message = in.readString();
        toast = in.readString();
        cuiBanCount = in.readInt();
        // A null list, written by writeTypedList as a length of -1, comes back as null here rather
        // than as an empty list.
        taskBannerVoList = in.createTypedArrayList(TaskBannerVoListBean.CREATOR);
    }

    /**
     * Used by the Parcelable machinery to rebuild instances from a Parcel. newArray only
     * allocates, so size 3 gives an array of three null slots.
     */
    public static final Creator<WorkBenchBean> CREATOR = new Creator<WorkBenchBean>() {
        @Override
        public WorkBenchBean createFromParcel(Parcel in) {
            return new WorkBenchBean(in);
        }

        @Override
        public WorkBenchBean[] newArray(int size) {
            return new WorkBenchBean[size];
        }
    };

    /**
     * Returns 0 until set or unparceled, since an int field defaults to zero.
     */
    public int getCuiBanCount() {
        return cuiBanCount;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null on an instance rebuilt from a Parcel, since that path never assigns this field.
     */
    public List<ServiceVoListBean> getServiceVoList() {
        return serviceVoList;
    }

    public List<TaskBannerVoListBean> getTaskBannerVoList() {
        return taskBannerVoList;
    }

    public String getToast() {
        return toast;
    }

    public void setCuiBanCount(int cuiBanCount) {
        this.cuiBanCount = cuiBanCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServiceVoList(List<ServiceVoListBean> serviceVoList) {
        this.serviceVoList = serviceVoList;
    }

    public void setTaskBannerVoList(List<TaskBannerVoListBean> taskBannerVoList) {
        this.taskBannerVoList = taskBannerVoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(toast);
        // An int has no null marker, so cuiBanCount always round-trips, with 0 standing for both
        // unset and a real zero.
        dest.writeInt(cuiBanCount);
        dest.writeTypedList(taskBannerVoList);
    }

    /**
     * Banner entry holding six strings and an int pageType. Unlike the outer class, every one of
     * its fields goes into the Parcel.
     */
    public static class TaskBannerVoListBean implements Parcelable {

        private String bannerTitle;
        private String bannerSubTitle;
        private String dataTime;
        private String bannerUrl;
        private String bannerIcon;
        private String bannerSkipModel;
        private int pageType;

        /**
         * Reads the six strings and then pageType in the same order writeToParcel writes them. The
         * int comes last on both sides, so a new field must be added at the same position in both
         * methods.
         */
        protected TaskBannerVoListBean(Parcel in) {
            bannerTitle = in.readString();
            bannerSubTitle = in.readString();
            dataTime = in.readString();
            bannerUrl = in.readString();
            bannerIcon = in.readString();
            bannerSkipModel = in.readString();
            pageType = in.readInt();
        }

        /**
         * Referenced by createTypedArrayList in the outer Parcel constructor, so removing or
         * renaming it breaks rebuilding the banner list.
         */
        public static final Creator<TaskBannerVoListBean> CREATOR = new Creator<TaskBannerVoListBean>() {
            @Override
            public TaskBannerVoListBean createFromParcel(Parcel in) {
                return new TaskBannerVoListBean(in);
            }

            @Override
            public TaskBannerVoListBean[] newArray(int size) {
                return new TaskBannerVoListBean[size];
            }
        };

        public String getBannerIcon() {
            return bannerIcon;
        }

        public String getBannerSkipModel() {
            return bannerSkipModel;
        }

        public String getBannerSubTitle() {
            return bannerSubTitle;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getDataTime() {
            return dataTime;
        }

        /**
         * Returns 0 when pageType was never set or parceled.
         */
        public int getPageType() {
            return pageType;
        }

        public void setBannerIcon(String bannerIcon) {
            this.bannerIcon = bannerIcon;
        }

        public void setBannerSkipModel(String bannerSkipModel) {
            this.bannerSkipModel = bannerSkipModel;
        }

        public void setBannerSubTitle(String bannerSubTitle) {
            this.bannerSubTitle = bannerSubTitle;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bannerTitle);
            dest.writeString(bannerSubTitle);
            dest.writeString(dataTime);
            dest.writeString(bannerUrl);
            dest.writeString(bannerIcon);
            dest.writeString(bannerSkipModel);
            dest.writeInt(pageType);
        }
    }

    /**
     * Service entry with an optional entity and a list of child entries. It implements
     * Serializable rather than Parcelable, so it can only travel in an Intent or Bundle through
     * the Serializable path. For that to succeed, every object it reaches, including the runtime
     * List implementation held in children, must also be serializable.
     */
    public static class ServiceVoListBean implements Serializable {

        /**
         * Both int fields here, backlogTaskInfoCount and recentUse, read as 0 when never set, so a
         * caller cannot tell an unset count from a real zero.
         */
        private int backlogTaskInfoCount;
        private EntityBean entity;
        private String icon;
        private int recentUse;
        private String serviceId;
        private String serviceName;
        /**
         * Each element is a ChildrenBean, whose own children list is typed List<?>, so only two
         * levels of this tree carry element types.
         */
        private List<ChildrenBean> children;

        public int getBacklogTaskInfoCount() {
            return backlogTaskInfoCount;
        }

        /**
         * Returns null when no entity was set, so callers must check before reading its fields.
         */
        public EntityBean getEntity() {
            return entity;
        }

        public String getIcon() {
            return icon;
        }

        public int getRecentUse() {
            return recentUse;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setBacklogTaskInfoCount(int backlogTaskInfoCount) {
            this.backlogTaskInfoCount = backlogTaskInfoCount;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRecentUse(int recentUse) {
            this.recentUse = recentUse;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Flat holder of eleven string fields. Version codes are kept as strings, so any numeric
         * comparison has to parse them and handle null or non-numeric text.
         */
        public static class EntityBean implements Serializable {

            private String minVersionCode;
            private String packageName;
            private String minApkVersionCode;
            private String type;
            private String content;
            private String versionCode;
            private String paramValue;
            private String downloadUrl;
            private String downloadUrlAndroid;
            private String skipModel;
            private String productNo;

            /**
             * Leaves every field null.
             */
            public EntityBean() {
            }

            protected EntityBean(Parcel in) {
                skipModel = in.readString();
                minVersionCode = in.readString();
                downloadUrl = in.readString();
                packageName = in.readString();
                minApkVersionCode = in.readString();
                type = in.readString();
                content = in.readString();
                versionCode = in.readString();
                paramValue = in.readString();
                downloadUrlAndroid = in.readString();
                productNo = in.readString();
            }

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

            @Override
            public String toString() {
                return "minVersionCode:" + minVersionCode + "," +
                        "packageName:" + packageName + "," +
                        "minApkVersionCode:" + minApkVersionCode + "," +
                        "type:" + type + "," +
                        "content:" + content + "," +
                        "versionCode:" + versionCode + "," +
                        "paramValue:" + paramValue + "," +
                        "downloadUrl:" + downloadUrl + "," +
                        "downloadUrlAndroid:" + downloadUrlAndroid + "," +
                        "productNo:" + productNo;
            }
        }

        /**
         * Child entry of a service that repeats the parent's icon, id and name fields but holds an
         * EntityBeanX instead of an EntityBean. Its children list is typed List<?>, so elements
         * come back as Object and must be cast by the caller.
         */
        public static class ChildrenBean implements Serializable {

            private EntityBeanX entity;
            private String icon;
            private String serviceId;
            private String serviceName;
            private List<?> children;

            public List<?> getChildren() {
                return children;
            }

            public EntityBeanX getEntity() {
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

            public void setChildren(List<?> children) {
                this.children = children;
            }

            public void setEntity(EntityBeanX entity) {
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

            /**
             * Holds nine of the string fields found in EntityBean, without downloadUrlAndroid and
             * productNo. It has only the implicit no-argument constructor and no toString
             * override, so printing it gives the default Object form rather than field values.
             */
            public static class EntityBeanX implements Serializable {

                private String content;
                private String downloadUrl;
                private String minApkVersionCode;
                private String minVersionCode;
                private String packageName;
                private String paramValue;
                private String skipModel;
                private String type;
                private String versionCode;

                public String getContent() {
                    return content;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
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

                public void setSkipModel(String skipModel) {
                    this.skipModel = skipModel;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Like every setter in this file, it stores the value as given, with no null or
                 * format check.
                 */
                public void setVersionCode(String versionCode) {
                    this.versionCode = versionCode;
                }
            }
        }
    }

}
