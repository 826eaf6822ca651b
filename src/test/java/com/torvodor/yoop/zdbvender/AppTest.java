package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandinServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in server (seed.json) per test, the app's six server addresses
 * pointed at it, Retrofit answering on the main looper as on a device. A job test starts screens with
 * launch()/start()/next(), logs in with logIn(), drives views, waits with waitFor() and asserts on
 * texts(), toast() or the server's state (server.find(...), server.calls).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** One address for the whole run: the app keeps Retrofit instances built for an address. */
    private static int port;
    protected StandinServer server;
    protected TempletApplication app;

    @Before
    public void startServer() throws Exception {
        retrofitOnMainLooper();
        server = new StandinServer();
        try {
            server.start(port);
        } catch (BindException taken) {
            server.start(0);
        }
        port = server.port();
        app = (TempletApplication) RuntimeEnvironment.getApplication();
        for (int t : new int[]{ServerUrlManagerUtils.LOGIN, ServerUrlManagerUtils.VENDER, ServerUrlManagerUtils.FILE,
                ServerUrlManagerUtils.MESSAGE, ServerUrlManagerUtils.UPDATE, ServerUrlManagerUtils.REGISTER})
            ServerUrlManagerUtils.setServerAddr(app, server.url(), t);
    }

    @After
    public void stopServer() throws InterruptedException {
        // ButterKnife re-enables clicks in a posted task; answers still on their way are delivered
        // in this test rather than into the next one's start
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** Retrofit 2.9 posts callbacks to the main looper only on "Dalvik"; OkHttp must keep its JVM platform. */
    private static void retrofitOnMainLooper() throws Exception {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Method get = Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader()).getDeclaredMethod("get");
            get.setAccessible(true);
            if (!get.invoke(null).getClass().getName().endsWith("$Android"))
                throw new IllegalStateException("Retrofit was used before the test: its callbacks would leave the main looper");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper, its clock moving with real time, until cond holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (shadowOf(Looper.getMainLooper()).idle(); !cond.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; last toast: " + toast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the activity an Intent names, as the system does for startActivity (created, resumed, shown). */
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The program's start from the launcher: SpalashActivity. */
    protected Activity launch() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SpalashActivity.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Waits until the program starts an activity of class c (others started meanwhile are passed over) and starts it. */
    protected <T extends Activity> T next(Class<T> c) throws Exception {
        Intent[] hit = {null};
        waitFor("start of " + c.getSimpleName(), () -> {
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        return c.cast(start(hit[0]));
    }

    /** A tap on the splash screen, then the login screen with its account form shown. */
    protected LoginActivity toLogin(Activity splash) throws Exception {
        click(splash.findViewById(R.id.iv_app_startimage));
        LoginActivity login = next(LoginActivity.class);
        waitFor("account form", () -> login.findViewById(R.id.login_et_eid) != null && login.findViewById(R.id.login_et_eid).isShown());
        return login;
    }

    /** Fills the account form and taps the login button. */
    protected void submit(Activity login, String eid, String account, String password) {
        ((TextView) login.findViewById(R.id.login_et_eid)).setText(eid);
        ((TextView) login.findViewById(R.id.login_et_account)).setText(account);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        click(login.findViewById(R.id.login_btn_login));
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes no tap until then). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher through the login screen to the home page, with the seeded account 8001 / demo / 123456. */
    protected HomePageActivty logIn() throws Exception {
        submit(toLogin(launch()), "8001", "demo", "123456");
        return next(HomePageActivty.class);
    }

    /** The texts of the shown TextViews (buttons and fields too) of an activity's window, in layout order. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The text of the last toast shown, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
