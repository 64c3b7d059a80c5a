/*
 * Holds one order record: ids, user and contact fields, a reported location with its time, old and
 * new meter readings kept as strings, and lists of nested records for targets, labels, materials,
 * helper work shares and attachments. Callers fill it through the setters and read it back through
 * the getters, which store and return the same object references. It implements Parcelable so it
 * can pass between Android components: writeToParcel and the Parcel constructor move the scalar
 * fields in one fixed order, and CREATOR rebuilds the object from that stream. The nested material
 * record is Parcelable in the same way, while the other nested records are plain holders.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field starts at the Java default (0 or null) and changes only through its setter or the
 * Parcel constructor. No setter checks its input, so any int code or string is accepted as given.
 */
public class FmFinishRequestBean implements Parcelable {
    /**
     * Root of a three-level tree: each entry names a target and holds parts, and each part holds
     * causes (see FmOrderTargetDtoListBean below).
     */
    private List<FmOrderTargetDtoListBean> fmOrderTargetDtoList;  //打标数据

    private List<FmOrderLabelDtoListBean> fmOrderLabelDtoList;  //标签数据

    private List<FmOrderMaterielDtoListBean> fmOrderMaterielDtoList;    //物料数据

    /**
     * Each entry pairs a helper person with an int share of work time. The shares are stored as
     * given, with no sum or range check.
     */
    private List<FmOrderAuxiliaryDtoListBean> fmOrderAuxiliaryDtoList;  //工时分摊数据

    /**
     * An int, so a fractional hour cannot be held. It is 0 both when never set and when set to
     * zero.
     */
    private int workHour; //工时
    private String flatNum;//能效等级
    /**
     * A plain int flag with no check on its value. It stays 0 unless setIsApp is called.
     */
    private int isApp;
    private String location;
    /**
     * Stored and parcelled as a long through writeLong/readLong. This class fixes no unit for it.
     */
    private long locationTime;//位置上报时间
    private String meterCode;
    private int meterType;
    private String newEquipmentId;
    /**
     * The new* readings are strings, so no parsing or rounding happens here. Any of them may be
     * null, and a null is written to and read back from the parcel as null.
     */
    private String newFlatNum;//新能效等级
    private String newMeterCode;
    private String newOrdinaryNum;//新普通
    private String newPeakNum;//新峰值
    private String newTipPeakNum;//新尖峰值
    private String newValleyNum;//新谷值
    private int orderCategory;
    private int orderId;
    private String orderReviewMemo;
    private int orderTypeId;
    /**
     * The four old readings (ordinaryNum, peakNum, tipPeakNum, valleyNum) pair with the four new*
     * readings above. All are strings and travel through the parcel at the positions set in
     * writeToParcel.
     */
    private String ordinaryNum;//普通/主表 字段
    private String organId;
    private String peakNum;//普通/主表 字段
    private String phoneNumber;
    /**
     * A String here, while FmOrderMaterielDtoListBean and FmOrderTargetDtoListBean hold targetId
     * as a long, so copying between them needs a conversion.
     */
    private String targetId;
    private String tipPeakNum;//普通/主表 字段
    private String userId;
    private String userName;
    private String valleyNum;//普通/主表 字段

    private List<AttachFinishListBean> attachFinishList;   //附件

    /**
     * Leaves every field at its default for callers that fill the object through setters. CREATOR
     * uses the Parcel constructor below instead.
     */
    public FmFinishRequestBean() {
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setAttachFinishList is called.
     */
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

    /**
     * Keeps the caller's list reference, so later edits to that list are seen through the getter
     * and by anything holding this bean.
     */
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

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    // The lists are not written to the parcel; only the scalar fields travel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. The Parcel constructor must read the same types in
        // the same order, e.g. workHour as int, then flatNum as string, then isApp as int. A new
        // field must be added at matching positions in both places.
        dest.writeInt(this.workHour);
        dest.writeString(this.flatNum);
        dest.writeInt(this.isApp);
        dest.writeString(this.location);
        // locationTime is the only long in this sequence. Writing it with writeInt or reading it
        // with readInt would shift every later field.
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
    }

