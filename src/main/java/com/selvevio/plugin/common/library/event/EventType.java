/*
 * Enumerates event kinds whose names describe finished actions, picked values and list refreshes,
 * grouped by prefixes such as FM, FMJOB, CRM, QM, QUALITY, SC, RBA and EV, with comment banners
 * marking the groups. The constants carry no fields, constructor or methods, so each one is only
 * an identifier, and its meaning lies with the code that raises or handles it. Being enum
 * constants, each is a single instance that can be compared with == or used in a switch. Their
 * ordinal() follows declaration order and name() is the exact spelling, so moving, inserting or
 * renaming a constant changes what those methods return.
 */
package com.selvevio.plugin.common.library.event;

/**
 * @des 事件类型枚举
 */
public enum EventType {

    /**
     * Ordinal 0; every later constant's ordinal is its position counted from here.
     */
    SEARCH_ROOM_EMPTY,
    SEARCH_ROOM_FULL,
    KEHU,
    CHECK_SELF,
    CREATE_JOB,
    GET_REMIND,
    GET_SEASON,
    GET_PROCESSING_WORKER,
    GET_RESPONDENT,
    GET_ASSOCIATED_ORDER,
    /**
     * valueOf matches whole names only, so this constant is separate from SEARCH_ROOM_EMPTY and
     * SEARCH_ROOM_FULL above, and neither name resolves to the other.
     */
    SEARCH_ROOM,
    CRM_CREATE_JOB,
    NOTIFY_REPORTLIST,

    GET_REFJOBLIST,

    /**
     * Only the CRM_ prefix tells this apart from RBA_REPLY_SUCCESS further down, so a handler has
     * to match the exact constant.
     */
    CRM_REPLY_SUCCESS,

    CRM_DELAY_APPLY_SUCCESS,

    GET_JOB_CHARGE_DETAILS,

    SEND_IMG,
    /**
     * A separate constant from SEND_IMG, so a switch case for one never fires for the other.
     */
    SEND_IMG_BEANS,

    //收费退单

    OVER_JOB,
    /**
     * Ordinal 20, counting from SEARCH_ROOM_EMPTY at 0; a constant added anywhere above it raises
     * that to 21.
     */
    CRM_OVER_JOB,
    GET_TASKREASON,

    //sign
    GET_SIGN,
    GET_SIGN_REPLY,
    GET_SIGN_OVERJOB,

    COMMUNITY_FLOOR,
    COMMUNITY_ALONE_FLOOR,
    /**
     * valueOf and name() use this spelling exactly as written, so a string looked up with valueOf
     * must match it character for character.
     */
    FLOOR_HOOM,
    INIT_BTN,
    CLOSETASKDETAIL,
    CLOSESUBTASKDETAIL,
    COM_OR_FLOOR_ROOM,
    COM_SELECT_FLOOR,
    SELECT_DOROLE,
    NEW_TASK,
    TASK_WARN,
    SELECT_PERSON_REGION,
    QRCODE_CALLBACK,
    QRCODE_DIALOG_CALLBACK,


    //repairBXPGD
    RBA_INIT_STATE,
    /**
     * Part of the RBA_ group that runs through RBA_JOB_SCREEN, with the plain SELECT_ and
     * TRANSMIT_ constants declared in between.
     */
    RBA_REPLY_SUCCESS,
    RBA_COMM_SB,
    /**
     * Distinct from RBA_SELECT_WORKER, EV_SELECT_WORKER and FMJOB_WORKER_CALLBACK, which are
     * separate constants.
     */
    SELECT_WORKER,
    SELECT_REASON,
    //transmit
    TRANSMIT_DELECT_JOBDETAIL,
    TRANSMIT_BACKTO_JOBDETAIL,
    TRANSMIT_CALLBACK,
    RBA_SELECT_REASON,
    RBA_SELECT_DEVICE,
    RBA_SELECT_WORKER,
    RBA_SEARCH_DEVICE,
    RBA_JOB_SCREEN,

    //设施管理物业工单
    FM_JOB_SCREEN,
    /**
     * This spelling is kept as written, and valueOf needs exactly this string.
     */
    FM_H5_CAMEEA,
    FM_H5_QRCODE,
    FM_H5_PAGELOAD,
    FM_H5_OVER,
    FM_JOB_WULIAO,

