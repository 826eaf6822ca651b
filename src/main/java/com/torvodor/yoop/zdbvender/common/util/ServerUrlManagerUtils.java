/*
 * Keeps one record of the app's server base addresses per device, stored as a JSON-serialized
 * ServerAddrBean under the key "server" in the private SharedPreferences file "server". init
 * builds a full record from the run mode and TempletApplication.appType. The two setServerAddr
 * overloads either patch one address or replace the whole record. getServerAddr and
 * getServerAddrByType read it back. All writers reserialize the entire bean, so each call is a
 * read-modify-write of that single stored string.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.TempletApplication;

/**
 * Static helpers only; no instance state is held, so every call rereads or rewrites the stored
 * JSON.
 */
public class ServerUrlManagerUtils {
    /**
     * Type codes LOGIN through UPDATE select which address setServerAddr and getServerAddrByType
     * touch; VERSION is a separate value that shares the number 1 with LOGIN but is never used as
     * a type code.
     */
    public static final int LOGIN = 1;
    /**
     * Stamped into every bean that init or the bean-taking setServerAddr saves.
     */
    public static final int VERSION = 1;//当前版本
    public static final int FILE = 2;
    public static final int REGISTER = 3;
    public static final int VENDER = 4;
    public static final int MESSAGE = 5;
    public static final int UPDATE = 6;

    /**
     * Qualifies the type parameters below; it declares no allowed values.
     */
    @interface ServerType {

    }


