/*
 * Holds a three-level record made only of strings: the outer object has four String fields plus a
 * TBean, TBean has two strings plus an AiBean, and AiBean has seven strings. Every member is a
 * plain getter or setter with no checks, so any field reads as null until its setter is called,
 * and setters store null or empty values as given. Both nested types are static, so a TBean or
 * AiBean can be built on its own and then attached to its parent through setT or setAi.
 */
package com.selvevio.plugin.common.library.luca.crash;

public class CrashBean {

    private String o;
    /**
     * Nested part of the record that stays null unless setT is called, so a chain such as
     * getT().getCd() needs a null check first.
     */
    private TBean t;
    private String tk;
    private String ts;
    private String u;

    public String getO() {
        return o;
    }

    public TBean getT() {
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

    public void setT(TBean t) {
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
     * Static nested holder for the second level; it keeps no reference back to the outer
     * CrashBean.
     */
    public static class TBean {

        private String cd;
        private String et;
        /**
         * Third level of the record, null until setAi is called.
         */
        private AiBean ai;

        public String getCd() {
            return cd;
        }

        public String getEt() {
            return et;
        }

        public AiBean getAi() {
            return ai;
        }

        public void setCd(String cd) {
            this.cd = cd;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setAi(AiBean ai) {
            this.ai = ai;
        }

        public static class AiBean {

            private String av;
            private String bt;
            private String ot;
            private String ov;
            private String psn;
            private String pt;
            private String rd;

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

            public String getPsn() {
                return psn;
            }

            public String getPt() {
                return pt;
            }

            public String getRd() {
                return rd;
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

            public void setPsn(String psn) {
                this.psn = psn;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setRd(String rd) {
                this.rd = rd;
            }
        }
    }
}
