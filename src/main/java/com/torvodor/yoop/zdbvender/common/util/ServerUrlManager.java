/*
 * Turns a server type constant into a full base URL. Five types append a fixed service path to the
 * address from ServerUrlManagerUtils for the application context; the file and update types use
 * that address as it is. The two company-page types return fixed addresses. A non-instantiable
 * class with a lint-checked set of type ids.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.support.annotation.IntDef;

import com.torvodor.yoop.zdbvender.TempletApplication;

/**
 * Class:  服务器地址管理类
 */
public class ServerUrlManager {

    public static final int TYPE_LOGIN = 1;

    public static final int TYPE_FILE = 2;

    public static final int TYPE_REGISTER = 3;

    public static final int TYPE_VENDER = 4;

    public static final int TYPE_MESSAGE = 5;

    public static final int TYPE_UPDATE = 6;

    /**
     * The type ids skip 7.
     */
    public static final int TYPE_COMPANY_PAGE = 8;

    public static final int TYPE_COMPANY_PAGE_SHANGYUAN = 9;

    /**
     * Private so the class is used only through its static method.
     */
    private ServerUrlManager() {

    }


    /**
     * Example: TYPE_VENDER with a stored base X returns X followed by "zdbpssvender-mobile/". A
     * type outside the listed ids falls through the switch and returns an empty string.
     */
    public static String getUrlByType(@ServerType int type){
        String url = "";
        switch (type){
            case ServerUrlManager.TYPE_LOGIN:
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_LOGIN)+"plat-logincenter/";
                break;

            case ServerUrlManager.TYPE_FILE :
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_FILE);
                break;

            case ServerUrlManager.TYPE_REGISTER:
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_REGISTER)+"zdbepinit-server/";
                break;

            case ServerUrlManager.TYPE_VENDER:
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_VENDER)+"zdbpssvender-mobile/";
                break;

            case ServerUrlManager.TYPE_MESSAGE:
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_MESSAGE)+"plat-msgcenterclient/";
                break;

            case ServerUrlManager.TYPE_UPDATE:
                url = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION,ServerUrlManager.TYPE_UPDATE) ;
                break;

            case ServerUrlManager.TYPE_COMPANY_PAGE:
                url = "http://www.company-home.example/";
                break;

            case ServerUrlManager.TYPE_COMPANY_PAGE_SHANGYUAN:
                url = "http://www.partner-home.example/";
                break;
        }
        return url;
    }

    /**
     * Lint-only restriction on the type argument; at runtime any int is accepted and unknown
     * values return an empty string.
     */
    @IntDef({TYPE_LOGIN,TYPE_FILE,TYPE_REGISTER,TYPE_VENDER,TYPE_MESSAGE,TYPE_UPDATE,TYPE_COMPANY_PAGE,TYPE_COMPANY_PAGE_SHANGYUAN})
    @interface ServerType{

    }

}
