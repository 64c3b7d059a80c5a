/*
 * Shows RoleDtos entries as letter-grouped rows and turns a tap on a row's text into a choice.
 * getView recycles rows through a ComplaintRoleHolder tag, shows a header when the first letter
 * changes, labels the row with the user name or the role name, and sets a click listener. When the
 * host is SelectComplaintRoleActivity, the tap opens SelectRespondentNameActivity; otherwise it
 * posts the role's user on EventBus and closes the host.
 */
package com.calsalia.property.business.createreport.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.createreport.activity.SelectComplaintRoleActivity;
import com.calsalia.property.business.createreport.activity.SelectRespondentNameActivity;
import com.calsalia.property.business.createreport.bean.RoleListBean;
import com.calsalia.property.framwork.utils.PathUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    选择工单责任人的adapter
 */
public class SelectComplaintRoleAdapter extends BaseAdapter<RoleListBean.RloeListData.RoleDtos> {
    /**
     * The host activity, used for resources, for starting the next screen and for finishing with a
     * result.
     */
    private QdBaseActivity activity;
    /**
     * Sent as the regionId extra on taps; it stays null unless setRegionId is called before a row
     * is clicked.
     */
    private String regionId;

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public SelectComplaintRoleAdapter(QdBaseActivity activity, List<RoleListBean.RloeListData.RoleDtos> dtos) {
        super(activity.getBaseContext(), dtos);
        this.activity = activity;
    }

    class ComplaintRoleHolder {
        private TextView letterView;
        private TextView infoView;

        private void bindViews(View view) {
            letterView = (TextView) view.findViewById(R.id.tv_letter);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            view.findViewById(R.id.view_line);
        }
    }

    /**
     * Sized the same way as in CommunityUserAdapter, and it likewise needs a LinearLayout parent.
     */
    private void applyLetterLayout(TextView letterView) {
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) letterView.getLayoutParams();
        textLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textLayoutParams.height = (int) activity.getResources().getDimension(R.dimen.dimen_32dp);
        letterView.setLayoutParams(textLayoutParams);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ComplaintRoleHolder holder;
        if (null == view) {
            view = mInflater.inflate(R.layout.item_crm_select_worker, null);
            holder = new ComplaintRoleHolder();
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (ComplaintRoleHolder) view.getTag();
        }

        final RoleListBean.RloeListData.RoleDtos role = mList.get(position);

        // Each branch sets the visibility, because a recycled row keeps its last header state; a
        // null or empty letter throws at charAt(0).
        if (position == 0) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(role.getLetter().toUpperCase());
            applyLetterLayout(holder.letterView);
        } else {
            if (getItem(position - 1).getLetter().toUpperCase().charAt(0) != role.getLetter().toUpperCase().charAt(0)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(role.getLetter().toUpperCase());
                applyLetterLayout(holder.letterView);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        }

        // Falls back to the role name when PathUtils.isNullOrEmpty reports no user name, so a row
        // without a user still shows a label.
        if (PathUtils.isNullOrEmpty(role.getUserName())) {
            holder.infoView.setText(role.getRoleName());
        } else {
            holder.infoView.setText(role.getUserName());
        }
        // A new listener is set on every bind, so a recycled row captures the role at its current
        // position, not the one it showed before.
        holder.infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof SelectComplaintRoleActivity) {
                    Intent intent = new Intent(activity, SelectRespondentNameActivity.class);
                    intent.putExtra("roleId", role.getRoleId());
                    intent.putExtra("regionId", regionId);
                    // Started for a result with request code 1010, so the host activity receives
                    // the outcome under that code.
                    activity.startActivityForResult(intent, 1010);
                } else {
                    // Any other host gets the selection as a GET_RESPONDENT event, with the user
                    // id in data1 and the user name in data2. The host is then finished with
                    // SelectComplaintRoleActivity.RESULT_CODE.
                    EventAction eventAction = new EventAction<>(EventType.GET_RESPONDENT);
                    eventAction.data1 = role.getUserId();
                    eventAction.data2 = role.getUserName();
                    EventBus.getDefault().post(eventAction);
                    activity.setResult(SelectComplaintRoleActivity.RESULT_CODE);
                    activity.finish();
                }
            }
        });
        return view;
    }
}
