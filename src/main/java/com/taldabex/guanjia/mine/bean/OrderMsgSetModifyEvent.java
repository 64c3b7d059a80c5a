package com.taldabex.guanjia.mine.bean;

/**
 * 工单消息设置已修改（EventBus 事件），订阅者据此刷新工单消息。
 */
public class OrderMsgSetModifyEvent {
}
