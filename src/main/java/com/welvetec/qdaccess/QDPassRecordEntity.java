package com.welvetec.qdaccess;

/**
 * One pass record kept by a door device (or made by the SDK for a failed attempt). Times are in
 * seconds; passby_method "10" is an app pass whose result code comes in the "12" record of the
 * same time.
 */
public class QDPassRecordEntity {
    public String record_index;
    public String app_user_id;
    public String server_id;
    public String room_id;
    public String mac_addr;
    public String create_time;
    public String passby_method;
    public int pass_result_code;

    @Override
    public String toString() {
        return "QDPassRecordEntity{index=" + record_index + ", app_user_id=" + app_user_id + ", mac=" + mac_addr
                + ", time=" + create_time + ", method=" + passby_method + ", code=" + pass_result_code + '}';
    }
}
