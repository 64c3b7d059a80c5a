/*
 * Models a response with an int code and a RulerData payload. RulerData holds a total count, toast
 * and message strings, a list of EvaluateDto levels and a list of DictDto dictionary entries. All
 * the types are plain mutable beans, and a reader walks from getData to the two lists. EvaluateDto
 * exposes evaluateLevelId through two accessor pairs, and DictDto carries an isSelected flag
 * beside its stored fields.
 */
package com.calsalia.property.crm.bean;

import java.io.Serializable;
import java.util.List;

public class CrmEvaluationRulerBean implements Serializable {

    private int code;
    private RulerData data;

    public int getCode() {
        return code;
    }

    public RulerData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(RulerData data) {
        this.data = data;
    }

    /**
     * totalCount is stored as given; nothing here ties it to the size of evaluateDtos or dictDtos.
     */
    public static class RulerData {

        private int totalCount;
        private String toast;
        private String message;
        private List<EvaluateDto> evaluateDtos;
        private List<DictDto> dictDtos;

        public List<DictDto> getDictDtos() {
            return dictDtos;
        }

        public List<EvaluateDto> getEvaluateDtos() {
            return evaluateDtos;
        }

        public String getMessage() {
            return message;
        }

        public String getToast() {
            return toast;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDictDtos(List<DictDto> dictDtos) {
            this.dictDtos = dictDtos;
        }

        public void setEvaluateDtos(List<EvaluateDto> evaluateDtos) {
            this.evaluateDtos = evaluateDtos;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    public static class EvaluateDto {

        private String organId;
        private String name;
        private String updateUserId;
        private int level;
        private String createUserId;
        private int evaluateLevelId;
        private int isDefault;
        /**
         * A list of boxed Integers; it stays null until setNumList is called, since nothing here
         * creates a default list.
         */
        private List<Integer> numList;

        public String getCreateUserId() {
            return createUserId;
        }

        public int getEvaluateLevelId() {
            return evaluateLevelId;
        }

        /**
         * Reads the same evaluateLevelId field as getEvaluateLevelId, so both names always return
         * the same value.
         */
        public int getFmEvaluateLevelId() {
            return evaluateLevelId;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<Integer> getNumList() {
            return numList;
        }

        public String getOrganId() {
            return organId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setEvaluateLevelId(int evaluateLevelId) {
            this.evaluateLevelId = evaluateLevelId;
        }

        /**
         * Writes the same field as setEvaluateLevelId; whichever of the two setters runs last
         * decides the value both getters return.
         */
        public void setFmEvaluateLevelId(int evaluateLevelId) {
            this.evaluateLevelId = evaluateLevelId;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumList(List<Integer> numList) {
            this.numList = numList;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }
    }

    public static class DictDto {

        private String createUserId;
        private String organId;
        private int dictCls;
        private long dictId;
        private String name;
        /**
         * Stored as an int rather than a boolean, so any integer value set is kept as is.
         */
        private int isDel;
        private long createTime;
        private String dictClsName;
        /**
         * False for every new DictDto until setSelected(true) is called; the setter drops the "is"
         * prefix, but it writes this same field.
         */
        private boolean isSelected;

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public int getDictCls() {
            return dictCls;
        }

        public String getDictClsName() {
            return dictClsName;
        }

        public long getDictId() {
            return dictId;
        }

        public int getIsDel() {
            return isDel;
        }

        public String getName() {
            return name;
        }

        public String getOrganId() {
            return organId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDictCls(int dictCls) {
            this.dictCls = dictCls;
        }

        public void setDictClsName(String dictClsName) {
            this.dictClsName = dictClsName;
        }

        /**
         * The int argument is widened into the long field; for example, 42 is stored as 42L.
         */
        public void setDictId(int dictId) {
            this.dictId = dictId;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
