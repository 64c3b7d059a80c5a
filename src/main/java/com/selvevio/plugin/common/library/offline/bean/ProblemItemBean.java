/*
 * Describes one reported problem for display: ids for the problem, task item, standard item, focus
 * point, module, label, organization and work order, plus texts, times, status, deduction score
 * and images. It is a plain holder without Parcelable support. Its only logic is getImgBeanList,
 * which turns the string image list into AttachBean objects on each call so that views can work
 * with a single attachment type. When imgList has entries, the list built from it replaces
 * whatever was given to setImgBeanList.
 */
package com.selvevio.plugin.common.library.offline.bean;

import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProblemItemBean {

    /**
     * 待整改
     */
    public static final int STATUS_UN_QUALITY = 2;

    /**
     * 观察项Id
     */
    private String taskItemFocusId;

    /**
     * 问题
     */
    private String message;

    /**
     * Raw image URLs, which getImgBeanList uses as the source when it rebuilds the attachment
     * list.
     */
    private List<String> imgList;

    /**
     * Holds either a list handed in through setImgBeanList or one that getImgBeanList builds from
     * imgList.
     */
    private List<AttachBean> imgBeanList;

    /**
     * 是否可删除
     */
    private boolean canDelete;

    private String createTime;

    private String refPersonOrRoleName;

    /**
     * Stored as a double, so fractional deductions such as 0.5 keep their value.
     */
    private double deductionScore;

    public void setDeductionScore(double deductionScore) {
        this.deductionScore = deductionScore;
    }

    public double getDeductionScore() {
        return deductionScore;
    }

    public String getRefPersonOrRoleName() {
        return refPersonOrRoleName;
    }

    public void setRefPersonOrRoleName(String refPersonOrRoleName) {
        this.refPersonOrRoleName = refPersonOrRoleName;
    }

    public String getTaskItemFocusId() {
        return taskItemFocusId;
    }

    public void setTaskItemFocusId(String taskItemFocusId) {
        this.taskItemFocusId = taskItemFocusId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgBeanList(List<AttachBean> imgBeanList) {
        this.imgBeanList = imgBeanList;
    }

    /**
     * 获取对象转换后的图片列表
     *
     * @return 图片列表
     */
    public List<AttachBean> getImgBeanList() {
        // Only a non-empty imgList triggers a rebuild; with a null or empty imgList the method
        // returns imgBeanList unchanged, which is null if no setter ran.
        if (!CollectionUtils.isEmpty(imgList)) {
            if (imgBeanList == null) {
                imgBeanList = new ArrayList<>();
            } else {
                // Clearing before refilling stops repeated calls from piling up duplicates; this
                // empties the same list object a caller passed to setImgBeanList.
                imgBeanList.clear();
            }
            // Example: imgList ["a.jpg", "b.jpg"] yields two AttachBean entries with urls a.jpg
            // and b.jpg, and a second call still yields exactly two because of the clear above.
            for (String imageUrl : imgList) {
                // Only the url is set; every other attachment field keeps the value the AttachBean
                // no-arg constructor leaves it with.
                AttachBean imgBean = new AttachBean();
                imgBean.setUrl(imageUrl);
                imgBeanList.add(imgBean);
            }
        }
        return imgBeanList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * 状态
     */
    private int status;

    private String taskItemId;

    /**
     * 说明
     */
    private String memo;

    /**
     * 关注点ID
     */
    private String focus;

    /**
     * 模块名称
     */
    private String itemClsName;

    /**
     * 问题标签ID
     */
    private String problemLabelId;

    /**
     * 模块ID
     */
    private String itemClsId;

    /**
     * 工单状态名称
     */
    private String orderStatusName;

    /**
     * 问题标签
     */
    private String problemLabelName;

    /**
     * 问题ID
     */
    private String id;

    /**
     * 工单ID
     */
    private String crmOrderId;

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private String toast;

    /**
     * 上报时间
     */
    private long associationTimeStamp;

    /**
     * 问题描述
     */
    private String problemName;

    /**
     * 上报人
     */
    private String createUserId;

    /***
     * 位置描述
     */
    private String location;

    /**
     * 标准项ID
     */
    private String qualityItemId;

    /**
     * 组织机构ID
     */
    private String organId;

    /**
     * 工单编号
     */
    private String orderCode;

    public long getAssociationTimeStamp() {
        return associationTimeStamp;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getFocus() {
        return focus;
    }

    public String getId() {
        return id;
    }

    public String getItemClsId() {
        return itemClsId;
    }

    public String getItemClsName() {
        return itemClsName;
    }

    public String getLocation() {
        return location;
    }

    public String getMemo() {
        return memo;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrganId() {
        return organId;
    }

    public String getProblemLabelId() {
        return problemLabelId;
    }

    public String getProblemLabelName() {
        return problemLabelName;
    }

    public String getProblemName() {
        return problemName;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public String getToast() {
        return toast;
    }

    public void setAssociationTimeStamp(long associationTimeStamp) {
        this.associationTimeStamp = associationTimeStamp;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Defaults to false, so a problem counts as not deletable unless setCanDelete(true) was
     * called.
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemClsId(String itemClsId) {
        this.itemClsId = itemClsId;
    }

    public void setItemClsName(String itemClsName) {
        this.itemClsName = itemClsName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setProblemLabelId(String problemLabelId) {
        this.problemLabelId = problemLabelId;
    }

    public void setProblemLabelName(String problemLabelName) {
        this.problemLabelName = problemLabelName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
