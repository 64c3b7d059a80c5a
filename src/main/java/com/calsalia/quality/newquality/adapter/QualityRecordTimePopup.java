/*
 * Bottom popup list for picking a time from 0.5 to 48 in half steps, dimming the host activity
 * while it shows. The constructor builds the 96 entries and wires up the list and the cancel and
 * OK buttons. A list tap marks one entry as selected and stores its text. OK passes that text to
 * the callback and closes the popup, or shows a toast if nothing was picked. Every dismissal goes
 * through the dismiss listener, which restores full window brightness.
 */
package com.calsalia.quality.newquality.adapter;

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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityRecordTimeBean;
import com.calsalia.quality.newquality.widget.OnPopupCallbackListener;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用时popup
 */

public class QualityRecordTimePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, since setWindowAlpha casts it to reach the window.
     */
    private Context context;
    private OnPopupCallbackListener callback;
    /**
     * Empty until a row is tapped; it survives dismissal, so reopening the same popup keeps the
     * earlier choice.
     */
    private String selectedTime = "";
    private List<QualityRecordTimeBean> timeList;
    private RecordTimeAdapter adapter;

    public QualityRecordTimePopup(Context context, OnPopupCallbackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.qm_layout_popup_quality_recordtime, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup, which still goes through the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));

        // Restores the window alpha however the popup closes, undoing the 0.5 set in toggleShow.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        view.findViewById(R.id.cancel_popup).setOnClickListener(this);
        view.findViewById(R.id.ok_popup).setOnClickListener(this);

        ListView list = (ListView) view.findViewById(R.id.list_popup);
        timeList = new ArrayList<>();
        // 0.5 to 48 in half steps; whole numbers are shown without a decimal part
        for (int i = 1; i <= 96; i++) {
            double v = 0.5 * i;
            String qs = String.valueOf(v);
            // i = 3 gives "1.5" from the double; i = 4 gives "2" through integer division instead
            // of "2.0".
            if (i % 2 == 0) {
                qs = String.valueOf(i / 2);
            }
            QualityRecordTimeBean timeBean = new QualityRecordTimeBean();
            timeBean.setTime(qs);
            timeList.add(timeBean);
        }
        adapter = new RecordTimeAdapter(context, timeList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                onTimeSelected(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_popup) {
            //取消
            dismiss();
        } else if (id == R.id.ok_popup) {
            //确定
            confirmSelection();
        }
    }

    //时间选择
    private void onTimeSelected(int position) {
        // Ignores positions outside the list, such as a negative or too-large index.
        if (position >= 0 && timeList != null && !timeList.isEmpty() && timeList.size() > position) {
            // Clearing every flag first keeps at most one entry marked as selected.
            for (int i = 0; i < timeList.size(); i++) {
                QualityRecordTimeBean timeBean = timeList.get(i);
                timeBean.setSelect(false);
            }
            selectedTime = timeList.get(position).getTime();
            timeList.get(position).setSelect(true);
            // Refreshes the rows so the adapter can redraw the new selection.
            adapter.notifyDataSetChanged();
        }
    }

    //选中时间段
    private void confirmSelection() {
        // Keeps the popup open when nothing has been chosen.
        if (TextUtils.isEmpty(selectedTime)) {
            ToastUtil.show(context, "请先选择时间段");
            return;
        }
        // callback is used here without a null check, so it must be non-null.
        callback.onQualityRecordTimeCallback(selectedTime);
        dismiss();
    }

    /**
     * Shows the popup at the bottom of the given view, or dismisses it if already showing.
     *
     * @param parentView
     */
    public void toggleShow(View parentView) {
        if (isShowing()) {
            dismiss();
        } else {
            setWindowAlpha(0.5f);
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Set the activity window alpha .
     *
     * @param alpha
     */
    private void setWindowAlpha(float alpha) {
        // Changing the alpha through the window attributes dims the whole activity, not only the
        // popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