    /**
     * Rebuilds the scalar fields from a parcel produced by writeToParcel. The five list fields
     * stay null here because the constructor assigns them nothing.
     */
    protected FmFinishRequestBean(Parcel in) {
        // Reads must mirror writeToParcel exactly. A Parcel carries no field names, so a mismatch
        // in order or type hands values to the wrong fields instead of failing at this line.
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
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<FmFinishRequestBean> CREATOR = new Creator<FmFinishRequestBean>() {
        @Override
        public FmFinishRequestBean createFromParcel(Parcel source) {
            return new FmFinishRequestBean(source);
        }

        @Override
        public FmFinishRequestBean[] newArray(int size) {
            return new FmFinishRequestBean[size];
        }
    };

    /**
     * Plain holder for one attachment: a type code and name, the file url, a location with its
     * time, and the linked review id. It is not Parcelable.
     */
    public static class AttachFinishListBean {
        /**
         * adjunctType : 1
         * adjunctTypeName : 1
         * adjunctUrl : 2
         * location : 3
         * orderReviewId : 5
         */

        private int adjunctType;//类型
        private String adjunctTypeName;
        private String adjunctUrl;//附件url
        private String location;
        private long locationTime;  //位置上报时间
        private int orderReviewId; //关联id，唯一标识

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
     * One helper's share of the work: id, name, phone, and an int proportion stored as given.
     */
    public static class FmOrderAuxiliaryDtoListBean {
        /**
         * auxiliaryPersonId : 22
         * auxiliaryPersonName : 33
         * auxiliaryPersonPhone : 44
         * proportion : 55
         */

        private String auxiliaryPersonId;
        private String auxiliaryPersonName;
        private String auxiliaryPersonPhone;//电话号码
        /**
         * An int, so the caller must round any fractional share before calling setProportion.
         */
        private int proportion;  //工时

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
     * Links an order id with its type code and a second id, fmOrderId. All three are ints and
     * default to 0.
     */
    public static class FmOrderLabelDtoListBean {
        /**
         * orderId : 343354
         * orderTypeId : 1
         * fmOrderId : 1
         */

        private int orderId;
        private int orderTypeId; //订单类型 1未打标，2问题投诉，3常规服务，4故障报事，5辅助，6抄表，

        // 7维修任务单，8工程责任单，9工程任务单，10发起联动（询问客户），11发起维修，12等待完工，
        // 13完工回访，14发起投诉，15投诉，16投诉升级，17特殊投诉，18项目升级，19减免申请，20取消关闭，
        //  21转派其他人, 22回退，23验收通过， 24其他

        private int fmOrderId;//服务id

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
     * One material line: ids, a count, a type, a spec, three prices held as strings, a free-text
     * memo and a finishTime string. Unlike the other nested records it is Parcelable on its own,
     * so a single material can pass between components even though the outer writeToParcel leaves
     * the list out.
     */
    public static class FmOrderMaterielDtoListBean implements Parcelable {
        /**
         * fmOrderId : 1
         * materielMemo : 描述
         * materielPrice : 接口返回单价（后台去转换）
         * orderId : 343354
         * targetId : 10
         * targetType : 1
         * actualPrice : 接口返回单价（后台去转换）
         * specsPrice : 接口返回单价（后台去转换）
         * ascription : 1
         * materielId : 12
         * materielNum : 2
         * materielType : 1
         * materielTypeName : 物料名称
         * specsId : 2
         * specsName : 型号
         */

        private int fmOrderId;
        private String materielMemo;
        /**
         * All three prices stay strings, so numeric conversion and rounding happen outside this
         * class.
         */
        private String materielPrice;
        private int orderId;
        /**
         * targetId and specsId are the only longs here and use writeLong/readLong. Every other id
         * is an int.
         */
        private long targetId;
        private int targetType;
        private String actualPrice;
        private String specsPrice;
        private int ascription;
        /**
         * Missing from the sample block above, but it is written to and read from the parcel
         * between ascription and materielId.
         */
        private String finishTime;
        private int materielId;
        /**
         * An int count. No total is computed here; for example, 2 units are kept apart from their
         * price string, and the multiplication is left to other code.
         */
        private int materielNum;
        private int materielType;
        private String materielTypeName;
        private long specsId;
        private String specsName;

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


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence here is this record's parcel format: fmOrderId, materielMemo,
            // materielPrice, orderId, targetId and so on. It must match the Parcel constructor
            // below type for type.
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
            dest.writeLong(this.specsId);
            dest.writeString(this.specsName);
        }

        /**
         * Required because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor. Callers that build a material by hand use this one with the setters.
         */
        public FmOrderMaterielDtoListBean() {
        }

        /**
         * Mirrors writeToParcel read for read. targetId and specsId must be read with readLong at
         * the same two positions where they were written.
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
         * Lets Android rebuild a single material from a parcel through the Parcel constructor.
         * newArray returns an array of null slots.
         */
        public static final Creator<FmOrderMaterielDtoListBean> CREATOR = new Creator<FmOrderMaterielDtoListBean>() {
            @Override
            public FmOrderMaterielDtoListBean createFromParcel(Parcel source) {
                return new FmOrderMaterielDtoListBean(source);
            }

            @Override
            public FmOrderMaterielDtoListBean[] newArray(int size) {
                return new FmOrderMaterielDtoListBean[size];
            }
        };
    }

    /**
     * Top of a three-level tree: a target (id, category and type code) holds parts, and each part
     * holds causes. Every list level stays null until its setter is called.
     */
    public static class FmOrderTargetDtoListBean {
        private long categoryId;  //二级行业

        private List<FmOrderPartDtoListBean> fmOrderPartDtoList;
        private long targetId;  //对象ID
        private int type; //对象类型(1公共区域，2楼栋，3房间)


        public long getCategoryId() {
            return categoryId;
        }

        public List<FmOrderPartDtoListBean> getFmOrderPartDtoList() {
            return fmOrderPartDtoList;
        }

        public long getTargetId() {
            return targetId;
        }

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
         * Middle level: one part id and the causes listed under it.
         */
        public static class FmOrderPartDtoListBean {
            private List<FmOrderCauseDtoListBean> fmOrderCauseDtoList;
            private long partId;//所属位置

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
             * Leaf level: holds only a cause id, which defaults to 0.
             */
            public static class FmOrderCauseDtoListBean {
                private long causeId;//问题表现 detailid

                public long getCauseId() {
                    return causeId;
                }

                public void setCauseId(long causeId) {
                    this.causeId = causeId;
                }
            }
        }
    }
}
