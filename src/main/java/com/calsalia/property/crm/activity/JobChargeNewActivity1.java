/*
 * Builds a list of charge items for one job and passes them on to the next step. Each chosen
 * charge standard arrives as a GET_JOB_CHARGE_DETAILS event, and initViewData turns it into a
 * JobChargeInfo. The entered quantity, or a typed price, is then priced in one of two ways:
 * locally from tiered conditions in getNum, or by the CostRequest service through calc. Added
 * items go into mPayList, which the JobChargeAdapter displays, JobChargeCache stores under the job
 * id, and initAllMoney sums into the total. next() checks the list, the insurance choice and the
 * required template fields, then fills the received CrmJobIntentBean and calls
 * CrmRouter.startOverJob. onQdCreate must run before initView and getData, because it sets the
 * bean, job id, insurance counts and number format they read.
 */
package com.calsalia.property.crm.activity;

import com.calsalia.property.api.url.BaseUrlConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.adapter.JobChargeAdapter;
import com.calsalia.property.business.jobcharge.bean.CostEntity;
import com.calsalia.property.business.jobcharge.bean.CostOfCalcEntity;
import com.calsalia.property.business.jobcharge.bean.CostStanConditionListEntity;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.cost.api.CostRequest;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.input.filter.DecimalInputFilter;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.offlinecache.JobChargeCache;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * One onClick handles back, add, next, project selection, the keyboard Done button and the
 * insurance plus and minus buttons, told apart by view id.
 */
