/*
 * A response wrapper holding a code and a list of failure causes, each one tied to a secondary
 * part.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class FailureCauseListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public List<ListEntity> list;

        public static class ListEntity {
            public int secondaryPartId;
            public int failureCauseId;
            public String failureCauseName;
            /**
             * isSelected defaults to false when the answer leaves it out.
             */
            public boolean isSelected;
        }
    }
}
