package com.taldabex.paylevyfee.wiget;

/**
 * One unit or floor tag of the filter: its name and whether it is checked.
 */
public class TagItem {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The adapters draw a tag as selected when it is checked.
     */
    public boolean getSelected() {
        return checked;
    }
}
