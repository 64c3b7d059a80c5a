/*
 * A response wrapper listing solutions. Each has an id, a name and an isSelected flag that stays
 * false unless it is set.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class SolutionEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public List<SolutionVoListEntity> solutionVoList;

        public static class SolutionVoListEntity {
            public int solutionId;
            public String solutionName;
            public boolean isSelected;
        }
    }
}
