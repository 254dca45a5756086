package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.dao.Values;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.service.WebZYService;
import com.welmevex.start.Start;
import com.welmevex.util.LDUTILS;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** 榜单、定位开关、别人的主页，经宿主（Start）与本机的服务器替身端到端地跑；再测它们依靠的规则 */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest extends JobsTestBase {

    /** 别的手机：注册、起名、发一帖，按需在某城打开自己在榜单里的位置（帖子也发在那城，不然在 44） */
    static String other(String name, String post, String city) throws Exception {
        String u = device();
        http("loging.do", "phoneid", u, "moshi", "1", "app_pw", "abcdef");
        http("gc.do", "gcmoshi", "14", "phoneid", u, "pna", name);
        if (post != null) {
            http("gc.do", "gcmoshi", "9", "phoneid", u, "tsnr", post, "longtime", "3000", "tiaomuid", post,
                    "leixing", "发现", "cityID", city != null ? city : "44");
        }
        if (city != null) {
            // Opens this user's place in `city` with fixed coordinates, so the user appears in the
            // city ranking.
            http("bangdan.do", "gcmoshi", "21", "phoneid", u, "x", "23.1", "y", "113.3", "cityID", city);
        }
        return u;
    }

    /** n 个别的手机各推这帖一下 */
    static void tui(String post, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each push comes from a newly registered user, so `n` pushes come from `n` distinct
            // accounts.
            http("gc.do", "gcmoshi", "22", "phoneid", other("推的人", null, null), "tiaomuid", post);
        }
    }

    /** n 个别的手机各回复这帖一句 */
    static void reply(String post, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each reply likewise comes from a new user, with a unique reply id.
            http("gc.do", "gcmoshi", "44", "phoneid", other("回的人", null, null), "matrix", post,
                    "tiaomuid", post, "hfid", uniq("回"), "hfnr", "回复");
        }
    }

    Object page() {
        // Pages are appended as they open, so the last window is the one opened most recently.
        return main.homeFragment.windows.get(main.homeFragment.windows.size() - 1);
    }

    /** 网格里名字是它的那一项 */
    View cell(String grid, String name) {
        GridView g = (GridView) host.view(grid);
        for (int k = 0; k < g.getChildCount(); k++) {
            // Assumes each grid item is a `LinearLayout` whose second child is the name
            // `TextView`. Only items that are laid out count, and the method returns null when
            // none matches.
            if (((TextView) ((LinearLayout) g.getChildAt(k)).getChildAt(1)).getText().toString().equals(name)) {
                return g.getChildAt(k);
            }
        }
        return null;
    }

    @Test
    public void rankingsShowUsersCityAndHotPostsAndCloseOnlyThemselves() throws Exception {
        String yi = uniq("乙"), bing = uniq("丙");
        String[] posts = {uniq("热一"), uniq("热二"), uniq("热三"), uniq("热四")};
        other(bing, null, "11");
        // 各推一次，同推数新的在前：排在别的测试留下的帖子（至多推 1 次）前面，
        // 又不把广场测试后发的那帖挤下频道的第一名（排序本身见 hotPostsAreSortedByTui…）
        for (int i = 3; i >= 0; i--) {
            other(i == 0 ? yi : "路人", posts[i], i == 0 ? "44" : null);
            tui(posts[i], 1);
        }
        main = host.enter(device());
        host.find("home_tab_linear_addqunal").performClick();
        AndminBangdan rank = (AndminBangdan) page();
        // 推荐排行：各城打开了位置的人；本城排行（30 带城市 44）只有本城的
        assertTrue(host.waitFor(() -> cell("requestGrid", yi) != null && cell("requestGrid", bing) != null, 10));
        host.view("more").performClick();
        assertTrue(host.waitFor(() -> cell("requestGrid", bing) == null, 10));
        assertNotNull(cell("requestGrid", yi));
        // 点网格里的人打开他的主页
        Start.tap(cell("requestGrid", yi));
        host.pump();
        assertEquals(yi, ((AiChuangWindowsHomes) page()).user.getAppzhUsername());
        // 热门心事：前三名是奖牌图，第四起是名次数字
        host.find("footicon#" + (main.homeFragment.windows.indexOf(rank) + 1)).performClick();
        host.pump();
        host.view("tank1").performClick();
        LinearLayout cards = (LinearLayout) host.view("cardContainer");
        assertTrue(host.waitFor(() -> cards.getChildCount() >= 4, 10));
        for (int i = 0; i < 4; i++) {
            View card = cards.getChildAt(i);
            assertEquals(posts[i], ((TextView) card.findViewById(R.id.neirong)).getText().toString());
            assertEquals("1", ((TextView) card.findViewById(R.id.Pinpingjia)).getText().toString());
            ImageView medal = (ImageView) card.findViewById(R.id.no_order);
            // Only the first three cards show a medal drawable; the fourth shows its rank as a
            // number instead.
            assertEquals(i < 3, medal.getVisibility() == View.VISIBLE && medal.getDrawable() != null);
        }
        assertEquals("4", ((TextView) cards.getChildAt(3).findViewById(R.id.order)).getText().toString());
        // 系统用无参构造重建这页：取回存下的这屏卡片
        AndminBangdan rebuilt = new AndminBangdan();
        // Saves the live fragment's state and hands it to a new instance, the same path as when
        // the system rebuilds it.
        rebuilt.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(rank));
        main.getSupportFragmentManager().beginTransaction().add(rebuilt, "rebuilt").commit();
        host.pump();
        assertEquals(cards.getChildCount(), ((LinearLayout) rebuilt.getView().findViewById(R.id.cardContainer)).getChildCount());
        // 点卡片打开这帖
        cards.getChildAt(1).performClick();
        host.pump();
        TextView content = ((AiChuangTanSuoMessage) page()).getView().findViewById(R.id.messge_num_content);
        assertEquals(posts[1], content.getText().toString());
        // 关闭榜单只移除榜单这一页
        host.find("footicon#" + (main.homeFragment.windows.indexOf(rank) + 1)).performClick();
        host.pump();
        closes(rank, host.view("cancelRequestBt"));
    }

    @Test
    public void locationToggleOpensAndClosesMyPlaceAndAdBarFollows() throws Exception {
        String me = device();
        main = host.enter(me);
        // 定位替身交来宿主的位置与地址
        assertEquals(23.13, Main_ac.lbsx, 1e-6);
        assertEquals("广东省广州市天河区体育西路1号", Main_ac.addres);
        host.find("footicon#2").performClick();
        host.pump();
        // 标签 true 是关着的：点一下打开（28），广告栏随之；再点关上（27）
        View toggle = host.view("abc");
        for (int k = 0; k < 2; k++) {
            // The tag is read before each click, so `open` is the state the click should produce,
            // and two passes cover both directions.
            boolean open = (Boolean) toggle.getTag();
            toggle.performClick();
            assertEquals(open, main.isHomeShowWhy());
            // The server update is asynchronous, so the test polls until the user's presence in
            // the city ranking matches the toggle.
            assertTrue(host.waitFor(() -> (ranked(me) != null) == open, 10));
            if (open) {
                assertEquals("44", ranked(me).getString("albs"));
                assertEquals(Main_ac.addres, ranked(me).getString("albs_addres"));
            }
        }
    }

    /** 服务器的本城用户榜里的我，不在就是 null */
    static JSONObject ranked(String me) {
        try {
            // Queries the city "44" user ranking directly from the server, independent of what the
            // app shows.
            JSONArray a = new JSONArray(http("bangdan.do", "gcmoshi", "23", "cityID", "44"));
            for (int i = 0; i < a.length(); i++) {
                if (a.getJSONObject(i).getString("aid").equals(me)) {
                    return a.getJSONObject(i);
                }
            }
        } catch (Exception e) {
            // Wrapped in an unchecked exception so the method can be called, including from
            // polling lambdas, without handling checked exceptions.
            throw new RuntimeException(e);
        }
        return null;
    }

    @Test
    public void otherUsersHomeShowsInfoAvatarGridPostsAndCloses() throws Exception {
        String yi = uniq("乙"), post = uniq("乙的帖");
        String b = other(yi, post, "11");
        // 回复过他的 16 人（回复不改推数，不影响频道的前三名）
        reply(post, 16);
        for (int i = 0; i < 3; i++) {
            // Three such requests produce the "3" viewers shown on his home page.
            http("gc.do", "gcmoshi", "33", "tiaomuid", post);
        }
        main = host.enter(device());
        host.find("home_tab_linear_addqunal").performClick();
        assertTrue(host.waitFor(() -> cell("requestGrid", yi) != null, 10));
        Start.tap(cell("requestGrid", yi));
        host.pump();
        AiChuangWindowsHomes home = (AiChuangWindowsHomes) page();
        // 名字、浏览数、他在世的帖子、回复过他的人（一页 15，还有更多）
        assertTrue(host.waitFor(() -> host.find(post) != null, 10));
        assertEquals("3 名观众", ((TextView) host.view("farme_home_bottom_lookmatch")).getText().toString());
        assertEquals(yi, ((TextView) host.view("farme_home_top_username")).getText().toString());
        assertTrue(host.waitFor(() -> home.appGrid.getAdapter().getCount() == 15, 10));
        // 按 Home 离开再回来：保存状态后列表还在
        host.top().pause().stop().saveInstanceState(new Bundle()).restart().resume();
        host.view("farme_home_app_load_more").performClick();
        assertTrue(host.waitFor(() -> home.appGrid.getAdapter().getCount() == 16, 10));
        assertEquals(View.GONE, host.view("farme_home_app_load_more").getVisibility());
        // 他后来换了头像：刷新时 41 取回
        assertNull(home.user.getZhanghutou());
        // Before this upload the user had no avatar, so a non-null avatar after refresh proves the
        // refresh fetched new data.
        upload("upphoto.do", "fid", b, Files.readAllBytes(Paths.get("src/main/res/drawable/jieshao1.png")));
        host.view("home_frame_refresh").performClick();
        assertTrue(host.waitFor(() -> home.user.getZhanghutou() != null, 10));
        // 关闭只移除这一页
        closes(home, host.view("home_frame_delete"));
    }

    /** 别的手机上传头像（upphoto.do，段 fid）或帖子的照片（upphotots.do，段 ftsid）：multipart，文件段 fp */
    static void upload(String ep, String field, String id, byte[] img) throws Exception {
        // A fixed boundary, which must not occur inside `img` or the body would be split wrongly.
        String bd = "rankjobs";
        HttpURLConnection c = (HttpURLConnection) new URL(Values.IP + ep).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + bd);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("--" + bd + "\r\nContent-Disposition: form-data; name=\"" + field + "\"\r\n\r\n" + id + "\r\n--" + bd
                    + "\r\nContent-Disposition: form-data; name=\"fp\"; filename=\"a.png\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            o.write(img);
            o.write(("\r\n--" + bd + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response waits for the upload to finish and throws if the server returns an
        // error status.
        c.getInputStream().readAllBytes();
    }

    @Test
    public void failingFixOffersLocationSettingsAndCityRankingNeedsCity() throws Exception {
        host.location(false);
        // 像新进程一样：前面测试的定位结果还在静态字段里
        Main_ac.lbsx = 0;
        Main_ac.lbsy = 0;
        Main_ac.addres = "";
        Main_ac.lbs = "";
        try {
            main = host.enter(device());
            host.find("home_tab_linear_addqunal").performClick();
            host.pump();
            host.view("more").performClick();
            // The city ranking needs a location, so without one it only shows a toast.
            assertEquals(str(R.string.lbsEror_noDingWei), toast());
            // 广场下拉两次都定位不到：第一次只提示，第二次弹出开定位的对话框，去系统的定位设置
            host.find("footicon#1").performClick();
            host.pump();
            for (int k = 0; k < 2; k++) {
                // The dialog is null before each pull: the first failed pull only toasts, and only
                // after the second does the dialog appear.
                assertNull(Start.dialog());
                host.pull(host.view("gc_list_left"));
                host.pump();
                assertEquals(str(R.string.shule_no_get_address), toast());
                // 城市 99 的广场：有帖（前面的测试留下的）或没有
                assertTrue(host.waitFor(() -> toast().equals(str(R.string.strok)) || toast().startsWith("发现"), 10));
            }
            assertNotNull(Start.dialog());
            host.view("caina_opengps_set_setting").performClick();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                    org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getAction());
        } finally {
            // 服务记下的城市（没有定位时是 99）与找不到的城市（null）不留给后面的测试
            WebZYService.LBS = "";
            Main_ac.lbs = "";
        }
    }

    @Test
    public void cityCodeComesFromTheAddress() {
        LDUTILS l = LDUTILS.getInstance();
        assertEquals("44", l.tosity("广东省广州市天河区体育西路1号"));
        assertEquals("11", l.tosity("北京市海淀区"));
        assertEquals("81", l.tosity("香港特别行政区中西区"));
        assertEquals("45", l.tosity("广西壮族自治区南宁市青秀区"));
        // Unknown provinces and an empty address both give an empty code, not null.
        assertEquals("", l.tosity("某某省某市"));
        assertEquals("", l.tosity(""));
        // 地址截出的市名与所在地
        AndminUser u = new AndminUser();
        u.setAddresForCity("广东省广州市天河区体育西路1号");
        assertEquals("广州市", u.getAddresForCity_shi());
        u.setAddresForCity("广西壮族自治区南宁市青秀区");
        assertEquals("南宁市", u.getAddresForCity_shi());
        u.setAddresForCity("北京市");
        // For a bare municipality the whole string is used as the county-level city.
        assertEquals("北京市", u.getAddresForCity_xianjishi());
    }

    @Test
    public void hotPostsAreSortedByTuiAndExpiredOnesDropped() throws Exception {
        ArrayList<TSguangchang> l = new ArrayList<>();
        // Each row is a push count, also used as the id, and a `dieingtime`. Only the post with
        // push count 9 has "60" instead of "600", and it is the one dropped.
        for (String[] t : new String[][] {{"1", "600"}, {"5", "600"}, {"9", "60"}, {"3", "600"}}) {
            TSguangchang ts = new TSguangchang();
            ts.setTuiL(t[0]);
            ts.setNeirongid(t[0]);
            ts.setDieingtime(t[1]);
            ts.setCtime("10:00:00");
            ts.setUpdatetimeForServiceSystem("10:05:00");
            l.add(ts);
        }
        Method m = WebZYService.class.getDeclaredMethod("removeExpiredAndSort", ArrayList.class, int.class);
        m.setAccessible(true);
        // The private method is reached by reflection. It removes the expired entry in place and
        // sorts the rest by push count, highest first.
        m.invoke(new WebZYService(), l, 18);
        assertEquals(3, l.size());
        assertEquals("5 3 1", l.get(0).getTuiL() + " " + l.get(1).getTuiL() + " " + l.get(2).getTuiL());
        // 自然顺序：推数相同为 0，没有推数算 0
        assertEquals(0, l.get(1).compareTo(l.get(1)));
        // A post with no push count counts as 0, which compares below push count "1", giving -1.
        assertEquals(-1, new TSguangchang().compareTo(l.get(2)));
    }
}
