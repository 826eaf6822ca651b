/*
 * A serializable holder for one environment's server base addresses plus a version and a run mode.
 * It has only plain getters and setters. The run mode is annotated with a lint-checked set of
 * three constants, which are not enforced at runtime.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.support.annotation.IntDef;

import java.io.Serializable;

/**
 * Class: 服务器地址相关数据bean
 */
public class ServerAddrBean implements Serializable {

    /**
     * 发布模式
     */
    public static final int RELESE = 1;
    /**
     * 调试模式
     */
    public static final int DEBUG = 2;
    /**
     * 测试模式
     */
    public static final int TEST = 3;

    /**
     * Base addresses for the separate back-end services; this class stores them and does not
     * validate or combine them.
     */
    private String venderServer;
    private String loginServer;
    private String fileServer;
    private String messageServer;
    private String updateServer;
    private String registerServer;

    /**
     * Stored as given; nothing here interprets the version.
     */
    private int version;
    private int runMode;

    /**
     * RunMode is checked only by lint, so any int set through the setter is stored and returned
     * unchanged.
     */
    @RunMode
    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(@RunMode int runMode) {
        this.runMode = runMode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVenderServer() {
        return venderServer;
    }

    public void setVenderServer(String venderServer) {
        this.venderServer = venderServer;
    }

    public String getLoginServer() {
        return loginServer;
    }

    public void setLoginServer(String loginServer) {
        this.loginServer = loginServer;
    }

    public String getFileServer() {
        return fileServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public String getMessageServer() {
        return messageServer;
    }

    public void setMessageServer(String messageServer) {
        this.messageServer = messageServer;
    }

    public String getUpdateServer() {
        return updateServer;
    }

    public void setUpdateServer(String updateServer) {
        this.updateServer = updateServer;
    }

    public String getRegisterServer() {
        return registerServer;
    }

    public void setRegisterServer(String registerServer) {
        this.registerServer = registerServer;
    }

    /**
     * Limits annotated values to RELESE, DEBUG and TEST (1, 2, 3) at lint time.
     */
    @IntDef({RELESE, DEBUG, TEST})
    @interface RunMode {

    }


}
