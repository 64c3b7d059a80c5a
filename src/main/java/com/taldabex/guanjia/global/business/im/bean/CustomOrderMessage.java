/*
 * IM message content that carries a work-order payload as a raw string; the MessageTag value names
 * this custom type to the IM library.
 */
package com.taldabex.guanjia.global.business.im.bean;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 聊天中的工单消息：content 为工单（MessageOrderBean）的 JSON，由 CustomOrderMessageProvider 显示为工单卡片。
 */
@MessageTag("GJ:OrderMsg")
public class CustomOrderMessage extends MessageContent {

    private String content;

    public CustomOrderMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
