/*
 * Describes one service entry by combining menu item fields (product number, name, description,
 * image, menu type) with service store fields (package name, version codes, download url, skip
 * model) and an optional CrmParamBean of report parameters. Equality and hashing use only
 * productNo and name, so two entries with matching values for those two fields count as the same
 * in collections, whatever their other fields hold. isAppreciationService derives its answer from
 * menuType alone.
 */
package com.taldabex.guanjia.homepage.bean;

import android.text.TextUtils;

import com.selvevio.sdk.framework.bean.BaseBean;

public class GJServiceBean extends BaseBean {


    private String productNo;
    private String desc;
    private String name;
    /**
     * Kept as a boxed Integer so a missing value stays null, and any caller unboxing it must
     * handle that null.
     */
    private Integer menuType;    //增值服务接口返回menuType==2
    /**
     * Defaults to false and plays no part in equals or hashCode.
     */
    private boolean isChecked = false;//增值服务自定义字段，是否下载安装过
    private String id;
    private String imageUrl;
    //---------服务商店字段
    private String minVersionCode;
    private String packageName;
    private String minApkVersionCode;
    private Integer type;
    private String content;
    private String versionCode;
    private String paramValue;
    private String skipModel;
    private String downloadUrl;

    //CRM的参数封装
    private CrmParamBean crmParamBean;

    /**
     * The second argument is stored in imageUrl. Every field not passed in stays null, and
     * isChecked stays false.
     */
    public GJServiceBean(String id, String imageResource, String name) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageResource;
    }

    public GJServiceBean() {
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 是否是增值服务
     * menuType ==2
     */
    public boolean isAppreciationService() {
        // The null check comes before the comparison so that a missing menuType returns false
        // instead of throwing on unboxing. For example, menuType 2 gives true, while 1 or null
        // gives false.
        return menuType != null && menuType == 2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMinApkVersionCode() {
        return minApkVersionCode;
    }

    public void setMinApkVersionCode(String minApkVersionCode) {
        this.minApkVersionCode = minApkVersionCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getSkipModel() {
        return skipModel;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GJServiceBean) {
            GJServiceBean bean = (GJServiceBean) obj;
            // TextUtils.equals treats two nulls as equal, so two beans that both lack productNo
            // and name compare equal. The id, the imageUrl and the store fields are ignored.
            return TextUtils.equals(productNo, bean.getProductNo()) && TextUtils.equals(name, bean.getName());
        } else {
            // For an object of any other type, this defers to the superclass equals.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so that equal beans share a hash. For example, a null
        // productNo and a null name give 31*0+0 = 0.
        int result = productNo != null ? productNo.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints only the store fields and leaves out productNo, name, id and menuType.
        return "minVersionCode:" + minVersionCode + ",packageName:" + packageName + ",minApkVersionCode:" + minApkVersionCode + ",type:" + type
                + ",content:" + content + ",versionCode:" + versionCode + ",paramValue:" + paramValue + "，skipModel：" + skipModel + ",downloadUrl:" + downloadUrl;
    }

    public CrmParamBean getCrmParamBean() {
        return crmParamBean;
    }

    /**
     * Stores the given reference as is. It stays null when no report parameters are set.
     */
    public void setCrmParamBean(CrmParamBean crmParamBean) {
        this.crmParamBean = crmParamBean;
    }
}
