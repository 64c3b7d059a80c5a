/*
 * Shows the charge items of a work order and their total, and lets the user either edit the items
 * or go on to pay. The order comes from a network request or, when opened from the over-job page,
 * from a bean passed in the intent. Each order item is turned into a JobChargeInfo, and the list
 * is saved to JobChargeCache under the job id. The screen then reloads mPayList from that cache,
 * so the shown list and totals always come from the cache. The order status decides whether
 * editing and paying are enabled, and paying turns the list back into order beans for the QR-code
 * charge screen.
 */
package com.calsalia.property.crm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.adapter.JobChargeInfoAdapter;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.property.crm.bean.CrmOrderformDetailBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.offlinecache.JobChargeCache;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 这个界面要干的事情：
 * 1、标题为：收费项目
 * 2、修改按钮，点击进入改收费项目界面；
 * 3、去收费按钮，点击进入汇集收费详细信息界面。
 *
 */
public class JobChargeNewInfoActivity extends QdBaseActivity implements View.OnClickListener {

    public final static String TAG = "JobChargeNewActivity";

    /**
     * Intent extra keys: the job bean, whether the screen was opened from the over-job page, and
     * an order-detail bean used only in that case.
     */
    public final static String INTENT_DATA        = "jobchargedata";
    public static final String INTENT_FROM_OVERJOB = "isFromOverJobPage";
    public static final String INTENT_ORDER_FORM_DETAIL = "crmOrderformDetailBean";

    private CrmOrderformDetailBean mOrderformDetailBean;

    private TextView mTextAllMoney, /** 总小计 后的人民币 */
    mTextAllMoneyTab;/** 总小计 */

    private DecimalFormat df;
    private Button        mBtnNext;
    private MyListView mListView;

    private JobChargeInfoAdapter  mChargeInfoAdapter;

    private CrmJobIntentBean mCrmJobIntentBean;


    private String mCommunityId;
    private String mJobId;                                      //工单id
    private String mMoneyAll  ; //小计应收金额总和
    private String mMoneyRealChargeAll  ; //小计实收金额总和

    /**
     * Passed to the adapter's constructor, so clearing or refilling it and then calling
     * notifyDataSetChanged updates the rows shown.
     */
    private ArrayList<JobChargeInfo> mPayList = new ArrayList();

    /**
     * When it equals 1, the total shows the sum of actual amounts; otherwise it shows the sum of
     * expected amounts.
     */
    private int isLeaseholderRongQiao;
    private int mOrderformStatus;

    private LayoutInflater inflater;
    private JobChargeInfo mJobChargeInfo = null;
    private boolean Job_ChargeNum = true;
    private int mChargeType;
    private String mOrganId = "";
    private String mUserId = "";


