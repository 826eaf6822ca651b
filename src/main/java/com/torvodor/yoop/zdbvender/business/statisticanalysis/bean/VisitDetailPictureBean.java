/*
 * Holds one visit photo entry: a notes text, a title, a picture address and a type label, each a
 * String with a getter and setter and no other logic.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

public class VisitDetailPictureBean {

    /**
     * photonotes : 棚号：<font color="#008000">斜放达标率</font>:执行不达标;吧台老板将超端冰细放在徕氏冰柜内消费者不好拿取，建议与西岸做一次活动已达到冰细入柜，吧台老板反映客源不多徕氏比较好。
     * phototitlestr : 终端形象
     * picurls : http://files.example/fileAction/download.action?encryStr=<ENCRYPTED_STRING>&encryKey=<ENCRYPTION_KEY>
     */

    /*
    *
    **图片显示的文字内容
    */
    private String photonotes;
    /*
    * 显示的文字
    */
    private String phototitlestr;
    /*图片路径*/
    private String picurls;
    /*图片类型*/
    private String phototypestr;

    public String getPhototypestr() {
        return phototypestr;
    }

    public void setPhototypestr(String phototypestr) {
        this.phototypestr = phototypestr;
    }

    public String getPhototitlestr() {
        return phototitlestr;
    }

    public void setPhototitlestr(String phototitlestr) {
        this.phototitlestr = phototitlestr;
    }

    /**
     * A single String; nothing here splits it into separate addresses.
     */
    public String getPicurls() {
        return picurls;
    }

    public void setPicurls(String picurls) {
        this.picurls = picurls;
    }

    /**
     * The sample notes hold an inline font tag, so this text may contain HTML markup. Passing it
     * to TextView.setText as-is would show the tags as literal characters.
     */
    public String getPhotonotes() {
        return photonotes;
    }

    public void setPhotonotes(String photonotes) {
        this.photonotes = photonotes;
    }
}