    /**
     * 初始化，默认线上服务器
     */
    public static void init(Context context, @ServerAddrBean.RunMode int runMode) {
        // The bean is always built from scratch, so any addresses saved earlier are discarded
        // rather than merged.
        ServerAddrBean serverAddrBean = new ServerAddrBean();
        serverAddrBean.setFileServer("https://fc1.vendor-one.example/");
        serverAddrBean.setVersion(VERSION);
        serverAddrBean.setRunMode(runMode);
        // DEBUG and TEST get internal hosts, and every other run mode falls through to the
        // production hosts. Within TEST and production, appType 11 picks one host set and any
        // other value picks the second.
        switch (runMode) {
            case ServerAddrBean.DEBUG:
                serverAddrBean.setFileServer("http://192.168.20.176:80/");
                serverAddrBean.setLoginServer("http://192.168.20.176:8085/");
                serverAddrBean.setMessageServer("http://192.168.20.176:8086/");
                serverAddrBean.setRegisterServer("http://192.168.20.177:8085/");
                serverAddrBean.setUpdateServer("http://192.168.20.75:8084/");
                serverAddrBean.setVenderServer("http://192.168.20.177:8091/");
                break;
            case ServerAddrBean.TEST:
                // For example, runMode TEST with appType 11 takes the first inner branch and sets
                // all six addresses from the tt-prefixed host family.
                switch (TempletApplication.appType) {
                    case 11:
                        serverAddrBean.setFileServer("http://ttfc1.vendor-two.example/");
                        serverAddrBean.setLoginServer("http://ttma1.vendor-two.example/");
                        serverAddrBean.setMessageServer("http://ttmc1.vendor-two.example/");
                        serverAddrBean.setRegisterServer("http://ttreg.vendor-two.example/");
                        serverAddrBean.setUpdateServer("http://ttv3.vendor-two.example/");
                        serverAddrBean.setVenderServer("http://ttmfp.vendor-two.example/");
                        break;
                    default:
                        serverAddrBean.setFileServer("http://192.168.20.94:80/");
                        serverAddrBean.setLoginServer("http://192.168.20.96:8087/");
                        serverAddrBean.setMessageServer("http://192.168.20.94:80/");
                        serverAddrBean.setRegisterServer("http://192.168.20.172:8060/");
                        serverAddrBean.setUpdateServer("http://192.168.20.96:8090/");
                        serverAddrBean.setVenderServer("http://192.168.20.172:8064/");
                        break;
                }
                break;
            default:
                switch (TempletApplication.appType) {
                    case 11:
                        serverAddrBean.setLoginServer("https://ma1.vendor-two.example/");
                        serverAddrBean.setMessageServer("https://mc1.vendor-two.example/");
                        serverAddrBean.setRegisterServer("https://reg.vendor-two.example/");
                        serverAddrBean.setUpdateServer("https://v3.vendor-two.example/");
                        serverAddrBean.setVenderServer("https://mfp.vendor-two.example/");
                        serverAddrBean.setFileServer("https://fc1.vendor-two.example/");
                        break;
                    default:
                        serverAddrBean.setLoginServer("https://ma1.vendor-one.example/");
                        serverAddrBean.setMessageServer("https://mc1.vendor-one.example/");
                        serverAddrBean.setRegisterServer("https://reg.vendor-one.example/");
                        serverAddrBean.setUpdateServer("https://v3.vendor-one.example/");
                        serverAddrBean.setVenderServer("https://mfp.vendor-one.example/");
                        serverAddrBean.setFileServer("https://fc1.vendor-one.example/");
                        break;
                }
                break;

        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getServerAddr call right after init in the same process already sees the new
        // record.
        SharedPreferences sf = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        sf.edit().putString("server", new Gson().toJson(serverAddrBean)).apply();
    }

    /**
     * 返回当前的Bean
     */
    public static ServerAddrBean getServerAddr(Context context) {
        SharedPreferences sf = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        String s = sf.getString("server", "");
        // Deserializes whatever JSON is stored; the result reflects the last writer, whether init
        // or one of the setServerAddr overloads.
        return new Gson().fromJson(s, new TypeToken<ServerAddrBean>() {
        }.getType());
    }

    /**
     * 对一个参数进行设置
     */
    public static void setServerAddr(Context context, String value, @ServerType int type) {
        // An empty or null value leaves the stored record untouched and skips the write.
        if (!TextUtils.isEmpty(value)) {
            // Loads the current record so the other five addresses survive when only one field
            // changes.
            ServerAddrBean serverAddrBean = getServerAddr(context);
            // A type outside the six codes matches no case, so the unchanged bean is written back.
            switch (type) {
                case LOGIN:
                    serverAddrBean.setLoginServer(value);
                    break;
                case FILE:
                    serverAddrBean.setFileServer(value);
                    break;
                case REGISTER:
                    serverAddrBean.setRegisterServer(value);
                    break;
                case VENDER:
                    serverAddrBean.setVenderServer(value);
                    break;
                case MESSAGE:
                    serverAddrBean.setMessageServer(value);
                    break;
                case UPDATE:
                    serverAddrBean.setUpdateServer(value);
                    break;
            }
            SharedPreferences sf = context.getSharedPreferences("server", Context.MODE_PRIVATE);
            sf.edit().putString("server", new Gson().toJson(serverAddrBean)).apply();
        }
    }

    /**
     * 对bean对象进行设置
     */
    public static void setServerAddr(Context context, ServerAddrBean serverAddrBean, @ServerAddrBean.RunMode int runMode) {
        // Mutates the caller's bean in place, overwriting any version and run mode it carried
        // before it replaces the stored record.
        serverAddrBean.setVersion(VERSION);
        serverAddrBean.setRunMode(runMode);
        SharedPreferences sf = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        // Replaces the whole stored record, including every address field, with the serialized
        // bean.
        sf.edit().putString("server", new Gson().toJson(serverAddrBean)).apply();
    }

    /**
     * 根据类型获取
     */
    public static String getServerAddrByType(Context context, @ServerType int type) {
        // Reads the stored record fresh on each call; the per-type fallbacks below fill only empty
        // address fields.
        ServerAddrBean serverAddrBean = getServerAddr(context);
        // Stays empty when type matches none of the six codes.
        String s = "";
        switch (type) {
            case LOGIN:
                s = serverAddrBean.getLoginServer();
                // An empty or missing field falls back to the production host for the current
                // appType. For example, with an empty login field and appType 11, LOGIN returns
                // the ma1 host of the appType-11 production set, the same value init would store.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://ma1.vendor-two.example/";
                    }else{
                        s ="https://ma1.vendor-one.example/";
                    }
                }
                break;
            case FILE:
                s = serverAddrBean.getFileServer();
                // The FILE fallback follows the same appType rule, using the fc1 production host.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://fc1.vendor-two.example/";
                    }else{
                        s ="https://fc1.vendor-one.example/";
                    }
                }
                break;
            case REGISTER:
                s = serverAddrBean.getRegisterServer();
                // The REGISTER fallback uses the reg production host for the current appType.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://reg.vendor-two.example/";
                    }else{
                        s ="https://reg.vendor-one.example/";
                    }
                }
                break;
            case VENDER:
                s = serverAddrBean.getVenderServer();
                // The VENDER fallback uses the mfp production host for the current appType.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://mfp.vendor-two.example/";
                    }else{
                        s ="https://mfp.vendor-one.example/";
                    }
                }
                break;
            case MESSAGE:
                s = serverAddrBean.getMessageServer();
                // The MESSAGE fallback uses the mc1 production host for the current appType.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://mc1.vendor-two.example/";
                    }else{
                        s ="https://mc1.vendor-one.example/";
                    }
                }
                break;
            case UPDATE:
                s = serverAddrBean.getUpdateServer();
                // The UPDATE fallback uses the v3 production host for the current appType.
                if (TextUtils.isEmpty(s)) {
                    if(TempletApplication.appType==11){
                        s ="https://v3.vendor-two.example/";
                    }else{
                        s ="https://v3.vendor-one.example/";
                    }
                }
                break;
        }
        // The result is computed on each call and is not written back, so a fallback address never
        // becomes part of the saved record.
        return s;
    }

}
