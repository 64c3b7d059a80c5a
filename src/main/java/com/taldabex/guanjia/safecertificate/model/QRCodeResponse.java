/*
 * Holds the reply to a scanned-code analysis: toast and message text plus an optional QRCodeVO.
 * SafeCertificateActivity only goes on to the order check when qrCodeVO is non-null and its type
 * equals "10001". In that case data is passed on as the order value.
 */
package com.taldabex.guanjia.safecertificate.model;

import com.selvevio.sdk.framework.bean.BaseBean;

public class QRCodeResponse extends BaseBean {

    private String toast;
    private String message;
    private QRCodeVO qrCodeVO;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public QRCodeVO getQrCodeVO() {
        return qrCodeVO;
    }

    public void setQrCodeVO(QRCodeVO qrCodeVO) {
        this.qrCodeVO = qrCodeVO;
    }

    public static class QRCodeVO extends BaseBean{

        private long expire;
        /**
         * Forwarded unchanged to verifyBossOrder when the type matches.
         */
        private String data;
        /**
         * Compared as a string, so "10001" must match exactly.
         */
        private String type;

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
