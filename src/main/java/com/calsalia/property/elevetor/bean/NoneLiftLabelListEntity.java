/*
 * A response wrapper holding a list of labels. Each label has an id, a name and an isSelected flag
 * that stays false unless it is set.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class NoneLiftLabelListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public List<ListEntity> list;

        public static class ListEntity {
            public int labelId;
            public String labelName;
            public boolean isSelected;
        }
    }
}
