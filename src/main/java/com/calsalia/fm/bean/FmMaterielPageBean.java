/*
 * Carries one page of materiel records for fix orders. The outer bean wraps a FixOrderMaterielDto,
 * which holds the list of OrderMaterielDtos rows together with a count and a price total. All
 * three levels are plain holders whose getters and setters store and return values unchanged. The
 * totals are whatever was set and are not computed from the rows.
 */
package com.calsalia.fm.bean;

import java.util.List;

/**
 * The wrapped DTO is null until setFixOrderMaterielDto runs, so callers must check it before
 * reaching the list or the totals.
 */
public class FmMaterielPageBean {

    private FixOrderMaterielDto fixOrderMaterielDto;

    public FixOrderMaterielDto getFixOrderMaterielDto() {
        return fixOrderMaterielDto;
    }

    public void setFixOrderMaterielDto(FixOrderMaterielDto fixOrderMaterielDto) {
        this.fixOrderMaterielDto = fixOrderMaterielDto;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class FixOrderMaterielDto {
        private List<OrderMaterielDtos> orderMaterielDtos;
        /**
         * Set independently of orderMaterielDtos, so it can differ from the size of the list held
         * here.
         */
        private int totalCount;
        /**
         * A double total, while each row's materielPrice is a String, so summing the rows requires
         * parsing every price first.
         */
        private double totalPrice;

        /**
         * Returns the held list itself, or null if it was never set.
         */
        public List<OrderMaterielDtos> getOrderMaterielDtos() {
            return orderMaterielDtos;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setOrderMaterielDtos(List<OrderMaterielDtos> orderMaterielDtos) {
            this.orderMaterielDtos = orderMaterielDtos;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Each row keeps every value as text, price and finish time included, with no format
         * enforced.
         */
        public static class OrderMaterielDtos {
            private String finishTime;
            private String fmOrderId;
            private String materielMemo;
            private String materielPrice;
            private String orderId;
            private String targetId;
            private String targetType;

            public String getFinishTime() {
                return finishTime;
            }

            public String getFmOrderId() {
                return fmOrderId;
            }

            public String getMaterielMemo() {
                return materielMemo;
            }

            public String getMaterielPrice() {
                return materielPrice;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getTargetId() {
                return targetId;
            }

            public String getTargetType() {
                return targetType;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setFmOrderId(String fmOrderId) {
                this.fmOrderId = fmOrderId;
            }

            public void setMaterielMemo(String materielMemo) {
                this.materielMemo = materielMemo;
            }

            public void setMaterielPrice(String materielPrice) {
                this.materielPrice = materielPrice;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public void setTargetType(String targetType) {
                this.targetType = targetType;
            }
        }
    }
}
