/*
 * Handler that applies messages to the ivOpenDoor button of a GjMineFragment, holding the fragment
 * only through a weak reference so a pending message does not keep it alive. Message 999 disables
 * clicks on the button, 1000 re-enables them and starts the shortcut door screen, and 1001
 * re-enables them and shows the authorization toast.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Handler;
import android.os.Message;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class MineFragmentHandler extends Handler {
    WeakReference<GjMineFragment> fragmentRef;

    public MineFragmentHandler(GjMineFragment fragment) {
        fragmentRef = new WeakReference<GjMineFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // All work is skipped once the fragment has been collected or has no activity, because
        // every case needs both.
        if(null != fragmentRef.get() && fragmentRef.get().getActivity() != null){
            switch (msg.what){
                case 999:
                    fragmentRef.get().ivOpenDoor.setClickable(false);
                    break;
                case 1000:
                    fragmentRef.get().ivOpenDoor.setClickable(true);
                    ActivityNavigator.startShortcutOpenDoor(fragmentRef.get().getActivity());
                    break;
                case 1001:
                    fragmentRef.get().ivOpenDoor.setClickable(true);
                    ToastUtils.showShortToast(fragmentRef.get().getActivity(), AppContextUtils.getStringById(R.string.accept_blue_authorization));
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
