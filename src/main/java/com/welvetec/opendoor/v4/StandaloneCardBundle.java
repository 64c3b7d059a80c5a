/*
 * Describes one standalone card job on the device with a given MAC: read, write or delete card
 * numbers. Instances are made only through the nested builder, which checks its inputs before
 * building. After build, only the canceled flag can change. The getters substitute defaults: a
 * non-positive timeout reads as 30000 and a negative end time reads as 0.
 */
package com.welvetec.opendoor.v4;

import android.text.TextUtils;

import java.util.List;

public class StandaloneCardBundle {

    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Valid operation codes run from 1 through 3, and build rejects anything else.
     */
    public static final int OPERATION_READ_CARD_NO = 1;
    public static final int OPERATION_WRITE_CARD_NO = 2;
    public static final int OPERATION_DELETE_CARD_NO = 3;

    private final int mOperation;
    private final String mac;
    private final List<Long> mCardNos;
    private final long mEndTime;
    private final int mTimeout;
    private final List<Integer> mFloors;
    /**
     * The only mutable field, read and set after construction through isCanceled and setCanceled.
     */
    private boolean mCanceled = false;

    public List<Long> getCardNos() {
        return mCardNos;
    }

    public long getEndTime() {
        // A negative end time is clamped, so -5 returns 0.
        return mEndTime < 0 ? 0 : mEndTime;
    }

    public List<Integer> getFloors() {
        return mFloors;
    }

    public String getMac() {
        return mac;
    }

    public int getOperation() {
        return mOperation;
    }

    public int getTimeout() {
        // A timeout of 0 or -1 returns DEFAULT_TIMEOUT, which is 30000.
        return mTimeout <= 0 ? DEFAULT_TIMEOUT : mTimeout;
    }



    public boolean isCanceled() {
        return mCanceled;
    }

    public void setCanceled(boolean mCanceled) {
        this.mCanceled = mCanceled;
    }

    @Override
    public String toString() {
        // Floors and the canceled flag are left out of this text.
        return "StandaloneCardBundle{" +
                "mOperation=" + mOperation +
                ", mac='" + mac + '\'' +
                ", mCardNos=" + mCardNos +
                ", mEndTime=" + mEndTime +
                ", mTimeout=" + mTimeout +
                '}';
    }

    private StandaloneCardBundle(int operation, String mac, List<Long> cardNos, long endTime, int timeout, List<Integer> floors) {
        mOperation = operation;
        this.mac = mac;
        mCardNos = cardNos;
        mEndTime = endTime;
        mTimeout = timeout;
        mFloors = floors;
    }

    public static class StandaloneCardBundleBuilder {
        private int mOperation;
        private String mac;
        private List<Long> mCardNos;
        private long mEndTime;
        private int mTimeout;
        private List<Integer> mFloors;

        public StandaloneCardBundleBuilder setOperation(int operation) {
            mOperation = operation;
            return this;
        }

        public StandaloneCardBundleBuilder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public StandaloneCardBundleBuilder setCardNos(List<Long> cardNos) {
            mCardNos = cardNos;
            return this;
        }

        public StandaloneCardBundleBuilder setEndTime(long endTime) {
            mEndTime = endTime;
            return this;
        }

        public StandaloneCardBundleBuilder setTimeout(int timeout) {
            mTimeout = timeout;
            return this;
        }

        public StandaloneCardBundleBuilder setFloors(List<Integer> floors) {
            this.mFloors = floors;
            return this;
        }

        public StandaloneCardBundle build() {
            // An unset operation stays 0 and fails this check, as does 4 or more. Every check
            // throws NullPointerException with a message naming the parameter.
            if (mOperation <= 0 || mOperation > OPERATION_DELETE_CARD_NO) {
                throw new NullPointerException("No Set param <operation>");
            }

            if (TextUtils.isEmpty(mac)) {
                throw new NullPointerException("No Set param <mac>");
            }

            // Card numbers may be left out only for reads. Write and delete need a list, although
            // an empty list passes.
            if (mOperation != OPERATION_READ_CARD_NO && mCardNos == null) {
                throw new NullPointerException("No Set param <cardNos>");
            }

            // The lists are stored by reference, so later changes to them show up in the bundle.
            return new StandaloneCardBundle(mOperation, mac, mCardNos, mEndTime, mTimeout, mFloors);
        }
    }
}
