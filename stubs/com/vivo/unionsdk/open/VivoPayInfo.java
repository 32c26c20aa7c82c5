/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): what a payment
 * is for.
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String cpOrderNo;
    private String appId;
    private String vivoSignature;
    private String notifyUrl;
    private String extInfo;
    private String extUid;

    @Override
    public String toString() {
        return "order " + cpOrderNo + " of " + appId + ": " + productName + " (" + productDesc + ") " + orderAmount
                + " for " + extUid;
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
