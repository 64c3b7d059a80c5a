/*
 * Turns a form template, either as JSON or as an already parsed data entity, into field views
 * appended to a given container, and later gathers their entered values. buildViews drops built-in
 * and unnamed entries, stamps the rest with the template id and type, toggles the add button by
 * whether any field remains, and picks a view class by customize type. getParamBeans walks the
 * container's children in order and asks each field view for its bean.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.user.ApiCustomBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态表单视图构建工具类
 *
 */
public class ApiViewBuilder {

    public ApiViewBuilder(Context context, LinearLayout container, ImageButton buttonAdd, String json) {
        // Parsed with fastjson; views are built only when the response code is 0 and the data
        // carries a template list, template id and template type.
        ApiCustomBean apiCustomBean = JSON.parseObject(json, ApiCustomBean.class);

        if (apiCustomBean != null && apiCustomBean.getData() != null && apiCustomBean.getCode() == 0 && apiCustomBean.getData().getTemplateBase() != null && !TextUtils.isEmpty(apiCustomBean.getData().getTemplateId()) && !TextUtils.isEmpty(apiCustomBean.getData().getTemplateType())) {
            buildViews(context, container, buttonAdd, apiCustomBean.getData());
        }

    }

    /**
     * Only a null entity is rejected here; buildViews expects its template list to be non-null.
     */
    public ApiViewBuilder(Context context, LinearLayout container, ImageButton buttonAdd, ApiCustomBean.DataEntity dataEntity) {
        if (dataEntity == null) {
            return;
        }

        buildViews(context, container, buttonAdd, dataEntity);
    }

    private void buildViews(Context context, LinearLayout container, ImageButton buttonAdd, ApiCustomBean.DataEntity recommendData) {
        List<ApiCustomBean.DataEntity.CustomizeBean> listRecom = recommendData.getTemplateBase();

        //删除控件已内置的部分
        for (int i = listRecom.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(listRecom.get(i).getCustomizeName()) || listRecom.get(i).getIsBuiltIn() == 1) {
                listRecom.remove(i);
            } else {
                listRecom.get(i).setTemplateId(recommendData.getTemplateId());
                listRecom.get(i).setTemplateType(recommendData.getTemplateType());
            }
        }
        if (buttonAdd != null) {
            if (CollectionUtils.isEmpty(listRecom)) {
                buttonAdd.setVisibility(View.GONE);
            } else {
                buttonAdd.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < listRecom.size(); i++) {
            switch (listRecom.get(i).getCustomizeType()) {
                case 1:
                case 5:
                case 6:
                case 7:
                    // Types 1, 5, 6 and 7 share the single-line view, which tells them apart
                    // itself; unknown types add no view.
                    container.addView(new ApiSingleEditView(context).bindCustomize(listRecom.get(i)));
                    break;
                case 2: //长文本域
                    container.addView(new ApiMultiEditView(context).bindCustomize(listRecom.get(i)));
                    break;
                case 3:
                    container.addView(new ApiRadioButton(context).bindCustomize(listRecom.get(i)));
                    break;
                case 4:
                    container.addView(new ApiCheckBox(context).bindCustomize(listRecom.get(i)));
                    break;
                default:
                    break;
            }
        }
    }


    public static List<ApiCustomParamBean> getParamBeans(LinearLayout container) {
        List<ApiCustomParamBean> paramBeanList = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            try {
                // A child that is not an ApiBaseView, or whose call throws, is skipped by the
                // empty catch, so other views in the container do not stop collection.
                ApiCustomParamBean paramBean = ((ApiBaseView) container.getChildAt(i)).getParamBean();
                if (paramBean != null)
                    paramBeanList.add(paramBean);
            } catch (Exception e) {
            }
        }
        return paramBeanList;
    }
}
