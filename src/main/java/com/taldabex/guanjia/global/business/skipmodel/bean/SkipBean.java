/*
 * Plain data holder describing a navigation jump. It carries the target module number, its main id
 * and type, community and building ids, a list of ids, a web URL, the push id and click source, a
 * member identity, the action, package and parameter for a plugin launch, CRM parameters, and the
 * alert and notification texts. Each field is read and written only through its getter and setter,
 * with no checks or defaults, so any value may be null until set.
 */
package com.taldabex.guanjia.global.business.skipmodel.bean;

import com.taldabex.guanjia.homepage.bean.CrmParamBean;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * 跳转实体类
 */
public class SkipBean extends BaseBean{
    /**
     * Numeric fields are Integer rather than int, so an unset value reads as null and callers must
     * check it before unboxing.
     */
    private Integer skno;      //跳转模块
    private String id;            //模块对应的主id
    private String type;        //模块对应的类型，分不同的种类
    private String cid;         //小区的id
    private String cname;       //小区名称
    private String bid;         //楼栋id
    private List<String> ids;     //多id的list
    private String url;         //webUrl
    private String pushid;     //推送id
    private String source;      //点击位置
    private String identityId;  //会员身份
    private String pluginAction;//插件跳转action
    private String pluginPackageName;//插件跳转包名
    private String pluginParam;//插件跳转所需参数
    /**
     * Boxed and optional like skno; no default is applied.
     */
    private Integer pcode;
    private Integer route;

    // crm参数实体
    private CrmParamBean crmParamBean;
    // 跳转提示文案
    private String alerttitle;
    // 通知实体需要显示的内容
    private String showMessage;


    public Integer getSkno() {
        return skno;
    }

    public void setSkno(Integer skno) {
        this.skno = skno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it are seen by this
     * bean.
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * Keeps the caller's list reference as is; a null list stays null.
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public Integer getPcode() {
        return pcode;
    }

    public void setPcode(Integer pcode) {
        this.pcode = pcode;
    }

    public String getPluginAction() {
        return pluginAction;
    }

    public void setPluginAction(String pluginAction) {
        this.pluginAction = pluginAction;
    }

    public String getPluginPackageName() {
        return pluginPackageName;
    }

    public void setPluginPackageName(String pluginPackageName) {
        this.pluginPackageName = pluginPackageName;
    }

    public String getPluginParam() {
        return pluginParam;
    }

    public void setPluginParam(String pluginParam) {
        this.pluginParam = pluginParam;
    }

    public Integer getRoute() {
        return route;
    }

    public void setRoute(Integer route) {
        this.route = route;
    }

    public void setCrmParamBean(CrmParamBean crmParamBean) {
        this.crmParamBean = crmParamBean;
    }

    /**
     * Returns whatever was set, or null; nothing in this bean builds a CrmParamBean itself.
     */
    public CrmParamBean getCrmParamBean() {
        return crmParamBean;
    }

    public String getAlerttitle() {
        return alerttitle;
    }

    public void setAlerttitle(String alerttitle) {
        this.alerttitle = alerttitle;
    }

    public String getShowMessage() {
        return showMessage;
    }

    /**
     * The text is stored as given, with no trimming or empty check.
     */
    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }
}
