/*
 * Runs push and channel scenarios end to end through the Start host against the local server
 * double. Each test enters as one device, acts, exits and may enter as another. It then waits on
 * the title-bar items that pushes create (found by item) or on server replies. State carries
 * between phases only through the server and the device's local database. The countdown test
 * reaches into WebZYService by reflection to tick its clock by hand instead of waiting.
 */
package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.welmevex.R;
import com.welmevex.po.TSguangchang;
import com.welmevex.service.WebZYService;
import com.welmevex.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** 回复与频道推送、帖子的寿命、频道断开，经宿主（Start）与本机的服务器替身端到端地跑 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest extends JobsTestBase {

    /** 标签栏里推送来的那一项（10 推、12 回复、24 采纳），没有就是 null */
    View item(int kind) {
        // Walks the numbered tags from 1 and stops at the first gap, so items must be numbered
        // without holes; the tag is compared as a boxed Integer kind.
        for (int k = 1; host.find("tab_item_message_issys#" + k) != null; k++) {
            View v = host.find("tab_item_message_issys#" + k);
            if (((Integer) v.getTag()) == kind) {
                return v;
            }
        }
        return null;
    }

    void pullAndOpen(String text) throws Exception {
        // Pulling the square's list asks the server for posts; the wait covers the asynchronous
        // reply before the post text can be clicked.
        host.pull(host.view("gc_list_left"));
        assertTrue(host.waitFor(() -> host.find(text) != null, 10));
        host.find(text).performClick();
        host.pump();
    }

    @Test
    public void replyReachesAuthorWhoAnswersAdoptsAndIsTold() throws Exception {
        // Two fresh devices, so author and replier are different users on the server.
        String a = device(), b = device();
        main = host.enter(a);
        String text = publish();
        host.exit();
        // 乙回复两次并推一下
        main = host.enter(b);
        pullAndOpen(text);
        for (String r : new String[] {"第一句", "第二句"}) {
            Start.type(host.view("chat_input_messge"), r);
            ((TextView) host.view("chat_input_messge")).onEditorAction(EditorInfo.IME_ACTION_SEND);
            // A wait on a condition that is never true acts as a 1.2-second pause between the two
            // sends.
            host.waitFor(() -> false, 1.2);
        }
        host.find("footicon#1").performClick();
        host.waitFor(() -> host.find(text) != null, 3);
        host.find(text).findViewById(R.id.box_ts_tuisongcount).performClick();
        assertTrue(toastIs(R.string.ok, 10));
        host.exit();
        // 甲上线：两条回复、一条推
        main = host.enter(a);
        // The third message item is waited for as well, so the push and both replies have all
        // arrived before the checks.
        assertTrue(host.waitFor(() -> item(10) != null && host.find("tab_item_message_issys#3") != null, 30));
        // 推的推送带着帖子 id：本地历史里这条的被推数加一
        assertEquals("1", ((TSguangchang) main.phoneDb.selectIMts(a).get(0)).getTuiL());
        // 回复按帖子 id 存下：另带的 id 与帖子不同也查得到
        String id = ((TSguangchang) main.phoneDb.selectIMts(a).get(0)).getNeirongid();
        // Saves a third reply under the post id while the extra id differs, and the lookup by post
        // id then counts 2 + 1 = 3.
        main.savehufui(a, id, b, "第三句", uniq("回"), "乙", uniq("别的"));
        assertEquals(3, main.selectIMTshuifu(id).size());
        // 广播像 Android 那样打包：回复已挂上标签栏里的视图也能打包
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Every broadcast sent so far is written to a Parcel; a value in an extra that cannot
            // be parcelled would throw here.
            sent.writeToParcel(Parcel.obtain(), 0);
        }
        item(10).performClick();
        host.view("svsxd_yijianjuli").performClick();
        host.pump();
        // Handling the push removes its item from the title bar.
        assertNull(item(10));
        item(12).performClick();
        host.pump();
        host.view("work_huifu_home_ts_input").performClick();
        // 加个表情后把文字改短：发时不崩
        Start.type(host.view("edittext_re_content"), "回你一句");
        host.view("work_put_biaoqing").performClick();
        pickEmoji();
        Start.type(host.view("edittext_re_content"), "回你");
        host.view("work_huifu_home_ts_input").performClick();
        assertTrue(toastIs(R.string.ok_huifu, 10));
        item(12).performClick();
        host.pump();
        host.view("address_user_photo").performClick();
        host.pump();
        assertTrue(main.homeFragment.windows.get(main.homeFragment.windows.size() - 1) instanceof AiChuangWindowsHomes);
        item(12).performClick();
        host.pump();
        host.view("work_huiui_home_ts_cainshu").performClick();
        host.pump();
        assertNull(item(12));
        TSguangchang mine = (TSguangchang) main.phoneDb.selectIMts(a).get(0);
        // The adopted reply's id is stored on the local post; it must be exactly 32 characters.
        assertEquals(32, mine.getGoodhuifu().length());
        // 采纳到了服务器：帖子详情的开头是采纳的回复 id
        assertTrue(host.waitFor(() -> {
            try {
                // The server reply may fail while the adoption is still in flight, so errors count
                // as not yet and the wait polls again.
                return http("gc.do", "gcmoshi", "33", "tiaomuid", mine.getNeirongid()).startsWith(mine.getGoodhuifu() + "-");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        host.exit();
        // 乙上线：被采纳（96），点确认打开那条帖子
        main = host.enter(b);
        // Kind 24 is the adoption notice that the replier sees on the next login.
        assertTrue(host.waitFor(() -> item(24) != null, 30));
        item(24).performClick();
        host.view("ac_caina_pop_caina_querenshiyong").performClick();
        host.pump();
        assertTrue(main.homeFragment.windows.get(main.homeFragment.windows.size() - 1) instanceof AiChuangTanSuoMessage);
        assertNull(item(24));
    }

    @Test
    public void countdownLowersRowsAndEndsMyPost() throws Exception {
        String a = device();
        main = host.enter(a);
        String text = publish();
        host.pull(host.view("gc_list_left"));
        assertTrue(host.waitFor(() -> host.find(text) != null, 10));
        ListView list = (ListView) host.view("gc_list_left");
        // Position 1 of the square's adapter is taken as the post just published.
        TSguangchang ts = (TSguangchang) list.getAdapter().getItem(1);
        ProgressBar bar = ts.getISTS();
        int before = bar.getProgress();
        // 服务的倒计时（约 31 秒一次，这里直接敲它的钟）：每次减 30 秒
        Field f = WebZYService.class.getDeclaredField("uiHandler");
        f.setAccessible(true);
        // The running service instance is taken from the host's service map, so the ticks reach
        // the same handler the UI listens to.
        Handler clock = (Handler) f.get(host.services.get(WebZYService.class.getName()).get());
        for (int i = 0; i < 4; i++) {
            clock.sendEmptyMessage(99);
        }
        host.pump();
        // Four ticks lower the progress bar by exactly 4.
        assertEquals(before - 4, bar.getProgress());
        // 40 more ticks make 44 in all; at 30 seconds each that is 22 minutes, enough to end the
        // post.
        for (int i = 0; i < 40; i++) {
            clock.sendEmptyMessage(99);
        }
        host.pump();
        assertNull(host.find(text));
        // The ended post is gone from the square and marked in the local database with
        // getIsKillAppLocal equal to 1.
        assertEquals(1, ((TSguangchang) main.phoneDb.selectIMts(a).get(0)).getIsKillAppLocal());
    }

    @Test
    public void lostChannelOffersReconnect() throws Exception {
        main = host.enter(device());
        Start.server(false);
        // The server is turned back on in finally, so a failed wait does not leave it down for the
        // rest of the test.
        try {
            assertTrue(host.waitFor(() -> host.find("tabCloseButton") != null, 30));
        } finally {
            Start.server(true);
        }
        host.find("tabCloseButton").performClick();
        host.pump();
        // Clicking the close button shows the no-network toast and removes the button.
        assertEquals(str(R.string.homeactitiy_viewno_net), toast());
        assertNull(host.find("tabCloseButton"));
        // 重连之后推送照常到达
        String text = publish();
        String other = device();
        http("loging.do", "phoneid", other, "moshi", "1", "app_pw", "abcdef");
        // The post id is read from local history for the logged-in account; the other device
        // pushes that post (gcmoshi 22), which must reach this device over the restored channel.
        String id = ((TSguangchang) main.phoneDb.selectIMts(Main_ac.ANDMIN_USER.getAppzhanghu()).get(0)).getNeirongid();
        http("gc.do", "gcmoshi", "22", "phoneid", other, "tiaomuid", id);
        assertTrue(host.waitFor(() -> item(10) != null, 30));
        assertNotNull(text);
    }
}
