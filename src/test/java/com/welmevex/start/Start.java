/*
 * Drives the app's launch page inside Robolectric from text commands on standard input, acting as
 * the phone around it. run() starts AppServer and launches AiChuangLoging, then reads commands in
 * a loop. Each command acts on a view found by id or visible text, then pump() runs the main
 * looper and turns the app's recorded requests for services, pages and broadcasts into real
 * controllers, and screen() prints what is visible. The page stack lives in activities, whose last
 * entry is top(). The counters toasts, broadcasts and events remember how much of Robolectric's
 * recorded output was already handled, so nothing is printed twice.
 */
package com.welmevex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welmevex.ActivityM.AiChuangLoging;
import com.welmevex.ActivityM.Main_ac;
import com.welmevex.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 启动器：在 Robolectric 里运行启动页 AiChuangLoging，只做宿主（手机）的事：
 * 给设备一个号、授予清单要的权限、应用要服务或下一个页面时创建它、跑主线程消息循环、打印屏幕。
 * 同时在本进程里起服务器替身（stubs/ 的 AppServer），应用经系统属性 welmevex.ip / welmevex.channel 指向本机。
 * 设备在广州（定位与地理编码由宿主给出），有存储卡；应用要系统页面（图库、相机）时，photo 命令替系统交回一张图片。
 * 输入命令（每行一个）：show | click 视图id或看得见的文字 | long 同前 | type 视图id 文字 | pull 列表id（下拉） |
 * enter 输入框id（键盘的发送键） | more 列表id（点底部的加载更多） | drag 视图id 视图id（拖到另一个的中心） | photo 图片文件 | back | wait 秒 |
 * network on/off | location on/off（设备的定位） | server on/off（服务器替身停机、重开） | launch [设备号]（再点应用图标） |
 * crash（应用的工作线程出错） | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs this class as a JUnit test so Robolectric builds the Android environment, then exits
     * with 0 only when the run succeeded, so a caller can tell an app failure from a normal quit.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Start.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace()); // 应用出错结束时，打印出错和它的调用栈
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Shared by every Start instance and null until serve() succeeds; server(boolean) needs it
     * set.
     */
    static AppServer server;

    /** 在本进程里起服务器替身（端口已被单独运行的替身占用时就用它） */
    public static void serve() {
        // A second call after success does nothing; a failure is printed, not thrown, and leaves
        // server null.
        try {
            if (server == null) {
                server = AppServer.start(9020, 8269);
            }
        } catch (IOException e) {
            System.out.println("服务器替身未起: " + e);
        }
    }

    /** 服务器替身停机或重开（数据还在） */
    public static void server(boolean on) throws IOException {
        // Uses the same two ports as serve(), on the instance created there.
        if (on) {
            server.open(9020, 8269);
        } else {
            server.stop();
        }
    }

    /**
     * The page stack in launch order: the last entry is the page on screen, pump() pushes new
     * pages and pops finished ones.
     */
    public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Keyed by component class name, so a second start of the same service reuses its controller
     * instead of creating another.
     */
    public final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Number of toasts screen() has already reported; only a count above this prints a toast.
     */
    int toasts;

    /** 宿主的准备：权限、设备号，然后启动启动页 */
    public Start launch() throws Exception {
        return launch("860000000000001");
    }

    public Start launch(String deviceId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // When the task was moved to back, no new launch page is built and the device id argument
        // is ignored; the top page is restarted instead.
        if (inBack) { // 应用在后台：点图标把它带回前台
            // Clearing the flag matters because pump() would otherwise see the task still moved to
            // back and stop the page again at once.
            ReflectionHelpers.setField(shadowOf(top().get()), "isTaskMovedToBack", false);
            inBack = false;
            top().restart().resume();
            pump();
            return this;
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reapplies the stored setting, so location turned off before a launch stays off.
        location(located);
        // 手机的钟对准现在（Robolectric 的钟从 0 起），与服务器的时刻可比
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // boot is the wall-clock time at which System.nanoTime() reads zero; pump() adds nanoTime
        // to it to get real time in milliseconds. Example: currentTimeMillis 1,000,000 and
        // nanoTime 5,000 ms give boot 995,000.
        boot = System.currentTimeMillis() - System.nanoTime() / 1000000;
        // Every permission the manifest requests is granted, so the app's permission checks pass
        // without a request dialog.
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(deviceId);
        // setup() takes the page through create, start and resume and makes it visible, before
        // pump() runs what it queued.
        activities.add(Robolectric.buildActivity(AiChuangLoging.class).setup());
        pump();
        return this;
    }

    /** 用户的事：在这台新设备上注册（密码 abcdef）或登录，进入主页，关掉首次运行的引导框 */
    public Main_ac enter(String device) throws Exception {
        // Uses the launch page's ids; the confirm field is filled only when shown, so the same
        // steps cover registering and logging in.
        launch(device);
        type(view("et_password"), "abcdef");
        View confirm = view("et_confirm_password");
        if (confirm.isShown()) {
            type(confirm, "abcdef");
        }
        view("tv_submit").performClick();
        // Waits up to 15 real seconds, pumping the looper, for the server's reply to bring Main_ac
        // to the top.
        waitFor(() -> top().get() instanceof Main_ac, 15);
        // The guide dialog may be absent, so a null or hidden button is skipped.
        View ok = view("function_online_queding");
        if (ok != null && ok.isShown()) {
            ok.performClick();
            pump();
        }
        return (Main_ac) top().get();
    }

    /** 返回键，在退出框里点退出 */
    public void exit() throws Exception {
        // back() opens the exit dialog; view() looks in a shown dialog first, so am_dialog_exit is
        // found there.
        back();
        view("am_dialog_exit").performClick();
        pump();
    }

    @Test
    public void run() throws Exception {
        serve();
        launch();
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            // Splitting into at most three parts keeps the rest of a type command, spaces
            // included, as one text in c[2].
            String[] c = line.trim().split(" ", 3);
            if (c[0].equals("quit")) {
                break;
            } else if (c[0].equals("server")) {
                // Any server command not ending in off turns the server on.
                server(!line.endsWith("off"));
            } else if (c[0].equals("launch")) {
                launch(c.length > 1 ? c[1] : "860000000000001");
            } else if (activities.isEmpty()) {
                System.out.println(screen());
                continue;
            } else if (c[0].matches("click|long") && find(line.substring(c[0].length()).trim()) == null) {
                System.out.println("? 屏幕上没有 " + line.substring(c[0].length()).trim());
                continue;
            } else if (c[0].equals("click")) {
                // 6 and 5 are the lengths of "click " and "long ", so the substring is the name.
                tap(find(line.substring(6).trim()));
            } else if (c[0].equals("long")) {
                find(line.substring(5).trim()).performLongClick();
            } else if (c[0].equals("enter")) {
                ((TextView) view(c[1])).onEditorAction(EditorInfo.IME_ACTION_SEND);
            } else if (c[0].equals("pull")) {
                pull(view(c[1]));
            } else if (c[0].equals("drag")) {
                drag(view(c[1]), view(c[2]));
            } else if (c[0].equals("more")) {
                more((ListView) view(c[1]));
            } else if (c[0].equals("photo")) {
                photo(new File(line.substring(6).trim()));
            } else if (c[0].equals("type")) {
                type(view(c[1]), c.length > 2 ? c[2] : "");
            } else if (c[0].equals("back")) {
                back();
            } else if (c[0].equals("location")) {
                location(c.length < 2 || !c[1].equals("off"));
            } else if (c[0].equals("network")) {
                network(c.length < 2 || !c[1].equals("off"));
            } else if (c[0].equals("crash")) {
                crash();
            } else if (c[0].equals("wait")) {
                // The condition is never true, so this pumps for the whole given time, e.g. wait
                // 2.5 gives about 25 rounds of pump and a 100 ms sleep.
                waitFor(() -> false, Double.parseDouble(c[1]));
            } else if (!c[0].equals("show")) {
                System.out.println("? " + line);
                continue;
            }
            // Every handled command is followed by a pump, so pages and services it started exist
            // before the screen is printed.
            pump();
            System.out.println(screen());
        }
        // Reached on quit or at the end of input.
        close();
    }

    /** 应用的工作线程出错，没人接住 */
    public void crash() throws Exception {
        // The wait ends as soon as the toast count rises above its value before the throw, or
        // after 2 seconds.
        int n = ShadowToast.shownToastCount();
        new Thread(() -> {
            throw new IllegalStateException("应用出错");
        }).start();
        waitFor(() -> ShadowToast.shownToastCount() > n, 2);
    }

    /** 关掉还开着的页面和服务 */
    public void close() {
        // Only the top page is resumed, so only it is paused and stopped; then all pages are
        // destroyed from the top down.
        if (!activities.isEmpty()) {
            top().pause().stop();
        }
        while (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).destroy();
        }
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
    }

    /** 设备的定位：开着就有广州的最后已知位置；关了没有位置，定位开关也关着 */
    public void location(boolean on) {
        // Stored so launch() can reapply it.
        located = on;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.32);
        // Stamped with the current time, since LocationClient picks the fix with the newest time.
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // Off removes the last known GPS fix and disables both the GPS and the network provider.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, on ? fix : null);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    boolean located = true;

    /** 设备的网络：开或关 */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first active network is saved on the first call, so turning the network back on
        // restores that same NetworkInfo.
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    NetworkInfo network;

    /** 返回键：有显示着的对话框就给对话框 */
    public void back() throws Exception {
        // The target is chosen once, so the key-up goes where the key-down went even if the
        // key-down closed the dialog.
        Dialog d = dialog();
        // A down then an up event, as one real key press gives.
        for (int a : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(a, KeyEvent.KEYCODE_BACK);
            if (d != null) {
                d.dispatchKeyEvent(e);
            } else {
                top().get().dispatchKeyEvent(e);
            }
        }
        pump();
    }

    /** 一边跑消息循环一边等，直到条件成立或超时；返回条件是否成立 */
    public boolean waitFor(java.util.function.BooleanSupplier done, double seconds) throws Exception {
        // The deadline is real wall-clock time, not Robolectric's clock; each round is a pump, a
        // check and a 100 ms sleep, and with 0 seconds the loop never runs and false is returned
        // without pumping.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            pump();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** 设备的地理编码：宿主给的位置就在这个地址 */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "广东省广州市天河区体育西路1号");
            return Collections.singletonList(a);
        }
    }

    /** 设备的图库：交回所选内容里的那张图片（去掉 Robolectric 给的空白图，用平台自己的解码） */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceGallery {
    }

    /** 设备发广播时像手机一样当场复制一份 Intent，发送者之后再改它也不影响已发出的 */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class DeviceContext extends ShadowContextImpl {
        /**
         * Copying before the base class records the intent means later changes by the sender do
         * not show in getBroadcastIntents(), which pump() reads for shortcut broadcasts.
         */
        @Implementation
        @Override
        protected void sendBroadcast(Intent intent) {
            super.sendBroadcast(new Intent(intent));
        }
    }

    /** 按 id 找，找不到就找看得见、文字含有它的视图（点它或包着它的可点视图） */
    public View find(String name) {
        // A single word is tried as an id first; anything with spaces or other characters goes
        // straight to the text search.
        View v = name.matches("\\w+") ? view(name) : null;
        // name#n picks the n-th shown view with that id, counting from 1, in the top dialog if one
        // is shown, else in the page; e.g. item#2 skips the first visible item.
        if (name.matches("\\w+#\\d+")) {
            String[] p = name.split("#");
            Dialog d = dialog();
            v = nth(d != null ? d.getWindow().getDecorView() : top().get().getWindow().getDecorView(), p[0], new int[] {Integer.parseInt(p[1])});
        }
        // Text search is a substring match over shown TextViews, depth first, and the first hit
        // wins.
        if (v == null) {
            Dialog d = dialog();
            v = byText(d != null ? d.getWindow().getDecorView() : top().get().getWindow().getDecorView(), name);
        }
        // Climbs to the nearest clickable or long-clickable ancestor, but stops at a direct child
        // of an AdapterView, so a list row is returned and tap() can hand it to its list.
        while (v != null && !v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View
                && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 点一下：列表、网格里的一项由它的列表接住 */
    public static void tap(View v) {
        // A row that is not clickable itself is clicked through its list with the row's position
        // and item id, so the adapter view's item click listener runs.
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) v.getParent();
            int p = a.getPositionForView(v);
            a.performItemClick(v, p, a.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
    }

    /** 第 n 个（从 1 数）看得见的、这个 id 的视图 */
    static View nth(View v, String id, int[] n) {
        // A hidden view ends the search of its subtree, so views inside it are never counted.
        if (!shown(v)) {
            return null;
        }
        // n is a one-element array so the countdown is shared through the recursion; with n = {2}
        // the first match leaves 1 and the second match returns.
        if (v.getId() > 0 && id.equals(name(v)) && --n[0] == 0) {
            return v;
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View f = nth(((ViewGroup) v).getChildAt(k), id, n);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first shown TextView, buttons and input fields included, whose
     * text contains the given text; a view's own text is checked before its children.
     */
    static View byText(View v, String text) {
        if (!shown(v)) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = byText(((ViewGroup) v).getChildAt(k), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** 在输入框里写字，或把拖动条拖到这个数 */
    public static void type(View v, String text) {
        // A SeekBar takes the text as an integer, so non-numeric text throws
        // NumberFormatException; any other view must be a TextView or the cast fails.
        if (v instanceof SeekBar) {
            ((SeekBar) v).setProgress(Integer.parseInt(text));
        } else {
            ((TextView) v).setText(text);
        }
    }

    /** 在列表上从上往下拖一段再松手 */
    public void pull(View list) {
        // Seven points 100 px apart, from y 100 to y 700 at 100 ms steps, then release at y 700,
        // all at x 100 in the list's own coordinates: a 600 px downward drag.
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 600; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 100 + y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** 按住一个视图，拖到另一个视图的中心再松手（同一个视图就是在它中心点一下） */
    public void drag(View from, View to) throws Exception {
        // Both centres come from window coordinates and events go to the root view. Example: from
        // at (0,0) and to at (200,0), both 100x100, give start (50,50), dx 200, and moves at x 50,
        // 90, 130, 170, 210, 250.
        int[] a = new int[2], b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        float x = a[0] + from.getWidth() / 2f, y = a[1] + from.getHeight() / 2f;
        float dx = b[0] + to.getWidth() / 2f - x, dy = b[1] + to.getHeight() / 2f - y;
        View root = from.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 5; k++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x + dx * k / 5, y + dy * k / 5, 0));
            pump(); // 手指移动时屏幕照常一帧帧地画
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        pump();
    }

    /** 点列表底部的“加载更多” */
    public void more(ListView list) throws Exception {
        // Builds a fresh view for the adapter's last position and clicks that; it works only when
        // the last row is the load-more item and its own click listener does the loading.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        pump();
    }

    /** 替系统的图库或相机交回一张图片给最近要它的页面 */
    public void photo(File image) throws Exception {
        // Answers whatever pump() last stored in system. A camera request gets the image copied to
        // its EXTRA_OUTPUT path and no result data; any other request gets a new content Uri as
        // data.
        Intent asked = system;
        Intent back = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(image.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // Each pick gets its own Uri numbered by picked, so the cursor and stream of an
            // earlier pick are not reused.
            Uri uri = Uri.parse("content://gallery/picked/" + (++picked));
            RoboCursor c = new RoboCursor();
            // The cursor gives the file path under the DATA column and the stream gives the file's
            // bytes, so the app can read the picture either way.
            c.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
            c.setResults(new Object[][] {{image.getAbsolutePath()}});
            shadowOf(top().get().getContentResolver()).setCursor(uri, c);
            shadowOf(top().get().getContentResolver()).registerInputStream(uri, new FileInputStream(image));
            back = new Intent().setData(uri);
        }
        // Delivers RESULT_OK to the top page for the request made with this intent.
        shadowOf(top().get()).receiveResult(asked, Activity.RESULT_OK, back);
        pump();
    }

    /** 应用最近要的系统页面 */
    public Intent system;
    /**
     * True while the task is moved to back; pump() sets it, launch() clears it.
     */
    boolean inBack;
    /**
     * Positions in Robolectric's broadcast list and MobclickAgent log list; entries below them are
     * already handled.
     */
    int broadcasts, events;
    /**
     * Counts gallery picks, to number their Uris.
     */
    int picked;
    /**
     * Set in launch(); pump() needs it to map nanoTime to wall-clock time.
     */
    long boot;

    /**
     * The list must not be empty; callers check activities.isEmpty() first.
     */
    public ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    /** 先在显示着的对话框里找，再在当前页面里找 */
    public View view(String name) {
        Activity a = top().get();
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        Dialog d = dialog();
        // A view in the shown dialog wins over one with the same id in the page.
        View v = d != null ? d.getWindow().getDecorView().findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    /** 最上面那个显示着的对话框 */
    public static Dialog dialog() {
        // Searches from the end of Robolectric's list of shown dialogs, so the latest one still
        // showing is returned.
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int k = l.size() - 1; k >= 0; k--) {
            if (l.get(k).isShowing()) {
                return l.get(k);
            }
        }
        return null;
    }

    /** 跑主线程消息，并按应用的请求启动、停止服务与页面，直到没有新的请求 */
    @SuppressWarnings("unchecked")
    public void pump() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean more = true;
        // Repeats while a round started or stopped a service, opened an in-app page or removed a
        // finished page, since each of these can queue further work.
        while (more) {
            // 手机上的时间在走：主线程的钟走到启动时刻加上真实流逝的时间，延时的消息与动画照常到点
            // （画帧时 Robolectric 把钟往前拨一点，这时钟已超前，就等真实时间赶上）
            long now = boot + System.nanoTime() / 1000000;
            // Example: boot 995,000 and nanoTime 8,000 ms give now 1,003,000; if the looper clock
            // reads 1,002,700 it idles 300 ms, running every message due in that span, and if the
            // clock is ahead it idles 0 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - ShadowSystem.currentTimeMillis())));
            if (!activities.isEmpty()) {
                // 屏幕画一帧：翻页、滚动等按时间推进的视图在画时走到当前位置；显示着的对话框也画
                draw(top().get().getWindow().getDecorView());
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing()) {
                        draw(d.getWindow().getDecorView());
                    }
                }
            }
            more = false;
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                String cls = i.getComponent().getClassName();
                // A service is created once per class; later starts reuse the controller and only
                // run onStartCommand again, each time with flags 0 and start id 1.
                if (!services.containsKey(cls)) {
                    services.put(cls, Robolectric.buildService(
                            (Class<? extends Service>) Class.forName(cls), i).create());
                }
                services.get(cls).withIntent(i).startCommand(0, 1);
                more = true;
            }
            while ((i = shadowOf(app).getNextStoppedService()) != null) {
                // A stop for a service not started here is ignored.
                ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
                if (s != null) {
                    s.destroy();
                }
                more = true;
            }
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no component or for another package open no page: they are printed,
                // a chooser showing its inner intent's data or text, and kept in system for
                // photo().
                if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) {
                    Intent shown = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
                    System.out.println("(打开系统页面: " + i.getAction() + " " + Objects.toString(shown.getData(),
                            Objects.toString(shown.getStringExtra(Intent.EXTRA_TEXT), "")) + ")");
                    system = i;
                    continue;
                }
                // The page underneath is paused and stopped but stays on the stack, to resume when
                // the new one finishes.
                if (!activities.isEmpty()) {
                    top().pause().stop();
                }
                activities.add(Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup());
                more = true;
            }
            // 桌面：收到创建快捷方式的广播就放一个图标，之后查桌面的收藏能查到它
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // broadcasts persists across calls, so each broadcast is examined once.
            for (; broadcasts < sent.size(); broadcasts++) {
                if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.get(broadcasts).getAction())) {
                    String title = sent.get(broadcasts).getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    System.out.println("(桌面添加快捷方式: " + title + ")");
                    RoboCursor c = new RoboCursor();
                    c.setColumnNames(Arrays.asList("title"));
                    c.setResults(new Object[][] {{title}});
                    // Each shortcut replaces the cursor at this Uri, so only the latest title is
                    // found.
                    shadowOf(app.getContentResolver()).setCursor(
                            Uri.parse("content://com.android.launcher2.settings/favorites?notify=true"), c);
                }
            }
            // inBack is checked first so a move to back is handled once.
            if (!inBack && !activities.isEmpty() && shadowOf(top().get()).isTaskMovedToBack()) {
                inBack = true; // 应用退到后台：回到桌面
                top().pause().stop();
            }
            // Scans from the top so removing by index does not shift entries still to visit; e.g.
            // with three pages and the third finishing, k is 2, size becomes 2 and page two is
            // restarted and resumed. When the last page finishes the list is empty and the app
            // counts as exited.
            for (int k = activities.size() - 1; k >= 0; k--) {
                if (activities.get(k).get().isFinishing()) {
                    activities.remove(k).pause().stop().destroy();
                    if (k > 0 && k == activities.size()) {
                        top().restart().resume();
                    }
                    more = true;
                }
            }
        }
    }

    /**
     * Skipped before layout gives the window a width, since a bitmap with zero width cannot be
     * created.
     */
    static void draw(View decor) {
        if (decor.getWidth() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** 屏幕上看得见的东西：页面、显示着的对话框、新出的提示 */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (activities.isEmpty()) {
            return "== 应用已退出 ==";
        }
        // In the background only this notice is printed, without the page's views.
        if (inBack) {
            return "== 应用在后台（桌面） ==";
        }
        Activity a = top().get();
        sb.append("== ").append(a.getClass().getSimpleName()).append(" ==\n");
        dump(a.getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- 对话框 --\n");
            dump(d.getWindow().getDecorView(), sb);
        }
        // Only the latest toast is printed, even if several appeared since the last screen.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("** 提示: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        List<ShadowLog.LogItem> sentEvents = ShadowLog.getLogsForTag("MobclickAgent");
        // Each log entry under the MobclickAgent tag is printed once, tracked by events.
        for (; events < sentEvents.size(); events++) {
            sb.append("(统计事件: ").append(sentEvents.get(events).msg).append(")\n");
        }
        return sb.toString();
    }

    /** 看得见：可见，且不在翻页控件翻到屏幕左右两边的页里（上下滚动可及的算看得见） */
    static boolean shown(View v) {
        // Example on a 1080 px wide screen: a pager page at x 1080 is off screen, one at x 0 is
        // on; a view of width 0 passes, and the vertical position is never checked.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int w = v.getResources().getDisplayMetrics().widthPixels;
        return v.getVisibility() == View.VISIBLE && (v.getWidth() == 0 || at[0] < w && at[0] + v.getWidth() > 0);
    }

    /**
     * Gives the resource entry name, e.g. et_password, or an empty string for a view without a
     * positive id.
     */
    static String name(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (Exception e) {
            return ""; // 框架自己的视图没有本应用的名字
        }
    }

    /**
     * One line per shown view in tree order: input fields with text or hint, checkboxes with their
     * state, non-empty texts with the id when clickable, determinate progress as value/max, images
     * only when they or their parent take clicks; a hidden view skips its children too.
     */
    static void dump(View v, StringBuilder sb) {
        if (!shown(v)) {
            return;
        }
        String id = name(v);
        if (v instanceof EditText) {
            TextView t = (TextView) v;
            sb.append("[").append(id).append(": ").append(t.getText())
                    .append(t.length() == 0 ? "(" + t.getHint() + ")" : "").append("]\n");
        } else if (v instanceof CheckBox) {
            CheckBox c = (CheckBox) v;
            sb.append(c.isChecked() ? "[x] " : "[ ] ").append(c.getText()).append(" <").append(id).append(">\n");
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append(((TextView) v).getText()).append(v.hasOnClickListeners() ? " <" + id + ">" : "").append('\n');
        } else if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
            sb.append("[").append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax()).append("]\n");
        } else if (v instanceof ImageView && (v.hasOnClickListeners() || v.getParent() instanceof View && ((View) v.getParent()).hasOnClickListeners())) {
            sb.append("(图) <").append(id).append(">\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                dump(g.getChildAt(k), sb);
            }
        }
    }
}
