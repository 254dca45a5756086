/*
 * Runs home-page, avatar, user-panel and local-history scenarios end to end through the Start host
 * and the local server double. The static helpers call the server directly over http to act as
 * other phones or to read back what the server stored. The instance helpers drive the UI and wait
 * on results. Tests that need expiry move the system clock forward 21 minutes. The last test
 * drives the crop view alone, with touch events sent straight to onTouchEvent.
 */
package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.dao.Values;
import com.welmevex.service.WebZYService;
import com.welmevex.start.Start;
import com.welmevex.ui.AiChuangJieTu;
import com.welmevex.util.web.Urlutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 我的主页、头像、用户面板、本地历史，经宿主（Start）与本机的服务器替身端到端地跑 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobsTestBase {

    /** 别的手机回复我的帖子：他就进了我主页的人 */
    static void replyFrom(String other, String post) throws Exception {
        // The other phone must be logged in before its reply (gcmoshi 44) is accepted.
        http("loging.do", "phoneid", other, "moshi", "1", "app_pw", "abcdef");
        // The reply id is a random UUID with its dashes removed, 32 hex characters, so repeated
        // calls never collide.
        http("gc.do", "gcmoshi", "44", "phoneid", other, "tiaomuid", post, "matrix", post,
                "hfid", UUID.randomUUID().toString().replace("-", ""), "hfnr", "回你");
    }

    /** 服务器上我在世的第一条帖子的 id */
    static String myPost(String me) throws Exception {
        // Takes the first "t2" value in the gcmoshi 12 reply, or null when there is none.
        Matcher m = Pattern.compile("\"t2\":\"(\\w+)\"").matcher(http("gc.do", "gcmoshi", "12", "phoneid", me));
        return m.find() ? m.group(1) : null;
    }

    /** 服务器回给别人的我的用户信息 */
    static String info(String me) throws Exception {
        // The query comes from a fresh device, so the reply is what another user sees of me.
        return http("gc.do", "gcmoshi", "28", "phoneid", device(), "tstoid", me);
    }

    static File image(int color) throws Exception {
        return image(300, 200, color);
    }

    AiChuangWindowsHomeUser home() {
        // Index 1 of the window stack is taken as the home window, so openHome must have run
        // first.
        return (AiChuangWindowsHomeUser) main.homeFragment.windows.get(1);
    }

    /** 点底部第二个图标进我的主页 */
    void openHome() throws Exception {
        host.find("footicon#2").performClick();
        host.pump();
    }

    @Test
    public void myHomeLoadsUsersPostsInfoAndAvatar() throws Exception {
        String me = device();
        // 我先在另一台手机上传过头像
        http("loging.do", "phoneid", me, "moshi", "1", "app_pw", "abcdef");
        HashMap<String, String> up = new HashMap<>();
        up.put("fid", me);
        // The avatar is uploaded straight through Urlutil before this device enters, so the home
        // page must fetch it from the server.
        assertTrue(Urlutil.getInstance().putUserPhoto(Values.URLTOWEB_UP_PHOTO, up, image(Color.RED)));
        main = host.enter(me);
        String text = publish();
        String post = myPost(me);
        // 16 个人回复、1 个人推：我主页的人有 17 个，第一页 15
        for (int i = 0; i < 16; i++) {
            replyFrom(device(), post);
        }
        String tui = device();
        http("loging.do", "phoneid", tui, "moshi", "1", "app_pw", "abcdef");
        http("gc.do", "gcmoshi", "22", "phoneid", tui, "tiaomuid", post);
        openHome();
        // 头像（38）在主页建起时就取了
        assertTrue(host.waitFor(() -> Main_ac.ANDMIN_USER.getZhanghutou() != null, 5));
        click("home_btn_refresh");
        GridView grid = (GridView) host.view("home_app_box");
        LinearLayout rows = (LinearLayout) host.view("home_ts_container");
        // 16 repliers plus 1 pusher make 17 users, but the first page shows only 15; the post row
        // shows the 16 replies.
        assertTrue(host.waitFor(() -> grid.getCount() == 15 && rows.getChildCount() == 1, 10));
        assertEquals(text, ((TextView) rows.getChildAt(0).findViewById(R.id.box_ts_hit)).getText().toString());
        assertEquals("16", ((TextView) rows.getChildAt(0).findViewById(R.id.box_ts_huifucount)).getText().toString());
        assertTrue(text("home_ts_title").startsWith("0"));
        assertEquals(View.VISIBLE, host.view("home_arrow_more").getVisibility());
        // 按 Home 离开再回来：保存状态后列表还在
        host.top().pause().stop().saveInstanceState(new Bundle()).restart().resume();
        click("home_arrow_more");
        // "More" loads the remaining 2 users, giving 15 + 2 = 17.
        assertTrue(host.waitFor(() -> grid.getCount() == 17, 5));
        // 切到列表面：26 带回我被推的数
        click("home_tag_edit_toggle");
        assertTrue(host.waitFor(() -> "1".equals(home().andminUser.getAndmin_alltuis()), 5));
        assertTrue(host.view("home_firstbox").isShown());
        // 滑动：一下滑下去，500 毫秒内再按被拒
        int top = host.view("home_list_box").getTop();
        click("home_arrow_bottom");
        click("home_ts_refresh_top");
        // The second scroll click comes within 500 milliseconds of the first and is refused with
        // this toast.
        assertTrue(toastIs(R.string.sendto_user_senttime, 1));
        assertTrue(host.waitFor(() -> host.view("home_list_box").getTop() != top, 3));
        // 从主页打开我的帖子（3）：过了时限，时间显示 0，回复被拒
        rows.getChildAt(0).performClick();
        host.pump();
        // The clock moves past 20 minutes, so the post is expired when the chat screen refreshes.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 21 * 60000);
        click("chat_input_refresh");
        assertEquals("0", text("messge_num_time"));
        Start.type(host.view("chat_input_messge"), "晚了");
        ((TextView) host.view("chat_input_messge")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending on the expired post is refused with the time-expired toast.
        assertEquals(str(R.string.ts_timeexpired), toast());
    }

    Bitmap shown(String id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable would fail the cast.
        return ((BitmapDrawable) ((ImageView) host.view(id)).getDrawable()).getBitmap();
    }

    @Test
    public void avatarPickedCroppedStoredAndUploaded() throws Exception {
        String me = device();
        main = host.enter(me);
        // 上次拍的照片还留在卡上
        Files.copy(image(Color.RED).toPath(), new File(Environment.getExternalStorageDirectory(), "image.jpg").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        openHome();
        click("home_user_message_change_photo");
        click("driver_type_icon");
        // 照片还没交回：先看预览、重新裁剪，再选圆形
        click("changchaungtupian_fangshi_quxiaojie");
        click("btnCancel");
        click("changchaungtupian_fangshi_shizitu");
        host.photo(image(Color.BLUE));
        // 图库交回的是所选的那张 300x200，不是方的
        assertTrue(shown("source_image").getWidth() != shown("source_image").getHeight());
        // 打开相机又取消：不拿旧照片
        click("pick_from_camera_lay");
        // The camera activity returns RESULT_CANCELED with no data; the preview must stay the blue
        // image from the gallery.
        shadowOf(host.top().get()).receiveResult(host.system, Activity.RESULT_CANCELED, null);
        host.pump();
        assertEquals(Color.BLUE, colour(shown("source_image")));
        // 截图区是对话框里剩下的地方（宽 352，一半不到 200），框边 200；
        // 把框从截图区中间拖到对话框正中（右下 40），截出的就是框，切成圆
        View cropView = ((ViewGroup) host.view("image_container_wrapper")).getChildAt(0);
        // Dragging onto the dialog's own icon moves the frame by the offset between the two view
        // centres, about 40 right and 40 down.
        host.drag(cropView, host.view("driver_type_icon"));
        click("cropPhoto");
        assertEquals(200, shown("result_image").getWidth());
        // Pixel (20, 20) lies outside the circle in a 200-wide crop, so it must be fully
        // transparent.
        assertEquals(0, Color.alpha(shown("result_image").getPixel(20, 20)));
        // 清除后再去图库，预览里不留已回收的图，完成也交不出它
        click("clear");
        click("driver_type_icon");
        click("btnDone");
        // With the preview cleared, Done has no image and shows this toast instead of returning a
        // recycled bitmap.
        assertTrue(toastIs(R.string.work_update_ts_noerro, 1));
        host.photo(image(Color.BLUE));
        click("btnCancel");
        // Dragging a view onto itself is a zero move, so the frame stays where it is.
        host.drag(cropView, cropView);
        click("cropPhoto");
        click("btnDone");
        // 头像换上、存进本机、传上服务器，之后回给别人的用户信息里有它
        assertTrue(home().andminUser.getZhanghutou() != null);
        assertTrue(host.waitFor(() -> main.getUserIMG(me) != null, 3));
        // Polls the server because the upload is asynchronous; the stored avatar's colour must
        // then match the blue image that was picked.
        assertTrue(server(() -> info(me).contains("zimg")));
        assertEquals(Color.BLUE, colour(field(info(me), "zimg")));
    }

    /** 在面板的输入框里写，按提交（aichuang_tip_one） */
    void submit(String input, String text) throws Exception {
        Start.type(host.view(input), text);
        click("aichuang_tip_one");
    }

    static String field(String info, String key) throws Exception {
        // Reads the key from the first object of the JSON array reply; a missing key gives
        // optString's empty string.
        return new org.json.JSONArray(info).getJSONObject(0).optString(key);
    }

    @Test
    public void panelSetsNameWebAccountPasswordAndRegisters() throws Exception {
        String me = device();
        main = host.enter(me);
        openHome();
        // 名称（14）：面板开着名称模式，点铅笔出输入框
        click("aichuang_tip_two");
        submit("aichuang_grow_sidename", "新名字");
        assertTrue(host.waitFor(() -> text("home_user_message_name").equals("新名字"), 5));
        // The server's user info for other users must carry the new name under "zu".
        assertEquals("新名字", field(info(me), "zu"));
        // 网页账户（22）：回答带回账户，面板记下
        click("aichuang_clear_grow_image");
        submit("aichuang_myname", "myweb1234");
        assertTrue(toastIs(R.string.interface_nnew_back, 5));
        assertEquals("myweb1234", home().andminUser.getAppzhanghuWeb());
        // 有了账户，账户模式就是改密码（221）：旧密码、新密码
        click("aichuang_clear_account_image");
        click("aichuang_clear_grow_image");
        click("aichuang_tip_two");
        Start.type(host.view("aichuang_grow_inputname"), "abcdef");
        // Old password first, then the new one; the http check below logs in with the new password
        // in mode 2 under the web account name.
        submit("aichuang_who", "newpw123");
        assertTrue(toastIs(R.string.interface_success_back, 5));
        assertEquals("OK", http("loging.do", "phoneid", "myweb1234", "moshi", "2", "app_pw", "newpw123"));
        // 注册网页账户（23）
        click("aichuang_logmessage");
        Start.type(host.view("aichuang_idd_myname"), "webname01");
        Start.type(host.view("aichuang_idd_othername"), "pass123");
        Start.type(host.view("aichuang_idd_remark"), "pass123");
        click("aichuang_iddremove");
        assertTrue(toastIs(R.string.interface_nnew_back, 5));
        // A successful registration closes the dialog.
        assertTrue(Start.dialog() == null);
        assertEquals("OK", http("loging.do", "phoneid", "webname01", "moshi", "2", "app_pw", "pass123"));
    }

    /** 等到服务器的回答合乎条件（至多 5 秒） */
    boolean server(Callable<Boolean> check) throws Exception {
        // Exceptions from the check count as false, so a failed request just means polling again
        // until the 5 seconds run out.
        return host.waitFor(() -> {
            try {
                return check.call();
            } catch (Exception e) {
                return false;
            }
        }, 5);
    }

    /** 等到服务器上我在世的帖子有 n 条 */
    boolean serverHas(String me, int n) throws Exception {
        // Counting by split: a reply holding three "t2" keys splits into 4 pieces, and 4 - 1 gives
        // 3.
        return server(() -> http("gc.do", "gcmoshi", "12", "phoneid", me).split("\"t2\"").length - 1 == n);
    }

    @Test
    public void historyRepostsDeletesAndClears() throws Exception {
        String me = device();
        main = host.enter(me);
        String first = publish();
        for (int n = 2; n <= 3; n++) {
            // 两次发布至少隔 1 秒
            host.waitFor(() -> false, 1.1);
            publish();
        }
        assertTrue(serverHas(me, 3));
        // 别人回复我的第一帖，频道推来（93），回复记进本机
        replyFrom(device(), myPost(me));
        ViewGroup tabs = (ViewGroup) host.view("tabsContainer");
        assertTrue(host.waitFor(() -> tabs.getChildCount() > 0, 10));
        // 广场拉出帖子，打开第一帖的页面
        host.pull(host.view("gc_list_left"));
        assertTrue(host.waitFor(() -> host.find(first) != null, 8));
        host.find(first).performClick();
        host.pump();
        // Opening the post adds a window on top of the two already there.
        assertEquals(3, main.homeFragment.windows.size());
        openHome();
        click("home_btn_refresh");
        LinearLayout rows = (LinearLayout) host.view("home_ts_container");
        assertTrue(host.waitFor(() -> rows.getChildCount() == 3, 10));
        // 还在世的帖子不进历史
        click("losttext");
        // With all three posts still live, history is empty and this toast is shown.
        assertTrue(toastIs(R.string.snkhk, 1));
        // 手机上过了 21 分钟，三条都到期了
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 21 * 60000);
        click("losttext");
        LinearLayout list = (LinearLayout) host.view("ai_chuang_look_history_linear");
        assertEquals(3, list.getChildCount());
        assertTrue(host.find("回你") != null);
        // 重发一条（9）：服务器上多一帖，它从历史里去掉；再删一条
        list.getChildAt(0).findViewById(R.id.ai_chuang_look_history_delete).performClick();
        host.pump();
        assertTrue(serverHas(me, 4));
        list.getChildAt(0).findViewById(R.id.ai_chuang_look_history_letf).performClick();
        // Of three entries, one was reposted and one deleted, so one is left, and it is still
        // there after the history is reopened.
        assertEquals(1, list.getChildCount());
        click("ai_chuang_look_history_closeimg");
        click("losttext");
        assertEquals(1, ((LinearLayout) host.view("ai_chuang_look_history_linear")).getChildCount());
        click("ai_chuang_look_history_closeimg");
        // 清除记录：把图拖到锚点上
        click("titletext");
        // Dropping the drag image on the anchor clears the history; reopening it then shows the
        // empty-history toast again.
        host.drag(host.view("ai_chuang_remove_history_dragimg"), host.view("ai_chuang_remove_history_back_bg"));
        assertTrue(toastIs(R.string.homeactitiy_delete, 1));
        click("losttext");
        assertTrue(toastIs(R.string.snkhk, 1));
        // 主页的三条同时到期：刷新时一并去掉（再等回答到了）
        host.view("home_btn_refresh").performClick();
        // The rows are cleared at once on refresh; the loading image then marks when the server's
        // reply has arrived.
        assertEquals(0, rows.getChildCount());
        assertTrue(host.waitFor(() -> !host.view("loadingImage").isShown(), 5));
        // 清标题栏、清广场、清页面
        click("aichuang_grow_mode");
        assertEquals(0, tabs.getChildCount());
        assertTrue(WebZYService.OnCatchGetIndexTSGC(0).size() > 0);
        click("aichuang_account_mode");
        assertEquals(0, WebZYService.OnCatchGetIndexTSGC(0).size());
        click("aichuang_clear_grow_sidename_mode");
        assertEquals(2, main.homeFragment.windows.size());
    }

    /** 面板的长度规则：名称至多 18，网页账户至少 6，注册名 6 到 14、密码至少 6、两次一致 */
    @Test
    public void panelRefusesBadLengths() throws Exception {
        main = host.enter(device());
        openHome();
        click("aichuang_tip_two");
        // 19 characters are refused and the following 18 are accepted, so the name limit is 18.
        submit("aichuang_grow_sidename", "一二三四五六七八九十一二三四五六七八九");
        assertTrue(toastIs(R.string.ts_infor_qw, 1));
        submit("aichuang_grow_sidename", "一二三四五六七八九十一二三四五六七八");
        assertTrue(toastIs(R.string.accept_Success, 1));
        click("aichuang_clear_grow_image");
        // A five-character web account is refused because at least 6 are needed.
        submit("aichuang_myname", "abcde");
        assertTrue(toastIs(R.string.con_limit_infors, 1));
        click("aichuang_logmessage");
        // Each row breaks one rule in turn: a name of 5 characters, a name of 15, a password of 5,
        // and two passwords that differ.
        String[][] bad = {{"abcde", "pass123", "pass123"}, {"abcdefghijklmno", "pass123", "pass123"},
                {"abcdef", "pass1", "pass1"}, {"abcdef", "pass123", "pass124"}};
        int[] why = {R.string.res_Personal_youshoudmust, R.string.res_Personal_youshoudmust,
                R.string.res_Personal_youshoudmust, R.string.info_passwords_do_not_match};
        for (int i = 0; i < bad.length; i++) {
            Start.type(host.view("aichuang_idd_myname"), bad[i][0]);
            Start.type(host.view("aichuang_idd_othername"), bad[i][1]);
            Start.type(host.view("aichuang_idd_remark"), bad[i][2]);
            click("aichuang_iddremove");
            assertTrue(toastIs(why[i], 1));
        }
        // Refused registrations leave the dialog open.
        assertTrue(Start.dialog() != null);
    }

    /** 截图的形状：矩形切圆角，圆形切成圆，全图原样；截出的就是框，圆画在框上、随框变大 */
    @Test
    public void cropShapes() {
        Bitmap src = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        AiChuangJieTu crop = new AiChuangJieTu(RuntimeEnvironment.getApplication(), src, 400, 400);
        // An UP with no prior drag still makes getBitmap cut the frame at its default 200-pixel
        // size.
        touch(crop, MotionEvent.ACTION_UP, 10, 10);
        // 没拖过框也截框里的那块，和框一样大
        assertEquals(200, crop.getBitmap().getWidth());
        int[] corner = new int[3];
        for (int mode = 1; mode <= 3; mode++) {
            crop.updataSelectJieQuMoShi(mode);
            Bitmap b = crop.getBitmap();
            // Only the corner alpha differs between modes; the centre stays blue in all of them.
            corner[mode - 1] = Color.alpha(b.getPixel(0, 0));
            assertEquals(Color.BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        }
        // Modes 1 and 2 cut the corner away (alpha 0); mode 3 keeps the whole image (alpha 255).
        assertEquals(0, corner[0]);
        assertEquals(0, corner[1]);
        assertEquals(255, corner[2]);
        // 圆形画在框上；按住上边线外一点往外拉 4 下，圆跟着框变大（边 220），截出的也是 220
        crop.updataSelectJieQuMoShi(2);
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        crop.draw(new Canvas(screen));
        // The circle is drawn in red on the frame, so a point on its outline reads red.
        assertEquals(Color.RED, screen.getPixel(150, 250));
        // The press lands just outside the frame's top edge, which grabs the edge rather than
        // moving the frame.
        touch(crop, MotionEvent.ACTION_DOWN, 160, 45);
        for (int i = 0; i < 4; i++) {
            touch(crop, MotionEvent.ACTION_MOVE, 170, 40);
        }
        screen.eraseColor(0);
        crop.draw(new Canvas(screen));
        // After four moves the frame has grown to 220, and the red circle is found at its new
        // outline.
        assertEquals(Color.RED, screen.getPixel(160, 270));
        touch(crop, MotionEvent.ACTION_UP, 170, 40);
        assertEquals(220, crop.getBitmap().getWidth());
        // 框拖到图的右下角外：只截图上的那块
        touch(crop, MotionEvent.ACTION_DOWN, 200, 200);
        touch(crop, MotionEvent.ACTION_MOVE, 350, 350);
        touch(crop, MotionEvent.ACTION_UP, 350, 350);
        // Moved past the image's bottom-right corner, the crop is 200 wide again.
        assertEquals(200, crop.getBitmap().getWidth());
    }

    static void touch(View v, int action, int x, int y) {
        // Sends the event straight to onTouchEvent with zero down and event times and no meta
        // state, so parent views and touch listeners are skipped.
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
