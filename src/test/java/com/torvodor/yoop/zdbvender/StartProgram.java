package com.torvodor.yoop.zdbvender;

import android.app.Activity;

import org.junit.Test;

import standin.server.StandinServer;

/** The program's start (README "Start"): the stand-in server, then the app from its launcher; prints each screen reached. */
public class StartProgram extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("== stand-in server at " + server.url());
        Activity splash = launch();
        report(splash);
        Activity login = toLogin(splash);
        report(login);
        submit(login, "8001", "demo", "123456");
        HomePageActivty home = next(HomePageActivty.class);
        // The home screen is reported only after its start-up calls reach the payment-type path,
        // so its texts are the loaded ones.
        waitFor("home start-up calls", () -> server.calls.contains(StandinServer.VENDER + "pay/paytype/get"));
        report(home);
    }

    private static void report(Activity a) {
        System.out.println("== screen: " + a.getClass().getName() + "\n   texts: " + texts(a));
    }
}
