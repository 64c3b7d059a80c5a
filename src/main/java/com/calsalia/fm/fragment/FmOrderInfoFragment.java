/*
 * Renders one work order's details and the two action buttons beneath them, then routes button
 * taps to grab, assign, forward, execute or finish actions. The order arrives either from
 * WeakCache under the "orderId" argument (onQdCreated, then drawn in getData) or through setData,
 * which redraws on demand. setView builds the rows and setBottomView labels and enables the
 * buttons. Both read the shared mJobState, mJobType and mJobCreateType copied from the detail
 * bean. Clicks either call the host FmJobDetailNewActivity's request service or open other screens
 * through IntentNavigator, and the host can read or reset mChangeReason, the button views and the
 * job state.
 */
package com.calsalia.fm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobDetailNewActivity;
import com.calsalia.fm.activity.FmPlanOrderInspectionNewActivity;
import com.calsalia.fm.activity.QrCodeActivity;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.widget.dialog.NotEquipmentFmNewDialog;
import com.calsalia.fm.widget.dialog.OnDialogCallbackListener;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.PopupWindowUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Must be hosted by FmJobDetailNewActivity, because initView casts getActivity() to it and the
 * click paths call its methods.
 */
public class FmOrderInfoFragment extends QdBaseFragment implements View.OnClickListener {

    /**
     * The right and left buttons are reused for every state; setBottomView changes only their
     * text, enabled flag and visibility.
     */
    private TextView mTextRight;
    private TextView mTextLeft;

    /**
     * Null until a cached bean or setData supplies it; the click handlers and getData check for
     * null first, but getIntentBean does not.
     */
    private FmJobDetailBean.DetailDtoBean mOrderDetail;

    private String orderId;
    /**
     * Order status as copied from the detail: 1 to 4 select the button layouts, and 9 hides the
     * evaluation entry.
     */
    private int mJobState;
    /**
     * Order category: 10 and 11 take the plan layout, and the click handlers also group 13 to 15
     * and 16.
     */
    private int mJobType;
    /**
     * Schedule group type; the value 4 adds device rows for plan orders and changes the state-1
     * left button to execute.
     */
    private int mJobCreateType;
    /**
     * Set true when the editable reason row is tapped and false before the finish screen opens;
     * the host reads and resets it through the accessors.
     */
    private boolean mChangeReason = false;

    private LinearLayout mLayoutDetail;
    private LinearLayout mLayoutTop;
    private TextView mTextTime;
    private TextView mTextCode;

    private FmJobDetailBean.FmButtonPowerVoBean powerVoBean;
    private View mLine;
    private TextView mTextEvaluation;
    private LinearLayout mLayoutEvaluation;
    /**来自CRM的工单的处理方式弹框*/
    private PopupWindow handleWindow;
    /**无设备补录的弹框*/
    private NotEquipmentFmNewDialog mEquipDialog;

    /**
     * Assigned in initView, so it is null for any code that runs before the view is built.
     */
    FmJobDetailNewActivity mActivity;
    @Override
    protected int getQdContentView() {
        return R.layout.frag_order_info;
    }

    @Override
    protected void initView() {
        mActivity = (FmJobDetailNewActivity) getActivity();
        mTextRight = (TextView) findViewById(R.id.tv_frag_order_info_right);
        mTextLeft = (TextView) findViewById(R.id.tv_frag_order_info_left);
        mTextCode = (TextView) findViewById(R.id.tv_frag_order_info_code);
        mTextTime = (TextView) findViewById(R.id.tv_frag_order_info_time);

        mLayoutDetail = (LinearLayout) findViewById(R.id.ll_frag_order_info_detail);
        mLayoutTop = (LinearLayout) findViewById(R.id.ll_frag_order_info_top);
        mLine = findViewById(R.id.view_order_info_vline);
        mTextEvaluation = (TextView) findViewById(R.id.tv_evaluation);
        mLayoutEvaluation = (LinearLayout) findViewById(R.id.ll_evaluation);
    }

