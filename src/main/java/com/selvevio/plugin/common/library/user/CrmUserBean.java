/*
 * Holds a logged-in user's ids, token, roles and organisation list, plus int flags that turn
 * display and payment options on or off. It can be passed through Android Parcels. writeToParcel
 * writes 13 strings, then the typed organList, then saasBean, then six ints, and the Parcel
 * constructor reads them back in that same order. A field added to one side must be added at the
 * same position on the other side, or every later value is read from the wrong slot.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmUserBean implements Parcelable {

    private String imNo;
    private String lFOAUserId;
    private String lFPassWord;
    private String lFToken;
    private String lFUserIMCode;
    private String lFUserId;
    private String lFUserName;
    private String lFUserPhone1;
    private String lFUserPhone2;
    private String lFUserRoles;
    private String message;
    private String qdPersonId;
    private String qdUserId;
    /**
     * Organisations available to the user. saasBean below holds the one that was chosen, and the
     * two are set independently.
     */
    private List<SaasBean> organList;
    /**
     * 选择saas对象
     */
    private SaasBean saasBean;
    /**
     * 是否隐藏业主联系方式
     */
    private int concealTel;
    /**
     * 是否隐藏业主姓名
     */
    private int concealName;
    /**
     * 是否评价时候走执行人的配置
     */
    private int exeUserConf;
    /**
     * 移动端审核用户标志
     */
    private int payFlag = 0;
    /**
     * 移动端付款环节是否显示线上
     */
    private int payOnline = 0;
    /**
     * 是否显示工单费用统计
     */
    private int summaryFlag = 0;

    /**
     * 后端定制的用户字段 数据
     */
    private ApiCustomBean.DataEntity templateResp;

    public int getConcealName() {
        return concealName;
    }

    public int getConcealTel() {
        return concealTel;
    }

    public int getExeUserConf() {
        return exeUserConf;
    }

    public SaasBean getSaasBean() {
        return saasBean;
    }

    public String getImNo() {
        return imNo;
    }

    public String getLFOAUserId() {
        return lFOAUserId;
    }

    public String getLFPassWord() {
        return lFPassWord;
    }

    public String getLFToken() {
        return lFToken;
    }

    public String getLFUserIMCode() {
        return lFUserIMCode;
    }

    public String getLFUserId() {
        return lFUserId;
    }

    public String getLFUserName() {
        return lFUserName;
    }

    public String getLFUserPhone1() {
        return lFUserPhone1;
    }

    public String getLFUserPhone2() {
        return lFUserPhone2;
    }

    public String getLFUserRoles() {
        return lFUserRoles;
    }

    public String getMessage() {
        return message;
    }

    public String getQdPersonId() {
        return qdPersonId;
    }

    public String getQdUserId() {
        return qdUserId;
    }

    public List<SaasBean> getOrganList() {
        return organList;
    }

    public void setConcealName(int concealName) {
        this.concealName = concealName;
    }

    public void setConcealTel(int concealTel) {
        this.concealTel = concealTel;
    }

    public void setExeUserConf(int exeUserConf) {
        this.exeUserConf = exeUserConf;
    }

    public void setSaasBean(SaasBean saasBean) {
        this.saasBean = saasBean;
    }

    public void setImNo(String imNo) {
        this.imNo = imNo;
    }

    public void setLFOAUserId(String lFOAUserId) {
        this.lFOAUserId = lFOAUserId;
    }

    public void setLFPassWord(String lFPassWord) {
        this.lFPassWord = lFPassWord;
    }

    public void setLFToken(String lFToken) {
        this.lFToken = lFToken;
    }

    public void setLFUserIMCode(String lFUserIMCode) {
        this.lFUserIMCode = lFUserIMCode;
    }

    public void setLFUserId(String lFUserId) {
        this.lFUserId = lFUserId;
    }

    public void setLFUserName(String lFUserName) {
        this.lFUserName = lFUserName;
    }

    public void setLFUserPhone1(String lFUserPhone1) {
        this.lFUserPhone1 = lFUserPhone1;
    }

    public void setLFUserPhone2(String lFUserPhone2) {
        this.lFUserPhone2 = lFUserPhone2;
    }

    public void setLFUserRoles(String lFUserRoles) {
        this.lFUserRoles = lFUserRoles;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQdPersonId(String qdPersonId) {
        this.qdPersonId = qdPersonId;
    }

    public void setQdUserId(String qdUserId) {
        this.qdUserId = qdUserId;
    }

    public void setOrganList(List<SaasBean> organList) {
        this.organList = organList;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public int getPayOnline() {
        return payOnline;
    }

    public void setPayOnline(int payOnline) {
        this.payOnline = payOnline;
    }

    public int getSummaryFlag() {
        return summaryFlag;
    }

    public void setSummaryFlag(int summaryFlag) {
        this.summaryFlag = summaryFlag;
    }

    public ApiCustomBean.DataEntity getTemplateResp() {
        return templateResp;
    }

    public void setTemplateResp(ApiCustomBean.DataEntity templateResp) {
        this.templateResp = templateResp;
    }

    /**
     * Plain constructor for callers and deserialisers. The flags start at 0, matching the explicit
     * initialisers above.
     */
    public CrmUserBean() {
    }

    /**
     * Mirror of writeToParcel. Each read takes the next value from the parcel, so this order must
     * match the write order line for line.
     */
    protected CrmUserBean(Parcel in) {
        imNo = in.readString();
        lFOAUserId = in.readString();
        lFPassWord = in.readString();
        lFToken = in.readString();
        lFUserIMCode = in.readString();
        lFUserId = in.readString();
        lFUserName = in.readString();
        lFUserPhone1 = in.readString();
        lFUserPhone2 = in.readString();
        lFUserRoles = in.readString();
        message = in.readString();
        qdPersonId = in.readString();
        qdUserId = in.readString();
        // Rebuilds the list with SaasBean.CREATOR. A null list written by writeTypedList comes
        // back as null, not as an empty list.
        organList = in.createTypedArrayList(SaasBean.CREATOR);
        // Uses SaasBean's class loader so the nested Parcelable class can be resolved. A null
        // saasBean comes back as null.
        saasBean = in.readParcelable(SaasBean.class.getClassLoader());
        // The six int flags follow the object fields in the same order they are written:
        // concealTel, concealName, exeUserConf, payFlag, payOnline, summaryFlag.
        concealTel = in.readInt();
        concealName = in.readInt();
        exeUserConf = in.readInt();
        payFlag = in.readInt();
        payOnline = in.readInt();
        summaryFlag = in.readInt();
    }

    /**
     * Framework entry point used when a CrmUserBean is unparcelled from an Intent or Bundle. It
     * delegates to the Parcel constructor.
     */
    public static final Creator<CrmUserBean> CREATOR = new Creator<CrmUserBean>() {
        @Override
        public CrmUserBean createFromParcel(Parcel in) {
            return new CrmUserBean(in);
        }

        @Override
        public CrmUserBean[] newArray(int size) {
            return new CrmUserBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imNo);
        dest.writeString(lFOAUserId);
        dest.writeString(lFPassWord);
        dest.writeString(lFToken);
        dest.writeString(lFUserIMCode);
        dest.writeString(lFUserId);
        dest.writeString(lFUserName);
        dest.writeString(lFUserPhone1);
        dest.writeString(lFUserPhone2);
        dest.writeString(lFUserRoles);
        dest.writeString(message);
        dest.writeString(qdPersonId);
        dest.writeString(qdUserId);
        // Writes a length followed by each SaasBean, or a null marker when the list is null, which
        // createTypedArrayList then reads back.
        dest.writeTypedList(organList);
        // Passes flags through to the nested bean. writeParcelable also records the class name,
        // which is why the reader needs a class loader.
        dest.writeParcelable(saasBean, flags);
        dest.writeInt(concealTel);
        dest.writeInt(concealName);
        dest.writeInt(exeUserConf);
        dest.writeInt(payFlag);
        dest.writeInt(payOnline);
        dest.writeInt(summaryFlag);
    }
}
