/*
 * Builds the list of charge items for one job and hands it on when the user continues. The job
 * bean arrives in the intent. A chosen cost standard arrives later as a GET_JOB_CHARGE_DETAILS
 * event. initViewData then turns it into a fresh draft item, mJobChargeInfo, and getNum prices
 * that draft: it computes tiered formulas locally and posts formulas 1 to 3 to CostRequest, whose
 * answer lands in refreshMoneyAndSumUI. Hiding the soft keyboard re-runs the calculation for
 * whichever field was being edited. addPriceListEntity validates the draft, appends it to mPayList
 * and saves the list per job through JobChargeCache; initAllMoney then refreshes the totals.
 * next() checks everything again and leaves by one of three routes: the QR-code screen, an event
 * back to the over-job screen, or opening that screen.
 */
package com.calsalia.property.crm.activity;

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
import com.calsalia.property.input.filter.DecimalInputFilter;
import com.calsalia.property.api.request.TemplateRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.cost.api.CostRequest;
import com.calsalia.property.crm.router.CrmRouter;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.calsalia.property.offlinecache.JobChargeCache;
import com.calsalia.property.business.jobcharge.adapter.JobChargeAdapter;
import com.calsalia.property.business.jobcharge.bean.CostEntity;
import com.calsalia.property.business.jobcharge.bean.CostOfCalcEntity;
import com.calsalia.property.business.jobcharge.bean.CostStanConditionListEntity;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.activity.ActivityCollector;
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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class JobChargeNewActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the Log.e calls that record parse failures.
     */
    public static final String TAG = "JobChargeNewActivity";

    /**
     * Extra key for the Parcelable CrmJobIntentBean; onQdCreate reads it and dereferences it at
     * once, so the extra must be present.
     */
    public static final String INTENT_DATA = "jobchargedata";
    /**
     * Boolean extra, default false; when true, next() posts CRM_JOB_CHARGE_FINISHED and finishes
     * instead of opening the over-job screen.
     */
    public static final String INTENT_FROM_OVERJOB = "isFromOverJobPage";
    /**
     * Int extra, default 0; the value 1 makes Back post FROM_JOBCHARGE_NEW_PAGE and makes the
     * online-pay route remove the stacked JobChargeNewInfoActivity.
     */
    public static final String INTENT_FROM_PAGE = "fromPage";
    private MyListView mListView;
    private JobChargeAdapter mChargeAdapter;
    private LinearLayout mRelativeChargeProject, mLayoutApiCustomView;
    private RelativeLayout mLayoutDone;
    private Button mBtnNext;
    private TextView mTextSmallReason, mTextAdd, mTextMoneyAndNum, mTextMoney,
            mTextAllMoney, mTextAllMoneyTab, mTextDone, mTextDetail, mTextSymbolPrice, mTextSymbolMoney,
            mTextSymbolRealMoney;
    private EditText mEtNum, mEtSinglePrice, mEtChargeRealMoney;
    /**
     * Unit price of the selected standard, formatted by df in the selection event, e.g. "8.5"
     * becomes "8.50"; initViewData shows it in the locked price box for formulas 1, 2, 3 and 6.
     */
    private String singlePrice;

    /**
     * Cost entry delivered by the selection event; together with childPosition it picks the
     * standard. It stays null until the first event, so getNum and initViewData need that event to
     * have arrived.
     */
    private JobSelectCharge.DataEntity.PriceListEntity mPricelistEntity;

    private CrmJobIntentBean mCrmJobIntentBean;

    /**
     * Price of the single band matched in non-range mode; getNum either uses it as the amount or
     * multiplies it by the quantity.
     */
    private double mCharge;
    private boolean mIsClickChargeNewAdd;

    /**
     * Formatted totals written by initAllMoney; they stay null until it first runs, which next()
     * checks before continuing.
     */
    private String mMoneyAll, mMoneyRealChargeAll, mJobId, mCommunityId;

    //收费实际金额布局
    private RelativeLayout mChargeNewSymbolMoneyLayout, mChargeNewSymbolRealMoneyLayout;

    /**
     * Index of the chosen standard inside mPricelistEntity's cost list, taken from the event's
     * first data value.
     */
    private int childPosition = 0;

    /**
     * 项目的单价判断
     */
    private boolean Job_ChargeNum = true;

    /**
     * Items already added. The adapter shows the same list instance, and every add or delete
     * re-saves it to the job's cache.
     */
    private ArrayList<JobChargeInfo> mPayList = new ArrayList<>();
    /**
     * Draft item for the current selection; initViewData replaces it with a new object each time,
     * and clearAllData sets it back to null after an add.
     */
    private JobChargeInfo mJobChargeInfo = null;

    private LayoutInflater inflater;

    /**
     * Written by doCountNumber and the first-init path of initViewData before getNum reads it.
     */
    private double mChargeNum;       // 项目数量
    /**
     * mChargeType is the event's third value and is passed on to the server request and the intent
     * bean. A summary flag of 1 enables the actual-amount row and totals; mIsPayOnline of 1
     * selects the QR-code route in next().
     */
    private int mChargeType, mIsPayOnline, isLeaseholderRongQiao;
    /**
     * Two decimals with a US symbol set, so the output always uses a dot and parses back with
     * Double.parseDouble; e.g. 2.5 becomes "2.50".
     */
    private DecimalFormat df;

    /**
     * isCountFocused records that the quantity or price box had focus when the keyboard opened, so
     * keyBoardHide still recalculates after focus has moved.
     */
    private boolean mIsFromOverJobPage, mSoftKeyBoardShowing, isCountFocused;
    private int mFromPage;
    /**
     * Copied from the intent bean; the insurance block appears only for isInsurance 1 with a
     * positive insurance_num, and insurance_num caps the up button.
     */
    private int isInsurance, insurance_num;
    private RadioGroup rg_choose_insurance;
    private RadioButton rbt_first, rbt_second;
    private View view_alert_red;
    private TextView tv_use_num, tv_insurance_down, tv_insurance_up;
    /**
     * Insurance uses chosen on this screen: the first radio sets it to 1, the second to 0, and the
     * buttons keep it between 1 and insurance_num.
     */
    private int use_insurance_num = 0;
    private LinearLayout ll_isInsurance, ll_insurance_num;

    /**
     * Parsed from the standard in initViewData; they choose getNum's band mode. If parsing fails,
     * the values from the previous standard are kept.
     */
    private int mIsCondition = 0;
    private int mIsStanRange = 0;
    private int mIsfix = 0;

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_charge_title));

        mTextSmallReason = (TextView) findViewById(R.id.activity_job_charge_small_reason);
        mTextMoneyAndNum = (TextView) findViewById(R.id.activity_job_charge_money_number);
        mEtNum = (EditText) findViewById(R.id.et_job_charge_num);
        mTextMoney = (TextView) findViewById(R.id.activity_job_charge_money);
        mEtSinglePrice = (EditText) findViewById(R.id.et_charge_new_singlePrice);
        mTextDetail = (TextView) findViewById(R.id.activity_job_charge_money_detail);
        mEtSinglePrice.setFocusableInTouchMode(false);
        mTextAllMoney = (TextView) findViewById(R.id.activity_job_charge_all_money);
        mTextAllMoneyTab = (TextView) findViewById(R.id.activity_job_charge_all_money_tab);
        mRelativeChargeProject = (LinearLayout) findViewById(R.id.activity_job_charge_list_one);
        mListView = (MyListView) findViewById(R.id.activity_job_charge_listview);
        mLayoutApiCustomView = (LinearLayout) findViewById(R.id.crmJobCharge_apiCustomView);
        mTextAdd = (TextView) findViewById(R.id.tv_charge_new_add);
        mLayoutDone = (RelativeLayout) findViewById(R.id.rl_charge_new_done_rl);
        mTextDone = (TextView) findViewById(R.id.tv_charge_new_done_tv);
        mBtnNext = (Button) findViewById(R.id.btn_charge_new_next);
        mTextSymbolPrice = (TextView) findViewById(R.id.tv_charge_new_symbol_price);
        mTextSymbolMoney = (TextView) findViewById(R.id.tv_charge_new_symbol_money);
        view_alert_red = findViewById(R.id.view_alert_red);
        ll_isInsurance = (LinearLayout) findViewById(R.id.ll_isInsurance);
        ll_insurance_num = (LinearLayout) findViewById(R.id.ll_insurance_num);
        // Shows the insurance choice only when the job is insured and has uses left.
        if (isInsurance == 1 && insurance_num > 0) {
            ll_isInsurance.setVisibility(View.VISIBLE);
        } else {
            ll_isInsurance.setVisibility(View.GONE);
        }
        rg_choose_insurance = (RadioGroup) findViewById(R.id.rg_choose_insurance);
        rbt_first = (RadioButton) findViewById(R.id.rbt_first);
        rbt_second = (RadioButton) findViewById(R.id.rbt_second);
        tv_insurance_down = (TextView) findViewById(R.id.tv_insurance_down);
        tv_insurance_up = (TextView) findViewById(R.id.tv_insurance_up);
        tv_use_num = (TextView) findViewById(R.id.tv_use_num);
        tv_use_num.setText(use_insurance_num + "");

        mChargeNewSymbolMoneyLayout = (RelativeLayout) findViewById(R.id.tv_charge_new_symbol_money_layout);
        mChargeNewSymbolRealMoneyLayout = (RelativeLayout) findViewById(R.id.tv_crm_charge_real_money_layout);
        mEtChargeRealMoney = (EditText) findViewById(R.id.tv_crm_charge_real_money);
        mTextSymbolRealMoney = (TextView) findViewById(R.id.tv_crm_charge_real_money_symbol);

        // A summary flag of 1 turns on the second, actual-amount field. From then on every total
        // and check also covers each item's realCount.
        isLeaseholderRongQiao = UserUtils.getInstance().getCrmUserBean().getSummaryFlag();
        mIsPayOnline = UserUtils.getInstance().getCrmUserBean().getPayOnline();
        if (isLeaseholderRongQiao == 1) {
            // Without the bottom margin the amount row sits directly above the actual-amount row,
            // which becomes visible; the total label switches to the actual total.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChargeNewSymbolMoneyLayout
                    .getLayoutParams();
            layoutParams.bottomMargin = 0;
            mChargeNewSymbolMoneyLayout.setLayoutParams(layoutParams);
            mTextAllMoneyTab.setText(getString(R.string.crm_charge_all_real_money));
            mChargeNewSymbolRealMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mChargeNewSymbolMoneyLayout
                    .getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
            mChargeNewSymbolMoneyLayout.setLayoutParams(layoutParams);
            mTextAllMoneyTab.setText(getString(R.string.crm_charge_price_detail));
            mChargeNewSymbolRealMoneyLayout.setVisibility(View.GONE);
        }
        // Deleting a row removes it from the shared list, saves the shortened list to the cache
        // and recomputes the totals, so all three stay in step.
        mChargeAdapter = new JobChargeAdapter(this, mPayList,
                new JobChargeAdapter.OnDeleteListener() {
                    @Override
                    public void onDelete(int pos) {
                        mPayList.remove(pos);
                        mChargeAdapter.notifyDataSetChanged();
                        new JobChargeCache().saveCharges(mJobId, mPayList);
                        initAllMoney();
                    }
                });
        mListView.setAdapter(mChargeAdapter);
    }

    @Override
    protected void getData() {
        // Records a usage point, then loads custom template type 5 into mLayoutApiCustomView.
        // next() later reads those views back with ApiViewBuilder.getParamBeans.
        LuacUtils.ins()
                .doBuryPointRequest(BaseUrlConfig.WainUrls.templatePath,
                        getString(R.string.crm_charge_title), ReportBusinessType.CRM.name());
        new TemplateRequest().requestAndShowTemplate(mContext, mLayoutApiCustomView, null,
                5, null);

        // Reloads this job's saved items; it notifies mChargeAdapter, so the adapter must already
        // exist.
        getJobChargeRecordDate();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard closed when the screen opens, so the keyboard listener only sees
        // later user focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_job_charge_new);
        inflater = LayoutInflater.from(this);
        mCrmJobIntentBean = getIntent().getParcelableExtra(INTENT_DATA);
        mIsFromOverJobPage = getIntent().getBooleanExtra(INTENT_FROM_OVERJOB, false);
        mFromPage = getIntent().getIntExtra(INTENT_FROM_PAGE, 0);
        // Job and community ids key the local cache and go out with the selection request and each
        // item.
        mJobId = mCrmJobIntentBean.getJobId();
        mCommunityId = mCrmJobIntentBean.getBeCommunityId();
        isInsurance = mCrmJobIntentBean.getIsInsurance();
        insurance_num = mCrmJobIntentBean.getInsuranceNum();
        // Built here so that cached-item totals and the first event can format amounts.
        df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Starts from an empty list and fills it from the cache for mJobId. Any exception is swallowed
     * and leaves the list empty; totals are computed only when items were found.
     */
    private void getJobChargeRecordDate() {
        mPayList.clear();
        try {
            List<JobChargeInfo> charges = new JobChargeCache().loadCharges(mJobId);
            if (charges != null && !charges.isEmpty()) {
                mPayList.addAll(charges);
                mChargeAdapter.notifyDataSetChanged();
                initAllMoney();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mRelativeChargeProject.setOnClickListener(this);
        mTextDone.setOnClickListener(this);

        // DecimalInputFilter is applied to all three numeric inputs.
        mEtSinglePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtNum.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtChargeRealMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // Switches the price box between the "empty" look (hint, size 15, no currency sign) and
        // the "filled" look (sign shown, size 20, no hint). The visibility check makes the layout
        // change only on an actual transition.
        mEtSinglePrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("change", "我textChangel ======" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("change", "我aftertextChangel ======" + s);
                if (s.length() > 0) {
                    if (mTextSymbolPrice.getVisibility() == View.GONE) {
                        mTextSymbolPrice.setVisibility(View.VISIBLE);
                        mEtSinglePrice.setTextSize(20);
                        mEtSinglePrice.setHint("");
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEtSinglePrice
                                .getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtSinglePrice.setLayoutParams(layoutParams);
                    }
                } else {
                    if (mTextSymbolPrice.getVisibility() == View.VISIBLE) {
                        mTextSymbolPrice.setVisibility(View.GONE);
                        mEtSinglePrice.setTextSize(15);
                        mEtSinglePrice.setHint(getString(R.string.crm_charge_typing_price));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEtSinglePrice
                                .getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtSinglePrice.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        mEtChargeRealMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("change", "我textChangel ======" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("change", "我aftertextChangel ======" + s);
                // Same empty/filled toggle for the actual-amount box, without the layout change.
                if (TextUtils.isEmpty(s.toString()) && s.length() <= 0) {
                    if (mTextSymbolRealMoney.getVisibility() == View.VISIBLE) {
                        mTextSymbolRealMoney.setVisibility(View.GONE);
                        mEtChargeRealMoney.setTextSize(15);
                        mEtChargeRealMoney.setHint(
                                getString(R.string.crm_charge_real_typing_price));
                    }
                } else {
                    if (mTextSymbolRealMoney.getVisibility() == View.GONE) {
                        mTextSymbolRealMoney.setVisibility(View.VISIBLE);
                        mEtChargeRealMoney.setTextSize(20);
                        mEtChargeRealMoney.setHint("");
                    }
                }
            }
        });

        // The quantity box has no currency sign, so whether its hint is empty serves as the marker
        // of which look it is in.
        mEtNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mEtNum.getHint())) {
                        mEtNum.setTextSize(20);
                        mEtNum.setHint("");
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEtNum
                                .getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtNum.setLayoutParams(layoutParams);
                    }
                } else {
                    if (TextUtils.isEmpty(mEtNum.getHint())) {
                        mEtNum.setTextSize(15);
                        mEtNum.setHint(getString(R.string.crm_charge_typing_num));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEtNum
                                .getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        mEtNum.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        // Shows the currency sign next to the amount label only while the label has text.
        mTextMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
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

        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                    @Override
                    public void keyBoardShow(int height) {
                        mSoftKeyBoardShowing = true;
                        mTextAdd.setEnabled(false);
                        mBtnNext.setVisibility(View.GONE);

                        if (mEtNum.isFocused() || mEtSinglePrice.isFocused()) {
                            isCountFocused = true;
                            mLayoutDone.setVisibility(View.VISIBLE);
                        }
                        if (isLeaseholderRongQiao == 1 && mEtChargeRealMoney.isFocused()) {
                            isCountFocused = false;
                            mLayoutDone.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        mBtnNext.setVisibility(View.VISIBLE);
                        mLayoutDone.setVisibility(View.GONE);
                        mTextAdd.setEnabled(true);
                        mSoftKeyBoardShowing = false;
                        if (!mEtNum.isFocused() && !mEtSinglePrice.isFocused()
                                && mEtChargeRealMoney.isFocused()) {
                            mEtChargeRealMoney.clearFocus();
                            isCountFocused = false;
                            doChargeRealMoney();
                        }

                        // Recomputes from whichever box Job_ChargeNum marks as the input: quantity
                        // for formulas 1, 2, 3 and 6, unit price for 4 and 8.
                        if (isCountFocused || mEtNum.isFocused()
                                || mEtSinglePrice.isFocused()) {
                            mEtNum.clearFocus();
                            mEtSinglePrice.clearFocus();
                            isCountFocused = false;
                            if (Job_ChargeNum) {
                                doCountNumber();
                            } else {
                                doCountSinglePrice();
                            }
                        }
                    }
                });

        rg_choose_insurance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option shows the counter and starts it at 1; the second hides the
                // counter, sets 0 and shows the red marker.
                if (checkedId == R.id.rbt_first) {
                    ll_insurance_num.setVisibility(View.VISIBLE);
                    view_alert_red.setVisibility(View.INVISIBLE);
                    //默认为1
                    use_insurance_num = 1;
                    tv_use_num.setText(use_insurance_num + "");
                } else if (checkedId == R.id.rbt_second) {
                    ll_insurance_num.setVisibility(View.GONE);
                    //默认为0
                    use_insurance_num = 0;
                    tv_use_num.setText(use_insurance_num + "");
                    view_alert_red.setVisibility(View.VISIBLE);
                }
            }
        });
        //减法按钮
        tv_insurance_down.setOnClickListener(JobChargeNewActivity.this);
        //加法按钮
        tv_insurance_up.setOnClickListener(JobChargeNewActivity.this);
        rbt_first.setOnClickListener(JobChargeNewActivity.this);

    }

    /**
     * 软键盘处理(实际金额)
     */
    private void doChargeRealMoney() {
        // Only the summary mode has an actual amount; the typed text is stored on the draft as its
        // realCount.
        if (isLeaseholderRongQiao != 1) {
            return;
        }
        String realdata = mEtChargeRealMoney.getText().toString();
        mJobChargeInfo.setRealCount(realdata);
        mEtChargeRealMoney.setText(realdata);
    }

    /**
     * 软键盘处理(项目数量)
     */
    private void doCountNumber() {
        // Empty text becomes "0.0", and a parse failure leaves num at 0. Any value of 0 or below
        // is replaced by 1 and the box shows "1.0"; for example, clearing the box yields a
        // quantity of 1.
        String numString = mEtNum.getText().toString();
        double num = 0;
        if (TextUtils.isEmpty(numString)) {
            numString = "0.0";
        }

        try {
            num = Double.parseDouble(numString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (num <= 0) {
            num = 1;
            mEtNum.setText(1.0 + "");
        }
        mChargeNum = num;
        getNum(false);
    }

    /**
     * 软键盘处理(项目单价)
     */
    private void doCountSinglePrice() {
        // An empty or non-positive price clears the amount label, which later makes
        // addPriceListEntity ask for a price.
        String singlePrice = mEtSinglePrice.getText().toString();
        if (TextUtils.isEmpty(singlePrice)) {
            mTextMoney.setText("");
            return;
        }
        double sinPrice = 0;
        try {
            sinPrice = Double.parseDouble(singlePrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (sinPrice <= 0) {
            mTextMoney.setText("");
            return;
        }
        // The formatted price, e.g. "12.5" to "12.50", becomes the box text, the draft's count and
        // stanPrice, and the amount label. In summary mode it also becomes the actual amount.
        String sp = df.format(sinPrice);
        mEtSinglePrice.setText(sp);
        mJobChargeInfo.setCount(sp);
        mJobChargeInfo.setStanPrice(sp);
        Log.d("priceTest", "我进入设置textMoney了-934=====" + sp);
        mTextMoney.setText(sp);
        if (isLeaseholderRongQiao == 1) {
            mJobChargeInfo.setRealCount(sp);
            mEtChargeRealMoney.setText(sp);
        }
    }

    /**
     * 获取项目数量和合计金额
     */
    public void getNum(final boolean isFrist) {
        // Needs a draft with an amount, i.e. a selected standard; otherwise it asks the user to
        // pick an item.
        if ((mJobChargeInfo == null)
                || TextUtils.isEmpty(mJobChargeInfo.getCount())) {
            showToast(getString(R.string.crm_charge_select_proj));
            return;
        }

        if (mChargeNum > 0) {
            Log.d("formula", "num的只=====" + mChargeNum);
            // Shows and stores the quantity with two decimals before pricing it.
            mEtNum.setText(df.format(mChargeNum));
            mJobChargeInfo.setCountX(df.format(mChargeNum));// 注意数量
            // initViewData blanks the standard amount for formulas 4 and 8, so those stop here and
            // keep the typed price.
            if ("".equals(mPricelistEntity.getCostList().get(childPosition).getStanAmount())) {
                return;
            }
            JobSelectCharge.DataEntity.PriceListEntity.CostListEntity costListEntity = mPricelistEntity.getCostList().get(childPosition);
            // The formula code must be numeric text; parseInt throws on anything else.
            int stanFormula = Integer.parseInt(costListEntity.getStanFormula());
            String stanId = costListEntity.getStanID();
            String stanAmount = costListEntity.getStanAmount();

            // Formulas 1 to 3 are priced by the server. The request carries the quantity, the
            // standard amount, the charge type and a copy of the band list. The answer is applied
            // asynchronously in refreshMoneyAndSumUI.
            if (stanFormula == 1 || stanFormula == 2 || stanFormula == 3) {
                CostEntity costEntity = new CostEntity();
                costEntity.stanFormula = stanFormula;
                costEntity.stanID = stanId;
                costEntity.countX = mChargeNum;
                costEntity.price = stanAmount;
                costEntity.chargeType = mChargeType;
                costEntity.costStanConditionList = new ArrayList<>();
                costEntity.costStanConditionList.addAll(costListEntity.getCostStanConditionList());
                calc(costEntity, isFrist);
            } else {
                double lastAmount = 0.00;
                List<CostStanConditionListEntity> stanConditionList = costListEntity.getCostStanConditionList();
                //把条件排序
                Collections.sort(stanConditionList, new Comparator<CostStanConditionListEntity>() {
                    @Override
                    public int compare(CostStanConditionListEntity o1, CostStanConditionListEntity o2) {
                        return o1.stanConditionBegin.compareTo(o2.stanConditionBegin);
                    }
                });


                // Range mode adds up every band whose begin is at most the quantity. A fixed band
                // adds its price; any other band adds its covered width times its price. Example
                // with bands [0,10) at 2 and [10,20) at 1.5 and quantity 15: (10-0)*2 = 20 plus
                // (15-10)*1.5 = 7.5 gives 27.5.
                if (mIsCondition == 1 && mIsStanRange == 1) {
                    for (int i = 0; i < stanConditionList.size(); i++) {
                        // Bands with an empty begin or end are skipped.
                        if (!"".equals(stanConditionList.get(i).stanConditionBegin) && !"".equals(stanConditionList.get(i).stanConditionEnd)) {
                            double beginNum = Double.parseDouble(stanConditionList.get(i).stanConditionBegin);
                            double endNum = Double.parseDouble(stanConditionList.get(i).stanConditionEnd);
                            double condPrice = Double.parseDouble(stanConditionList.get(i).stanConditionprice);
                            int isfix = Integer.parseInt(stanConditionList.get(i).isFix);

                            if (mChargeNum > beginNum || mChargeNum == beginNum) {
                                if (mChargeNum < endNum) {
                                    if (isfix == 1) {
                                        lastAmount += condPrice;
                                    } else {
                                        lastAmount += (mChargeNum - beginNum) * condPrice;
                                    }
                                } else {
                                    if (isfix == 1) {
                                        lastAmount += condPrice;
                                    } else {
                                        lastAmount += (endNum - beginNum) * condPrice;
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Single-band mode resets the previous match, then takes the first band in
                    // sorted order with begin <= quantity < end.
                    mIsfix = 0;
                    mCharge = 0;
                    for (int i = 0; i < stanConditionList.size(); i++) {
                        if ("".equals(stanConditionList.get(i).stanConditionBegin) || "".equals(stanConditionList.get(i).stanConditionEnd)) {
                            continue;
                        } else {
                            double beginNum = Double.parseDouble(stanConditionList.get(i).stanConditionBegin);
                            double endNum = Double.parseDouble(stanConditionList.get(i).stanConditionEnd);
                            stanConditionPrices = Double.parseDouble(stanConditionList.get(i).stanConditionprice);
                            if (mChargeNum >= beginNum && mChargeNum < endNum) {
                                mIsfix = Integer.parseInt(stanConditionList.get(i).isFix);
                                mCharge = stanConditionPrices;
                                break;
                            }
                        }
                    }
                    // Fixed bands give their price as the total; others multiply it by the number.
                    // Example: band [0,10) at 5, number 4 gives 5 if fixed, or 4*5 = 20 if not. If
                    // no band matched, the amount is 0.
                    if (mIsfix == 1) {  //判断是否固定，如果是就直接给出价格，否则就给个斜率
                        lastAmount = mCharge;
                    } else {
                        lastAmount = mChargeNum * mCharge;
                    }
                }

                // With neither condition nor range set, this overrides any band result with
                // quantity times the standard amount, e.g. 3 * 12.00 = 36.00.
                if (mIsCondition == 0 && mIsStanRange == 0) {
                    double lastPrice = Double.parseDouble(mPricelistEntity.getCostList().get(childPosition).getStanAmount());
                    lastAmount = mChargeNum * lastPrice;
                }
                // Builds a fresh draft and resets the boxes, which also sets the quantity box to
                // "1". The quantity and amounts are therefore written again after this call.
                initViewData(false);
                mEtNum.setText(df.format(mChargeNum));
                Log.d("formula", "最终chargeNum=====" + mChargeNum);
                // Only a positive result replaces the amount label.
                if (lastAmount > 0) {
                    Log.d("priceTest", "我进入设置textMoney了-=====" + lastAmount);
                    mTextMoney.setText(String.valueOf(df.format(lastAmount)));
                }
                mJobChargeInfo.setCountX(df.format(mChargeNum));
                mJobChargeInfo.setCount(String.valueOf(df.format(lastAmount)));
                // In summary mode the actual amount follows the computed amount on the first
                // pricing after a selection. It also follows on later pricings when the formula is
                // 6.
                if (isFrist && isLeaseholderRongQiao == 1) {
                    mJobChargeInfo.setRealCount(String.valueOf(df.format(lastAmount)));
                    mEtChargeRealMoney.setFocusable(true);
                    mEtChargeRealMoney.setFocusableInTouchMode(true);
                    mEtChargeRealMoney
                            .setText(mJobChargeInfo.getRealCount());
                } else if (isLeaseholderRongQiao == 1 && stanFormula == 6) {
                    mJobChargeInfo.setRealCount(String.valueOf(df.format(lastAmount)));
                    mEtChargeRealMoney.setFocusable(true);
                    mEtChargeRealMoney.setFocusableInTouchMode(true);
                    mEtChargeRealMoney
                            .setText(mJobChargeInfo.getRealCount());
                }
            }
        }

    }

    /**
     * Scratch value holding the price of the band being examined in single-band mode.
     */
    private double stanConditionPrices;

    /**
     * Records a usage point, then posts the CostEntity. A progress dialog covers the request. On
     * failure the user sees a connection toast. On success, code 0 with a non-empty count updates
     * the screen, and any other code shows a failure toast.
     */
    private double calc(CostEntity costEntity, boolean isFrist) {
        final double[] tym = {0};
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.costOfCalcPath, "收费-计费云计算", ReportBusinessType.CRM.name());
        CostRequest.getInstance().saveCost(costEntity, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn("正在计算...");
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                super.onFailureCallBack(exception, errorMsg);
                dialogOff();
                showToast(getString(R.string.crm_charge_connect_fail));
            }

            @Override
            public void onSuccessCallBack(String t) {
                super.onSuccessCallBack(t);
                dialogOff();
                CostOfCalcEntity costOfCalcEntity = JSON.parseObject(t, CostOfCalcEntity.class);
                if (costOfCalcEntity.code == 0) {
                    String count = costOfCalcEntity.data.count;
                    try {
                        if (!TextUtils.isEmpty(count)) {
                            // A non-numeric count throws NumberFormatException inside
                            // refreshMoneyAndSumUI; it is caught and logged here, leaving the
                            // fresh draft from initViewData.
                            refreshMoneyAndSumUI(count, mChargeNum, isFrist);
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.toString());
                    }
                } else {
                    showToast("计算失败！");
                }
            }

        });

        return tym[0];
    }


    /**
     * 刷新合计金额的UI (和单项收费金额)
     */
    private void refreshMoneyAndSumUI(String money, double num,
                                      boolean isFristNumberAndPrice) {
        // Rebuilds the draft from the standard first, then overlays the server amount. A positive
        // amount becomes the label, the actual-amount box and realCount.
        initViewData(false);
        double singlePrice = Double.valueOf(money);
        mEtNum.setText(df.format(num));

        if (singlePrice > 0) {
            Log.d("priceTest", "我进入设置textMoney了-856=====" + singlePrice);
            mTextMoney.setText(String.valueOf(df.format(singlePrice)));
            mEtChargeRealMoney.setFocusable(true);
            mEtChargeRealMoney.setFocusableInTouchMode(true);
            mEtChargeRealMoney.setText(String.valueOf(df.format(singlePrice)));
            mJobChargeInfo.setRealCount(String.valueOf(df.format(singlePrice)));
        }
        // The quantity is stored unformatted, e.g. 2.0 as "2.0", while the amount uses df, e.g.
        // "24.00".
        mJobChargeInfo.setCountX(String.valueOf(num));
        mJobChargeInfo.setCount(String.valueOf(df.format(singlePrice)));
    }

    /**
     * 数据初始化
     */
    private void initViewData(boolean isFirstInit) {

        // Creates a new draft from the selected standard with a quantity of "1" and the standard
        // amount as its amount; the other fields are copied for the order data built in next().
        JobSelectCharge.DataEntity.PriceListEntity.CostListEntity costsEntity
                = mPricelistEntity.getCostList().get(childPosition);

        mJobChargeInfo = new JobChargeInfo();
        mJobChargeInfo.setCommunityId(mCommunityId);
        mJobChargeInfo.setCostId(mPricelistEntity.getCostId());
        mJobChargeInfo.setCostName(mPricelistEntity.getCostName());
        mJobChargeInfo.setStanID(costsEntity.getStanID());
        mJobChargeInfo.setStanPrice(costsEntity.getStanAmount());
        mJobChargeInfo.setCountX("1");
        mJobChargeInfo.setCount(costsEntity.getStanAmount());// 注意单价
        mJobChargeInfo.setStanFormula(costsEntity.getStanFormula());
        mJobChargeInfo.setMemo(costsEntity.getMemo());
        mJobChargeInfo.setStanFormulaMemo(costsEntity.getStanFormulaMemo());
        mJobChargeInfo.setStanName(costsEntity.getStanName());
        try {
            mIsCondition = Integer.parseInt(costsEntity.getIsCondition());
            mIsStanRange = Integer.parseInt(costsEntity.getIsStanRange());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }

        // Header shows the cost name and standard name, and the formula text below it.
        mTextSmallReason.setText(mPricelistEntity.getCostName() + "  "
                + mPricelistEntity.getCostList().get(childPosition).getStanName());
        //计费公式的大小布局
        mTextMoneyAndNum.setText(mPricelistEntity.getCostList()
                .get(childPosition).getStanFormulaMemo());

        if (!TextUtils.isEmpty(mPricelistEntity.getCostList()
                .get(childPosition).getStanExplain())) {
            mTextDetail.setText(mPricelistEntity.getCostList()
                    .get(childPosition).getStanExplain());
            mTextDetail.setVisibility(View.VISIBLE);
        } else {
            mTextDetail.setVisibility(View.GONE);
        }
        // An unparsable formula is treated as -1 and falls into the last branch.
        int stanFormula = -1;
        try {
            stanFormula = Integer.parseInt(mPricelistEntity.getCostList()
                    .get(childPosition).getStanFormula());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
        // Formulas 1, 2, 3 and 6 take the quantity as input and lock the price. The amount is the
        // standard amount rounded through df and stored via String.valueOf, e.g. "8.5" becomes
        // "8.50" and then "8.5".
        if (stanFormula == 6 || stanFormula == 1 || stanFormula == 2
                || stanFormula == 3) {
            Job_ChargeNum = true;
            mEtSinglePrice.setFocusable(false);
            mEtSinglePrice.setFocusableInTouchMode(false);
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);
            Log.d("count", "599stanAmount的值====" + costsEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            mJobChargeInfo.setCount(costsEntity.getStanAmount());

            mEtSinglePrice.setText(singlePrice);
            mEtNum.setText(mJobChargeInfo.getCountX());
            double countSingle = Double.parseDouble(mJobChargeInfo.getCount());
            double s = Double.parseDouble(df.format(countSingle));
            mJobChargeInfo.setCount(String.valueOf(s));
            if (s > 0) {
                Log.d("priceTest", "我进入设置textMoney了-=====609");
                mTextMoney.setText(mJobChargeInfo.getCount());
            }
            if (isFirstInit && isLeaseholderRongQiao == 1) {
                mJobChargeInfo.setRealCount(String.valueOf(s));
                mEtChargeRealMoney.setFocusable(true);
                mEtChargeRealMoney.setFocusableInTouchMode(true);
                mEtChargeRealMoney
                        .setText(mJobChargeInfo.getRealCount());
            } else if (isLeaseholderRongQiao == 1 && stanFormula == 6) {
                mJobChargeInfo.setRealCount(String.valueOf(s));
                mEtChargeRealMoney.setFocusable(true);
                mEtChargeRealMoney.setFocusableInTouchMode(true);
                mEtChargeRealMoney
                        .setText(mJobChargeInfo.getRealCount());
            }
        } else if (stanFormula == 8 || stanFormula == 4) {
            mPricelistEntity.getCostList().get(childPosition).setStanAmount("");
            mTextMoney.setText("");
            Job_ChargeNum = false;
            mEtSinglePrice.setFocusable(true);
            mEtSinglePrice.setFocusableInTouchMode(true);
            mEtNum.setFocusable(false);
            mEtNum.setFocusableInTouchMode(false);
            mEtSinglePrice.setText("");

            mEtSinglePrice.setHint(getString(R.string.crm_charge_typing_price));
            mEtSinglePrice
                    .setHintTextColor(getResources().getColor(R.color.c5));
            Log.d("count", "620stanAmount的值====" + costsEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            mEtNum.setText(mJobChargeInfo.getCountX());
        } else {
            Log.d("count", "623stanAmount的值====" + costsEntity.getStanAmount() + "====countx的值==" + mJobChargeInfo.getCountX());
            mEtNum.setText(mJobChargeInfo.getCountX());
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);

        }

        // On the first build after a selection, the default quantity from countX is priced at
        // once. A missing or bad quantity is only logged.
        if (isFirstInit) {
            try {
                String x = mJobChargeInfo.getCountX();
                if (!TextUtils.isEmpty(x)) {
                    mChargeNum = Double.valueOf(mJobChargeInfo.getCountX());
                    getNum(isFirstInit);
                } else {
                    Log.e(TAG, "countx is " + x);
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
            // The actual amount copies whatever the label shows now. For server-priced formulas
            // refreshMoneyAndSumUI overwrites it when the answer arrives.
            if (isLeaseholderRongQiao == 1) {
                mEtChargeRealMoney.setFocusable(true);
                mEtChargeRealMoney.setFocusableInTouchMode(true);
                mEtChargeRealMoney.setText(mTextMoney.getText().toString());
            }
        }

    }

    /**
     * 计算所有项目的合计金额
     */
    private void initAllMoney() {
        // Sums each item's count, and in summary mode its realCount, then formats both. For
        // example, items of 20.00 and 7.50 give "27.50". The label shows the actual total in
        // summary mode and the expected total otherwise.
        double allCount = 0;
        double allCountReal = 0;
        for (int i = 0; i < mPayList.size(); i++) {
            allCount += Double.parseDouble(mPayList
                    .get(i).getCount());
            if (isLeaseholderRongQiao == 1) {
                allCountReal += Double.parseDouble(mPayList.get(i)
                        .getRealCount());
            }
        }
        mMoneyAll = df.format(allCount);
        if (isLeaseholderRongQiao == 1) {
            mMoneyRealChargeAll = df.format(allCountReal);
            mTextAllMoney.setText(getString(R.string.yuan)
                    + mMoneyRealChargeAll);
        } else {
            mTextAllMoney.setText(getString(R.string.yuan) + mMoneyAll);
        }
    }

    /**
     * 保存收费记录
     */
    private void addPriceListEntity() {
        // When the first insurance option is checked, the check for a selected standard is
        // skipped.
        if (!rbt_first.isChecked()) {
            if (mJobChargeInfo == null
                    || TextUtils.isEmpty(mJobChargeInfo.getCount())
                    || TextUtils.isEmpty(mJobChargeInfo.getStanID())) {
                showToast(getString(R.string.crm_charge_proj_unempty));
                return;
            }
        }

        if (TextUtils.isEmpty(mEtNum.getText().toString())) {
            showToast(getString(R.string.crm_charge_count_pls));
            return;
        }

        double value = 0;
        try {
            value = Double.parseDouble(mEtNum.getText().toString());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // The quantity must parse to a positive number.
        if (value <= 0) {
            showToast(getString(R.string.crm_charge_num_type_again));
            return;
        }

        if (TextUtils.isEmpty(mTextMoney.getText().toString())) {
            showToast(getString(R.string.crm_charge_price_pls));
            return;
        }

        String money = mTextMoney.getText().toString();
        // Rejects the zero spellings "0", "0.0" and "0.00" of the amount label.
        if ("0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
            showToast(getString(R.string.crm_charge_type_again));
            return;
        }

        // For formulas 4 and 8 the typed price in the label becomes the item amount.
        if (!Job_ChargeNum) {
            mJobChargeInfo.setCount(mTextMoney.getText().toString());
        }
        if (isLeaseholderRongQiao == 1) {
            String realMoney = mEtChargeRealMoney.getText().toString();
            if (TextUtils.isEmpty(realMoney)) {
                showToast(getString(R.string.crm_charge_real_price));
                return;
            }
            // Text that fails the pattern becomes "0.00" and is then rejected by the positive
            // check, as are negatives such as "-5".
            if (!isDoubleOrFloat(realMoney)) {
                realMoney = "0.00";
            }
            double realValue = 0;
            try {
                realValue = Double.parseDouble(realMoney);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (realValue <= 0) {
                showToast(getString(R.string.crm_charge_real_type_again));
                return;
            }
            mJobChargeInfo.setRealCount(realMoney);
        }

        // A standard is added at most once per cost. A repeat is refused and the draft is
        // discarded.
        if (!CollectionUtils.isEmpty(mPayList)) {
            for (int i = 0; i < mPayList.size(); i++) {
                if (mPayList.get(i).getStanID()
                        .equals(mJobChargeInfo.getStanID())
                        && mPayList.get(i).getCostId()
                        .equals(mJobChargeInfo.getCostId())) {
                    showToast(getString(R.string.crm_charge_add_proj_again));
                    clearAllData();
                    return;
                }
            }
        }

        // The draft object itself goes into the list. clearAllData then drops the field's
        // reference, so the next selection builds a new object.
        mPayList.add(mJobChargeInfo);
        mChargeAdapter.notifyDataSetChanged();
        clearAllData();
        new JobChargeCache().saveCharges(mJobId, mPayList);
        initAllMoney();
    }

    private void clearAllData() {
        // Add stays disabled and all inputs stay locked until the next selection event enables
        // them again.
        mTextAdd.setEnabled(false);
        mJobChargeInfo = null;
        mTextMoney.setText("");
        mTextSmallReason.setText("");
        mTextMoneyAndNum.setText("");
        mEtNum.setText("");
        mEtSinglePrice.setText("");
        mEtNum.setFocusableInTouchMode(false);
        mEtNum.setFocusable(false);
        mEtSinglePrice.setFocusableInTouchMode(false);
        mEtSinglePrice.setFocusable(false);
        mEtSinglePrice.setHint("");
        mEtNum.setHint("");
        mTextDetail.setText("");
        mTextDetail.setVisibility(View.GONE);
        mEtChargeRealMoney.setText("");
        mEtChargeRealMoney.setHint("");
        mEtChargeRealMoney.setFocusableInTouchMode(false);
        mEtChargeRealMoney.setFocusable(false);
    }

    /**
     * 添加单项收费进行到下一步操作
     */
    private void next() {
        // Unless the first insurance option is checked, there must be items and totals; in summary
        // mode the actual total is required too.
        if (!rbt_first.isChecked()) {
            if (CollectionUtils.isEmpty(mPayList)
                    || TextUtils.isEmpty(mMoneyAll)) {
                showToast(getString(R.string.crm_charge_accord_unempty));
                return;
            }

            if (isLeaseholderRongQiao == 1) {
                if (CollectionUtils.isEmpty(mPayList)
                        || TextUtils.isEmpty(mMoneyRealChargeAll)) {
                    showToast(getString(R.string.crm_charge_accord_unempty));
                    return;
                }
            }
        }

        // Each item is checked against the zero spellings of its amount, and in summary mode of
        // its actual amount.
        for (int i = 0; i < mPayList.size(); i++) {
            String moneny = String.valueOf(mPayList.get(i).getCount());
            if ("0".equals(moneny) || "0.0".equals(moneny)
                    || "0.00".equals(moneny)) {
                showToast(getString(R.string.crm_charge_type_again));
                return;
            }

            if (isLeaseholderRongQiao == 1) {
                moneny = String.valueOf(mPayList.get(i).getRealCount());
                if ("0".equals(moneny) || "0.0".equals(moneny)
                        || "0.00".equals(moneny)) {
                    showToast(getString(R.string.crm_charge_real_type_again));
                    return;
                }
            }

        }

        // When the job is insured with uses left, one of the two options must be chosen.
        if (isInsurance == 1 && insurance_num > 0 && !rbt_first.isChecked() && !rbt_second.isChecked()) {
            showToast(R.string.crm_choose_isinsurence);
            return;
        }

        List<ApiCustomParamBean> customList = ApiViewBuilder
                .getParamBeans(mLayoutApiCustomView);

        // Each required custom field from the template must have at least one value; the toast
        // names the first missing field.
        for (int i = 0; i < customList.size(); i++) {
            int required = customList.get(i).getRequired();
            List<String> value = customList.get(i)
                    .getCustomizeValue();
            String customizeName = customList.get(i)
                    .getCustomizeName();

            if (required == 1 && (value == null || value.isEmpty())) {
                showToast(getString(R.string.crm_transmit_typing)
                        + customizeName);
                return;
            }

        }
        mCrmJobIntentBean.setPayList(mPayList);
        if (isLeaseholderRongQiao == 1 || mIsPayOnline == 1) {
            mCrmJobIntentBean.setRealCountAll(mMoneyRealChargeAll);
            mCrmJobIntentBean.setCountAll(mMoneyAll);
        } else {
            mCrmJobIntentBean.setCountAll(mMoneyAll);
        }

        mCrmJobIntentBean.setChargeType(mChargeType);
        mCrmJobIntentBean.setCustomize(customList);
        mCrmJobIntentBean.setIsInsurance(isInsurance);
        if (use_insurance_num > 0) {
            mCrmJobIntentBean.setFinishInsuranceNum(use_insurance_num);
        } else {
            mCrmJobIntentBean.setFinishInsuranceNum(0);
        }

        // For online payment with charge flag 1, each item becomes an order bean. The QR screen
        // gets the sum of actual amounts, where an empty one counts as 0, as a plain string, e.g.
        // 27.5 gives "27.5". countAll is overwritten with the expected sum. This screen finishes
        // before the QR screen is opened.
        if (mIsPayOnline == 1 && mCrmJobIntentBean.getChargeFlag() == 1) {
            List<CrmJobChargeOrderBean> crmJobChargeOrderBeans = new ArrayList<>(mPayList.size());
            double payAmount = 0;
            double finishAmount = 0;
            for (JobChargeInfo jobChargeInfo : mPayList) {
                CrmJobChargeOrderBean bean = new CrmJobChargeOrderBean();
                bean.setCommunityId(jobChargeInfo.getCommunityId());
                bean.setItemCostId(jobChargeInfo.getCostId());
                bean.setItemCostName(jobChargeInfo.getCostName());
                bean.setItemStandId(jobChargeInfo.getStanID());
                bean.setPrice(jobChargeInfo.getStanPrice());
                bean.setNum(jobChargeInfo.getCountX());
                bean.setExpectAmount(jobChargeInfo.getCount());
                bean.setStanFormula(jobChargeInfo.getStanFormula());
                bean.setMemo(jobChargeInfo.getMemo());
                bean.setStanFormulaMemo(jobChargeInfo.getStanFormulaMemo());
                bean.setItemStandName(jobChargeInfo.getStanName());
                bean.setCalcMethod(jobChargeInfo.getStanFormula());

                String realCount = jobChargeInfo.getRealCount();
                bean.setAmount(realCount);
                finishAmount += TextUtils.isEmpty(realCount) ? 0 : Double.parseDouble(realCount);

                payAmount += Double.parseDouble(bean.getExpectAmount());
                crmJobChargeOrderBeans.add(bean);
            }
            mMoneyAll = df.format(payAmount);
            mCrmJobIntentBean.setCountAll(mMoneyAll);
            if (mFromPage == 1) {
                ActivityCollector.removeBeforeStackActivity(this, "JobChargeNewInfoActivity");
            }
            finish();
            CrmRouter.startJobChargeQrCode(mContext, mCrmJobIntentBean, finishAmount + "",
                    crmJobChargeOrderBeans, 4, 1);
        } else if (mIsFromOverJobPage) {
            CrmJobIntentBean copy = mCrmJobIntentBean;
            EventAction<CrmJobIntentBean> event2 = new EventAction(EventType.CRM_JOB_CHARGE_FINISHED);
            event2.data1 = copy;
            EventBus.getDefault().post(event2);
            finish();
        } else {
            // Otherwise the over-job screen is opened and this one stays; an OVER_JOB event later
            // closes it.
            CrmJobIntentBean copy = mCrmJobIntentBean;
            CrmRouter.startOverJob(this, copy);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            // When opened from page 1, leaving posts FROM_JOBCHARGE_NEW_PAGE before finishing.
            if (mFromPage == 1) {
                EventAction<Object> object = new EventAction(EventType.FROM_JOBCHARGE_NEW_PAGE);
                EventBus.getDefault().post(object);
            }
            finish();
        } else if (id == R.id.tv_charge_new_add) {
            addPriceListEntity();
        } else if (id == R.id.btn_charge_new_next) {
            next();
        } else if (id == R.id.activity_job_charge_list_one) {
            goSelectItemCharge();
        } else if (id == R.id.tv_charge_new_done_tv) {
            doOnDoneClick();
        } else if (id == R.id.tv_insurance_down) {
            // The counter never goes below 1 by this button; the first option starts it at 1.
            if (use_insurance_num == 1) {
                showToast("保险次数不能小于1");
            } else {
                use_insurance_num--;
                tv_use_num.setText(use_insurance_num + "");
            }
        } else if (id == R.id.tv_insurance_up) {
            // The counter stops at the job's remaining insurance_num.
            if (use_insurance_num == insurance_num) {
                showToast("剩余保险次数不足");
            } else {
                use_insurance_num++;
                tv_use_num.setText(use_insurance_num + "");
            }
        }
    }

    private void doOnDoneClick() {
        // Requires a selected standard and a positive quantity before the keyboard is closed.
        if (mJobChargeInfo == null
                || TextUtils.isEmpty(mJobChargeInfo.getCount())) {
            showToast(getString(R.string.crm_charge_select_proj));
            return;
        }

        String numString = mEtNum.getText().toString();
        if (TextUtils.isEmpty(numString)) {
            showToast(getString(R.string.crm_charge_count_pls));
            return;
        }

        double num = 0;

        try {
            num = Double.parseDouble(numString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (num <= 0) {
            showToast(getString(R.string.crm_charge_count_pls));
            return;
        }

        if (isLeaseholderRongQiao == 1) {
            String realMoney = mEtChargeRealMoney.getText().toString();
            // In summary mode the focused actual amount is normalised, e.g. ".5" to "0.5", and the
            // cursor is moved to the end. A zero spelling is rejected.
            if (mEtChargeRealMoney.isFocused()) {
                if (TextUtils.isEmpty(realMoney)) {
                    showToast(getString(R.string.crm_charge_real_price));
                    return;
                }
                realMoney = parseRegularNumericDouble(realMoney);

                mEtChargeRealMoney.setText(realMoney);
                mEtChargeRealMoney.setSelection(realMoney.length());

                if (!isValue0Str(realMoney)) {
                    showToast(getString(R.string.crm_charge_real_type_again));
                    return;
                }
            }
        }

        // Hiding the keyboard fires keyBoardHide, which recalculates or commits the actual amount.
        KeyBoardUtil.hideKeyBoard(this, mTextDone);
    }

    /**
     * 检测实际收费金额格式
     */
    public static boolean isDoubleOrFloat(String str) {
        // Accepts an optional sign followed by any mix of digits and dots, so "" and "1.2.3" match
        // while "1a" does not.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    //判断字符串是否为非0字符串
    private boolean isValue0Str(String str) {
        // Returns true unless the text is one of the listed zero spellings; e.g. "0.50" gives true
        // and "0." gives false.
        return !".".equals(str) && !".0".equals(str) && !".00".equals(str)
                && !".00".equals(str) && !"0".equals(str) && !"0.".equals(str)
                && !"0.0".equals(str) && !"0.00".equals(str);
    }

    /**
     * 解析正则的 数字 double 字符串格式
     */
    private String parseRegularNumericDouble(String msg) {
        // Splits at the last dot. Nothing before it gets a leading "0" and nothing after it gets
        // "00". For example ".5" becomes "0.5" and "12." becomes "12.00"; a lone "." becomes "0.",
        // because the leading case is checked first.
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (!msg.contains(".")) {
            return msg;
        }
        int point = msg.lastIndexOf(".");
        String str = msg.substring(0, point);
        String desc = msg.substring(point + 1);
        if (str.length() == 0) {
            msg = "0" + msg;
        } else if (desc.length() == 0) {
            msg = msg + "00";
        }
        return msg;
    }

    /**
     * 正则的 数字 double
     */
    private boolean isRegularNumericDouble(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        if (!msg.contains(".")) {
            return true;
        }
        int point = msg.lastIndexOf(".");
        String str = msg.substring(0, point);
        if (str.length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 去选择项目收费
     */
    private void goSelectItemCharge() {
        // Only added items that have a standard id are passed, as two parallel id lists. The
        // current draft's pair and the community id go along too, and the chosen standard returns
        // as a GET_JOB_CHARGE_DETAILS event.
        Intent intent = new Intent(this, JobSelectChargeProjectNewActivity.class);

        if (!CollectionUtils.isEmpty(mPayList)) {
            ArrayList<String> costIds = new ArrayList<>();
            ArrayList<String> stanIds = new ArrayList<>();
            for (int i = 0; i < mPayList.size(); i++) {
                if (!TextUtils.isEmpty(mPayList.get(i).getStanID())) {
                    costIds.add(mPayList.get(i).getCostId());
                    stanIds.add(mPayList.get(i).getStanID());
                }
            }
            intent.putStringArrayListExtra("parentList", costIds);
            intent.putStringArrayListExtra("sonList", stanIds);
        }
        if (mJobChargeInfo != null && !TextUtils.isEmpty(mJobChargeInfo.getStanID())) {
            intent.putExtra("parentId", mJobChargeInfo.getCostId());
            intent.putExtra("sonId", mJobChargeInfo.getStanID());
        }

        intent.putExtra("communityid", mCommunityId);

        startActivity(intent);
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            case GET_JOB_CHARGE_DETAILS:
                // The event carries the standard index, the cost entry and the charge type as its
                // three values. The standard amount must parse as a number to build singlePrice.
                childPosition = (int) event.getData1();
                mPricelistEntity = (JobSelectCharge.DataEntity.PriceListEntity) event.getData2();
                mChargeType = (int) event.getData3();
                LogUtil.d("tester===childPos===" + childPosition + "===priceList==" + mPricelistEntity + "==mCahrgeType==" + mChargeType);
                LogUtil.d("tester==priceEntity===" + JSON.toJSONString(mPricelistEntity));
                Log.d("formula", "tester==系统类型的只====" + mPricelistEntity.getCostList().get(childPosition).getStanFormula());
                singlePrice = df.format(Double.parseDouble(mPricelistEntity
                        .getCostList().get(childPosition).getStanAmount()));
                Log.d("formula", "tester===单价的只=====" + singlePrice);

                // Re-enables Add, which clearAllData had disabled, and builds and prices the new
                // draft.
                mTextAdd.setEnabled(true);
                initViewData(true);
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
        // Resumes both analytics agents and counts the template event on each resume; onPause
        // pauses the same agents.
        StatService.onResume(this);
        MobclickAgent.onEvent(mContext, "event_crm_matter_custom_template");
        MobclickAgent.onResume(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

}
