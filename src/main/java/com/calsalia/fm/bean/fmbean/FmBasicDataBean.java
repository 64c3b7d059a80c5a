/*
 * Models the basic-information response in three levels. FmBasicDataBean carries code, message and
 * toast plus a Data object. Data holds a list of DataConfigureVoListBean groups. Each group has
 * its own list of DataConfigureDtoListBean items and its type, typename, groupId, typeId and
 * managementGranularity. Field names match the keys of the sample in the class comment. None of
 * the three classes here is Parcelable; only the innermost items can be written to a Parcel as
 * they are.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

/**
 * fm获取基础信息
 */

public class FmBasicDataBean {


    /**
     * code : 0
     * message : null
     * data : {"dataConfigureVoList":[{"dataConfigureDtoList":[{"checkList":null,"checkMap":null,"dataConfigureId":"1025","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"size","groupId":null,"ifApp":"1","managementGranularity":"1","name":"建筑面积","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1026","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"floorCount","groupId":null,"ifApp":"1","managementGranularity":"1","name":"楼层数","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1029","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"equipmentCategory","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设备类别","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1031","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"status","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设备状态","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1032","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"type","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设施类别","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1037","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"businessGroup","groupId":null,"ifApp":"1","managementGranularity":null,"name":"业态类型","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1038","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":null,"groupId":null,"ifApp":"1","managementGranularity":null,"name":"设备品牌","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1039","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":null,"groupId":null,"ifApp":"1","managementGranularity":null,"name":"设备型号","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null}],"groupId":null,"managementGranularity":"1","type":"1","typeId":null,"typename":"设备首页"},{"dataConfigureDtoList":[{"checkList":null,"checkMap":null,"dataConfigureId":"1025","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"size","groupId":null,"ifApp":"1","managementGranularity":"1","name":"建筑面积","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1026","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"floorCount","groupId":null,"ifApp":"1","managementGranularity":"1","name":"楼层数","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1034","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"facilityArea","groupId":null,"ifApp":"1","managementGranularity":"1","name":"所在区域","organId":"6","readonly":null,"regionId":null,"required":1,"type":"1","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1037","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"businessGroup","groupId":null,"ifApp":"1","managementGranularity":null,"name":"业态类型","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1040","dataType":4,"equipmentStatus":null,"facilityStatus":null,"field":null,"groupId":null,"ifApp":"1","managementGranularity":null,"name":"经纬度","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null}],"groupId":null,"managementGranularity":"1","type":"2","typeId":null,"typename":"区域首页"},{"dataConfigureDtoList":[{"checkList":null,"checkMap":null,"dataConfigureId":"1027","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"layers","groupId":null,"ifApp":"1","managementGranularity":"1","name":"楼层/单元","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1032","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"type","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设施类别","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1035","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"facilityNum","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设施编号","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1036","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"facilityPosition","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设施位置","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1029","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"equipmentCategory","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设备类别","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1034","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"facilityArea","groupId":null,"ifApp":"1","managementGranularity":"1","name":"所在区域","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1037","dataType":2,"equipmentStatus":null,"facilityStatus":null,"field":"businessGroup","groupId":null,"ifApp":"1","managementGranularity":null,"name":"业态类型","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1038","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":null,"groupId":null,"ifApp":"1","managementGranularity":null,"name":"设备品牌","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1039","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":null,"groupId":null,"ifApp":"1","managementGranularity":null,"name":"设备型号","organId":"6","readonly":null,"regionId":null,"required":1,"type":"2","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1033","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"equipmentSystem","groupId":null,"ifApp":"01","managementGranularity":"1","name":"设备系统","organId":"6","readonly":null,"regionId":null,"required":1,"type":"3","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1028","dataType":3,"equipmentStatus":null,"facilityStatus":null,"field":"startTime","groupId":null,"ifApp":"01","managementGranularity":null,"name":"投运时间","organId":"6","readonly":null,"regionId":null,"required":1,"type":"3","value":null,"valueName":null}],"groupId":null,"managementGranularity":null,"type":"3","typeId":null,"typename":"设施首页"},{"dataConfigureDtoList":[{"checkList":"[]","checkMap":null,"dataConfigureId":"1031","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"status","groupId":null,"ifApp":"1","managementGranularity":"1","name":"设备状态","organId":"6","readonly":null,"regionId":null,"required":1,"type":"3","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1033","dataType":1,"equipmentStatus":null,"facilityStatus":null,"field":"equipmentSystem","groupId":null,"ifApp":"01","managementGranularity":"1","name":"设备系统","organId":"6","readonly":null,"regionId":null,"required":1,"type":"3","value":null,"valueName":null},{"checkList":null,"checkMap":null,"dataConfigureId":"1028","dataType":3,"equipmentStatus":null,"facilityStatus":null,"field":"startTime","groupId":null,"ifApp":"01","managementGranularity":null,"name":"投运时间","organId":"6","readonly":null,"regionId":null,"required":1,"type":"3","value":null,"valueName":null}],"groupId":null,"managementGranularity":"1","type":"3","typeId":null,"typename":"设备信息列表"}]}
     * toast : null
     */

