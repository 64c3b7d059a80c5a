package com.welvetec.opendoor.server.cardlist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped card lists for one device. Identity is the mac alone, so the two card lists play no
 * part in equals or hashCode.
 */
public final class MacCardList {
    @SerializedName("white_card_no_list")
    private List<Long> whiteList;
    @SerializedName("black_card_no_list")
    private List<Long> blackList;
    @SerializedName("mac")
    private String mac;

    /**
     * Fields absent from the JSON stay null here, unlike the mac constructor, which starts both
     * lists empty.
     */
    public MacCardList() {
    }

    public MacCardList(String mac) {
        this.mac = mac;
        this.blackList = new ArrayList<>();
        this.whiteList = new ArrayList<>();
    }

    /**
     * Returns the value of field 'blackList'.
     *
     * @return the value of field 'BlackList'.
     */
    public List<Long> getBlackList() {
        return blackList;
    }

    /**
     * Returns the value of field 'mac'.
     *
     * @return the value of field 'Mac'.
     */
    public String getMac() {
        return mac;
    }

    /**
     * Returns the value of field 'whiteList'.
     *
     * @return the value of field 'WhiteList'.
     */
    public List<Long> getWhiteList() {
        return whiteList;
    }

    /**
     * Sets the value of field 'blackList'.
     *
     * @param blackList 要设置的BlackList
     */
    public void setBlackList(List<Long> blackList) {
        this.blackList = blackList;
    }

    /**
     * Sets the value of field 'mac'.
     *
     * @param mac 要设置的Mac
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Sets the value of field 'whiteList'.
     *
     * @param whiteList 要设置的WhiteList
     */
    public void setWhiteList(List<Long> whiteList) {
        this.whiteList = whiteList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class match keeps equals symmetric.
        if (MacCardList.class != o.getClass()) {
            return false;
        }
        MacCardList other = (MacCardList) o;
        // Only the mac is compared: two objects with the same mac but different card lists are
        // equal, and a set keeps just the first.
        String mac = this.mac;
        if (mac == null) {
            if (other.mac != null) {
                return false;
            }
        } else if (!mac.equals(other.mac)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the mac alone to stay consistent with equals; a null mac gives 31 * 1 + 0 = 31.
        int prime = 31;
        int result = 1;
        result = prime * result + ((mac == null) ? 0 : mac.hashCode());
        return result;
    }
}
