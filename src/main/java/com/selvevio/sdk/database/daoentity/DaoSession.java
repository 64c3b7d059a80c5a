/*
 * Holds one DAO per entity for a single session. Each DAO gets its own copy of the DaoConfig
 * registered in DaoMaster, with an identity scope of the requested type.
 */
package com.selvevio.sdk.database.daoentity;

import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactsInfoDaoConfig;
    private final DaoConfig messageEntityDaoConfig;

    private final ContactsInfoDao contactsInfoDao;
    private final MessageEntityDao messageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so objects cached here are
        // not shared with other sessions.
        contactsInfoDaoConfig = daoConfigMap.get(ContactsInfoDao.class).clone();
        contactsInfoDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        contactsInfoDao = new ContactsInfoDao(contactsInfoDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);

        // Registering by entity class lets the session's generic entity methods route each object
        // to its DAO.
        registerDao(ContactsInfo.class, contactsInfoDao);
        registerDao(MessageEntity.class, messageEntityDao);
    }

    public ContactsInfoDao getContactsInfoDao() {
        return contactsInfoDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }
}
