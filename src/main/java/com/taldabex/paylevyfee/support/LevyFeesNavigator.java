/*
 * Opens the fee-collection screens by building Intents and starting them from the given Context.
 * The bill history, list and detail screens are started by explicit class, while search is started
 * by an action string, so it resolves to whichever activity declares that action. Data goes in
 * under fixed extra keys: levyData for the bean, and levyRegionId and levyRegionName for the
 * community. The receiving activities must read these same keys.
 */
package com.taldabex.paylevyfee.support;

import android.content.Context;
import android.content.Intent;

import com.taldabex.paylevyfee.activity.LevyFeesBillDetailActivity;
import com.taldabex.paylevyfee.activity.LevyFeesBillHistoryActivity;
import com.taldabex.paylevyfee.activity.LevyFeesBillListActivity;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;

public class LevyFeesNavigator {
    /**
     * 搜索
     *
     * @param levyRegionId   小区编号
     * @param levyRegionName 小区名称
     * @param levySearchKey  关键字搜索
     */
    public static void startLevySearch(Context context, String levyRegionId, String levyRegionName, String levySearchKey) {
        // This is an implicit Intent, so if no activity registers this action, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent("com.taldabex.paylevyfee.levy_fees_search");
        intent.putExtra("levyRegionId", levyRegionId);
        intent.putExtra("levyRegionName", levyRegionName);
        intent.putExtra("levySearchKey", levySearchKey);
        context.startActivity(intent);
    }

    /**
     * 跳转到缴费历史页面
     */
    public static void startBillHistory(Context context, IntentBillBean bean) {
        Intent intent = new Intent(context, LevyFeesBillHistoryActivity.class);
        // The bean is stored as an extra, so IntentBillBean must be Serializable or Parcelable for
        // this putExtra overload to compile.
        intent.putExtra("levyData", bean);
        context.startActivity(intent);
    }

    /**
     * 跳转到账单列表
     *
     * @param urgedPayRoomVos 房屋信息
     * @param levyRegionId    指定某个小区编号
     * @param levyRegionName  指定小区名称
     */
    public static void startBillList(Context context, LevyfeesListBean.UrgedPayRoomVos urgedPayRoomVos, String levyRegionId, String levyRegionName) {
        Intent intent = new Intent(context, LevyFeesBillListActivity.class);
        intent.putExtra("levyData", urgedPayRoomVos);
        intent.putExtra("levyRegionId", levyRegionId);
        intent.putExtra("levyRegionName", levyRegionName);
        context.startActivity(intent);
    }

    /**
     * 跳转到账单详情
     */
    public static void startBillDetail(Context context, IntentBillBean bean) {
        Intent intent = new Intent(context, LevyFeesBillDetailActivity.class);
        intent.putExtra("levyData", bean);
        context.startActivity(intent);
    }
}
