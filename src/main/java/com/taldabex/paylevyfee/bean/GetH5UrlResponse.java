package com.taldabex.paylevyfee.bean;

/**
 * Answer of getBillH5Url: the link of the web page that shows the chosen bills (shared to WeChat).
 */
public class GetH5UrlResponse extends LevyFeesBaseResponse {
    private String billH5Url;

    public String getBillH5Url() {
        return billH5Url;
    }

    public void setBillH5Url(String billH5Url) {
        this.billH5Url = billH5Url;
    }
}
