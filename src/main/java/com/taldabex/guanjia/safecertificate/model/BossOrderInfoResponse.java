/*
 * Holds the reply to an owner-order check. It has toast and message text and an optional nested
 * BossOrderInfoVO with the servicer's name, image, service time, address and a flag.
 * SafeCertificateActivity shows the message as a toast when the nested object is null, and
 * otherwise picks its success or failure panel from the flag.
 */
package com.taldabex.guanjia.safecertificate.model;

import com.selvevio.sdk.framework.bean.BaseBean;

public class BossOrderInfoResponse extends BaseBean {

    private String toast;
    private String message;
    private BossOrderInfoVO bossOrderInfoVO;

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

    public BossOrderInfoVO getBossOrderInfoVO() {
        return bossOrderInfoVO;
    }

    public void setBossOrderInfoVO(BossOrderInfoVO bossOrderInfoVO) {
        this.bossOrderInfoVO = bossOrderInfoVO;
    }

    public static class BossOrderInfoVO extends BaseBean{

        private String servicerName;
        private String contactAddress;
        /**
         * Passed to ImageManager as the avatar source on the success panel.
         */
        private String servicerImg;
        /**
         * Shown on the success panel after a "服务时间：" prefix. A null value prints as "null".
         */
        private String serviceTime;
        /**
         * The activity reads 1 as a valid code and 2 as an expired one. Any other value, including
         * the default 0, gives the generic recognition-failure text.
         */
        private int flag;

        public String getServicerName() {
            return servicerName;
        }

        public void setServicerName(String servicerName) {
            this.servicerName = servicerName;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public String getServicerImg() {
            return servicerImg;
        }

        public void setServicerImg(String servicerImg) {
            this.servicerImg = servicerImg;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
