/*
 * Holds the order-type codes and a nested bean for one business document and the photo URLs
 * attached to it; UploadFileService.uploadAttachmentInfo posts a list of these beans as its JSON
 * body.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import java.util.List;

public class AttachmentUploadRequest {
    @interface OrderType {
    }

    /**
     * Codes meant for OrderAttachmentBean.bustype; setBustype stores whatever string it receives,
     * so these values are not enforced there.
     */
    public static final String TYPE_PRESALE = "presale";
    public static final String TYPE_SALE = "sale";
    public static final String TYPE_PURCHASE = "purchase";
    public static final String TYPE_CARSALE = "carSale";

    public static class OrderAttachmentBean {
        private String bustype;
        private long busnumber;
        private String busdate;
        /**
         * Stays null until set; the getter returns the stored list itself.
         */
        private List<String> attacphotourls;

        public String getBustype() {
            return bustype;
        }

        public void setBustype(@OrderType String bustype) {
            this.bustype = bustype;
        }

        public long getBusnumber() {
            return busnumber;
        }

        public void setBusnumber(long busnumber) {
            this.busnumber = busnumber;
        }

        public String getBusdate() {
            return busdate;
        }

        public void setBusdate(String busdate) {
            this.busdate = busdate;
        }

        public List<String> getAttacphotourls() {

            return attacphotourls;
        }

        public void setAttacphotourls(List<String> attacphotourls) {
            this.attacphotourls = attacphotourls;
        }
    }
}
