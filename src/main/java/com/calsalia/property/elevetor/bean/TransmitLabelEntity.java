/*
 * One forwarding label: its id, its name and whether it is chosen.
 */
package com.calsalia.property.elevetor.bean;

public class TransmitLabelEntity {
    public int lableId;
    public String lableName;
    public boolean selected;
}
