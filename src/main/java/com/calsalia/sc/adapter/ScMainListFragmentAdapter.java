/*
 * Binds task summaries to rows of the task list screen: type, code, region, route, handler,
 * planned start and end times, and a status label chosen from the task status and the current
 * server time. Tasks at status 1 whose planned end is still ahead of server time get a grab
 * button, which calls the owning activity with the task and region ids. Statuses 3 and 4 also
 * reveal the handle time and finish time blocks. setResultList replaces the data and triggers a
 * redraw.
 */
package com.calsalia.sc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.activity.ScMainListActivity;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ScMainListFragmentAdapter extends BaseAdapter {
    /**
     * The activity serves as both the inflation context and the target of the grab callback, so
     * the adapter cannot be used outside ScMainListActivity.
     */
    private ScMainListActivity activity;
    private List<ScTaskListBean.DataBean.ResultListBean> resultList;

    public ScMainListFragmentAdapter(ScMainListActivity activity, List<ScTaskListBean.DataBean.ResultListBean> list, int type) {
        this.activity = activity;
        // A null list becomes an empty list so getCount never dereferences null. setResultList has
        // no such guard, so it needs a non-null list.
        if (list == null) {
            resultList = new ArrayList<ScTaskListBean.DataBean.ResultListBean>();
        } else {
            resultList = list;
        }
    }


    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the task bean; the bean is read from resultList by
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rootView;
        TaskItemHolder taskItemHolder;
        // A new row gets a holder stored in its tag; a recycled row reuses that holder, so all
        // fields below must be reset on every bind.
        if (convertView == null) {
            rootView = View.inflate(activity, R.layout.sc_item_main_list_fragment, null);
            taskItemHolder = new TaskItemHolder(rootView);
            rootView.setTag(taskItemHolder);
        } else {
            rootView = convertView;
            taskItemHolder = (TaskItemHolder) convertView.getTag();
        }
        final ScTaskListBean.DataBean.ResultListBean item = resultList.get(position);
        taskItemHolder.titleText.setText(item.getTaskTypeName());
        taskItemHolder.codeText.setText(item.getTaskCode());
        taskItemHolder.locationText.setText(item.getRegionName());
        taskItemHolder.routeText.setText(item.getRouteName());
        taskItemHolder.pplText.setText(item.getHandlerUserName());
        // Timestamps are turned into strings and formatted by TimeUtils with a full date-time
        // pattern. The same planned-end value is compared with ServerTimeHelper.now below, so both
        // use one time unit.
        String startTime = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getPlanStartTime()));
        taskItemHolder.planStartText.setText(startTime);

        String endTime = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getPlanEndTime()));
        taskItemHolder.planEndText.setText(endTime);
        // 只有未过计划结束时间且状态为1的任务可以抢单
        if (ServerTimeHelper.getInstance().now() < item.getPlanEndTime()&&item.getTaskStatus()==1) {
            taskItemHolder.grabButton.setVisibility(View.VISIBLE);
            taskItemHolder.dividerView.setVisibility(View.VISIBLE);
            // The listener captures the task bound at this moment; rebinding a recycled row
            // installs a new listener, so a click always targets the row's current task.
            taskItemHolder.grabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.grabOrder(item.getTaskId(), item.getRegionId());
                }
            });
        } else {
            // Hiding both controls here is required because a recycled row may still show the
            // button from an earlier grabbable task. The divider stays INVISIBLE so it keeps its
            // space.
            taskItemHolder.grabButton.setVisibility(View.GONE);
            taskItemHolder.dividerView.setVisibility(View.INVISIBLE);
        }
        // Statuses 1 to 3 take their label from the plan window, 4 shows finished and 5 shows
        // closed. Status 3 shows the handle time as the start block; status 4 shows handle and
        // finish times. Any other value leaves the label and both time blocks as the recycled row
        // last had them.
        switch (item.getTaskStatus()) {
            case 1:
                updateStatusText(item.getPlanStartTime(), item.getPlanEndTime(), taskItemHolder.stateText);
                taskItemHolder.startTimeLayout.setVisibility(View.GONE);
                taskItemHolder.endTimeLayout.setVisibility(View.GONE);
                break;
            case 2:
                updateStatusText(item.getPlanStartTime(), item.getPlanEndTime(), taskItemHolder.stateText);
                taskItemHolder.startTimeLayout.setVisibility(View.GONE);
                taskItemHolder.endTimeLayout.setVisibility(View.GONE);
                break;
            case 3:
                updateStatusText(item.getPlanStartTime(), item.getPlanEndTime(), taskItemHolder.stateText);
                taskItemHolder.endTimeLayout.setVisibility(View.GONE);
                taskItemHolder.startTimeLayout.setVisibility(View.VISIBLE);
                String startTime3 = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getHandleTime()));
                taskItemHolder.startTimeText.setText(startTime3);
                break;
            case 4:
                taskItemHolder.stateText.setText(StringUtils.getString(R.string.sc_common_has_finished));
                taskItemHolder.stateText.setTextColor(activity.getResources().getColor(R.color.sc_4F9EfA));
                taskItemHolder.startTimeLayout.setVisibility(View.VISIBLE);
                taskItemHolder.endTimeLayout.setVisibility(View.VISIBLE);
                String startTime1 = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getHandleTime()));
                taskItemHolder.startTimeText.setText(startTime1);
                String endTime1 = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getFinishTime()));
                taskItemHolder.endTimeText.setText(endTime1);
                break;
            case 5:
                taskItemHolder.stateText.setText(StringUtils.getString(R.string.sc_common_has_closed));
                taskItemHolder.stateText.setTextColor(activity.getResources().getColor(R.color.sc_999999));
                taskItemHolder.startTimeLayout.setVisibility(View.GONE);
                taskItemHolder.endTimeLayout.setVisibility(View.GONE);
                break;
        }
        return rootView;
    }

    /**
     * Stores the given list reference directly, then notifyDataSetChanged makes the list rebind
     * its visible rows through getView.
     */
    public void setResultList(List<ScTaskListBean.DataBean.ResultListBean> result) {
        this.resultList = result;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's child views once per inflation so that getView only sets their contents.
     */
    class TaskItemHolder {
        private TextView codeText;

        private TextView locationText;

        private TextView routeText;

        private TextView pplText;

        private TextView planStartText;

        private TextView planEndText;

        private TextView startTimeText;

        private TextView endTimeText;

        private TextView titleText;

        private TextView stateText;

        private TextView grabButton;

        private LinearLayout startTimeLayout;

        private LinearLayout endTimeLayout;

        private View dividerView;

        public TaskItemHolder(View rootView) {
            endTimeLayout = (LinearLayout) rootView.findViewById(R.id.sc_item_mainlist_ll_endTime);
            startTimeLayout = (LinearLayout) rootView.findViewById(R.id.sc_item_mainlist_ll_startTime);
            codeText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_code);
            locationText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_location);
            routeText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_route);
            pplText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_ppl);
            planStartText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_planStartTime);
            planEndText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_planEndTime);
            startTimeText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_startTime);
            endTimeText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_endTime);
            titleText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_title);
            stateText = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_state);
            grabButton = (TextView) rootView.findViewById(R.id.sc_item_mainlist_tv_grab);
            dividerView = rootView.findViewById(R.id.sc_item_mainlist_v_line);
        }
    }

    /**
     * With start 100 and end 200, server time 50 gives not started, 150 gives started, and 200
     * gives out of date, since the end is exclusive. If end is before start, any time at or after
     * start falls to out of date, so one label is always set.
     */
    private void updateStatusText(long startTime, long endTime, TextView stateText) {
        // The server time is read once so that all three comparisons use the same instant.
        long now = ServerTimeHelper.getInstance().now();
        if (now < startTime) {
            stateText.setText(StringUtils.getString(R.string.sc_common_not_start));
            stateText.setTextColor(activity.getResources().getColor(R.color.sc_999999));
            return;
        }
        if (now >= startTime && now < endTime) {
            stateText.setText(StringUtils.getString(R.string.sc_common_has_started));
            stateText.setTextColor(activity.getResources().getColor(R.color.sc_47BAC1));
            return;
        }
        if (now >= endTime) {
            stateText.setText(StringUtils.getString(R.string.sc_common_has_out_of_date));
            stateText.setTextColor(activity.getResources().getColor(R.color.sc_FF5A32));
            return;
        }
    }
}