    EV_SELECT_FAULT_DEVICE,
    EV_SELECT_FAULT_REASON,
    //删除故障表现的其中一项
    EV_DELETE_FAULT_ITEM,
    EV_SELECT_ELEVATOR,
    EV_SELECT_SUB_SYSTEM,
    EV_SELECT_WORKER,
    EV_SELECT_FAULT_SOLUTION,
    EV_CREATE_JOB,
    //电梯创建工单失败
    EV_CREATE_JOB_FAIL,
    //电梯转单
    EV_TRANSMIT,
    //电梯维保单结单
    EV_MAINTAIN_OVER_FINISH,

    /*--------------------------------- 物业工单相关事件监听 -----------------------------------------*/

    //已报修事宜,选择设施
    FMJOB_FACILITY_CALLBACK,
    //已报修事宜,选择设备
    FMJOB_DEVICE_CALLBACK,
    //已接单处理中已处理完毕,问题状态----故障问题
    //已接单待开始,已接单处理中，传递问题原因信息回调
    FMJOB_REASON_CALLBACK,
    //已接单处理中已处理完毕,问题状态----故障问题
    //已接单待开始,已接单处理中，传递问题原因二级问题信息回调
    //-------（问题状态不为故障，或者选择的原因选项不是有好几级，传递一级问题原因回调）
    FMJOB_SUPERIOR_REASON_CALLBACK,
    //已接单待开始,已接单处理中，传递问题原因二级问题信息回调
    FMJOB_PART_REASON_CALLBACK,
    //已接单待开始,已接单处理中，选择工作人员
    FMJOB_WORKER_CALLBACK,
    //问题反馈单，工单分类填写完毕回调
    JOB_SETDO_CALLBACK,
    //工单分类填写完毕回调
    JOB_SETDO_OFFLINE_CALLBACK,
    // 已接单处理中已处理完毕选择工单状态跳转至完全结单界面点击确认按钮回调
    JOB_OVER_OFFLINE_CALLBACK,
    // 已接单处理中已处理完毕选择工单状态跳转至完全结单界面点击确认按钮回调
    JOB_OVER_OFFLINE_BTN_CALLBACK,
    //完全结单选择结单方式
    JOB_OVER_FINISH_TYPE,
    /**
     * The comment above describes JOB_OVER_FINISH_TYPE; this constant has no comment of its own,
     * and the next comment belongs to JOB_REPLY_CALLBACK.
     */
    JOB_REPLY_OFFLINE_CALLBACK,
    //重新派单回调
    JOB_REPLY_CALLBACK,
    //创建工单回调
    FMJOB_CREATE_CALLBACK,
    //刷新待处理工单列表
    FMJOB_DETAIL_REFRESH_LIST,
    //创建维修工单失败，删除图片的回调
    FMJOB_CREATE_FAILURE_CALLBACK,
    //选择执行人
    FmJOB_TRANS,
    //保存筛选时间
    FMJOB_SAVE_SCREENTIME,

    /*------------------------------- 生成维修工单相关事件开始 -----------------------------------------*/

    //电话回访选择工单分配不打开应答类事件
    REPAIR_JOB_ASSIGNMENT_CALLBACK,
    //非正常维修原因回调
    REPAIR_REASON_CALLBACK,
    //任务时限回调
    REPAIR_TASK_CALLBACK,
    //预计完成时间
    REPAIR_OVERTIME_CALLBACK,
    /*------------------------------- 生成质检任务相关事件开始 -------------------------------------------*/
    //通知各部门相组问题责任人
    QUALITY_NOTIFY_TASK,
    //问题责任人回调
    QUALITY_DOPERSON_CALLBACK,
    //反馈达标时间回调
    QUALITY_REMINDTIME_CALLBACK,
    //质量问题结单
    QUALITY_TASK_OVER,
    //小问题提报
    QUALITY_SUBTASK_OVER,
    //关注记录->小问题提报
    QUALITY_SUBTASK_CREATE,
    //关注记录->问题整改
    QUALITY_STANDARD_OVER,
    //关注记录->问题整改离线查看
    QUALITY_STANDARD_OVER_OFFLINE,
    //任务达标审核->不申请阳光码
    QUALITY_STANDARD_NOT_APPLY,
    //质量管家->任务达标审核
    QUALITY_STANDARD_RECORD,
    //任务达标审核离线查看
    QUALITY_STANDARD_RECORD_OFFLINE,
    //问题处理->问题跟踪->查看详细离线查看
    QUALITY_TASK_OVER_OFFLINE,

