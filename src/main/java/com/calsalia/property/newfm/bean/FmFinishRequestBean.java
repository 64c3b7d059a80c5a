/*
 * Holds the data for completing a repair order: meter readings for an old and a new meter,
 * location, contact and order ids, plus five lists of nested beans. It is an Android Parcelable,
 * so writeToParcel flattens every field into a Parcel in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Four of the lists hold
 * Serializable beans and travel through writeList/readArrayList. The materials list holds
 * Parcelable beans and travels through writeTypedList/createTypedArrayList. Target beans nest part
 * beans, which nest cause beans. The getters and setters only swap references, so a list passed to
 * a setter stays shared with the caller.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level request object; an instance is usually built empty with the no-arg constructor and
 * filled through setters, or rebuilt from a Parcel by CREATOR.
 */
public class FmFinishRequestBean implements Parcelable {
    /**
     * Written first and read first by the Parcel code below, as an int.
     */
    private int workHour;//工时
    private String flatNum;//户号
    private int isApp;//是否为app
    private String location;//定位
    /**
     * A long, so it is written with writeLong and read with readLong; swapping either one for an
     * int call would shift every later field.
     */
    private long locationTime;//位置时间
    private String meterCode;//旧表编码
    private int meterType;//旧表类型
    private String newEquipmentId;//新表主键id
    private String newFlatNum;//新户号
    private String newMeterCode;//新表编码
    /**
     * The meter readings here and below are kept as Strings, not numbers, so a reading such as an
     * empty or decimal value passes through the Parcel unchanged.
     */
    private String newOrdinaryNum;//正数
    private String newPeakNum;//新峰数
    private String newTipPeakNum;//新尖峰数
    private String newValleyNum;//新谷数
    private int orderCategory;//购置方
    private int orderId;//维修任务主键id
    private String orderReviewMemo;//备注
    /**
     * Has no comment of its own, but it takes part in the Parcel order like the other fields, as
     * the int after orderReviewMemo.
     */
    private int orderTypeId;
    private String ordinaryNum;//表数
    private String organId;//维修班组id
    private String peakNum;//峰数
    private String phoneNumber;//电话号码
    private String targetId;//目标综合id
    private String tipPeakNum;//尖峰数
    private String userId;//userId
    private String userName;//姓名
    private String valleyNum;//谷数
    /**
     * The list fields may be null; Parcel writes a -1 length for a null list and reads it back as
     * null, so an unset list comes through as null, not empty.
     */
    private List<AttachFinishListBean> attachFinishList;
    private List<FmOrderAuxiliaryDtoListBean> fmOrderAuxiliaryDtoList;
    private List<FmOrderLabelDtoListBean> fmOrderLabelDtoList;
    /**
     * The only list whose element type is Parcelable; it goes through the typed-list Parcel calls,
     * not the generic ones.
     */
    private List<FmOrderMaterielDtoListBean> fmOrderMaterielDtoList;
    private List<FmOrderTargetDtoListBean> fmOrderTargetDtoList;

    public List<AttachFinishListBean> getAttachFinishList() {
        return attachFinishList;
    }

    public String getFlatNum() {
        return flatNum;
    }

    public List<FmOrderAuxiliaryDtoListBean> getFmOrderAuxiliaryDtoList() {
        return fmOrderAuxiliaryDtoList;
    }

    public List<FmOrderLabelDtoListBean> getFmOrderLabelDtoList() {
        return fmOrderLabelDtoList;
    }

    public List<FmOrderMaterielDtoListBean> getFmOrderMaterielDtoList() {
        return fmOrderMaterielDtoList;
    }

    public List<FmOrderTargetDtoListBean> getFmOrderTargetDtoList() {
        return fmOrderTargetDtoList;
    }

    public int getIsApp() {
        return isApp;
    }

