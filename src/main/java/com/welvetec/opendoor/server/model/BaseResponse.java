package com.welvetec.opendoor.server.model;

/**
 * Fields every door server answer carries: flag "Y" on success (read by GsonParser.isFlagSet)
 * and a message.
 */
public class BaseResponse {
    public String flag;
    public String msg;
}
