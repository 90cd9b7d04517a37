/*
 * Stand-in for the app's API server (the real backend can't be had): a small working HTTP server
 * (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that answers every call of
 * com.rallalio.healthy.net.ApiService from its own data and the request. The app reaches it through
 * the api_base_url string resource; tests start it in-process with start(port).
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiStubServer {

    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;
    private static final String SIGN_KEY = "stub-merchant-key";
    // 1x1 PNG served for every cover and ad image.
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
            + "AAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    // Category, class id, title, has a cover.
    private static final Object[][] CLASSES = {
            {810L, 8101L, "HIIT 燃脂入门", true}, {810L, 8102L, "HIIT 全身训练", true}, {810L, 8103L, "HIIT 腹部", false},
            {821L, 8211L, "居家减肥操", true}, {821L, 8212L, "有氧健身操", true}, {821L, 8213L, "瘦腿操", false},
            {835L, 8351L, "普拉提基础", true}, {835L, 8352L, "普拉提核心", true},
            {835L, 8353L, "普拉提塑形", true}, {835L, 8354L, "普拉提拉伸", false},
            {846L, 8461L, "燃脂跳操", true}, {846L, 8462L, "快走燃脂", true}, {846L, 8463L, "睡前燃脂", false}};
    // Parts of every class; from the third on they are VIP-only.
    private static final String[] PARTS = {"热身", "基础动作", "强化训练", "拉伸放松"};
    // Ad id, position, action, target (a page here for web).
    private static final String MARKET = "com.rallalio.partner"; // a package id, as AdItem.url holds for market
    private static final Object[][] ADS = {{1L, "splash", "web", "/pages/promo"},
            {2L, "dialog", "web", "/pages/promo"}, {3L, "dialog", "market", MARKET},
            {4L, "banner", "market", MARKET}, {5L, "banner", "web", "/pages/promo"}};
    // Package id, name, alipay price, wechat price, days.
    private static final Object[][] PACKAGES = {{1L, "月度会员", "19.90", "19.90", 30},
            {2L, "季度会员", "49.90", "50.00", 90}, {3L, "年度会员", "128.00", "129.00", 365},
            {4L, "永久会员", "198.00", "199.00", 3650}};

    /** One reported ad event, as the app sent it. */
    public static final class AdEvent {
        public final long id;
        public final String event, position, channel;

        AdEvent(long id, String event, String position, String channel) {
            this.id = id;
            this.event = event;
            this.position = position;
            this.channel = channel;
        }
    }

    private static final class User {
        long id, vipDue; // vipDue in seconds, 0 = never VIP
        String nickname, channel, token;
    }

    private static final class Order {
        String no;
        User user;
        Object[] pkg;
        boolean paid;
    }

    /** Ends a request with this HTTP status and {"message": ...}. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private HttpServer http;
    private ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    // Users by login key ("qq:token", "wx:code", "phone:number") and by session token.
    private final Map<String, User> usersByLogin = new HashMap<>(), usersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone -> last code sent
    private final Map<String, Order> orders = new HashMap<>();
    private final List<AdEvent> events = new ArrayList<>();
    private long nextUser = 10001, nextOrder = 1;
    private String payMethods = "wechat,alipay"; // the pay_methods setting

    public static ApiStubServer start(int port) {
        ApiStubServer s = new ApiStubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("ApiStubServer listening on http://127.0.0.1:" + port + "/");
    }

    /** Test-only: marks the order paid and makes its user VIP until now + the package's days. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return false;
        o.paid = true;
        o.user.vipDue = now() + (Integer) o.pkg[4] * 86400L;
        return true;
    }

    /** Test-only: sets the pay_methods setting the server answers with. */
    public synchronized void setPayMethods(String methods) {
        payMethods = methods;
    }

    /** Test-only: the last code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Test-only: the reported ad events, oldest first. */
    public synchronized List<AdEvent> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/pages/")) { // agreement, privacy and promo pages
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h1>" + path.substring(7)
                        + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Object body;
                int status = 200;
                try {
                    Map<String, String> p = params(ex);
                    synchronized (this) {
                        body = route(ex.getRequestMethod() + " " + path, p, caller(ex), base);
                    }
                } catch (Fail f) {
                    status = f.status;
                    body = obj("message", f.getMessage());
                } catch (NumberFormatException e) {
                    status = 400;
                    body = obj("message", "参数错误");
                }
                byte[] json = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                send(ex, status, "application/json; charset=utf-8", json);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] json = "{\"message\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", json);
        } finally {
            ex.close();
        }
    }

    /** Answers one API call; null means an empty 200 answer. */
    private Object route(String route, Map<String, String> p, User me, String base) {
        List<Object> list = new ArrayList<>();
        switch (route) {
            case "GET /api/classes": {
                long pid = num(p, "pid");
                for (Object[] c : CLASSES) {
                    if (c[0].equals(pid)) list.add(obj("id", c[1], "title", c[2],
                            "cover", (Boolean) c[3] ? base + "/img/class_" + c[1] + ".png" : ""));
                }
                return page(list, p);
            }
            case "GET /api/videos": {
                long pid = num(p, "pid");
                for (Object[] c : CLASSES) {
                    if (!c[1].equals(pid)) continue;
                    for (int i = 0; i < 3 + pid % 2; i++) {
                        long id = pid * 10 + i + 1;
                        list.add(obj("id", id, "title", c[2] + " · " + PARTS[i], "url", base + "/media/" + id + ".mp4",
                                "duration", (5 + id % 7) * 60000 + id % 60 * 1000, "locked", i >= 2 && !isVip(me)));
                    }
                }
                return page(list, p);
            }
            case "GET /api/ads":
                for (Object[] a : ADS) {
                    String target = (String) a[3];
                    if (a[1].equals(p.get("position"))) list.add(obj("id", a[0],
                            "image", base + "/img/ad_" + a[0] + ".png",
                            "url", target.startsWith("/") ? base + target + "?id=" + a[0] : target,
                            "action", a[2], "position", a[1]));
                }
                return obj("data", list);
            case "POST /api/ads/report": {
                long id = num(p, "id");
                String event = need(p, "event");
                for (Object[] a : ADS) {
                    if (a[0].equals(id)) {
                        events.add(new AdEvent(id, event, p.get("position"), p.get("channel")));
                        return null;
                    }
                }
                throw new Fail(404, "广告不存在");
            }
            case "GET /api/settings":
                return obj("data", obj("agreement_privacy_url", base + "/pages/privacy",
                        "agreement_user_url", base + "/pages/agreement",
                        "customer_service_qq", "800012345", "pay_methods", payMethods));
            case "POST /api/login/qq":
                return login("qq:" + need(p, "token"), "QQ用户", p);
            case "POST /api/login/wechat":
                return login("wx:" + need(p, "code"), "微信用户", p);
            case "POST /api/login/phone/code": {
                String phone = phone(p), code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("ApiStubServer: code for " + phone + " is " + code);
                return null;
            }
            case "POST /api/login/phone": {
                String phone = phone(p), code = codes.get(phone);
                if (code == null || !code.equals(p.get("code"))) throw new Fail(400, "验证码错误");
                return login("phone:" + phone, phone.substring(0, 3) + "****" + phone.substring(7), p);
            }
            case "GET /api/profile":
                return obj("user_id", need(me).id, "nickname", me.nickname, "vip", isVip(me),
                        "vip_due_time", me.vipDue);
            case "GET /api/packages":
                for (Object[] k : PACKAGES) {
                    list.add(obj("id", k[0], "name", k[1], "price_alipay", k[2], "price_wechat", k[3], "days", k[4]));
                }
                return obj("data", list);
            case "POST /api/orders":
                return createOrder(need(me), p);
            case "GET /api/orders/query": {
                Order o = orders.get(need(p, "order_no"));
                if (o == null) throw new Fail(404, "订单不存在");
                return obj("order_no", o.no, "paid", o.paid, "vip_due_time", o.user.vipDue);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** Finds or creates the user of a login key; a name ending in 用户 gets the user id appended. */
    private Object login(String key, String name, Map<String, String> p) {
        User u = usersByLogin.get(key);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.nickname = name.endsWith("用户") ? name + u.id : name;
            u.channel = p.containsKey("channel") ? p.get("channel") : "official";
            u.token = UUID.randomUUID().toString().replace("-", "");
            usersByLogin.put(key, u);
            usersByToken.put(u.token, u);
        }
        return obj("token", u.token, "user_id", u.id, "vip", isVip(u));
    }

    private Object createOrder(User me, Map<String, String> p) {
        long pkgId = num(p, "package_id");
        String method = need(p, "pay_method");
        Object[] pkg = null;
        for (Object[] k : PACKAGES) {
            if (k[0].equals(pkgId)) pkg = k;
        }
        if (pkg == null) throw new Fail(400, "套餐不存在");
        if (!method.equals("wechat") && !method.equals("alipay")) throw new Fail(400, "不支持的支付方式");
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.user = me;
        o.pkg = pkg;
        orders.put(o.no, o);
        System.out.println("ApiStubServer: order " + o.no + " " + pkg[1] + " " + method + " channel "
                + (p.containsKey("channel") ? p.get("channel") : me.channel));

        // Signed like the real ones, with a stand-in key: no pay SDK checks them here.
        Map<String, String> pay = new TreeMap<>();
        if (method.equals("wechat")) {
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + o.no);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(now()));
            pay.put("package", "Sign=WXPay");
            pay.put("sign", sign(pay));
            return obj("order_no", o.no, "pay_method", method, "pay_params", pay);
        }
        pay.put("app_id", "2021000000000000");
        pay.put("biz_content", GSON.toJson(obj("out_trade_no", o.no, "total_amount", pkg[2],
                "subject", pkg[1], "product_code", "QUICK_MSECURITY_PAY")));
        pay.put("charset", "utf-8");
        pay.put("method", "alipay.trade.app.pay");
        pay.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        pay.put("version", "1.0");
        pay.put("sign", sign(pay));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        return obj("order_no", o.no, "pay_method", method, "pay_params", obj("order_string", s.toString()));
    }

    private User caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? usersByToken.get(auth.substring(7).trim()) : null;
    }

    private static User need(User me) {
        if (me == null) throw new Fail(401, "请先登录");
        return me;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + key);
        return v;
    }

    private static long num(Map<String, String> p, String key) {
        return Long.parseLong(need(p, key));
    }

    private static String phone(Map<String, String> p) {
        String phone = need(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
        return phone;
    }

    private static boolean isVip(User u) {
        return u != null && u.vipDue > now();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Object page(List<Object> all, Map<String, String> p) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        if (page < 1) throw new Fail(400, "参数错误");
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        List<Object> data = all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
        return obj("data", data, "page", page, "total", all.size());
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** MD5 of the sorted pairs and the key, upper-case hex. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        try {
            byte[] text = (s + "key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text);
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string and url-encoded form body, merged. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> p = new HashMap<>();
        String form = new String(body.toByteArray(), StandardCharsets.UTF_8);
        for (String s : new String[]{ex.getRequestURI().getRawQuery(), form}) {
            if (s == null || s.isEmpty()) continue;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
