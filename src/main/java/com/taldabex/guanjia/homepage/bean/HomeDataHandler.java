/*
 * Turns a HomePageBean into the card items shown on the home page: one list for employees, and a
 * month list plus a year list for managers. Each block of cards is added only when the tenant
 * product info marks that product as bought (buyCRM, buyOasis or isBuyQM). The employee
 * property-fee and quality blocks also depend on the account tag value. Rate strings pass through
 * getPaymentRateValue, which calls its callback synchronously, so cards land in the lists in the
 * order the code reaches them. The handlers only append to lists the caller supplies. Any list
 * still empty at the end gets one "no permission" placeholder.
 */
package com.taldabex.guanjia.homepage.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import java.util.List;

import rx.functions.Action1;

/**
 * 功能描述：首页数据处理类
 */
public class HomeDataHandler {


    /**
     * Gets a display value from a rate string and hands it to action1 before returning, so the
     * caller's card is built at once. If rate is non-empty and contains "%", the last character is
     * cut off, so "85.5%" gives "85.5". Null or empty text, or text with no "%", gives "0.00". A
     * null action1 means nothing is produced.
     */
    private void getPaymentRateValue(String rate, Action1<String> action1) {
        // This default is used only when the rate text is missing or has no "%".
        String value = "0.00";
        if (!TextUtils.isEmpty(rate) && rate.lastIndexOf("%") != -1) {
            value = rate.substring(0, rate.length() - 1);
            if (action1 != null)
                action1.call(value);
        } else {
            if (action1 != null)
                action1.call(value);
        }
    }