    private int code;
    /**
     * Null in the sample. This field and toast are plain strings with no default text.
     */
    private String message;
    /**
     * Null until setData runs, so getData can return null and callers must check before reaching
     * the group list.
     */
    private Data data;
    private String toast;

    /**
     * Returns the int code. It is 0 in the sample and also 0 when never set, so a 0 alone does not
     * show that the value was supplied.
     */
    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * The middle level, with a single field: the list of groups. In the sample it holds four
     * groups, whose type values are "1", "2", "3" and "3".
     */
    public static class Data {
        private List<DataConfigureVoListBean> dataConfigureVoList;

        /**
         * Returns the stored list itself, not a copy, so edits through it change this object.
         */
        public List<DataConfigureVoListBean> getDataConfigureVoList() {
            return dataConfigureVoList;
        }

        /**
         * Stores the reference it is given. Passing null leaves getDataConfigureVoList returning
         * null.
         */
        public void setDataConfigureVoList(List<DataConfigureVoListBean> dataConfigureVoList) {
            this.dataConfigureVoList = dataConfigureVoList;
        }
    }


    /**
     * One group of configuration items. In the sample the four groups hold 8, 5, 11 and 3 items.
     * The same item id can appear in several groups as separate objects; for example, 1025 is in
     * both of the first two groups.
     */
    public static class DataConfigureVoListBean {

        /**
         * Items keep their own type, which need not equal the group's. In the first sample group,
         * whose type is "1", item 1037 has type "2".
         */
        private List<DataConfigureDtoListBean> dataConfigureDtoList;
        /**
         * Null in every sample group, as is typeId.
         */
        private String groupId;
        /**
         * A string that is "1" in three sample groups and null in the third, so readers must
         * handle null.
         */
        private String managementGranularity;
        private String type;
        private String typeId;
        private String typename;

        public List<DataConfigureDtoListBean> getDataConfigureDtoList() {
            return dataConfigureDtoList;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getManagementGranularity() {
            return managementGranularity;
        }

        /**
         * Group type as text. In the sample, equals("3") matches two groups, so a lookup by type
         * alone can find more than one.
         */
        public String getType() {
            return type;
        }

        public String getTypeId() {
            return typeId;
        }

        /**
         * In the sample, typename is the only scalar field that differs across all four groups, so
         * it is the field that tells them apart.
         */
        public String getTypename() {
            return typename;
        }

        /**
         * Stores the given list by reference, with no copy or null check.
         */
        public void setDataConfigureDtoList(List<DataConfigureDtoListBean> dataConfigureDtoList) {
            this.dataConfigureDtoList = dataConfigureDtoList;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }
}
