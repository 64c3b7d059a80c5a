package com.calsalia.property;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.user.CrmUserBean;
import com.selvevio.plugin.common.library.user.SaasBean;
import com.selvevio.plugin.common.library.user.UserBean;
import com.selvevio.plugin.common.library.user.UserUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * What the host and the CRM login leave behind before a CRM screen opens: the application for the
 * shared code, the host user, and a CRM user with one organ.
 */
public final class PropertyTestEnv {
    public static final String PHONE = "13800000000";

    private PropertyTestEnv() {
    }

    /** The host user only (what the host hands to the entry activity). */
    public static UserInfoBean hostUser() {
        return PluginTestEnv.hostUser("u1", PHONE, "张三");
    }

    public static SaasBean organ() {
        SaasBean saas = new SaasBean();
        saas.setSaasid("s1");
        saas.setOrganId("o1");
        saas.setOrganName("一号物业");
        return saas;
    }

    public static CrmUserBean crmUser() {
        CrmUserBean crm = new CrmUserBean();
        crm.setLFUserId("c1");
        crm.setLFUserName("张三");
        crm.setLFToken("t1");
        crm.setLFUserPhone1(PHONE);
        List<SaasBean> organs = new ArrayList<>();
        organs.add(organ());
        crm.setOrganList(organs);
        return crm;
    }

    /** Host user plus a CRM user signed in to organ o1. */
    public static void signInCrm() {
        hostUser();
        CrmUserBean crm = crmUser();
        crm.setSaasBean(organ());
        UserBean userBean = new UserBean();
        userBean.setCrmUserBean(crm);
        UserUtils.getInstance().saveUserBean(JSON.toJSONString(userBean));
    }

    /**
     * Host and CRM login against the server stand-in, the CRM user kept as CrmLoginActivity keeps it: the first organ
     * becomes the saas bean.
     */
    public static void signInCrm(StubServer server, String mobile) throws Exception {
        BackEndTestEnv.signIn(server, mobile);
        BaseUrlConfig.setBaseUrl(1, server.url());
        CrmUserBean crm = JSON.parseObject(BackEndTestEnv.http(BaseUrlConfig.WainUrls.userLoginPath,
                "body=" + URLEncoder.encode("{\"userId\":\"" + mobile + "\"}", "UTF-8"))).getObject("data", CrmUserBean.class);
        SaasBean organ = crm.getOrganList().get(0);
        organ.setSaasid(organ.getOrganId());
        crm.setSaasBean(organ);
        UserBean user = new UserBean();
        user.setCrmUserBean(crm);
        UserUtils.getInstance().saveUserBean(JSON.toJSONString(user));
    }
}
