package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.DataSyncBean;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.zbar.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
    public void stopServer() throws Exception {
        // ButterKnife re-enables clicks in a posted task; the test's calls still running are answered in
        // this test rather than into the next one's start: the looper runs until none runs and nothing is due
        long end = System.currentTimeMillis() + 10000;
        for (List<String> calls; !(calls = callsAfterIdle()).isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle(); )
            if (System.currentTimeMillis() > end) throw new AssertionError("calls still running at the test's end: " + calls);
        Base.getInstance().closeProgressDialog(); // one progress dialog serves every screen
        server.stop();
    }

    /**
     * Runs the main looper, gives a call it made 20 ms to reach its thread, then names the calls still
     * running: at the stand-in, on OkHttp's threads (each named after the call it runs while it runs), in
     * the volley queue (which keeps a request until its answer is delivered).
     */
    private List<String> callsAfterIdle() throws Exception {
        idle();
        Thread.sleep(20);
        List<String> calls = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("OkHttp http")) calls.add(t.getName());
        Field queue = framework.utils.volley.RequestQueue.class.getDeclaredField("current");
        queue.setAccessible(true);
        if (!((java.util.Set<?>) queue.get(app.getRequestQueue())).isEmpty()) calls.add("volley " + queue.get(app.getRequestQueue()));
        if (server.answering.get() > 0) calls.add(server.answering + " at the stand-in");
        return calls;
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

    /**
     * The system's part: starts the upload service the app asked for, and waits for the upload's last
     * report, sent after its worker thread has written the photo's last state (a write still running
     * when the test ends would meet the database being closed).
     */
    protected void runUploads() throws Exception {
        Intent i;
        do i = shadowOf(app).getNextStartedService();
        while (i != null && (i.getComponent() == null || !UploadPhotoService.class.getName().equals(i.getComponent().getClassName())));
        assertNotNull("no upload service started", i);
        boolean[] done = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] |= ((DataSyncBean) intent.getSerializableExtra("key_datasync")).getStatus() == 6;
            }
        }, new IntentFilter("datasnyc_result"));
        Robolectric.buildService(UploadPhotoService.class, i).create().startCommand(0, 1);
        waitFor("upload done", () -> done[0]);
    }

    /** Runs the main looper, its clock moving with real time, until cond holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (idle(); !cond.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; last toast: " + toast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the activity an Intent names, as the system does for startActivity (created, resumed, shown). */
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    /**
     * The screen the last tap started, left with back and destroyed while its call (held by held, a slow
     * network) is still on its way; then the held answer comes in. Returns the screen for its checks.
     */
    protected <T extends Activity> T leftWhileLoading(Class<T> c, String call, java.util.concurrent.CountDownLatch held) throws Exception {
        org.robolectric.android.controller.ActivityController<T> a = Robolectric.buildActivity(c, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(call + " asked", () -> server.calls.contains(call));
        a.get().onBackPressed();
        a.pause().stop().destroy();
        held.countDown();
        waitFor(call + " ended", () -> server.answering.get() == 0);
        idle();
        return a.get();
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

    /**
     * Taps a view as a finger does, then runs what the tap posted (ButterKnife takes no tap until then).
     * Refused when no finger could reach it: not shown, no width or height, or outside its window
     * (scroll to it first, as a user does).
     */
    protected static void click(View v) {
        reachable(v);
        v.performClick();
        idle();
    }

    /** Fails unless a finger can reach v: shown, of some size, and at least partly inside its window. */
    protected static void reachable(View v) {
        assertNotNull("no view to tap", v);
        String name = v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        if (!v.isShown()) throw new AssertionError(name + " is not shown");
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError(name + " has no width or height");
        if (!v.getGlobalVisibleRect(new Rect())) throw new AssertionError(name + " lies outside the window");
    }

    /** Scrolls v's scrolling parents until v shows, as a user does before tapping it. */
    protected static void scrollTo(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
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

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under root whose text is t, else the first whose text contains t; null if none. */
    protected static View findText(View root, String t) {
        View[] hit = new View[2];
        find(root, t, hit);
        return hit[0] != null ? hit[0] : hit[1];
    }

    private static void find(View v, String t, View[] hit) {
        if (hit[0] != null || !v.isShown()) return;
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            if (s.equals(t)) hit[0] = v;
            else if (hit[1] == null && s.contains(t)) hit[1] = v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), t, hit);
    }

    /**
     * Scrolls to text t under root and taps it as a finger does: the innermost view around it that takes
     * taps, else its row in a list or grid, else its nearest clickable view; then idles.
     */
    protected static void tapItem(View root, String t) {
        View v = findText(root, t);
        if (v == null) throw new AssertionError("no item " + t);
        scrollTo(v);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() && v.isClickable()) {
                click(v);
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                reachable(v);
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView || v.isClickable()) {
                click(v);
                return;
            }
        }
        throw new AssertionError(t + " can't be tapped");
    }

    /** tapItem on the activity's window. */
    protected static void tapItem(Activity a, String t) {
        tapItem(a.getWindow().getDecorView(), t);
    }

    /** Whether a shown text of the activity contains text. */
    protected static boolean has(Activity a, String text) {
        return texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Hands a finished screen's result back to the screen that started it for a result, parcelled as the
     * system hands it (the caller gets copies, not the callee's own objects).
     */
    protected static void returnResult(Activity caller, Activity callee) {
        returnResult(caller, callee.getIntent(), callee);
    }

    /** returnResult for the request the caller made with the Intent request. */
    private static void returnResult(Activity caller, Intent request, Activity callee) {
        Intent result = shadowOf(callee).getResultIntent();
        if (result != null) {
            android.os.Parcel p = android.os.Parcel.obtain();
            result.writeToParcel(p, 0);
            p.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(p);
            p.recycle();
        }
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), result);
        idle();
    }

    /**
     * The scan the caller asked for: the system resolves its SCAN request to the app's scanner, the
     * preview surface comes up (the device's part), the camera decodes code, and the scanner's result
     * goes back to the caller.
     */
    protected void scan(Activity caller, String code) throws Exception {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(request, 0);
        assertNotNull("no activity handles " + request, r);
        Activity capture = start(new Intent(request).setClassName(app, r.activityInfo.name));
        android.view.SurfaceView preview = (android.view.SurfaceView) capture.findViewById(R.id.capture_preview);
        java.util.Set<android.view.SurfaceHolder.Callback> surface = shadowOf(preview).getFakeSurfaceHolder().getCallbacks();
        for (android.view.SurfaceHolder.Callback cb : surface) cb.surfaceCreated(preview.getHolder());
        assertTrue("no camera waits for a frame", CameraManager.scan(code));
        idle();
        assertTrue("the scanner stays open", capture.isFinishing());
        for (android.view.SurfaceHolder.Callback cb : surface) cb.surfaceDestroyed(preview.getHolder()); // its window goes
        returnResult(caller, request, capture);
    }

    /** A tap on the last cell of a photo grid asks for a picture, which the camera takes. */
    protected static void takePhoto(Activity a, int grid) throws Exception {
        ViewGroup g = (ViewGroup) a.findViewById(grid);
        g.getChildAt(g.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        camera(a);
    }

    /** The camera's part: writes a picture where the screen's capture request asked for it and returns OK. */
    protected static void camera(Activity a) throws Exception {
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        File f = new File(((Uri) cam.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, new Intent());
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Whether the dialog shown last is still showing. */
    protected static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** The content of the popup window shown last (choice lists), or null. */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** A number field of a stored record. */
    protected static double num(JsonObject r, String f) {
        return r.get(f).getAsDouble();
    }

    /** Forgets FileProvider's static cache of folders, which outlives a test's storage folders (public: non-job tests use it). */
    public static void clearFileProviderCache() throws Exception {
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in and taps a home tile. */
    protected HomePageActivty tile(String name) throws Exception {
        HomePageActivty home = logIn();
        waitFor("tile " + name, () -> texts(home).contains(name));
        tapItem(home, name);
        return home;
    }

    /** The next screen of class c, once it shows a text containing text. */
    protected <T extends Activity> T nextShowing(Class<T> c, String text) throws Exception {
        T a = next(c);
        waitFor(text + " on " + c.getSimpleName(), () -> has(a, text));
        return a;
    }

    /** Home → 我的客户 → the customer's menu by its row text (platform id/name when bound). */
    protected StoreMenuActivity customerMenu(String name) throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("我的客户"));
        waitFor("location fix", () -> {
            tapItem(home, "我的客户");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        MyClientListActivity list = next(MyClientListActivity.class);
        waitFor("customers", () -> server.calls.contains("zdbpssvender-mobile/general/query/list/currentuservisitstore")
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof TempletProgressDialog));
        if (!texts(list).contains(name)) { // the small test screen lays out the first rows only: search for it
            TextView search = (TextView) list.findViewById(R.id.search_bar_txt_name);
            search.setText(name);
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        waitFor("customer " + name, () -> texts(list).contains(name));
        tapItem(list, name);
        StoreMenuActivity menu = next(StoreMenuActivity.class);
        waitFor("store info", () -> server.calls.contains("zdbpssvender-mobile/general/query/info/loadshopinfo"));
        return menu;
    }

    /** A customer's 签到 screen, opened from its menu with the permissions it asks for granted, before signing in. */
    protected SignInActivity signIn(String customer) throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_SMS);
        tapItem(customerMenu(customer), "签到");
        SignInActivity sign = next(SignInActivity.class);
        waitFor("sign state", () -> texts(sign).contains("未签到"));
        return sign;
    }

    /** The device's media scanner, as a file:// capture target is handed to the camera: the file stays where it is. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle b = new android.os.Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return b;
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
