/*
 * One boolean per order action (assign, grab, handle, finish, over, forward), and each one
 * defaults to false.
 */
package com.calsalia.property.elevetor.bean;

public class ButtonPowerVoEntity {
    public boolean assign;
    public boolean grab;
    public boolean handle;
    public boolean finish;
    public boolean over;
    public boolean forward;
}
