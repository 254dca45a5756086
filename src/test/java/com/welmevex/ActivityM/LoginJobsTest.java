package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 登录页的各项工作，经宿主（Start）与本机的服务器替身端到端地跑 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    Start host = new Start();
    /**
     * Static, so it keeps counting across tests in the JVM; its last digit separates ids made
     * within the same nanoTime window.
     */
    static int seq;

    @Before
    public void serve() {
        Start.serve();
    }

    @After
    public void close() {
        host.close();
    }

    /** 每个测试一台新设备，服务器上的账户互不相干 */
    static String newDevice() {
        // "86" plus nanoTime modulo 10^9 padded to nine digits plus `seq` modulo 10. For example,
        // nanoTime 42 with seq 13 gives "860000000423".
        return String.format("86%09d%d", System.nanoTime() % 1000000000L, seq++ % 10);
    }

    void type(String id, String text) {
        ((TextView) host.view(id)).setText(text);
    }

    String submit() throws Exception {
        host.view("tv_submit").performClick();
        host.pump();
        // Reads the newest toast, so for validation errors each step must produce a new toast; a
        // step that shows none would return the previous message.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    boolean mainOpens() throws Exception {
        // Polls for up to 15 seconds, because reaching the main page waits on a server round trip.
        return host.waitFor(() -> host.top().get() instanceof Main_ac, 15);
    }

    /** 注册本设备：两次密码一致即在服务器上建号并进入已登录的主页 */
    void register(String device, String pw, boolean remember) throws Exception {
        host.launch(device);
        if (remember) {
            // The checkbox must be ticked before submitting for the password to be saved and
            // pre-filled on the next launch.
            host.view("cb_remember").performClick();
        }
        type("et_password", pw);
        type("et_confirm_password", pw);
        host.view("tv_submit").performClick();
        assertTrue(mainOpens());
    }

    @Test
    public void registerThisDevice() throws Exception {
        register(newDevice(), "abcdef", false);
        assertTrue(Main_ac.ANDMIN_USER.isIsuser());
        // 没有电话功能的设备：设备号为空，提交照样发出请求
        host.close();
        // A null device id stands in for a phone with no telephony; the page still opens and
        // accepts the form.
        host.launch(null);
        type("et_password", "abcdef");
        type("et_confirm_password", "abcdef");
        host.view("tv_submit").performClick();
        assertFalse(((AiChuangLoging) host.top().get()).canSubmit);
    }

    @Test
    public void registerRefusesBadPasswords() throws Exception {
        host.launch(newDevice());
        // The checks fire in a fixed order: empty password, empty confirmation, too short,
        // mismatch. Each step below fixes only the previous error, so the next message shows.
        assertEquals(str(R.string.password_cannot_null), submit());
        type("et_password", "abcdef");
        assertEquals(str(R.string.confirm_password_cannot_null), submit());
        // "abcd" (4 characters) is too short, while "abcdef" (6 characters) passes the length
        // check.
        type("et_password", "abcd");
        type("et_confirm_password", "abcd");
        assertEquals(str(R.string.password_too_short), submit());
        type("et_password", "abcdef");
        type("et_confirm_password", "abcdeg");
        assertEquals(str(R.string.both_password_not_equal), submit());
        assertTrue(host.top().get() instanceof AiChuangLoging);
    }

    @Test
    public void loginAgainWrongThenRightPasswordAndRemembered() throws Exception {
        String device = newDevice();
        register(device, "secret1", true);
        host.close();

        host.launch(device);
        AiChuangLoging login = (AiChuangLoging) host.top().get();
        // 记住了密码：下次启动时已填好
        assertEquals("secret1", login.etPassword.getText().toString());
        // The account created by `register` is recognised for this device, so the form starts in
        // login mode, not registration.
        assertTrue(login.hasAccount);

        type("et_password", "wrong99");
        host.view("tv_submit").performClick();
        assertTrue(host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A wrong password shows an error dialog whose close view is `View_error_close`,
            // rather than a toast, so the test polls the latest dialog.
            return d != null && d.isShowing() && d.findViewById(R.id.View_error_close) != null;
        }, 15));
        assertTrue(host.top().get() instanceof AiChuangLoging);
        host.view("View_error_close").performClick();

        type("et_password", "secret1");
        host.view("tv_submit").performClick();
        assertTrue(mainOpens());
    }

    /** 先在另一台设备上注册一个账户，再在新设备的手机号页用它和 pw 登录 */
    AiChuangLoging phoneTabLogin(String pw) throws Exception {
        String other = newDevice();
        register(other, "pass123", false);
        host.close();
        // Launches a second device that has no account, so the only way in is the phone-id tab
        // with the first device's id.
        AiChuangLoging login = (AiChuangLoging) host.launch(newDevice()).top().get();
        host.view("tab_phone").performClick();
        type("et_phone_id", other);
        type("et_password", pw);
        host.view("tv_submit").performClick();
        // Returns right after the click without waiting; callers decide what to await.
        return login;
    }

    @Test
    public void loginWithAnotherIdOnPhoneTab() throws Exception {
        phoneTabLogin("pass123");
        assertTrue(mainOpens());
    }

    @Test
    public void phoneTabWrongPasswordKeepsIdField() throws Exception {
        AiChuangLoging login = phoneTabLogin("nopass1");
        // Waits for `canSubmit` to become true again once the rejected login returns.
        assertTrue(host.waitFor(() -> login.canSubmit, 15));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.View_error_close) != null);
        // After the failure the password field is cleared, but the id field stays visible and
        // filled, and the page is not replaced.
        assertEquals("", login.etPassword.getText().toString());
        assertTrue(login.etPhoneId.isShown());
        assertTrue(host.top().get() == login);
    }

    @Test
    public void phoneTabRefusesBadIds() throws Exception {
        host.launch(newDevice());
        host.view("tab_phone").performClick();
        type("et_password", "pass123");
        assertEquals(str(R.string.phone_id_cannot_null), submit());
        // The id must be at least six characters: five is refused, fifteen is refused, and six
        // passes on to the password check.
        type("et_phone_id", "abcde");
        assertEquals(str(R.string.phone_id_illegal), submit());
        type("et_phone_id", "abcdefghijklmno");
        assertEquals(str(R.string.phone_id_illegal), submit());
        type("et_phone_id", "abcdef");
        // A single space counts as an empty password.
        type("et_password", " ");
        assertEquals(str(R.string.password_cannot_null), submit());
    }

    @Test
    public void enterAsGuest() throws Exception {
        host.launch(newDevice());
        host.view("tab_guest").performClick();
        host.view("tv_submit").performClick();
        assertTrue(mainOpens());
        assertFalse(Main_ac.ANDMIN_USER.isIsuser());
        // A guest gets the main page, but without a user flag, and sees the not-logged-in text.
        assertTrue(host.screen().contains(str(R.string.homeactitiy_aciontnotlogin)));
    }

    @Test
    public void noNetworkShowsSettingsDialogAndBackTwiceExits() throws Exception {
        host.launch(newDevice());
        // With the network off, the submit does not reach the server; it opens the dialog that
        // links to network settings.
        host.network(false);
        type("et_password", "abcdef");
        type("et_confirm_password", "abcdef");
        host.view("tv_submit").performClick();
        host.pump();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(R.id.dialog_error_web_setter) != null);
        host.view("dialog_error_web_cannel").performClick();

        host.back();
        // The first back press only shows a hint toast; the second one ends every activity and
        // service.
        assertEquals(str(R.string.backout_hint), ShadowToast.getTextOfLatestToast());
        host.back();
        assertTrue(host.activities.isEmpty());
        assertTrue(host.services.isEmpty());
    }
}
