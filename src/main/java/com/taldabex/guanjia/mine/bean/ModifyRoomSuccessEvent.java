package com.taldabex.guanjia.mine.bean;

/**
 * Posted on the event bus when the user's own rooms were saved; the project, building and unit
 * pages of the selection then know that something was changed.
 */
public class ModifyRoomSuccessEvent {
}
