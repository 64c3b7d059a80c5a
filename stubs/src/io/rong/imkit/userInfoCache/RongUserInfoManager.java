/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.userInfoCache;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The cache of users, groups, group members and discussions that the IM screens show. A lookup that
 * misses returns null and asks the app's provider (set with RongIM.setUserInfoProvider and the
 * like) on the main thread afterwards; what the provider returns is cached then.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    /** Looks up what the cache lacks; RongIM supplies it from the app's providers. */
    public interface Source {
        UserInfo getUserInfo(String userId);

        Group getGroupInfo(String groupId);

        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new ConcurrentHashMap<>();
    private final Map<String, Discussion> discussions = new ConcurrentHashMap<>();
    private final Set<String> pending = new HashSet<>();
    private volatile Source source;
    private volatile boolean cacheUsers = true;
    private volatile boolean cacheGroups = true;
    private volatile boolean cacheGroupUsers = true;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setCaching(boolean users, boolean groups, boolean groupUsers) {
        cacheUsers = users;
        cacheGroups = groups;
        cacheGroupUsers = groupUsers;
    }

    public UserInfo getUserInfo(final String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = users.get(userId);
        if (info == null) {
            fetch("u:" + userId, new Runnable() {
                @Override
                public void run() {
                    UserInfo fetched = source == null ? null : source.getUserInfo(userId);
                    if (fetched != null && cacheUsers) {
                        setUserInfo(fetched);
                    }
                }
            });
        }
        return info;
    }

    public Group getGroupInfo(final String groupId) {
        if (groupId == null) {
            return null;
        }
        Group group = groups.get(groupId);
        if (group == null) {
            fetch("g:" + groupId, new Runnable() {
                @Override
                public void run() {
                    Group fetched = source == null ? null : source.getGroupInfo(groupId);
                    if (fetched != null && cacheGroups) {
                        setGroupInfo(fetched);
                    }
                }
            });
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(final String groupId, final String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        GroupUserInfo info = groupUsers.get(groupId + "/" + userId);
        if (info == null) {
            fetch("m:" + groupId + "/" + userId, new Runnable() {
                @Override
                public void run() {
                    GroupUserInfo fetched = source == null ? null : source.getGroupUserInfo(groupId, userId);
                    if (fetched != null && cacheGroupUsers) {
                        setGroupUserInfo(fetched);
                    }
                }
            });
        }
        return info;
    }

    /** The discussion, or null: discussions are known only once put into the cache. */
    public Discussion getDiscussionInfo(String discussionId) {
        return discussionId == null ? null : discussions.get(discussionId);
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info != null && info.getGroupId() != null && info.getUserId() != null) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        }
    }

    public void setDiscussionInfo(Discussion discussion) {
        if (discussion != null && discussion.getId() != null) {
            discussions.put(discussion.getId(), discussion);
        }
    }

    /** Runs one provider lookup per key at a time, after the current call has returned. */
    private void fetch(final String key, final Runnable lookup) {
        synchronized (pending) {
            if (source == null || !pending.add(key)) {
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    lookup.run();
                } finally {
                    synchronized (pending) {
                        pending.remove(key);
                    }
                }
            }
        });
    }
}
