package com.selvevio.plugin.common.library.constants;

/**
 * 通过网络获取数据以及返回请求结果封装码
 */
public class HttpResponseCode {

    /**
     * 旧版本请求成功的返回码
     */
    public static final int SUCCESS_CODE_OLD = 0;

    /**
     * 新版本请求成功的返回码
     */
    public static final int SUCCESS_CODE_NEW = 200;

    /**
     * 用户信息为空
     */
    public static final int ERROR_CODE_USER_INFO_PHYSICS_EMPTY = 501;

    /**
     * 用户信息为空
     */
    public static final int ERROR_CODE_USER_INFO_EMPTY = 502;

    /**
     * 地域为空
     */
    public static final int ERROR_CODE_REGION_EMPTY = 503;

    /**
     * 灰度用户不存在
     */
    public static final int ERROR_CODE_USER_NOT_FIND = 410;

    /**
     * 灰度用户未启用
     */
    public static final int ERROR_CODE_USER_NOT_ENABLE = 411;

    /**
     * 用户没有地域
     */
    public static final int ERROR_CODE_GREY_USER = 412;

    /**
     * 退单原因未设置
     */
    public static final int ERROR_CODE_CRM_REASON_NOT_SET =504;

    /**
     * CRM单据创建失败
     */
    public static final int ERROR_CODE_CRM_CREATE_FAILURE = 505;

    /**
     * 质检任务已达标
     */
    public static final int ERROR_CODE_QM_TASK_STANDARD_OVER = 506;

    /**
     * CRM 订单已经完成
     */
    public static final int ERROR_CODE_ORDER_FINISHED_ALREADY = 40;

    /**
     * CRM 请求的下一步的状态不对
     */
    public static final int ERROR_CODE_CRM_COMPLETE_JOB = 4100;

}