    @Override
    protected void setListener() {
        mTextRight.setOnClickListener(this);
        mTextLeft.setOnClickListener(this);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            // The cached object is cast to FmJobDetailBean; if nothing is cached under this id,
            // every order field stays unset and getData draws nothing until setData is called.
            FmJobDetailBean temp = (FmJobDetailBean) WeakCache.getInstance().get(orderId);
            if (temp != null) {
                this.mOrderDetail = temp.getDetailDto();
                this.powerVoBean = temp.getFmButtonPowerVo();
                // Assumes the cached bean has a non-null detail; a null detail would throw here.
                mJobState = mOrderDetail.getOrderStatus();
                mJobType = mOrderDetail.getOrderCategory();
                this.mJobCreateType = mOrderDetail.getScheduleGroupType();
            }
        }
    }

    @Override
    protected void getData() {
        // Details and buttons are drawn separately, so a bean without a power object still shows
        // its rows but leaves the buttons as the layout defines them.
        if (mOrderDetail != null) {
            setView();
        }

        if (powerVoBean != null) {
            setBottomView(powerVoBean);
        }
    }

    /**
     * The order id travels in the arguments Bundle so onQdCreated can look up the cached bean
     * under that key.
     */
    public static FmOrderInfoFragment newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        FmOrderInfoFragment fragment = new FmOrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setView() {
        // setData may call this before initView has found the containers, in which case drawing is
        // skipped.
        if (mLayoutTop == null || mLayoutDetail == null) {
            return;
        }
        // Both containers are cleared first, so a repeated call from setData replaces the rows
        // instead of appending duplicates.
        mLayoutTop.removeAllViews();
        mLayoutDetail.removeAllViews();

        mTextCode.setText(getString(R.string.fm_order_info_title_orderNum) + mOrderDetail.getOrderCode());
        mTextTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getCreateTime()));
        //工单类别
        getItemView(getString(R.string.fm_order_info_title_orderCategory), mOrderDetail.getOrderCategoryName(),
                false, mLayoutTop);
        // Categories 10 and 11 get the plan layout, with all rows in the top container; any other
        // category gets the repair layout, which splits rows between top and detail.
        if (mJobType == 10 || mJobType == 11) {
            setPlanView();
        } else {
            setRepairView();
        }
    }

    private void setPlanView() {
        // The plan layout hides the divider line; nothing in this class makes it visible again.
        mLine.setVisibility(View.GONE);
        // An isScan value of 2 shows "是"; any other value, including 0, shows "否".
        getItemView(getString(R.string.fm_order_info_isScan), mOrderDetail.getIsScan() == 2 ? "是" : "否", false, mLayoutTop);
        // Group type 4 adds the granularity row here and the device rows below, keeping them
        // between the category and region rows.
        if (mJobCreateType == 4){
            getItemView("管理粒度",mOrderDetail.getManagementGranularityName(),false, mLayoutTop);
        }
        //所属区域
        getItemView(getString(R.string.fm_order_info_title_orderRegion), mOrderDetail.getRegionName(),
                false, mLayoutTop);
        if (mJobCreateType == 4){
            //设备名称
            getItemView("设备名称",mOrderDetail.getTargetName(),false, mLayoutTop);
            //设备编码
            getItemView("设备编码",mOrderDetail.getTargetCode(),false, mLayoutTop);
            //位置描述
            getItemView("位置描述",mOrderDetail.getTargetLocation(),false, mLayoutTop);
            //二维码
            getItemView("二维码编号",mOrderDetail.getQrCodeRelation(),true, mLayoutTop);
        }
        //工单描述
        getItemView(getString(R.string.fm_order_info_order_desc), mOrderDetail.getContent(),
                false, mLayoutTop);
        //计划时间
        getItemView(getString(R.string.fm_order_info_plan_start),
                TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getPlanStartTime()),
                false, mLayoutTop);
        //计划时间
        getItemView(getString(R.string.fm_order_info_title_orderPlan),
                TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getPlanEndTime()),
                false, mLayoutTop);
        // The execution time appears only in state 3 or 4 and only when the value is non-empty;
        // the finish time below needs state 4.
        if ((mJobState == 3 || mJobState == 4) && !TextUtils.isEmpty(mOrderDetail.getHandlerTime())) {
            //执行时间
            getItemView(getString(R.string.fm_order_info_start_time),
                    TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getHandlerTime()),
                    false, mLayoutTop);
        }
        if (mJobState == 4 && !TextUtils.isEmpty(mOrderDetail.getFinishTime())) {
            //结束时间
            getItemView(getString(R.string.fm_order_info_finish_time),
                    TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getFinishTime()),
                    false, mLayoutTop);
        }
    }

    /**
     * Source, region, location and target rows go to the top container; reason, content, times and
     * reporter go to the detail container.
     */
    private void setRepairView() {
        //工单来源
        getItemView(getString(R.string.fm_order_info_title_orderSource), mOrderDetail.getOrderSourceName(),
                false, mLayoutTop);
        getItemView(getString(R.string.fm_order_info_title_orderRegion), mOrderDetail.getRegionName(),
                false, mLayoutTop);
        //位置
        getItemView(getString(R.string.fm_order_info_title_orderLocation), mOrderDetail.getTargetLocation(),
                true, mLayoutTop);
        //设备或设施
        if (1 == mOrderDetail.getTargetType()) {
            getItemView(getString(R.string.facility),
                    mOrderDetail.getTargetName() + "  " + mOrderDetail.getTargetCode(),
                    true, mLayoutTop);
        } else {
            getItemView(getString(R.string.device),
                    mOrderDetail.getTargetName() + "  " + mOrderDetail.getTargetCode(),
                    true, mLayoutTop);
        }
        // In state 2 the reason row becomes tappable, with an edit icon, and passes type 1 so
        // getSpanView opens reason selection.
        if (mJobState == 2) {
            //可点击修改的工单原因
            ImageSpan imgSpan = new ImageSpan(getActivity(), R.drawable.fm_edit);
            SpannableString spanString = new SpannableString(getString(R.string.fm_span_img) + " " +
                    mOrderDetail.getOrderTypeName() + "  " + mOrderDetail.getOrderTypeDetailName());
            // The image covers indices 0 to 3 (exclusive end), so it lines up only if the
            // placeholder resource string occupies exactly those three characters.
            spanString.setSpan(imgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLayoutDetail.addView(getSpanView(getString(R.string.fm_order_info_title_orderReason),
                    spanString, 1, null));
        } else {
            //工单原因
            getItemView(getString(R.string.fm_order_info_title_orderReason),
                    mOrderDetail.getOrderTypeName() + "  " + mOrderDetail.getOrderTypeDetailName(), false, mLayoutDetail);
        }
        //报修内容
        getItemView(getString(R.string.fm_order_info_title_orderContent), mOrderDetail.getContent(),
                true, mLayoutDetail);
        //上报时间
        getItemView(getString(R.string.fm_order_info_title_orderReportTime),
                TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getCreateTime()),
                false, mLayoutDetail);
        ImageSpan imgSpan = new ImageSpan(getActivity(), R.drawable.fm_phone);
        // The text is name, space, placeholder, space, phone; getCreateUserName must be non-null,
        // because its length sets the span bounds.
        SpannableString spanString = new SpannableString(mOrderDetail.getCreateUserName()
                + " " + getString(R.string.fm_span_img) + " " + mOrderDetail.getInfromPhone());
        // Example: for a name of length 2, the space is at index 2, so the icon spans 3 to 6, the
        // three characters after "name ".
        spanString.setSpan(imgSpan, mOrderDetail.getCreateUserName().length() + 1,
                mOrderDetail.getCreateUserName().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(mOrderDetail.getPlanEndTime())) {
            getItemView(getString(R.string.fm_order_info_title_orderPlan),
                    TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getPlanEndTime()),
                    false, mLayoutDetail);
        }
        // Type 2 makes the row open the call dialog for the reporter's phone number when tapped.
        mLayoutDetail.addView(getSpanView(getString(R.string.fm_order_info_title_orderReportName),
                spanString, 2, mOrderDetail.getInfromPhone()));
        // The arrival time is shown in both state 3 and state 4; unlike the plan layout, it is not
        // skipped when the value is empty.
        if (mJobState == 3 || mJobState == 4) {
            getItemView(getString(R.string.fm_order_info_title_orderArrive),
                    TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getHandlerTime()),
                    false, mLayoutDetail);
        }
        if (mJobState == 4) {
            getItemView(getString(R.string.fm_order_info_title_orderFinish),
                    TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", mOrderDetail.getFinishTime()),
                    false, mLayoutDetail);

            // The evaluation entry appears only for finished orders whose permission object allows
            // evaluation, and the click listener is re-attached on each redraw.
            if (powerVoBean != null && powerVoBean.isEvaluate()) {
                mLayoutEvaluation.setVisibility(View.VISIBLE);
                mTextEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openEvaluation(getActivity(), orderId);
                    }
                });
            } else {
                mLayoutEvaluation.setVisibility(View.GONE);
            }
        }
        // State 9 hides the entry regardless of permissions; in states other than 4 and 9 its
        // visibility is left as it was.
        if (mJobState == 9) {
            //不显示评价按钮
            mLayoutEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing when the value is null or empty. Otherwise it appends a full-width colon to the
     * title, adds the row to the given container and, when isTitle is true, bolds both title and
     * value.
     */
    private void getItemView(String strTitle, String strValue, boolean isTitle,
                             LinearLayout layout) {
        if (TextUtils.isEmpty(strValue)) {
            return;
        }
        // With a null parent, the item root's layout_* attributes are not applied, so the row
        // takes the container's default layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detial_follow_textview, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_detail_tvTitle);
        TextView tvName = (TextView) view.findViewById(R.id.item_detail_tvName);

        tvTitle.setText(strTitle + "：");
        tvName.setText(strValue);

        if (isTitle) {
            tvTitle.getPaint().setFakeBoldText(true);
            tvName.getPaint().setFakeBoldText(true);
        }
        layout.addView(view);
    }

    /**
     * Unlike getItemView, this returns the row instead of adding it and does not skip empty text.
     * Type 1 opens reason selection; any other type shows the call dialog for the given number.
     */
    private View getSpanView(String strTitle, SpannableString spannableString, final int type,
                             final String number) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_detial_follow_textview, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_detail_tvTitle);
        TextView tvName = (TextView) view.findViewById(R.id.item_detail_tvName);

        tvTitle.setText(strTitle + "：");
        tvName.setText(spannableString);
        tvName.setTextColor(getResources().getColor(R.color.c11));
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mChangeReason = true;
                    // Reason selection receives the current reason type id as a string so it can
                    // start from it.
                    IntentNavigator.openSelectReason(getActivity(), mOrderDetail.getOrderTypeId() + "");
                } else {
                    CallPhoneUtils.showCallPhoneDialog(getActivity(), number);
                }
            }
        });
        return view;
    }

    /**
     * Buttons per state: state 1 shows grab or execute plus assign, states 2 and 3 show forward
     * plus execute or finish, and any other state hides both buttons.
     */
    private void setBottomView(FmJobDetailBean.FmButtonPowerVoBean fmButtonPowerVoBean) {
        if (mJobState == 1) {
            mTextLeft.setVisibility(View.VISIBLE);
            mTextLeft.setEnabled(fmButtonPowerVoBean.isGrab());
            // Plan orders with group type 4 label the left button as execute instead of grab, yet
            // it is still enabled by the grab permission; onLeftClick applies the same condition.
            if ((mJobType == 10 || mJobType == 11) && mJobCreateType == 4) {
                mTextLeft.setText(getString(R.string.fm_order_info_excute));
            } else {
                mTextLeft.setText(getString(R.string.fm_order_info_robbery));
            }
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText(getString(R.string.fm_order_info_assignment));
            mTextRight.setEnabled(fmButtonPowerVoBean.isAssign());
        } else if (mJobState == 2) {
            mTextLeft.setVisibility(View.VISIBLE);
            mTextLeft.setText(getString(R.string.fm_order_info_forward));
            mTextLeft.setEnabled(fmButtonPowerVoBean.isForward());
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText(getString(R.string.fm_order_info_excute));
            if (mJobType == 10 || mJobType == 11) {
                // In state 2, plan orders also need their planned start time to have passed; other
                // categories need only the handle permission.
                if(fmButtonPowerVoBean.isHandle() && canPerformPlanOrder(mOrderDetail.getPlanStartTime())){
                    mTextRight.setEnabled(true);
                }else{
                    mTextRight.setEnabled(false);
                }
            } else {
                mTextRight.setEnabled(fmButtonPowerVoBean.isHandle());
            }
        } else if (mJobState == 3) {
            mTextLeft.setVisibility(View.VISIBLE);
            mTextLeft.setText(getString(R.string.fm_order_info_forward));
            mTextLeft.setEnabled(fmButtonPowerVoBean.isForward());
            mTextRight.setVisibility(View.VISIBLE);
            // In state 3, categories 10, 11, 16 and 2 keep the execute label and all others show
            // the finish label; both are enabled by the finish permission.
            if (mJobType == 10 || mJobType == 11 ||
                    mJobType == 16 || mJobType == 2) {
                mTextRight.setText(getString(R.string.fm_order_info_excute));
            } else {
                mTextRight.setText(getString(R.string.over));
            }
            mTextRight.setEnabled(fmButtonPowerVoBean.isFinish());
        } else {
            mTextLeft.setVisibility(View.GONE);
            mTextRight.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all order state from a fresh bean and redraws; the bean's detail must be non-null,
     * because its status is read at once.
     */
    public void setData(FmJobDetailBean bean, String orderId) {
        mOrderDetail = bean.getDetailDto();
        mJobState = mOrderDetail.getOrderStatus();
        mJobType = mOrderDetail.getOrderCategory();
        powerVoBean = bean.getFmButtonPowerVo();
        this.mJobCreateType = mOrderDetail.getScheduleGroupType();
        this.orderId = orderId;
        setView();
        // setBottomView uses both buttons without checking them, so they are updated only after
        // initView has found them.
        if (mTextLeft != null && mTextRight != null) {
            setBottomView(bean.getFmButtonPowerVo());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Both buttons pass through ButtonUtils.isFastDoubleClick before acting, so a second tap
        // arriving too soon is dropped.
        int id = v.getId();
        if (id == R.id.tv_frag_order_info_right) {
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_frag_order_info_left)) {
                onRightClick();
            }
        } else if (id == R.id.tv_frag_order_info_left) {
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_frag_order_info_left)) {
                onLeftClick();
            }
        }
    }

    /**
     * 左边按钮的点击
     */
    private void onLeftClick() {
        // Taps before any order is loaded do nothing.
        if (mOrderDetail == null) {
            return;
        }
        if (mJobState == 1) {
            //抢单
            if ((mJobType == 10 || mJobType == 11) && mJobCreateType == 4) {
                //直接执行
                mActivity.initJobDo();
                mActivity.getFmRequestService().commitOfflineJob(mActivity.getOfflineJobBean(), 1);
            } else {
                // The analytics event is sent before the grab request, so it is counted even if
                // the request fails.
                MobclickAgent.onEvent(mContext, EventKeys.grabOrderKey);
                mActivity.getFmRequestService().grabJob(orderId);
            }
        } else if (mJobState == 2 || mJobState == 3) {
            //转发
            IntentNavigator.openJobTrans(mContext, getIntentBean());
        }

    }

    /**
     * Treats the start time as epoch milliseconds and returns true when it is empty or fails to
     * parse. Example: a start of 1000 with a current time of 2000 gives 1000 > 0, which is true; a
     * start equal to now gives false.
     */
    private boolean canPerformPlanOrder(String planStartTime) {

        boolean isPlan = true;
        if (!TextUtils.isEmpty(planStartTime)) {
            try {
                Long planStartTimeTamp = Long.valueOf(planStartTime);
                long currentTime = System.currentTimeMillis();
                isPlan = currentTime - planStartTimeTamp > 0;
            } catch (Exception ignore) {
            }
        }
        return isPlan;
    }

    /**
     * 右边按钮点击
     */
    private void onRightClick() {
        if (mOrderDetail == null) {
            return;
        }

        // Categories 10, 11 and 16 share one flow and 13 to 15 another; the right button does
        // nothing for any other category.
        if (mJobType == 10 || mJobType == 11 || mJobType == 16) {
            if (mJobState == 1) {
                //指派
                IntentNavigator.openSelectWorker(mContext, orderId,
                        mOrderDetail.getOrderTypeDetailId() != 0
                                ? mOrderDetail.getOrderTypeDetailId() : mOrderDetail.getOrderTypeId(),
                        mOrderDetail.getRegionId(), true, false);
            } else if (mJobState == 2) {
                //执行
                mActivity.initJobDo();
                mActivity.getFmRequestService().commitOfflineJob(mActivity.getOfflineJobBean(), 1);
            } else if (mJobState == 3) {
                //完成
                Intent intent = new Intent(getActivity(), FmPlanOrderInspectionNewActivity.class);
                // The inspection item list travels through WeakCache under a fixed key rather than
                // in the Intent, so the inspection screen must read that key.
                WeakCache.getInstance().put("inspection_item_list", mOrderDetail.getItemDtoList());
                intent.putExtra("data", getIntentBean());
                // The schedule group type is sent as a string, for example "4".
                intent.putExtra("schedulegroup", mJobCreateType + "");
                if (!TextUtils.isEmpty(mActivity.getQrCode())) {
                    // A QR code already held by the host is passed along only when it is
                    // non-empty.
                    intent.putExtra("qrcode", mActivity.getQrCode());
                }
                startActivity(intent);
            }

        } else if (mJobType == 13 || mJobType == 14
                || mJobType == 15) {
            if (mJobState == 1) {
                //指派
                IntentNavigator.openSelectWorker(mContext, orderId,
                        mOrderDetail.getOrderTypeDetailId() != 0
                                ? mOrderDetail.getOrderTypeDetailId() : mOrderDetail.getOrderTypeId(),
                        mOrderDetail.getRegionId(), true, false);
            } else if (mJobState == 2) {
                //执行--开始
                if (1 == mOrderDetail.getOrderSource()) {
                    //来自CRM的工单，需要先选择处理方式
                    showHandleDialog();
                } else {
                    mActivity.initJobDo();
                    mActivity.getFmRequestService().commitOfflineJob(mActivity.getOfflineJobBean(), 1);
                }
            } else if (mJobState == 3) {
                //服务报告
                if (mJobType == 14 || mJobType == 15) {
                    IntentNavigator.openJobOverMeter(mContext, getIntentBean());
                } else {
                    mChangeReason = false;
                    IntentNavigator.openJobFinished(mContext, getIntentBean());
                }
            }
        }

    }


    /**
     * 来自crm，选择扫码接单or手动选择设备or无设备不可补录
     */
    private void showHandleDialog() {
        // The popup is kept in a field so onDestroy can dismiss it. The no-equipment option chains
        // to the remark dialog, and both equipment options set the host's
        // selectEquipmentOrFacility flag before leaving.
        handleWindow = PopupWindowUtil.showBottomDialog(getActivity(),R.layout.dialog_fm_order_from_crm_handle_layout);
        View contentView = handleWindow.getContentView();
        /**无设备补录**/
        contentView.findViewById(R.id.ll_mark_not_equip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWindow.dismiss();
                showNotEquipDialog();
            }
        });
        /**扫码接单*/
        contentView.findViewById(R.id.ll_scan_equip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.selectEquipmentOrFacility = true;
                // The scan screen is started before the popup is dismissed; the other two options
                // dismiss it first.
                startActivity(new Intent(getActivity(), QrCodeActivity.class));
                handleWindow.dismiss();
            }
        });
        /**从设备列表选择*/
        contentView.findViewById(R.id.ll_select_equip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWindow.dismiss();
                mActivity.selectEquipmentOrFacility = true;
                IntentNavigator.openCommunity(mContext, null);
            }
        });
    }

    /**
     * 无设备不可补录的弹出框
     */
    private void showNotEquipDialog() {
        // The dialog is built once and reused on later calls; its remark callback is forwarded to
        // the host activity.
        if (mEquipDialog == null) {
            mEquipDialog = new NotEquipmentFmNewDialog(getActivity(), new OnDialogCallbackListener() {
                @Override
                public void onRemarkCallback(String remark) {
                    mActivity.doNotEquipDialogCallback(remark);
                }
            });
        }
        // The dialog is shown only while the activity is alive and the dialog is not already
        // showing, so a repeated call does not stack it.
        if (getActivity() != null && !getActivity().isFinishing()
                && mEquipDialog != null && !mEquipDialog.isShowing()) {
            mEquipDialog.show();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing both dialogs and clearing their fields here keeps them from outliving the
        // fragment's activity.
        dismissEquipDialog();
    }

    /**
     * 关闭各种弹框*/
    private void dismissEquipDialog() {
        if(mEquipDialog != null){
            mEquipDialog.dismiss();
            mEquipDialog = null;
        }
        if(handleWindow != null){
            handleWindow.dismiss();
            handleWindow = null;
        }
    }

    /**
     * Assumes showNotEquipDialog has already created the dialog, because the field is used without
     * a null check.
     */
    public void setDialogReason(String reason) {
        mEquipDialog.setReason(reason);
    }

    /**
     * Builds a new bean on each call from the current detail and orderId; mOrderDetail must be
     * non-null, and both tap handlers ensure this before calling it.
     */
    public FmOrderIntentBean getIntentBean() {
        FmOrderIntentBean bean = new FmOrderIntentBean();
        bean.setOrderId(orderId);
        bean.setOrderCode(mOrderDetail.getOrderCode());
        bean.setIsScan(mOrderDetail.getIsScan());
        bean.setMeterCode(mOrderDetail.getMeterCode());
        bean.setMeterNewCode(mOrderDetail.getMeterNewCode());
        // The detail's new meter id is stored as the bean's new equipment id.
        bean.setNewEquipmentId(mOrderDetail.getMeterNewId());
        bean.setTargetId(mOrderDetail.getTargetId());
        bean.setTargetCode(mOrderDetail.getTargetCode());
        bean.setTargetType(mOrderDetail.getTargetType());
        bean.setOrderTypeId(mOrderDetail.getOrderTypeId());
        bean.setOrderTypeDetailId(mOrderDetail.getOrderTypeDetailId());
        bean.setOrderCategory(mOrderDetail.getOrderCategory());
        bean.setMeterType(mOrderDetail.getMeterType());
        bean.setOrderTypeName(mOrderDetail.getOrderTypeName());
        bean.setOrderTypeDetailName(mOrderDetail.getOrderTypeDetailName());
        bean.setRegionId(mOrderDetail.getRegionId());
        bean.setRegionName(mOrderDetail.getRegionName());
        bean.setLocation(mOrderDetail.getTargetLocation());
        bean.setQrCodeRelation(mOrderDetail.getQrCodeRelation());
        bean.setTargetCategoryId(mOrderDetail.getTargetCategoryId());
        bean.setTargetName(mOrderDetail.getTargetName());
        bean.setGroupId(mOrderDetail.getGroupId());
        bean.setGroupName(mOrderDetail.getGroupName());
        return bean;
    }

    public boolean getChangeReason() {
        return mChangeReason;
    }

    public void setChangeReason(boolean changeReason) {
        this.mChangeReason = changeReason;
    }

    /**
     * Exposed so the host can change the buttons directly; setBottomView overwrites such changes
     * on the next call.
     */
    public TextView getTvRight() {
        return mTextRight;
    }

    public TextView getTvLeft() {
        return mTextLeft;
    }

    /**
     * Changes only the field: the rows and buttons are not redrawn, but later taps and redraws use
     * the new state until setData reloads it from a bean.
     */
    public void setJobState(int jobState) {
        this.mJobState = jobState;
    }
}
