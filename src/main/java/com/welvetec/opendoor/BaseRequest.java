package com.welvetec.opendoor;

/**
 * Shared settings of the door server requests: the host of the current environment and the
 * timeouts in milliseconds.
 */
public abstract class BaseRequest {

    /**
     * The door server of each environment. The host app picks one (EnvConfig, GJApplicationUtils);
     * a run against a local server sets its address with setUrl.
     */
    public enum Host {
        DEV("https://door-dev.example"),
        QA("https://door-qa.example"),
        API("https://door-api.example");

        private String url;

        Host(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    protected static Host host = Host.API;

    protected int connectTimeout = 10 * 1000;
    protected int requestTimeout = 15 * 1000;
    protected int downloadTimeout = 60 * 1000;
}
