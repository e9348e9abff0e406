/*
 * Replacement backend server (stub).
 *
 * Stands in for the app's real backend servers, which can't be had: the account and user API
 * (api.example), the icon/link trees of the affairs, convenient and culture cloud screens
 * (api.example, dm.example), the news API and news pages (news-api.example, news-server.example,
 * news.example), the user-centre pages (feedback.example, portal.vendor.example) and the update
 * and document hosts (updates.example, files.vendor.example, cloud.example; https).
 *
 * It keeps a small data set in memory, built when it starts, and does the real work: password
 * login against the MD5 the app sends, SMS login, tokens, SMS codes it makes and checks, WeChat codes and
 * binding, saved channel orders, uploads it stores and serves back, read counts, keyword search,
 * paging, update info, and the HTML pages, images and media files its data names.
 *
 * It listens on loopback only (the address the hosts file gives the app's hosts, else 127.0.0.1): http on 8081 (and on 80 for the push alias host
 * appconfig.service.example, whose URLs name no port) and https on 443, with the key in
 * ${stubs.dir}/server.p12 (stubs.dir defaults to stubs/server; password changeit). The JVM that
 * runs the app resolves the host names with -Djdk.net.hosts.file=stubs/server/hosts and trusts the
 * certificate with -Djavax.net.ssl.trustStore=stubs/server/truststore.p12
 * -Djavax.net.ssl.trustStorePassword=changeit. In-process: ReplacementServer.start() (idempotent);
 * alone: main(). Uses only the JDK and Gson. -Dstubs.verbose=true logs every request.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;

public final class ReplacementServer {
    public static final String PASSWORD = "changeit";
    public static final int HTTP_PORT = 8081, HTTPS_PORT = 443, PUSH_PORT = 80;
    static final String API = "http://api.example:8081", DM = "http://dm.example:8081",
            NEWS = "http://news.example:8081", FILES = "https://files.vendor.example";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final Object LOCK = new Object();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static ExecutorService pool;
    private static ReplacementServer data; // the data set; used under LOCK only

    /** Starts the server once per JVM; later calls do nothing. Safe to call from every test. */
    public static synchronized void start() {
        if (!SERVERS.isEmpty()) return;
        synchronized (LOCK) {
            if (data == null) data = new ReplacementServer();
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        // Another JVM on this machine (a second test run) may hold the ports: wait up to ten
        // minutes for it to end.
        for (int attempt = 0; ; attempt++) {
            try {
                InetAddress lo = loopback();
                serve(HttpServer.create(new InetSocketAddress(lo, HTTP_PORT), 0));
                serve(HttpServer.create(new InetSocketAddress(lo, PUSH_PORT), 0));
                HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, HTTPS_PORT), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                serve(https);
                break;
            } catch (BindException e) {
                for (HttpServer s : SERVERS) s.stop(0);
                SERVERS.clear();
                if (attempt == 600) throw new IllegalStateException("replacement server could not start: " + e, e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (Exception e) {
                stop();
                throw new IllegalStateException("replacement server could not start: " + e, e);
            }
        }
        log("listening on " + loopback().getHostAddress() + ": http " + HTTP_PORT + " and " + PUSH_PORT + ", https " + HTTPS_PORT);
    }

    /** The loopback address the app's host names resolve to (the hosts file), else 127.0.0.1. */
    static InetAddress loopback() {
        try {
            InetAddress a = InetAddress.getByName("api.example");
            if (a.isLoopbackAddress()) return a;
        } catch (UnknownHostException e) {
            // no hosts file: the default loopback address
        }
        return InetAddress.getLoopbackAddress();
    }

    public static synchronized void stop() {
        for (HttpServer s : SERVERS) s.stop(0);
        SERVERS.clear();
        if (pool != null) pool.shutdownNow();
        pool = null;
    }

    /** Throws the data set away and builds it anew (users, tokens, channel orders, uploads...). */
    public static void reset() {
        synchronized (LOCK) {
            data = new ReplacementServer();
        }
    }

    /** The SMS code last sent to this phone and still valid, or null (what the phone would show). */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            Timed s = data == null ? null : data.sms.get(phone);
            return s == null || s.over() ? null : (String) s.value;
        }
    }

    /** The push alias bound to this device, or null. */
    public static String pushAlias(String deviceId) {
        synchronized (LOCK) {
            return data == null ? null : data.aliases.get(deviceId);
        }
    }

    /** Publishes a release: what the three update.json URLs answer from now on (default 2, "2.0"). */
    public static void setLatestRelease(int versionCode, String versionName, boolean mustUpdate) {
        synchronized (LOCK) {
            if (data == null) data = new ReplacementServer();
            data.relCode = versionCode;
            data.relName = versionName;
            data.relMust = mustUpdate;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        log("users zhangsan/zs123456 (13800000001), lisi/ls654321 (13900000002); Ctrl-C stops");
        new CountDownLatch(1).await();
    }

    private static void serve(HttpServer s) {
        s.createContext("/", ReplacementServer::exchange);
        s.setExecutor(pool);
        s.start();
        SERVERS.add(s);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.dir", "stubs/server") + "/server.p12")) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void log(String s) {
        System.out.println("[replacement-server] " + s);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request: method, path, decoded query, headers, body. */
    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
            body = bo.toByteArray();
        }

        String q(String name) {
            return q.get(name);
        }

        /** The body as a JSON object (or an array when asked); anything else is refused. */
        @SuppressWarnings("deprecation") // JsonParser.parseString needs Gson 2.8.6; this works on any 2.8.x
        JsonElement json(boolean array) {
            JsonElement e;
            try {
                e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException x) {
                throw bad("请求内容不是有效的JSON");
            }
            if (array ? !e.isJsonArray() : !e.isJsonObject()) throw bad("请求内容格式不正确");
            return e;
        }

        int intParam(String name, Integer def) {
            String v = q(name);
            if ((v == null || v.isEmpty()) && def != null) return def;
            if (v == null || !v.trim().matches("-?\\d{1,9}")) throw bad("参数 " + name + " 缺少或不是有效的数字");
            return Integer.parseInt(v.trim());
        }

        /** PAGE_INDEX (default 1) and PAGE_SIZE. */
        int[] paging(int defSize) {
            int index = intParam("PAGE_INDEX", 1), size = intParam("PAGE_SIZE", defSize);
            if (index < 1 || size < 1 || size > 100) throw bad("分页参数不正确");
            return new int[]{index, size};
        }
    }

    /** One answer. */
    static final class Out {
        final int code;
        final String type;
        final byte[] body;

        Out(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** A refused request: HTTP status, the errorText, and what goes in data (mostly null). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Object data;

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    static Fail bad(String msg) {
        return new Fail(200, msg, null);
    }

    private static void exchange(HttpExchange ex) {
        try {
            Out out;
            try {
                Req r = new Req(ex);
                synchronized (LOCK) {
                    out = data.route(r);
                }
            } catch (Fail f) {
                out = json(f.status, err(f.getMessage(), f.data));
            } catch (Exception e) {
                out = json(500, err("服务器内部错误: " + e, null));
            }
            if (Boolean.getBoolean("stubs.verbose"))
                log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + out.code);
            ex.getResponseHeaders().set("Content-Type", out.type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(out.code, head || out.body.length == 0 ? -1 : out.body.length);
            if (!head) ex.getResponseBody().write(out.body);
        } catch (IOException e) {
            log("write failed: " + e);
        } finally {
            ex.close();
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            int i = p.indexOf('=');
            try {
                if (!p.isEmpty()) into.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                throw bad("参数编码不正确");
            }
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The envelope BaseHttpBean reads: success, error.errorText, data, schema, paging. */
    static Map<String, Object> ok(Object data, Object paging) {
        return m("success", true, "error", null, "message", "", "timestamp", System.currentTimeMillis(),
                "data", data, "schema", new LinkedHashMap<>(), "paging", paging);
    }

    static Map<String, Object> err(String msg, Object data) {
        return m("success", false, "error", m("errorText", msg), "message", msg,
                "timestamp", System.currentTimeMillis(), "data", data, "schema", new LinkedHashMap<>(), "paging", null);
    }

    static Out json(int code, Object o) {
        return new Out(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Out html(int code, String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Out(code, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String img(String host, String name) {
        return host + "/img/" + name + ".png";
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String attr(String headers, String name) {
        Matcher mt = Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    // ---------------------------------------------------------------- generated files

    private static final Map<String, byte[]> PNGS = new HashMap<>();

    /** A solid-colour PNG; colour from the name, size from its kind. */
    static byte[] png(String name) throws IOException {
        byte[] b = PNGS.get(name);
        if (b != null) return b;
        boolean square = name.startsWith("avatar") || name.startsWith("icon"), big = name.matches(".*(banner|-big)");
        BufferedImage im = new BufferedImage(square ? 96 : big ? 320 : 160, square ? 96 : big ? 180 : 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < im.getHeight(); y++)
            for (int x = 0; x < im.getWidth(); x++) im.setRGB(x, y, (name.hashCode() & 0xBFBFBF) | 0x404040);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(im, "png", bo);
        PNGS.put(name, b = bo.toByteArray());
        return b;
    }

    /** One second of a sine tone, 8 kHz mono 16-bit PCM WAV. */
    static byte[] wav(String name) {
        int rate = 8000, len = rate * 2;
        double f = 300 + Math.abs(name.hashCode() % 500);
        ByteBuffer bb = ByteBuffer.allocate(44 + len).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + len).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(len);
        for (int i = 0; i < rate; i++) bb.putShort((short) (8000 * Math.sin(2 * Math.PI * f * i / rate)));
        return bb.array();
    }

    /** A short MP4-typed file: the ISO-BMFF ftyp, free and (empty) mdat boxes, no frames. */
    static byte[] mp4() {
        ByteBuffer bb = ByteBuffer.allocate(40).putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        return bb.putInt(8).put("free".getBytes()).putInt(8).put("mdat".getBytes()).array();
    }

    // ---------------------------------------------------------------- the data set

    static final class User { String id, name, real, phone, sex, address = "", remark = "", pwd, avatar, openid; final List<Integer> collect = new ArrayList<>(); }

    /** A value that runs out: a session's user, an SMS code. */
    static final class Timed {
        final Object value;
        final long until;

        Timed(Object value, long millis) {
            this.value = value;
            until = System.currentTimeMillis() + millis;
        }

        boolean over() {
            return System.currentTimeMillis() > until;
        }
    }

    static final class News { int id, type, read, like; String title, abs, tag = "", time, link = ""; final List<String[]> comments = new ArrayList<>(); }

    static final class Section { String key, title; final List<News> items = new ArrayList<>(); }

    static final class Channel { String key, title, link = ""; int type, isPage; final List<Section> sections = new ArrayList<>(); final List<News> banner = new ArrayList<>(); }

    static final class Node { int id, type, fixed; String name, link, icon, ext = ""; Node parent; final List<Node> child = new ArrayList<>(); }

    static final class Upload { int id; String name, type, url; byte[] bytes; }

    static final String[] TOPICS = {"城市建设", "乡村振兴", "文化活动", "交通出行", "教育发展", "医疗卫生",
            "旅游推介", "社区服务", "科技创新", "体育赛事", "生态环保", "就业创业"};
    static final String[] HEADS = {"新进展", "工作会议召开", "成效显著", "惠民举措出台", "专题报道", "一线直击"};
    static final String[] PAGE_KINDS = {"image-text", "photos", "video", "audio"};

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Timed> sessions = new HashMap<>(), sms = new HashMap<>();
    final Map<String, String> wxCodes = new LinkedHashMap<>();
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, List<String>> channelOrders = new HashMap<>();
    final Map<Integer, News> news = new LinkedHashMap<>();
    final Map<Integer, List<Node>> trees = new HashMap<>();
    final Map<Integer, Node> nodes = new HashMap<>();
    final Map<Integer, Upload> uploads = new HashMap<>();
    final Map<String, String> aliases = new HashMap<>(); // push device id -> alias
    final List<String> feedback = new ArrayList<>();
    int nextNews = 1001, nextNode = 1, nextUpload = 5001, nextUser = 1003, relCode = 2;
    String relName = "2.0";
    boolean relMust;

    private ReplacementServer() {
        user("u1001", "zhangsan", "张三", "13800000001", "1", "zs123456").openid = "o-wx-zhangsan";
        user("u1002", "lisi", "李四", "13900000002", "0", "ls654321");
        // These codes stay in the table and wxState never removes them, so each can log in again
        // and again, unlike a WeChat authorization code, which is good for one use and expires
        // after five minutes.
        wxCodes.put("wx-code-zhangsan", "o-wx-zhangsan");
        wxCodes.put("wx-code-new", "o-wx-new-0001");
        wxCodes.put("wx-code-new2", "o-wx-new-0002");
        Channel yw = channel("yw", "要闻", 1, 0);
        yw.banner.addAll(section(yw, "yw-bd", "本地要闻", 6, 1, 2, 1, 3, 1, 4).items.subList(0, 3));
        section(yw, "yw-sz", "时政要闻", 5, 1);
        section(channel("bd", "本地", 2, 1), "bd", "本地", 65, 1, 1, 1, 2, 1, 1, 3, 1, 4, 1);
        channel("zb", "直播", 3, 0).link = NEWS + "/mobile/channel/zb";
        section(channel("sp", "视频", 2, 0), "sp", "视频", 8, 3, 3, 4);
        Channel wl = channel("wl", "文旅", 1, 0);
        section(wl, "wl-wh", "文化活动", 5, 1, 2);
        section(wl, "wl-ly", "旅游推介", 4, 2, 1, 4);
        section(channel("zw", "政务", 2, 0), "zw", "政务", 12, 1);
        for (int i = 1; i <= 3; i++) trees.put(i, new ArrayList<>());
        List<Node> t1 = trees.get(1), t2 = trees.get(2);
        group(null, 1, API, "部门", "", "公安局", "人力资源和社会保障局", "教育局", "卫生健康局", "市场监督管理局", "自然资源局");
        group(null, 1, API, "镇街", "", "城东街道", "城西街道", "北山镇", "南湖镇", "白沙镇");
        for (String g : new String[]{"社保查询", "公积金查询", "不动产登记", "户政业务", "出入境办理", "企业开办", "医保服务"})
            node(null, t1, API, g, 1, true);
        node(null, t1, API, "随手拍", 2, true); // TYPE 2: a WeChat mini program
        for (String g : new String[]{"水费缴纳", "电费缴纳", "燃气缴费", "公交查询"}) node(null, t2, API, g, 5, true);
        group(null, 2, API, "生活服务", "", "快递查询", "天气预报", "违章查询", "医院挂号");
        group(null, 2, API, "出行服务", "", "火车票", "长途汽车", "停车场", "加油站");
        group(null, 2, API, "教育服务", "", "学位查询", "招生政策", "图书馆");
        Node root = group(null, 3, DM, "文旅云", "");
        group(root, 0, DM, "文旅云横幅", "").icon = img(DM, "cloud-banner"); // CHILD[0]: the banner
        group(root, 0, DM, "景点推荐", "{\"colNum\":2,\"arrange\":1}", "古镇风光", "湿地公园", "山水绿道", "滨海沙滩");
        group(root, 0, DM, "文化场馆", "{\"colNum\":4,\"arrange\":2}", "博物馆", "文化馆", "图书馆", "美术馆");
        Node g3 = group(root, 0, DM, "文旅服务", "{\"colNum\":3,\"arrange\":3}", "活动预约", "场馆导览");
        node(g3, null, DM, "文旅热线", 1, false).link = "/askgov/hotline"; // an ARouter path
        List<Integer> ids = new ArrayList<>(news.keySet());
        users.get("u1001").collect.addAll(ids.subList(11, 16));
        users.get("u1002").collect.addAll(ids.subList(20, 22));
    }

    User user(String id, String name, String real, String phone, String sex, String pwd) {
        User u = new User();
        u.id = id;
        u.name = name;
        u.real = real;
        u.phone = phone;
        u.sex = sex;
        u.pwd = pwd;
        u.avatar = img(API, "avatar-" + id);
        users.put(id, u);
        return u;
    }

    Channel channel(String key, String title, int type, int isPage) {
        Channel c = new Channel();
        c.key = key;
        c.title = title;
        c.type = type;
        c.isPage = isPage;
        channels.put(key, c);
        return c;
    }

    /** A new section of count items; the MATERIAL_TYPE of item i is types[i % types.length]. */
    Section section(Channel c, String key, String title, int count, int... types) {
        Section s = new Section();
        s.key = key;
        s.title = title;
        c.sections.add(s);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (int i = 0; i < count; i++) {
            News n = new News();
            int k = nextNews - 1001;
            n.id = nextNews++;
            n.type = types[i % types.length];
            n.title = TOPICS[k % TOPICS.length] + HEADS[(k / TOPICS.length) % HEADS.length] + "（第" + (k + 1) + "期）";
            n.abs = c.title + "频道·" + title + "：" + n.title + "。";
            n.read = (n.id * 37) % 900 + 10;
            n.like = (n.id * 13) % 90;
            n.time = f.format(new Date(1714528800000L - k * 5 * 3600_000L)); // back from 2024-05-01 10:00
            if (k % 7 == 0) n.tag = "热点";
            if (k % 11 == 4) n.link = NEWS + "/mobile/link/" + n.id;
            if (k % 3 == 0) {
                n.comments.add(new String[]{"读者" + (k % 10), "很有用的消息，点赞！"});
                n.comments.add(new String[]{"市民" + (k % 7), "希望多报道这方面的内容。"});
            }
            news.put(n.id, n);
            s.items.add(n);
        }
        return s;
    }

    /** A tree node under parent (or a root of roots); a leaf links to its own service page. */
    Node node(Node parent, List<Node> roots, String host, String name, int type, boolean leaf) {
        Node n = new Node();
        n.id = nextNode++;
        n.name = name;
        n.type = type;
        n.fixed = name.equals("部门") || name.equals("镇街") ? 1 : 0;
        n.parent = parent;
        n.link = leaf ? host + "/mobile/svc/" + n.id : "";
        n.icon = img(host, "icon-" + n.id);
        nodes.put(n.id, n);
        (parent == null ? roots : parent.child).add(n);
        return n;
    }

    /** A group node (a root of tree mtype when parent is null) with leaf children. */
    Node group(Node parent, int mtype, String host, String name, String ext, String... leaves) {
        Node g = node(parent, trees.get(mtype), host, name, 1, false);
        g.ext = ext;
        for (String leaf : leaves) node(g, null, host, leaf, 1, true);
        return g;
    }

    // ---------------------------------------------------------------- views of the data

    Map<String, Object> item(News n) {
        return m("PUBLIC_ID", "" + n.id, "GUID", guid(n), "TITLE", n.title, "AUTHOR", "区融媒体中心", "ABSTRACT", n.abs,
                "IS_LINK", n.link.isEmpty() ? "0" : "1", "LINK_ADDRESS", n.link,
                "FILE_PATH_BIG", img(NEWS, "news-" + n.id + "-big"), "FILE_PATH_SMALL", img(NEWS, "news-" + n.id + "-small"),
                "VIDEO_PATH", media(n), "TAGTEXT", n.tag, "IS_WECHAT", "0", "IS_CONTENT", "1",
                "READ_NUM", "" + n.read, "LIKE_NUM", "" + n.like, "COMMENT_NUM", "" + n.comments.size(),
                "PARAM_EXT", "", "PUBLIC_TM", n.time, "MATERIAL_TYPE", "" + n.type);
    }

    /** The envelope with one page of items, its paging echoing the requested index. */
    Map<String, Object> page(List<News> all, int index, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) out.add(item(all.get(i)));
        return ok(out, m("pageIndex", index, "pageSize", size, "total", all.size()));
    }

    String guid(News n) {
        return UUID.nameUUIDFromBytes(("news-" + n.id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    String media(News n) {
        return n.type == 3 ? NEWS + "/media/news-" + n.id + ".mp4" : n.type == 4 ? NEWS + "/media/news-" + n.id + ".wav" : "";
    }

    Map<String, Object> nodeMap(Node n) {
        List<Map<String, Object>> kids = new ArrayList<>();
        for (Node c : n.child) kids.add(nodeMap(c));
        return m("ID", n.id, "NAME", n.name, "TYPE", n.type, "ISFIXED", n.fixed, "LINK_URL", n.link,
                "ICON_IMAGE", n.icon, "EXTEND_INFO", n.ext, "CHILD", kids);
    }

    Map<String, Object> loginData(User u, String msg) {
        String tok = token();
        sessions.put(tok, new Timed(u, 7200_000L));
        return ok(m("userInfo", m("UserId", u.id, "RealName", u.real, "DepName", "", "AccessToken", tok,
                "RefreshToken", token(), "TokenType", "Bearer", "ExpiresIn", 7200, "Avatar", "", "AvatarUrl", u.avatar,
                "Phone", u.phone), "msg", msg, "status", "1", "result", true, "message", msg,
                "openid", u.openid == null ? "" : u.openid), null);
    }

    /** The user of the header "Authorization: <TokenType> <AccessToken>"; unknown tokens refused. */
    User user(Req r, boolean required) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        Timed s = h == null || h.trim().isEmpty() ? null : sessions.get(h.trim().substring(h.trim().lastIndexOf(' ') + 1));
        if (s != null && !s.over()) return (User) s.value;
        if (required) throw new Fail(401, h == null ? "未登录，请先登录" : "登录已失效，请重新登录", null);
        return null;
    }

    User find(String what, String v) {
        for (User u : users.values())
            if (v.equals("phone".equals(what) ? u.phone : "name".equals(what) ? u.name : u.openid)) return u;
        return null;
    }

    News news(String id) {
        News n = id == null || !id.trim().matches("\\d{1,9}") ? null : news.get(Integer.parseInt(id.trim()));
        if (n == null) throw bad("新闻不存在或已下线");
        return n;
    }

    Channel channel(Req r) {
        Channel c = channels.get(String.valueOf(r.q("T_KEY")));
        if (c == null) throw bad("频道不存在: " + r.q("T_KEY"));
        return c;
    }

    /** Whose channel order: the user of a valid token, else the anonymous one (""). */
    String orderKey(Req r) {
        User u = user(r, false);
        return u == null ? "" : u.id;
    }

    Req need(Req r, String method) {
        if (!method.equals(r.method) && !("GET".equals(method) && "HEAD".equals(r.method)))
            throw new Fail(405, "不支持的请求方法 " + r.method, null);
        return r;
    }

    String apkUrl() {
        return FILES + "/app/download/app-release-" + relName + ".apk";
    }

    // ---------------------------------------------------------------- routing

    Out route(Req r) throws IOException {
        switch (r.path) {
            case "/rest/api/v1/message": return json(200, sendSms(need(r, "GET")));
            case "/rest/dev5/v1/login/app": return json(200, login(need(r, "POST")));
            case "/rest/dev5/v1/login/app_wx_login": return json(200, wxState(need(r, "GET")));
            case "/rest/dev5/v1/login/wx_user_binding": return json(200, wxBind(need(r, "GET")));
            case "/rest/api/v1/sssysuser/app":
                if ("PUT".equals(r.method)) return json(200, putUser(r));
                User u = user(need(r, "GET"), true);
                return json(200, ok(Collections.singletonList(m("USER_ID", u.id, "USER_NAME", u.name, "REAL_NAME", u.real,
                        "TELEPHONE", u.phone, "SEX", u.sex, "ADDRESS", u.address, "REMARK", u.remark, "HEAD_PORTRAIL", u.avatar)), null));
            case "/rest/api/v1/sssysuser/upload": return upload(need(r, "POST"));
            case "/rest/api/v1/newsuserchannel/list": {
                List<News> all = new ArrayList<>();
                for (Integer id : user(need(r, "GET"), true).collect) all.add(news.get(id));
                int[] p = r.paging(20);
                return json(200, page(all, p[0], p[1]));
            }
            case "/rest/api/v1/sssubiconlinkinfo/levelztree": return json(200, tree(need(r, "GET")));
            case "/rest/api/v1/newscatgory/catgory": return json(200, categories(need(r, "GET")));
            case "/rest/api/v1/newsuserchannel/userchannel": return json(200, saveChannels(need(r, "POST")));
            case "/rest/api/v1/newscatgory/news": return json(200, channelNews(need(r, "GET")));
            case "/rest/api/v1/newspublic/list": {
                for (Section s : channel(need(r, "GET")).sections)
                    if (s.key.equals(r.q("S_KEY"))) {
                        int[] p = r.paging(30);
                        return json(200, page(s.items, p[0], p[1]));
                    }
                throw bad("栏目不存在: " + r.q("S_KEY"));
            }
            case "/rest/api/v1/newsmaterial/detail": return json(200, detail(news(need(r, "GET").q("PUBLIC_ID"))));
            case "/rest/api/v1/newspublic/readnum":
                news(str((JsonObject) need(r, "PUT").json(false), "PUBLIC_ID")).read++;
                return json(200, ok(true, null));
            case "/rest/api/v1/newscatgory/list": {
                String kw = String.valueOf(need(r, "GET").q("TITLE")).trim().toLowerCase(Locale.ROOT);
                if (r.q("TITLE") == null || kw.isEmpty()) throw bad("请输入搜索关键词");
                List<News> hits = new ArrayList<>();
                for (News n : news.values()) if (n.title.toLowerCase(Locale.ROOT).contains(kw)) hits.add(n);
                int[] p = r.paging(10);
                return json(200, page(hits, p[0], p[1]));
            }
            case "/notice/mobile/api/app/v1/alias": return json(200, bindAlias((JsonObject) need(r, "POST").json(false), true));
            case "/notice/mobile/api/app/v1/alias/delete": return json(200, bindAlias((JsonObject) need(r, "POST").json(false), false));
            case "/app/update.json":
            case "/Projects/GuangDong/DouMen/XinDouYun/update.json":
            case "/projects/app/update.json":
                need(r, "GET");
                return json(200, m("STATU", "success", "RESULT", m("VERSIONCODE", relCode, "VERSIONNAME", relName,
                        "MSG", "版本 " + relName + "：\n1. 新增文旅云栏目\n2. 修复已知问题", "MUST_UPDATE", relMust, "UPDATEURL", apkUrl())));
            default:
                return files(r, r.path);
        }
    }

    // ---------------------------------------------------------------- push alias

    /** Binds (or deletes) a device's push alias: the user id and phone must name one user. */
    Object bindAlias(JsonObject o, boolean bind) {
        String userId = str(o, "userId"), phone = str(o, "phone"), device = str(o, "deviceId");
        User u = userId == null ? null : users.get(userId);
        if (u == null || !u.phone.equals(phone)) throw bad("用户不存在");
        if (device == null || device.isEmpty()) throw bad("设备号不能为空");
        if (bind) aliases.put(device, str(o, "alias"));
        else if (aliases.remove(device) == null) throw bad("该设备未绑定别名");
        return ok(null, null);
    }

    // ---------------------------------------------------------------- account and user

    Object sendSms(Req r) {
        String tel = r.q("telephone");
        if (!isPhone(tel)) throw new Fail(200, "手机号码格式不正确", m("status", "0", "message", "手机号码格式不正确"));
        String code = String.format(Locale.ROOT, "%06d", RND.nextInt(1000000));
        sms.put(tel, new Timed(code, 300_000L));
        // The code is only logged and kept in sms for smsCode() and smsCheck(); no text message
        // goes to the phone, as a real SMS service would send.
        log("SMS to " + tel + ": verification code " + code);
        return ok(m("status", "1", "message", "验证码已发送"), null);
    }

    Object login(Req r) {
        JsonObject o = (JsonObject) r.json(false);
        String tel = str(o, "telephone");
        if (tel != null) { // the SMS login: the phone and the code that was sent to it
            smsCheck(tel, str(o, "yzm"));
            User u = find("phone", tel);
            if (u == null) throw bad("该手机号未注册");
            sms.remove(tel);
            return loginData(u, "登录成功");
        }
        String name = String.valueOf(str(o, "username")).trim(), pwd = str(o, "password");
        if (str(o, "username") == null || name.isEmpty() || pwd == null || pwd.isEmpty()) throw bad("请输入账号和密码");
        User u = find("name", name) != null ? find("name", name) : find("phone", name);
        if (u == null || u.pwd == null || !md5Matches(pwd, u.pwd)) throw bad("用户名或密码错误");
        return loginData(u, "登录成功");
    }

    /** The app sends MD5 of the UTF-8 password, as hex (either case) or Base64: each is accepted. */
    static boolean md5Matches(String sent, String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return sent.equalsIgnoreCase(hex.toString()) || sent.equals(Base64.getEncoder().encodeToString(d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object wxState(Req r) {
        String code = r.q("code"), openid = code == null ? null : wxCodes.get(code);
        if (openid == null) throw bad("微信授权码无效");
        User u = find("openid", openid);
        if (u != null) return loginData(u, "登录成功");
        return ok(m("userInfo", null, "msg", "该微信尚未绑定手机号，请先绑定", "status", "0", "result", false,
                "message", "", "openid", openid), null);
    }

    Object wxBind(Req r) {
        String openid = r.q("openId"), tel = r.q("telephone"), yzm = r.q("yzm");
        if (openid == null || !wxCodes.containsValue(openid)) throw bad("微信身份无效，请重新授权");
        smsCheck(tel, yzm);
        if (find("openid", openid) != null) throw bad("该微信已绑定其他账号");
        User u = find("phone", tel);
        if (u != null && u.openid != null) throw bad("该手机号已绑定其他微信");
        sms.remove(tel);
        if (u == null) u = user("u" + nextUser++, tel, "用户" + tel.substring(7), tel, "1", null);
        u.openid = openid;
        return loginData(u, "绑定成功");
    }

    /** Refuses a malformed phone, or a code that is not the one last sent to it or has expired. */
    void smsCheck(String tel, String yzm) {
        if (!isPhone(tel)) throw bad("手机号码格式不正确");
        Timed s = sms.get(tel);
        if (s == null || s.over() || yzm == null || !s.value.equals(yzm.trim())) throw bad("验证码错误或已过期");
    }

    Object putUser(Req r) {
        User u = user(r, true);
        JsonObject o = (JsonObject) r.json(false);
        String id = str(o, "USER_ID"), real = str(o, "REAL_NAME"), tel = str(o, "TELEPHONE"), sex = str(o, "SEX"),
                head = str(o, "HEAD_PORTRAIL");
        if (id != null && !id.isEmpty() && !id.equals(u.id)) throw bad("用户信息不匹配");
        if (real != null && (real.trim().isEmpty() || real.length() > 20)) throw bad("姓名不能为空且不超过20个字");
        if (tel != null && !isPhone(tel)) throw bad("手机号码格式不正确");
        if (tel != null && find("phone", tel) != null && find("phone", tel) != u) throw bad("该手机号已被其他账号使用");
        if (sex != null && !sex.equals("0") && !sex.equals("1")) throw bad("性别不正确");
        Upload up = null;
        if (head != null && !head.isEmpty()) { // the ATTA_ID of an upload; "" keeps the avatar
            up = head.trim().matches("\\d{1,9}") ? uploads.get(Integer.parseInt(head.trim())) : null;
            if (up == null) throw bad("头像文件不存在");
            u.avatar = up.url;
        }
        if (real != null) u.real = real.trim();
        if (tel != null) u.phone = tel;
        if (sex != null) u.sex = sex;
        if (str(o, "ADDRESS") != null) u.address = str(o, "ADDRESS");
        if (str(o, "REMARK") != null) u.remark = str(o, "REMARK");
        return ok(true, null);
    }

    /** multipart/form-data with a part named "file" (a JPEG or PNG): stored, served at its FilePath. */
    Out upload(Req r) {
        user(r, true);
        String ct = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0 || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data"))
            throw new Fail(400, "请以 multipart/form-data 上传文件", null);
        byte[] delim = ("--" + ct.substring(bi + 9).split(";")[0].trim().replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body, crlf2 = {13, 10, 13, 10}, file = null;
        String fileName = null;
        for (int pos = indexOf(b, delim, 0); pos >= 0 && file == null; ) {
            int hs = pos + delim.length + 2, he = indexOf(b, crlf2, hs), next = indexOf(b, delim, hs);
            if (he < 0 || next < 0) break;
            String heads = new String(b, hs, he - hs, StandardCharsets.UTF_8);
            if ("file".equals(attr(heads, "name")) && (fileName = attr(heads, "filename")) != null)
                file = Arrays.copyOfRange(b, he + 4, next - 2);
            pos = next;
        }
        if (file == null) throw new Fail(400, "没有收到名为 file 的文件", null);
        String type = file.length > 3 && (file[0] & 0xFF) == 0x89 && file[1] == 'P' ? "png"
                : file.length > 2 && (file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8 ? "jpg" : null;
        if (type == null || file.length > 5 << 20) throw new Fail(400, "只能上传不超过5MB的 JPG 或 PNG 图片", null);
        Upload up = new Upload();
        up.id = nextUpload++;
        up.name = fileName.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^\\.+", "");
        if (up.name.isEmpty()) up.name = "file." + type;
        up.type = type;
        up.bytes = file;
        up.url = API + "/upload/" + up.id + "/" + up.name;
        uploads.put(up.id, up);
        return json(200, m("AttaId", up.id, "GUID", UUID.randomUUID().toString(), "Storage", "memory", "FilePath", up.url,
                "FileType", type, "FileTitle", fileName, "DownloadUrl", up.url, "PreviewUrl", up.url, "ThumbImgUrl", up.url, "PreviewCode", ""));
    }

    // ---------------------------------------------------------------- icon/link trees

    /** mtype picks the tree; async is the parent id (0: the tree's top level). */
    Object tree(Req r) {
        int parent = r.intParam("async", 0), mtype = r.intParam("mtype", null);
        List<Node> list = trees.get(mtype);
        if (list == null) throw bad("不支持的分类 mtype=" + mtype);
        if (parent != 0) {
            Node n = nodes.get(parent), top = n;
            while (top != null && top.parent != null) top = top.parent;
            if (n == null || !list.contains(top)) throw bad("节点不存在");
            list = n.child;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Node n : list) out.add(nodeMap(n));
        return ok(out, null);
    }

    // ---------------------------------------------------------------- news

    Object categories(Req r) {
        List<String> keys = "1".equals(r.q("isAll")) ? new ArrayList<>(channels.keySet()) : channelOrders.get(orderKey(r));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : keys != null ? keys : Arrays.asList("yw", "bd", "zb", "sp")) { // the default: first four
            Channel c = channels.get(k);
            out.add(m("TITLE", c.title, "T_KEY", c.key, "TYPE_ATTRIBUTE", c.type, "LINK_ADDRESS", c.link, "IS_PAGE", c.isPage));
        }
        return ok(out, null);
    }

    /** [{"OBJEC_KEY":..,"ORDER_ID":".."}]: kept, sorted by ORDER_ID, as what isAll= answers after. */
    Object saveChannels(Req r) {
        List<String[]> got = new ArrayList<>();
        for (JsonElement x : (JsonArray) r.json(true)) {
            String key = x.isJsonObject() ? str(x.getAsJsonObject(), "OBJEC_KEY") : null;
            String order = x.isJsonObject() ? str(x.getAsJsonObject(), "ORDER_ID") : null;
            if (key == null || !channels.containsKey(key)) throw bad("频道不存在: " + key);
            if (order == null || !order.trim().matches("\\d{1,6}")) throw bad("排序号不正确: " + order);
            for (String[] g : got) if (g[0].equals(key)) throw bad("频道重复: " + key);
            got.add(new String[]{key, order.trim()});
        }
        got.sort(Comparator.comparingInt(a -> Integer.parseInt(a[1])));
        List<String> keys = new ArrayList<>();
        for (String[] g : got) keys.add(g[0]);
        channelOrders.put(orderKey(r), keys);
        return ok(keys, null);
    }

    /** Every section of the channel, each paged by 30 (TYPE_ATTRIBUTE 2 channels have one section). */
    Object channelNews(Req r) {
        Channel c = channel(r);
        int index = r.intParam("PAGE_INDEX", 1);
        if (index < 1) throw bad("页码不正确");
        List<Map<String, Object>> subs = new ArrayList<>(), banner = new ArrayList<>();
        for (Section s : c.sections) subs.add(m("S_KEY", s.key, "TITLE", s.title, "NEWS_MATERIAL", page(s.items, index, 30).get("data")));
        for (News n : c.banner) banner.add(item(n));
        Map<String, Object> env = page(c.sections.isEmpty() ? new ArrayList<News>() : c.sections.get(0).items, index, 30);
        env.put("data", m("T_KEY", c.key, "TITLE", c.title, "TYPE_ATTRIBUTE", c.type, "LINK_ADDRESS", c.link,
                "IS_LBT", banner.isEmpty() ? 0 : 1, "LBT_LIST", banner, "CATGORY_SUB", subs));
        return env;
    }

    Object detail(News n) {
        String g = guid(n);
        List<Map<String, Object>> subs = new ArrayList<>(), comments = new ArrayList<>();
        for (int i = 1; n.type == 2 && i <= 3; i++)
            subs.add(m("ID", n.id * 10 + i, "M_ID", n.id, "GUID", g + "-" + i, "ILLUSTRATE", n.title + " 图" + i,
                    "ORDER_ID", i, "IS_COVER", i == 1 ? 1 : 0, "FILE_PATH", img(NEWS, "news-" + n.id + "-p" + i)));
        for (String[] c : n.comments)
            comments.add(m("ID", n.id * 10 + comments.size() + 1, "LIKE_NUM", comments.size(), "IS_EFFECTIVE", 1,
                    "COMMENTATOR", c[0], "CONTENT", c[1], "TM", n.time, "TYPE", 1, "M_GUID", g, "P_ID", null, "IS_DEL", 0));
        Map<String, Object> mat = m("ID", n.id, "GUID", g, "TITLE", n.title, "AUTHOR", "区融媒体中心", "ABSTRACT", n.abs,
                "IS_LINK", n.link.isEmpty() ? 0 : 1, "LINK_ADDRESS", n.link, "IS_COMMENT", 1, "LIKE_NUM", n.like,
                "READ_NUM", n.read, "COMMENT_NUM", n.comments.size(), "GUID_BIG", g + "-big", "GUID_SMALL", g + "-small",
                "MATERIAL_TYPE", n.type, "CONTENT", "<p>" + esc(n.abs) + "</p>", "GUID_VIDEO", media(n).isEmpty() ? null : g + "-media",
                "IS_WECHAT", 0, "IS_CONTENT", 1, "PARAM_EXT", "", "IS_DEL", 0, "OPER_BY", "editor", "OPER_TM", n.time,
                "FILE_PATH_BIG", img(NEWS, "news-" + n.id + "-big"), "FILE_PATH_SMALL", img(NEWS, "news-" + n.id + "-small"),
                "VIDEO_PATH", media(n));
        return ok(m("NEWS_MATERIAL", mat, "NEWS_MATERIAL_SUB", subs, "NEWS_COMMENT", comments), null);
    }

    // ---------------------------------------------------------------- files and pages

    Out files(Req r, String p) throws IOException {
        String[] seg = p.substring(1).split("/");
        String last = seg[seg.length - 1];
        int num = last.matches("\\d{1,9}") ? Integer.parseInt(last) : -1;
        if (seg.length == 2 && seg[0].equals("img") && last.matches("[\\w-]+\\.png"))
            return new Out(200, "image/png", png(last.substring(0, last.length() - 4)));
        if (seg.length == 2 && seg[0].equals("media") && last.matches("[\\w-]+\\.wav")) return new Out(200, "audio/wav", wav(last));
        if (seg.length == 2 && seg[0].equals("media") && last.matches("[\\w-]+\\.mp4")) return new Out(200, "video/mp4", mp4());
        Upload up = seg.length == 3 && seg[0].equals("upload") && seg[1].matches("\\d{1,9}") ? uploads.get(Integer.parseInt(seg[1])) : null;
        if (up != null && up.name.equals(last)) return new Out(200, "png".equals(up.type) ? "image/png" : "image/jpeg", up.bytes);
        if (p.equals("/app/download/app-release-" + relName + ".apk")) return new Out(200, "application/vnd.android.package-archive", apk());
        if (p.startsWith("/mobile/news/") && seg.length == 3) return newsPage(r, last);
        if (p.startsWith("/mobile/link/") && news.containsKey(num) && !news.get(num).link.isEmpty())
            return html(200, news.get(num).title, "<p>" + esc(news.get(num).abs) + "</p><p>外部链接页面</p>");
        if (p.startsWith("/mobile/channel/") && seg.length == 3 && channels.containsKey(last)) {
            StringBuilder sb = new StringBuilder("<p>直播预告与热门内容</p>");
            for (News n : channels.get("yw").banner)
                sb.append("<p><a href=\"").append(NEWS).append("/mobile/news/").append(PAGE_KINDS[n.type - 1])
                        .append("?PUBLIC_ID=").append(n.id).append("\">").append(esc(n.title)).append("</a></p>");
            return html(200, channels.get(last).title, sb.toString());
        }
        if (p.startsWith("/mobile/svc/") && nodes.containsKey(num)) {
            Node n = nodes.get(num);
            return html(200, n.name, "<p>" + esc(n.parent == null ? "" : n.parent.name + " · ") + esc(n.name)
                    + " 办事指南：请携带有效身份证件办理。</p><img src=\"" + n.icon + "\">");
        }
        switch (p) {
            case "/mobile/user-center/my-comment": return html(200, "我的评论", "<p>暂无评论</p>");
            case "/mobile/user-center/news-feedback":
                if (!"POST".equals(r.method))
                    return html(200, "意见反馈", "<form method=\"post\"><textarea name=\"content\"></textarea><button>提交</button></form>");
                Map<String, String> form = new HashMap<>();
                parseForm(new String(r.body, StandardCharsets.UTF_8), form);
                String text = String.valueOf(form.get("content")).trim();
                if (form.get("content") == null || text.isEmpty()) return html(400, "意见反馈", "<p>请填写反馈内容</p>");
                feedback.add(text);
                return html(200, "意见反馈", "<p>提交成功，感谢您的反馈！</p>");
            case "/mobile/user-center/news-feedback-list": {
                StringBuilder sb = new StringBuilder(feedback.isEmpty() ? "<p>暂无反馈</p>" : "");
                for (String f : feedback) sb.append("<p>").append(esc(f)).append("</p>");
                return html(200, "我的反馈", sb.toString());
            }
            case "/Privacy/Projects/xdy_privacy.html":
                return html(200, "隐私政策", "<p>我们仅收集提供服务所必需的信息（手机号、头像、姓名），不会向第三方出售您的个人信息。</p>");
            case "/Privacy/Projects/xdy_service.html":
                return html(200, "服务协议", "<p>欢迎使用本应用。使用本应用即表示您同意遵守本协议的各项条款。</p>");
            case "/app/downLoad_xdy/html/index.html":
                return html(200, "应用下载", "<p>最新版本 " + esc(relName) + "</p><p><a href=\"" + apkUrl() + "\">下载安装包</a></p>");
            default:
                throw new Fail(404, "资源不存在: " + p, null);
        }
    }

    /** /mobile/news/{image-text|photos|video|audio}?PUBLIC_ID=: the item's page, which counts the read. */
    Out newsPage(Req r, String kind) {
        int k = Arrays.asList(PAGE_KINDS).indexOf(kind);
        String id = r.q("PUBLIC_ID");
        News n = k < 0 || id == null || !id.matches("\\d{1,9}") ? null : news.get(Integer.parseInt(id));
        if (n == null) return html(404, "内容不存在", "<p>该内容不存在或已下线</p>");
        n.read++; // each time the page is served, it counts one read
        StringBuilder sb = new StringBuilder("<p>区融媒体中心 " + esc(n.time) + " 阅读 " + n.read + "</p>");
        if (k == 0) sb.append("<img src=\"").append(img(NEWS, "news-" + n.id + "-big")).append("\">");
        for (int i = 1; k == 1 && i <= 3; i++)
            sb.append("<figure><img src=\"").append(img(NEWS, "news-" + n.id + "-p" + i)).append("\"><figcaption>")
                    .append(esc(n.title)).append(" 图").append(i).append("</figcaption></figure>");
        String tag = k == 2 ? "video" : "audio";
        if (k >= 2) sb.append("<").append(tag).append(" controls src=\"").append(media(n)).append("\"></").append(tag).append(">");
        sb.append("<p>").append(esc(n.abs)).append("</p><h2>评论 ").append(n.comments.size()).append("</h2>");
        for (String[] c : n.comments) sb.append("<p>").append(esc(c[0])).append("：").append(esc(c[1])).append("</p>");
        return html(200, n.title, sb.toString());
    }

    /** A small zip named as the release (an APK is a zip); the bytes only stand for the package. */
    byte[] apk() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("META-INF/RELEASE.txt"));
            z.write(("versionCode=" + relCode + "\nversionName=" + relName + "\n").getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("assets/padding.bin"));
            byte[] pad = new byte[64 * 1024];
            new Random(relCode).nextBytes(pad);
            z.write(pad);
        }
        return bo.toByteArray();
    }
}
