/*
 * Holds the relative folder and file names under which offline-mode data is cached, grouped by
 * module. Some values are nested paths joined with '/', OFFLINE_DIR_SC_IMAGE is built with the
 * platform File.separator, the SC_ table names carry a leading '/' and QM_NOTES a trailing '/'. A
 * base directory must be joined to each value with those separators in mind.
 */
package com.selvevio.plugin.common.library.constants;

import java.io.File;

/**
 * @des 离线模式存储路径
 */
public class OfflinePathConstant {

    public static final String OFFLINE = "offline";

    /**
     * FM的缓存地址
     */
    public static final String OFFLINE_DIR_FM_CREATE_ORDER = "fmCreateOrder";
    public static final String OFFLINE_DIR_FM_EVALUATION = "fmEvaluations";
    /**
     * Holds no slash, unlike the crm/material path below, so it names a single folder level.
     */
    public static final String OFFLINE_DIR_CRM_AND_FM_JOB = "crmJob";
    //CRM的添加备件物料
    public static final String OFFLINE_DIR_CRM_AND_FM_MATERIAL = "crm/material";

    /**
     * QM模块缓存事件草稿箱
     */
    public static final String OFFLINE_DIR_QM_DRAFT = "qm/draft";

    /**
     * QM模块缓存关注记录信息记录
     */
    public static final String OFFLINE_DIR_QM_FOCUS_RECORD = "qm/focus";

    /**
     * QM模块缓存关注记录所属标准
     */
    public static final String OFFLINE_DIR_QM_STANDARD = "qm/standard";

    /**
     * QM模块缓存无意义的接口数据文件夹
     */
    public static final String OFFLINE_DIR_QM_API = "qm/apiCache";

    /**
     * The only QM path with a capital letter in a segment, so on a case-sensitive file system it
     * has to be matched exactly as written.
     */
    public static final String OFFLINE_QM_REPORT_LOCATION = "qm/ReportLocation";

    /**
     * 离线QM模块缓存文件夹
     */
    public static final String OFFLINE_DIR_QM = "qm";

    /**
     * 同步接口缓存文件夹
     */
    public static final String OFFLINE_PUBLIC_DIR_MESSAGE = "message";

    /**
     * 同步图片缓存文件夹
     */
    public static final String OFFLINE_PUBLIC_DIR_IMAGE = "images";

    /**
     * SC模块的同步图片缓存文件夹
     */
    public static final String OFFLINE_DIR_SC_IMAGE = "sc" + File.separator + OFFLINE_PUBLIC_DIR_IMAGE;

    /**
     * SC模块文件夹类型
     */
    public static final String OFFLINE_DIR_SC = "sc";

    /***
     * 任务表名
     */
    public static final String SC_TASK_LIST = "/sctasklist";

    /****
     * 点位表
     */
    public static final String SC_POINT_LIST = "/scpointlist";

    /****
     * 问题类型表
     */
    public static final String SC_PROBLEM_TYPE = "/scproblemtype";

    /***
     * 辅助表
     */
    public static final String SC_AUXILIARY_LIST = "/scauxiliarylist";






    /**
     * 离线模式缓存FM登录用户信息
     */
    public static final String FM_USER_BEAN_NAME = "fm_userbean";
    /**
     * Separate from FM_USER_BEAN_NAME above: that one is a flat name, while this is a three-level
     * relative path.
     */
    public static final String FM_USER_BEAN = "fm/login/userbean";

    /**
     * 离线模式缓存QM登录信息
     */
    public static final String FILE_NAME_RESPONSIBLE_PERSON_TEMP_SAVE = "responsibleperson";
    //所有问题责任人
    public static final String FILE_NAME_RESPONSIBLE_PERSON = "allPerson";
    //所有未达标任务
    public static final String FILE_NAME_QUALITY_TASK = "allQualityTask";
    //问题分类标签
    public static final String FILE_NAME_PROBLEM_LABEL = "problemLabel";
    //问题责任端
    public static final String FILE_NAME_PROBLEM_EXEUSER = "problemExeuser";

    //批注
    public static final String QM_NOTES = "qmNotes/";
}