    public String getLocation() {
        return location;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public int getMeterType() {
        return meterType;
    }

    public String getNewEquipmentId() {
        return newEquipmentId;
    }

    public String getNewFlatNum() {
        return newFlatNum;
    }

    public String getNewMeterCode() {
        return newMeterCode;
    }

    public String getNewOrdinaryNum() {
        return newOrdinaryNum;
    }

    public String getNewPeakNum() {
        return newPeakNum;
    }

    public String getNewTipPeakNum() {
        return newTipPeakNum;
    }

    public String getNewValleyNum() {
        return newValleyNum;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderReviewMemo() {
        return orderReviewMemo;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrdinaryNum() {
        return ordinaryNum;
    }

    public String getOrganId() {
        return organId;
    }

    public String getPeakNum() {
        return peakNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTipPeakNum() {
        return tipPeakNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValleyNum() {
        return valleyNum;
    }

    public int getWorkHour() {
        return workHour;
    }

    public void setAttachFinishList(List<AttachFinishListBean> attachFinishList) {
        this.attachFinishList = attachFinishList;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public void setFmOrderAuxiliaryDtoList(List<FmOrderAuxiliaryDtoListBean> fmOrderAuxiliaryDtoList) {
        this.fmOrderAuxiliaryDtoList = fmOrderAuxiliaryDtoList;
    }

    public void setFmOrderLabelDtoList(List<FmOrderLabelDtoListBean> fmOrderLabelDtoList) {
        this.fmOrderLabelDtoList = fmOrderLabelDtoList;
    }

    public void setFmOrderMaterielDtoList(List<FmOrderMaterielDtoListBean> fmOrderMaterielDtoList) {
        this.fmOrderMaterielDtoList = fmOrderMaterielDtoList;
    }

    public void setFmOrderTargetDtoList(List<FmOrderTargetDtoListBean> fmOrderTargetDtoList) {
        this.fmOrderTargetDtoList = fmOrderTargetDtoList;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public void setNewEquipmentId(String newEquipmentId) {
        this.newEquipmentId = newEquipmentId;
    }

    public void setNewFlatNum(String newFlatNum) {
        this.newFlatNum = newFlatNum;
    }

    public void setNewMeterCode(String newMeterCode) {
        this.newMeterCode = newMeterCode;
    }

    public void setNewOrdinaryNum(String newOrdinaryNum) {
        this.newOrdinaryNum = newOrdinaryNum;
    }

    public void setNewPeakNum(String newPeakNum) {
        this.newPeakNum = newPeakNum;
    }

    public void setNewTipPeakNum(String newTipPeakNum) {
        this.newTipPeakNum = newTipPeakNum;
    }

    public void setNewValleyNum(String newValleyNum) {
        this.newValleyNum = newValleyNum;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderReviewMemo(String orderReviewMemo) {
        this.orderReviewMemo = orderReviewMemo;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setOrdinaryNum(String ordinaryNum) {
        this.ordinaryNum = ordinaryNum;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPeakNum(String peakNum) {
        this.peakNum = peakNum;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTipPeakNum(String tipPeakNum) {
        this.tipPeakNum = tipPeakNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValleyNum(String valleyNum) {
        this.valleyNum = valleyNum;
    }

    public void setWorkHour(int workHour) {
        this.workHour = workHour;
    }

    /**
     * Leaves every int and long at 0 and every String and list at null until setters are called.
     */
    public FmFinishRequestBean() {
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     * Parcel data has no names, so each read takes the next value of the expected kind. For
     * example, dropping the writeInt of workHour would make the constructor read the length of
     * flatNum's data as workHour, and every field after it would go wrong. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.workHour);
        dest.writeString(this.flatNum);
        dest.writeInt(this.isApp);
        dest.writeString(this.location);
        dest.writeLong(this.locationTime);
        dest.writeString(this.meterCode);
        dest.writeInt(this.meterType);
        dest.writeString(this.newEquipmentId);
        dest.writeString(this.newFlatNum);
        dest.writeString(this.newMeterCode);
        dest.writeString(this.newOrdinaryNum);
        dest.writeString(this.newPeakNum);
        dest.writeString(this.newTipPeakNum);
        dest.writeString(this.newValleyNum);
        dest.writeInt(this.orderCategory);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderReviewMemo);
        dest.writeInt(this.orderTypeId);
        dest.writeString(this.ordinaryNum);
        dest.writeString(this.organId);
        dest.writeString(this.peakNum);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.targetId);
        dest.writeString(this.tipPeakNum);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.valleyNum);
        // writeList writes each element through Parcel's generic value writer. These beans are
        // Serializable, so each one is stored with Java serialization, together with any lists it
        // holds.
        dest.writeList(this.attachFinishList);
        dest.writeList(this.fmOrderAuxiliaryDtoList);
        dest.writeList(this.fmOrderLabelDtoList);
        // writeTypedList writes the list length and then calls each element's own writeToParcel.
        // No class name is stored per element, so the reading side must supply
        // FmOrderMaterielDtoListBean.CREATOR.
        dest.writeTypedList(this.fmOrderMaterielDtoList);
        dest.writeList(this.fmOrderTargetDtoList);
    }

    /**
     * Used only through CREATOR; it must consume values in exactly the order writeToParcel
     * produced them. The Parcel's read position moves forward with each call, so these lines
     * cannot be reordered.
     */
    protected FmFinishRequestBean(Parcel in) {
        this.workHour = in.readInt();
        this.flatNum = in.readString();
        this.isApp = in.readInt();
        this.location = in.readString();
        this.locationTime = in.readLong();
        this.meterCode = in.readString();
        this.meterType = in.readInt();
        this.newEquipmentId = in.readString();
        this.newFlatNum = in.readString();
        this.newMeterCode = in.readString();
        this.newOrdinaryNum = in.readString();
        this.newPeakNum = in.readString();
        this.newTipPeakNum = in.readString();
        this.newValleyNum = in.readString();
        this.orderCategory = in.readInt();
        this.orderId = in.readInt();
        this.orderReviewMemo = in.readString();
        this.orderTypeId = in.readInt();
        this.ordinaryNum = in.readString();
        this.organId = in.readString();
        this.peakNum = in.readString();
        this.phoneNumber = in.readString();
        this.targetId = in.readString();
        this.tipPeakNum = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.valleyNum = in.readString();
        // readArrayList returns a raw ArrayList, and assigning it to the typed field is unchecked.
        // The class loader given here is used to resolve the classes of the serialized elements,
        // so it must be able to see the nested bean classes.
        this.attachFinishList = in.readArrayList(AttachFinishListBean.class.getClassLoader());
        this.fmOrderAuxiliaryDtoList = in.readArrayList(FmOrderAuxiliaryDtoListBean.class.getClassLoader());
        this.fmOrderLabelDtoList = in.readArrayList(FmOrderLabelDtoListBean.class.getClassLoader());
        // Rebuilds each element by calling the nested CREATOR, which mirrors the writeTypedList
        // call at the matching position in writeToParcel.
        this.fmOrderMaterielDtoList = in.createTypedArrayList(FmOrderMaterielDtoListBean.CREATOR);
        this.fmOrderTargetDtoList = in.readArrayList(FmOrderTargetDtoListBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: the framework finds this static field by name to
     * rebuild instances, so it must stay public, static and named CREATOR.
     */
    public static final Creator<FmFinishRequestBean> CREATOR = new Creator<FmFinishRequestBean>() {
        @Override
        public FmFinishRequestBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads all fields from the current
            // Parcel position.
            return new FmFinishRequestBean(source);
        }

        @Override
        public FmFinishRequestBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the framework
            // expects for array unmarshalling.
            return new FmFinishRequestBean[size];
        }
    };

    /**
     * Attachment entry; it is only Serializable, not Parcelable, which is why the outer class
     * moves its list with writeList and readArrayList.
     */
    public static class AttachFinishListBean implements Serializable {


        private int adjunctType;//附件类型
        private String adjunctTypeName;//附件类型名称
        private String adjunctUrl;//下载URL
        private String location;//经纬度
        /**
         * Stored as a long, like the outer class's locationTime.
         */
        private long locationTime;//上传时间
        private int orderReviewId;//附件主键id

        public int getAdjunctType() {
            return adjunctType;
        }

        public String getAdjunctTypeName() {
            return adjunctTypeName;
        }

        public String getAdjunctUrl() {
            return adjunctUrl;
        }

        public String getLocation() {
            return location;
        }

        public long getLocationTime() {
            return locationTime;
        }

        public int getOrderReviewId() {
            return orderReviewId;
        }

        public void setAdjunctType(int adjunctType) {
            this.adjunctType = adjunctType;
        }

        public void setAdjunctTypeName(String adjunctTypeName) {
            this.adjunctTypeName = adjunctTypeName;
        }

        public void setAdjunctUrl(String adjunctUrl) {
            this.adjunctUrl = adjunctUrl;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLocationTime(long locationTime) {
            this.locationTime = locationTime;
        }

        public void setOrderReviewId(int orderReviewId) {
            this.orderReviewId = orderReviewId;
        }
    }

    /**
     * Helper-person entry, also Serializable and moved with writeList and readArrayList.
     */
    public static class FmOrderAuxiliaryDtoListBean implements Serializable {


        private String auxiliaryPersonId;//协助人
        private String auxiliaryPersonName;
        private String auxiliaryPersonPhone;
        /**
         * A plain int; nothing here checks its range or that the entries in a list add up to any
         * total.
         */
        private int proportion;//所占比例

        public String getAuxiliaryPersonId() {
            return auxiliaryPersonId;
        }

        public String getAuxiliaryPersonName() {
            return auxiliaryPersonName;
        }

        public String getAuxiliaryPersonPhone() {
            return auxiliaryPersonPhone;
        }

        public int getProportion() {
            return proportion;
        }

        public void setAuxiliaryPersonId(String auxiliaryPersonId) {
            this.auxiliaryPersonId = auxiliaryPersonId;
        }

        public void setAuxiliaryPersonName(String auxiliaryPersonName) {
            this.auxiliaryPersonName = auxiliaryPersonName;
        }

        public void setAuxiliaryPersonPhone(String auxiliaryPersonPhone) {
            this.auxiliaryPersonPhone = auxiliaryPersonPhone;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Carries three int ids and is moved through Java serialization like the other Serializable
     * lists.
     */
    public static class FmOrderLabelDtoListBean implements Serializable {

        private int fmOrderId;
        private int orderId;
        private int orderTypeId;

        public int getFmOrderId() {
            return fmOrderId;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getOrderTypeId() {
            return orderTypeId;
        }

        public void setFmOrderId(int fmOrderId) {
            this.fmOrderId = fmOrderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderTypeId(int orderTypeId) {
            this.orderTypeId = orderTypeId;
        }
    }

    /**
     * Target entry. Its nested part list, and the cause lists inside each part, travel within the
     * Java serialization of this object, not as separate Parcel entries.
     */
    public static class FmOrderTargetDtoListBean implements Serializable {

        private long categoryId;
        private List<FmOrderPartDtoListBean> fmOrderPartDtoList;
        private long targetId;//设备主键id

        public long getCategoryId() {
            return categoryId;
        }

        public List<FmOrderPartDtoListBean> getFmOrderPartDtoList() {
            return fmOrderPartDtoList;
        }

        public long getTargetId() {
            return targetId;
        }

        /**
         * The type field it returns is declared further down in the class; declaration order has
         * no effect on getters or on Java serialization.
         */
        public int getType() {
            return type;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setFmOrderPartDtoList(List<FmOrderPartDtoListBean> fmOrderPartDtoList) {
            this.fmOrderPartDtoList = fmOrderPartDtoList;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Part of this bean's serialized state like the other fields, even though it sits below
         * the accessors.
         */
        private int type;

        /**
         * Part entry nested under a target; it is also Serializable, so it can travel inside its
         * parent's serialized form.
         */
        public static class FmOrderPartDtoListBean implements Serializable {

            private List<FmOrderCauseDtoListBean> fmOrderCauseDtoList;
            private long partId;//部件主键id

            public List<FmOrderCauseDtoListBean> getFmOrderCauseDtoList() {
                return fmOrderCauseDtoList;
            }

            public long getPartId() {
                return partId;
            }

            public void setFmOrderCauseDtoList(List<FmOrderCauseDtoListBean> fmOrderCauseDtoList) {
                this.fmOrderCauseDtoList = fmOrderCauseDtoList;
            }

            public void setPartId(long partId) {
                this.partId = partId;
            }

            /**
             * Innermost level of the target, part and cause nesting; it holds a single long id.
             */
            public static class FmOrderCauseDtoListBean implements Serializable {

                private long causeId;//故障原因主键id

                public long getCauseId() {
                    return causeId;
                }

                public void setCauseId(long causeId) {
                    this.causeId = causeId;
                }
            }
        }
    }

    /**
     * Material entry. Unlike the other nested beans it is Parcelable, so its fields go straight
     * into the outer Parcel in its own fixed order, not through Java serialization.
     */
    public static class FmOrderMaterielDtoListBean implements Parcelable {


        private int fmOrderId;
        private String materielMemo;//材料规格型号说明
        private String materielPrice;//材料单价
        private int orderId;//维修任务主键id
        /**
         * A long here, while the outer class keeps a String targetId, so the two are not
         * interchangeable without a conversion.
         */
        private long targetId;//目标综合id
        private int targetType; //关联类型
        private String actualPrice;//规格实际价格
        private String specsPrice;//规格默认价格
        /**
         * An int with no comment; it is written and read between specsPrice and finishTime.
         */
        private int ascription;
        private String finishTime;//完工时间
        private int materielId;//材料主键id
        private int materielNum;//数量
        private int materielType;//材料类型
        private String materielTypeName;//材料类型名称
        private long specsId;//材料规格id

        /**
         * Leaves all fields at their defaults until setters fill them.
         */
        public FmOrderMaterielDtoListBean() {
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fmOrderId);
            dest.writeString(this.materielMemo);
            dest.writeString(this.materielPrice);
            dest.writeInt(this.orderId);
            dest.writeLong(this.targetId);
            dest.writeInt(this.targetType);
            dest.writeString(this.actualPrice);
            dest.writeString(this.specsPrice);
            dest.writeInt(this.ascription);
            dest.writeString(this.finishTime);
            dest.writeInt(this.materielId);
            dest.writeInt(this.materielNum);
            dest.writeInt(this.materielType);
            dest.writeString(this.materielTypeName);
            // specsId is a long, so it pairs with readLong; an int write here would misalign the
            // specsName read that follows.
            dest.writeLong(this.specsId);
            dest.writeString(this.specsName);
        }

        /**
         * Called by CREATOR for each element while the outer createTypedArrayList runs. Each
         * element consumes exactly the values its writeToParcel produced, so the outer Parcel
         * stays aligned for the fields that follow the list.
         */
        protected FmOrderMaterielDtoListBean(Parcel in) {
            this.fmOrderId = in.readInt();
            this.materielMemo = in.readString();
            this.materielPrice = in.readString();
            this.orderId = in.readInt();
            this.targetId = in.readLong();
            this.targetType = in.readInt();
            this.actualPrice = in.readString();
            this.specsPrice = in.readString();
            this.ascription = in.readInt();
            this.finishTime = in.readString();
            this.materielId = in.readInt();
            this.materielNum = in.readInt();
            this.materielType = in.readInt();
            this.materielTypeName = in.readString();
            this.specsId = in.readLong();
            this.specsName = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild the materials
         * list one element at a time.
         */
        public static final Creator<FmOrderMaterielDtoListBean> CREATOR = new Creator<FmOrderMaterielDtoListBean>() {
            @Override
            public FmOrderMaterielDtoListBean createFromParcel(Parcel source) {
                return new FmOrderMaterielDtoListBean(source);
            }

            @Override
            public FmOrderMaterielDtoListBean[] newArray(int size) {
                // Returns an array of null slots of the requested length.
                return new FmOrderMaterielDtoListBean[size];
            }
        };

        public String getActualPrice() {
            return actualPrice;
        }

        public int getAscription() {
            return ascription;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getFmOrderId() {
            return fmOrderId;
        }

        public int getMaterielId() {
            return materielId;
        }

        public String getMaterielMemo() {
            return materielMemo;
        }

        public int getMaterielNum() {
            return materielNum;
        }

        public String getMaterielPrice() {
            return materielPrice;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getMaterielTypeName() {
            return materielTypeName;
        }

        public int getOrderId() {
            return orderId;
        }

        public long getSpecsId() {
            return specsId;
        }

        /**
         * Returns the field declared at the bottom of the class; it is null until set or read from
         * a Parcel.
         */
        public String getSpecsName() {
            return specsName;
        }

        public String getSpecsPrice() {
            return specsPrice;
        }

        public long getTargetId() {
            return targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setAscription(int ascription) {
            this.ascription = ascription;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setFmOrderId(int fmOrderId) {
            this.fmOrderId = fmOrderId;
        }

        public void setMaterielId(int materielId) {
            this.materielId = materielId;
        }

        public void setMaterielMemo(String materielMemo) {
            this.materielMemo = materielMemo;
        }

        public void setMaterielNum(int materielNum) {
            this.materielNum = materielNum;
        }

        public void setMaterielPrice(String materielPrice) {
            this.materielPrice = materielPrice;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public void setMaterielTypeName(String materielTypeName) {
            this.materielTypeName = materielTypeName;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setSpecsId(long specsId) {
            this.specsId = specsId;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public void setSpecsPrice(String specsPrice) {
            this.specsPrice = specsPrice;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        /**
         * Declared after the accessors, yet it is still the final value in this bean's Parcel
         * order, after specsId.
         */
        private String specsName;//材料规格名称
    }
}