    private boolean mIsFromOverJobPage;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // 输入框位置工种变化
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_job_charge_info_new);
        inflater = LayoutInflater.from(this);
        // The job bean must be present, because its community id and job id are read right away.
        mCrmJobIntentBean = getIntent().getParcelableExtra(INTENT_DATA);
        mOrderformDetailBean = getIntent().getParcelableExtra(INTENT_ORDER_FORM_DETAIL);
        mIsFromOverJobPage = getIntent().getBooleanExtra(INTENT_FROM_OVERJOB, false);
        mCommunityId = mCrmJobIntentBean.getBeCommunityId();
        mJobId = mCrmJobIntentBean.getJobId();
        mOrganId = AppCachePaths.getOrganId();
        mUserId = UserUtils.getInstance().getCrmUserId();
        // The pattern always gives two decimals, so 12.5 is formatted as "12.50" and 0 as "0.00".
        df = new DecimalFormat("######0.00");
    }

    /**
     * 用于控制修改按钮和去收费按钮的用法
     */
    private void checkModifyMenuVisbility(int orderStatus) {
        // Status 0 shows the edit button and enables paying; any other status hides editing and
        // disables the pay button.
        mImageMenu.setImageResource(R.drawable.icon_pen_edit);
        //orderStatus为0的时候非支付才能进入修改项目。
        if (orderStatus == 0) {
            mImageMenu.setVisibility(View.VISIBLE);
            mBtnNext.setEnabled(true);
        } else {
            mImageMenu.setVisibility(View.GONE);
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected void getData() {
        verifyOrderformDetail();
    }

    /**
     * Rebuilds mPayList from the cache for this job. If nothing is cached or loading throws, the
     * list stays empty and the total text is not changed.
     */
    private void getJobChargeRecordDate() {
        mPayList.clear();
        try {
            JobChargeCache jobChargeCache = new JobChargeCache();
            List<JobChargeInfo> charges = jobChargeCache.loadCharges(mJobId);
            if (charges != null && !charges.isEmpty()) {
                mPayList.addAll(charges);
                mChargeInfoAdapter.notifyDataSetChanged();
                initAllMoney();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Expected amounts are always added up, while actual amounts are added only in the real-charge
     * case; for example, counts "10" and "5.5" give mMoneyAll "15.50", shown after the yuan
     * string.
     */
    private void initAllMoney() {
        double allMoney = 0d;
        double allRealMoney = 0d;
        for (int i = 0; i < mPayList.size(); i++) {
            allMoney += Double.parseDouble(mPayList.get(i).getCount());
            if (isLeaseholderRongQiao == 1) {
                allRealMoney += Double.parseDouble(mPayList.get(i).getRealCount());
            }
        }
        mMoneyAll = df.format(allMoney);
        if (isLeaseholderRongQiao == 1) {
            mMoneyRealChargeAll = df.format(allRealMoney);
            mTextAllMoney.setText(getString(R.string.yuan) + mMoneyRealChargeAll);
        } else {
            mTextAllMoney.setText(getString(R.string.yuan) + mMoneyAll);
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_view_charge_project));
        mTextAllMoneyTab = (TextView) findViewById(R.id.activity_job_charge_all_money_tab);
        mTextAllMoney = (TextView) findViewById(R.id.activity_job_charge_all_money);
        mBtnNext = (Button) findViewById(R.id.btn_charge_new_next);

        mListView = (MyListView) findViewById(R.id.activity_job_charge_listview);
        mChargeInfoAdapter = new JobChargeInfoAdapter(this, mPayList);
        mListView.setAdapter(mChargeInfoAdapter);

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.menu_title) {//修改收费项目
            // Opens the charge-editing screen for this job with page argument 1; after edits, the
            // FROM_JOBCHARGE_NEW_PAGE event reloads the list from the cache.
            CrmRouter.startJobChargeWithPage(mContext, mCrmJobIntentBean, 1);
            Log.d("JobChargeNewInfo＝", "进入修改页面");
        } else if (id == R.id.btn_charge_new_next) {//去收费
            Log.d("JobChargeNewInfo＝", "点击 去收费");
            double money = 0d;
            // Each JobChargeInfo is mapped back field by field to an order bean, reversing the
            // mapping done in parseOrderformDetailBeanToJobChargeInfo.
            List<CrmJobChargeOrderBean> chargeItem = new ArrayList<>(mPayList.size());
            for (JobChargeInfo item : mPayList) {
                CrmJobChargeOrderBean temp = new CrmJobChargeOrderBean();
                temp.setCommunityId(item.getCommunityId());
                temp.setItemCostId(item.getCostId());
                temp.setItemCostName(item.getCostName());
                temp.setItemStandId(item.getStanID());
                temp.setPrice(item.getStanPrice());
                temp.setNum(item.getCountX());
                temp.setExpectAmount(item.getCount());
                temp.setStanFormula(item.getStanFormula());
                temp.setMemo(item.getMemo());
                temp.setStanFormulaMemo(item.getStanFormulaMemo());
                temp.setItemStandName(item.getStanName());
                
                // The calculation method is filled from the same stanFormula value as the formula
                // field.
                temp.setCalcMethod(item.getStanFormula());
                String itemValue = item.getRealCount();
                temp.setAmount(itemValue);
                // The amount to charge adds up the actual amounts and counts an empty one as 0;
                // for example, "20" and "" give 20.0.
                money += TextUtils.isEmpty(itemValue) ? 0 : Double.parseDouble(itemValue);
                chargeItem.add(temp);
            }
            finish();
            // money + "" uses Java's default double text, so 20.0 is sent as "20.0" and not
            // through df.
            CrmRouter.startJobChargeQrCode(mContext, mCrmJobIntentBean, money + "", chargeItem , 5, 0);

        }


    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // FROM_JOBCHARGE_NEW_PAGE reloads the charge list from the cache, and OVER_JOB closes this
        // screen.
        switch (eventAction.getType()) {
            case FROM_JOBCHARGE_NEW_PAGE:
                getJobChargeRecordDate();
                break;
            case OVER_JOB:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opened from the over-job page, the screen uses the order bean from the intent, if one was
     * passed, and makes no request; otherwise it asks the server.
     */
    private void verifyOrderformDetail() {
        if (!mIsFromOverJobPage) {
            getOrderformDetail();//从网络 获取订单详情
        } else {
            if (mOrderformDetailBean != null) {
                parseOrderformDetailBeanToJobChargeInfo(mOrderformDetailBean);
            }
        }
    }

    /**
     * 从网络获取订单数据
     */
    public void getOrderformDetail() {
        // When the user's payOnline flag is 0, no request is made and the list stays empty.
        if (UserUtils.getInstance().getCrmUserBean().getPayOnline() == 0) {
            return;
        }
        CrmJobService.requestOrderformDetail(mJobId, mOrganId, mUserId, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException cause, String message) {
                super.onFailureCallBack(cause, message);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String response) {
                super.onSuccessCallBack(response);

                // The response must parse into an order bean; a null data part stops here, before
                // the status or the items are touched.
                mOrderformDetailBean = JSON.parseObject(response, CrmOrderformDetailBean.class);
                if (mOrderformDetailBean.getData() == null) {
                    return;
                }
                parseOrderformDetailBeanToJobChargeInfo(mOrderformDetailBean);
            }
        });
    }


    /**
     * 解析数据到界面
     */
    private void parseOrderformDetailBeanToJobChargeInfo(CrmOrderformDetailBean result) {
        CrmOrderformDetailBean.DataBean data = result.getData();
        if (data == null) {
            return;
        }
        mOrderformStatus = data.getOrderformStatus();
        // The status decides whether editing and paying are enabled, and this happens even when
        // the order has no items.
        checkModifyMenuVisbility(mOrderformStatus);

        data.getPayAmount();
        List<CrmJobChargeOrderBean> items = data.getOrderItem();
        if (!CollectionUtils.isEmpty(items)) {
            for (CrmJobChargeOrderBean item : items) {
                JobChargeInfo temp = new JobChargeInfo();
                // The community id comes from the job bean passed in, not from the order item.
                temp.setCommunityId(mCrmJobIntentBean.getBeCommunityId());
                temp.setCostId(item.getItemCostId());
                temp.setCostName(item.getItemCostName());
                temp.setStanID(item.getItemStandId());
                // Appending "" turns each numeric field into the text that JobChargeInfo stores,
                // and initAllMoney later parses it back.
                temp.setStanPrice(item.getPrice() + "");
                temp.setCountX(item.getNum() + "");
                temp.setCount(item.getExpectAmount() + "");
                temp.setStanFormula(item.getStanFormula() + "");

                temp.setMemo(item.getMemo());
                temp.setStanFormulaMemo(item.getStanFormulaMemo());
                temp.setStanName(item.getItemStandName());
                temp.setRealCount(item.getAmount() + "");

                // Items are added to whatever mPayList already holds; the whole list is then saved
                // to the cache under the job id.
                mPayList.add(temp);
            }
            JobChargeCache jobChargeCache = new JobChargeCache();
            jobChargeCache.saveCharges(mJobId, mPayList);
        }
        // Reloading clears mPayList and refills it from what was just saved, then refreshes the
        // adapter and the totals.
        getJobChargeRecordDate();
    }
}
