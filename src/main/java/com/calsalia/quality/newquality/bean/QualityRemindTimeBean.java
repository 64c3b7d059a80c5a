/*
 * Models the response listing reminder lead times: an integer code and a data block with a
 * message, a toast and a list of LeadTypesBean options, each a numeric type and a display name.
 * Only LeadTypesBean is Parcelable, so the Parcel imports serve it alone; its writeToParcel and
 * Parcel constructor must keep the order int, then string.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QualityRemindTimeBean {


  /**
   * code : 1
   * data : {"message":"success","toast":null,"leadTypes":[{"type":4,"name":"30分钟"},{"type":3,"name":"一天"},{"type":2,"name":"两天"},{"type":1,"name":"三天"},{"type":0,"name":"不提醒"}]}
   */

  private int code;
  /**
   * Null until setData is called; check it before reading leadTypes.
   */
  private DataBean data;

  public int getCode() {
    return code;
  }

  public DataBean getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    /**
     * message : success toast : null leadTypes : [{"type":4,"name":"30分钟"},{"type":3,"name":"一天"},{"type":2,"name":"两天"},{"type":1,"name":"三天"},{"type":0,"name":"不提醒"}]
     */

    private String message;
    /**
     * Typed as Object because the sample carries null here, so a caller checks the runtime type
     * before treating the value as text.
     */
    private Object toast;
    private List<LeadTypesBean> leadTypes;

    public String getMessage() {
      return message;
    }

    public Object getToast() {
      return toast;
    }

    public List<LeadTypesBean> getLeadTypes() {
      return leadTypes;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setToast(Object toast) {
      this.toast = toast;
    }

    public void setLeadTypes(List<LeadTypesBean> leadTypes) {
      this.leadTypes = leadTypes;
    }

    /**
     * In the sample, type falls as the lead time grows: 4 is 30分钟, 3 is 一天, 2 is 两天, 1 is 三天, and
     * 0 pairs with 不提醒, no reminder. name is the text to display.
     */
    public static class LeadTypesBean implements Parcelable {

      /**
       * type : 4 name : 30分钟
       */

      private int type;
      private String name;

      public int getType() {
        return type;
      }

      public String getName() {
        return name;
      }

      public void setType(int type) {
        this.type = type;
      }

      public void setName(String name) {
        this.name = name;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // type goes first with writeInt and name second; LeadTypesBean(Parcel) reads them back in
        // that same order.
        dest.writeInt(this.type);
        dest.writeString(this.name);
      }

      public LeadTypesBean() {
      }

      protected LeadTypesBean(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
      }

      /**
       * Android finds this public static final field by name when unparcelling a LeadTypesBean,
       * for example from an Intent extra.
       */
      public static final Creator<LeadTypesBean> CREATOR = new Creator<LeadTypesBean>() {
        @Override
        public LeadTypesBean createFromParcel(Parcel source) {
          return new LeadTypesBean(source);
        }

        @Override
        public LeadTypesBean[] newArray(int size) {
          return new LeadTypesBean[size];
        }
      };
    }
  }
}
