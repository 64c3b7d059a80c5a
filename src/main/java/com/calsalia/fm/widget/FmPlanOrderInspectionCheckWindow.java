/*
 * A bottom popup for answering one inspection item, either with a single yes or no or with any
 * subset of the item's configured options. The constructor builds the options and wires the row
 * clicks. toggle shows or hides the popup and dims the host Activity while it is open. The OK
 * button collects the selected options, dismisses the popup, and passes the selection to the
 * listener with the target view and the mode.
 */
package com.calsalia.fm.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.InspectionOptionAdapter;
import com.calsalia.fm.bean.fmbean.FmInspectionOptionCheckBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 功 能：巡检任务的巡检界面,是否选择对话框
 */
public class FmPlanOrderInspectionCheckWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Must be an Activity, since setWindowAlpha casts it to dim and restore the window.
     */
    private Context context;
    /**
     * Not changed here; it is handed back to the listener so the caller knows which field the
     * answer belongs to.
     */
    private TextView targetView;
    private boolean yesNoMode;
    private Button cancelButton;
    private Button okButton;
    private ListView optionList;
    /**
     * The selected flags of these rows are the popup's whole selection state.
     */
    private ArrayList<FmInspectionOptionCheckBean> options = new ArrayList<>();
    private InspectionOptionAdapter optionAdapter;
    private OnOptionsConfirmedListener listener;

    public FmPlanOrderInspectionCheckWindow(Context context, TextView targetView, final boolean yesNoMode, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean itemDtoListBean, OnOptionsConfirmedListener listener) {
        super(context);
        this.context = context;
        this.targetView = targetView;
        this.yesNoMode = yesNoMode;
        this.listener = listener;

        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.common_popup_window_list_item_select, null);
        cancelButton = popupWindowView.findViewById(R.id.btn_cancel);
        TextView tvTitle = popupWindowView.findViewById(R.id.tv_title);
        okButton = popupWindowView.findViewById(R.id.btn_ok);
        optionList = popupWindowView.findViewById(R.id.lv_item);

        //设置整个PopupWindow的View
        setContentView(popupWindowView);
        //设置PopupWindow的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可触摸
        setFocusable(true);
        //点击外部区域可关闭
        setOutsideTouchable(true);
        //设置PopupWindow的背景，这里使用透明色
        update();
        // A fully transparent ARGB color, so only the content view's own background is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.main_menu_animstyle);
        //设置popupwindow关闭监听，恢复屏幕透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing through cancel, OK, toggle or an outside touch all ends here and
                // restores full window opacity.
                setWindowAlpha(1f);
            }
        });

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // When the item is null, no options and no row listener are set, so the list is empty and
        // OK reports an empty selection.
        if (itemDtoListBean != null) {
            if (yesNoMode) {
                //是|否
                FmInspectionOptionCheckBean yesBean = new FmInspectionOptionCheckBean();
                // Yes/no mode ignores the item's configured options and always offers these two,
                // both unselected.
                yesBean.setOptionName("是");
                yesBean.setSelected(false);
                options.add(yesBean);

                FmInspectionOptionCheckBean noBean = new FmInspectionOptionCheckBean();
                noBean.setOptionName("否");
                noBean.setSelected(false);
                options.add(noBean);
            } else {
                String originOptionChecks = itemDtoListBean.getOptionCheckOriginal();
                if (TextUtils.isEmpty(originOptionChecks)) {
                    ToastUtil.show(this.context, "请联系管理员配置检查项");
                    // Returning here leaves no options and no adapter on the list, so the popup
                    // can still show, but OK confirms nothing.
                    return;
                }
                // Options are separated by semicolons: "A;B;C" gives three rows, while "A;B;"
                // gives two because String.split drops trailing empty strings.
                String[] originOptionCheckArray = originOptionChecks.split(";");
                for (int i = 0; i < originOptionCheckArray.length; i++) {
                    FmInspectionOptionCheckBean optionCheckBean = new FmInspectionOptionCheckBean();
                    optionCheckBean.setOptionName(originOptionCheckArray[i]);
                    optionCheckBean.setSelected(false);
                    options.add(optionCheckBean);
                }
            }
            optionAdapter = new InspectionOptionAdapter(context, options);
            optionList.setAdapter(optionAdapter);
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //1.遍历列表，设置选中状态
                    for (int i = 0; i < options.size(); i++) {
                        FmInspectionOptionCheckBean checkBean = options.get(i);
                        // For example, in yes/no mode with 是 selected, tapping 否 selects 否 and
                        // clears 是, and tapping 否 again leaves nothing selected.
                        if (i == position) {
                            //选中当前点击对象，再次点击取消选中
                            checkBean.setSelected(!checkBean.isSelected());
                        }
                        //是|否，只能选择一个选项
                        if (yesNoMode && i != position) {
                            checkBean.setSelected(false);
                        }
                    }

                    //2.刷新列表
                    optionAdapter.notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            this.dismiss();
        } else if (i == R.id.btn_ok) {
            // Selected options are gathered in list order into a new list, which may be empty.
            ArrayList<FmInspectionOptionCheckBean> selectedOptions = new ArrayList<>();
            for (int j = 0; j < options.size(); j++) {
                FmInspectionOptionCheckBean optionCheckBean = options.get(j);
                if (optionCheckBean.isSelected()) {
                    selectedOptions.add(optionCheckBean);
                }
            }
            // Dismissing before the callback restores window opacity through the dismiss listener
            // before the caller reacts.
            this.dismiss();
            //回传选中的选项列表。
            if (listener != null) {
                listener.onOptionsConfirmed(targetView, yesNoMode, selectedOptions);
            }

        }
    }

    /**
     * Dims the host window to half opacity, then shows the popup at the bottom of the window that
     * holds parent.
     */
    public void toggle(View parent) {
        if (isShowing()) {
            this.dismiss();
        } else {
            //设置屏幕透明度
            setWindowAlpha(0.5f);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setWindowAlpha(float bgAlpha) {
        // The alpha takes effect only when the modified attributes are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public interface OnOptionsConfirmedListener {
        public void onOptionsConfirmed(TextView targetView, boolean yesNoMode, ArrayList<FmInspectionOptionCheckBean> selectedOptions);
    }
}
