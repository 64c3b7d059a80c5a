/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imlib.model;

/**
 * The body of a message. Subclasses hold the data of one type and name it with
 * io.rong.imlib.MessageTag.
 */
public abstract class MessageContent {

    /** The sender's user info, attached when RongIM.setMessageAttachedUserInfo(true) is on. */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
