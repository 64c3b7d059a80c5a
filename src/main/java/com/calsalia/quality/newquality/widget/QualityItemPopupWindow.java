package com.calsalia.quality.newquality.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.adapter.PopupStandardChildAdapter;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.List;

/**
 * Bottom popup listing the children of one standard. Tapping a child that has children of its own
 * lists those; tapping a leaf hands it to the ItemSelectListener. A leaf with no default executor
 * of its own gets the one of the standard it was opened from.
 */
public class QualityItemPopupWindow extends PopupWindow {

    public interface ItemSelectListener {

        void onItemSelected(ChildListBean item);
    }

    private final TextView titleView;
    private final PopupStandardChildAdapter adapter;
    private ItemSelectListener listener;
    private String defaultExeUserId;
    private String defaultExeUserName;

    public QualityItemPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.qm_popup_quality_item, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        View view = getContentView();
        titleView = (TextView) view.findViewById(R.id.tv_popup_item_title);
        ListView listView = (ListView) view.findViewById(R.id.lv_popup_item);
        adapter = new PopupStandardChildAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChildListBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!CollectionUtils.isEmpty(item.getChildList())) {
                    if (TextUtils.isEmpty(item.getDefaultExeUserId())) {
                        setData(defaultExeUserId, defaultExeUserName, item.getChildList());
                    } else {
                        setData(item.getDefaultExeUserId(), item.getDefaultExeUserName(), item.getChildList());
                    }
                    setTitle(item.getName());
                    return;
                }
                if (TextUtils.isEmpty(item.getDefaultExeUserId())) {
                    item.setDefaultExeUserId(defaultExeUserId);
                    item.setDefaultExeUserName(defaultExeUserName);
                }
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }
        });
    }

    /**
     * The executor given here goes to a picked leaf that names none of its own.
     */
    public QualityItemPopupWindow setData(String defaultExeUserId, String defaultExeUserName, List<ChildListBean> children) {
        this.defaultExeUserId = defaultExeUserId;
        this.defaultExeUserName = defaultExeUserName;
        adapter.setList(children);
        return this;
    }

    public QualityItemPopupWindow setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup at the bottom of the anchor's window, or closes it when it is showing.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
