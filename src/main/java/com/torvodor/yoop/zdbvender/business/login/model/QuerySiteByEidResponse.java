/*
 * Holds the site-lookup reply of LoginService.querySiteByEid and querySiteByMobil: a result code
 * and message, plus an ObjBean with the enterprise id and the base addresses of the app, ad and
 * file servers. Callers should check retCode before reading obj, since obj may be absent when the
 * lookup fails.
 */
package com.torvodor.yoop.zdbvender.business.login.model;

public class QuerySiteByEidResponse {


    /**
     * obj : {"eid":1,"appServerInfo":"http://10.100.104.176:9090/zdbvender","adServerInfo":"http://10.100.104.176:9090/zdb_adver","fileServerInfo":"http://10.100.104.176:9090/zdbfile"}
     * retCode : 1
     * retMsg : 成功
     */

    private ObjBean obj;
    /**
     * Kept as a String, so it must be compared as text, for example "1", and not as a number.
     */
    private String retCode;
    private String retMsg;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * The eid is a primitive int, so it reads 0 when no value was ever set.
     */
    public static class ObjBean {
        /**
         * eid : 1
         * appServerInfo : http://10.100.104.176:9090/zdbvender
         * adServerInfo : http://10.100.104.176:9090/zdb_adver
         * fileServerInfo : http://10.100.104.176:9090/zdbfile
         */

        private int eid;
        /**
         * In the sample reply each address is a full base URL with scheme, port and path, not a
         * bare host name.
         */
        private String appServerInfo;
        private String adServerInfo;
        private String fileServerInfo;

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public String getAppServerInfo() {
            return appServerInfo;
        }

        public void setAppServerInfo(String appServerInfo) {
            this.appServerInfo = appServerInfo;
        }

        public String getAdServerInfo() {
            return adServerInfo;
        }

        public void setAdServerInfo(String adServerInfo) {
            this.adServerInfo = adServerInfo;
        }

        public String getFileServerInfo() {
            return fileServerInfo;
        }

        public void setFileServerInfo(String fileServerInfo) {
            this.fileServerInfo = fileServerInfo;
        }
    }
}
