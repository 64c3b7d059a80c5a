/*
 * Mutable wrapper that holds one SkipBean, stored under the name entity, with a plain getter and
 * setter.
 */
package com.taldabex.guanjia.home.bean;

import com.taldabex.guanjia.global.business.skipmodel.bean.SkipBean;

/**
 * 跳转模板的外层：entity 里放 SkipBean，与服务端下发的跳转数据同形（见 SkipParser）。
 */
public class SkipToDoTasksBean {
    private SkipBean entity;

    public SkipBean getEntity() {
        return entity;
    }

    public void setEntity(SkipBean entity) {
        this.entity = entity;
    }
}
