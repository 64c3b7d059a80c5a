/*
 * Holds one selectable option as a plain mutable bean: a name, a type and a selected flag, with a
 * toString that prints all three.
 */
package com.calsalia.fm.bean.fmbean;

public class FmInspectionOptionCheckBean {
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
        // Strings are wrapped in single quotes, so a null name prints as optionName='null'.
        return "FmInspectionOptionCheckBean{" +
                "optionName='" + optionName + '\'' +
                ", optionType='" + optionType + '\'' +
                ", selected=" + selected +
                '}';
    }
}
