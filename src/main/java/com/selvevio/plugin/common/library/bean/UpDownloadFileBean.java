package com.selvevio.plugin.common.library.bean;

/**
 * One upload record: the local file and the URL it was uploaded to (stored as JSON).
 */
public class UpDownloadFileBean {

    public String path;

    public String url;
}
