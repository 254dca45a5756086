/*
 * Runs the square list, the publish dialog and the post page end to end through the host activity
 * against a local server double, using the shared `main` and `host` fields and the `http` helper
 * from `JobsTestBase`. `otherPost` seeds posts as a second device. `page` picks the newest page
 * window, and `pull` refreshes the list and waits for the toast that ends the load. Each test
 * first calls `host.enter` with a fresh device, and only then drives views by their id names.
 * After that it checks toasts, the local database and the server's answers to `gc.do` queries.
 */
package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.intentpo.IntentBoxpo_tsview;
import com.welmevex.start.Start;
import com.welmevex.ui.DragImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.UUID;

/** 广场、发帖、帖子页，经宿主（Start）与本机的服务器替身端到端地跑 */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest extends JobsTestBase {

    /**
     * Logs in `user` and then posts `text` as that user, with `life` sent as `longtime`. The post
     * id is a fresh UUID with its dashes removed, so it is 32 hex characters. The id is returned
     * so callers can query the post, reply to it or upload to it.
     */
    static String otherPost(String user, String text, String life) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        http("loging.do", "phoneid", user, "moshi", "1", "app_pw", "abcdef");
        http("gc.do", "gcmoshi", "9", "phoneid", user, "tsnr", text, "longtime", life, "tiaomuid", id,
                "leixing", "发现", "cityID", "44");
        return id;
    }

    /**
     * `windows` keeps its pages in opening order, so the last entry is the page opened by the most
     * recent click. Callers cast it to `AiChuangTanSuoMessage` after opening a post.
     */
    Object page() {
        return main.homeFragment.windows.get(main.homeFragment.windows.size() - 1);
    }

    void pull() throws Exception {
        // The toast count is taken before pulling so the wait ends only on a new toast, not on one
        // left over from an earlier step. The result of `waitFor` is ignored here, and callers
        // assert on the toast text instead.
        int n = ShadowToast.shownToastCount();
        host.pull(host.view("gc_list_left"));
        host.waitFor(() -> ShadowToast.shownToastCount() > n, 10);
    }

    @Test
    public void squareLoadsPagesAndOpensPosts() throws Exception {
        String other = device();
        String older = uniq("旧帖");
        // The older post is created before fifteen newer ones so that it falls off a first page of
        // fifteen rows.
        otherPost(other, older, "3000");
        for (int i = 0; i < 15; i++) {
            otherPost(other, uniq("新帖"), "3000");
        }
        // 只有表情记号的帖子也列得出
        otherPost(other, "#=h001", "3000");
        main = host.enter(device());
        pull();
        assertTrue(toast().startsWith("发现 "));
        assertTrue(host.find("新帖") != null);
        // 第一页 15 条，旧帖在下一页：加载更多追加
        ListView list = (ListView) host.view("gc_list_left");
        // The older post must be absent before `host.more` and present after it, which shows the
        // next page is appended rather than replacing the list.
        assertFalse(listed(list, older));
        host.more(list);
        assertTrue(host.waitFor(() -> listed(list, older), 10));
        // 点一行打开帖子页，底部图标回到广场
        host.find("新帖").performClick();
        host.pump();
        assertTrue(onScreen(page()));
        host.find("footicon#1").performClick();
        assertTrue(onScreen(main.homeFragment.windows.get(0)));
        // 系统重建这些页：用空构造建出，带着保存的状态挂上
        FragmentManager fm = main.getSupportFragmentManager();
        // Each page is rebuilt with `Fragment.instantiate`, which needs a public no-argument
        // constructor. Pages that are not added get null saved state. The test passes if
        // `executePendingTransactions` does not throw while attaching them all.
        for (Object page : main.homeFragment.windows) {
            Fragment f = Fragment.instantiate(main, page.getClass().getName());
            f.setInitialSavedState(((Fragment) page).isAdded() ? fm.saveFragmentInstanceState((Fragment) page) : null);
            fm.beginTransaction().add(f, null).commit();
        }
        fm.executePendingTransactions();
    }

    /** 翻页控件翻到了这一页：它的视图在屏幕左边 0 处 */
    boolean onScreen(Object page) throws Exception {
        // `at` is reused on every poll. The check fails while the page has no view or is detached,
        // and it gives up with false after 3.
        int[] at = new int[2];
        return host.waitFor(() -> {
            View v = ((android.support.v4.app.Fragment) page).getView();
            if (v == null || !v.isAttachedToWindow()) {
                return false;
            }
            v.getLocationOnScreen(at);
            return at[0] == 0;
        }, 3);
    }

    /** 视图里的图与原图宽高比相同（差不到一个像素） */
    static void keepsShape(View v, Bitmap src) {
        Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        // The expected height is the displayed width times the source height over the source
        // width. For example, a 300x120 source shown 150 wide expects 60, and 59 to 61 passes
        // because the delta is 1.
        assertEquals(b.getWidth() * src.getHeight() / (double) src.getWidth(), b.getHeight(), 1);
    }

    static boolean listed(ListView list, String text) {
        // Positions 0 and `count - 1` are never compared, so only the rows between them are
        // searched. Every searched item is cast to `TSguangchang`, and a null content would throw
        // from `equals`.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if (((TSguangchang) list.getAdapter().getItem(i)).getNeirong().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tuiCountsOnServerAndTickerShowsTop() throws Exception {
        String other = device();
        String text = uniq("推我");
        String id = otherPost(other, text, "3000");
        main = host.enter(device());
        pull();
        View row = host.find(text);
        row.findViewById(R.id.box_ts_tuisongcount).performClick();
        assertTrue(toastIs(R.string.ok, 10));
        // One click on the push count must raise the server's count for this post to exactly 1.
        assertTrue(http("gc.do", "gcmoshi", "33", "tiaomuid", id).contains("\"t8\":1"));
        // 频道的前三名（95，再 952）进到顶部滚动条，点它打开那条帖子
        String[] ticker = {"gc_item0_text_txt", "gc_item1_text_txt", "gc_item2_text_txt"};
        // A one-element array lets the lambda record which ticker slot holds the post. If several
        // slots match, the last one in the loop wins.
        String[] shown = new String[1];
        assertTrue(host.waitFor(() -> {
            for (String t : ticker) {
                if (text.equals(((TextView) host.view(t)).getText().toString())) {
                    shown[0] = t;
                }
            }
            return shown[0] != null;
        }, 45));
        // Clicking the ticker text must open the post page and show the same content there.
        host.view(shown[0]).performClick();
        host.pump();
        assertEquals(text, ((TextView) ((AiChuangTanSuoMessage) page()).getView().findViewById(R.id.messge_num_content)).getText().toString());
        // 过了午夜再推同一条：不算太快，只说已推过
        host.find("footicon#1").performClick();
        assertTrue(onScreen(main.homeFragment.windows.get(0)));
        // The clock is moved to 00:00:05 of the next day, so the second push falls on a new day
        // and is answered with `strcone` rather than a too-soon message.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 5);
        android.os.SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis());
        host.find(text).findViewById(R.id.box_ts_tuisongcount).performClick();
        assertEquals(str(R.string.strcone), toast());
    }

    @Test
    public void publishWithPhotosEmojiAndExpiry() throws Exception {
        main = host.enter(device());
        host.view("publishButton").performClick();
        View send = host.view("workturangchang_input_dialog_btn2");
        send.performClick();
        assertEquals(str(R.string.work_ts_inputerror), toast());
        // Builds 891 copies of '字' by filling a zeroed char array and replacing every '\0'. Both
        // the empty text and this long text must be refused with the same toast.
        Start.type(host.view("workturangchang_input_edtext"), new String(new char[891]).replace('\0', '字'));
        send.performClick();
        assertEquals(str(R.string.work_ts_inputerror), toast());
        // 加个表情后把文字整段改短：发时不崩
        host.view("workturangchang_input_dialog_emoji").performClick();
        pickEmoji();
        String text = uniq("有图的帖");
        Start.type(host.view("workturangchang_input_edtext"), text);
        Start.type(host.view("workturangchang_input_dialog_expire_seekbar"), "45");
        File img = new File("src/main/res/drawable/jieshao1.png");
        // 第二次从图库选的是竖的 300x600，正中与 img 同色
        File tall = image(300, 600, colour(BitmapFactory.decodeFile(img.getPath())));
        String[] srcs = {"thuku", "camare", "thuku"};
        // With k=0 it picks `img` from the gallery, with k=1 it takes `img` from the camera, and
        // with k=2 it picks `tall` from the gallery, which fills three slots.
        for (int k = 0; k < 3; k++) {
            host.view("workturangchang_input_dialog_" + srcs[k]).performClick();
            host.pump();
            host.photo(k == 2 ? tall : img);
        }
        // 宽屏上选一张又宽又矮的图也能读（格子满了才提示）
        host.view("workturangchang_input_dialog_thuku").performClick();
        host.pump();
        // `x_window` is set to 1080 only for this fourth pick and then restored. The expected
        // toast shows the pick was read and refused because the slots were full.
        int screen = main.x_window;
        main.x_window = 1080;
        host.photo(image(1000, 300, Color.RED));
        main.x_window = screen;
        assertEquals(str(R.string.work_update_ts_onlythisphoto), toast());
        // 长按第一张删掉，后面的前移，再加的一张补在第三格
        host.view("workturangchang_input_dialog_pic1").performLongClick();
        host.view("zhanghaoxinxiweihu_btn_tcdlyes").performClick();
        // 开了相机又取消：不把上次拍的那张当新照片
        host.view("workturangchang_input_dialog_camare").performClick();
        host.pump();
        // Cancelling the camera result must add no toast, so the count before and after must
        // match.
        int shown = ShadowToast.shownToastCount();
        Shadows.shadowOf(main).receiveResult(host.system, Activity.RESULT_CANCELED, null);
        host.pump();
        assertEquals(shown, ShadowToast.shownToastCount());
        host.view("workturangchang_input_dialog_camare").performClick();
        host.pump();
        host.photo(img);
        // 表情：在圆盘上点第一个，文字里多出它的标记
        host.view("workturangchang_input_dialog_emoji").performClick();
        pickEmoji();
        host.view("workturangchang_input_dialog_btn2").performClick();
        assertTrue(toastIs(R.string.ok_fabu, 10));
        TSguangchang mine = (TSguangchang) main.phoneDb.selectIMts(Main_ac.ANDMIN_USER.getAppzhanghu()).get(0);
        // The seekbar value 45 becomes a remaining life of "2700", which is 45 × 60.
        assertEquals("2700", mine.getDieingtime());
        assertTrue(mine.getNeirong().matches(".*#=h\\d{3}.*"));
        // Photos arrive on the server after the publish toast, so this polls for up to 10 until
        // `tp3` appears in the answer.
        assertTrue(host.waitFor(() -> {
            try {
                return http("gc.do", "gcmoshi", "30", "tiaomuid", mine.getNeirongid()).contains("tp3");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        // 服务器上的三张都是所给的图（正中的颜色）
        String tp = http("gc.do", "gcmoshi", "30", "tiaomuid", mine.getNeirongid());
        // Only the text after the first '-' is parsed as JSON. If there is no '-', `indexOf`
        // returns -1 and the whole answer is parsed.
        JSONObject photos = new JSONObject(tp.substring(tp.indexOf('-') + 1));
        for (String k : new String[] {"tp1", "tp2", "tp3"}) {
            assertEquals(colour(BitmapFactory.decodeFile(img.getPath())), colour(photos.getString(k)));
        }
        // 竖图还是竖的
        byte[] second = Base64.getDecoder().decode(photos.getString("tp2"));
        Bitmap shape = BitmapFactory.decodeByteArray(second, 0, second.length);
        assertTrue(shape.getHeight() > shape.getWidth());
        // The new post must also show up in the listing for city 44.
        assertTrue(http("gc.do", "gcmoshi", "11", "cityID", "44").contains(mine.getNeirongid()));
    }

    @Test
    public void failedPublishDropsHistoryRowAndGuestIsRefused() throws Exception {
        main = host.enter(device());
        // The server double is stopped only for this publish, and `finally` restarts it even when
        // the assertion fails, so later steps and tests still reach it.
        Start.server(false);
        try {
            host.view("publishButton").performClick();
            Start.type(host.view("workturangchang_input_edtext"), uniq("发不出去"));
            host.view("workturangchang_input_dialog_btn3").performClick();
            assertTrue(toastIs(R.string.error_fabu, 40));
        } finally {
            Start.server(true);
        }
        // A failed publish must leave no row in the local history for this user.
        assertTrue(main.phoneDb.selectIMts(Main_ac.ANDMIN_USER.getAppzhanghu()).isEmpty());
        host.exit();
        // Relaunches without entering as a user, then takes the guest tab, so publishing must be
        // refused with the no-user toast.
        host.launch(device());
        host.view("tab_guest").performClick();
        host.view("tv_submit").performClick();
        host.pump();
        host.view("publishButton").performClick();
        assertEquals(str(R.string.i_am_worktab_no_user_button), toast());
    }

    @Test
    public void postPageShowsRepliesPhotosAndClosesItself() throws Exception {
        main = host.enter(device());
        String text = uniq("帖子页");
        host.view("publishButton").performClick();
        Start.type(host.view("workturangchang_input_edtext"), text);
        host.view("workturangchang_input_dialog_thuku").performClick();
        host.pump();
        host.photo(new File("src/main/res/drawable/jieshao1.png"));
        host.view("workturangchang_input_dialog_btn1").performClick();
        assertTrue(toastIs(R.string.ok_fabu, 10));
        TSguangchang mine = (TSguangchang) main.phoneDb.selectIMts(Main_ac.ANDMIN_USER.getAppzhanghu()).get(0);
        String other = device();
        // 别人的帖带一张宽图 300x120
        File wide = image(300, 120, Color.GRAY);
        String others = otherPost(other, uniq("别的"), "3000");
        // Uploads the 300x120 image as the photo of the other device's post, for the shape check
        // on the list row.
        RankJobsTest.upload("upphotots.do", "ftsid", others, Files.readAllBytes(wide.toPath()));
        String good = UUID.randomUUID().toString().replace("-", "");
        // The other device posts two replies to my post. The third call, sent under my account,
        // names the reply whose id is `good`.
        http("gc.do", "gcmoshi", "44", "phoneid", other, "pna", "乙", "matrix", mine.getNeirongid(), "hfnr", "普通回复",
                "hfid", UUID.randomUUID().toString().replace("-", ""));
        http("gc.do", "gcmoshi", "44", "phoneid", other, "pna", "乙", "matrix", mine.getNeirongid(), "hfnr", "被采纳的",
                "hfid", good);
        http("gc.do", "gcmoshi", "221", "phoneid", Main_ac.ANDMIN_USER.getAppzhanghu(), "matrix", mine.getNeirongid(),
                "hfid", good);
        // The condition is always false, so this simply waits 1.5 before pulling.
        host.waitFor(() -> false, 1.5);
        pull();
        // 列表里的照片（经缓存再缩放）与原图比例相同
        keepsShape(host.find("别的").findViewById(R.id.box_ts_photo_one), BitmapFactory.decodeFile(wide.getPath()));
        host.find(text).performClick();
        host.waitFor(() -> str(R.string.ts_updatemessage_prompt).equals(toast()), 10);
        // 帖子页的状态像 Android 那样打包再取回：回复还是回复
        Bundle state = new Bundle();
        ((AiChuangTanSuoMessage) page()).onSaveInstanceState(state);
        // Writing the bundle to a parcel and reading it back from position 0 forces the saved
        // replies to go through their `Parcelable` code. The bundle is keyed by the post id.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        IntentBoxpo_tsview saved = back.getParcelable(mine.getNeirongid());
        assertEquals("普通回复", saved.getTS(0).getMatrix_hfnr());
        // 两条回复都存下
        assertEquals("被采纳的", saved.getTS(1).getMatrix_hfnr());
        // 采纳的在最上，别人的与我的分开
        assertEquals("被采纳的", ((TextView) host.view("chatting_item_first_content")).getText().toString().trim());
        assertTrue(host.find("普通回复") != null);
        assertEquals("1", ((TextView) host.view("messge_num_tslook")).getText().toString());
        Start.type(host.view("chat_input_messge"), "我自己回");
        // 加一个表情：发出的文字里是它的标记，没有占位符
        host.view("chat_input_icon").performClick();
        pickEmoji();
        ((TextView) host.view("chat_input_messge")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        host.pump();
        assertTrue(host.find("我自己回") != null);
        host.view("chat_input_refresh").performClick();
        // After the refresh the count must move from 1 to 2, counting my own reply.
        assertTrue(host.waitFor(() -> "2".equals(((TextView) host.view("messge_num_tslook")).getText().toString()), 10));
        // 服务器上的回复：“回”（转义）后紧跟表情标记
        assertTrue(http("gc.do", "gcmoshi", "33", "tiaomuid", mine.getNeirongid()).matches(".*\\\\u56de#=h\\d{3}\".*"));
        // 照片：放大、拖动
        host.view("chatting_item_first_image_one").performClick();
        host.pump();
        Dialog d = ShadowDialog.getLatestDialog();
        DragImageView drag = (DragImageView) d.findViewById(R.id.dialog_color_iv);
        int w = drag.getWidth();
        // Two pointers make a pinch. The second goes down at (150,150) with pointer index 1 in
        // bits 8 and up of the action. Moving it to (200,200) stretches the gap from about 71 to
        // about 141, so the view must come out wider.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        at[0].x = 100; at[0].y = 100; at[1].x = 150; at[1].y = 150;
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, pp, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 200; at[1].y = 200;
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 2, pp, at, 0, 0, 1, 1, 0, 0, 0, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 400, 400, 0));
        assertTrue(drag.getWidth() > w);
        host.view("dialog_color_btn_cancel").performClick();
        // 再开一页，关掉前一页：只去掉那一页
        host.find("footicon#1").performClick();
        host.waitFor(() -> host.find("别的") != null, 3);
        host.find("别的").performClick();
        host.pump();
        // `first` is the page before the newest, which is the page of my own post, and it is
        // closed while a later page exists.
        AiChuangTanSuoMessage first = (AiChuangTanSuoMessage) main.homeFragment.windows.get(main.homeFragment.windows.size() - 2);
        closes(first, first.getView().findViewById(R.id.messge_num_cancel));
    }

    @Test
    public void pageCapAndMergeCut() throws Exception {
        String other = device();
        for (int i = 0; i < 15; i++) {
            // Each post is given a life of 1200 seconds.
            otherPost(other, uniq("满页"), "1200");
        }
        // Waiting 2 makes the seconds already elapsed nonzero, so the merged remaining time must
        // fall below 1200.
        host.waitFor(() -> false, 2);
        main = host.enter(device());
        pull();
        // 合并时剩余时间减去已过的秒数
        TSguangchang first = (TSguangchang) ((ListView) host.view("gc_list_left")).getAdapter().getItem(1);
        assertTrue(Integer.parseInt(first.getDieingtime()) < 1200);
        // 页数上限：广场、主页加 14 个帖子页，再开就提示
        ListView list = (ListView) host.view("gc_list_left");
        // Opens at most fifteen rows. The windows stop at 16, which is the square, the home page
        // and 14 post pages, so the last click must show the limit toast.
        for (int i = 1; i < list.getAdapter().getCount() - 1 && i <= 15; i++) {
            // 滚到那一行点它：行里的内容框
            View row = list.getAdapter().getView(i, null, list);
            ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
            host.pump();
        }
        assertEquals(16, main.homeFragment.windows.size());
        assertEquals(str(R.string.error_thewindowsmaxview), toast());
        // 关掉第一个帖子页，后面的底部图标跟着前移：第三个图标打开现在的第三页
        host.view("activity_home_scrollfoot").scrollTo(0, 0);
        host.find("footicon#3").performClick();
        // Index 2 holds the first post page. After it is closed, the page that was at index 3 must
        // be the one that `footicon#3` opens.
        Object closing = main.homeFragment.windows.get(2), next = main.homeFragment.windows.get(3);
        assertTrue(onScreen(closing));
        ((AiChuangTanSuoMessage) closing).getView().findViewById(R.id.messge_num_cancel).performClick();
        host.pump();
        host.view("activity_home_scrollfoot").scrollTo(0, 0);
        host.find("footicon#3").performClick();
        assertTrue(onScreen(next));
    }
}
