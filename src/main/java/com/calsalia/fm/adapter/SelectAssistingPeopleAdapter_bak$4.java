/*
 * Asks for confirmation, and only on the positive choice removes the entry at the stored position
 * from the adapter's user list and refreshes the list.
 */
package com.calsalia.fm.adapter;

import android.view.View;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;

/**
 * <BR>
 * [功能描述]：除去该条目
 */
 class RemoveAssistantListener implements View.OnClickListener {
    /**
     * The index is fixed when the listener is set up, and the removal uses it as it stands.
     */
    int position;
    SelectAssistingPeopleAdapter adapter;

    @Override
    public void onClick(View v) {

        DialogUtil.showConfirm(adapter.context, "提示", "确认删除吗？", "确认",
                new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {

                        adapter.userList.remove(position);
                        // Redraws the list so the removed row disappears.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
