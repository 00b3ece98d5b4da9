// Stand-in for the app's REST backend (see BackendServer): what each endpoint does.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Raw;
import backend.Store.Goods;
import backend.Store.Income;
import backend.Store.Msg;
import backend.Store.Order;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What each endpoint does. Every method runs under the server's lock (see BackendServer.serve),
 * takes the call and answers the envelope's dat, or throws ApiError for an error envelope.
 */
class Api {
    static final long ACCESS_TOKEN_LIFETIME = TimeUnit.HOURS.toMillis(2);
    static final long CODE_LIFETIME = 10 * Store.MIN;
    static final long REFRESH_LIFETIME = TimeUnit.DAYS.toMillis(7);
    /** A replaced refresh token stays usable this long, so requests that refresh at once all succeed. */
    static final long REFRESH_GRACE = TimeUnit.MINUTES.toMillis(1);
    static final long GRAB_DECISION_DELAY = 300;

    static class Session {
        final String userId;
        long expires;

        Session(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    static class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final BackendServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, Session> phoneTickets = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>(); // key phone#type
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code sent
    private final Map<String, byte[]> images = new HashMap<>(); // id -> JPEG
    private byte[] apk;

    Api(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    // ================================================================ tokens

    /** The user of a call's accessToken header, or 401. */
    User authenticate(Call c) {
        String token = c.header("accessToken");
        if (token == null || token.isEmpty()) throw new ApiError(401, "请先登录");
        Session s = accessTokens.get(token);
        if (s == null) throw new ApiError(401, "登录信息无效，请重新登录");
        if (s.expires <= System.currentTimeMillis()) throw new ApiError(401, "登录已过期");
        return store.userById(s.userId);
    }

    void expireAccessTokens() {
        long now = System.currentTimeMillis();
        for (Session s : accessTokens.values()) s.expires = Math.min(s.expires, now - 1);
    }

    /** LoginModel with a new token pair. */
    private Map<String, Object> issue(User u) {
        long now = System.currentTimeMillis();
        String access = token(), refresh = token();
        accessTokens.put(access, new Session(u.userId, now + ACCESS_TOKEN_LIFETIME));
        refreshTokens.put(refresh, new Session(u.userId, now + REFRESH_LIFETIME));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", access);
        m.put("refreshToken", refresh);
        m.put("userId", u.userId);
        m.put("mqUser", u.mqUser);
        m.put("mqPwd", u.mqPwd);
        return m;
    }

    private void dropTokens(User u) {
        accessTokens.values().removeIf(s -> s.userId.equals(u.userId));
        refreshTokens.values().removeIf(s -> s.userId.equals(u.userId));
        phoneTickets.values().removeIf(s -> s.userId.equals(u.userId));
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ================================================================ codes

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks the SMS code sent to the phone for that purpose; a right one can't be used again. */
    private void useCode(String phone, String type, String code) {
        if (code == null || code.isEmpty()) throw new ApiError(400, "请输入验证码");
        Code sent = codes.get(phone + "#" + type);
        if (sent == null || sent.expires <= System.currentTimeMillis())
            throw new ApiError(400, "验证码已失效，请重新获取");
        if (!sent.code.equals(code.trim())) throw new ApiError(400, "验证码错误");
        codes.remove(phone + "#" + type);
    }

    private static String phone(Call c, String name) {
        String phone = c.need(name, "请输入手机号");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(400, "手机号格式不正确");
        return phone;
    }

    /** common/sendCode: type 1 register, 2 reset password, 3 verify the current phone, 4 the new phone. */
    Object sendCode(Call c) {
        String phone = phone(c, "phone");
        String type = c.need("type", "验证码类型错误");
        User u = store.userByPhone(phone);
        switch (type) {
            case "1":
            case "4":
                if (u != null) throw new ApiError(400, "该手机号已注册");
                break;
            case "2":
            case "3":
                if (u == null) throw new ApiError(400, "该手机号未注册");
                break;
            default:
                throw new ApiError(400, "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, new Code(code, System.currentTimeMillis() + CODE_LIFETIME));
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (" + type + "): " + code);
        return "验证码已发送";
    }

    // ================================================================ account

    /** user/signIn: registration; the new driver waits for the audit. */
    Object register(Call c) {
        String phone = phone(c, "phone");
        if (store.userByPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
        String pwd = password(c, "loginPwd");
        User u = new User();
        profile(c, u, null);
        useCode(phone, "1", c.q("vcode"));
        int max = 0;
        for (User x : store.users) {
            if (x.userId.matches("u\\d+")) max = Math.max(max, Integer.parseInt(x.userId.substring(1)));
        }
        u.userId = "u" + (max + 1);
        u.phone = phone;
        u.pwd = pwd.toLowerCase();
        u.deliveryMode = "1";
        u.headIcon = "";
        u.auditStatus = 0;
        u.level = 0;
        u.mqUser = "driver_" + u.userId;
        u.mqPwd = token().substring(0, 10);
        store.users.add(u);
        message(u.userId, "1", "注册成功", "<p>您的资料已提交，我们将在1-3个工作日内完成审核。</p>");
        return "注册成功，请等待审核";
    }

    private static String password(Call c, String name) {
        String pwd = c.need(name, "请输入密码");
        if (!pwd.matches("[0-9a-fA-F]{40}")) throw new ApiError(400, "密码格式错误");
        return pwd;
    }

    /** Checks and copies the audit data of registration and resubmission. */
    private void profile(Call c, User u, User self) {
        String realName = c.need("realName", "请输入姓名");
        String idCard = c.need("idCard", "请输入身份证号");
        if (!idCardValid(idCard)) throw new ApiError(400, "身份证号码不正确");
        String img = c.need("idCardImg", "请上传手持身份证照");
        if (!images.containsKey(img)) throw new ApiError(400, "身份证照片不存在，请重新上传");
        String area = c.need("area", "请选择常驻地区");
        if (store.areaName(area) == null) throw new ApiError(400, "常驻地区无效，请重新选择");
        String employeeId = Store.nz(c.q("employeeId")).trim();
        if (!employeeId.isEmpty()) {
            User other = store.userByEmployeeId(employeeId);
            if (other != null && other != self) throw new ApiError(400, "该工号已被其他配送员绑定");
        }
        u.realName = realName;
        u.idCard = idCard.toUpperCase();
        u.area = area;
        u.employeeId = employeeId;
    }

    /** 18-character resident ID: birth date and ISO 7064 check digit. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dxX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if (Character.toUpperCase(id.charAt(17)) != "10X98765432".charAt(sum % 11)) return false;
        int year = Integer.parseInt(id.substring(6, 10)), month = Integer.parseInt(id.substring(10, 12)),
                day = Integer.parseInt(id.substring(12, 14));
        Calendar cal = Calendar.getInstance();
        cal.setLenient(false);
        cal.clear();
        try {
            cal.set(year, month - 1, day);
            cal.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return year >= 1900 && cal.getTimeInMillis() < System.currentTimeMillis();
    }

    /** user/signUp: login with the phone and the SHA1 of the password. */
    Object login(Call c) {
        String phone = c.need("phone", "请输入手机号");
        String pwd = c.need("pwd", "请输入密码");
        User u = store.userByPhone(phone);
        if (u == null || !u.pwd.equalsIgnoreCase(pwd)) throw new ApiError(400, "手机号或密码错误");
        return issue(u);
    }

    /** common/refreshToken: a new pair for the refreshToken header. */
    Object refreshToken(Call c) {
        Session s = refreshTokens.get(c.header("refreshToken"));
        long now = System.currentTimeMillis();
        if (s == null || s.expires <= now) throw new ApiError(403, "登录已失效，请重新登录");
        User u = store.userById(s.userId);
        s.expires = Math.min(s.expires, now + REFRESH_GRACE);
        return issue(u);
    }

    /** user/resetPwd: forgotten or changed password, with a type-2 code. */
    Object resetPwd(Call c) {
        String phone = phone(c, "phone");
        User u = store.userByPhone(phone);
        if (u == null) throw new ApiError(400, "该手机号未注册");
        String pwd = password(c, "newPwd");
        useCode(phone, "2", c.q("vcode"));
        u.pwd = pwd.toLowerCase();
        dropTokens(u);
        return "密码修改成功，请重新登录";
    }

    /** user/checkPhone: the current phone's type-3 code; answers the ticket that user/resetPhone needs. */
    Object checkPhone(Call c) {
        String phone = phone(c, "phone");
        if (!phone.equals(c.user.phone)) throw new ApiError(400, "请输入当前账号绑定的手机号");
        useCode(phone, "3", c.q("vcode"));
        String ticket = token();
        phoneTickets.put(ticket, new Session(c.user.userId, System.currentTimeMillis() + CODE_LIFETIME));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vcode", ticket);
        return m;
    }

    /** user/resetPhone: ticket from user/checkPhone, the new phone and its type-4 code; logs the user out. */
    Object resetPhone(Call c) {
        String ticket = c.need("oldVcode", "请先验证原手机号");
        Session s = phoneTickets.get(ticket);
        if (s == null || s.expires <= System.currentTimeMillis() || !s.userId.equals(c.user.userId))
            throw new ApiError(400, "原手机号验证已失效，请重新验证");
        String phone = phone(c, "phone");
        if (phone.equals(c.user.phone)) throw new ApiError(400, "新手机号不能与原手机号相同");
        if (store.userByPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
        useCode(phone, "4", c.q("vcode"));
        phoneTickets.remove(ticket);
        c.user.phone = phone;
        dropTokens(c.user);
        return "手机号修改成功，请重新登录";
    }

    Object userInfo(Call c) {
        return store.userInfo(c.user, c.baseUrl, images.containsKey(c.user.headIcon));
    }

    /** POST user/info: any of headIcon (an uploaded image id), area, deliveryMode (1 骑行, 2 驾车). */
    Object editUserInfo(Call c) {
        String headIcon = c.q("headIcon"), area = c.q("area"), mode = c.q("deliveryMode");
        if (isEmpty(headIcon) && isEmpty(area) && isEmpty(mode)) throw new ApiError(400, "没有需要修改的信息");
        if (!isEmpty(headIcon) && !images.containsKey(headIcon)) throw new ApiError(400, "头像图片不存在，请重新上传");
        if (!isEmpty(area) && store.areaName(area) == null) throw new ApiError(400, "所选地区无效");
        if (!isEmpty(mode) && !"1".equals(mode) && !"2".equals(mode)) throw new ApiError(400, "配送方式无效");
        if (!isEmpty(headIcon)) c.user.headIcon = headIcon;
        if (!isEmpty(area)) c.user.area = area;
        if (!isEmpty(mode)) c.user.deliveryMode = mode;
        return "修改成功";
    }

    Object bind(Call c) {
        String employeeId = c.need("employeeId", "请输入工号").trim();
        if (employeeId.equals(c.user.employeeId)) throw new ApiError(400, "已绑定该工号");
        if (!isEmpty(c.user.employeeId)) throw new ApiError(400, "请先解绑当前工号");
        if (store.userByEmployeeId(employeeId) != null) throw new ApiError(400, "该工号已被其他配送员绑定");
        c.user.employeeId = employeeId;
        return "绑定成功";
    }

    Object unbind(Call c) {
        if (c.user.auditStatus == 0) throw new ApiError(403, "审核中，暂时不能解绑");
        if (isEmpty(c.user.employeeId)) throw new ApiError(400, "尚未绑定工号");
        c.user.employeeId = "";
        return "解绑成功";
    }

    /** user/reex: resubmission after a failed audit. */
    Object resubmit(Call c) {
        if (c.user.auditStatus == 0) throw new ApiError(400, "资料审核中，请耐心等待");
        if (c.user.auditStatus == 1) throw new ApiError(400, "资料已审核通过，无需重新提交");
        profile(c, c.user, c.user);
        c.user.auditStatus = 0;
        message(c.user.userId, "1", "资料已重新提交", "<p>您的资料已重新提交，我们将在1-3个工作日内完成审核。</p>");
        return "资料已提交，请等待审核";
    }

    // ================================================================ images, data

    /** common/uploadImg?type=1 (head icon, logged in) or 2 (ID card photo, also before registering); Luban makes every upload a JPEG. */
    /** common/uploadImg: a token is needed except for ID-card photos (type 2) sent while registering. */
    Object uploadImg(Call c) {
        if (!"2".equals(c.q("type"))) authenticate(c);
        String type = c.need("type", "图片类型错误");
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiError(400, "图片类型错误");
        byte[] file = c.multipart().get("file");
        if (file == null || file.length == 0) throw new ApiError(400, "请选择要上传的图片");
        String id = "img" + token().substring(0, 12);
        images.put(id, file);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        return m;
    }

    Object downloadImg(Call c) {
        byte[] img = images.get(c.params[0]);
        if (img == null) throw new ApiError(404, "图片不存在");
        return new Raw(img, "image/jpeg");
    }

    Object allArea(Call c) {
        return store.areas;
    }

    Object dict(Call c) {
        return store.dict;
    }

    private String servicePhone() {
        Map<String, String> kefu = store.dict.get("kefu");
        return kefu == null ? "" : Store.nz(kefu.get("kefu"));
    }

    /** getLatestVersion?current_version: the latest when it is newer, else the caller's own. */
    Object latestVersion(Call c) {
        String current = c.need("current_version", "缺少当前版本号").trim();
        boolean newer = compareVersions(store.version.latest, current) > 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current_version", current);
        m.put("latest_version", newer ? store.version.latest : current);
        m.put("description", newer ? store.version.description : "");
        m.put("download", c.baseUrl + store.version.file);
        m.put("compulsory", newer ? store.version.compulsory : "0");
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The downloadable package of the latest version (a zip, as an apk is). */
    Object download(Call c) throws IOException {
        if (apk == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(("carrefour delivery " + store.version.latest + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            apk = bytes.toByteArray();
        }
        return new Raw(apk, "application/vnd.android.package-archive");
    }

    // ================================================================ me: income, messages, history

    Object incomeView(Call c) {
        return store.incomeView(c.user.userId);
    }

    Object income(Call c) {
        return page(store.incomeByDay(c.user.userId), c.intParam(0, "页码错误"), 10);
    }

    Object news(Call c) {
        int size = isEmpty(c.q("size")) ? 10 : c.intQuery("size", "每页条数错误");
        List<Msg> mine = new ArrayList<>();
        for (Msg m : store.messages) {
            if (m.userId == null || m.userId.isEmpty() || m.userId.equals(c.user.userId)) mine.add(m);
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Msg m : page(mine, c.intParam(0, "页码错误"), size)) rows.add(Store.message(m));
        return rows;
    }

    private void message(String userId, String type, String title, String content) {
        Msg m = new Msg();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        store.messages.add(m);
    }

    /** orders/historyView: orders taken this month, all orders taken, on-time rate (percent) of the delivered ones. */
    Object historyView(Call c) {
        String thisMonth = Store.day(System.currentTimeMillis()).substring(0, 7);
        int month = 0, total = 0, delivered = 0, onTime = 0;
        for (Order o : store.orders.values()) {
            if (!c.user.userId.equals(o.driver)) continue;
            total++;
            if (Store.day(o.takenTime).startsWith(thisMonth)) month++;
            if ("60".equals(o.status)) {
                delivered++;
                if (o.arriveTime <= o.scheduledTime) onTime++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("month", String.valueOf(month));
        m.put("total", String.valueOf(total));
        m.put("ontimeRate", delivered == 0 ? "0" : new BigDecimal(onTime * 100.0 / delivered)
                .setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        return m;
    }

    /** orders/history/{page}/{size}/{status}: 0 all finished, 1 已送达, 2 已退单, 3 已关闭; newest first. */
    Object history(Call c) {
        int page = c.intParam(0, "页码错误"), size = c.intParam(1, "每页条数错误");
        String[] wanted;
        switch (c.params[2]) {
            case "0": wanted = new String[]{"60", "90", "99"}; break;
            case "1": wanted = new String[]{"60"}; break;
            case "2": wanted = new String[]{"90"}; break;
            case "3": wanted = new String[]{"99"}; break;
            default: throw new ApiError(400, "订单状态参数错误");
        }
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if (c.user.userId.equals(o.driver) && Arrays.asList(wanted).contains(o.status)) list.add(o);
        }
        list.sort((a, b) -> Long.compare(Store.lastTime(b), Store.lastTime(a)));
        List<Object> rows = new ArrayList<>();
        for (Order o : page(list, page, size)) rows.add(Store.historyRow(o));
        return rows;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 0) throw new ApiError(400, "页码错误");
        if (size <= 0) throw new ApiError(400, "每页条数错误");
        int from = (int) Math.min((long) page * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    // ================================================================ orders

    private void audited(User u) {
        if (u.auditStatus == 0) throw new ApiError(403, "账号审核中，审核通过后才能接单");
        if (u.auditStatus == 2) throw new ApiError(403, "审核未通过，请重新提交资料");
    }

    private Order order(String orderNo) {
        if (isEmpty(orderNo)) throw new ApiError(400, "缺少订单号");
        Order o = store.orders.get(orderNo);
        if (o == null) throw new ApiError(404, "订单不存在");
        return o;
    }

    private Order myOrder(Call c) {
        Order o = order(c.q("orderNo"));
        if (!c.user.userId.equals(o.driver)) throw new ApiError(403, "这不是您的订单");
        return o;
    }

    private List<Map<String, Object>> summaries(List<Order> list, String viewer) {
        list.sort((a, b) -> Long.compare(a.scheduledTime, b.scheduledTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : list) rows.add(store.orderSummary(o, viewer));
        return rows;
    }

    /** orders/discovery?page=: orders open to this driver, earliest delivery first, ten a page. */
    Object discovery(Call c) {
        audited(c.user);
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if ("10".equals(Store.statusFor(o, c.user.userId))) list.add(o);
        }
        return page(summaries(list, c.user.userId), c.intQuery("page", "页码错误"), 10);
    }

    /** orders/my: the driver's orders from grabbed to delivering. */
    Object myOrders(Call c) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if (c.user.userId.equals(o.driver) && ("30".equals(o.status) || "40".equals(o.status) || "50".equals(o.status)))
                list.add(o);
        }
        return summaries(list, c.user.userId);
    }

    Object orderDetail(Call c) {
        return store.orderDetail(order(c.params[0]), c.user.userId, servicePhone());
    }

    /**
     * orders/grab: an open order answers "20" and the result is decided and pushed a moment later
     * (the first driver to grab wins, later ones get "0"); the driver's own order answers its
     * status; one that is gone answers "0".
     */
    Object grab(Call c) {
        audited(c.user);
        Order o = order(c.q("orderNo"));
        String me = c.user.userId;
        String answer;
        if (me.equals(o.driver)) {
            answer = o.status;
        } else if ("10".equals(o.status)) {
            o.status = "20";
            o.pendingDriver = me;
            answer = "20";
        } else if ("20".equals(o.status)) {
            answer = "20";
        } else {
            answer = "0";
        }
        if ("20".equals(answer)) {
            server.timer.schedule(() -> decideGrab(o.orderNo, me), GRAB_DECISION_DELAY, TimeUnit.MILLISECONDS);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderStatus", answer);
        return m;
    }

    private void decideGrab(String orderNo, String userId) {
        Map<String, Object> result;
        synchronized (server.lock) {
            Order o = store.orders.get(orderNo);
            if (userId.equals(o.pendingDriver) && "20".equals(o.status)) {
                o.status = "30";
                o.driver = userId;
                o.pendingDriver = null;
                o.takenTime = System.currentTimeMillis();
                message(userId, "3", "抢单成功", "<p>您已成功抢到订单 " + orderNo + "，请尽快到门店取货。</p>");
            }
            result = store.orderSummary(o, userId);
            if (userId.equals(o.driver)) {
                result.put("result", "1");
                result.put("resultMsg", "抢单成功");
            } else {
                result.put("result", "0");
                result.put("resultMsg", "该订单已被其他配送员抢走");
            }
        }
        if (server.publishGrabResults) server.broker.publish("order/grab/" + userId, BackendServer.GSON.toJson(result));
    }

    /** OraderModel JSON of an order as pushed to one driver. */
    Map<String, Object> pushedOrder(String userId, String orderNo) {
        Order o = store.orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (store.userById(userId) == null) throw new IllegalArgumentException("no user " + userId);
        return store.orderSummary(o, userId);
    }

    /** orders/checkDetail: the picked goods in packs (JSON array of arrays of {barcode, amount}) must match the order; 待拣货 → 待提货. */
    Object checkDetail(Call c) {
        Order o = myOrder(c);
        if (!"30".equals(o.status) && !"40".equals(o.status)) throw new ApiError(400, "订单当前状态不能验货");
        String pkgs = c.need("pkgs", "请先打包商品");
        Map<String, Integer> packed = new HashMap<>();
        try {
            JsonArray packs = JsonParser.parseString(pkgs).getAsJsonArray();
            if (packs.size() == 0) throw new ApiError(400, "请先打包商品");
            for (JsonElement pack : packs) {
                if (!pack.isJsonArray() || pack.getAsJsonArray().size() == 0) throw new ApiError(400, "包裹不能为空");
                for (JsonElement item : pack.getAsJsonArray()) {
                    JsonObject g = item.getAsJsonObject();
                    String barcode = g.get("barcode").getAsString();
                    packed.merge(barcode, g.get("amount").getAsInt(), Integer::sum);
                }
            }
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ApiError(400, "打包数据格式错误");
        }
        Map<String, Integer> ordered = new HashMap<>();
        for (Goods g : o.goods) ordered.merge(g.barcode, g.amount, Integer::sum);
        for (String barcode : packed.keySet()) {
            if (!ordered.containsKey(barcode)) throw new ApiError(400, "包裹中有不属于该订单的商品");
        }
        if (!packed.equals(ordered)) throw new ApiError(400, "打包商品数量与订单不符");
        if ("30".equals(o.status)) o.status = "40";
        return "验货成功";
    }

    /** orders/check: take delivery at the store; 待提货 → 送货中. */
    Object check(Call c) {
        Order o = myOrder(c);
        if ("30".equals(o.status)) throw new ApiError(400, "请先完成拣货打包");
        if (!"40".equals(o.status)) throw new ApiError(400, "订单当前状态不能提货");
        o.status = "50";
        o.deliveryTime = System.currentTimeMillis();
        return "提货成功";
    }

    /** orders/signOff: the customer's code confirms delivery; 送货中 → 已送达, commission booked. */
    Object signOff(Call c) {
        Order o = myOrder(c);
        if (!"50".equals(o.status)) throw new ApiError(400, "订单当前状态不能签收");
        String way = c.need("receivingWay", "请选择收货方式");
        Map<String, String> ways = store.dict.get("receive_type");
        if (ways == null || !ways.containsValue(way)) throw new ApiError(400, "收货方式无效");
        String code = c.need("vcode", "请输入验证码").trim();
        if (!code.equals(o.customerCode)) throw new ApiError(400, "收货验证码错误，请向客户核对");
        o.status = "60";
        o.arriveTime = System.currentTimeMillis();
        o.signRemark = Store.nz(c.q("remark"));
        Income i = new Income();
        i.userId = c.user.userId;
        i.orderNo = o.orderNo;
        i.commission = o.commission;
        i.time = o.arriveTime;
        store.income.add(i);
        message(c.user.userId, "3", "订单已送达", "<p>订单 " + o.orderNo + " 已送达，佣金 ￥" + o.commission + " 已计入收入。</p>");
        return "签收成功";
    }

    /** orders/back: return; goods already on the way are brought back by arrangement with the service line, whose phone is answered then. */
    Object back(Call c) {
        Order o = myOrder(c);
        if (!"30".equals(o.status) && !"40".equals(o.status) && !"50".equals(o.status))
            throw new ApiError(400, "订单当前状态不能退单");
        String reason = c.need("reason", "请选择退单原因");
        Map<String, String> reasons = store.dict.get("back_reason");
        String reasonName = null;
        if (reasons != null) {
            for (Map.Entry<String, String> e : reasons.entrySet()) {
                if (e.getValue().equals(reason)) reasonName = e.getKey();
            }
        }
        if (reasonName == null) throw new ApiError(400, "退单原因无效");
        boolean onTheWay = "50".equals(o.status);
        o.status = "90";
        o.backTime = System.currentTimeMillis();
        o.backRemark = Store.nz(c.q("remark"));
        message(c.user.userId, "3", "订单已退单", "<p>订单 " + o.orderNo + " 已退单：" + reasonName + "。</p>");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kefu", onTheWay ? servicePhone() : "");
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
