/*
 * Shows the preset external reply texts for one job and lets the user pick one and submit it. The
 * job id and the appeal code arrive as intent extras. getData requests the quick-reply groups for
 * the job, and initResponse keeps only the strings of the group whose work-order type id equals
 * the appeal code. Tapping a row copies its text into the content view and marks that row as the
 * only selected one. The confirm button wraps that text in a reply request and hands it to
 * ReplySubmitTask. The screen closes when a CRM_REPLY_SUCCESS event arrives.
 */
package com.calsalia.property.crm.activity;

import com.calsalia.property.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.outcallback.bean.CrmOutReplyBean;
import com.calsalia.property.business.outcallback.bean.OutCallBean;
import com.calsalia.property.business.reply.bean.CrmReplyParams;
import com.calsalia.property.outcall.adapter.OutCallReplyAdapter;
import com.calsalia.property.outcall.request.OutCallReplyRequest;
import com.calsalia.property.reply.task.ReplySubmitTask;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部回复
 */
public class OutCallbackActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the job id; the id is sent both when fetching the quick replies and
     * when submitting.
     */
    public static final String INTENT_JOBID = "jobid";
    /**诉求编码*/
    public static final String INTENT_REASON = "parentreason";

    /**
     * Job the replies belong to, read once from the intent in onQdCreate.
     */
    private String mJobId;
    /**诉求编码*/
    private String parentreason;
    private Button mBtnConfirm;
    private TextView mTextContent;
    private ListView mListView;
    private OutCallReplyAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    private List<CrmOutReplyBean> mList;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_out_callback);
        mJobId = getIntent().getStringExtra(INTENT_JOBID);
        parentreason = getIntent().getStringExtra(INTENT_REASON);
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_outcall_title));
        mTextContent = ((TextView) findViewById(R.id.crmOutReply_content));
        mTextContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mListView = ((ListView) findViewById(R.id.crmOutReply_list));
        mBtnConfirm = (Button) findViewById(R.id.btn_out_reply_confirm);

        // Starts empty; rows only appear once the request's success callback fills it in
        // initResponse.
        mList = new ArrayList<>();
        mAdapter = new OutCallReplyAdapter(this, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Copies the tapped text into the content view, which is what submit later sends,
                // and then makes this row the single selected one.
                mTextContent.setText(mList.get(pos).getContent());
                // Clears every flag first, so at most one row shows as selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(pos).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        //luac
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.getOutBackCallStrPath,
                "添加外部回复-获取外部回复快捷字段", ReportBusinessType.CRM.name());
        //请求
        new OutCallReplyRequest().requestReplies(mJobId, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String s) {
                initResponse(s);
            }

            @Override
            public void onFailureCallBack(HttpException e, String s) {
                dialogOff();
                showToast(s);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }

    private void initResponse(String response) {
        dialogOff();
        // Any unusable reply (unparsable, non-zero code, or no data or group list) ends with a
        // generic failure toast and leaves the current rows untouched.
        OutCallBean bean = JSON.parseObject(response, OutCallBean.class);
        if (bean == null || bean.getCode() != 0 || bean.getData() == null
                || bean.getData().getDesGroup() == null) {
            showToast(R.string.http_failure);
            return;
        }
        new BeanUtils(mContext).handleQdpCode(bean.getData());
        // Cleared before matching, so if no group matches the appeal code the list ends up empty.
        mList.clear();
        List<OutCallBean.DataEntity.DesgroupEntity> entities = bean.getData().getDesGroup();
        LogUtil.d("parentReason的值====="+parentreason);
        // Each group's work-order type id is compared with the appeal code from the intent.
        for (int i = 0; i < entities.size(); i++) {
            // 根据parentReason获取相匹配的list
            if (parentreason.equals(entities.get(i).getWoTypeId())) {
                List<String> lists = entities.get(i).getDestr();
                // Clearing again inside the match means that if several groups share the type id,
                // only the last one's strings remain.
                mList.clear();
                for (String s : lists) {
                    CrmOutReplyBean replyBean = new CrmOutReplyBean();
                    replyBean.setContent(s);
                    mList.add(replyBean);
                }
            }
        }
        // One refresh after the loop shows whatever rows are left, including an empty list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.btn_out_reply_confirm) {
            // 提交内容
            String content = mTextContent.getText().toString();
            // Nothing has been chosen yet (no row tapped), so the user is prompted instead of
            // submitting.
            if (TextUtils.isEmpty(content)) {
                showToast(getString(R.string.crm_outcall_select_content));
                return;
            }
            // A quick second tap is ignored so the same reply is not submitted twice.
            if (!ButtonUtils.isFastDoubleClick()) {
                submit();
            }
        }
    }

    /**
     * 提交回复
     */
    private void submit() {
        // The chosen text travels as one AccessBean of type 1 whose path field holds the reply
        // text itself.
        List<AccessBean> pathList = new ArrayList<>();
        AccessBean bean = new AccessBean();
        bean.setType(1);
        bean.setPath(mTextContent.getText().toString());
        pathList.add(bean);

        CrmReplyParams params = new CrmReplyParams();
        params.setJobId(mJobId);
        // Option 4 is the value this screen sends for its reply type; the job id and backcall list
        // complete the request.
        params.setOption(4);
        params.setBackcall(pathList);
        MobclickAgent.onEvent(mContext, "event_crm_matter_voice_reply");

        new ReplySubmitTask(mContext, params, "添加外部回复-提交外部回复").submit();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The "get outer reply" event is counted on every resume, not just on first entry.
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_outer_reply");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        // Only CRM_REPLY_SUCCESS is handled; it closes the screen after a submit goes through, and
        // any other event is ignored.
        switch (event.getType()) {
            case CRM_REPLY_SUCCESS:
                finish();
                break;
        }
    }

}
