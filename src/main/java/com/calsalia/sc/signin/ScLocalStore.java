/*
 * Keeps the logged-in user's profile, and data cached per user, in key-value storage through
 * DefaultSpUtils. saveScUserInfo stores the user object, its phone and its organId under fixed
 * keys, and getUserId reads that object back. The point list, auxiliary list and crm config flag
 * are stored under keys prefixed with that id and an underscore, so each user reads only their own
 * entries. Until a user with an id is saved, the per-user savers do nothing and the getters return
 * an empty list or false.
 */
package com.calsalia.sc.signin;

import android.text.TextUtils;

import com.calsalia.sc.bean.PointBean;
import com.calsalia.sc.bean.ScTaskListBean;
import com.selvevio.plugin.common.library.user.ScUserInfo;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.util.ArrayList;
import java.util.List;

public class ScLocalStore {
    private static ScLocalStore instance;

    private ScLocalStore() {
    }

    /**
     * The instance has no fields; every value is read from DefaultSpUtils on each call.
     */
    public static ScLocalStore getInstance() {
        if (instance == null) {
            instance = new ScLocalStore();
        }

        return instance;
    }


    /**
     * The last three keys are only used as suffixes after the user id, so user 42's points live
     * under "42_scPointList".
     */
    private static final String SecretLoginPhone = "secretLoginPhone";
    private static final String scUserInfo = "scUserInfo";
    private static final String scOrgan = "scOrganId";
    private static final String scPointList = "scPointList";
    private static final String scCrmConfig = "scCrmConfig";
    private static final String scAuxiliaryList = "scAuxiliaryList";

    public String getSecretLoginPhone() {
        return DefaultSpUtils.getInstance().getString(SecretLoginPhone);
    }

    public String getUserId(){
        // With no stored user object, an empty string is returned, which turns off all per-user
        // reads and writes.
        ScUserInfo scUserInfo = getScUserInfo();
        if (scUserInfo == null) {
            return "";
        } else {
            return scUserInfo.getUserId();
        }
    }
    public String getUserName(){
        ScUserInfo scUserInfo = getScUserInfo();
        if (scUserInfo == null) {
            return "";
        } else {

            return scUserInfo.getName();
        }
    }
    public void saveScPointList(List<PointBean> scUserInfoPointList) {
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        // A null list is ignored, so passing null never clears the cached list.
        if(scUserInfoPointList!=null){
            DefaultSpUtils.getInstance().putList(getUserId()+"_"+scPointList, scUserInfoPointList);
        }
    }
    public ScUserInfo getScUserInfo() {
        return (ScUserInfo) DefaultSpUtils.getInstance().getObject(scUserInfo);
    }


    public List<PointBean> getScPointList() {
        if (TextUtils.isEmpty(getUserId())) {
            return new ArrayList<>();
        }else{
            return DefaultSpUtils.getInstance().getList(getUserId()+"_"+scPointList);
        }
    }
    public void saveScUserInfo(ScUserInfo sciu) {
        if (sciu == null) {
            return;
        }
        DefaultSpUtils.getInstance().putObject(scUserInfo, sciu);
        // getSecretLoginPhone and getScOrganId read these copies without loading the whole object.
        DefaultSpUtils.getInstance().putString(SecretLoginPhone, sciu.getTelphone());
        DefaultSpUtils.getInstance().putString(scOrgan, sciu.getOrganId());
    }

    public String getScOrganId() {
        return DefaultSpUtils.getInstance().getString(scOrgan);
    }

    public void saveCrmConfig(boolean isEnable) {
        if (TextUtils.isEmpty(getUserId())) {
            return;
        } else {
            DefaultSpUtils.getInstance().putBoolean(getUserId()+"_"+scCrmConfig, isEnable);
        }
    }

    /**
     * Defaults to false when no user is stored or nothing was saved for this user.
     */
    public boolean isCrmConfigEnabled() {
        if (TextUtils.isEmpty(getUserId())) {
            return false;
        } else {
            return DefaultSpUtils.getInstance().getBoolean(getUserId()+"_"+scCrmConfig, false);
        }
    }

    public void saveAuxiliaryList(List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> auxiliaryList){
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        if(auxiliaryList!=null){
            DefaultSpUtils.getInstance().putList(getUserId()+"_"+scAuxiliaryList, auxiliaryList);
        }
    }

    public List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> getAuxiliaryList(){
        if (TextUtils.isEmpty(getUserId())) {
            return new ArrayList<>();
        }else{
            return DefaultSpUtils.getInstance().getList(getUserId()+"_"+scAuxiliaryList);
        }
    }
}
