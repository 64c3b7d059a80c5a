/*
 * Bottom popup listing inspection options for a checklist item, with cancel and confirm buttons.
 * The constructor builds the option list, either a fixed yes/no pair or names split from the
 * item's configured option text, and wires row clicks to flip each option's selected flag. Confirm
 * collects the selected options in list order, dismisses, and hands them with the title view and
 * choice mode to the listener. toggle shows the popup over a dimmed host activity, and the dismiss
 * listener undoes the dimming.
 */
package com.calsalia.property.framwork.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.adapter.EvInspectionOptionAdapter;
import com.calsalia.property.elevetor.bean.EvInspectionOptionCheckBean;
import com.calsalia.property.elevetor.bean.OrderLiftInspectionItemVo;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvPlanOrderInspectionCheckWindow extends PopupWindow implements View.OnClickListener{
    private Button cancelButton;
    private Button okButton;
    private Context context;
    private ArrayList<EvInspectionOptionCheckBean> optionList;//选项集合
    private OnOptionSelectedListener listener;//选中结果回调接口
    private boolean singleChoice;//是否为单选项目 true是单选项目 false是多选项目
    private TextView titleView;
    private EvInspectionOptionAdapter adapter;

    private ListView listView;
    /**
     * context must be an Activity, since setWindowAlpha casts it to one.
     */
    public EvPlanOrderInspectionCheckWindow(final Context context, final TextView titleView, final boolean singleChoice, OrderLiftInspectionItemVo eviv,OnOptionSelectedListener listener){
        super(context);
        optionList = new ArrayList<>();
        this.context = context;//构造弹窗的宿主activity
        this.titleView = titleView;//设置选项标题(显示在哪个检查单题目下方)
        this.singleChoice = singleChoice;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ev_common_popup_window_list_item_select, null);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        listView = (ListView) view.findViewById(R.id.lv_item);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.main_menu_animstyle);
        // Restores full window opacity after toggle dimmed it to 0.5, however the popup closes.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // With no item, the list gets no adapter or click handler, so the popup shows empty and
        // confirm reports an empty selection.
        if(eviv!=null){
            // Single-choice items ignore the configured option text and offer "是" and "否".
            if (singleChoice){
                //单选
                EvInspectionOptionCheckBean singleCb = new EvInspectionOptionCheckBean();
                singleCb.setOptionName("是");
                singleCb.setSelected(false);
                optionList.add(singleCb);

                EvInspectionOptionCheckBean singleCb1 = new EvInspectionOptionCheckBean();
                singleCb1.setOptionName("否");
                singleCb1.setSelected(false);
                optionList.add(singleCb1);

            }else{
                //多选
                String[] separator = null;
                List<String> splitNames = new ArrayList<>();
                String optionNames = eviv.getOptionCheckOriginal();
                // Returning early here leaves the list without an adapter, though the popup can
                // still be shown.
                if(TextUtils.isEmpty(optionNames)){
                    ToastUtil.show(context, "请联系管理员配置检查项");
                    return;
                }
                // Both ASCII and full-width commas are accepted. With an ASCII comma present, each
                // piece is split again on full-width commas, so "a,b，c" yields a, b and c; split
                // drops trailing empty pieces but keeps inner ones, so "a,,b" yields an
                // empty-named option between a and b.
                if (optionNames.contains(",") ) {
                    separator = optionNames.split(",");
                    // 1, 1， ,1，, ,
                    List<String> list = Arrays.asList(separator);
                    for (int i = 0;i<list.size();i++){
                        if( list.get(i).contains("，")) {
                            String[] separator1 = separator[i].split("，");
                            List<String> pieceNames = Arrays.asList(separator1);
                            splitNames.addAll(pieceNames);
                        }else{
                            splitNames.add(list.get(i));
                        }
                    }
                }else  if (optionNames.contains("，")) {
                    separator = optionNames.split("，");
                }
                // Text with no comma of either kind, such as a single option name, ends here with
                // the same toast and no options.
                if(separator==null&&splitNames.size()==0){
                    ToastUtil.show(context, "请联系管理员配置检查项");
                    return;
                }
                // splitNames is filled only on the ASCII-comma path. When it is empty, the options come
                // from separator, and "," alone yields no options.
                if(splitNames.size()==0) {
                    for (int i = 0; i < separator.length; i++) {
                        EvInspectionOptionCheckBean model = new EvInspectionOptionCheckBean();
                        model.setOptionName(separator[i]);
                        model.setSelected(false);
                        optionList.add(model);
                    }
                }else{
                    for (int i = 0;i<splitNames.size();i++) {
                        EvInspectionOptionCheckBean model = new EvInspectionOptionCheckBean();
                        model.setOptionName(splitNames.get(i));
                        model.setSelected(false);
                        optionList.add(model);
                    }
                }
            }
            adapter = new EvInspectionOptionAdapter(context, optionList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's flag is flipped, so tapping a selected row deselects it; in
                    // single-choice mode every other row is cleared, leaving at most one selected.
                    for (int i=0; i<optionList.size(); i++){
                        EvInspectionOptionCheckBean optionModel = optionList.get(i);
                        if (i == position){
                            optionModel.setSelected(!optionModel.isSelected());
                        }
                        if (singleChoice && i != position){
                            optionModel.setSelected(false);//单选选中项目后要把其他项目都设为未选中
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_cancel){
            this.dismiss();
        } else if (id == R.id.btn_ok){
            ArrayList<EvInspectionOptionCheckBean> selectedList = new ArrayList<>();
            for (int i=0; i<optionList.size(); i++){
                EvInspectionOptionCheckBean optionModel = optionList.get(i);
                if (optionModel.isSelected()){
                    selectedList.add(optionModel);//把所有被选中的项目根据原order加到新的集合当中
                }
            }
            // Dismissing first restores the window alpha before the listener runs.
            this.dismiss();
            if(listener!=null){
                listener.onSelected(titleView, singleChoice, selectedList);
            }
        }
    }

    //设置窗体透明度 0-1f
    private void setWindowAlpha(float alpha){
        // Dimming works through the host activity's window attributes.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    //切换弹窗显示
    public void toggle(View v){
        // A call while showing just closes, and the dismiss listener undoes the dimming.
        if(this.isShowing()){
            this.dismiss();
        }
        else{
            // Dim the host window to half opacity before showing, anchored to the bottom of the
            // window that holds v.
            setWindowAlpha(0.5f);
            //默认从该view底部弹出
            this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }
    //选项选中结果回调方法，可由外界自由处理选中结果
    //@param showCheck 用来显示选中结果的标题，选中结果将汇总到该标题下方
    public interface OnOptionSelectedListener {
        /**
         * 选中结果的回调函数
         * @param showCheck 用来显示选中结果的标题
         * @param singleChoice 是否为单选项目
         * @param checkResult 选中结果之集合
         */
       void onSelected(TextView showCheck, boolean singleChoice, ArrayList<EvInspectionOptionCheckBean> checkResult);
    }

}
