/*
 * Holds one inspection option as a name, a type string and a selected flag that defaults to false,
 * with getters, setters and a debug string.
 */
package com.calsalia.property.elevetor.bean;

public class EvInspectionOptionCheckBean {
    private String optionName;
    private String optionType;
    private boolean selected;

    public String getOptionName() {
        return optionName;
    }

    public String getOptionType() {
        return optionType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Builds text such as EvInspectionOptionCheckBean{optionName='A', optionType='B',
        // selected=true}; null fields print as null.
        return "EvInspectionOptionCheckBean{" +
                "optionName='" + optionName + '\'' +
                ", optionType='" + optionType + '\'' +
                ", selected=" + selected +
                '}';
    }
}
