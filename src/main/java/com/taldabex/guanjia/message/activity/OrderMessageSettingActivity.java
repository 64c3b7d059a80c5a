/*
 * Shows and saves one on/off setting for work-order messages. The presenter loads the user
 * setting, and the toggle stays unclickable until a valid result arrives. Each tap asks the
 * presenter to save the inverted state, and the UI changes only when the save result comes back.
 * statusFlag counts those save results, so on back an OrderMsgSetModifyEvent is posted only when
 * the final state differs from the loaded one.
 */
package com.taldabex.guanjia.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.contract.UserSettingPresenter;
import com.taldabex.guanjia.contract.UserSettingView;
import com.taldabex.guanjia.message.presenter.UserSettingPresenterImpl;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.mine.bean.OrderMsgSetModifyEvent;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 工单消息设置页面 <br/>
 */
public class OrderMessageSettingActivity extends BaseTitleActivity<UserSettingView,UserSettingPresenter> implements UserSettingView {

    public static final int ORDER_MSG_SETTING_REQUEST_CODE=1000;

    private ImageView ivRobbedMsg;
    TextView tvDescRobbedMsg;

    /**
     * Last state confirmed by the server, where a status of 1 means open; clicks request its
     * inverse.
     */
    private boolean openStatus = false;
    /**
     * It is -1 before the first load, 0 after it, and then goes up by one for each save result.
     * Since each save flips the switch, an odd count means the state differs from the loaded one.
     */
    private int statusFlag = -1;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_order_message_setting;
    }

    @Override
    protected String getTitleText() {
        return "工单消息设置";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ivRobbedMsg = findViewById(R.id.iv_robbed_msg);
        tvDescRobbedMsg = findViewById(R.id.tv_desc_robbed_msg);
    }

    @Override
    protected void onProcess() {
        presenter.loadUserSetting();
    }

    @Override
    protected void setListener() {
        setLeftImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRobbedMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not changed here; updateUserSettingResult redraws it from the
                // server's answer.
                presenter.saveUserSetting(!openStatus);
            }
        });
        // Keeps the user from saving before the current setting is known, which also keeps
        // statusFlag from being counted from -1.
        ivRobbedMsg.setClickable(false);
    }

    /**
     *更新抢单开关状态
     * @param opened
     */
    private void updateSwitchStatus(boolean opened){
        ivRobbedMsg.setBackgroundResource(opened ? R.drawable.icon_toggle_open : R.drawable.icon_toggle_close);
        tvDescRobbedMsg.setText(getString(opened ? R.string.robbed_msg_switch_open : R.string.robbed_msg_switch_close));
    }


    @Override
    public UserSettingPresenter createPresenter() {
        return new UserSettingPresenterImpl();
    }

    @Override
    public UserSettingView createView() {
        return this;
    }

    @Override
    public void updateUserSetting(UserSettingBean userSettingBean) {
        if(userSettingBean==null||userSettingBean.getHkUserSettingPO()==null){
            return;
        }
        // The toggle is only enabled when the loaded data has a setting object.
        ivRobbedMsg.setClickable(true);

        openStatus = 1 == userSettingBean.getHkUserSettingPO().getShowRobbedTaskStatus();
        updateSwitchStatus(openStatus);
        // Resets the save counter to the loaded state, even if a later reload arrives.
        this.statusFlag = 0;
    }

    @Override
    public void updateUserSettingResult(UserSettingBean userSettingBean) {
        if(userSettingBean==null||userSettingBean.getHkUserSettingPO()==null){
            return;
        }
        openStatus = 1 == userSettingBean.getHkUserSettingPO().getShowRobbedTaskStatus();
        updateSwitchStatus(openStatus);
        // Example: two saves bring the switch back to its loaded state with a count of 2, so no
        // event is posted. A third save gives 3, which is odd, so the event is posted.
        ++ statusFlag;
        Map<String,String> eventAttr = new HashMap<>();
        // The attribute is "0" when the switch is now open and "1" when it is closed.
        eventAttr.put("switch",openStatus?"0":"1");
        QDAnalysisManager.getInstance().onEvent("event_Message_workorderMessage_setting",eventAttr);

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showErrorCommonToast(errorMessage);
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("workorderMessageList_setting");
    }

    @Override
    public void onBackPressed() {
        //开关状态相对初始状态有变化时通知刷新
        if(statusFlag>0&&statusFlag%2==1){
            EventBusManager.getInstance().post(new OrderMsgSetModifyEvent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("workorderMessageList_setting");
    }
}
