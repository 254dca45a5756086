package com.welmevex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * 替身：应用的服务端（原服务端无从获得）。只用 JDK，数据全在内存里。
 * HTTP 接口按 com.welmevex.util.web.Urlutil 顶部的格式回答（loging.do、gc.do/tansuo.do、bangdan.do、aijin.do、
 * upphoto.do、upphotots.do、errorreport.do）；推送信道按 service.ChannelClient：连上先收 "phoneid-账户"，
 * 每个 "99" 回一次，没有新东西回 "9"，否则回 a1 编码的 JSON 数组（95 排最后，纯 ASCII，\\u 转义），"dj" 断开。
 * 单独运行：java -cp target/classes com.welmevex.server.AppServer [http 端口 9020] [信道端口 8269]
 */
public class AppServer {
    static final String OK = "OK", GCNO = "GCNO", NONO = "NONO", PWNO = "pwno", DEFAULT_NAME = "路人";
    static final int PAGE_SIZE = 15, MAX_LIFE = 3600, BUDGET = 900;
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    static class User {
        String id, pw, webPw, web, img, x, y, city, addr;
        String name = DEFAULT_NAME;
        int tui, good;
        boolean open;
        // 在我的帖子上回复或推过的人，最近的在后
        LinkedHashMap<String, Integer> met = new LinkedHashMap<>();
    }

    static class Reply {
        String id, parent, uid, name, text;
        long time;
    }

    static class Post {
        String id, uid, text, type, city, addr;
        String adopted = "";
        int life, tui, looks;
        long time;
        List<String> photos = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        Set<String> tuis = new HashSet<>();
    }

    static class Conn {
        final Socket socket;
        String uid;
        String sig = "";
        final ArrayDeque<String> queue = new ArrayDeque<>();

        Conn(Socket socket) {
            this.socket = socket;
        }
    }

    // 账户 id 和网页账户都指向同一个 User
    final Map<String, User> users = new HashMap<>();
    final List<User> all = new ArrayList<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final List<Conn> conns = new ArrayList<>();
    final Map<String, ArrayDeque<String>> waiting = new HashMap<>();
    int reports;
    HttpServer http;
    ServerSocket channel;

    public static AppServer start(int httpPort, int channelPort) throws IOException {
        AppServer server = new AppServer();
        server.open(httpPort, channelPort);
        return server;
    }

    // 打开端口；stop() 之后可再打开，数据还在
    public void open(int httpPort, int channelPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        channel = new ServerSocket(channelPort);
        // 在守护线程里 start，HTTP 的分派线程随之成为守护线程
        Thread t = daemon(http::start);
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        daemon(this::accept);
    }

