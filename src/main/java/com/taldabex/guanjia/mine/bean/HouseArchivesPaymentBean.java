/*
 * Models the payment section of a house archive: a message, a toast and one room awaiting payment,
 * which in turn holds room identifiers, the payer's contact details, a pay status, bank-pay and
 * link-type codes, and a list of people with their own debt and prestored amounts. All members are
 * plain getter and setter pairs that store and return references unchanged, with no conversion or
 * validation. Per-person amounts are BigDecimal values that stay null when absent, so callers
 * doing arithmetic or comparisons must guard against null.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述:房屋档案缴费bean
 */
public class HouseArchivesPaymentBean {

    private String message;
    private String toast;
    /**
     * Stays null until a room is set; every nested read through getUrgedPayRoom needs a null check
     * first.
     */
    private UrgedPayRoomBean urgedPayRoom;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public UrgedPayRoomBean getUrgedPayRoom() {
        return urgedPayRoom;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUrgedPayRoom(UrgedPayRoomBean urgedPayRoom) {
        this.urgedPayRoom = urgedPayRoom;
    }

    /**
     * Room-level view of the payment data; each entry in urgedPayPeople repeats personId,
     * personName, mobileNo, the link type and the bank-pay code, so a person can be shown without
     * consulting the room.
     */
    public static class UrgedPayRoomBean {

        private String buildingName;
        private DebtAmountBean debtAmount;
        /**
         * isBankPay, linkType and payStatus are int codes that read 0 when never set, so 0 cannot
         * be told apart from a missing value.
         */
        private int isBankPay;
        private int linkType;
        /**
         * linkTypeName is stored separately from linkType; nothing here keeps the two consistent,
         * so changing one through its setter leaves the other as it was.
         */
        private String linkTypeName;
        private String mobileNo;
        private int payStatus;
        private String personId;
        private String personName;
        private PrestoreAmountBean prestoreAmount;
        private String roomId;
        private String roomOwnerSign;
        private String roomSign;
        private String unit;
        /**
         * Kept as the caller's list reference; it may be null or empty, and its order is whatever
         * the setter received.
         */
        private List<UrgedPayPeopleBean> urgedPayPeople;

        public String getBuildingName() {
            return buildingName;
        }

        public DebtAmountBean getDebtAmount() {
            return debtAmount;
        }

        public int getIsBankPay() {
            return isBankPay;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkTypeName() {
            return linkTypeName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonName() {
            return personName;
        }

        public PrestoreAmountBean getPrestoreAmount() {
            return prestoreAmount;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomOwnerSign() {
            return roomOwnerSign;
        }

        public String getRoomSign() {
            return roomSign;
        }

        public String getUnit() {
            return unit;
        }

        public List<UrgedPayPeopleBean> getUrgedPayPeople() {
            return urgedPayPeople;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setDebtAmount(DebtAmountBean debtAmount) {
            this.debtAmount = debtAmount;
        }

        public void setIsBankPay(int isBankPay) {
            this.isBankPay = isBankPay;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setLinkTypeName(String linkTypeName) {
            this.linkTypeName = linkTypeName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setPrestoreAmount(PrestoreAmountBean prestoreAmount) {
            this.prestoreAmount = prestoreAmount;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomOwnerSign(String roomOwnerSign) {
            this.roomOwnerSign = roomOwnerSign;
        }

        public void setRoomSign(String roomSign) {
            this.roomSign = roomSign;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUrgedPayPeople(List<UrgedPayPeopleBean> urgedPayPeople) {
            this.urgedPayPeople = urgedPayPeople;
        }

        public static class DebtAmountBean {

        }

        public static class PrestoreAmountBean {

        }

        /**
         * One person in the payment list; unlike the room class it extends BaseBean.
         */
        public static class UrgedPayPeopleBean extends BaseBean {

            /**
             * Held as BigDecimal so decimal amounts stay exact; getDebtAmount returns null when
             * unset rather than zero, unlike the double helpers in the payment-record class, which
             * map null to 0.
             */
            private BigDecimal debtAmount;
            private int isBankPay;
            private int linkType;
            private String linkTypeName;
            private String mobileNo;
            private String personId;
            private String personName;
            /**
             * Same null behaviour as debtAmount; compare values with compareTo rather than equals,
             * since BigDecimal equals also checks scale and treats 1.0 and 1.00 as different.
             */
            private BigDecimal prestoreAmount;

            public BigDecimal getDebtAmount() {
                return debtAmount;
            }

            public int getIsBankPay() {
                return isBankPay;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkTypeName() {
                return linkTypeName;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPersonName() {
                return personName;
            }

            public BigDecimal getPrestoreAmount() {
                return prestoreAmount;
            }

            public void setDebtAmount(BigDecimal debtAmount) {
                this.debtAmount = debtAmount;
            }

            public void setIsBankPay(int isBankPay) {
                this.isBankPay = isBankPay;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setLinkTypeName(String linkTypeName) {
                this.linkTypeName = linkTypeName;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setPrestoreAmount(BigDecimal prestoreAmount) {
                this.prestoreAmount = prestoreAmount;
            }
        }
    }
}
