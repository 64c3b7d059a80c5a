/*
 * Mutable holder for one RF card log row: the owner id, device MAC, card number, CardRecord state
 * and card timestamp, an upload flag and a creation time, with plain accessors only.
 * OpendoorRFCardLogManager builds ContentValues from these getters and rebuilds instances from the
 * cursor rows of the OpendoorRFCardLog table.
 */
package com.welvetec.sqldatabase;

public final class OpendoorRFCardLog {
    
    /**
     * Database row id. The insert path leaves it out, the update path sends it with each row, and
     * the read path sets it from the id column.
     */
    private Long id;
    
    private String app_user_id;
    
    private String mac;
    
    private Long card_no;
    
    private CardRecord.CardState card_state;
    
    private Long card_timestamp;
    
    /**
     * 0 marks a log not yet uploaded, which is what the pending-log query selects. Updates may set
     * it to 1.
     */
    private int isUpload;
    
    private long create_time;

	public final String getApp_user_id() {
		return app_user_id;
	}

	public final Long getCard_no() {
		return card_no;
	}

	public final CardRecord.CardState getCard_state() {
		return card_state;
	}

	public final Long getCard_timestamp() {
		return card_timestamp;
	}

	public final long getCreate_time() {
		return create_time;
	}

	public final Long getId() {
		return id;
	}

	public final int getIsUpload() {
		return isUpload;
	}

	public final String getMac() {
		return mac;
	}

	public final void setApp_user_id(String app_user_id) {
		this.app_user_id = app_user_id;
	}

	public final void setCard_no(Long card_no) {
		this.card_no = card_no;
	}

	public final void setCard_state(CardRecord.CardState card_state) {
		this.card_state = card_state;
	}

	public final void setCard_timestamp(Long card_timestamp) {
		this.card_timestamp = card_timestamp;
	}

	public final void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}
	 
    @Override
	public final String toString() {
		return "OpendoorRFCardLog [id=" + id + ", app_user_id="
				+ app_user_id + ", mac=" + mac + ", card_no=" + card_no
				+ ", card_state=" + card_state + ", card_timestamp="
				+ card_timestamp + ", isUpload=" + isUpload + ", create_time="
				+ create_time + "]";
	}	
}
