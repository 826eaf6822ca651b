/*
 * Keeps the last login on the device and the logged-in user in memory. getLocalAccountInfo reads
 * the private "user" preferences, first moving credentials stored under the older
 * username/password keys into the newer account keys. shouldAutoLogin then decides from that
 * result whether the stored credentials are complete. clearPassword blanks both stored passwords,
 * which makes shouldAutoLogin return false afterwards. The two saveUser overloads turn a login
 * response into a User with its menu modules and hand it to Session, replacing the earlier user
 * there.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.bean.AccessTokenResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.LoginInfoResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.response.UserLoginResponse;

import java.util.ArrayList;
import java.util.List;

public class LoginUtil {

    /**
     * 获取本地登录账号信息
     *
     * @param context
     * @return
     */
    public static PreferenceAccountInfo getLocalAccountInfo(Context context) {
        PreferenceAccountInfo preferenceAccountInfo = new PreferenceAccountInfo();
        SharedPreferences sharedPreferences = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Migration runs before the reads below. SharedPreferences.apply updates the in-memory
        // values at once, so the reads in this same call already see the moved name and password.
        copyOldLonginInfo(sharedPreferences);
        // The defaults mark missing data: eid -1, empty strings and experience false. An eid of -1
        // fails the eid > 0 test in shouldAutoLogin.
        preferenceAccountInfo.setEid(sharedPreferences.getInt("eid", -1));
        preferenceAccountInfo.setAccountName(sharedPreferences.getString("account_name", ""));
        preferenceAccountInfo.setAcc_password(sharedPreferences.getString("account_password", ""));
        preferenceAccountInfo.setUserId(sharedPreferences.getString("user_id", ""));
        preferenceAccountInfo.setLogin_phone(sharedPreferences.getString("phone_login", ""));
        preferenceAccountInfo.setPhone_password(sharedPreferences.getString("phone_password", ""));
        preferenceAccountInfo.setFlag(sharedPreferences.getString("flag", ""));
        preferenceAccountInfo.setExperience(sharedPreferences.getBoolean("experience_login", false));

        return preferenceAccountInfo;
    }


    /**
     * 将老版本上次登陆的信息进行转换
     *
     * @param sharedPreferences
     */
    private static void copyOldLonginInfo(SharedPreferences sharedPreferences) {
        String acc_name = sharedPreferences.getString("account_name", "");
        sharedPreferences.getString("account_password", "");
        String oldAccName = sharedPreferences.getString("username", "");
        String oldPassword = sharedPreferences.getString("password", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Migration runs only when both account_name and flag are blank, and it sets flag, so it
        // happens at most once. Example: username "a" and password "b" with no newer keys become
        // flag "account", account_name "a", account_password "b". The old keys are left in place.
        // No eid is written, so auto-login still returns false unless the eid key holds a positive
        // value.
        if (StringUtil.isBlank(acc_name) && StringUtil.isBlank(sharedPreferences.getString("flag", ""))) {//无新版本登陆信息，将老版本上次登陆信息转到新版本登陆信息SPF
            editor.putString("flag", "account");
            editor.putString("account_name", oldAccName);
            editor.putString("account_password", oldPassword);
            editor.apply();
        }


    }

    /**
     * 清除密码
     */
    public static void clearPassword() {
        // Uses the application context, so it can run without an Activity, and it writes the same
        // "user" file that getLocalAccountInfo reads.
        Context context = TempletApplication.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the passwords are cleared. Account name, phone, eid and flag stay, so the last
        // account can still be read back while shouldAutoLogin returns false.
        editor.putString("account_password", "");
        editor.putString("phone_password", "");
        editor.apply();
    }

    /**
     * 是否需要自动登录
     *
     * @param preferenceAccountInfo
     * @return
     */
    public static boolean shouldAutoLogin(PreferenceAccountInfo preferenceAccountInfo) {
        // Experience logins never auto-login. Otherwise the flag decides which stored credentials
        // must be present.
        if (!preferenceAccountInfo.isExperience()) {
            // Phone mode needs a non-blank phone and phone password and does not check eid.
            if (preferenceAccountInfo.getFlag().equals("phone")) {
                if (!StringUtil.isBlank(preferenceAccountInfo.getLogin_phone()) && !StringUtil.isBlank(preferenceAccountInfo.getPhone_password()))
                    return true;
            } else if (preferenceAccountInfo.getFlag().equals("account")) {
                // Account mode also needs eid above zero, so the -1 default fails. Any other flag,
                // including the empty-string default from getLocalAccountInfo, falls through to
                // false.
                if (!StringUtil.isBlank(preferenceAccountInfo.getAccountName())
                        && !StringUtil.isBlank(preferenceAccountInfo.getAcc_password())
                        && preferenceAccountInfo.getEid() > 0)
                    return true;
            }
        }


        return false;

    }

    public static void submitLoginInfo(String flag, Context context) {
    }

    /**
     * Builds the User from a single UserLoginResponse. The password is stored as passed in, and
     * eid comes from the caller rather than from the response.
     */
    public static void saveUser(UserLoginResponse loginInfo, String login_name, String login_password, int eid) {
        User tar = new User();
        tar.setEid(eid);
        tar.setLoginName(login_name);
        tar.setPswd(login_password);
        tar.setUserId(loginInfo.getUserId());
        tar.setRealName(loginInfo.getRealName());
        tar.setMobilePhone(loginInfo.getMobilePhone());
        tar.setModifyPriceFlag(loginInfo.getModifyPriceFlag());
        tar.setViewVSaleFlag(loginInfo.getViewVSaleFlag());
        tar.setEmail(loginInfo.getEmail());
        tar.setImageServer(loginInfo.getImageServer());
        tar.setUserType(loginInfo.getUserType());
        tar.setPicUrl(loginInfo.getPicUrl());
        tar.setPicVersion(loginInfo.getPicVersion());
        tar.setVenderName(loginInfo.getVenderName());
        tar.setStockName(loginInfo.getStockName());
        tar.setnStockFlag(loginInfo.getnStockFlag());

        // A null or empty menu list yields an empty module list, so setList_smb never receives
        // null here. Menus are copied in response order.
        List<UserLoginResponse.MenuDTO> list_md = loginInfo.getMenuList();//所有功能菜单
        List<SysModuleBean> list_smb = new ArrayList<SysModuleBean>();
        if (list_md != null && list_md.size() > 0) {
            for (int i = 0; i < list_md.size(); i++) {
                UserLoginResponse.MenuDTO md = list_md.get(i);
                SysModuleBean smb = new SysModuleBean();
                smb.setModuleId(md.getModuleId());
                smb.setModuleName(md.getModuleName());
                smb.setDisplayOrder(md.getDisplayOrder());
                smb.setRightValue(md.getRightValue());
                smb.setModuleType(md.getModuleType());
                list_smb.add(smb);
            }
        }
        tar.setList_smb(list_smb);
        // Replaces the session user; this method writes nothing to preferences.
        Session.instance().setUser(tar);
    }


    /**
     * Identity fields (id, real name, mobile, email) and the access token and session id come from
     * loginInfo. Permissions, flags, picture and menus come from userInfo, and token is stored as
     * its own value next to them.
     */
    public static void saveUser(AccessTokenResponse loginInfo, LoginInfoResponse.UserInfo userInfo, String login_name, String login_password, int eid, String token) {
        User tar = new User();
        tar.setEid(eid);
        tar.setLoginName(login_name);
        tar.setPswd(login_password);
        tar.setUserId((int) loginInfo.getUserInfo().getUserid());
        tar.setRealName(loginInfo.getUserInfo().getRealname());
        tar.setMobilePhone(loginInfo.getUserInfo().getMobile());
        tar.setModifyPriceFlag(userInfo.getModifyPriceFlag());
        tar.setViewVSaleFlag(userInfo.getViewVSaleFlag());
        tar.setEmail(loginInfo.getUserInfo().getEmail());
        tar.setImageServer(userInfo.getImageServer());
        tar.setUserType(userInfo.getUserType());
        tar.setPicUrl(userInfo.getPicUrl());
        tar.setPicVersion(userInfo.getPicVersion());
        tar.setVenderName(userInfo.getVenderName());
        tar.setStockName(userInfo.getStockName());
        tar.setnStockFlag(userInfo.getnStockFlag());
        tar.setAccessToken(loginInfo.getAccessToken());
        tar.setSessionId(loginInfo.getSessionId());
        tar.setToken(token);

        // Only this overload sets these permission fields. A User built by the other saveUser
        // keeps whatever values User starts with.
        tar.setCreateSaleCheck(userInfo.getCreatesalecheck());
        tar.setGiftright(userInfo.getGiftright());
        tar.setPricerange(userInfo.getPricerange());
        tar.setDelaydates(userInfo.getDelaydates());
        tar.setSalebymultiminorderqty(userInfo.getSalebymultiminorderqty());
        tar.setRetrevisehigh(userInfo.getRetrevisehigh());
        tar.setCarsalepartrec(userInfo.getCarsalepartrec());
        tar.setSelectmobilepic(userInfo.getSelectmobilepic());
        tar.setCreatepresalecheck(userInfo.getCreatepresalecheck());
        tar.setCreditcheck(userInfo.getCreditcheck());


        // Same menu-to-module conversion as the other overload, but using LoginInfoResponse
        // entries, again with an empty list on null or empty input.
        List<LoginInfoResponse.MenuDTO> list_md = userInfo.getMenuList();//所有功能菜单
        List<SysModuleBean> list_smb = new ArrayList<>();
        if (list_md != null && list_md.size() > 0) {
            for (int i = 0; i < list_md.size(); i++) {
                LoginInfoResponse.MenuDTO md = list_md.get(i);
                SysModuleBean smb = new SysModuleBean();
                smb.setModuleId(md.getModuleId());
                smb.setModuleName(md.getModuleName());
                smb.setDisplayOrder(md.getDisplayOrder());
                smb.setRightValue(md.getRightValue());
                smb.setModuleType(md.getModuleType());
                list_smb.add(smb);
            }
        }
        tar.setList_smb(list_smb);
        Session.instance().setUser(tar);//缓存登录信息


    }


}
