package com.taldabex.guanjia.mine.bean;

/**
 * Posted on the event bus when rooms were handed to a steward; the manager's dispatch page then
 * clears its selection and reloads the rooms.
 */
public class SelectStewardSuccessEvent {
}
