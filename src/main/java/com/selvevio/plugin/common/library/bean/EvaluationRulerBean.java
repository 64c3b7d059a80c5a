/*
 * Parcelable result holding message and toast text, a total count, and two lists of DictDto and
 * EvaluateDto entries. Each class writes its fields to a Parcel in a fixed order and reads them
 * back in that same order in a protected constructor. The outer class rebuilds list elements
 * through the nested classes' CREATOR fields. Getters return the stored list objects themselves,
 * so a caller that modifies them changes the bean.
 */
package com.selvevio.plugin.common.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluationRulerBean implements Parcelable {

    private String message;
    private String toast;
    /**
     * Stored separately from the list sizes; nothing here keeps it equal to the length of either
     * list.
     */
    private int totalCount;

    /**
     * Written with writeTypedList and rebuilt through DictDto.CREATOR, so each element is parceled
     * by DictDto.writeToParcel; a null list is read back as null.
     */
    private List<DictDto> dictDtoList;

    /**
     * Parceled the same way as dictDtoList, element by element through EvaluateDto's own write and
     * read methods.
     */
    private List<EvaluateDto> evaluateDtoList;

    public List<DictDto> getDictDtoList() {
        return dictDtoList;
    }

    public void setDictDtoList(List<DictDto> dictDtoList) {
        this.dictDtoList = dictDtoList;
    }

    public List<EvaluateDto> getEvaluateDtoList() {
        return evaluateDtoList;
    }

    public void setEvaluateDtoList(List<EvaluateDto> evaluateDtoList) {
        this.evaluateDtoList = evaluateDtoList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class DictDto implements Parcelable {
        private long dictId;
        private String dictCode;
        private int dictCls;
        private String dictName;
        private int ifPrecut;
        private int status;
        private String createUserId;
        private String updateUserId;
        private String organId;
        private int deleteFlag;
        private long createTime;
        private long updateTime;
        /**
         * Selection state that is parceled as one byte, so a selection survives a round trip
         * through a Parcel.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public long getDictId() {
            return dictId;
        }

        public void setDictId(long dictId) {
            this.dictId = dictId;
        }

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public int getDictCls() {
            return dictCls;
        }

        public void setDictCls(int dictCls) {
            this.dictCls = dictCls;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public int getIfPrecut() {
            return ifPrecut;
        }

        public void setIfPrecut(int ifPrecut) {
            this.ifPrecut = ifPrecut;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is not declaration order. The Parcel constructor reads createTime
            // first and isSelect last in exactly this sequence, so any change must be made in both
            // places.
            dest.writeLong(this.createTime);
            dest.writeString(this.createUserId);
            dest.writeInt(this.deleteFlag);
            dest.writeInt(this.dictCls);
            dest.writeString(this.dictCode);
            dest.writeLong(this.dictId);
            dest.writeString(this.dictName);
            dest.writeInt(this.ifPrecut);
            dest.writeString(this.organId);
            dest.writeInt(this.status);
            dest.writeLong(this.updateTime);
            dest.writeString(this.updateUserId);
            // The boolean is written as 1 or 0, and the reader treats any nonzero byte as true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * No-arg constructor for building entries in code; numeric fields start at 0, strings at
         * null and isSelect at false.
         */
        public DictDto() {
        }

        protected DictDto(Parcel in) {
            this.createTime = in.readLong();
            this.createUserId = in.readString();
            this.deleteFlag = in.readInt();
            this.dictCls = in.readInt();
            this.dictCode = in.readString();
            this.dictId = in.readLong();
            this.dictName = in.readString();
            this.ifPrecut = in.readInt();
            this.organId = in.readString();
            this.status = in.readInt();
            this.updateTime = in.readLong();
            this.updateUserId = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Static Creator that Parcel uses to rebuild DictDto objects; the outer class passes it to
         * createTypedArrayList.
         */
        public static final Parcelable.Creator<DictDto> CREATOR = new Parcelable.Creator<DictDto>() {
            @Override
            public DictDto createFromParcel(Parcel source) {
                return new DictDto(source);
            }

            @Override
            public DictDto[] newArray(int size) {
                return new DictDto[size];
            }
        };
    }

    /**
     * Unlike DictDto, its seven fields are parceled in declaration order.
     */
    public static class EvaluateDto implements Parcelable {
        private String createUserId;
        private int fmEvaluateLevelId;
        private int level;
        private String name;
        private String organId;
        private String updateUserId;
        /**
         * Integer values carried with each entry, parceled as a generic list rather than a typed
         * one.
         */
        private List<Integer> numList;

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getFmEvaluateLevelId() {
            return fmEvaluateLevelId;
        }

        public void setFmEvaluateLevelId(int fmEvaluateLevelId) {
            this.fmEvaluateLevelId = fmEvaluateLevelId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public List<Integer> getNumList() {
            return numList;
        }

        public void setNumList(List<Integer> numList) {
            this.numList = numList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createUserId);
            dest.writeInt(this.fmEvaluateLevelId);
            dest.writeInt(this.level);
            dest.writeString(this.name);
            dest.writeString(this.organId);
            dest.writeString(this.updateUserId);
            // writeList stores each Integer with a type tag, which lets readArrayList restore the
            // values; a null list is read back as null.
            dest.writeList(this.numList);
        }

        public EvaluateDto() {
        }

        protected EvaluateDto(Parcel in) {
            this.createUserId = in.readString();
            this.fmEvaluateLevelId = in.readInt();
            this.level = in.readInt();
            this.name = in.readString();
            this.organId = in.readString();
            this.updateUserId = in.readString();
            // The class loader argument is used to resolve element classes while reading, giving
            // back an ArrayList of the Integer values that were written.
            this.numList = in.readArrayList(Integer.class.getClassLoader());
        }

        /**
         * Parcel entry point for EvaluateDto, used by the outer constructor to rebuild the
         * evaluation list.
         */
        public static final Parcelable.Creator<EvaluateDto> CREATOR = new Parcelable.Creator<EvaluateDto>() {
            @Override
            public EvaluateDto createFromParcel(Parcel source) {
                return new EvaluateDto(source);
            }

            @Override
            public EvaluateDto[] newArray(int size) {
                return new EvaluateDto[size];
            }
        };
    }

    /**
     * Returns 0 because none of the parceled content contains file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Top-level layout is message, toast and totalCount, then the dictionary list and the
        // evaluation list; the constructor below depends on this exact sequence.
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.dictDtoList);
        dest.writeTypedList(this.evaluateDtoList);
    }

    /**
     * Empty bean to be filled by setters; both lists start as null, not empty.
     */
    public EvaluationRulerBean() {
    }

    protected EvaluationRulerBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        this.totalCount = in.readInt();
        // Each typed list is rebuilt by the nested class's CREATOR, reading elements in the order
        // writeToParcel wrote them.
        this.dictDtoList = in.createTypedArrayList(DictDto.CREATOR);
        this.evaluateDtoList = in.createTypedArrayList(EvaluateDto.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild an EvaluationRulerBean
     * from a Parcel.
     */
    public static final Parcelable.Creator<EvaluationRulerBean> CREATOR = new Parcelable.Creator<EvaluationRulerBean>() {
        @Override
        public EvaluationRulerBean createFromParcel(Parcel source) {
            return new EvaluationRulerBean(source);
        }

        @Override
        public EvaluationRulerBean[] newArray(int size) {
            return new EvaluationRulerBean[size];
        }
    };
}