    public void stop() {
        http.stop(0);
        try {
            channel.close();
        } catch (IOException e) {
        }
        synchronized (this) {
            for (Conn c : conns) {
                try {
                    c.socket.close();
                } catch (IOException e) {
                }
            }
            conns.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 9020;
        int channelPort = args.length > 1 ? Integer.parseInt(args[1]) : 8269;
        start(httpPort, channelPort);
        System.out.println("AppServer listening: http " + httpPort + ", channel " + channelPort);
        while (true) {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    static Thread daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ---------- HTTP ----------

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        String out;
        try {
            byte[] file = null;
            if (contentType != null && contentType.startsWith("multipart/")) {
                file = multipart(body, contentType, params);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (this) {
                out = answer(path.substring(path.lastIndexOf('/') + 1), params, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = NONO;
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, b.length);
        OutputStream os = exchange.getResponseBody();
        os.write(b);
        os.close();
    }

    static void form(String s, Map<String, String> params) {
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    // 文本段放进 params，返回文件段 fp 的字节
    static byte[] multipart(byte[] body, String contentType, Map<String, String> params) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        boundary = "--" + boundary;
        String s = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int i = s.indexOf(boundary);
        while (i >= 0 && !s.startsWith("--", i + boundary.length())) {
            int headEnd = s.indexOf("\r\n\r\n", i);
            int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + boundary, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = s.substring(i + boundary.length(), headEnd);
            int nameStart = head.indexOf("name=\"") + 6;
            String name = head.substring(nameStart, head.indexOf('"', nameStart));
            byte[] val = Arrays.copyOfRange(body, headEnd + 4, next);
            if (name.equals("fp")) {
                file = val;
            } else {
                params.put(name, new String(val, StandardCharsets.UTF_8));
            }
            i = next + 2;
        }
        return file;
    }

    String answer(String endpoint, Map<String, String> params, byte[] file) {
        switch (endpoint) {
            case "loging.do":
                return login(params);
            case "gc.do":
            case "tansuo.do":
                return gc(params.getOrDefault("gcmoshi", ""), params);
            case "bangdan.do":
                return bangdan(params.getOrDefault("gcmoshi", ""), params);
            case "aijin.do":
                return home(params);
            case "upphoto.do": {
                User u = users.get(params.get("fid"));
                if (u == null || file == null || file.length == 0) return NONO;
                u.img = Base64.getEncoder().encodeToString(file);
                return OK;
            }
            case "upphotots.do": {
                Post p = posts.get(params.get("ftsid"));
                if (p == null || file == null || file.length == 0 || p.photos.size() >= 3) return GCNO;
                p.photos.add(Base64.getEncoder().encodeToString(file));
                return OK;
            }
            case "errorreport.do":
                reports++;
                return OK;
            default:
                return NONO;
        }
    }

    // moshi 1 本机：新账户按密码创建；moshi 2 他号：只登录已有账户（或其网页账户），没有的按密码错
    String login(Map<String, String> params) {
        String id = params.get("phoneid"), pw = params.get("app_pw"), moshi = params.get("moshi");
        if (id == null || id.isEmpty() || pw == null || pw.isEmpty() || !("1".equals(moshi) || "2".equals(moshi))) {
            return NONO;
        }
        User u = users.get(id);
        if (u == null) {
            if ("2".equals(moshi)) return PWNO;
            u = new User();
            u.id = id;
            u.pw = pw;
            users.put(id, u);
            all.add(u);
            return OK;
        }
        String want = id.equals(u.id) || u.webPw == null ? u.pw : u.webPw;
        return want.equals(pw) ? OK : PWNO;
    }

    String gc(String code, Map<String, String> params) {
        User me = users.get(params.get("phoneid"));
        String name = params.get("pna") != null && !params.get("pna").isEmpty() ? params.get("pna") : me == null ? DEFAULT_NAME : me.name;
        Post p;
        switch (code) {
            case "9":
                return newPost(me, params);
            case "11":
            case "111": {
                int pg = code.equals("11") ? 0 : num(params.get("pg"));
                return postsJson(page(live(params.get("cityID"), null), pg), true);
            }
            case "33": {
                // 帖子详情："采纳id-{更新}/#[回复]"，每次请求算一次浏览
                p = posts.get(params.get("tiaomuid"));
                if (p == null) return GCNO;
                p.looks++;
                StringBuilder b = new StringBuilder(p.adopted).append('-');
                b.append(obj("t8", p.tui, "t9", p.replies.size(), "tsmath", p.looks,
                        "albs_addres", okAddr(p.addr) ? p.addr : null)).append("/#[");
                for (Reply r : p.replies) {
                    if (b.charAt(b.length() - 1) != '[') b.append(',');
                    b.append(obj("t2", r.id, "t7", hms(r.time), "t1", r.uid, "t4", r.text, "t13", r.name, "t3", r.parent));
                }
                return b.append(']').toString();
            }
            case "12": {
                // 某人的主页："浏览数-名字/#[在世的帖子]"，浏览数是他全部帖子的浏览之和
                if (me == null) return NONO;
                int look = 0;
                for (Post q : posts.values()) {
                    if (q.uid.equals(me.id)) look += q.looks;
                }
                return look + "-" + me.name + "/#" + postsJson(live(null, me.id), true);
            }
            case "30": {
                // "[作者]-{tp1,tp2,tp3}"，JSON 里的 "-" 都转义了
                User u = users.get(params.get("tstoid"));
                p = posts.get(params.get("tiaomuid"));
                if (u == null && p == null) return NONO;
                String photoJson = p == null ? "{}" : obj("tp1", photo(p, 0), "tp2", photo(p, 1), "tp3", photo(p, 2));
                return (u == null ? "[]" : "[" + userJson(u, true) + "]") + "-" + photoJson;
            }
            case "44":
                return reply(me, name, params);
            case "22": {
                p = posts.get(params.get("tiaomuid"));
                if (p == null) p = posts.get(params.get("tstoid"));
                if (me == null || p == null) return GCNO;
                if (p.tuis.add(me.id)) {
                    p.tui++;
                    users.get(p.uid).tui++;
                    meet(p.uid, me.id);
                    push(p.uid, me.id, obj("a1", 94, "a3", me.id, "a4", name, "a14", p.text,
                            "a5", p.id, "a7", p.id, "a6", p.tui));
                }
                return OK;
            }
            case "221": {
                // 采纳：只有帖子作者能采纳，一帖一条
                p = posts.get(params.get("matrix"));
                String rid = params.get("hfid");
                Reply r = p == null ? null : find(p, rid);
                if (me == null || r == null || !p.uid.equals(me.id)) return GCNO;
                if (p.adopted.equals(rid)) return OK;
                if (!p.adopted.isEmpty()) return GCNO;
                p.adopted = rid;
                users.get(r.uid).good++;
                push(r.uid, me.id, obj("a1", 96, "a3", me.id, "a4", name, "a10", r.text, "a11", rid,
                        "a7", p.id, "a8", p.text));
                return OK;
            }
            case "14": {
                String newName = params.get("pna");
                // 名字里有 "/#" 会弄坏 12 的回复
                if (me == null || newName == null || newName.trim().isEmpty() || newName.contains("/#")) return NONO;
                me.name = newName;
                return OK;
            }
            case "13":
            case "10": {
                // 13 设网页账户，10 注册网页账户并带密码
                String account = params.get("zhanghu"), pw = params.get("app_pw");
                if (me == null || account == null || account.isEmpty() || code.equals("10") && (pw == null || pw.isEmpty())) return NONO;
                User holder = users.get(account);
                if (holder != null && holder != me) return NONO;
                if (me.web != null && !me.web.equals(me.id)) users.remove(me.web);
                me.web = account;
                users.put(account, me);
                if (pw != null) me.webPw = pw;
                return OK;
            }
            case "19": {
                // 改网页账户密码：app_pw 旧，app_oldpw 新
                String old = params.get("app_pw"), newPw = params.get("app_oldpw");
                if (me == null || newPw == null || newPw.isEmpty()) return NONO;
                if (!(me.webPw != null ? me.webPw : me.pw).equals(old)) return PWNO;
                me.webPw = newPw;
                return OK;
            }
            case "18":
            case "28":
            case "29": {
                User u = users.get(params.get("tstoid"));
                if (u == null) u = me;
                return u == null ? NONO : "[" + userJson(u, !code.equals("18")) + "]";
            }
            default:
                return NONO;
        }
    }

    String newPost(User me, Map<String, String> params) {
        String id = params.get("tiaomuid"), text = params.get("tsnr");
        if (me == null || id == null || id.isEmpty() || text == null || posts.containsKey(id)) return GCNO;
        Post p = new Post();
        try {
            // longtime 是秒（发帖界面把分钟乘 60），最多 3600
            p.life = Math.min(MAX_LIFE, Integer.parseInt(params.get("longtime").trim()));
        } catch (Exception e) {
            return GCNO;
        }
        if (p.life <= 0) return GCNO;
        p.id = id;
        p.uid = me.id;
        p.text = text;
        p.type = params.get("leixing");
        p.city = params.getOrDefault("cityID", "");
        p.addr = params.get("cityaddres");
        p.time = System.currentTimeMillis();
        String uname = params.get("uname");
        if (uname != null && !uname.isEmpty() && !uname.contains("/#") && me.name.equals(DEFAULT_NAME)) me.name = uname;
        posts.put(id, p);
        return OK;
    }

    // 回复帖子（tiaomuid = 帖子 id）或回复（tiaomuid = 回复 id），matrix 是帖子 id；推给被回复的人
    String reply(User me, String name, Map<String, String> params) {
        Post p = posts.get(params.get("matrix"));
        if (p == null) p = posts.get(params.get("tiaomuid"));
        String rid = params.get("hfid"), text = params.get("hfnr");
        if (me == null || p == null || rid == null || rid.isEmpty() || text == null) return GCNO;
        if (find(p, rid) != null) return OK;
        Reply to = find(p, params.get("tiaomuid"));
        Reply r = new Reply();
        r.id = rid;
        r.parent = to == null ? p.id : to.id;
        r.uid = me.id;
        r.name = name;
        r.text = text;
        r.time = System.currentTimeMillis();
        p.replies.add(r);
        meet(p.uid, me.id);
        String tsnr = params.get("tsnr") != null ? params.get("tsnr") : p.text;
        push(to == null ? p.uid : to.uid, me.id, obj("a1", 93, "a3", me.id, "a4", name, "a13", text, "a12", rid,
                "a5", p.id, "a14", tsnr, "a7", p.id, "a9", p.uid));
        return OK;
    }

    String bangdan(String code, Map<String, String> params) {
        User me = users.get(params.get("phoneid"));
        String city = params.get("cityID");
        switch (code) {
            case "16":
            case "19": {
                List<Post> l = live(city, null);
                Comparator<Post> c = code.equals("16") ? Comparator.comparingInt(p -> -p.tui)
                        : Comparator.comparingInt(p -> -p.replies.size());
                l.sort(c);
                return postsJson(page(l, 0), false);
            }
            case "21":
            case "22":
                // 21 打开、22 关闭我在榜单里的位置
                if (me == null) return NONO;
                me.open = code.equals("21");
                if (me.open) {
                    me.x = keep(params.get("x"), me.x);
                    me.y = keep(params.get("y"), me.y);
                    me.city = keep(city, me.city);
                    me.addr = keep(params.get("cityaddres"), me.addr);
                }
                return OK;
            case "23": {
                // 用户榜：打开了位置的人，有城市就只要本城，按被推数、被采纳数排
                List<User> l = new ArrayList<>();
                for (User u : all) {
                    if (u.open && (city == null || city.isEmpty() || city.equals(u.city))) l.add(u);
                }
                l.sort(Comparator.comparingInt((User u) -> -u.tui).thenComparingInt(u -> -u.good));
                return usersJson(l.subList(0, Math.min(PAGE_SIZE, l.size())));
            }
            default:
                return NONO;
        }
    }

    // 某人主页的人：在他帖子上回复或推过的人，最近的在前，每页 15
    String home(Map<String, String> params) {
        User u = users.get(params.get("phoneid"));
        if (u == null) return NONO;
        List<User> l = new ArrayList<>();
        for (String id : u.met.keySet()) l.add(0, users.get(id));
        int from = Math.min(l.size(), num(params.get("pg")) * PAGE_SIZE);
        return usersJson(l.subList(from, Math.min(l.size(), from + PAGE_SIZE)));
    }

    // ---------- 数据 ----------

    static String keep(String v, String old) {
        return v == null || v.isEmpty() ? old : v;
    }

    static int num(String s) {
        try {
            return Math.max(0, Integer.parseInt(s.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    static String hms(long t) {
        return LocalTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()).format(HMS);
    }

    static boolean alive(Post p) {
        return System.currentTimeMillis() - p.time < p.life * 1000L;
    }

    // 在世的帖子，最新的在前；city、uid 为空不筛
    List<Post> live(String city, String uid) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) {
            if (alive(p) && (city == null || city.isEmpty() || city.equals(p.city)) && (uid == null || uid.equals(p.uid))) {
                l.add(0, p);
            }
        }
        return l;
    }

    static List<Post> page(List<Post> l, int pg) {
        int from = Math.min(l.size(), pg * PAGE_SIZE);
        return l.subList(from, Math.min(l.size(), from + PAGE_SIZE));
    }

    static Reply find(Post p, String id) {
        for (Reply r : p.replies) {
            if (r.id.equals(id)) return r;
        }
        return null;
    }

    static String photo(Post p, int i) {
        return i < p.photos.size() ? p.photos.get(i) : null;
    }

    void meet(String owner, String who) {
        if (owner.equals(who)) return;
        Map<String, Integer> m = users.get(owner).met;
        Integer n = m.remove(who);
        m.put(who, n == null ? 1 : n + 1);
    }

    // 地址要能让 AndminUser.getAddresForCity_xianjishi 截取：直辖市要有 区，其他要有 市
    static boolean okAddr(String addr) {
        if (addr == null || addr.isEmpty()) return false;
        boolean municipality = addr.startsWith("北京") || addr.startsWith("天津") || addr.startsWith("上海") || addr.startsWith("重庆");
        return addr.indexOf(municipality ? '区' : '市') >= 0;
    }

    String postJson(Post p, boolean photos, boolean top) {
        return obj("a1", top ? 95 : null, "t2", p.id, "t1", p.uid, "t13", users.get(p.uid).name, "t4", p.text,
                "t5", p.type, "t6", String.valueOf(p.life), "t7", hms(p.time), "t12", hms(System.currentTimeMillis()),
                "t8", p.tui, "t9", p.replies.size(), "t11", p.adopted, "glbs", p.city == null ? "" : p.city,
                "tsmath", top ? null : p.looks, "tp1", photos ? photo(p, 0) : null, "tp2", photos ? photo(p, 1) : null,
                "tp3", photos ? photo(p, 2) : null);
    }

    String postsJson(List<Post> l, boolean photos) {
        StringBuilder b = new StringBuilder("[");
        for (Post p : l) {
            if (b.length() > 1) b.append(',');
            b.append(postJson(p, photos, false));
        }
        return b.append(']').toString();
    }

    static String userJson(User u, boolean img) {
        return obj("aid", u.id, "zt", u.tui, "zgh", u.good, "zu", u.name, "zzh", u.web, "albs", u.city,
                "albs_addres", okAddr(u.addr) ? u.addr : null, "zimg", img ? u.img : null);
    }

    static String usersJson(List<User> l) {
        StringBuilder b = new StringBuilder("[");
        for (User u : l) {
            if (b.length() > 1) b.append(',');
            b.append(userJson(u, true));
        }
        return b.append(']').toString();
    }

    // JSON 对象，值为 null 的键不写；字符串里非 ASCII、"-" 和 "/" 都转义，回复里的 "-"、"/#" 只会是分隔符
    static String obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            if (b.length() > 1) b.append(',');
            quote(b, (String) kv[i]).append(':');
            if (kv[i + 1] instanceof String) quote(b, (String) kv[i + 1]);
            else b.append(kv[i + 1]);
        }
        return b.append('}').toString();
    }

    static StringBuilder quote(StringBuilder b, String s) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\' || c == '/') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e || c == '-') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"');
    }

    // ---------- 信道 ----------

    // 推给收件人的每条连接（同一账户可有几条），不在线就留到他连上；不推给做这件事的本人
    void push(String to, String from, String json) {
        if (to.equals(from)) return;
        boolean online = false;
        for (Conn c : conns) {
            if (to.equals(c.uid)) {
                c.queue.add(json);
                online = true;
            }
        }
        if (!online) waiting.computeIfAbsent(to, k -> new ArrayDeque<>()).add(json);
    }

    // 在世帖子里推最多的三条（同推数看回复数，再看新旧）
    List<Post> top3() {
        List<Post> l = live(null, null);
        l.sort(Comparator.comparingInt((Post p) -> -p.tui).thenComparingInt(p -> -p.replies.size()));
        return l.subList(0, Math.min(3, l.size()));
    }

    // 一个 "99" 的回答：待推的（约 900 字节一批，余下的等下一个 "99"），有推送或前三变了就带上前三（95 在最后），否则 "9"
    synchronized String next(Conn c) {
        List<Post> top = top3();
        StringBuilder sig = new StringBuilder();
        for (Post p : top) {
            sig.append(p.id).append(',').append(p.tui).append(',').append(p.replies.size()).append(p.adopted).append(';');
        }
        StringBuilder b = new StringBuilder();
        while (!c.queue.isEmpty() && (b.length() == 0 || b.length() + c.queue.peek().length() < BUDGET)) {
            if (b.length() > 0) b.append(',');
            b.append(c.queue.poll());
        }
        if (b.length() == 0 && sig.toString().equals(c.sig)) return "9";
        c.sig = sig.toString();
        for (Post p : top) {
            if (b.length() > 0) b.append(',');
            b.append(postJson(p, false, true));
        }
        return "[" + b + "]";
    }

    void accept() {
        ServerSocket ss = channel;
        while (!ss.isClosed()) {
            try {
                Conn c = new Conn(ss.accept());
                synchronized (this) {
                    // 连上就记下，停机时还没报上账户的连接也一并关掉
                    if (ss.isClosed()) {
                        c.socket.close();
                    } else {
                        conns.add(c);
                    }
                }
                daemon(() -> serve(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Conn c) {
        try (Socket s = c.socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] b = new byte[1024];
            String buf = "";
            for (int n; (n = in.read(b)) > 0; ) {
                buf += new String(b, 0, n, StandardCharsets.ISO_8859_1);
                while (!buf.isEmpty()) {
                    if (buf.startsWith("phoneid-")) {
                        String id = buf.substring(8);
                        buf = "";
                        synchronized (this) {
                            // phoneid 和随后的 "99" 一次读到时拆开：整串不是账户、去掉 "99" 才是
                            if (id.endsWith("99") && !users.containsKey(id) && users.containsKey(id.substring(0, id.length() - 2))) {
                                id = id.substring(0, id.length() - 2);
                                buf = "99";
                            }
                            c.uid = users.containsKey(id) ? users.get(id).id : id;
                            ArrayDeque<String> held = waiting.remove(c.uid);
                            if (held != null) c.queue.addAll(held);
                        }
                    } else if (buf.startsWith("99")) {
                        buf = buf.substring(2);
                        out.write(next(c).getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    } else if (buf.startsWith("dj")) {
                        return;
                    } else if ("99".startsWith(buf) || "dj".startsWith(buf) || "phoneid-".startsWith(buf)) {
                        break;
                    } else {
                        buf = "";
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            synchronized (this) {
                conns.remove(c);
            }
        }
    }
}
