/*
 * Keeps the OpendoorRFCard table, the set of cards held for an owner, and finds which of them a
 * given device has not yet logged. replaceOpendoorRFCards swaps an owner's whole set, and
 * getHaveNotHandledOpendoorRFCards compares that set against OpendoorRFCardLog rows. Both run
 * synchronized on the single instance.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logger2;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.List;

public final class OpendoorRFCardManager {
    private Object lock = new Object();

    public static OpendoorRFCardManager getInstance() {
        return SingletonHolder.instance;
    }

    public final synchronized void replaceOpendoorRFCards(String ownerId, List<CardRecord> entityList) {	    
        // All of the owner's rows are removed before inserting, so a null or empty list leaves the
        // owner with no cards. The new rows take app_user_id from each record, not from ownerId.
        this.deleteByAppUserId(ownerId);
    	List<ContentValues> listcv = null;
        
        if(entityList!=null&&entityList.size()>0){
	    	Logger2.log("QC202/OpendoorRFCardManager", "insertOpendoorRFCards");
	    	
	    	listcv = new ArrayList<ContentValues>();
	    	for (CardRecord cardRecord : entityList) {			
	    		ContentValues contentValues = new ContentValues();
	    		
	    		contentValues.put("app_user_id", cardRecord.getApp_user_id());
	    		contentValues.put("card_no", cardRecord.getCard_no());
	    		contentValues.put("card_state", cardRecord.getCard_state().ordinal());				
	    		contentValues.put("card_timestamp", cardRecord.getCard_timestamp());
	
	    		listcv.add(contentValues);
	    	}
	    	
	    	if(listcv.size()>0){
	    		DBManager.DBManagerHolder.instance.replaceAll("OpendoorRFCard", listcv);
	    	}
        }
    }

    private synchronized boolean deleteByAppUserId(String ownerId) {
    	Logger2.log("QC202/OpendoorRFCardManager", "deleteOpendoorRFCardsByAppUserid...app_user_id:"+ownerId);
		return DBManager.DBManagerHolder.instance
				.deleteWhere("OpendoorRFCard", "app_user_id=?", new String[]{ownerId});
	}

    public final synchronized List<QDRFCardItem> getHaveNotHandledOpendoorRFCards(String ownerId, String houseId) {
        List<QDRFCardItem> qdCardItems = null;
        Cursor cursor = null;

        Logger2.log("QC202/OpendoorRFCardManager", "getHaveNotHandledOpendoorRFCards");

        try {
            // A card counts as unhandled when its state is not DEFAULT and no log row for the same
            // owner and MAC (houseId) matches its number, state and timestamp. For example, a card
            // whose timestamp changed is returned again even if an older log for it exists.
            cursor = DBManager.DBManagerHolder.instance.rawQueryWithArgs(
                    "select card_no,card_timestamp,card_state from OpendoorRFCard a  where a.app_user_id =?  and  a.card_state <> ?  and ( select count(*) from OpendoorRFCardLog b  where b.app_user_id =?  and   b.mac =?  and   b.card_no= a.card_no and   b.card_state= a.card_state and   b.card_timestamp= a.card_timestamp ) = 0;",
                    new String[]{ownerId, Integer.toString(CardRecord.CardState.DEFAULT.ordinal()), ownerId, houseId});

            if (cursor != null && cursor.getCount() > 0) {
                qdCardItems = new ArrayList<QDRFCardItem>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Indexes 0, 1 and 2 follow the order of the select list, and the state
                    // ordinal is narrowed to a byte.
                    qdCardItems.add(new QDRFCardItem(cursor.getLong(0), cursor.getLong(1), (byte) cursor.getInt(2)));
                }
            }
        } catch (Exception e) {
            Logger2.log("QC202/OpendoorRFCardManager", "getHaveNotCanceledOpendoorRFCardIds...Exception:", e);
        } finally {
            if (cursor != null) cursor.close();
        }

        // This is null, not an empty list, when nothing matches or the query fails.
        return qdCardItems;
    }

    private static final class SingletonHolder {
        static OpendoorRFCardManager instance = new OpendoorRFCardManager();
    }
}
