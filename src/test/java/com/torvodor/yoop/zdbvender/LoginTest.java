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
}
