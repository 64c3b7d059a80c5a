/*
 * Holds one person row for a selection list: an index letter, name, id, phone, a note and a
 * selected flag. It can be flattened into a Parcel and rebuilt from one. The flag travels as a
 * single byte between the letter and the name, so the reader must take that byte from the same
 * slot. CREATOR rebuilds an instance from that layout.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectAssistingPeopleData implements Parcelable {
    private String letter;//用户字母索引
    /**
     * Starts false and is changed only through setSelected or by reading a Parcel. Unlike the five
     * strings, it is written as a byte.
     */
    private boolean selected;
    private String name;//用户姓名
    private String userId;//用户ＩＤ
    private String telphone;//用户电话
    private String radio;//备注
    public SelectAssistingPeopleData() {
    }



    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getRadio() {
        return radio;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.letter);
        // A boolean is stored here as one byte: 1 for true, 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.userId);
        dest.writeString(this.telphone);
        dest.writeString(this.radio);
    }

    protected SelectAssistingPeopleData(Parcel in) {
        this.letter = in.readString();
        // Any non-zero byte reads back as true, so only an exact 0 gives false.
        this.selected = in.readByte() != 0;
        this.name = in.readString();
        this.userId = in.readString();
        this.telphone = in.readString();
        this.radio = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by name; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<SelectAssistingPeopleData> CREATOR = new Creator<SelectAssistingPeopleData>() {
        @Override
        public SelectAssistingPeopleData createFromParcel(Parcel source) {
            return new SelectAssistingPeopleData(source);
        }

        @Override
        public SelectAssistingPeopleData[] newArray(int size) {
            return new SelectAssistingPeopleData[size];
        }
    };
}