    /**
     * 从百分比数值中提取double
     *
     * @param value 百分比字符串
     *              例如60%
     * @return 返回double类型数值
     */
    private double parseDoubleFromPercent(String value) {
        // Returns 0 for null or empty text and for any one-character string, so "5" also yields 0.
        // Otherwise a trailing "%" is removed and the rest is parsed, so "60%" gives 60.0.
        double result = 0;
        if (!TextUtils.isEmpty(value) && value.length() > 1) {
            if (value.endsWith("%")) {
                value = value.substring(0, value.length() - 1);
            }

            try {
                // Text that does not parse, such as "n/a", only logs a stack trace, and result
                // stays 0, so such values compare as zero.
                result = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 处理项目组首页数据
     */
    public void handleEmployeeData(final Context context, HomePageBean bean, final List<EmployeeItemBean> list) {
        // The product info may be null; each block below checks it first, so a null value leads
        // straight to the placeholder at the end.
        TenementProductInfoBean productInfoBean = bean.getTenementProductInfo();
        if (productInfoBean != null && productInfoBean.buyCRM) {
            EmployeeItemBean item = new EmployeeItemBean();
            // With no tasks today, an empty-state card is used instead of a 0-of-0 count. Both
            // branches keep type 10, so the card keeps the same type whether or not it is empty.
            if (bean.getTodayTaskListCount() > 0) {
                // The count is the finished-task number as text and the total is all of today's
                // tasks, for example 3 of 5.
                item.setCount("" + bean.getTodayFinishTaskListCount());
                item.setTotalCount(bean.getTodayTaskListCount());
                item.setDesc(context.getResources().getString(R.string.home_page_finish_task));
                item.setType(10);
            } else {
                item.setShowEmpty(true);
                item.setEmptyString(context.getResources().getString(R.string.home_page_finish_task));
                item.setType(10);
            }
            list.add(item);

            EmployeeItemBean item1 = new EmployeeItemBean();
            // Same pattern for evaluations: the praised count over the evaluated count, for
            // example 4 of 6. With zero evaluated tasks, an empty card of type 11 is shown
            // instead.
            if (bean.getTodayEvaluatedListCount() > 0){
                item1.setCount("" + bean.getTodayPraiseTaskListCount());
                item1.setTotalCount(bean.getTodayEvaluatedListCount());
                item1.setDesc(context.getResources().getString(R.string.home_page_good_evaluated_task));
                item1.setType(11);
            }else {
                item1.setShowEmpty(true);
                item1.setEmptyString(context.getResources().getString(R.string.home_page_good_evaluated_task));
                item1.setType(11);
            }
            list.add(item1);
        }

        // The property-fee card is built only for account tag 2. The CRM block above does not
        // check the tag.
        if (productInfoBean!=null&&productInfoBean.buyOasis&&bean.getHkAccountTag()==2){
            // Three outcomes. Bound with regions gives a rate card. Bound without regions gives a
            // hint with clickType 2. Unbound gives a hint whose clickType is 1 if regions exist,
            // else 2.
            if (bean.isBindUnitStatus()){
                if (bean.getRegionList()!=null&&bean.getRegionList().size()>0){
                    // The callback runs inside getPaymentRateValue before it returns, so this card
                    // is added right after the CRM cards. Context and list are final so that the
                    // anonymous class can use them.
                    getPaymentRateValue(bean.getPaymentRate(), new Action1<String>() {
                        @Override
                        public void call(String value) {
                            EmployeeItemBean item = new EmployeeItemBean();
                            item.setCount(value);
                            // The stripped value, such as "85.5", is shown with a percent sign
                            // added back by the view flag.
                            item.setShowPercentSymbol(true);
                            item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                            item.setType(12);
                            list.add(item);
                        }
                    });
                }else {
                    EmployeeItemBean item = new EmployeeItemBean();
                    item.setShowEmpty(true);
                    item.setShowEmptyDefaultContent(false);
                    item.setEmptyString(context.getResources().getString(R.string.show_property_fee_hint));
                    item.setType(12);
                    item.setClickType(2);
                    list.add(item);
                }
            }else {
                // The hint text is the same as in the no-region branch; only the clickType set
                // below differs.
                EmployeeItemBean item = new EmployeeItemBean();
                item.setShowEmpty(true);
                item.setShowEmptyDefaultContent(false);
                item.setEmptyString(context.getResources().getString(R.string.show_property_fee_hint));
                item.setType(12);
                if (bean.getRegionList()!=null&&bean.getRegionList().size()>0){
                    item.setClickType(1);
                }else {
                    item.setClickType(2);
                }
                list.add(item);
            }
        }

        // The quality card is built only for account tag 5. With regions it shows the quality
        // rate; without them it shows an empty card with clickType 1.
        if (productInfoBean!=null&&productInfoBean.isBuyQM()&&bean.getHkAccountTag()==5){
            if (bean.getRegionList()!=null&&bean.getRegionList().size()>0){
                getPaymentRateValue(bean.getQualityRate(), new Action1<String>() {
                    @Override
                    public void call(String value) {
                        EmployeeItemBean item = new EmployeeItemBean();
                        item.setCount(value);
                        item.setShowPercentSymbol(true);
                        item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));
                        item.setType(13);
                        list.add(item);
                    }
                });
            }else {
                EmployeeItemBean item = new EmployeeItemBean();
                item.setShowEmpty(true);
                item.setEmptyString(context.getResources().getString(R.string.quality_standard_percentage_complete));
                item.setType(13);
                item.setClickType(1);
                list.add(item);
            }
        }

        // The check covers items the caller put in the list before this call, so a list that was
        // not empty on entry never gets the placeholder.
        if (list.isEmpty()) {
            EmployeeItemBean item = new EmployeeItemBean();
            item.setEmptyString(context.getResources().getString(R.string.home_page_no_permission));
            item.setShowEmpty(true);
            list.add(item);
        }

    }

    /**
     * 处理管理员首页数据
     */
    public void handleManagerData(final Context context, HomePageBean bean,
                                  final List<ManagerItemBean> monthList, final List<ManagerItemBean> yearList) {

        // Each bought product adds one card to the month list and one card to the year list. The
        // CRM block adds two cards to each list.
        TenementProductInfoBean productInfoBean = bean.getTenementProductInfo();
        if (productInfoBean != null && productInfoBean.buyCRM) {
            HomePageBean.ReportEntity monthHomeData = bean.getMonthHomeData();
            // When month data is missing, zeroed cards with the same description, prefix and type
            // are added, so the month list keeps the same layout.
            if (monthHomeData != null) {
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("" + monthHomeData.getReportCount());
                item.setDesc(context.getResources().getString(R.string.home_page_report_count));
                item.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                item.setManagerValue(String.valueOf(monthHomeData.getLastReportCount()));
                item.setShowValue(true);
                item.setShowArrow(true);
                // The arrow status is the raw difference, so 12 reports this month against 9 last
                // month gives 3. The quality card below clamps its value to -1, 0 or 1.
                item.setArrowStatus(monthHomeData.getReportCount() - monthHomeData.getLastReportCount());
                item.setMonth(true);
                item.setType(0);

                monthList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("" + monthHomeData.getComplaintCount());
                item1.setDesc(context.getResources().getString(R.string.home_page_complaint_count));
                item1.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                item1.setManagerValue(String.valueOf(monthHomeData.getLastComplaintCount()));
                item1.setShowValue(true);
                item1.setShowArrow(true);
                // Complaints use the same difference, so 2 this month after 5 last month gives -3.
                item1.setArrowStatus(monthHomeData.getComplaintCount() - monthHomeData.getLastComplaintCount());
                item1.setMonth(true);
                item1.setType(1);

                monthList.add(item1);

            } else {
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("0");
                item.setDesc(context.getResources().getString(R.string.home_page_report_count));
                item.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                item.setManagerValue("0");
                item.setShowValue(true);
                item.setShowArrow(true);
                item.setArrowStatus(0);
                item.setMonth(true);
                item.setType(0);

                monthList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("0");
                item1.setDesc(context.getResources().getString(R.string.home_page_complaint_count));
                item1.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                item1.setManagerValue("0");
                item1.setShowValue(true);
                item1.setShowArrow(true);
                item1.setArrowStatus(0);
                item1.setMonth(true);
                item1.setType(1);

                monthList.add(item1);
            }

            // Year cards carry only a count and a description, with no last-period value or arrow.
            // Types 0 and 1 match the month cards.
            HomePageBean.ReportEntity yearHomeData = bean.getYearHomeData();
            if (yearHomeData != null) {
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("" + yearHomeData.getReportCount());
                item.setDesc(context.getResources().getString(R.string.home_page_report_count));
                item.setType(0);
                yearList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("" + yearHomeData.getComplaintCount());
                item1.setDesc(context.getResources().getString(R.string.home_page_complaint_count));
                item1.setType(1);
                yearList.add(item1);
            } else {
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("0");
                item.setDesc(context.getResources().getString(R.string.home_page_report_count));
                item.setType(0);
                yearList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("0");
                item1.setDesc(context.getResources().getString(R.string.home_page_complaint_count));
                item1.setType(1);
                yearList.add(item1);
            }
        }

        // The payment-rate block does not check the account tag. Without regions, both lists get a
        // zero card with clickType 1.
        if (productInfoBean != null && productInfoBean.buyOasis) {
            if (bean.getRegionList() != null && bean.getRegionList().size() > 0) {

                // This local shadows nothing from the CRM block; those variables were scoped to
                // that block.
                HomePageBean.ReportEntity monthHomeData = bean.getMonthHomeData();
                if (monthHomeData != null) {
                    getPaymentRateValue(monthHomeData.getPaymentRate(), new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ManagerItemBean item = new ManagerItemBean();
                            item.setManagerCount(s);
                            item.setShowPercentSymbol(true);
                            item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                            // The real-time prefix is set, but showValue is false, so no
                            // comparison value is attached.
                            item.setManagerValuePrefix(context.getResources().getString(R.string.real_time));
                            item.setShowValue(false);
                            item.setMonth(true);
                            item.setType(2);

                            monthList.add(item);
                        }
                    });
                } else {
                    ManagerItemBean item = new ManagerItemBean();
                    // "0.00" matches the default that getPaymentRateValue produces for a missing
                    // rate, so missing data and an empty rate look the same.
                    item.setManagerCount("0.00");
                    item.setShowPercentSymbol(true);
                    item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                    item.setManagerValuePrefix(context.getResources().getString(R.string.real_time));
                    item.setShowValue(false);
                    item.setMonth(true);
                    item.setType(2);

                    monthList.add(item);
                }

                HomePageBean.ReportEntity yearHomeData = bean.getYearHomeData();

                if (yearHomeData !=null){
                    getPaymentRateValue(yearHomeData.getPaymentRate(), new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Like the other year cards, this one gets only the rate, the percent
                            // flag, the description and type 2.
                            ManagerItemBean item = new ManagerItemBean();
                            item.setManagerCount(s);
                            item.setShowPercentSymbol(true);
                            item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                            item.setType(2);

                            yearList.add(item);
                        }
                    });
                }else {
                    ManagerItemBean item = new ManagerItemBean();
                    item.setManagerCount("0.00");
                    item.setShowPercentSymbol(true);
                    item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                    item.setType(2);

                    yearList.add(item);
                }
            }else {

                // Only the no-region cards set clickType 1. The region-based cards above leave it
                // unset.
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("0.00");
                item.setShowPercentSymbol(true);
                item.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                item.setType(2);
                item.setManagerValuePrefix(context.getResources().getString(R.string.real_time));
                item.setShowValue(false);
                item.setMonth(true);
                item.setClickType(1);

                monthList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("0.00");
                item1.setShowPercentSymbol(true);
                item1.setDesc(context.getResources().getString(R.string.property_fee_rage_of_charge));
                item1.setType(2);
                item1.setClickType(1);

                yearList.add(item1);
            }
        }

        if (productInfoBean!=null&&productInfoBean.isBuyQM()){
            if (bean.getRegionList()!=null&&bean.getRegionList().size()>0){
                // Declared final so that the callback can read the last-month rate and compute the
                // arrow.
                final HomePageBean.ReportEntity monthHomeData = bean.getMonthHomeData();

                if (monthHomeData!=null){
                    // The count uses the current quality rate with its last character stripped.
                    // The comparison below parses the original strings separately.
                    getPaymentRateValue(monthHomeData.getQualityRate(), new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ManagerItemBean item = new ManagerItemBean();
                            item.setManagerCount(s);
                            item.setShowPercentSymbol(true);
                            item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));

                            item.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                            // The last-month rate is passed as the raw string, which may still
                            // contain "%". The current value above has the percent sign removed.
                            item.setManagerValue(monthHomeData.getLastQualityRate());
                            item.setShowValue(true);
                            item.setShowArrow(true);
                            // For example, "82.5%" now against "80%" last month gives 2.5, which
                            // becomes arrow 1. A rate that fails to parse, or is one character
                            // long, counts as 0 in this difference.
                            double arrowStatus = parseDoubleFromPercent(monthHomeData.getQualityRate()) - parseDoubleFromPercent(monthHomeData.getLastQualityRate());
                            int arrow = 0;
                            // The difference is clamped to -1, 0 or 1, unlike the report and
                            // complaint arrows, which keep the raw count difference.
                            if (arrowStatus > 0) {
                                arrow = 1;
                            } else if (arrowStatus < 0) {
                                arrow = -1;
                            }
                            item.setArrowStatus(arrow);
                            item.setMonth(true);
                            item.setType(3);

                            monthList.add(item);
                        }
                    });
                }else {
                    // This fallback shows a last-month value of "0.00%" but, unlike the data
                    // branch, sets no arrow.
                    ManagerItemBean item = new ManagerItemBean();
                    item.setManagerCount("0.00");
                    item.setShowPercentSymbol(true);
                    item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));

                    item.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                    item.setManagerValue("0.00%");
                    item.setShowValue(true);
                    item.setMonth(true);
                    item.setType(3);

                    monthList.add(item);
                }

                HomePageBean.ReportEntity yearHomeData = bean.getYearHomeData();

                if (yearHomeData!=null){
                    // The year quality card mirrors the year payment card, holding only the rate,
                    // the percent flag and type 3.
                    getPaymentRateValue(yearHomeData.getQualityRate(), new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ManagerItemBean item = new ManagerItemBean();
                            item.setManagerCount(s);
                            item.setShowPercentSymbol(true);
                            item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));
                            item.setType(3);

                            yearList.add(item);
                        }
                    });
                }else {
                    ManagerItemBean item = new ManagerItemBean();
                    item.setManagerCount("0.00");
                    item.setShowPercentSymbol(true);
                    item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));
                    item.setType(3);

                    yearList.add(item);
                }

            }else {
                // With no regions, the month card still shows the last-month prefix and the
                // "0.00%" value, and clickType 1 is set on both cards.
                ManagerItemBean item = new ManagerItemBean();
                item.setManagerCount("0.00");
                item.setShowPercentSymbol(true);
                item.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));
                item.setType(3);

                item.setManagerValuePrefix(context.getResources().getString(R.string.home_page_last_month_count));
                item.setManagerValue("0.00%");
                item.setShowValue(true);
                item.setMonth(true);
                item.setClickType(1);

                monthList.add(item);

                ManagerItemBean item1 = new ManagerItemBean();
                item1.setManagerCount("0.00");
                item1.setShowPercentSymbol(true);
                item1.setDesc(context.getResources().getString(R.string.quality_standard_percentage_complete));
                item1.setType(3);
                item1.setClickType(1);


                yearList.add(item1);

            }
        }
        // Each list gets its own check, so the month list can receive a placeholder while the year
        // list does not, for example when the year list already held items from the caller.
        if (monthList.isEmpty()) {
            ManagerItemBean item = new ManagerItemBean();
            item.setEmptyString(context.getResources().getString(R.string.home_page_no_permission));
            item.setShowEmpty(true);
            monthList.add(item);
        }
        if (yearList.isEmpty()) {
            ManagerItemBean item = new ManagerItemBean();
            item.setEmptyString(context.getResources().getString(R.string.home_page_no_permission));
            item.setShowEmpty(true);
            yearList.add(item);
        }
    }


}
