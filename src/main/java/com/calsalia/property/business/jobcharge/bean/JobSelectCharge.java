/*
 * Models a result as plain getter/setter objects nested three deep. The top level holds a numeric
 * code, a message and a DataEntity. DataEntity holds a community id, a charge type and a list of
 * price groups, and each price group holds a cost id and name plus its list of standard entries.
 * None of these classes is Parcelable, unlike JobChargeInfo, so passing them between components
 * means copying values out. Lists are stored and returned by reference, may be null when unset,
 * and are never checked or copied.
 */
package com.calsalia.property.business.jobcharge.bean;

import java.util.List;

public class JobSelectCharge {
    /**
     * Status code of the whole result, separate from qdpCode inside DataEntity; it is 0 when never
     * set.
     */
    private int code;
    private DataEntity data;
    /**
     * Top-level message. DataEntity has its own message field, and nothing keeps the two in step.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload held under data. It groups every price list entry under one communityId and one
     * chargeType.
     */
    public static class DataEntity {
        private int chargeType;
        private String communityId;
        private String message;
        private List<PriceListEntity> priceList;
        /**
         * An int kept apart from the outer code; no logic in these classes reads it.
         */
        private int qdpCode;

        public int getChargeType() {
            return this.chargeType;
        }

        public String getCommunityId() {
            return this.communityId;
        }

        public String getMessage() {
            return this.message;
        }

        public List<PriceListEntity> getPriceList() {
            return this.priceList;
        }

        public int getQdpCode() {
            return this.qdpCode;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPriceList(List<PriceListEntity> priceList) {
            this.priceList = priceList;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        /**
         * One cost group: costId and costName identify it, and costList holds the standard entries
         * that belong to it.
         */
        public static class PriceListEntity {
            private String costId;
            private List<CostListEntity> costList;
            private String costName;

            public String getCostId() {
                return this.costId;
            }

            public List<CostListEntity> getCostList() {
                return this.costList;
            }

            public String getCostName() {
                return this.costName;
            }

            public void setCostId(String costId) {
                this.costId = costId;
            }

            public void setCostList(List<CostListEntity> costList) {
                this.costList = costList;
            }

            public void setCostName(String costName) {
                this.costName = costName;
            }

            /**
             * One standard entry within a cost group. Its stanID, stanName, stanFormula,
             * stanFormulaMemo and memo share names with fields of JobChargeInfo. Amounts and the
             * isCondition and isStanRange values are strings, so callers compare text rather than
             * test numbers or booleans.
             */
            public static class CostListEntity {
                /**
                 * The list is stored and returned by reference, with no copy and no null check.
                 */
                private List<CostStanConditionListEntity> costStanConditionList;
                private String isCondition;
                private String isStanRange;
                private String manageFeesAmount;
                private String memo;
                /**
                 * The only boolean in the entry. It starts false on a new instance and changes
                 * only through setSelected; isSelected reads it back.
                 */
                private boolean selected;
                private String stanAmount;
                private String stanExplain;
                private String stanFormula;
                private String stanFormulaMemo;
                private String stanID;
                private String stanName;

                public List<CostStanConditionListEntity> getCostStanConditionList() {
                    return this.costStanConditionList;
                }

                public String getIsCondition() {
                    return this.isCondition;
                }

                public String getIsStanRange() {
                    return this.isStanRange;
                }

                public String getManageFeesAmount() {
                    return this.manageFeesAmount;
                }

                public String getMemo() {
                    return this.memo;
                }

                public String getStanAmount() {
                    return this.stanAmount;
                }

                public String getStanExplain() {
                    return this.stanExplain;
                }

                public String getStanFormula() {
                    return this.stanFormula;
                }

                public String getStanFormulaMemo() {
                    return this.stanFormulaMemo;
                }

                public String getStanID() {
                    return this.stanID;
                }

                public String getStanName() {
                    return this.stanName;
                }

                public boolean isSelected() {
                    return this.selected;
                }

                public void setCostStanConditionList(List<CostStanConditionListEntity> costStanConditionList) {
                    this.costStanConditionList = costStanConditionList;
                }

                public void setIsCondition(String isCondition) {
                    this.isCondition = isCondition;
                }

                public void setIsStanRange(String isStanRange) {
                    this.isStanRange = isStanRange;
                }

                public void setManageFeesAmount(String manageFeesAmount) {
                    this.manageFeesAmount = manageFeesAmount;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public void setStanAmount(String stanAmount) {
                    this.stanAmount = stanAmount;
                }

                public void setStanExplain(String stanExplain) {
                    this.stanExplain = stanExplain;
                }

                public void setStanFormula(String stanFormula) {
                    this.stanFormula = stanFormula;
                }

                public void setStanFormulaMemo(String stanFormulaMemo) {
                    this.stanFormulaMemo = stanFormulaMemo;
                }

                public void setStanID(String stanID) {
                    this.stanID = stanID;
                }

                public void setStanName(String stanName) {
                    this.stanName = stanName;
                }
            }
        }
    }
}
