/*
 * Holds the home-page data for the signed-in user as one mutable value object: profile fields,
 * earnings, year and month report figures, the service list, the project list, and for each task
 * group a count plus its latest entry. Every field is read and written through a plain getter and
 * setter that store and return the reference as given, with no copying or checks, so a caller that
 * edits a returned list changes this bean too. The only derived values are isFemale and isManager,
 * each of which tests one int field against a fixed code. ReportEntity carries one period's
 * figures and fills both the year and month slots, while RegionTreeVo is one entry of the project
 * list.
 */
package com.taldabex.guanjia.homepage.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description 首页管家相关信息
 */
public class HomePageBean implements Serializable {

    private String avatar;//URL 头像
    private String lastRegionId;//String 上次进入项目ID
    private String regionTreeName;//String 项目名称 项目树ID
    private String regionId;//String 上次登录项目ID
    private String name;//String 昵称
    /**
     * An unset int starts at 0, which isFemale reads as female, so a bean filled without a gender
     * value reports isFemale as true.
     */
    private int gender;//Int 性别[0:女,1:男]
    private String message;//String 消息
    private String toast;//String 弹框提示信息
    /**
     * Only the code 7 makes isManager true; the other listed codes 5 and 1, and the default 0 of
     * an unset field, all read as not a manager.
     */
    private int hkAccountTag;//Int 是否管理员[7:地区总经理,5:管理处主任，1：员工]
    private String today;//String 当天提示信息
    /**
     * Boxed rather than int, so it is null when never set; unboxing it into an int at that point
     * throws NullPointerException.
     */
    private Integer accumulateEarnings;//Int 累积收益
    private String earningsJumpUrl;//String 累积收益跳转到任务分佣页面地址
    /**
     * Follows the same null rule as accumulateEarnings.
     */
    private Integer todayEarnings;//Int 今日收益
    private String yearDatum;//String 年度 数据截止时间
    private String monthDatum;//String 月度 数据截止时间
    /**
     * Year and month figures share the ReportEntity type, so the period an instance covers is
     * fixed only by which of these two fields holds it; yearDatum and monthDatum carry the
     * matching cutoff text.
     */
    private ReportEntity yearHomeData;//Object 年度数据
    private ReportEntity monthHomeData;//Object 月度数据
    /**
     * Rates are kept as text exactly as received; nothing here parses them, so any arithmetic
     * needs the caller to convert them first.
     */
    private String qualityRate;//String 当前服务标准覆盖率
    private String paymentRate;//String 物业费当前缴费率
    /**
     * Stored as given and null until set; the getter hands out this same list instead of a copy.
     */
    private List<ServiceBean> serviceVoList;//List 服务项目列表
    private boolean bindUnitStatus;//Boolean 绑定单元状态
    private TenementProductInfoBean tenementProductInfo;//Object 管理处信息
    /**
     * Each entry pairs a project ID with its tree name, the same two kinds of value held at top
     * level in regionId and regionTreeName.
     */
    private List<RegionTreeVo> regionList;//List 项目列表
    private Integer restStatus;//Int 休息状态 [1: 休息状态，0：正常状态]
    /**
     * The count fields are plain ints, so a count that was never set reads as 0, the same as a
     * real zero.
     */
    private int todayEvaluatedListCount;//生活服务，今天评价数量
    private int todayTaskListCount;//生活服务，今天派单数量
    private int todayFinishTaskListCount;//生活服务，今天完成数量
    private int todayPraiseTaskListCount;//生活服务，今天好评数量
    private int unDoTaskListCount;//生活服务，待处理数量
    private int finishTaskListCount;//生活服务，已完成数量
    private int myCreateTaskListCount;//生活服务，我发起的任务数量
    /**
     * Each latest-entry field pairs with a count above, such as unDoTaskInfoVo with
     * unDoTaskListCount; no code here keeps the two consistent, so a count of 3 can sit beside a
     * null entry.
     */
    private TaskBean unDoTaskInfoVo;//生活服务，待处理最新一条
    private TaskBean finishTaskInfoVo;//生活服务，已完成最新一条
    private TaskBean myCreateTaskInfoVo;//生活服务，我发起的最新一条

