/*
 * Models a repair record response: a list of FixDetailDto entries, one FixRecordDto summary and a
 * totalCount. Each FixDetailDto nests a list of FmOrderPartDtoList parts, and each part nests a
 * list of FmOrderCauseDtoList causes, giving a three-level tree from order to part to cause. All
 * types are plain getter and setter holders with no parcelling or logic, so any consistency
 * between levels, such as matching order ids, depends on whoever fills them.
 */
package com.calsalia.fm.bean;

import java.util.List;

public class FmRepairRecordBean {
    /**
     * Null until set. No default list is created here, so callers that iterate it should check for
     * null first.
     */
    private List<FixDetailDto> fixDetailDto;
    private FixRecordDto fixRecordDto;
    /**
     * Stored separately from fixDetailDto, so it is not taken from that list's size and may differ
     * from it.
     */
    private int totalCount;

    public List<FixDetailDto> getFixDetailDto() {
        return fixDetailDto;
    }

    public FixRecordDto getFixRecordDto() {
        return fixRecordDto;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFixDetailDto(List<FixDetailDto> fixDetailDto) {
        this.fixDetailDto = fixDetailDto;
    }

    public void setFixRecordDto(FixRecordDto fixRecordDto) {
        this.fixRecordDto = fixRecordDto;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * FmRepairRecordBean, as outer.new FixRecordDto().
     */
    public class FixRecordDto {
        /**
         * Despite its name this is a single String, unrelated in type to the outer fixDetailDto
         * list.
         */
        private String fixDetailDtoList;         //报修信息
        private int count;                      //报修次数
        private String fixTime;         //报修时间
        /**
         * Both durations are kept as strings, so no parsing or unit is applied here. Any
         * arithmetic on them needs a conversion first.
         */
        private String useTime;                 //报修用时
        private String workTime;                //工作耗时

        public int getCount() {
            return count;
        }

        public String getFixDetailDtoList() {
            return fixDetailDtoList;
        }

        public String getFixTime() {
            return fixTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFixDetailDtoList(String fixDetailDtoList) {
            this.fixDetailDtoList = fixDetailDtoList;
        }

        public void setFixTime(String fixTime) {
            this.fixTime = fixTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }

   /**
    * Static, unlike FixRecordDto, so it can be created on its own without an outer instance.
    */
   public static class FixDetailDto {
        private String bigType;
        private String createUserName;
        /**
         * Null until set. Each element is one part with its own nested cause list.
         */
        private List<FmOrderPartDtoList> fmOrderPartDtoList;
        private String handlerName;
        /**
         * orderCode is a String while orderId below is an int. The two identifiers are carried
         * separately and never converted into each other.
         */
        private String orderCode;
        private int orderId;
        private String detailType;  //工单类型
        /**
         * The three time fields are plain strings, with no ordering check between creation,
         * handling and finish.
         */
        private String createTime;          //工单下达时间
        private String handleTime;      //接单时间
        private String finishTime;          //维修结束时间
        private String orderContent;    //报修内容
        public String getBigType() {
            return bigType;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public List<FmOrderPartDtoList> getFmOrderPartDtoList() {
            return fmOrderPartDtoList;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getOrderContent() {
            return orderContent;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setBigType(String bigType) {
            this.bigType = bigType;
        }
        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setFmOrderPartDtoList(List<FmOrderPartDtoList> fmOrderPartDtoList) {
            this.fmOrderPartDtoList = fmOrderPartDtoList;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

       public void setDetailType(String detailType) {
           this.detailType = detailType;
       }

       public void setCreateTime(String createTime) {
           this.createTime = createTime;
       }

       public void setHandleTime(String handleTime) {
           this.handleTime = handleTime;
       }

       public void setFinishTime(String finishTime) {
           this.finishTime = finishTime;
       }

       public void setOrderContent(String orderContent) {
           this.orderContent = orderContent;
       }

       public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Each instance is one part of an order even though the type name is plural. The list
         * itself is held by the enclosing FixDetailDto.
         */
        public static class FmOrderPartDtoList {
            private String bigType;
            private List<FmOrderCauseDtoList> fmOrderCauseDtoList;
            /**
             * Held as a String here, while FixDetailDto.orderId is an int, so comparing the two
             * needs a conversion.
             */
            private String fmOrderId;
            private int fmOrderPartId;
            private int fmOrderTargetId;
            /**
             * A plain int that is 0 when absent. Nothing in this class sorts by it.
             */
            private int order;
            private int partId;
            private String partName;

            public String getBigType() {
                return bigType;
            }

            public List<FmOrderCauseDtoList> getFmOrderCauseDtoList() {
                return fmOrderCauseDtoList;
            }

            public String getFmOrderId() {
                return fmOrderId;
            }

            public int getFmOrderPartId() {
                return fmOrderPartId;
            }

            public int getFmOrderTargetId() {
                return fmOrderTargetId;
            }

            public int getOrder() {
                return order;
            }

            public int getPartId() {
                return partId;
            }

            public String getPartName() {
                return partName;
            }

            public void setBigType(String bigType) {
                this.bigType = bigType;
            }

            public void setFmOrderCauseDtoList(List<FmOrderCauseDtoList> fmOrderCauseDtoList) {
                this.fmOrderCauseDtoList = fmOrderCauseDtoList;
            }

            public void setFmOrderId(String fmOrderId) {
                this.fmOrderId = fmOrderId;
            }

            public void setFmOrderPartId(int fmOrderPartId) {
                this.fmOrderPartId = fmOrderPartId;
            }

            public void setFmOrderTargetId(int fmOrderTargetId) {
                this.fmOrderTargetId = fmOrderTargetId;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            /**
             * One cause entry under a part. It repeats fmOrderId and fmOrderPartId and carries its
             * own int orderId, so it holds the ids of both its part and its order.
             */
            public static class FmOrderCauseDtoList {
                private int causeId;
                private String causeName;
                private String detailType;
                /**
                 * Another String order id alongside the int orderId below. The two types are not
                 * reconciled anywhere in this class.
                 */
                private String fmOrderId;
                /**
                 * An int here, matching FmOrderPartDtoList.fmOrderPartId, so a cause and its part
                 * share equal int values.
                 */
                private int fmOrderPartId;
                private int orderId;

                public int getCauseId() {
                    return causeId;
                }

                public String getCauseName() {
                    return causeName;
                }

                public String getDetailType() {
                    return detailType;
                }

                public String getFmOrderId() {
                    return fmOrderId;
                }

                public int getFmOrderPartId() {
                    return fmOrderPartId;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setCauseId(int causeId) {
                    this.causeId = causeId;
                }

                public void setCauseName(String causeName) {
                    this.causeName = causeName;
                }

                public void setDetailType(String detailType) {
                    this.detailType = detailType;
                }

                public void setFmOrderId(String fmOrderId) {
                    this.fmOrderId = fmOrderId;
                }

                public void setFmOrderPartId(int fmOrderPartId) {
                    this.fmOrderPartId = fmOrderPartId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }
            }
        }
    }
}