    /*------------------------------- CRM业务相关事件开始 -----------------------------------------*/
    //CRM选择提醒人
    CRM_SELECT_REMINDPEPLE,
    //评价单子
    CRM_EVALUATE_JOB,
    //评价业主
    CRM_EVALUATE_OWNER,
    //确认物料
    CRM_CONFIRM_MATERIAL,
    //提交上报单成功
    CRM_CREATE_REPORT_SUCCESS,
    //提交上报 单失败
    CRM_CREATE_REPORT_FAIL,
    //归属单失败
    CRM_CREATE_REPORT_FAIL_GUISHU,

    /**
     * Pairs with MASTER_DATA_FAILD below, whose name keeps that spelling for valueOf and name().
     */
    MASTER_DATA_SUCCESS,
    MASTER_DATA_FAILD,

    /**
     * Has no comment of its own and sits ahead of the meter-reading events FMJOB_READING_DETAIL
     * and FM_READING_EXCESS.
     */
    FMJOB_CREATE_REPLACE_METER,
    //抄表单详情编辑成功
    FMJOB_READING_DETAIL,
    //抄表单抄表值超过范围
    FM_READING_EXCESS,

    /*------------------------------- 销售管理相关事件开始 ----------------------------------------*/
    // 房源筛选条件更新
    SALE_HOUSE_SOURCE_FILTER_UPDATE,
    // 客源筛选条件更新
    SALE_CUSTOMER_SOURCE_FILTER_UPDATE,


    // 对话框开启  常用于 客户、房源列表（全局）  强制同步跟进
    DIALOG_ON,
    // 对话框关闭
    DIALOG_OFF,

    // 房源录入成功　常用于 添加成功后塞入房源列表
    ADD_HOUSE_RESOURCE,
    //房源详情调起手机
    CALL_PHONE,
    //房源录入界面 搜索房源成功
    SUCCESS,
    //房源录入界面 搜索房源失败
    FAIL,
    //房源列表头部收缩
    HEADER_COLLAPSE,
    //房源列表和筛选页头部展开
    HEADER_EXPAND,
    //房源录入界面 房源选择小区回调
    BACK_COMMUNITY,
    //重置筛选条件
    RESET_SCREEN,
    //CRM抢单、分派
    CRM_QIANGDAN,
    /**
     * The comment two lines up covers both CRM_QIANGDAN and this constant.
     */
    CRM_FENPAI,
    // CRM模块筛选列表改变事件
    CRM_DELETE_SCREEN_TYPE, // 删除筛选类型
    CRM_SAVE_SCREEN_TYPE, // 保存起来出现在视图上
    // 执行
    CRM_ZHIXING_CALLBACK,
    //转发
    CRM_ZHUANFA_CALLBACK,
    //评价
    CRM_PINGJIA_CALLBACK,
    //刷新整个主界面
    CRM_REFRESH_LIST,
    //抢单成功刷新主界面
    CRM_RECEIVE_SUCCESS,
    //抢单失败刷新主界面
    CRM_RECEIVE_FAILURE,
    //CRM-筛选列表布局
    CRM_SCREEN_LAYOUT,

    /*------------------------ --------------------------------------------------*/
    //维修单设施检测，选择不需要设备原因的回调
    FMJOB_NOTEQUIP_REASON_CALLBACK,
    //转单选择主要故障原因回调
    FMJOB_MAIN_PART_CALLBACK,
    //转单选择执行人转单回调
    FMJOB_ISFINISHED_WORKER_CALLBACK,
    //转单选择执行人单劳比分成比回调
    FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK,
    //转单选择执行人单劳比分成比回调,1已改变，2未改变
    FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1,
    //转单选择执行人单劳比分成比回调
    FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_SINGLE,

