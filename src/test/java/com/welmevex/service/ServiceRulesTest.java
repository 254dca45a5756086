/*
 * Checks service-layer rules without a network or server: the time difference from
 * `WebZYService.doOutTimes`, how `ChannelClient` fills the three `tsSlots`, how a reply split
 * across two socket reads is put back together, and how `JSONutil` parses replies and update
 * messages. The channel test depends on static service state, `placeholderTsList` and
 * `isMainTitleShowWhy`, being set before `create`. It reaches the private `dispatchMessages` by
 * reflection, and a real loopback socket feeds `read`.
 */
package com.welmevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welmevex.po.TSguangchang;
import com.welmevex.po.TSguangchang_UpdateMessage;
import com.welmevex.po.Tsguangchang_huifu;
import com.welmevex.util.JSONutil;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** 服务层规则：时间差、频道前三排序、回复解析；不连网，不起服务器 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    /** 时间差：普通、跨午夜、超时、负数、坏输入 */
    @Test
    public void doOutTimes() {
        // 30 × 60 + 15 = 1815 seconds.
        assertEquals(1815, WebZYService.doOutTimes("10:00:00", "10:30:15"));
        assertEquals(3600, WebZYService.doOutTimes("10:00:00", "11:00:00"));
        // 跨午夜：10*60-10+5*60+20
        assertEquals(910, WebZYService.doOutTimes("23:50:10", "00:05:20"));
        // 23:00:00 to 00:00:01 across midnight is 3601 seconds, one past the one-hour case that
        // still passes, so the result is -1.
        assertEquals(-1, WebZYService.doOutTimes("23:00:00", "00:00:01"));
        // 超过 LIVE_MAX_TIME_S
        assertEquals(-1, WebZYService.doOutTimes("10:00:00", "11:00:01"));
        assertEquals(-1, WebZYService.doOutTimes("10:00:00", "12:00:00"));
        // 负数
        assertEquals(-1, WebZYService.doOutTimes("10:30:00", "10:00:00"));
        // 坏输入
        assertEquals(-1, WebZYService.doOutTimes("10:00", "10:30:15"));
        // Non-digit fields, a missing seconds part and a null start all yield -1 rather than an
        // exception.
        assertEquals(-1, WebZYService.doOutTimes("ab:00:00", "10:30:15"));
        assertEquals(-1, WebZYService.doOutTimes(null, "10:30:15"));
    }

    /** 频道 95 条目（t7 建帖时刻，t12 服务器此刻，t6 寿命秒数） */
    static String top(String id, int tui, String life, String t7, String t12) {
        // Builds one channel entry with `a1` 95. `tui` fills `t8`, `life` fills `t6`, and `t7` and
        // `t12` give the creation time and the server's current time.
        return "{\"a1\":95,\"t2\":\"" + id + "\",\"t8\":\"" + tui + "\",\"t6\":\"" + life
                + "\",\"t4\":\"text\",\"t1\":\"u" + id + "\",\"t7\":\"" + t7 + "\",\"t12\":\"" + t12
                + "\",\"t11\":null,\"glbs\":\"440300\"}";
    }

    static String live(String id, int tui) {
        // 10:00:00 to 10:05:00 means 300 seconds have passed of 1200, so the entry is still alive.
        return top(id, tui, "1200", "10:00:00", "10:05:00");
    }

    static String ids(TSguangchang[] slots) {
        // Slots are written in order, separated by spaces, with '-' for an empty slot.
        StringBuilder b = new StringBuilder();
        for (TSguangchang ts : slots) {
            b.append(ts == null ? "-" : ts.getNeirongid()).append(' ');
        }
        return b.toString().trim();
    }

    /** 频道前三：按推数从大到小；过期（剩余为负或 doOutTimes 为 -1）的不显示；分段到达的回复拼起来读 */
    @Test
    public void channelTopThree() throws Exception {
        // 与应用一样：服务 onCreate 放入三个占位，广场页显示时 isMainTitleShowWhy 为真
        WebZYService.placeholderTsList.clear();
        WebZYService.isMainTitleShowWhy = true;
        ServiceController<WebZYService> sc = Robolectric.buildService(WebZYService.class).create();
        try {
            WebZYService service = sc.get();
            assertEquals(3, WebZYService.placeholderTsList.size());
            ChannelClient client = new ChannelClient(service);
            // `dispatchMessages` is private, so it is reached by reflection with access enabled.
            Method dispatch = ChannelClient.class.getDeclaredMethod("dispatchMessages", String.class);
            dispatch.setAccessible(true);

            String a = "tsA000001", b = "tsB000002", c = "tsC000003";
            // Counts 5, 9 and 7 order the slots b (9), c (7), a (5).
            dispatch.invoke(client, "[" + live(a, 5) + "," + live(b, 9) + "," + live(c, 7) + "]");
            assertEquals(b + " " + c + " " + a, ids(service.tsSlots));
            assertEquals("9", service.tsSlots[0].getTuiL());
            dispatch.invoke(client, "[" + live(a, 1) + "," + live(b, 2) + "," + live(c, 3) + "]");
            assertEquals(c + " " + b + " " + a, ids(service.tsSlots));
            dispatch.invoke(client, "[" + live(a, 8) + "," + live(b, 3) + "," + live(c, 6) + "]");
            assertEquals(a + " " + c + " " + b, ids(service.tsSlots));
            // 两条
            dispatch.invoke(client, "[" + live(a, 2) + "," + live(b, 4) + "]");
            // With only two entries, the third slot is left null rather than keeping an earlier
            // post.
            assertEquals(b + " " + a + " -", ids(service.tsSlots));

            // 已过 300 秒，寿命 200：过期不显示
            dispatch.invoke(client, "[" + live(a, 5) + "," + live(b, 9) + ","
                    + top(c, 99, "200", "10:00:00", "10:05:00") + "]");
            assertEquals(b + " " + a + " -", ids(service.tsSlots));
            // 第一条过期被清空，后面两条在世的照样排
            dispatch.invoke(client, "[" + top(a, 99, "200", "10:00:00", "10:05:00") + ","
                    + live(b, 7) + "," + live(c, 9) + "]");
            assertEquals(c + " " + b + " -", ids(service.tsSlots));
            // doOutTimes 为 -1（超过一小时）：不显示
            dispatch.invoke(client, "[" + live(a, 3) + "," + live(b, 8) + ","
                    + top(c, 99, "3600", "10:00:00", "11:30:00") + "]");
            assertEquals(b + " " + a + " -", ids(service.tsSlots));
            // 跨午夜仍在世
            dispatch.invoke(client, "[" + top(a, 4, "1200", "23:50:10", "00:05:20") + "]");
            assertEquals(a + " - -", ids(service.tsSlots));

            // 一条回复分两段到达，第一段里 1024 字节的块界正落在一个汉字中间
            String text = "x" + "好".repeat(600);
            // The entry is encoded in GBK, where "x" is one byte and each '好' is two bytes.
            byte[] reply = ("[" + live(b, 5).replace("\"text\"", "\"" + text + "\"") + "]").getBytes("GBK");
            try (ServerSocket server = new ServerSocket(0);
                    Selector selector = Selector.open();
                    SocketChannel channel = SocketChannel.open(new InetSocketAddress("127.0.0.1", server.getLocalPort()));
                    Socket peer = server.accept()) {
                channel.configureBlocking(false);
                SelectionKey key = channel.register(selector, SelectionKey.OP_READ);
                // The first 1025 bytes are sent and read alone, then the rest are sent and read.
                // `read` must keep the unfinished part between the two calls for the content to
                // come out whole.
                peer.getOutputStream().write(reply, 0, 1025);
                selector.select();
                client.read(key);
                peer.getOutputStream().write(reply, 1025, reply.length - 1025);
                selector.select();
                client.read(key);
            }
            assertEquals(text, service.tsSlots[0].getNeirong());
        } finally {
            sc.destroy();
        }
    }

    static String reply(String id, String parent, String name) {
        // The `t13` name field is left out entirely when `name` is null.
        return "{\"t2\":\"" + id + "\",\"t7\":\"10:01:02\",\"t1\":\"u" + id + "\",\"t4\":\"好\\u554a\","
                + (name == null ? "" : "\"t13\":\"" + name + "\",") + "\"t3\":\"" + parent + "\"}";
    }

    /** 回复解析：字段照收；缺必需键的元素及其后的都丢，前面的保留；任务 11 的 UPDATE 部分 */
    @Test
    public void replyParsing() {
        JSONutil ju = JSONutil.getInstance();
        ArrayList list = ju.getHuifuBeens("[" + reply("hf0000001", "ts0000009", "张三") + ","
                + reply("hf0000002", "hf0000001", "李四") + "," + reply("hf0000003", "ts0000009", null)
                + "," + reply("hf0000004", "ts0000009", "王五") + "]");
        // The third element has no `t13`, so it and the fourth are dropped and only the first two
        // remain.
        assertEquals(2, list.size());
        Tsguangchang_huifu h = (Tsguangchang_huifu) list.get(0);
        assertEquals("hf0000001", h.getMatrix_hfnrid());
        assertEquals("10:01:02", h.getHfct());
        assertEquals("uhf0000001", h.getMatrix_hfdoid());
        assertEquals("好啊", h.getMatrix_hfnr());
        assertEquals("张三", h.getMatrix_hfname());
        assertEquals("ts0000009", h.getMatrix_lastnrid());
        assertEquals("hf0000001", ((Tsguangchang_huifu) list.get(1)).getMatrix_lastnrid());
        // 少于 4 个字符为 null
        assertNull(ju.getHuifuBeens("[]"));

        TSguangchang_UpdateMessage u = ju.getUpdateTSMessage(
                "{\"t9\":\"3\",\"albs_addres\":\"广东省深圳市\",\"t8\":\"7\",\"tsmath\":\"12\"}");
        assertEquals("3", u.getHuifu());
        assertEquals("广东省深圳市", u.getFather_addres());
        assertEquals("7", u.getTui());
        assertEquals("12", u.getTslookmath());
        // 缺 t8：已读的回复数保留，推数与浏览数为空
        u = ju.getUpdateTSMessage("{\"t9\":\"3\",\"tsmath\":\"12\"}");
        assertEquals("3", u.getHuifu());
        assertNull(u.getTui());
        assertNull(u.getTslookmath());
        // An empty object gives null rather than an object with every field empty.
        assertNull(ju.getUpdateTSMessage("{}"));
    }
}
