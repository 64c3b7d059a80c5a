/*
 * Models a worker-detail response as a tree of objects that can be passed through Android Parcels.
 * WorkerDetailInfo carries code and message around a DataEntity, which holds a WorkerDetailEntity,
 * which holds one PersonInfo and a list of RegionsWo. Each class writes its fields in
 * writeToParcel and reads them back in the same order in its protected Parcel constructor, reached
 * through its CREATOR. Nested objects are written with writeParcelable, which stores the class
 * name, or with writeTypedList, which does not, so reading uses a class loader or the element
 * CREATOR to match.
 */
package com.calsalia.property.business.personalinformation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 人员详情
 */
public class WorkerDetailInfo implements Parcelable {


    /**
     * code : 0
     * data : {"message":"","qdpCode":0,"workerDetail":{"personInfo":{"headUrl":"","roleName":"","userAccoutId":"","userId":"","userLevel":"","userMobileNum":"","userName":""},"regionsWo":[{"communityId":"","communityName":"","evalContent":"","jobCount":"","regionName":"","woBadTotal":0,"woCommonTotal":0,"woEvaluateTotal":0,"woGoodTotal":0,"woTotal":0}]}}
     * message :
     */

    private int code;
    /**
     * May be null: writeParcelable records a null marker for it, and readParcelable then restores
     * null.
     */
    private DataEntity data;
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
     * Holds the payload of the response. Its parcel form is message, qdpCode and then workerDetail, and the
     * reading constructor below must take them back in that same sequence.
     */
    public static class DataEntity implements Parcelable {
        /**
         * message :
         * qdpCode : 0
         * workerDetail : {"personInfo":{"headUrl":"","roleName":"","userAccoutId":"","userId":"","userLevel":"","userMobileNum":"","userName":""},"regionsWo":[{"communityId":"","communityName":"","evalContent":"","jobCount":"","regionName":"","woBadTotal":0,"woCommonTotal":0,"woEvaluateTotal":0,"woGoodTotal":0,"woTotal":0}]}
         */

        private String message;
        private int qdpCode;
        private WorkerDetailEntity workerDetail;