    //维修单更换新零件/备件初始化，物业物料种类选择
    FM_MASTER_DEVICE_CLASSIFY,
    //维修单更换新零件/备件初始化，物业设施选择
    FM_MASTER_FACILITY_CLASSIFY,
    //维修单更换新零件/备件初始化，填写更换位置
    FM_MASTER_PREJECT_CALLBACK,
    //维修单更换新零件/备件初始化，维修单责任方选择
    FM_MASTER_FIX_COMPANY,
    //维修单更换新零件/备件初始化，生产厂家选择（品牌）
    FM_MASTER_BRAND,
    //维修单更换新零件/备件初始化，设备选择
    FM_MASTER_SELECT_DEVICE,
    //维修单更换新零件/备件初始化，单位选择
    FM_MASTER_PARAMVALUE1,
    //维修单更换新零件/备件初始化，处理方式选择
    FM_MASTER_PARAMVALUE2,
    //维修单更换新零件/备件初始化，质保范围选择
    FM_MASTER_PARAMVALUE3,
    //维修单组织选择改变
    FM_MASTER_GROUP_CALLBACK,
    //生成工单，选择物料回调
    FM_ADD_MATERIAL_CALLBACK,
    //物业多端同步信息上传通知
    FM_SYNC_UPLOAD_SUCCESS,
    //物业评价完成
    FM_EVALUATION_FINISH,
    //CRM模块-接单窗口显示
    CRM_JOB_FRAGMENT_SHOW,

    /*--------------------------------------SC模块----------------------------------------------*/
    //抢任务
    SC_GRAP_TASK,
    //抢任务成功
    SC_GRAP_TASK_SUCCESS,
    //无标准
    SC_NO_STANDARD,
    //结束核查
    SC_POINT_FINISH,
    //记录问题
    SC_POINT_RECORD_PROBLEM,
    //结束任务
    SC_TASK_FINISH,

    /*-----------------------CRM端掉线失效------------------------------*/
    LOGIN_INVALID,

    /*-----------------------CRM接单模块协助工人筛选回调------------------------------*/
    CRMJOB_SELECT_ASSISTING_WORKER_CALLBACK,

    /*------------电梯离线保养自检-----------------------*/
    //电梯单自检表上传
    EV_CHECK_ITEM_SUBMIT_CALLBACK,
    //电梯单自检，检测项数据准备完毕
    EV_CHECK_ITEM_SUCESS,
    //选择异常处理方式回调
    EV_CHECK_ITEM_ABNOMAL_CALLBACK,
    //物业自检异常处理方式回调
    FM_CHECK_ITEM_ABNOMAL_CALLBACK,

    /*-----------------------CRM端按项目收费订单状态变更------------------------------*/
    CRM_JOB_CHARGE_FINISHED,

    /*-----------------------审批模块------------------------------*/
    //请假单提交成功
    QM_LEAVE_APPROVAL_SUBMIT_SUCCESS,
    /*-----------------------电梯单同步信息回调------------------------------*/
    EV_SYNC_OFFLINE_CALLBACK,
    /*-----------------------工人添加物料------------------------------*/
    //材料列表添加材料成功回调
    JOB_OVER_ADD_MATERIAL,

    /*-----------------------工单备注------------------------------*/
    //工单备注保存成功
    QM_SAVE_REMARK_SUCCESS,

    //获取最新的结单订单状态
    FROM_JOBCHARGE_NEW_PAGE,
    //结单订单页面点击确认按钮后，返回到订单列表页面和刷新列表的通知
    CRM_JOB_CHARGE_ORDERFORM_STATE,
    //获取运用二维码结单页面点击确认按钮后，通知订单详情刷新页面
    CRM_FROM_QRCODE_TO_OVERJOBFINISH,


    /*----------------------质量定位上传------------------*/
    QM_REPORT_LOCATION,

    /*--------------------离线数据初始化后删除的脏数据通知列表刷新------------------------*/
    OFFLINE_DELETE_DIRTY_DATA,

    /*--------------------搜索关键字（CRM端订单状态只有刷新单子才跟新搜索框）------------------------*/
    INPUT_SEARCH_KEY,

    //刷新CRM工单列表页
    CRM_REFRESH_JOB_LIST_FRAGMENT


}
