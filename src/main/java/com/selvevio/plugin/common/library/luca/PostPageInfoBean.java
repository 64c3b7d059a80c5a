/*
 * Mutable data holder with three nesting levels: the top object keeps four strings and a list of
 * TBean, each TBean keeps one AiBean, four strings and an int, and each AiBean keeps six strings.
 * Every field has a plain getter and setter with no checks or conversion, so unset strings read as
 * null and the int reads as 0.
 */
package com.selvevio.plugin.common.library.luca;

import java.util.List;

// Short field names are the JSON keys of the serialized report.
public class PostPageInfoBean {

    private String o;
    /**
     * setT stores the caller's list reference and getT returns that same list, so changes made to
     * it after setting show through.
     */
    private List<TBean> t;
    private String tk;
    private String ts;
    private String u;

    public String getO() {
        return o;
    }

    public List<TBean> getT() {
        return t;
    }

    public String getTk() {
        return tk;
    }

    public String getTs() {
        return ts;
    }

    public String getU() {
        return u;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setT(List<TBean> t) {
        this.t = t;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setU(String u) {
        this.u = u;
    }

    /**
     * Declared static, so it can be created without an outer instance, as new
     * PostPageInfoBean.TBean().
     */
    public static class TBean {

        private AiBean ai;
        private String ip;
        /**
         * This is the only primitive field here, so it has no null state and reads 0 until set.
         */
        private int pf;
        private String pt;
        private String pu;
        private String st;

        public AiBean getAi() {
            return ai;
        }

        public String getIp() {
            return ip;
        }

        public int getPf() {
            return pf;
        }

        public String getPt() {
            return pt;
        }

        public String getPu() {
            return pu;
        }

        public String getSt() {
            return st;
        }

        public void setAi(AiBean ai) {
            this.ai = ai;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPf(int pf) {
            this.pf = pf;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setPu(String pu) {
            this.pu = pu;
        }

        public void setSt(String st) {
            this.st = st;
        }



        /**
         * Also static, so new PostPageInfoBean.TBean.AiBean() works without any enclosing object.
         */
        public static class AiBean {

            private String av;
            private String bt;
            private String ot;
            private String ov;
            /**
             * This is a separate field from TBean's pt, so setting one leaves the other unchanged.
             */
            private String pt;
            private String uuid;

            public String getAv() {
                return av;
            }

            public String getBt() {
                return bt;
            }

            public String getOt() {
                return ot;
            }

            public String getOv() {
                return ov;
            }

            public String getPt() {
                return pt;
            }

            public String getUuid() {
                return uuid;
            }

            public void setAv(String av) {
                this.av = av;
            }

            public void setBt(String bt) {
                this.bt = bt;
            }

            public void setOt(String ot) {
                this.ot = ot;
            }

            public void setOv(String ov) {
                this.ov = ov;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
