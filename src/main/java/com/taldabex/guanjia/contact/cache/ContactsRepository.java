/*
 * Keeps a per-user table of contacts through greenDAO, with the session chosen by the current id
 * from UserInfoUtils. recordContact either raises the counter on rows that match the contact's
 * UserId or saves the contact as a new row. loadRecentContacts ranks rows by that counter, keeps
 * those contacted within 30 days among the top 50, and rewrites the table to hold only them. Both
 * first ask ContactTableChecker and do nothing when the table is absent.
 */
package com.taldabex.guanjia.contact.cache;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.daoentity.ContactsInfoDao;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class ContactsRepository {

    /**
     * 保存一个联系人
     */
    public static void saveContact(ContactsInfo contactsInfo) {
        // greenDAO's save inserts when the entity has no key yet and updates the existing row
        // otherwise.
        DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getContactsInfoDao().save(contactsInfo);
    }
    /**
     * 记录一条联系人
     */
    public static void recordContact(ContactsInfo contactsInfo) {
        if (ContactTableChecker.tableExists(GJApplicationUtils.getContext(), UserInfoUtils.getInstance().getId())){
            // A null time is stored as the current time.
            if (contactsInfo.getTime()==null) {
                contactsInfo.setTime(System.currentTimeMillis());
            }
            List<ContactsInfo> list	= DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getContactsInfoDao().queryBuilder().where(ContactsInfoDao.Properties.UserId.eq(contactsInfo.getUserId())).list();
            // Every matching row gets number plus one and the current time, so 3 becomes 4. The
            // passed-in entity and its time are stored only when nothing matches.
            if (list.size() > 0) {
                for (ContactsInfo chatLogs : list) {
                    chatLogs.setNumber(chatLogs.getNumber() + 1);
                    chatLogs.setTime(System.currentTimeMillis());
                    ContactsRepository.saveContact(chatLogs);
                }
            } else {
                ContactsRepository.saveContact(contactsInfo);
            }
        }

    }

    /**
     * 插入多条联系人
     */
    public static void insertContacts(List<ContactsInfo> contactsInfos) {
        if (contactsInfos != null && contactsInfos.size() > 0) {
            DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getContactsInfoDao().insertInTx(contactsInfos);
        }
    }

    /**
     * 清除现有联系人
     */
    public static void clearContacts() {
        DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getContactsInfoDao().deleteAll();
    }

    /**
     * 读取最近联系人
     */
    public static List<ContactsInfo> loadRecentContacts() {
        List<ContactsInfo> contactsInfos = null;
        if (ContactTableChecker.tableExists(GJApplicationUtils.getContext(), UserInfoUtils.getInstance().getId())) {
            Long currentTime = System.currentTimeMillis();
            AbstractDao contactsInfoDao = DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getContactsInfoDao();
            contactsInfos = null;
            try {
                // Highest number first. A DaoException leaves the list null, and the method then
                // returns null.
                contactsInfos = contactsInfoDao.queryBuilder().orderDesc(ContactsInfoDao.Properties.Number).list();
            } catch (DaoException e) {
                e.printStackTrace();
            }
            if (contactsInfos == null) {
                return null;
            }
            List<ContactsInfo> sublist = null;
            // Only the 50 highest-ranked rows are considered. subList is a view of the query
            // result, and it is copied into a new list below before the table is cleared.
            if (contactsInfos.size() > 50) {
                sublist = contactsInfos.subList(0, 50);
            } else {
                sublist = contactsInfos;
            }
            contactsInfos = new ArrayList<ContactsInfo>();
            for (ContactsInfo contactsInfo : sublist) {
                // Rows timed at or after now are dropped. Integer division truncates, so a row 30
                // days and 23 hours old gives day 30 and is kept, while one 31 days old gives 31
                // and is dropped.
                if (currentTime > contactsInfo.getTime()) {
                    int day = (int) (Long.valueOf(currentTime - contactsInfo.getTime()) / (24 * 60 * 60 * 1000));
                    if (day <= 30) {
                        contactsInfos.add(contactsInfo);
                    }
                }
            }
            // Deleting everything and reinserting the survivors removes rows outside the top 50 or
            // older than 30 days permanently.
            clearContacts();
            insertContacts(contactsInfos);
        }
        return contactsInfos;
    }
}
