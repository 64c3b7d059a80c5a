/*
 * Serializable holder for a list of buildings, each carrying only an id and a display name. Both
 * the outer class and the nested Building implement Serializable, so the whole list can be put
 * into an Intent or a Bundle.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getBuildingListByRegionId: the buildings of one region, shown as tags in the filter.
 */
public class LevyFessBuildingListBean implements Serializable {
    private List<Building> buildingList;

    public List<Building> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<Building> buildingList) {
        this.buildingList = buildingList;
    }

    /**
     * Static nested, so instances can be created without an outer bean, as reflective
     * deserialisers need.
     */
    public static class Building implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
