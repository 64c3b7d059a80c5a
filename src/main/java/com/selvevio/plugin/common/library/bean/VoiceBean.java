package com.selvevio.plugin.common.library.bean;

import java.util.List;

/**
 * A speech-recognition result: ws holds the recognised words in order, each with its candidates
 * cw (best first), each candidate's text in w.
 */
public class VoiceBean {

    private List<WsBean> ws;

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    public static class WsBean {

        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        public static class CwBean {

            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