    public Integer getAccumulateEarnings() {
        return accumulateEarnings;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEarningsJumpUrl() {
        return earningsJumpUrl;
    }

    public TaskBean getFinishTaskInfoVo() {
        return finishTaskInfoVo;
    }

    public int getFinishTaskListCount() {
        return finishTaskListCount;
    }

    public int getGender() {
        return gender;
    }

    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public String getLastRegionId() {
        return lastRegionId;
    }

    public String getMessage() {
        return message;
    }

    public String getMonthDatum() {
        return monthDatum;
    }

    public ReportEntity getMonthHomeData() {
        return monthHomeData;
    }

    public TaskBean getMyCreateTaskInfoVo() {
        return myCreateTaskInfoVo;
    }

    public int getMyCreateTaskListCount() {
        return myCreateTaskListCount;
    }

    public String getName() {
        return name;
    }

    public String getPaymentRate() {
        return paymentRate;
    }

    public String getQualityRate() {
        return qualityRate;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<RegionTreeVo> getRegionList() {
        return regionList;
    }

    public String getRegionTreeName() {
        return regionTreeName;
    }

    public Integer getRestStatus() {
        return restStatus;
    }

    public List<ServiceBean> getServiceVoList() {
        return serviceVoList;
    }

    public TenementProductInfoBean getTenementProductInfo() {
        return tenementProductInfo;
    }

    public String getToast() {
        return toast;
    }

    public String getToday() {
        return today;
    }

    public Integer getTodayEarnings() {
        return todayEarnings;
    }

    public int getTodayEvaluatedListCount() {
        return todayEvaluatedListCount;
    }

    public int getTodayFinishTaskListCount() {
        return todayFinishTaskListCount;
    }

    public int getTodayPraiseTaskListCount() {
        return todayPraiseTaskListCount;
    }

    public int getTodayTaskListCount() {
        return todayTaskListCount;
    }

    public TaskBean getUnDoTaskInfoVo() {
        return unDoTaskInfoVo;
    }

    public int getUnDoTaskListCount() {
        return unDoTaskListCount;
    }

    public String getYearDatum() {
        return yearDatum;
    }

    public ReportEntity getYearHomeData() {
        return yearHomeData;
    }

    public boolean isBindUnitStatus() {
        return bindUnitStatus;
    }

    /**
     * Tests for code 0 only; 1 and any other value, such as 2, return false.
     */
    public boolean isFemale() {
        return gender == 0;
    }

    /**
     * Exact match on 7: an account tagged 5, the management office director code, returns false
     * just like staff code 1.
     */
    public boolean isManager() {
        return hkAccountTag == 7;
    }

    public void setAccumulateEarnings(Integer accumulateEarnings) {
        this.accumulateEarnings = accumulateEarnings;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindUnitStatus(boolean bindUnitStatus) {
        this.bindUnitStatus = bindUnitStatus;
    }

    public void setEarningsJumpUrl(String earningsJumpUrl) {
        this.earningsJumpUrl = earningsJumpUrl;
    }

    public void setFinishTaskInfoVo(TaskBean finishTaskInfoVo) {
        this.finishTaskInfoVo = finishTaskInfoVo;
    }

    public void setFinishTaskListCount(int finishTaskListCount) {
        this.finishTaskListCount = finishTaskListCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }

    public void setLastRegionId(String lastRegionId) {
        this.lastRegionId = lastRegionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMonthDatum(String monthDatum) {
        this.monthDatum = monthDatum;
    }

    public void setMonthHomeData(ReportEntity monthHomeData) {
        this.monthHomeData = monthHomeData;
    }

    public void setMyCreateTaskInfoVo(TaskBean myCreateTaskInfoVo) {
        this.myCreateTaskInfoVo = myCreateTaskInfoVo;
    }

    public void setMyCreateTaskListCount(int myCreateTaskListCount) {
        this.myCreateTaskListCount = myCreateTaskListCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentRate(String paymentRate) {
        this.paymentRate = paymentRate;
    }

    public void setQualityRate(String qualityRate) {
        this.qualityRate = qualityRate;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionList(List<RegionTreeVo> regionList) {
        this.regionList = regionList;
    }

    public void setRegionTreeName(String regionTreeName) {
        this.regionTreeName = regionTreeName;
    }

    public void setRestStatus(Integer restStatus) {
        this.restStatus = restStatus;
    }

    public void setServiceVoList(List<ServiceBean> serviceVoList) {
        this.serviceVoList = serviceVoList;
    }

    public void setTenementProductInfo(TenementProductInfoBean tenementProductInfo) {
        this.tenementProductInfo = tenementProductInfo;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTodayEarnings(Integer todayEarnings) {
        this.todayEarnings = todayEarnings;
    }

    public void setTodayEvaluatedListCount(int todayEvaluatedListCount) {
        this.todayEvaluatedListCount = todayEvaluatedListCount;
    }

    public void setTodayFinishTaskListCount(int todayFinishTaskListCount) {
        this.todayFinishTaskListCount = todayFinishTaskListCount;
    }

    public void setTodayPraiseTaskListCount(int todayPraiseTaskListCount) {
        this.todayPraiseTaskListCount = todayPraiseTaskListCount;
    }

    public void setTodayTaskListCount(int todayTaskListCount) {
        this.todayTaskListCount = todayTaskListCount;
    }

    public void setUnDoTaskInfoVo(TaskBean unDoTaskInfoVo) {
        this.unDoTaskInfoVo = unDoTaskInfoVo;
    }

    public void setUnDoTaskListCount(int unDoTaskListCount) {
        this.unDoTaskListCount = unDoTaskListCount;
    }

    public void setYearDatum(String yearDatum) {
        this.yearDatum = yearDatum;
    }

    public void setYearHomeData(ReportEntity yearHomeData) {
        this.yearHomeData = yearHomeData;
    }

    /**
     * One period's report figures. Quality rate, report count and complaint count each come as a
     * current and a last pair, the last one holding the prior year's figure per the field notes,
     * while paymentRate has no last counterpart. Implements Serializable so it can be serialized
     * along with the outer bean.
     */
    public static class ReportEntity implements Serializable {
        private String qualityRate;//String 服务标准 质量达标率
        private String lastQualityRate;//String 年度 上年服务标准 质量达标率
        /**
         * Counts are ints that default to 0 when unset, while the two quality rates and
         * paymentRate stay as unparsed text.
         */
        private int reportCount;//Int 服务标准 上报总数 (找问题数量)
        private int lastReportCount;//Int 年度 上年服务标准 上报总数 (找问题数量)
        private String paymentRate;//String 物业费 缴费率
        private int complaintCount;//Int 今日投诉量
        private int lastComplaintCount;//Int 年度 上年今日投诉量

        public int getComplaintCount() {
            return complaintCount;
        }

        public int getLastComplaintCount() {
            return lastComplaintCount;
        }

        public String getLastQualityRate() {
            return lastQualityRate;
        }

        public int getLastReportCount() {
            return lastReportCount;
        }

        public String getPaymentRate() {
            return paymentRate;
        }

        public String getQualityRate() {
            return qualityRate;
        }

        public int getReportCount() {
            return reportCount;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

        public void setLastComplaintCount(int lastComplaintCount) {
            this.lastComplaintCount = lastComplaintCount;
        }

        public void setLastQualityRate(String lastQualityRate) {
            this.lastQualityRate = lastQualityRate;
        }

        public void setLastReportCount(int lastReportCount) {
            this.lastReportCount = lastReportCount;
        }

        public void setPaymentRate(String paymentRate) {
            this.paymentRate = paymentRate;
        }

        public void setQualityRate(String qualityRate) {
            this.qualityRate = qualityRate;
        }

        public void setReportCount(int reportCount) {
            this.reportCount = reportCount;
        }
    }

    /**
     * One selectable project in regionList, holding only its ID and tree name; both stay null
     * until set.
     */
    public static class RegionTreeVo extends BaseBean {
        private String regionId;//String 项目ID
        private String regionTreeName;//String 项目树名称

        public String getRegionId() {
            return regionId;
        }

        public String getRegionTreeName() {
            return regionTreeName;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionTreeName(String regionTreeName) {
            this.regionTreeName = regionTreeName;
        }
    }
}
