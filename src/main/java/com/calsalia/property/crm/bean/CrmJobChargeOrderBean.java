/*
 * Carries one charge line as thirteen string fields and moves it between Android components
 * through the Parcelable mechanism. Callers fill it with the no-argument constructor and the
 * setters, or rebuild it from a Parcel through CREATOR, which calls the protected Parcel
 * constructor. writeToParcel and that constructor share a fixed field order, so the two must
 * always change together. Quantities, prices and amounts stay as text, and nothing here parses or
 * checks them.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmJobChargeOrderBean implements Parcelable {

    /**
     * communityId        社区id
     * itemCostId        计费科目id
     * itemCostName        计费名称
     * itemStandId        计费标准id
     * itemStandName        计费标准名称
     * num        数量
     * price        单价
     * expectAmount        预计金额
     * amount        实际金额
     * stanFormula        标准公式
     * memo        备注
     * stanFormulaMemo        标准公式备注
     * calcMethod        计费类型
     */


    private String communityId;
    private String itemCostId;
    private String itemCostName;
    private String itemStandId;
    private String itemStandName;
    /**
     * num, price, expectAmount and amount are strings, so values such as "2" and "3.5" are stored
     * exactly as given; nothing in this class links them by arithmetic, and a caller who needs a
     * total must parse them itself.
     */
    private String num;
    private String price;
    private String expectAmount;
    private String amount;
    private String stanFormula;
    private String memo;
    private String stanFormulaMemo;
    private String calcMethod;

    /**
     * Leaves every field null, so each getter returns null until a setter or a Parcel fills it.
     */
    public CrmJobChargeOrderBean() {

    }

    public String getAmount() {
        return amount;
    }

    public String getCalcMethod() {
        return calcMethod;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getExpectAmount() {
        return expectAmount;
    }

    public String getItemCostId() {
        return itemCostId;
    }

    public String getItemCostName() {
        return itemCostName;
    }

    public String getItemStandId() {
        return itemStandId;
    }

    public String getItemStandName() {
        return itemStandName;
    }

    public String getMemo() {
        return memo;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getStanFormula() {
        return stanFormula;
    }

    public String getStanFormulaMemo() {
        return stanFormulaMemo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCalcMethod(String calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setExpectAmount(String expectAmount) {
        this.expectAmount = expectAmount;
    }

    public void setItemCostId(String itemCostId) {
        this.itemCostId = itemCostId;
    }

    public void setItemCostName(String itemCostName) {
        this.itemCostName = itemCostName;
    }

    public void setItemStandId(String itemStandId) {
        this.itemStandId = itemStandId;
    }

    public void setItemStandName(String itemStandName) {
        this.itemStandName = itemStandName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStanFormula(String stanFormula) {
        this.stanFormula = stanFormula;
    }

    public void setStanFormulaMemo(String stanFormulaMemo) {
        this.stanFormulaMemo = stanFormulaMemo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order that the Parcel constructor reads back one for one.
        // Adding a field here without the same change there shifts every later value; for example,
        // price would land in expectAmount. Null strings are written as null and come back as
        // null.
        dest.writeString(this.communityId);
        dest.writeString(this.itemCostId);
        dest.writeString(this.itemCostName);
        dest.writeString(this.itemStandId);
        dest.writeString(this.itemStandName);
        dest.writeString(this.num);
        dest.writeString(this.price);
        dest.writeString(this.expectAmount);
        dest.writeString(this.amount);
        dest.writeString(this.stanFormula);
        dest.writeString(this.memo);
        dest.writeString(this.stanFormulaMemo);
        dest.writeString(this.calcMethod);

    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel wrote them; being protected,
     * it is reached from outside only through CREATOR.
     */
    protected CrmJobChargeOrderBean(Parcel in) {
        this.communityId = in.readString();
        this.itemCostId = in.readString();
        this.itemCostName = in.readString();
        this.itemStandId = in.readString();
        this.itemStandName = in.readString();
        this.num = in.readString();
        this.price = in.readString();
        this.expectAmount = in.readString();
        this.amount = in.readString();
        this.stanFormula = in.readString();
        this.memo = in.readString();
        this.stanFormulaMemo = in.readString();
        this.calcMethod = in.readString();
    }

    /**
     * Used by the Parcel framework, and by CrmOrderformDetailBean when it reads its item list, to
     * rebuild instances; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CrmJobChargeOrderBean> CREATOR = new Creator<CrmJobChargeOrderBean>() {
        @Override
        public CrmJobChargeOrderBean createFromParcel(Parcel source) {
            return new CrmJobChargeOrderBean(source);
        }

        @Override
        public CrmJobChargeOrderBean[] newArray(int size) {
            return new CrmJobChargeOrderBean[size];
        }
    };
}
