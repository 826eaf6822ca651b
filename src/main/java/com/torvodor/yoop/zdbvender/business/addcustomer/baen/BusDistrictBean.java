/*
 * Describes one business district (商圈), the element type of the list returned by
 * AddCustomerService.queryBusDistrict, with its id, name, logo, contacts, join details and a
 * selection flag. There is only the default constructor and setters store values unchecked, so
 * every String starts null and every number or flag starts at 0 or false until a setter runs.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

//商圈
public class BusDistrictBean {
    /**
     * mgid is also a field name listed in the applyBusDistrict form, where its comment says it
     * carries the district id.
     */
    private int mgid;//商家的商圈ID
    private String aliasname;//商圈名称
    private String logo;//商圈图标
    private String contact;//联系人
    private String contactmobile;//手机
    private String contacttele;//电话
    private String jointype;//加入类型
    private String intro;//简介
    private String opercateinfo;//入驻品牌及经营类别
    /**
     * Creation time and dealer count are Strings, so nothing here parses or orders them; as text,
     * a count of "12" sorts before "9".
     */
    private String createtime;//成立时间
    private String dealernum;//商家数量
    /**
     * A plain int with no named constants here; it stays 0 until setJoinflag runs.
     */
    private int joinflag;//申请商圈是否成功
    /**
     * Unlike the other fields, checked has no comment naming a server meaning; it defaults to
     * false and changes only through setChecked, independent of joinflag.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getMgid() {
        return mgid;
    }

    public void setMgid(int mgid) {
        this.mgid = mgid;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getContacttele() {
        return contacttele;
    }

    public void setContacttele(String contacttele) {
        this.contacttele = contacttele;
    }

    public String getJointype() {
        return jointype;
    }

    public void setJointype(String jointype) {
        this.jointype = jointype;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOpercateinfo() {
        return opercateinfo;
    }

    public void setOpercateinfo(String opercateinfo) {
        this.opercateinfo = opercateinfo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDealernum() {
        return dealernum;
    }

    public void setDealernum(String dealernum) {
        this.dealernum = dealernum;
    }

    public int getJoinflag() {
        return joinflag;
    }

    public void setJoinflag(int joinflag) {
        this.joinflag = joinflag;
    }
}
