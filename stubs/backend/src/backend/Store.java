// Stand-in for the app's REST backend (see BackendServer): its data, seeded from data.json, and the
// JSON views of it that the app reads.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's state, read from data.json (relative times in the file become absolute at load),
 * and the JSON views the app's beans read (field names as in LoginModel, UserInfoModel,
 * OraderModel, OraderDetailModel, HistoryOraderModel, IncomeViewModel, IncomeListModel,
 * MessageModel).
 */
class Store {
    static final long MIN = 60_000L;

    static class User {
        String userId, phone, pwd, realName, idCard, employeeId, area, deliveryMode, headIcon, mqUser, mqPwd;
        int level, auditStatus; // auditStatus 0 审核中, 1 审核通过, 2 审核失败
    }

    static class Shop {
        String name, address, contactPerson, contact, remark;
        double lat, lng;
    }

    static class Receiver {
        String name, phone, address;
        double lat, lng;
    }

    static class Goods {
        String barcode, name;
        int amount;
        double weight;
    }

    /** status: 10 待抢单, 20 抢单中, 30 待拣货, 40 待提货, 50 送货中, 60 已送达, 90 已退单, 99 已关闭. */
    static class Order {
        String orderNo, waterNo, orderType, status, driver, pendingDriver, store, commission, limitDistance, remark;
        String customerCode, signRemark, backRemark;
        boolean backByPhone; // returns of this order are arranged through the service line
        Receiver receiver;
        List<Goods> goods;
        Double scheduledMin, takenMin, deliveryMin, arriveMin, backMin, closeMin; // data.json only
        long scheduledTime, takenTime, deliveryTime, arriveTime, backTime, closeTime; // epoch ms, 0 = not yet
    }

    static class Msg {
        String userId, type, title, content; // userId "" = to every driver
        double minAgo;
        long time;
    }

    static class Income {
        String userId, orderNo, commission;
        double daysAgo;
        boolean settled;
        long time;
    }

    static class Version {
        String latest, description, compulsory, file;
    }

    static class Seed {
        List<User> users;
        Map<String, Shop> stores;
        List<Order> orders;
        List<Msg> messages;
        List<Income> income;
        Map<String, Map<String, String>> dict;
        JsonArray areas;
        Version version;
    }

    final List<User> users;
    final Map<String, Shop> stores;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Msg> messages;
    final List<Income> income;
    final Map<String, Map<String, String>> dict;
    final JsonArray areas;
    final Version version;

    Store(Seed seed) {
        long now = System.currentTimeMillis();
        users = seed.users;
        stores = seed.stores;
        for (Order o : seed.orders) {
            o.scheduledTime = at(now, o.scheduledMin);
            o.takenTime = o.driver == null ? 0 : (o.takenMin == null ? o.scheduledTime - 60 * MIN : at(now, o.takenMin));
            o.deliveryTime = at(now, o.deliveryMin);
            o.arriveTime = at(now, o.arriveMin);
            o.backTime = at(now, o.backMin);
            o.closeTime = at(now, o.closeMin);
            orders.put(o.orderNo, o);
        }
        messages = seed.messages;
        for (Msg m : messages) m.time = now - (long) (m.minAgo * MIN);
        income = seed.income;
        for (Income i : income) i.time = now - (long) (i.daysAgo * 24 * 60 * MIN);
        dict = seed.dict;
        areas = seed.areas;
        version = seed.version;
    }

    private static long at(long now, Double minutes) {
        return minutes == null ? 0 : now + (long) (minutes * MIN);
    }