        public String getMessage() {
            return message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public WorkerDetailEntity getWorkerDetail() {
            return workerDetail;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public void setWorkerDetail(WorkerDetailEntity workerDetail) {
            this.workerDetail = workerDetail;
        }

        @Override
        public int describeContents() {
            // Zero means the parceled form holds no file descriptors; the same holds for every
            // describeContents in this tree.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeInt(this.qdpCode);
            // writeParcelable stores the nested object's class name ahead of its fields, so the
            // reader must be able to resolve that name (see the class loader in the constructor
            // below).
            dest.writeParcelable(this.workerDetail, flags);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.qdpCode = in.readInt();
            // The loader of WorkerDetailEntity resolves the class name stored by writeParcelable;
            // the framework's default loader may not see app classes.
            this.workerDetail = in.readParcelable(WorkerDetailEntity.class.getClassLoader());
        }

        /**
         * Android finds this public static final field by name when rebuilding a DataEntity from a
         * Parcel, for example through readParcelable in WorkerDetailInfo's constructor.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // Returns an array of nulls of the requested length, which the framework fills
                // when reading arrays of this type.
                return new DataEntity[size];
            }
        };

        /**
         * Holds one PersonInfo and the list of RegionsWo entries; in the parcel the person comes
         * first and the list follows.
         */
        public static class WorkerDetailEntity implements Parcelable {
            /**
             * personInfo : {"headUrl":"","roleName":"","userAccoutId":"","userId":"","userLevel":"","userMobileNum":"","userName":""}
             * regionsWo : [{"communityId":"","communityName":"","evalContent":"","jobCount":"","regionName":"","woBadTotal":0,"woCommonTotal":0,"woEvaluateTotal":0,"woGoodTotal":0,"woTotal":0}]
             */

            private PersonInfo personInfo;
            /**
             * A null list survives a round trip as null, because writeTypedList writes a -1 length
             * and createTypedArrayList returns null for it; null elements inside the list come
             * back as null too.
             */
            private List<RegionsWo> regionsWo;

            public PersonInfo getPersonInfo() {
                return personInfo;
            }

            public List<RegionsWo> getRegionsWo() {
                return regionsWo;
            }

            public void setPersonInfo(PersonInfo personInfo) {
                this.personInfo = personInfo;
            }

            public void setRegionsWo(List<RegionsWo> regionsWo) {
                this.regionsWo = regionsWo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.personInfo, flags);
                // writeTypedList stores no class name per element, only a presence marker and each
                // element's own fields, so the reader has to know the element type in advance.
                dest.writeTypedList(this.regionsWo);
            }

            public WorkerDetailEntity() {
            }

            protected WorkerDetailEntity(Parcel in) {
                this.personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
                // Elements are rebuilt with RegionsWo.CREATOR directly because the list carries no
                // per-element class name; the result is a new ArrayList, not the list instance
                // that was written.
                this.regionsWo = in.createTypedArrayList(RegionsWo.CREATOR);
            }

            public static final Creator<WorkerDetailEntity> CREATOR = new Creator<WorkerDetailEntity>() {
                @Override
                public WorkerDetailEntity createFromParcel(Parcel source) {
                    return new WorkerDetailEntity(source);
                }

                @Override
                public WorkerDetailEntity[] newArray(int size) {
                    return new WorkerDetailEntity[size];
                }
            };

            /**
             * Seven string fields for one person. The parcel order is not the declaration order,
             * so check writeToParcel and the Parcel constructor together when adding or moving a
             * field.
             */
            public static class PersonInfo implements Parcelable {
                /**
                 * headUrl :
                 * roleName :
                 * userAccoutId :
                 * userId :
                 * userLevel :
                 * userMobileNum :
                 * userName :
                 */

                private String headUrl;
                private String roleName;
                private String userAccoutId;
                private String userId;
                private String userLevel;
                private String userMobileNum;
                private String userName;

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getRoleName() {
                    return roleName;
                }

                public String getUserAccoutId() {
                    return userAccoutId;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserLevel() {
                    return userLevel;
                }

                public String getUserMobileNum() {
                    return userMobileNum;
                }

                public String getUserName() {
                    return userName;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setUserAccoutId(String userAccoutId) {
                    this.userAccoutId = userAccoutId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserLevel(String userLevel) {
                    this.userLevel = userLevel;
                }

                public void setUserMobileNum(String userMobileNum) {
                    this.userMobileNum = userMobileNum;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order is userId, userName, userLevel, userAccoutId, userMobileNum, headUrl,
                    // roleName. Every field is a String, so if only one side is reordered nothing
                    // fails, but values land in the wrong fields; for example swapping these two
                    // lines would put the name into userId.
                    dest.writeString(this.userId);
                    dest.writeString(this.userName);
                    dest.writeString(this.userLevel);
                    dest.writeString(this.userAccoutId);
                    dest.writeString(this.userMobileNum);
                    dest.writeString(this.headUrl);
                    dest.writeString(this.roleName);
                }

                public PersonInfo() {
                }

                /**
                 * Mirrors writeToParcel line for line; a parcel written as userId "7" then
                 * userName "Li" is read back into those same two fields only because both sides
                 * keep this sequence.
                 */
                protected PersonInfo(Parcel in) {
                    this.userId = in.readString();
                    this.userName = in.readString();
                    this.userLevel = in.readString();
                    this.userAccoutId = in.readString();
                    this.userMobileNum = in.readString();
                    this.headUrl = in.readString();
                    this.roleName = in.readString();
                }

                public static final Parcelable.Creator<PersonInfo> CREATOR = new Parcelable.Creator<PersonInfo>() {
                    @Override
                    public PersonInfo createFromParcel(Parcel source) {
                        return new PersonInfo(source);
                    }

                    @Override
                    public PersonInfo[] newArray(int size) {
                        return new PersonInfo[size];
                    }
                };
            }

            /**
             * One region's work-order figures. Its parcel layout is five strings, then five ints.
             */
            public static class RegionsWo implements Parcelable {
                /**
                 * communityId :
                 * communityName :
                 * evalContent :
                 * jobCount :
                 * regionName :
                 * woBadTotal : 0
                 * woCommonTotal : 0
                 * woEvaluateTotal : 0
                 * woGoodTotal : 0
                 * woTotal : 0
                 */
                private String communityId;
                private String communityName;
                private String evalContent;
                /**
                 * Kept as a String, unlike the int totals below, so it is parceled in the string
                 * group with writeString rather than writeInt.
                 */
                private String jobCount;
                private String regionName;
                private int woBadTotal;
                private int woCommonTotal;
                private int woEvaluateTotal;
                private int woGoodTotal;
                private int woTotal;

                public String getCommunityId() {
                    return communityId;
                }

                public String getCommunityName() {
                    return communityName;
                }

                public String getEvalContent() {
                    return evalContent;
                }

                public String getJobCount() {
                    return jobCount;
                }

                public String getRegionName() {
                    return regionName;
                }

                public int getWoBadTotal() {
                    return woBadTotal;
                }

                public int getWoCommonTotal() {
                    return woCommonTotal;
                }

                public int getWoEvaluateTotal() {
                    return woEvaluateTotal;
                }

                public int getWoGoodTotal() {
                    return woGoodTotal;
                }

                public int getWoTotal() {
                    return woTotal;
                }

                public void setCommunityId(String communityId) {
                    this.communityId = communityId;
                }

                public void setCommunityName(String communityName) {
                    this.communityName = communityName;
                }

                public void setEvalContent(String evalContent) {
                    this.evalContent = evalContent;
                }

                public void setJobCount(String jobCount) {
                    this.jobCount = jobCount;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public void setWoBadTotal(int woBadTotal) {
                    this.woBadTotal = woBadTotal;
                }

                public void setWoCommonTotal(int woCommonTotal) {
                    this.woCommonTotal = woCommonTotal;
                }

                public void setWoEvaluateTotal(int woEvaluateTotal) {
                    this.woEvaluateTotal = woEvaluateTotal;
                }

                public void setWoGoodTotal(int woGoodTotal) {
                    this.woGoodTotal = woGoodTotal;
                }

                public void setWoTotal(int woTotal) {
                    this.woTotal = woTotal;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // jobCount is written before evalContent, which differs from the declaration
                    // order; the Parcel constructor follows this written order, not the field
                    // list.
                    dest.writeString(this.communityId);
                    dest.writeString(this.communityName);
                    dest.writeString(this.jobCount);
                    dest.writeString(this.evalContent);
                    dest.writeString(this.regionName);
                    // Ints go in the order woTotal, woEvaluateTotal, woGoodTotal, woCommonTotal,
                    // woBadTotal. All five are int, so a one-sided reorder shifts counts between
                    // fields silently instead of failing.
                    dest.writeInt(this.woTotal);
                    dest.writeInt(this.woEvaluateTotal);
                    dest.writeInt(this.woGoodTotal);
                    dest.writeInt(this.woCommonTotal);
                    dest.writeInt(this.woBadTotal);
                }

                public RegionsWo() {
                }

                /**
                 * Reads the five strings and then the five ints in exactly the order writeToParcel
                 * wrote them; a String read where an int was written, or the reverse, would
                 * misalign every later field.
                 */
                protected RegionsWo(Parcel in) {
                    this.communityId = in.readString();
                    this.communityName = in.readString();
                    this.jobCount = in.readString();
                    this.evalContent = in.readString();
                    this.regionName = in.readString();
                    this.woTotal = in.readInt();
                    this.woEvaluateTotal = in.readInt();
                    this.woGoodTotal = in.readInt();
                    this.woCommonTotal = in.readInt();
                    this.woBadTotal = in.readInt();
                }

                public static final Creator<RegionsWo> CREATOR = new Creator<RegionsWo>() {
                    @Override
                    public RegionsWo createFromParcel(Parcel source) {
                        return new RegionsWo(source);
                    }

                    @Override
                    public RegionsWo[] newArray(int size) {
                        return new RegionsWo[size];
                    }
                };
            }
        }
    }

    /**
     * Top-level order is code, data, message, unlike DataEntity, which puts its message first; the
     * constructor below reads in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    public WorkerDetailInfo() {
    }

    /**
     * Rebuilds the object from a Parcel, consuming code, data and message in the same order
     * writeToParcel wrote them.
     */
    protected WorkerDetailInfo(Parcel in) {
        this.code = in.readInt();
        // Uses DataEntity's class loader to resolve the class name written by writeParcelable; a
        // null data written earlier comes back as null.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * The fragments in this package get this object with Bundle.getParcelable, which rebuilds it
     * through this CREATOR when the Bundle has been parceled.
     */
    public static final Parcelable.Creator<WorkerDetailInfo> CREATOR = new Parcelable.Creator<WorkerDetailInfo>() {
        @Override
        public WorkerDetailInfo createFromParcel(Parcel source) {
            return new WorkerDetailInfo(source);
        }

        @Override
        public WorkerDetailInfo[] newArray(int size) {
            return new WorkerDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
