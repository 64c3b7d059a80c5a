/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A change to a group (Create, Rename, Add, Kicked, ...) with its details as JSON data. */
@MessageTag(value = "RC:GrpNtf", flag = 1)
public class GroupNotificationMessage extends MessageContent {

    private final String operatorUserId;
    private final String operation;
    private final String data;
    private final String message;

    private GroupNotificationMessage(String operatorUserId, String operation, String data, String message) {
        this.operatorUserId = operatorUserId;
        this.operation = operation;
        this.data = data;
        this.message = message;
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        return new GroupNotificationMessage(operatorUserId, operation, data, message);
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
