package com.selvevio.plugin.common.library.event;

import com.selvevio.plugin.common.library.bean.ReportPBean;

/**
 * @des EventBus 事件：类型 + 携带的数据
 * data1 carries the event's main value (typed by T); data2 to data4 carry what else a sender
 * adds. customerBean carries the chosen customer of the report screens.
 */
public class EventAction<T> {

    public EventType type;

    public T data1;

    public Object data2;

    public Object data3;

    public Object data4;

    public ReportPBean customerBean;

    public EventAction(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public T getData1() {
        return data1;
    }

    public void setData1(T data1) {
        this.data1 = data1;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public Object getData3() {
        return data3;
    }
}
