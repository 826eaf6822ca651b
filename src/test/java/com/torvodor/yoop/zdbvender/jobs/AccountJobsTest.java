package com.torvodor.yoop.zdbvender.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.dialog.ChooseLoginAccountDialog;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.personalinfo.AboutActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ChangePasswordActivity;
import com.torvodor.yoop.zdbvender.base.CheckVersionActivity;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.business.personalinfo.StorePicActivity;
import com.torvodor.yoop.zdbvender.business.login.ExperienceActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.personalinfo.KnowAboutStoreActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ZdbSpreadAct;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMQInfoBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.FindCustomerActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view.PopularizeBusinessDistrictActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.HandleLoginPhoneActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.QRCodeMessageActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.SettingsActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.SucceedActivity;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import org.junit.After;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Account jobs (log-in variants, Mine tab screens, updates) through the real screens. */
public class AccountJobsTest extends AppTest {
    /** FileProvider keeps its roots in a static cache that outlives a test's storage folders. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        clearFileProviderCache();
    }

    /** Logs in and opens the 我的 tab. */
    private HomePageActivty mine() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("今日任务"));
        tapItem(home, "我的");
        return home;
    }

    /** The phone login form, filled with a seeded phone and its password. */
    private static View phoneForm(LoginActivity login) {
        tapItem(login, "手机号登录");
        View form = login.findViewById(R.id.frag_phone);
        ((TextView) form.findViewById(R.id.login_et_account)).setText("13800000002");
        ((TextView) form.findViewById(R.id.login_et_password)).setText("123456");
        return form;
    }

    /** Phone + password open two enterprises; the chosen one is logged in. */
    @Test
    public void phoneLoginPicksEnterprise() throws Exception {
        android.provider.Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3d4"); // the device's id
        LoginActivity login = toLogin(launch());
        View form = phoneForm(login);
        tapItem(form, "登录");
        android.app.Dialog[] choice = {null};
        waitFor("enterprise choice", () -> (choice[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ChooseLoginAccountDialog && d.isShowing()).findFirst().orElse(null)) != null);
        View rows = choice[0].getWindow().getDecorView();
        ListView list = (ListView) ((ViewGroup) rows.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        tapItem(rows, "示例商贸有限公司 (demo)");
        HomePageActivty home = next(HomePageActivty.class);
        waitFor("menu tiles", () -> texts(home).contains("今日任务"));
    }

    /** Phone and password typed, then a look at the user agreement: back on the login screen, what was typed is still there. */
    @Test
    public void phoneFormKeptAfterAgreement() throws Exception {
        LoginActivity login = toLogin(launch());
        View form = phoneForm(login);
        tapItem(form, "《用户协议》");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(login); // covered by the agreement
        next(com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity.class).finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(login); // back on the login screen
        idle();
        assertEquals("13800000002", ((TextView) form.findViewById(R.id.login_et_account)).getText().toString());
        assertEquals("123456", ((TextView) form.findViewById(R.id.login_et_password)).getText().toString());
    }

    /** 退出 asks first, then ends the server session and returns to the login screen. */
    @Test
    public void logOutEndsSession() throws Exception {
        HomePageActivty home = mine();
        tapItem(home, "退出");
        tapItem(dialog(), "确定");
        next(LoginActivity.class);
        assertTrue(server.find("tokens").isEmpty());
        assertTrue(shadowOf(app).getNextStoppedService().getAction().endsWith(".service.PushService"));
        assertTrue(home.isFinishing());
    }

    /** Change password; the server keeps the new one; a mismatch is refused on the screen. */
    @Test
    public void changePassword() throws Exception {
        HomePageActivty home = mine();
        tapItem(home, "修改密码");
        ChangePasswordActivity a = next(ChangePasswordActivity.class);
        ((TextView) a.findViewById(R.id.changepassword_edit_opassword)).setText("123456");
        ((TextView) a.findViewById(R.id.changepassword_edit_npassword)).setText("abc12345");
        ((TextView) a.findViewById(R.id.changepassword_edit_rpassword)).setText("abc12346");
        tapItem(a, "确定");
        assertEquals("两次输入的新密码不一致！", toast());
        ((TextView) a.findViewById(R.id.changepassword_edit_rpassword)).setText("abc12345");
        tapItem(a, "确定");
        next(SucceedActivity.class);
        assertEquals("abc12345", str(server.first("staff", "account", "demo"), "password"));
    }

    /** The QR card shows the user's name and phone. */
    @Test
    public void myQrCard() throws Exception {
        HomePageActivty home = mine();
        click(home.findViewById(R.id.img_go_qrmsg));
        QRCodeMessageActivity a = next(QRCodeMessageActivity.class);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("张业务", "13800000002")));
    }

    /** Settings are kept as they are switched. */
    @Test
    public void settingsKept() throws Exception {
        HomePageActivty home = mine();
        tapItem(home, "设置");
        SettingsActivity a = next(SettingsActivity.class);
        CheckBox price = (CheckBox) a.findViewById(R.id.settings_checkbox_change);
        boolean was = price.isChecked();
        tapItem(a, "允许修改价格");
        tapItem(a, "按商品类目筛选");
        tapItem(a, "保存");
        assertEquals(!was, SharedPreUtil.getPreferBool("is_change_price", true));
        assertTrue(SharedPreUtil.getPreferBool("search_by_category", false));
        assertTrue(a.isFinishing());
    }

    /** Unbind the login phone with the SMS code; a wrong code is refused; the Mine tab then offers binding. */
    @Test
    public void unbindPhone() throws Exception {
        HomePageActivty home = mine();
        assertNotNull(findText(home.getWindow().getDecorView(), "解绑手机号"));
        tapItem(home, "解绑手机号");
        HandleLoginPhoneActivity a = next(HandleLoginPhoneActivity.class);
        tapItem(a, "获取验证码");
        waitFor("SMS code", () -> server.first("smscodes", "mobile", "13800000002") != null);
        ((TextView) a.findViewById(R.id.et_password_value)).setText("123456");
        ((TextView) a.findViewById(R.id.et_code)).setText("x");
        tapItem(a, "解绑");
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        ((TextView) a.findViewById(R.id.et_code)).setText(str(server.first("smscodes", "mobile", "13800000002"), "smscode"));
        tapItem(a, "解绑");
        waitFor("unbound", () -> a.isFinishing());
        assertEquals("", str(server.first("staff", "account", "demo"), "mobile"));
        tapItem(home, "首页");
        tapItem(home, "我的");
        waitFor("bind label", () -> findText(home.getWindow().getDecorView(), "绑定手机号") != null);
    }

    /** About shows a newer published version, and sharing to WeChat says WeChat is not installed. */
    @Test
    public void aboutShowsNewVersionAndShare() throws Exception {
        HomePageActivty home = mine();
        server.add("appversions", publish("5.4.0", 0));
        tapItem(home, "关于");
        AboutActivity a = next(AboutActivity.class);
        waitFor("new version", () -> texts(a).contains("已有新版本 : " + TempletApplication.mAppName + "5.4.0"));
        waitFor("share text", () -> server.calls.contains("appupdate/jsonsrv?cmd=share"));
        scrollTo(a.findViewById(R.id.about_weixin_img));
        click(a.findViewById(R.id.about_weixin_img));
        assertEquals("您还未安装微信客户端", toast());
    }

    /** The spread page shows both QR codes and opens the introduction; a customer found by phone joins a listed district. */
    @Test
    public void promotePlatformAndDistrict() throws Exception {
        HomePageActivty home = mine();
        tapItem(home, "赚的吧推广");
        ZdbSpreadAct z = next(ZdbSpreadAct.class);
        waitFor("QR codes", () -> ((ImageView) z.findViewById(R.id.iv_zdb_wechat_qrcode)).getDrawable() != null);
        tapItem(z, "了解赚的吧");
        assertEquals("about:blank", next(KnowAboutStoreActivity.class).getIntent().getStringExtra("url"));
        tapItem(home, "商圈推广");
        PopularizeBusinessDistrictActivity p = next(PopularizeBusinessDistrictActivity.class);
        waitFor("districts", () -> texts(p).contains("文三路商圈"));
        tapItem(p, "湖墅南路商圈");
        FindCustomerActivity f = next(FindCustomerActivity.class);
        ((TextView) f.findViewById(R.id.find_business_district_mobile)).setText("13900000001");
        tapItem(f, "查询");
        waitFor("customer", () -> texts(f).contains("好邻居便利店"));
        tapItem(f, "加入商圈");
        waitFor("added", () -> "添加成功".equals(toast()));
        assertEquals("3001", str(server.first("bdmembers", "mgid", "62"), "storeid"));
    }

    /** The home bee banner launches the partner mini-program through WeChat, which is not installed here; the banner closes. */
    @Test
    public void beeBannerNeedsWeChat() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("今日任务"));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(home.findViewById(R.id.fragment_home_beeimage));
        assertNull(shadowOf(app).getNextStartedActivity());
        click(home.findViewById(R.id.fragment_home_closebee));
        assertFalse(home.findViewById(R.id.fragment_home_beelayout).isShown());
    }

    /** The photo library lists the stored photos by store; delete needs a choice, then removes the chosen store's photos; an upload's end shows at once. */
    @Test
    public void storePhotosBrowseAndDelete() throws Exception {
        HomePageActivty home = mine();
        StoreTakePresenter photos = new StoreTakePresenter(app);
        for (String store : new String[]{"城西便利店", "文一超市"}) {
            VisitPhotoBean p = new VisitPhotoBean();
            p.setBusid(store.hashCode() + "");
            p.setEid(8001);
            p.setUserId(1001);
            p.setStoreName(store);
            p.setFileUrl(app.getFilesDir() + "/zdb_" + store.hashCode() + ".jpg");
            p.setStatus(PhotoStatusBean.TYPE_READY);
            photos.addPhoto(p); // as the store photo screen keeps them
        }
        tapItem(home, "图片库");
        StorePicActivity a = next(StorePicActivity.class);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("城西便利店", "文一超市")));
        tapItem(a, "删除");
        assertEquals("请选择图片", toast());
        click(((View) findText(a.getWindow().getDecorView(), "城西便利店").getParent()).findViewById(R.id.cb_group_check));
        tapItem(a, "删除");
        assertFalse(texts(a).contains("城西便利店"));
        assertEquals(1, photos.getUserAllPhoteData("8001", "1001").size());
        assertTrue(texts(a).contains("准备上传"));
        click(((View) findText(a.getWindow().getDecorView(), "文一超市").getParent()).findViewById(R.id.cb_group_check));
        tapItem(a, "上传");
        runUploads();
        assertFalse(texts(a).contains("准备上传")); // the screen follows the upload without being reopened
    }

    /** A demo account is made for a phone with its SMS code and logged in; a wrong code is refused; a demo account keeps its password. */
    @Test
    public void demoAccount() throws Exception {
        LoginActivity login = toLogin(launch());
        tapItem(login, "体验账号");
        ExperienceActivity e = next(ExperienceActivity.class);
        ((TextView) e.findViewById(R.id.exp_et_phone)).setText("13900000055");
        tapItem(e, "获取验证码");
        waitFor("SMS code", () -> server.first("smscodes", "mobile", "13900000055") != null);
        ((TextView) e.findViewById(R.id.exp_et_name)).setText("陈先生");
        ((TextView) e.findViewById(R.id.exp_et_msgcode)).setText("x");
        tapItem(e, "立即体验");
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        ((TextView) e.findViewById(R.id.exp_et_msgcode)).setText(str(server.first("smscodes", "mobile", "13900000055"), "smscode"));
        tapItem(e, "立即体验");
        HomePageActivty home = next(HomePageActivty.class);
        waitFor("the demo enterprise's tiles", () -> texts(home).contains("我的客户"));
        tapItem(home, "我的");
        assertTrue(texts(home).contains("陈先生"));
        tapItem(home, "修改密码");
        assertEquals("体验账号不能修改密码！", toast());
        assertEquals("8009", str(server.first("staff", "mobile", "13900000055"), "eid"));
    }

    /** A day later the daily check finds a newer version; 马上更新 downloads it and hands it to the installer. */
    @Test
    public void dailyUpdateCheckDownloadsAndInstalls() throws Exception {
        server.add("appversions", publish("5.4.0", 0));
        server.add("appversions", publish("5.3.9", 0)); // published later, but older
        assertEquals("PK-sales-5.4.0", new String(java.nio.file.Files.readAllBytes(download().toPath()), "UTF-8"));
    }

    /** A version whose package the update server doesn't hold is not offered for installing. */
    @Test
    public void missingPackageIsNotInstalled() throws Exception {
        server.add("appversions", publish("5.5.0", 0));
        assertNull(download());
    }

    /** The daily check on the Mine tab, 确定 on the update offer, the download service: the installed file, or null if none was. */
    private File download() throws Exception {
        HomePageActivty home = mine();
        SharedPreUtil.setPreferString(Constant.CHECK_VERSIONKEY, System.currentTimeMillis() - 2 * 86400000L);
        tapItem(home, "首页");
        tapItem(home, "我的");
        next(CheckVersionActivity.class);
        tapItem(dialog(), "马上更新");
        Intent download = shadowOf(app).getNextStartedService();
        while (download.getComponent() == null) download = shadowOf(app).getNextStartedService(); // passes the push service
        org.robolectric.Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor("download", () -> server.calls.contains("appupdate/download"));
        Intent[] install = {null};
        try {
            waitFor("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        } catch (AssertionError none) {
            return null;
        }
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.torvodor.yoop.zdbvender.fileprovider/files/salesvender.apk", String.valueOf(install[0].getData()));
        return new File(app.getFilesDir(), "salesvender.apk");
    }

    /** A version published on the update server; its file is stored as a package. */
    private static com.google.gson.JsonObject publish(String version, int prop) {
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("device", 1);
        v.addProperty("serverType", 10);
        v.addProperty("version", version);
        v.addProperty("fileurl", "filename=sales-" + version + ".apk&packId=" + version.replace(".", ""));
        v.addProperty("prop", prop);
        return v;
    }

    /** 清除缓存 asks first, then clears the image caches without a crash and shows an empty cache. */
    @Test
    public void clearCache() throws Exception {
        HomePageActivty home = mine();
        tapItem(home, "设置");
        SettingsActivity a = next(SettingsActivity.class);
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e); // a crash on any thread ends the app
        try {
            java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
            tapItem(a, "清除缓存");
            tapItem(dialog(), "确定");
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        assertNull(crash[0]);
        assertEquals("0.0Byte", ((TextView) a.findViewById(R.id.settings_text_totalcache)).getText().toString());
    }
}
