/*
 * Carries three integer settings, presale, sale and promapply, with plain getters and setters.
 * Implementing Serializable lets an instance be written and read back through standard Java
 * serialization.
 */
package com.torvodor.yoop.zdbvender.common.bean;

import java.io.Serializable;

public class ProcessDefBean implements Serializable {
    private int presale;
    private int sale;
    private int promapply;

    public int getPresale() {
        return presale;
    }

    public void setPresale(int presale) {
        this.presale = presale;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getPromapply() {
        return promapply;
    }

    public void setPromapply(int promapply) {
        this.promapply = promapply;
    }
}
