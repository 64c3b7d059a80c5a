/*
 * Acts on the charge-or-finish sheet shown for a state-3 job: item 0 tries to charge, and item 1
 * finishes the job directly. Charging is refused with a toast for public-area rooms; otherwise the
 * job's order form picks the charge page (0), charge info (1) or finishing instead (2), and any
 * other form does nothing. Each route gets a fresh intent from the adapter's buildJobIntent.
 */
package com.taldabex.guanjia.home.adapter;

import cn.com.firstpm.gj.R;

import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

/**
 * 点击去收费弹出dialog事件
 */
class OrderActionSheetListener implements ActionSheet.ItemClikListener {
    /**
     * Reaches the adapter, the job entity and the task through the button listener that opened the
     * sheet.
     */
    final JobButtonClickListener listener;

    OrderActionSheetListener(JobButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int i) {
        switch (i) {
            case 0:
                // 公共区域房间不能收费
                if (listener.jobEntity.getRoomIsPublic()==1) {
                    ToastUtil.show(listener.adapter.context,Util.getString(R.string.room_is_public_not_charge));
                }else {
                    if (listener.jobEntity.getOrderForm() == 0) {
                        // 去收费
                        CrmRouter.startJobChargeWithPage(listener.adapter.context, listener.adapter.buildJobIntent(listener.jobEntity,listener.crm.getFinishPhoto()), 3);
                    } else if (listener.jobEntity.getOrderForm() == 1) {
                        // 去收费
                        CrmRouter.startJobChargeInfo(listener.adapter.context, listener.adapter.buildJobIntent(listener.jobEntity,listener.crm.getFinishPhoto()), false);
                    } else if (listener.jobEntity.getOrderForm() == 2) {
                        // 直接去完成
                        CrmRouter.startOverJob(listener.adapter.context, listener.adapter.buildJobIntent(listener.jobEntity,listener.crm.getFinishPhoto()));
                    }
                }
                break;
            case 1:
                // 直接去完成
                CrmRouter.startOverJob(listener.adapter.context, listener.adapter.buildJobIntent(listener.jobEntity,listener.crm.getFinishPhoto()));


                break;
            // Any other index does nothing.
            default:
                break;
        }
    }
}
