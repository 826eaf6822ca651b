package com.torvodor.yoop.zdbvender;

import com.torvodor.yoop.zdbvender.business.login.LoginActivity;

import org.junit.Test;

import java.util.Arrays;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with enterprise code, account and password, and the home page it lands on. */
public class LoginTest extends AppTest {
    @Test
    public void logInFromLauncherShowsHomeMenu() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("今日任务"));
        assertTrue(texts(home).containsAll(Arrays.asList("我的客户", "订单管理", "车销单")));
    }

    @Test
    public void wrongPasswordShowsServerRefusal() throws Exception {
        LoginActivity login = toLogin(launch());
        submit(login, "8001", "demo", "654321");
        waitFor("refusal", () -> "密码错误".equals(toast()));
        assertFalse(server.calls.contains(StandinServer.VENDER + "common/token/get"));
    }

    @Test
    public void emptyPasswordRefusedWithoutServerCall() throws Exception {
        LoginActivity login = toLogin(launch());
        submit(login, "8001", "demo", "");
        assertEquals("请输入密码！", toast());
        assertFalse(server.calls.contains(StandinServer.LOGIN + "login"));
    }

    /** The server settings screen's release servers are reached over https. */
    @Test
    public void releaseServersUseHttps() throws Exception {
        LoginActivity login = toLogin(launch());
        click(login.findViewById(R.id.frag_account).findViewById(R.id.login_iv_setting));
        next(com.torvodor.yoop.zdbvender.business.login.SaveComanyKeyActivity.class).findViewById(R.id.savecomanykey_tv_setting).performLongClick();
        android.app.Activity settings = next(com.torvodor.yoop.zdbvender.business.login.LoginSettingActivity.class);
        tapItem(settings, "测试环境");
        tapItem(settings, "正式环境");
        assertEquals("https://ma1.vendor-one.example/", ((android.widget.TextView) settings.findViewById(R.id.loginsetting_edt_login_server_address)).getText().toString());
    }
}
