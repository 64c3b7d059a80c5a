/*
 * Opens the patrol-task screens by building explicit intents that carry task, point and worker
 * data as extras. Three methods open picker screens with startActivityForResult so the caller gets
 * a result tagged with its request code, and the rest call startActivity. startSignIn chooses NFC
 * or QR-code sign-in from three things: whether the device has an NFC adapter, the task's
 * ifSequence value, and the NFC codes of points still at status 0. Extra keys must match the ones
 * each target activity reads.
 */
package com.calsalia.sc.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.calsalia.sc.activity.ScNfcScanForWriteCardActivity;
import com.calsalia.sc.activity.ScNfcSelectPointActivity;
import com.calsalia.sc.activity.ScPointFinishActivity;
import com.calsalia.sc.activity.ScRecordProblemActivity;
import com.calsalia.sc.activity.ScSelectProblemTypeActivity;
import com.calsalia.sc.activity.ScSignInByNfcActivity;
import com.calsalia.sc.activity.ScSignInByQrCodeActivity;
import com.calsalia.sc.activity.ScStandardActivity;
import com.calsalia.sc.bean.PointBean;
import com.calsalia.sc.bean.ScTaskListBean;

import java.util.ArrayList;
import java.util.List;

public class TaskNavigator {
    public static void startRecordProblem(Context context, ScTaskListBean.DataBean.ResultListBean.TaskPointListBean taskPointBean, List<String> tempIds, ScTaskListBean.DataBean.ResultListBean data) {
        Intent intent = new Intent(context, ScRecordProblemActivity.class);
        intent.putExtra("sc_point_info", taskPointBean);
        intent.putExtra("taskInfo", data);
        // The cast succeeds only for an ArrayList or null; any other List type throws
        // ClassCastException. Every method here that takes tempIds has this rule.
        intent.putExtra("selectedWorkerIds", (ArrayList<String>) tempIds);
        context.startActivity(intent);
    }

    public static void startStandard(Context context, ScTaskListBean.DataBean.ResultListBean.TaskPointListBean pointBean, List<String> tempIds, ScTaskListBean.DataBean.ResultListBean taskListBean, long m_timeStart) {
        Intent intent = new Intent(context, ScStandardActivity.class);
        intent.putExtra("sc_point_info", pointBean);
        intent.putExtra("selectedWorkerIds", (ArrayList<String>) tempIds);
        intent.putExtra("taskInfo", taskListBean);
        // arriveTime carries the caller's start timestamp; startPointFinish sends the same four
        // keys.
        intent.putExtra("arriveTime", m_timeStart);

        context.startActivity(intent);
    }

    public static void startSignInByQrCode(Context context, ScTaskListBean.DataBean.ResultListBean taskListBean, List<String> tempIds) {
        Intent intent = new Intent(context, ScSignInByQrCodeActivity.class);
        // The sign-in screens get the task under "taskDetail", while the point screens use
        // "taskInfo".
        intent.putExtra("taskDetail", taskListBean);
        intent.putExtra("selectedWorkerIds", (ArrayList<String>) tempIds);
        context.startActivity(intent);
    }

    public static void startPointFinish(Context context, ScTaskListBean.DataBean.ResultListBean.TaskPointListBean pointBean, List<String> tempIds, ScTaskListBean.DataBean.ResultListBean taskListBean, long m_timeStart) {
        Intent intent = new Intent(context, ScPointFinishActivity.class);
        intent.putExtra("sc_point_info", pointBean);
        intent.putExtra("selectedWorkerIds", (ArrayList<String>) tempIds);
        intent.putExtra("taskInfo", taskListBean);
        intent.putExtra("arriveTime", m_timeStart);
        context.startActivity(intent);
    }

    public static void startSelectProblemType(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScSelectProblemTypeActivity.class);
        // The result arrives in the calling activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSignInByNfc(Context context, ScTaskListBean.DataBean.ResultListBean taskListBean, List<String> tempIds) {
        Intent intent = new Intent(context, ScSignInByNfcActivity.class);
        intent.putExtra("taskDetail", taskListBean);
        intent.putExtra("selectedWorkerIds", (ArrayList<String>) tempIds);
        context.startActivity(intent);
    }

    public static void startNfcScanForWriteCard(Activity activity, PointBean bean, int requestCode) {
        Intent intent = new Intent(activity, ScNfcScanForWriteCardActivity.class);
        // The point goes under "sc_point_info", the same key the point screens use.
        intent.putExtra("sc_point_info", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startNfcSelectPoint(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScNfcSelectPointActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSignIn(Context context, ScTaskListBean.DataBean.ResultListBean taskDetail, List<String> selectedWorkerIds) {
        // Nothing starts when the task or its point list is missing.
        if (taskDetail == null || taskDetail.getTaskPointList() == null) {
            return;
        }
        List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> taskPointList = taskDetail.getTaskPointList();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // getDefaultAdapter returns null on a device without NFC, so such a device always gets
        // QR-code sign-in.
        if (adapter == null) {
            startSignInByQrCode(context, taskDetail, selectedWorkerIds);
            return;
        }
        // The first point with status 0 decides: a point with an NFC code leads to NFC, one
        // without leads to QR. For example, points [status 1 with code, status 0 without code]
        // lead to QR. If no point has status 0, nothing starts.
        if (taskDetail.getIfSequence() == 0) {
            if (taskPointList != null) {
                // the first pending point decides how to sign in
                for (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean bean : taskPointList) {
                    if (bean != null && bean.getPointStatus() == 0) {
                        if (TextUtils.isEmpty(bean.getNfcCode())) {
                            startSignInByQrCode(context, taskDetail, selectedWorkerIds);
                        } else {
                            startSignInByNfc(context, taskDetail, selectedWorkerIds);
                        }
                        return;
                    }
                }
            }
        } else if (taskDetail.getIfSequence() == 1) {
            boolean isCanSignInByNfc = false;
            for (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean bean : taskPointList) {
                if (bean != null && bean.getPointStatus() == 0 && !TextUtils.isEmpty(bean.getNfcCode())) {
                    isCanSignInByNfc = true;
                    break;
                }
            }
            if (isCanSignInByNfc) {
                startSignInByNfc(context, taskDetail, selectedWorkerIds);
            } else {
                startSignInByQrCode(context, taskDetail, selectedWorkerIds);
            }
        }
    }
}
