/*
 * Carries a response made of an int code and a DataEntity holding template identifiers plus a list
 * of CustomizeBean entries, each describing one custom field. The three nested levels only store
 * and return values through getters and setters, with no logic or validation. CrmUserBean keeps a
 * DataEntity from here in its templateResp field. Fields never set stay at Java defaults: null for
 * objects and lists, 0 for ints.
 */
package com.selvevio.plugin.common.library.user;

import java.util.List;

/**
 * 接口返回的自定义字段后续处理数据类
 */

public class ApiCustomBean {

    /**
     * Stays 0 until setCode is called, so a bean that was never filled reads the same as one whose
     * code was set to 0.
     */
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Template-level payload. The template id and type here may be repeated in each CustomizeBean,
     * but nothing in this class keeps the two in step.
     */
    public static class DataEntity {

        private String message;
        private String organId;
        private String templateId;
        private String templateType;
        /**
         * Holds the list reference as given, so changes to the caller's list show through
         * getTemplateBase. It may be null when never set.
         */
        private List<CustomizeBean> templateBase;

        public String getMessage() {
            return message;
        }

        public String getOrganId() {
            return organId;
        }

        public List<CustomizeBean> getTemplateBase() {
            return templateBase;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateType() {
            return templateType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setTemplateBase(List<CustomizeBean> templateBase) {
            this.templateBase = templateBase;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        /**
         * One custom field entry inside templateBase, holding its id, name, int type, string
         * values and two int flags.
         */
        public static class CustomizeBean {

            private String customizeId;
            private String customizeName;
            private int customizeType;
            /**
             * A list of strings, so one field can carry several values. Callers must allow for
             * null when it was never set.
             */
            private List<String> customizeValue;
            /**
             * Like required below, this is an int and not a boolean, and it defaults to 0 when
             * never set.
             */
            private int isBuiltIn;
            private int required;
            private String templateId;
            private String templateType;

            public String getCustomizeId() {
                return customizeId;
            }

            public String getCustomizeName() {
                return customizeName;
            }

            public int getCustomizeType() {
                return customizeType;
            }

            public List<String> getCustomizeValue() {
                return customizeValue;
            }

            public int getIsBuiltIn() {
                return isBuiltIn;
            }

            public int getRequired() {
                return required;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getTemplateType() {
                return templateType;
            }

            public void setCustomizeId(String customizeId) {
                this.customizeId = customizeId;
            }

            public void setCustomizeName(String customizeName) {
                this.customizeName = customizeName;
            }

            public void setCustomizeType(int customizeType) {
                this.customizeType = customizeType;
            }

            public void setCustomizeValue(List<String> customizeValue) {
                this.customizeValue = customizeValue;
            }

            public void setIsBuiltIn(int isBuiltIn) {
                this.isBuiltIn = isBuiltIn;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public void setTemplateType(String templateType) {
                this.templateType = templateType;
            }
        }
    }
}
