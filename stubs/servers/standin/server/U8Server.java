// Stand-in for the U8 server: the paths that the app's U8 code calls, answering {"state": 1,
// "data": ...} or {"state": 0, "msg": ...} from the request and what it has kept. A login is a
// user made on first sight; an ID card is checked (18 characters, a real birth date, the check
// digit) and gives the age; a minor may play minorDailySeconds a day, less the time of its online
// sessions; a month's total is the sum of the user's orders this month.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class U8Server extends LoopbackServer {
    /** sdkUserIDs whose login is refused. */
    public final Set<String> refusedLogins = ConcurrentHashMap.newKeySet();
    /** Notices, as {title, content, popupPos}. */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** Registered devices by deviceID. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Uploaded roles by uid. */
    public final Map<String, List<JsonObject>> roles = new ConcurrentHashMap<>();
    public volatile long minorDailySeconds = 3600;

    private final Map<String, Long> userIds = new ConcurrentHashMap<>();
    private final Map<String, Integer> ages = new ConcurrentHashMap<>();
    private final Map<String, Long> playedSeconds = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionStarts = new ConcurrentHashMap<>();
    private final Map<String, List<long[]>> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    public U8Server() throws IOException {
        super();
    }

    /** Makes the user of this login real-named with a birth date, as a verification here would. */
    public void verify(String sdkUserID, LocalDate birthDate) {
        long userID = userIds.computeIfAbsent(sdkUserID, k -> nextId.incrementAndGet());
        ages.put(String.valueOf(userID), age(birthDate));
    }

    /** The prices, in fen, of the orders made so far. */
    public List<Long> orderPrices() {
        List<Long> prices = new ArrayList<>();
        orders.values().forEach(list -> list.forEach(order -> prices.add(order[0])));
        return prices;
    }

    @Override
    protected void handle(HttpExchange exchange, String path, JsonObject request) throws IOException {
        String uid = field(request, "uid");
        JsonObject data = new JsonObject();
        switch (path) {
            case "/inner/device/init":
                devices.put(field(request, "deviceID"), request);
                data.addProperty("remoteParams", "");
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                data.addProperty("ip", "127.0.0.1");
                break;
            case "/inner/device/update":
                devices.put(field(request, "deviceID"), request);
                break;
            case "/inner/user/verify": {
                String sdkUserID = field(request, "sdkUserID");
                if (sdkUserID.isEmpty() || refusedLogins.contains(sdkUserID)) {
                    fail(exchange, "login refused");
                    return;
                }
                boolean newAccount = !userIds.containsKey(sdkUserID);
                long userID = userIds.computeIfAbsent(sdkUserID, k -> nextId.incrementAndGet());
                data.addProperty("userID", userID);
                data.addProperty("sdkUserID", sdkUserID);
                data.addProperty("username", "u" + userID);
                data.addProperty("sdkUsername", sdkUserID);
                data.addProperty("token", Long.toHexString(Double.doubleToLongBits(Math.random())));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("newAccount", newAccount);
                break;
            }
            case "/inner/idcard/query":
                realName(data, uid);
                break;
            case "/inner/idcard/verify": {
                LocalDate birth = birthDate(field(request, "idCard"));
                if (birth == null || field(request, "name").isEmpty()) {
                    fail(exchange, "invalid id card");
                    return;
                }
                ages.put(uid, age(birth));
                realName(data, uid);
                break;
            }
            case "/inner/user/online/start":
                sessionStarts.put(uid, System.currentTimeMillis());
                session(data, uid);
                break;
            case "/inner/user/online/update":
            case "/inner/user/online/stop":
                Long start = sessionStarts.remove(uid);
                if (start != null) {
                    playedSeconds.merge(uid, (System.currentTimeMillis() - start) / 1000, Long::sum);
                }
                if (path.endsWith("update")) {
                    sessionStarts.put(uid, System.currentTimeMillis());
                }
                session(data, uid);
                break;
            case "/inner/user/online/query": {
                long left = leftSeconds(uid);
                data.addProperty("limitState", left <= 0 ? 1 : 0);
                data.addProperty("limitLeftTimeSecs", left);
                data.addProperty("holiday", 0);
                data.addProperty("monthTotalPay", monthTotal(uid));
                break;
            }
            case "/inner/order/create": {
                long price = Long.parseLong(field(request, "price"));
                orders.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>())
                        .add(new long[]{price, System.currentTimeMillis()});
                data.addProperty("orderID", String.valueOf(nextId.incrementAndGet()));
                data.addProperty("extension", field(request, "extra"));
                data.addProperty("productID", field(request, "productID"));
                break;
            }
            case "/inner/order/query":
                data.addProperty("status", 0);
                break;
            case "/inner/role/upload":
                roles.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(request);
                break;
            case "/inner/role/my": {
                JsonArray list = new JsonArray();
                roles.getOrDefault(uid, new ArrayList<>()).forEach(list::add);
                ok(exchange, list);
                return;
            }
            case "/inner/message/all": {
                JsonArray list = new JsonArray();
                int id = 0;
                for (JsonObject message : messages) {
                    id++;
                    if (field(message, "popupPos").equals(field(request, "posType"))) {
                        JsonObject item = message.deepCopy();
                        item.addProperty("id", id);
                        item.addProperty("createTime", "");
                        list.add(item);
                    }
                }
                ok(exchange, list);
                return;
            }
            case "/inner/game/server/client":
                data.add("servers", new JsonArray());
                data.addProperty("total", 0);
                break;
            default:
                fail(exchange, "unknown path " + path);
                return;
        }
        ok(exchange, data);
    }

    private void realName(JsonObject data, String uid) {
        Integer age = ages.get(uid);
        data.addProperty("uid", uid);
        data.addProperty("verified", age == null ? 0 : 1);
        data.addProperty("age", age == null ? 0 : age);
        data.addProperty("limitState", age != null && age < 18 && leftSeconds(uid) <= 0 ? 1 : 0);
    }

    private void session(JsonObject data, String uid) {
        data.addProperty("uid", uid);
        data.addProperty("sessionID", uid + "-" + sessionStarts.getOrDefault(uid, 0L));
        data.addProperty("currTimeStamp", System.currentTimeMillis() / 1000);
    }

    private long leftSeconds(String uid) {
        Integer age = ages.get(uid);
        if (age != null && age >= 18) {
            return Integer.MAX_VALUE;
        }
        return minorDailySeconds - playedSeconds.getOrDefault(uid, 0L);
    }

    private long monthTotal(String uid) {
        YearMonth month = YearMonth.now();
        long total = 0;
        for (long[] order : orders.getOrDefault(uid, new ArrayList<>())) {
            LocalDate day = java.time.Instant.ofEpochMilli(order[1]).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (YearMonth.from(day).equals(month)) {
                total += order[0];
            }
        }
        return total;
    }

    static int age(LocalDate birth) {
        return java.time.Period.between(birth, LocalDate.now()).getYears();
    }

    /** The birth date of a well-formed 18-character ID card number, or null. */
    static LocalDate birthDate(String idCard) {
        // Only the format, the GB 11643 check digit and the birth date are checked; the first six
        // digits, which that standard reserves for an administrative division code, may be
        // anything, and the name is never matched to the number.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 1);
        answer.add("data", GSON.toJsonTree(data));
        json(exchange, answer);
    }

    private static void fail(HttpExchange exchange, String msg) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 0);
        answer.addProperty("msg", msg);
        json(exchange, answer);
    }
}
