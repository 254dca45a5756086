package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import com.welmevex.R;
import com.welmevex.service.WebZYService;
import com.welmevex.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

/** 主页面的退出框、首次运行的提示、介绍框、广告条和崩溃处理，经宿主（Start）与本机的服务器替身端到端地跑 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends JobsTestBase {

    /**
     * Used to read broadcasts sent through the application and to enable activity resolution
     * checks.
     */
    Application app = RuntimeEnvironment.getApplication();

    /** 最近一次打开的系统页面（选择器里看它包着的那个） */
    Intent started() {
        Intent i = host.system;
        // Share actions are wrapped in a chooser intent; unwrapping it lets tests read the extras
        // of the real share intent.
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    boolean logged(String tag, String part) {
        // Searches every log line with the tag for the substring; any match counts, so earlier
        // lines with the same tag also satisfy it.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) {
            if (l.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** 返回键出退出框：有没有快捷方式、在世帖数与说明 */
    void exitDialog(boolean shortcut, String count, int note) throws Exception {
        host.back();
        // The shortcut checkbox and the "already has a shortcut" image are mutually exclusive:
        // exactly one of them is shown.
        assertEquals(shortcut, host.view("home_exit_reuslt_images_yes").isShown());
        assertEquals(!shortcut, host.view("am_dialog_exit_kuajiefangshi").isShown());
        assertEquals(count, text("am_loves_count"));
        assertEquals(str(note), text("am_dialog_love_current"));
    }

    @Test
    public void exitDialogSharesGoesToBackgroundAndExits() throws Exception {
        main = host.enter(device());
        // One live post, so the exit dialog's count reads "1" for this user.
        publish();
        exitDialog(false, "1", R.string.dialog_am_exit_stringdss);
        click("home_exit_ddsharges");
        assertEquals(str(R.string.shareappcontent), started().getStringExtra(Intent.EXTRA_TEXT));
        // 后台运行：应用退到后台，服务还在
        host.back();
        click("am_dialog_GoBG");
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        assertTrue(host.services.containsKey(WebZYService.class.getName()));
        // Relaunches the same task that was sent to the background, so the next back press reopens
        // the exit dialog on the same main page.
        host.launch();
        // 勾上快捷方式再退出：发给桌面，页面与服务都结束
        host.back();
        click("am_dialog_exit_kuajiefangshi");
        click("am_dialog_exit");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(b -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(b.getAction())
                && str(R.string.app_name).equals(b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))));
        assertTrue(host.activities.isEmpty());
        assertTrue(host.services.isEmpty());
        // 游客：桌面已有快捷方式，说明换成游客的；退出时应用自己关掉的信道不算断开，不提示连接出错
        host.launch(device());
        assertNotEquals(str(R.string.homeactitiy_viewerror), toast());
        click("tab_guest");
        click("tv_submit");
        assertTrue(host.waitFor(() -> host.top().get() instanceof Main_ac, 10));
        // A guest has no posts, so the count is "0", and the shortcut installed above now shows as
        // already present.
        exitDialog(true, "0", R.string.h_dialog_am_login_stringdss);
    }

    @Test
    public void firstRunHintsAndGuideThenSecondRunNone() throws Exception {
        String other = device(), post = uniq("看帖");
        // Another phone posts first, so the square has a post to open for the third hint.
        SquareJobsTest.otherPost(other, post, "3000");
        String me = device();
        host.launch(me);
        Start.type(host.view("et_password"), "abcdef");
        Start.type(host.view("et_confirm_password"), "abcdef");
        click("tv_submit");
        assertTrue(host.waitFor(() -> host.top().get() instanceof Main_ac, 15));
        main = (Main_ac) host.top().get();
        // 102：提示文字与引导框；看图示装上两张图，知道了回收它们，提示文字与角标闪烁
        assertEquals(str(R.string.hello_chuagn), main.hintText.getText().toString());
        click("function_online_quxiao");
        Bitmap a = main.guideBitmapOne;
        assertNotNull(a);
        assertEquals(a, ((BitmapDrawable) ((ImageView) host.view("home_guide_images_one")).getDrawable()).getBitmap());
        click("function_online_queding");
        assertNull(Start.dialog());
        // Confirming the guide recycles the bitmap that was shown, so holding `a` from before
        // proves that exact bitmap was freed.
        assertTrue(a.isRecycled());
        assertNotNull(main.hintText.getAnimation());
        assertNotNull(main.badgeImage.getAnimation());
        // 101：点加号
        click("home_tab_linear_addqunal");
        assertEquals(str(R.string.hello_screen), main.hintText.getText().toString());
        // 103：打开一条帖子
        click("footicon#1");
        host.pull(host.view("gc_list_left"));
        assertTrue(host.waitFor(() -> host.find(post) != null, 10));
        // Clearing the animation first means the assertion below proves that opening the post
        // started a new one.
        main.hintText.clearAnimation();
        click(post);
        assertEquals(str(R.string.hello_fly), main.hintText.getText().toString());
        assertNotNull(main.hintText.getAnimation());
        // 第二次运行：没有引导框，也没有提示
        host.exit();
        host.launch(me);
        // On the second run the account exists, so only the password is typed; no confirmation is
        // needed.
        Start.type(host.view("et_password"), "abcdef");
        click("tv_submit");
        assertTrue(host.waitFor(() -> host.top().get() instanceof Main_ac, 15));
        main = (Main_ac) host.top().get();
        assertNull(Start.dialog());
        // An empty hint and no dialog show that the first-run state was saved on the device.
        assertEquals("", main.hintText.getText().toString());
    }

    @Test
    public void introDialogExchangesRatesAndShares() throws Exception {
        main = host.enter(device());
        click("footicon#2");
        click("aichuang_aboutme");
        assertNotNull(((ImageView) host.view("jieshao_mid_img_display")).getDrawable());
        // 应用互推（替身）与评分都不关框
        click("jieshao_img_display_youmeng");
        click("jieshao_tv_ok_pinfng");
        // The rating button opens the market page for this package, and the dialog stays open
        // afterwards.
        assertEquals("https://market.android.com/details?id=com.welmevex", started().getDataString());
        assertNotNull(Start.dialog());
        click("ff");
        assertNull(Start.dialog());
        assertEquals(str(R.string.shareappcontent), started().getStringExtra(Intent.EXTRA_TEXT));
        // 没有能打开链接的浏览器：提示
        click("aichuang_aboutme");
        // With activity checks on, Robolectric throws `ActivityNotFoundException` for an intent
        // nothing resolves, which mimics a phone with no browser.
        shadowOf(app).checkActivities(true);
        click("jieshao_tv_ok_pinfng");
        assertEquals(str(R.string.no_find_web), toast());
    }

    @Test
    public void adBarOnSquareOnlyWhileSettingAllows() throws Exception {
        String me = device();
        main = host.enter(me);
        View ad = host.view("AdLinearLayout");
        assertFalse(ad.isShown());
        // 关掉定位：广告打开，回到广场才看得见；广告条显示、被点都到主页面
        click("footicon#2");
        click("abc");
        // The toggle switches `isHomeShowWhy` off, and the ad bar follows this setting, but it
        // shows only while the square tab is visible.
        assertFalse(main.isHomeShowWhy());
        assertFalse(ad.isShown());
        click("footicon#1");
        assertTrue(ad.isShown());
        assertTrue(logged("activity", "显示广告"));
        click("adviewLayout");
        // Clicking the ad records an analytics event that includes the current account id.
        assertTrue(logged("MobclickAgent", "downguanggao"));
        assertTrue(logged("MobclickAgent", "zhanghu=" + me));
        // 设置存进本机：下次启动一进广场就有
        host.exit();
        main = host.enter(me);
        // The setting survives a restart of the app on the same device, so the ad bar shows right
        // after entering.
        assertTrue(host.view("AdLinearLayout").isShown());
    }

    @Test
    public void uncaughtErrorShowsCrashTipAndEndsProcess() throws Exception {
        host.launch(device());
        int[] status = {0};
        // The empty `checkPermission` allows everything else, including removing this manager in
        // `finally`. Only `System.exit` is caught.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                // Throwing stops the JVM from exiting, while `status` keeps the exit code the
                // crash handler asked for.
                throw new SecurityException("测试里不结束 JVM");
            }
        });
        try {
            host.crash();
            assertEquals(str(R.string.crash_tip), ShadowToast.getTextOfLatestToast());
            // The handler exits with status 10, after showing the crash tip and killing its own
            // process.
            assertTrue(host.waitFor(() -> status[0] == 10, 5));
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // Always removed, so later tests run without this manager.
            System.setSecurityManager(null);
        }
    }
}