    /** data.json: -Dbackend.data=FILE, else stubs/backend/data.json under the working folder or a parent of it. */
    static Store load() throws Exception {
        File file = null;
        String prop = System.getProperty("backend.data");
        if (prop != null) {
            file = new File(prop);
        } else {
            for (File dir = new File("").getAbsoluteFile(); dir != null && file == null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/backend/data.json");
                if (f.isFile()) file = f;
            }
        }
        if (file == null || !file.isFile())
            throw new IllegalStateException("data.json not found (set -Dbackend.data=FILE)");
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(r, Seed.class));
        }
    }

    // ---------------------------------------------------------------- look-ups

    User userById(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userByEmployeeId(String employeeId) {
        for (User u : users) if (employeeId.equals(u.employeeId)) return u;
        return null;
    }

    /** Area names for "provinceId-cityId-districtId", or null when it is not a district of the tree. */
    String areaName(String area) {
        if (area == null) return null;
        String[] ids = area.split("-");
        if (ids.length != 3) return null;
        StringBuilder names = new StringBuilder();
        JsonArray level = areas;
        for (String id : ids) {
            JsonObject found = null;
            for (JsonElement e : level == null ? new JsonArray() : level) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) found = e.getAsJsonObject();
            }
            if (found == null) return null;
            if (names.length() > 0) names.append(' ');
            names.append(found.get("label").getAsString());
            level = found.has("children") ? found.getAsJsonArray("children") : null;
        }
        return names.toString();
    }

    // ---------------------------------------------------------------- views

    /** The status one driver sees: his own orders as they are, open ones (also those another driver is grabbing) as 10, others' as 9 (view only). */
    static String statusFor(Order o, String viewer) {
        if (viewer != null && viewer.equals(o.driver)) return o.status;
        if ("20".equals(o.status)) return viewer != null && viewer.equals(o.pendingDriver) ? "20" : "10";
        if ("10".equals(o.status)) return "10";
        return "9";
    }

    /** OraderModel. */
    Map<String, Object> orderSummary(Order o, String viewer) {
        Shop s = stores.get(o.store);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("status", statusFor(o, viewer));
        m.put("storeName", s.name);
        m.put("storeAddress", s.address);
        m.put("storeLat", s.lat);
        m.put("storeLng", s.lng);
        m.put("receiverAddress", o.receiver.address);
        m.put("receiverLat", o.receiver.lat);
        m.put("receiverLng", o.receiver.lng);
        m.put("scheduledTime", String.valueOf(o.scheduledTime));
        return m;
    }

    /** OraderDetailModel. */
    Map<String, Object> orderDetail(Order o, String viewer, String servicePhone) {
        Shop s = stores.get(o.store);
        double weight = 0;
        List<Map<String, Object>> details = new ArrayList<>();
        for (Goods g : o.goods) {
            weight += g.weight * g.amount;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", g.name);
            d.put("barcode", g.barcode);
            d.put("amount", g.amount);
            details.add(d);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("waterNo", o.waterNo);
        m.put("orderStatus", o.status);
        m.put("userOrderStatus", statusFor(o, viewer));
        m.put("orderType", o.orderType);
        m.put("weight", BigDecimal.valueOf(weight).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "kg");
        m.put("commission", o.commission);
        m.put("limitDistance", o.limitDistance);
        m.put("remark", "90".equals(o.status) ? o.backRemark : "60".equals(o.status) ? o.signRemark : o.remark);
        m.put("kefu", o.backByPhone ? servicePhone : "");
        m.put("scheduledTime", ms(o.scheduledTime));
        m.put("deliveryTime", ms(o.deliveryTime));
        m.put("arriveTime", ms(o.arriveTime));
        m.put("closeTime", ms(o.closeTime));
        m.put("backTime", ms(o.backTime));
        m.put("storeName", s.name);
        m.put("storeAddress", s.address);
        m.put("storeContactPerson", s.contactPerson);
        m.put("storeContact", s.contact);
        m.put("storeRemark", s.remark);
        m.put("storeLat", s.lat);
        m.put("storeLng", s.lng);
        m.put("receiverName", o.receiver.name);
        m.put("receiverPhone", o.receiver.phone);
        m.put("receiverAddress", o.receiver.address);
        m.put("receiverLat", o.receiver.lat);
        m.put("receiverLng", o.receiver.lng);
        m.put("details", details);
        return m;
    }

    static long lastTime(Order o) {
        return "60".equals(o.status) ? o.arriveTime : "90".equals(o.status) ? o.backTime : o.closeTime;
    }

    /** HistoryOraderModel. */
    static Map<String, Object> historyRow(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("lastTime", ms(lastTime(o)));
        m.put("orderStatus", o.status);
        return m;
    }

    /** UserInfoModel; an uploaded head icon is given as the URL it is served under. */
    Map<String, Object> userInfo(User u, String baseUrl, boolean iconIsUpload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auditStatus", u.auditStatus);
        m.put("phone", u.phone);
        m.put("realName", u.realName);
        m.put("headIcon", iconIsUpload ? baseUrl + "common/downloadImg/" + u.headIcon : nz(u.headIcon));
        m.put("area", nz(u.area));
        m.put("areaName", nz(areaName(u.area)));
        m.put("deliveryMode", u.deliveryMode);
        m.put("deliveryModeName", "2".equals(u.deliveryMode) ? "驾车" : "骑行");
        m.put("employeeId", nz(u.employeeId));
        m.put("level", u.level);
        return m;
    }

    /** MessageModel. */
    static Map<String, Object> message(Msg msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", msg.type);
        m.put("title", msg.title);
        m.put("content", msg.content);
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(msg.time)));
        return m;
    }

    /** Income of one driver grouped by day, newest first: IncomeListModel rows (orderAmount = number of orders). */
    List<Map<String, Object>> incomeByDay(String userId) {
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        List<Income> mine = new ArrayList<>();
        for (Income i : income) if (i.userId.equals(userId)) mine.add(i);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        for (Income i : mine) {
            String day = day(i.time);
            Map<String, Object> row = days.get(day);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("day", day);
                row.put("orderAmount", "0");
                row.put("commission", "0.00");
                row.put("orderNo", "");
                days.put(day, row);
            }
            row.put("orderAmount", String.valueOf(Integer.parseInt((String) row.get("orderAmount")) + 1));
            row.put("commission", money(new BigDecimal((String) row.get("commission")).add(new BigDecimal(i.commission))));
            String nos = (String) row.get("orderNo");
            row.put("orderNo", nos.isEmpty() ? i.orderNo : nos + "," + i.orderNo);
        }
        return new ArrayList<>(days.values());
    }

    /** IncomeViewModel: this month, unsettled and all-time commission, and the last seven days (oldest first). */
    Map<String, Object> incomeView(String userId) {
        BigDecimal month = BigDecimal.ZERO, outstanding = BigDecimal.ZERO, history = BigDecimal.ZERO;
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (Income i : income) {
            if (!i.userId.equals(userId)) continue;
            BigDecimal c = new BigDecimal(i.commission);
            history = history.add(c);
            if (!i.settled) outstanding = outstanding.add(c);
            if (day(i.time).startsWith(thisMonth)) month = month.add(c);
        }
        Map<String, Map<String, Object>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> row : incomeByDay(userId)) byDay.put((String) row.get("day"), row);
        List<Map<String, Object>> trend = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -6);
        for (int k = 0; k < 7; k++, cal.add(Calendar.DAY_OF_MONTH, 1)) {
            String day = day(cal.getTimeInMillis());
            Map<String, Object> row = byDay.get(day);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("day", day);
            t.put("commission", row == null ? "0.00" : row.get("commission"));
            t.put("orderAmount", row == null ? "0" : row.get("orderAmount"));
            trend.add(t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sameMonth", money(month));
        m.put("outstanding", money(outstanding));
        m.put("history", money(history));
        m.put("incomeTrend", trend);
        return m;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String ms(long time) {
        return time == 0 ? "" : String.valueOf(time);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
