// Stand-in for the game's server (Constant.BASE_URL): the paths that the app calls, answering
// {"result", "rmsg", "data"} from the request and what it has kept. Text review masks the words of
// its soft list and rejects the words of its hard list, and answers 555 to a muted uid; image
// review fails the URLs flagged here; payments get an order string of their own; /images/<name>
// serves a small PNG.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Payment answers here are not really signed: the Alipay order string has a fixed app_id and no
 * sign field, and the WeChat sign is only a hex hash of the request text, whereas real Alipay and
 * WeChat Pay parameters carry a signature made with the merchant's key.
 */
public class GameServer extends LoopbackServer {
    static final String[] SOFT_WORDS = {"笨蛋", "傻瓜"};
    static final String[] HARD_WORDS = {"赌博", "代练", "外挂"};
    public static final int MUTED = 555;

    public volatile int forceUpdate = 0;
    public final Set<String> mutedUids = ConcurrentHashMap.newKeySet();
    public final Set<String> flaggedImages = ConcurrentHashMap.newKeySet();
    /** setUmeng bodies, in order. */
    public final List<JsonObject> umengTokens = new CopyOnWriteArrayList<>();
    /** Payment orders made, in order. */
    public final List<JsonObject> payOrders = new CopyOnWriteArrayList<>();

    public GameServer() throws IOException {
        super();
    }

    @Override
    protected void handle(HttpExchange exchange, String path, JsonObject request) throws IOException {
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(64, 0x1E88E5));
            return;
        }
        JsonObject data = new JsonObject();
        switch (path) {
            case "/configuration/appConfig":
                data.addProperty("forceUpdate", forceUpdate);
                break;
            case "/notification/setUmeng":
                umengTokens.add(request);
                break;
            case "/pay/alipay/create":
            case "/pay/wechat/create": {
                String productId = field(request, "productId");
                if (productId.isEmpty() || field(request, "u8OrderId").isEmpty()) {
                    answer(exchange, 1001, "订单参数错误", null);
                    return;
                }
                payOrders.add(request);
                String budOrderId = field(request, "budOrderId");
                data.addProperty("budOrderId", budOrderId);
                if (path.contains("alipay")) {
                    data.addProperty("payParam", "app_id=stand-in&out_trade_no=" + field(request, "u8OrderId")
                            + "&subject=" + productId);
                } else {
                    data.addProperty("appid", "stand-in");
                    data.addProperty("partnerid", "stand-in");
                    data.addProperty("prepayid", UUID.randomUUID().toString());
                    data.addProperty("package", "Sign=WXPay");
                    data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    data.addProperty("sign", Integer.toHexString(request.toString().hashCode()));
                }
                break;
            }
            case "/audit/text": {
                if (mutedUids.contains(String.valueOf(exchange.getRequestHeaders().getFirst("UID")))) {
                    answer(exchange, MUTED, "你已被禁言", null);
                    return;
                }
                String content = field(request, "content");
                boolean rejected = false;
                for (String word : HARD_WORDS) {
                    rejected |= content.contains(word);
                }
                String filtered = content;
                for (String word : SOFT_WORDS) {
                    filtered = filtered.replace(word, "*".repeat(word.length()));
                }
                data.addProperty("auditResult", rejected ? 1 : 0);
                data.addProperty("filteredText", rejected ? "" : filtered);
                break;
            }
            case "/check/image":
                data.addProperty("status", flaggedImages.contains(field(request, "url")) ? 1 : 0);
                data.addProperty("label", 0);
                break;
            default:
                answer(exchange, 404, "unknown path " + path, null);
                return;
        }
        answer(exchange, 0, "OK", data);
    }

    private static void answer(HttpExchange exchange, int result, String rmsg, JsonObject data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("rmsg", rmsg);
        answer.add("data", data);
        json(exchange, answer);
    }

    /** A square PNG of one colour. */
    public static byte[] png(int size, int rgb) throws IOException {
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
