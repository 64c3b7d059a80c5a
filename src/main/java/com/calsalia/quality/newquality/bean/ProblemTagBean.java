/*
 * Holds one problem tag (grade, id, name, parentId) plus a local selection flag, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order: four strings, then one byte.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemTagBean implements Parcelable {

  private String grade;
  private String id;
  private String name;
  /**
   * Names the id of this tag's parent tag; the sample responses in QualityProblemTagBean use "0"
   * for a top-level tag.
   */
  private String parentId;
  /**
   * 标签二级菜单是否有选中标志，不会拉接口
   */
  private boolean isSelect;

  public ProblemTagBean() {
  }

  public String getGrade() {
    return grade;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getParentId() {
    return parentId;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  /**
   * The flag is read through isSelect() and written through setSelect(); it starts false on a new
   * bean.
   */
  public void setSelect(boolean select) {
    isSelect = select;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.grade);
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.parentId);
    // The flag travels as a byte, 1 for true and 0 for false; the constructor treats any nonzero
    // byte as true.
    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
  }

  protected ProblemTagBean(Parcel in) {
    this.grade = in.readString();
    this.id = in.readString();
    this.name = in.readString();
    this.parentId = in.readString();
    // Must stay the last read, matching the byte written last in writeToParcel.
    this.isSelect = in.readByte() != 0;
  }

  public static final Creator<ProblemTagBean> CREATOR = new Creator<ProblemTagBean>() {
    @Override
    public ProblemTagBean createFromParcel(Parcel source) {
      return new ProblemTagBean(source);
    }

    @Override
    public ProblemTagBean[] newArray(int size) {
      return new ProblemTagBean[size];
    }
  };
}