public class JobChargeNewActivity1 extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "JobChargeNewActivity";

    private TextView mTextSmallReason;// 计费项目：停车收费 -自主车位
    private TextView mTextMoneyAndNum;// 单价 107 X 1个月
    private EditText mEtNum;// 数量
    private TextView mTextAllMoney;// 合计金额 ￥1070
    private EditText mEtSinglePrice;//直接显示单价
    private TextView mTextDetail; // 说明
    private LinearLayout mRelativeChargeProject; // 项目名称
    private MyListView mListView;
    private LinearLayout mLayoutApiCustomView; // 模板布局
    private TextView mTextAdd;// 添加条款
    private Button mBtnNext; // 跳过、下一步
    private TextView mTextDone; // 小计完成
    private TextView mTextMoney;
    private TextView mTextSymbolPrice;// 直接显示单价的人民币符号
    private TextView mTextSymbolMoney;// 直接显示小计的人民币符号
    private View view_alert_red;
    private LinearLayout ll_isInsurance, ll_insurance_num;
    private RadioGroup rg_choose_insurance;
    private RadioButton rbt_first, rbt_second;
    private TextView tv_insurance_down, tv_insurance_up, tv_use_num;

    private RelativeLayout mLayoutDone; // 完成这一块布局

    /**
     * Cost group from the last selection event; its costList indexed by childPosition is the
     * standard being edited, and initViewData and getNum both read it, so they assume an event has
     * already arrived.
     */
    private JobSelectCharge.DataEntity.PriceListEntity mPricelistEntity;

    private LayoutInflater inflater;
    /**
     * Index into mPricelistEntity.getCostList(), not a position in mListView.
     */
    private int childPosition; // 点击的列表的子item
    /**
     * The same list instance is handed to JobChargeAdapter, so every add or remove here must be
     * followed by notifyDataSetChanged and a JobChargeCache save to keep screen and stored copy in
     * step.
     */
    private ArrayList<JobChargeInfo> mPayList = new ArrayList<>(); // 费用的实用类
    /**
     * Item currently being edited; set to a new object by each initViewData call and nulled by
     * clearAllData, so code that touches it after an add must expect null.
     */
    private JobChargeInfo mJobChargeInfo = null;
    private String mJobId;
    private CrmJobIntentBean mCrmJobIntentBean;
    /**
     * Set by initViewData from the standard's formula; keyBoardHide uses it to choose
     * doCountNumber or doCountSinglePrice, and addPriceListEntity uses it to decide whether the
     * subtotal is copied into the item's count.
     */
    private boolean Job_ChargeNum = true;// 计费记录的金额数量，true是面积平米*单价、false单价人为输入*数量
    private String mCommunityId;
    /**
     * Two-decimal total from initAllMoney; it stays null until initAllMoney first runs, which
     * next() checks via TextUtils.isEmpty.
     */
    private String mMoneyAll; // 合计金额
    private int mChargeType; // 账单类型
    /**
     * Standard amount from the event reformatted by df, shown read-only in the price field for the
     * quantity-times-price formulas.
     */
    private String singlePrice;
    /**
     * Only the step-pricing branch of getNum writes this field; it is reassigned for each tier
     * parsed, and because that loop breaks on a match, after a match it holds the matched tier's
     * price. The cumulative branch uses a local of the same name instead.
     */
    private double stanConditionPrices;
    private JobChargeAdapter mChargeAdapter;
    /**
     * mChargeNum is the last accepted quantity; mCharge is the unit price of the tier matched by
     * getNum's step-pricing branch, 0 when no tier matched.
     */
    private double mCharge, mChargeNum;
    /**
     * mIsfix is the isFix flag of the matched tier; mIsCondition and mIsStanRange come from
     * initViewData, and both being 1 selects cumulative tiers while both being 0 selects plain
     * stanAmount times quantity.
     */
    private int mIsfix = 0;
    private int mIsCondition = 0;
    private int mIsStanRange = 0;
    /**
     * Pattern "######0.00" with US symbols always yields two decimals and a dot separator, e.g. 5
     * becomes "5.00" and 1234.567 becomes "1234.57".
     */
    private DecimalFormat df; //数字格式化转换
    /**
     * isInsurance and insurance_num come from the intent bean; use_insurance_num is the count
     * chosen on screen, set to 1 or 0 by the radio group and moved by the plus and minus buttons
     * within 1..insurance_num.
     */
    private int isInsurance;
    private int insurance_num;
    private int use_insurance_num = 0;
    /**
     * Set when the keyboard opens with a count or price field focused; only set to true in this
     * class, so once set every later keyboard hide recalculates.
     */
    private boolean isCountFocused = false;

    /**
     * Loads the custom template into mLayoutApiCustomView, then restores cached charges, which
     * needs the adapter created in initView.
     */
    @Override
    protected void getData() {
        // Reports a tracking point for the template path before requesting the template.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.templatePath, getString(R.string.crm_charge_title), ReportBusinessType.CRM.name());
        //查询模板
        TemplateRequest templateRequest = new TemplateRequest();
        // The views filled in here are read back in next() through ApiViewBuilder.getParamBeans on
        // the same layout.
        templateRequest.requestAndShowTemplate(mContext, mLayoutApiCustomView, null, 5, null);
        // 获取保存在数据库的历史对账信息(计费记录)
        getJobChargeRecordDate();
    }

    /**
     * Only GET_JOB_CHARGE_DETAILS and OVER_JOB are handled; other event types are ignored.
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // type事件类型标记，data1获取点击的类别id，data2获取priceList数据
            case GET_JOB_CHARGE_DETAILS:
                // The casts expect data1 and data3 as Integer and data2 as a PriceListEntity; any
                // other payload type throws ClassCastException here.
                childPosition = (int) eventAction.getData1();
                mPricelistEntity = (JobSelectCharge.DataEntity.PriceListEntity) eventAction.getData2(); // 获取到的价格
                mChargeType = (int) eventAction.getData3();
                LogUtil.d("childPos===" + childPosition + "===priceList==" + mPricelistEntity + "==mCahrgeType==" + mChargeType);
                LogUtil.d("priceEntity===" + JSON.toJSONString(mPricelistEntity));
                Log.d("formula", "系统类型的只====" + mPricelistEntity.getCostList().get(childPosition).getStanFormula());
                //获得单价
                singlePrice = df.format(Double.parseDouble(mPricelistEntity.getCostList().get(childPosition).getStanAmount()));
                Log.d("formula", "单价的只=====" + singlePrice);
                // Re-enables the add button that clearAllData disabled after the previous add.
                mTextAdd.setEnabled(true);
                // Rebuilds the edited item with countX "1" and prices that quantity straight away.
                initViewData(true);
                break;
            // 通知销单接口成功，销毁当前界面
            case OVER_JOB:
                // Closes this screen once the job has been finished on the next screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_charge_title));
        //  四个textView ,收费项目中间显示内容多变
        mTextSmallReason = findViewById(R.id.activity_job_charge_small_reason);
        mTextMoneyAndNum = findViewById(R.id.activity_job_charge_money_number);
        mEtNum = findViewById(R.id.et_job_charge_num);
        mTextMoney = findViewById(R.id.activity_job_charge_money);// 小计
        mEtSinglePrice = findViewById(R.id.et_charge_new_singlePrice);// 直接显示单价
        mTextDetail = findViewById(R.id.activity_job_charge_money_detail);
        mEtSinglePrice.setFocusableInTouchMode(false);
        mTextAllMoney = (TextView) findViewById(R.id.activity_job_charge_all_money);
        mRelativeChargeProject = (LinearLayout) findViewById(R.id.activity_job_charge_list_one);  // 项目
        mListView = (MyListView) findViewById(R.id.activity_job_charge_listview); // 列表
        mLayoutApiCustomView = (LinearLayout) findViewById(R.id.crmJobCharge_apiCustomView); // 模板

        mTextAdd = (TextView) findViewById(R.id.tv_charge_new_add); // 添加
        mLayoutDone = (RelativeLayout) findViewById(R.id.rl_charge_new_done_rl); // 完成
        mTextDone = (TextView) findViewById(R.id.tv_charge_new_done_tv); // 小计完成
        mBtnNext = (Button) findViewById(R.id.btn_charge_new_next); // 下一步
        mTextSymbolPrice = findViewById(R.id.tv_charge_new_symbol_price);
        mTextSymbolMoney = findViewById(R.id.tv_charge_new_symbol_money);
        view_alert_red = findViewById(R.id.view_alert_red);

        ll_isInsurance = findViewById(R.id.ll_isInsurance);
        ll_insurance_num = findViewById(R.id.ll_insurance_num);
        // Reads values set in onQdCreate, so onQdCreate must have run before this; the insurance
        // block is shown only when isInsurance is 1 and some uses remain.
        if (isInsurance == 1 && insurance_num > 0) {
            ll_isInsurance.setVisibility(View.VISIBLE);
        } else {
            ll_isInsurance.setVisibility(View.GONE);
        }
        rg_choose_insurance = findViewById(R.id.rg_choose_insurance);
        rbt_first = findViewById(R.id.rbt_first);
        rbt_second = findViewById(R.id.rbt_second);
        tv_insurance_down = findViewById(R.id.tv_insurance_down);
        tv_insurance_up = findViewById(R.id.tv_insurance_up);
        tv_use_num = findViewById(R.id.tv_use_num);
        // Starts at 0, matching no radio option checked.
        tv_use_num.setText(use_insurance_num + "");


        // 删除条款后更新本地暂存的费用列表
        mChargeAdapter = new JobChargeAdapter(JobChargeNewActivity1.this, mPayList, new JobChargeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int i) {
                mPayList.remove(i);
                mChargeAdapter.notifyDataSetChanged();
                new JobChargeCache().saveCharges(mJobId, mPayList);
                initAllMoney();
            }
        });
        mListView.setAdapter(mChargeAdapter);
    }

    /**
     * 添加按钮
     */
    private void addPriceListEntity() {
        // With the first insurance option checked the selected-item check is skipped; otherwise a
        // selected item with both count and stanID is required.
        if (rbt_first.isChecked()) {//非空判断，直接输入单价，没选
        } else {
            if (mJobChargeInfo != null && !TextUtils.isEmpty(mJobChargeInfo.getCount()) && !TextUtils.isEmpty(mJobChargeInfo.getStanID())) {

            } else {
                showToast(getString(R.string.crm_charge_proj_unempty));
                return;
            }
        }
        // The quantity field must be filled even for manual-price items, where initViewData put
        // "1" in it.
        if (TextUtils.isEmpty(mEtNum.getText().toString())) { // 获取数量
            showToast(getString(R.string.crm_charge_count_pls));
            return;
        }
        //金额、数量 校验
        double count;
        // Text that cannot be parsed counts as 0 and is rejected by the next check.
        try {
            count = Double.parseDouble(mEtNum.getText().toString());
        } catch (NumberFormatException e) {
            count = 0;
            e.printStackTrace();
        }
        if (count <= 0) {
            showToast(getString(R.string.crm_charge_num_type_again));
            return;
        }
        // The subtotal is read from mTextMoney, the value that getNum, calc or doCountSinglePrice
        // last displayed.
        if (TextUtils.isEmpty(mTextMoney.getText().toString())) { // 获取小计
            showToast(getString(R.string.crm_charge_price_pls));
            return;
        }

        String num = mTextMoney.getText().toString(); //小计
        // Rejects subtotals displayed as "0", "0.0" or "0.00".
        if ("0".equals(num) || "0.0".equals(num) || "0.00".equals(num)) {
            showToast(getString(R.string.crm_charge_type_again));
            return;
        }

        // 更新当前选择的条款
        if (!Job_ChargeNum) { // 单价人为输入时，小计即金额
            mJobChargeInfo.setCount(mTextMoney.getText().toString());
        }
        //循环判断费用列表中的中是否已经含有该费用类型和条款
        if (!CollectionUtils.isEmpty(mPayList)) {
            for (int i = 0; i < mPayList.size(); i++) {
                if (mPayList.get(i).getStanID().equals(mJobChargeInfo.getStanID()) && mPayList.get(i).getCostId().equals(mJobChargeInfo.getCostId())) {
                    showToast(getString(R.string.crm_charge_add_proj_again));
                    clearAllData();
                    return;
                }

            }
        }
        // The object itself goes into the list before clearAllData nulls the field, so the list
        // holds the only reference and later edits start from a new object.
        mPayList.add(mJobChargeInfo);
        mChargeAdapter.notifyDataSetChanged();
        clearAllData();
        // Persist before recomputing the total so the cache always matches what is displayed.
        new JobChargeCache().saveCharges(mJobId, mPayList);
        initAllMoney();
    }

    /**
     * 清空所有的添加费用条款的数据，界面清干净
     */
    private void clearAllData() {
        // Adding stays disabled until the next selection event re-enables it.
        mTextAdd.setEnabled(false);
        mJobChargeInfo = null;
        mTextMoney.setText("");
        mTextSmallReason.setText("");
        mTextMoneyAndNum.setText("");
        mEtNum.setText("");
        mEtSinglePrice.setText("");
        // Both inputs become unfocusable until initViewData enables the ones the next formula
        // needs.
        mEtNum.setFocusableInTouchMode(false);
        mEtNum.setFocusable(false);
        mEtSinglePrice.setFocusableInTouchMode(false);
        mEtSinglePrice.setFocusable(false);
        mEtSinglePrice.setHint("");
        // The text is cleared before the hint, so the quantity watcher's hint restore happens
        // first and the field ends with no hint.
        mEtNum.setHint("");
        mTextDetail.setText("");
        mTextDetail.setVisibility(View.GONE);
    }

    /**
     * 根据输入的数量计算金额
     */
    private void doCountNumber() {
        // Runs on keyboard hide in quantity mode; an empty, unparseable or non-positive quantity
        // only clears the subtotal.
        String numText = mEtNum.getText().toString();
        if (TextUtils.isEmpty(numText)) {
            mTextMoney.setText("");
            return;
        }
        double num;
        try {
            num = Double.parseDouble(numText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            num = 0;
        }
        if (num <= 0) {
            mTextMoney.setText("");
            return;
        }
        // getNum may set the subtotal synchronously or, for server-priced formulas, only when the
        // request returns.
        mChargeNum = num;
        getNum();
    }

    /**
     * 根据输入的单价设置小计
     */
    private void doCountSinglePrice() {
        // Runs on keyboard hide in manual-price mode; an empty, unparseable or non-positive price
        // clears the subtotal.
        String priceText = mEtSinglePrice.getText().toString();
        if (TextUtils.isEmpty(priceText)) {
            mTextMoney.setText("");
            return;
        }
        double price;
        try {
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = 0;
        }
        if (price <= 0) {
            mTextMoney.setText("");
            return;
        }
        String formatPrice = df.format(price);
        // Writes the reformatted price back, e.g. "12.5" becomes "12.50", which fires the price
        // watcher again.
        mEtSinglePrice.setText(formatPrice);
        // Assumes an item is selected; the typed price becomes both the item amount and the
        // displayed subtotal.
        mJobChargeInfo.setCount(formatPrice);
        Log.d("priceTest", "我进入设置textMoney了-934=====" + formatPrice);
        mTextMoney.setText(formatPrice);
    }

    /**
     * 获取数据库上次的对账信息
     */
    private void getJobChargeRecordDate() {
        // The list is emptied first, and any exception during loading is swallowed, leaving an
        // empty list.
        mPayList.clear();
        try {
            List<JobChargeInfo> charges = new JobChargeCache().loadCharges(mJobId);
            // With nothing cached the total text is left as it was and mMoneyAll stays null.
            if (charges != null && !charges.isEmpty()) {
                mPayList.addAll(charges);
                mChargeAdapter.notifyDataSetChanged();
                initAllMoney();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 计算合计金额
     */
    private void initAllMoney() {
        // Sums each item's count, e.g. "107.00" and "20.50" give 127.5, shown as "127.50" after
        // the currency string; an empty list gives "0.00".
        double money = 0.00;
        for (int i = 0; i < mPayList.size(); i++) { // 价格
            money += Double.parseDouble(mPayList.get(i).getCount());
        }
        mMoneyAll = df.format(money);
        mTextAllMoney.setText(getString(R.string.yuan) + mMoneyAll);
    }

    /**
     * 根据选中的费用条款初始化条款信息和界面
     *
     * @param isCalculate 是否按条款的数量重新计算金额
     */
    private void initViewData(boolean isCalculate) {
        // Each call discards the previous item and rebuilds it from the selected standard,
        // resetting countX to "1" and count to stanAmount, so callers that already computed values
        // must write them after this call.
        JobSelectCharge.DataEntity.PriceListEntity.CostListEntity costListEntity = mPricelistEntity.getCostList().get(childPosition);
        mJobChargeInfo = new JobChargeInfo();
        mJobChargeInfo.setCommunityId(mCommunityId);
        mJobChargeInfo.setCostId(mPricelistEntity.getCostId());
        mJobChargeInfo.setCostName(mPricelistEntity.getCostName());
        mJobChargeInfo.setStanID(costListEntity.getStanID());
        mJobChargeInfo.setStanPrice(costListEntity.getStanAmount());
        mJobChargeInfo.setCountX("1");
        mJobChargeInfo.setCount(costListEntity.getStanAmount());
        mJobChargeInfo.setStanFormula(costListEntity.getStanFormula());
        mJobChargeInfo.setMemo(costListEntity.getMemo());
        mJobChargeInfo.setStanFormulaMemo(costListEntity.getStanFormulaMemo());
        mJobChargeInfo.setStanName(costListEntity.getStanName());
        // If either flag fails to parse, that flag and any after it keep their values from the
        // previous standard.
        try {
            mIsCondition = Integer.parseInt(costListEntity.getIsCondition());
            mIsStanRange = Integer.parseInt(costListEntity.getIsStanRange());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
        mTextSmallReason.setText(mPricelistEntity.getCostName() + "  " + mPricelistEntity.getCostList().get(childPosition).getStanName());
        mTextMoneyAndNum.setText(mPricelistEntity.getCostList().get(childPosition).getStanFormulaMemo());
        if (!TextUtils.isEmpty(mPricelistEntity.getCostList().get(childPosition).getStanExplain())) {
            mTextDetail.setText(mPricelistEntity.getCostList().get(childPosition).getStanExplain());
            mTextDetail.setVisibility(View.VISIBLE);
        } else {
            mTextDetail.setVisibility(View.GONE);
        }
        // An unparseable formula stays -1 and takes the last branch.
        int formula = -1;
        try {
            formula = Integer.parseInt(mPricelistEntity.getCostList().get(childPosition).getStanFormula());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
        // Formulas 6, 1, 2 and 3 show a read-only price and an editable quantity; the amount is
        // reformatted, so stanAmount "107" ends as count "107.0" via String.valueOf and is shown
        // as the subtotal when positive.
        if (formula == 6 || formula == 1 || formula == 2 || formula == 3) {
            // 数量*单价，单价不可编辑
            Job_ChargeNum = true;
            mEtSinglePrice.setFocusable(false);
            mEtSinglePrice.setFocusableInTouchMode(false);
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);
            Log.d("count", "599stanAmount的值====" + costListEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            mJobChargeInfo.setCount(costListEntity.getStanAmount());
            mEtSinglePrice.setText(singlePrice);
            mEtNum.setText(mJobChargeInfo.getCountX());
            // An empty stanAmount throws NumberFormatException here, which this method does not
            // catch.
            double amount = Double.parseDouble(mJobChargeInfo.getCount());
            double formatAmount = Double.parseDouble(df.format(amount));
            mJobChargeInfo.setCount(String.valueOf(formatAmount));
            if (formatAmount > 0) {
                Log.d("priceTest", "我进入设置textMoney了-=====609");
                mTextMoney.setText(mJobChargeInfo.getCount());
            }
        } else if (formula == 8 || formula == 4) {
            // 单价人为输入
            mPricelistEntity.getCostList().get(childPosition).setStanAmount("");
            mTextMoney.setText("");
            Job_ChargeNum = false;
            mEtSinglePrice.setFocusable(true);
            mEtSinglePrice.setFocusableInTouchMode(true);
            mEtNum.setFocusable(false);
            mEtNum.setFocusableInTouchMode(false);
            mEtSinglePrice.setText("");
            mEtSinglePrice.setHint(getString(R.string.crm_charge_typing_price));
            mEtSinglePrice.setHintTextColor(getResources().getColor(R.color.c5));
            Log.d("count", "620stanAmount的值====" + costListEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            mEtNum.setText(mJobChargeInfo.getCountX());
        } else {
            Log.d("count", "623stanAmount的值====" + costListEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            // Other formula values, including -1, only make the quantity editable and leave the
            // price field's focus state unchanged.
            mEtNum.setText(mJobChargeInfo.getCountX());
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);
        }
        // With isCalculate true, countX is the "1" set above, so the item is priced at quantity 1;
        // getNum then calls initViewData(false), which ends the chain.
        if (isCalculate) {
            try {
                String countX = mJobChargeInfo.getCountX();
                if (!TextUtils.isEmpty(countX)) {
                    mChargeNum = Double.valueOf(mJobChargeInfo.getCountX());
                    getNum();
                } else {
                    Log.e(TAG, "countx is " + countX);
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * 点击下一步按钮
     */
    private void next() {
        //检查当前计费项目费用列表中是否为空
        if (rbt_first.isChecked()) {// 非空判断 要么有计费表，要么直接输入

        } else {
            // Without the first insurance option checked, at least one item and a computed total
            // are required.
            if (CollectionUtils.isEmpty(mPayList) || TextUtils.isEmpty(mMoneyAll)) {
                showToast(getString(R.string.crm_charge_accord_unempty));
                return;
            }
        }
        // Any item whose amount is stored as "0", "0.0" or "0.00" blocks going on.
        for (int i = 0; i < mPayList.size(); i++) {
            String price = String.valueOf(mPayList.get(i).getCount());
            if ("0".equals(price) || "0.0".equals(price) || "0.00".equals(price)) {
                showToast(getString(R.string.crm_charge_type_again));
                return;
            }
        }
        // 是否有保险
        if (isInsurance == 1 && insurance_num > 0 && !rbt_first.isChecked() && !rbt_second.isChecked()) {
            // When insurance uses remain, one of the two radio options must be picked.
            showToast(R.string.crm_choose_isinsurence);

            return;
        }
        //获得模板数据
        List<ApiCustomParamBean> customList = ApiViewBuilder.getParamBeans(mLayoutApiCustomView);
        // A field marked required (required == 1) with no values stops the step, naming the first
        // such field.
        for (int i = 0; i < customList.size(); i++) {
            int show = customList.get(i).getRequired();
            List<String> customizeValueList = customList.get(i).getCustomizeValue();
            String customizeName = customList.get(i).getCustomizeName();
            if (show == 1 && (customizeValueList == null || customizeValueList.isEmpty())) {
                showToast(getString(R.string.crm_transmit_typing) + customizeName);
                return;
            }
        }

        // The bean received in onQdCreate is filled in place and handed on.
        mCrmJobIntentBean.setPayList(mPayList);
        mCrmJobIntentBean.setCountAll(mMoneyAll);
        mCrmJobIntentBean.setChargeType(mChargeType);
        mCrmJobIntentBean.setCustomize(customList);
        //是否有保险
        mCrmJobIntentBean.setIsInsurance(isInsurance);
        // The used insurance count is passed on when at least one use was chosen, otherwise it is reset to 0.
        if (use_insurance_num > 0) {
            mCrmJobIntentBean.setFinishInsuranceNum(use_insurance_num);
        } else {
            mCrmJobIntentBean.setFinishInsuranceNum(0);
        }

        // This screen stays open and closes itself when the OVER_JOB event arrives.
        CrmRouter.startOverJob(this, mCrmJobIntentBean);

    }

    /**
     * 面积和数量请求后台系统计算默认产生的金额
     */
    private void refreshMoneyAndSumUI(String price, double num) {

        // Rebuilds the item first because initViewData resets countX and count; the server result
        // is then written over it.
        initViewData(false);
        // e.g. price "321.5" with num 3 shows "3.00" and "321.50", storing countX "3.0" and count
        // "321.50"; non-numeric text throws NumberFormatException, caught by the caller in calc.
        double MoneyNum = Double.valueOf(price);
        mEtNum.setText(df.format(num));
        // A zero or negative result leaves the subtotal text as initViewData set it.
        if (MoneyNum > 0) {
            Log.d("priceTest", "我进入设置textMoney了-856=====" + MoneyNum);
            mTextMoney.setText(String.valueOf(df.format(MoneyNum)));
        }
        mJobChargeInfo.setCountX(String.valueOf(num));
        mJobChargeInfo.setCount(String.valueOf(df.format(MoneyNum)));

    }

    /**
     * 调用后台接口计算金额，结果在回调中刷新界面
     */
    private double calc(CostEntity payload) {
        // The request is asynchronous, so mo[0] is still 0 when returned; the computed amount
        // reaches the screen only through onSuccessCallBack, and getNum ignores the return value.
        final double[] mo = new double[1];
        mo[0] = 0;
        // Reports a tracking point for the calculation path before the request.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.costOfCalcPath, "收费-计费云计算", ReportBusinessType.CRM.name());
        CostRequest.getInstance().saveCost(payload, new HttpRequestAbstractCallBack() { // 网络请求开始
            @Override
            public void onStartCallBack() {
                // Shows a progress dialog; both the failure and success callbacks close it.
                dialogOn("正在计算...");
            }

            // 网络失败
            @Override
            public void onFailureCallBack(HttpException e, String content) {
                super.onFailureCallBack(e, content);
                dialogOff();
                showToast(getString(R.string.crm_charge_connect_fail));
            }

            // 网络请求成功
            @Override
            public void onSuccessCallBack(String s) {
                super.onSuccessCallBack(s);
                dialogOff();
                // A response code of 0 means success, and data.count carries the amount as text.
                CostOfCalcEntity entity = JSON.parseObject(s, CostOfCalcEntity.class);
                if (entity.code == 0) {
                    String Money = entity.data.count;
                    try {
                        if (!TextUtils.isEmpty(Money)) {
                            // Uses mChargeNum as it is when the reply arrives, not as it was when
                            // the request was sent.
                            refreshMoneyAndSumUI(Money, mChargeNum);
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.toString());
                    }
                } else {
                    showToast("计算失败！");
                }
            }
        });
        return mo[0];
    }


    @Override
    protected void setListener() {
        // All buttons share this activity's onClick.
        mBtnBack.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mRelativeChargeProject.setOnClickListener(this);
        mTextDone.setOnClickListener(this);
        //输入过滤
        mEtSinglePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtNum.setFilters(new InputFilter[]{new DecimalInputFilter()});
        //单价
        mEtSinglePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("change", "我textChangel ======" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("change", "我aftertextChangel ======" + editable);
                // Shows or hides the currency symbol, text size and hint only when the symbol's
                // visibility actually changes, so repeated typing does not reapply the layout.
                if (editable.length() > 0) {
                    //xml上默认隐藏
                    if (mTextSymbolPrice.getVisibility() == View.GONE) {
                        mTextSymbolPrice.setVisibility(View.VISIBLE);
                        mEtSinglePrice.setTextSize(20);
                        mEtSinglePrice.setHint("");
                        RelativeLayout.LayoutParams numberParams = (RelativeLayout.LayoutParams) mEtSinglePrice.getLayoutParams();
                        // CENTER_VERTICAL is re-added in both states so the text stays centered
                        // after the size change.
                        numberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtSinglePrice.setLayoutParams(numberParams);
                    }
                } else {
                    if (mTextSymbolPrice.getVisibility() == View.VISIBLE) {
                        mTextSymbolPrice.setVisibility(View.GONE);
                        mEtSinglePrice.setTextSize(15);
                        mEtSinglePrice.setHint(getString(R.string.crm_charge_typing_price));
                        RelativeLayout.LayoutParams numberParams = (RelativeLayout.LayoutParams) mEtSinglePrice.getLayoutParams();
                        numberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtSinglePrice.setLayoutParams(numberParams);
                    }
                }
            }
        });
        //数量
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    //xml上默认无数字时有hint隐藏
                    if (!TextUtils.isEmpty(mEtNum.getHint())) {
                        mEtNum.setTextSize(20);
                        mEtNum.setHint("");
                        RelativeLayout.LayoutParams numberParams = (RelativeLayout.LayoutParams) mEtNum.getLayoutParams();
                        numberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtNum.setLayoutParams(numberParams);
                    }
                } else {
                    if (TextUtils.isEmpty(mEtNum.getHint())) {
                        mEtNum.setTextSize(15);
                        mEtNum.setHint(getString(R.string.crm_charge_typing_num));
                        RelativeLayout.LayoutParams numberParams = (RelativeLayout.LayoutParams) mEtNum.getLayoutParams();
                        numberParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtNum.setLayoutParams(numberParams);
                    }
                }
            }
        });

        //小计
        mTextMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The currency symbol next to the subtotal follows whether mTextMoney has text.
                if (editable.length() > 0) {
                    if (mTextSymbolMoney.getVisibility() == View.GONE) {
                        mTextSymbolMoney.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTextSymbolMoney.getVisibility() == View.VISIBLE) {
                        mTextSymbolMoney.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Pricing runs when the keyboard closes, not on each keystroke.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {// 软键盘收起
                mBtnNext.setVisibility(View.VISIBLE);// 软键盘收起后显示下一步按钮
                mLayoutDone.setVisibility(View.GONE);
                Log.d("focused", "数量有焦点啊吗======= " + mEtNum.isFocused() + "====单价有焦点吗==" + mEtSinglePrice.isFocused());
                // Focus is cleared before recalculating; Job_ChargeNum then chooses between
                // quantity pricing and manual price.
                if (isCountFocused || mEtNum.isFocused() || mEtSinglePrice.isFocused()) {
                    mEtNum.clearFocus();
                    mEtSinglePrice.clearFocus();
                    if (Job_ChargeNum) {
                        doCountNumber();// 计算用户输入的数字
                    } else {
                        doCountSinglePrice();
                    }
                }


            }


            @Override
            public void keyBoardShow(int height) {// 软键盘弹起
                // Next is hidden while the keyboard is open; Done appears only if a quantity or
                // price field has focus.
                mBtnNext.setVisibility(View.GONE); // 下一步按钮消失
                if (mEtNum.isFocused() || mEtSinglePrice.isFocused()) {
                    isCountFocused = true;
                    mLayoutDone.setVisibility(View.VISIBLE); // 右下角完成显示
                }
            }
        });
        rg_choose_insurance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option sets usage to 1 and shows the count row; the second sets it to
                // 0, hides the row and shows the red alert view.
                if (checkedId == R.id.rbt_first) {
                    ll_insurance_num.setVisibility(View.VISIBLE);
                    view_alert_red.setVisibility(View.INVISIBLE);
                    use_insurance_num = 1;
                    tv_use_num.setText(use_insurance_num + "");
                } else if (checkedId == R.id.rbt_second) {
                    ll_insurance_num.setVisibility(View.GONE);
                    use_insurance_num = 0;
                    tv_use_num.setText(use_insurance_num + "");
                    view_alert_red.setVisibility(View.VISIBLE);
                }
            }
        });
        // onClick has no branch for rbt_first, so its clicks do nothing there; the radio group
        // listener above handles the check change.
        tv_insurance_down.setOnClickListener(this);
        tv_insurance_up.setOnClickListener(this);
        rbt_first.setOnClickListener(this);
    }

    /**
     * 根据相关计费参数，计算金额
     */
    public void getNum() {
        // Requires a selected item with a count, otherwise asks the user to pick a project.
        if (mJobChargeInfo != null && !TextUtils.isEmpty(mJobChargeInfo.getCount())) {
            // A zero or negative quantity does nothing.
            if (mChargeNum > 0) {
                Log.d("formula", "num的只=====" + mChargeNum);
                // Writes the normalized quantity back, e.g. 2.5 becomes "2.50", and stores it as
                // countX.
                mEtNum.setText(df.format(mChargeNum));
                mJobChargeInfo.setCountX(df.format(mChargeNum));
                // An empty stanAmount, set for manual-price items in initViewData, ends here.
                if ("".equals(mPricelistEntity.getCostList().get(childPosition).getStanAmount())) {
                    return;
                }
                JobSelectCharge.DataEntity.PriceListEntity.CostListEntity costListEntity = mPricelistEntity.getCostList().get(childPosition);
                //获取费用标准系列参数
                int formula = -1;// 获取计算方式
                try {
                    formula = Integer.parseInt(costListEntity.getStanFormula());
                } catch (NumberFormatException e) {
                    Log.e(TAG, e.toString());
                }
                String costId = costListEntity.getStanID();
                String stanAmount = costListEntity.getStanAmount();
                // 计算方式为1、2、3时请求后台计算
                if (formula == 1 || formula == 2 || formula == 3) {
                    CostEntity payload = new CostEntity();
                    payload.stanFormula = formula;
                    payload.stanID = costId;
                    payload.countX = mChargeNum;
                    payload.price = stanAmount;
                    payload.chargeType = mChargeType;
                    payload.costStanConditionList = new ArrayList<>();
                    payload.costStanConditionList.addAll(costListEntity.getCostStanConditionList());
                    calc(payload); // 调用接口计算金额
                    return;
                }

                // Sorts the entity's own list in place by stanConditionBegin. Only the
                // step-pricing branch depends on the order, since it takes the first matching
                // tier; the cumulative branch sums all tiers.
                List<CostStanConditionListEntity> costStanConditionList = costListEntity.getCostStanConditionList();
                /**
                 * 按阶梯起始值排序
                 */
                Collections.sort(costStanConditionList, new Comparator<CostStanConditionListEntity>() {
                    @Override
                    public int compare(CostStanConditionListEntity o1, CostStanConditionListEntity o2) {
                        return o1.stanConditionBegin.compareTo(o2.stanConditionBegin);
                    }
                });
                double price = 0;
                // Cumulative tiers: each tier whose begin is at most the quantity adds either its
                // flat price (isFix 1) or price times the covered span. E.g. tiers 0-10 at 2 and
                // 10-20 at 3, quantity 15: 10*2 + 5*3 = 35. Tiers with an empty bound are skipped.
                if (mIsCondition == 1 && mIsStanRange == 1) { // 阶梯收费，逐段累加
                    double a_num = 0;
                    for (int i = 0; i < costStanConditionList.size(); i++) {
                        if (!"".equals(costStanConditionList.get(i).stanConditionBegin) && !"".equals(costStanConditionList.get(i).stanConditionEnd)) {
                            double b_num = Double.parseDouble(costStanConditionList.get(i).stanConditionBegin);
                            double e_num = Double.parseDouble(costStanConditionList.get(i).stanConditionEnd);
                            double stanConditionPrices = Double.parseDouble(costStanConditionList.get(i).stanConditionprice);
                            int is_fix = Integer.parseInt(costStanConditionList.get(i).isFix);
                            if (mChargeNum > b_num || mChargeNum == b_num) {
                                if (mChargeNum < e_num) {
                                    if (is_fix == 1) {// 是否固定费用，如果为1，直接加上固定值
                                        price += stanConditionPrices;
                                    } else {
                                        price += (mChargeNum - b_num) * stanConditionPrices;
                                    }
                                } else {// 这个部分是金额也会跟着数量变
                                    if (is_fix == 1) {
                                        price += stanConditionPrices;
                                    } else {
                                        a_num = e_num - b_num;    // 差值阶段数
                                        price += a_num * stanConditionPrices;
                                    }
                                }
                            }

                        }
                    }
                } else { //梯次收费，按数量所在的阶梯计算
                    // Step pricing: the first tier with begin <= quantity < end gives the price,
                    // either flat (isFix 1) or quantity times tier price. E.g. the same tiers at
                    // quantity 15 give 15*3 = 45; no match gives 0.
                    mIsfix = 0;
                    mCharge = 0;
                    for (int t = 0; t < costStanConditionList.size(); t++) {
                        if (!"".equals(costStanConditionList.get(t).stanConditionBegin) && !"".equals(costStanConditionList.get(t).stanConditionEnd)) {
                            double min = Double.parseDouble(costStanConditionList.get(t).stanConditionBegin);
                            double e_num = Double.parseDouble(costStanConditionList.get(t).stanConditionEnd);
                            stanConditionPrices = Double.parseDouble(costStanConditionList.get(t).stanConditionprice);
                            if (mChargeNum > min || mChargeNum == min) {
                                if (mChargeNum < e_num) {
                                    mIsfix = Integer.parseInt(costStanConditionList.get(t).isFix);
                                    mCharge = stanConditionPrices;
                                    break;
                                }
                            }
                        }
                    }
                    if (mIsfix == 1) {// 是否阶梯内固定收费，1代表是
                        price = stanConditionPrices;
                    } else {
                        price = mChargeNum * mCharge;
                    }
                }


                double total = 0.00;
                // With both flags 0 the amount is quantity times stanAmount, e.g. 3 * 107 = 321,
                // shown as "321.00"; any other flag combination uses the tier result.
                if (mIsCondition == 0 && mIsStanRange == 0) {
                    //计費單位
                    double stan_amount = Double.parseDouble(mPricelistEntity.getCostList().get(childPosition).getStanAmount());
                    total = mChargeNum * stan_amount;
                } else {
                    total = price;
                }
                // initViewData(false) resets the item and the screen, so quantity and total are
                // written back after it.
                initViewData(false);
                mEtNum.setText(df.format(mChargeNum));
                Log.d("formula", "最终chargeNum=====" + mChargeNum);
                // A zero total leaves the subtotal text initViewData showed, while count is still
                // stored as "0.00".
                if (total > 0) {
                    Log.d("priceTest", "我进入设置textMoney了-=====" + total);
                    mTextMoney.setText(String.valueOf(df.format(total)));
                }
                mJobChargeInfo.setCountX(df.format(mChargeNum));
                mJobChargeInfo.setCount(String.valueOf(df.format(total)));
            }
        } else {
            showToast(getString(R.string.crm_charge_select_proj));
        }
    }


    @Override
    public void onClick(View view) {
        // No branch matches rbt_first, so its clicks fall through with no action.
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back_title) { // 返回按钮
            finish();
        } else if (id == R.id.tv_charge_new_add) { // 添加
            addPriceListEntity(); // 在列表添加数据
        } else if (id == R.id.btn_charge_new_next) { // 下一步
            next();
        } else if (id == R.id.activity_job_charge_list_one) { // 计费项目
            // Opens the project selector with startActivity, passing the items already added and
            // the current selection.
            Intent intent = new Intent(this, JobSelectChargeProjectNewActivity.class);
            if (!CollectionUtils.isEmpty(mPayList)) {
                ArrayList<String> parentList = new ArrayList<>();
                ArrayList<String> sonList = new ArrayList<>();
                // Items without a stanID are left out of both lists, so the two lists stay paired
                // index by index.
                for (int i = 0; i < mPayList.size(); i++) {
                    if (!TextUtils.isEmpty(mPayList.get(i).getStanID())) {
                        parentList.add(mPayList.get(i).getCostId());
                        sonList.add(mPayList.get(i).getStanID());
                    }
                }
                intent.putStringArrayListExtra("parentList", parentList);
                intent.putStringArrayListExtra("sonList", sonList);
            }
            if (mJobChargeInfo != null && !TextUtils.isEmpty(mJobChargeInfo.getStanID())) {
                intent.putExtra("parentId", mJobChargeInfo.getCostId());
                intent.putExtra("sonId", mJobChargeInfo.getStanID());
            }

            intent.putExtra("communityid", mCommunityId);
            startActivity(intent);// 跳转到费用表
        } else if (id == R.id.tv_charge_new_done_tv) { // 小计完成后的完成
            // Done only validates the item and quantity and hides the keyboard; the pricing itself
            // runs in keyBoardHide.
            if (mJobChargeInfo == null || TextUtils.isEmpty(mJobChargeInfo.getCount())) {
                showToast(getString(R.string.crm_charge_select_proj));
                return;
            }
            String mMoney = mEtNum.getText().toString(); // 数量
            if (TextUtils.isEmpty(mMoney)) {
                showToast(getString(R.string.crm_charge_count_pls));
                return;
            }
            double num;
            try {
                num = Double.parseDouble(mMoney);
            } catch (NumberFormatException e) {
                num = 0;
                e.printStackTrace();
            }
            if (num <= 0) {
                showToast(getString(R.string.crm_charge_count_pls));
                return;
            }
            KeyBoardUtil.hideKeyBoard(this, mTextDone);
        } else if (id == R.id.tv_insurance_down) {
            // The minus button stops at 1 and the plus button at insurance_num.
            if (use_insurance_num == 1) {
                showToast("保险次数不能小于1");
            } else {
                use_insurance_num = use_insurance_num - 1;
                tv_use_num.setText(use_insurance_num + "");
            }
        } else if (id == R.id.tv_insurance_up) {
            if (use_insurance_num == insurance_num) {
                showToast("剩余保险次数不足");
            } else {
                use_insurance_num = use_insurance_num + 1;
                tv_use_num.setText(use_insurance_num + "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the two analytics agents along with the activity.
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes analytics and logs a custom template event on every resume.
        StatService.onResume(this);
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onResume(mContext);
    }

    // 读取工单传入的数据
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The keyboard starts hidden; the intent bean must be present under INTENT_DATA, because
        // its fields are read at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_job_charge_new);
        inflater = LayoutInflater.from(this);
        // 工单数据，包含是否有保险及保险总次数
        mCrmJobIntentBean = getIntent().getParcelableExtra(INTENT_DATA);
        mJobId = mCrmJobIntentBean.getJobId(); // 从详情带过来的
        mCommunityId = mCrmJobIntentBean.getBeCommunityId();
        isInsurance = mCrmJobIntentBean.getIsInsurance();
        insurance_num = mCrmJobIntentBean.getInsuranceNum();
        // Created here, before any method that formats numbers runs.
        df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
    }


    /**
     * Key under which callers must put the CrmJobIntentBean parcelable.
     */
    public static final String INTENT_DATA = "jobchargedata";

}
