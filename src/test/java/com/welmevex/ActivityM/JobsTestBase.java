package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.dao.Values;
import com.welmevex.po.AndminUser;
import com.welmevex.service.WebZYService;
import com.welmevex.start.Start;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/** 已登录后各项工作的测试共用：宿主（Start）、本机的服务器替身、别的手机按协议说话 */
abstract class JobsTestBase {

    Start host = new Start();
    /**
     * Set by each subclass test, usually from `host.enter`; `closes` reads its home fragment's
     * window list, so it must be set first.
     */
    Main_ac main;

    @Before
    public void serve() {
        Start.serve();
        // 同一进程里前一个测试的广场缓存和用户还在，像新进程一样从空的开始
        WebZYService.clearTSGC();
        // Without a fresh `AndminUser`, a user logged in by an earlier test in the same JVM would
        // leak into this one.
        Main_ac.ANDMIN_USER = new AndminUser();
    }

    @After
    public void close() {
        host.close();
    }

    static String device() {
        // Fifteen characters: "87" followed by `nanoTime` modulo 10^13, zero-padded to 13 digits,
        // so a nanoTime of 123456789 gives "870000123456789". Each call yields a new device id, so
        // each test gets its own account on the shared server.
        return "87" + String.format("%013d", System.nanoTime() % 10000000000000L);
    }

    static String uniq(String s) {
        // Appends the first six characters of a random UUID, so names and texts do not collide
        // with leftovers from other tests on the same server.
        return s + UUID.randomUUID().toString().substring(0, 6);
    }

    /** 别的手机按同样的协议对服务器说话：准备别人的帖子、回复 */
    static String http(String ep, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // `kv` alternates key, value; an odd count throws `ArrayIndexOutOfBoundsException` on
        // `kv[i + 1]`. Only values are URL-encoded, so keys must already be form-safe.
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Values.IP + ep).openConnection();
        // Enabling output makes `HttpURLConnection` send a POST with the form body.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, `getInputStream` throws `IOException`, so a failed server call
        // fails the test instead of returning an error page.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** 一张 w x h 的纯色图 */
    static File image(int w, int h, int color) throws Exception {
        File f = File.createTempFile("img", ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality value, so the solid colour comes back
            // unchanged after a round trip.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /** 一张图正中的颜色 */
    static int colour(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** 服务器存着的一张图（Base64）正中的颜色 */
    static int colour(String stored) {
        byte[] b = Base64.getDecoder().decode(stored);
        // `decodeByteArray` returns null for bytes it cannot decode, so a stored value that is not
        // an image ends in a `NullPointerException` in `colour(Bitmap)`.
        return colour(BitmapFactory.decodeByteArray(b, 0, b.length));
    }

    /** 点一个视图（id、id#n 或看得见的文字） */
    void click(String name) throws Exception {
        host.find(name).performClick();
        // Pumping runs the work queued by the click, so assertions right after `click` see its
        // effects.
        host.pump();
    }

    String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    String toast() {
        // `String.valueOf` turns "no toast yet" into the string "null", so equality checks never
        // throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    boolean toastIs(int id, double secs) throws Exception {
        // Polls until the latest toast equals the resource string, giving up after `secs` seconds.
        return host.waitFor(() -> str(id).equals(toast()), secs);
    }

    /** 发一条只有文字的帖，等到发布成功 */
    String publish() throws Exception {
        // The text is unique so callers can later find this exact post among others on the server.
        String text = uniq("帖");
        host.view("publishButton").performClick();
        Start.type(host.view("workturangchang_input_edtext"), text);
        host.view("workturangchang_input_dialog_btn1").performClick();
        assertTrue(toastIs(R.string.ok_fabu, 10));
        return text;
    }

    /** 在打开的表情圆盘上点第一个表情 */
    void pickEmoji() throws Exception {
        // Pumping first lets the emoji circle lay out; before layout `getLeft` and `getWidth` are
        // zero and the touch would land at the corner.
        host.pump();
        View circle = host.view("main_circle_layout");
        View face = ((ViewGroup) circle).getChildAt(0);
        // The centre of the first emoji, in the circle's own coordinates, which is what
        // `dispatchTouchEvent` on the circle expects.
        float x = face.getLeft() + face.getWidth() / 2f, y = face.getTop() + face.getHeight() / 2f;
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN at time 0 and an UP 50 ms later at the same point form a short tap.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        host.pump();
    }

    /** 点一页的关闭键：只去掉这一页，广场还在 */
    void closes(Object page, View button) throws Exception {
        int n = main.homeFragment.windows.size();
        button.performClick();
        host.pump();
        assertEquals(n - 1, main.homeFragment.windows.size());
        assertFalse(main.homeFragment.windows.contains(page));
        // Index 0 must still be the square page: closing a page may remove only that page.
        assertTrue(main.homeFragment.windows.get(0) instanceof AiChuangGC);
    }
}
