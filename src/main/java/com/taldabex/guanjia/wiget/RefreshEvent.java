/*
 * Carries one type string, set once in the constructor and exposed only through a getter.
 */
package com.taldabex.guanjia.wiget;

/**
 * 工作台刷新事件。type："refresh" 重新加载工作台，"notyfyservice" 按存储刷新最近使用的服务
 */
public class RefreshEvent {

    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
