/*
 * Base for the dynamic form field views: bindCustomize stores one field definition, copies its
 * identifying fields into a fresh ApiCustomParamBean and then calls the subclass's initView to
 * build the layout. Callers read the entered value back through getParamBean, which each subclass
 * fills in, so bindCustomize must run before either subclass hook.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.user.ApiCustomBean;

/**
 * 自定义的动态布局
 *
 */
public abstract class ApiBaseView extends LinearLayout {

    protected ApiCustomBean.DataEntity.CustomizeBean customizeBean;

    protected ApiCustomParamBean paramBean;

    public ApiBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the result can be passed straight to a container's addView.
     */
    protected ApiBaseView bindCustomize(ApiCustomBean.DataEntity.CustomizeBean customizeBean1) {
        customizeBean = customizeBean1;
        paramBean = new ApiCustomParamBean();
        paramBean.setTemplateId(customizeBean1.getTemplateId());
        paramBean.setCustomizeId(customizeBean1.getCustomizeId());
        paramBean.setCustomizeName(customizeBean1.getCustomizeName());
        paramBean.setCustomizeType(customizeBean1.getCustomizeType());
        paramBean.setRequired(customizeBean1.getRequired());

        initView();
        return this;
    }

    /**
     * 初始化动态布局界面
     */
    protected abstract void initView();

    /**
     * 获取数据实体
     */
    protected abstract ApiCustomParamBean getParamBean();
}
