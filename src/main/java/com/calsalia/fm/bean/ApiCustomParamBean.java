/*
 * Carries one custom parameter (ids, name, template id, two int codes and a list of string values)
 * and moves it across Android Parcels. writeToParcel and the Parcel constructor form a pair:
 * fields go out and come back in the same fixed order. CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiCustomParamBean implements Parcelable {
    private String customizeId;
    private String customizeName;
    private String templateId;
    private int customizeType;
    private int required;
    private List<String> customizeValue;

    public ApiCustomParamBean() {
    }

    public String getCustomizeId() {
        return customizeId;
    }

    public String getCustomizeName() {
        return customizeName;
    }

    public int getCustomizeType() {
        return customizeType;
    }

    public List<String> getCustomizeValue() {
        return customizeValue;
    }

    public int getRequired() {
        return required;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setCustomizeId(String customizeId) {
        this.customizeId = customizeId;
    }

    public void setCustomizeName(String customizeName) {
        this.customizeName = customizeName;
    }

    public void setCustomizeType(int customizeType) {
        this.customizeType = customizeType;
    }

    public void setCustomizeValue(List<String> customizeValue) {
        this.customizeValue = customizeValue;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public static final Creator<ApiCustomParamBean> CREATOR = new Creator<ApiCustomParamBean>() {
        @Override
        public ApiCustomParamBean createFromParcel(Parcel source) {
            return new ApiCustomParamBean(source);
        }

        @Override
        public ApiCustomParamBean[] newArray(int size) {
            return new ApiCustomParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (templateId first, then customizeId, customizeName, customizeType,
        // required, customizeValue) differs from the field declaration order. The Parcel
        // constructor reads in exactly this order, so both must change together or values will
        // shift into the wrong fields.
        dest.writeString(this.templateId);
        dest.writeString(this.customizeId);
        dest.writeString(this.customizeName);
        dest.writeInt(this.customizeType);
        dest.writeInt(this.required);
        // writeStringList records a length of -1 for a null list, and createStringArrayList turns
        // that back into null, so a null value list survives the round trip as null rather than
        // empty.
        dest.writeStringList(this.customizeValue);
    }

    protected ApiCustomParamBean(Parcel in) {
        this.templateId = in.readString();
        this.customizeId = in.readString();
        this.customizeName = in.readString();
        this.customizeType = in.readInt();
        this.required = in.readInt();
        this.customizeValue = in.createStringArrayList();
    }
}
