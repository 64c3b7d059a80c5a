/*
 * Shows the materials picked on an earlier screen for one job, lets the user drop entries, and
 * submits the rest. onQdCreate reads the list and the job id from the intent and builds the
 * adapter. initView must run before setListener, because setListener uses the list view that
 * initView looks up. Entries are removed on long-press, when the keyboard hides and some entry has
 * a delivery amount of zero, and just before submitting. Every path changes the same selectedData
 * list in place and then hands it back to the adapter.
 */
package com.calsalia.property.crm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.crm.adapter.CrmConfirmMaterialAdapter;
import com.calsalia.property.crm.bean.CrmBaseResponse;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.calsalia.property.crm.service.CrmJobService;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//确认申领物料列表
public class CrmConfirmApplyForMaterialActivity extends QdBaseActivity implements View.OnClickListener {
    //orderId
    private String jobId;
    /**
     * Shared by all deletion paths. It is mutated in place and then passed again to
     * materialAdapter.setList, so the rows on screen follow the list.
     */
    private List<CrmMaterialBean> selectedData;
    private CrmConfirmMaterialAdapter materialAdapter;
    private RefreshableListView mRlvMaterial;
    private LinearLayout mLlResultEmpty;
    private TextView mTvSubmit;

    @Override
    protected void getData() {
        // When the intent carried no list or an empty one, the adapter is left unfilled and the
        // screen shows no rows.
        if (!CollectionUtils.isEmpty(selectedData)) {
            materialAdapter.setList(selectedData);
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_title_confirm_material));
        mRlvMaterial = (RefreshableListView) findViewById(R.id.rlv_material);
        mLlResultEmpty = (LinearLayout) findViewById(R.id.ll_result_empty);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_submit) {
            //确认提交
            submit();

        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_confirm_apply_for_material);
        // The cast is unchecked. If the extra is absent, selectedData stays null, and every later
        // use checks for null first.
        if (getIntent() != null) {
            //已选择的材料
            selectedData = (List<CrmMaterialBean>) getIntent().getSerializableExtra("crmData");
            jobId = getIntent().getStringExtra("crmOrderId");
        }
        // Created here so the adapter exists before setListener attaches listeners to it and
        // before getData fills it.
        materialAdapter = new CrmConfirmMaterialAdapter(this);
    }

    @Override
    protected void setListener() {

        //item长按监听
        materialAdapter.setOnLongClickItemListener(new CrmConfirmMaterialAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {

                DialogUtil.showConfirm(mContext, "此操作无法恢复，确认删除吗？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // The dialog is closed without animation before the list changes.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.setAnimationEnable(false);
                            dialog.dismiss();
                        }
                        // The bounds check skips a position the list no longer has. For example,
                        // with 3 entries left, position 3 removes nothing.
                        if (selectedData != null && selectedData.size() > position) {
                            selectedData.remove(position);
                            materialAdapter.setList(selectedData);

                            // Once the last entry is gone the list view is hidden and is not shown
                            // again on this screen.
                            if (CollectionUtils.isEmpty(selectedData)) {
                                mRlvMaterial.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                return true;
            }
        });
        // Pulling is turned off, so the list only changes through the deletions in this class.
        mRlvMaterial.setMode(PullToRefreshBase.Mode.DISABLED);
        mRlvMaterial.getRefreshableView().setDivider(null);
        mRlvMaterial.setAdapter(materialAdapter);

        mTvSubmit.setOnClickListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (selectedData != null) {
                    // The loop only looks for the first entry with amount 0, so that it can open a
                    // single dialog. The break keeps it to one dialog per keyboard hide rather
                    // than one per such entry.
                    for (int i = 0; i < selectedData.size(); i++) {
                        CrmMaterialBean data = selectedData.get(i);
                        if (data != null && data.getDeliveryAmount() == 0) {
                            //弹框询问有删除数量为0的材料
                            DialogUtil.showConfirm(mContext, "此操作无法恢复，确认删除吗？", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    // Confirming removes every entry with amount 0, not just the
                                    // one that was found. For example, amounts [2, 0, 0] become
                                    // [2]. Removing through the iterator avoids a
                                    // ConcurrentModificationException.
                                    for (Iterator<CrmMaterialBean> it = selectedData.iterator(); it.hasNext(); ) {
                                        CrmMaterialBean bean = it.next();
                                        if (bean != null && bean.getDeliveryAmount() == 0) {
                                            it.remove();
                                        }
                                    }
                                    materialAdapter.setList(selectedData);
                                    if (CollectionUtils.isEmpty(selectedData)) {
                                        mRlvMaterial.setVisibility(View.GONE);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            }
        });
    }

    //确认提交
    private void submit() {
        if (selectedData != null) {

            //移除交货数量为0的
            for (Iterator<CrmMaterialBean> it = selectedData.iterator(); it.hasNext(); ) {
                CrmMaterialBean bean = it.next();
                if (bean != null && bean.getDeliveryAmount() == 0) {
                    it.remove();
                }
            }
            materialAdapter.setList(selectedData);
        }

        // For example, if every amount is 0, the list is emptied above. The user then gets a
        // toast, the list is hidden, and no request is sent.
        if (CollectionUtils.isEmpty(selectedData)) {
            ToastUtil.show(this, "请选择物料");
            mRlvMaterial.setVisibility(View.GONE);
            return;
        }
        // jobId is null when the intent had no crmOrderId extra. It is passed on as it stands.
        CrmJobService.submitConfirmMaterial(jobId, selectedData, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                super.onFailureCallBack(error, msg);
                // Closes the progress dialog opened in onStartCallBack.
                dialogOff();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(CrmConfirmApplyForMaterialActivity.this, msg);
                }

            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                if (!TextUtils.isEmpty(result)) {
                    CrmBaseResponse response = JSON.parseObject(result, CrmBaseResponse.class);
                    // The screen only reacts when the response carries a non-empty toast. In that
                    // case it reports RESULT_OK, posts CRM_CONFIRM_MATERIAL on the event bus so
                    // subscribers can update, and closes. Any other reply leaves the screen open
                    // with no result set.
                    if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getToast())) {
                        ToastUtil.show(CrmConfirmApplyForMaterialActivity.this, response.getData().getToast());
                        setResult(RESULT_OK);
                        EventAction action = new EventAction(EventType.CRM_CONFIRM_MATERIAL);
                        EventBus.getDefault().post(action);
                        finish();
                    }
                }
            }
        });
    }
}
