// Stand-in for WeChat's and Douyin's open API servers (the sign-in answers of WXEntryActivity and
// DouYinEntryActivity): an authorization code is exchanged for an access token and an open id, and
// the token for the user's union id and nickname. A code's user is made on first sight; a token that
// this server didn't give, or one given for another open id, is refused.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike the WeChat and Douyin open platforms, which need the app's id and secret to exchange a
 * code, this server ignores them; it takes any non-empty code any number of times, giving the same
 * user each time, and keeps every token valid whatever expires_in says.
 */
public class OAuthServer extends LoopbackServer {
    /** A user of the open platform: open id, union id, nickname. */
    private record User(String openId, String unionId, String nickname) {
    }

    private final Map<String, User> usersByCode = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    public OAuthServer() throws IOException {
        super();
    }

    @Override
    protected void handle(HttpExchange exchange, String path, JsonObject request) throws IOException {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/sns/oauth2/access_token": {
                User user = userOf(field(request, "code"));
                if (user == null) {
                    weChatError(exchange, 40029, "invalid code");
                    return;
                }
                answer.addProperty("access_token", token(user));
                answer.addProperty("expires_in", 7200);
                answer.addProperty("openid", user.openId);
                answer.addProperty("scope", "snsapi_userinfo");
                answer.addProperty("unionid", user.unionId);
                break;
            }
            case "/sns/userinfo": {
                User user = usersByToken.get(field(request, "access_token"));
                if (user == null || !user.openId.equals(field(request, "openid"))) {
                    weChatError(exchange, 40001, "invalid credential");
                    return;
                }
                answer.addProperty("openid", user.openId);
                answer.addProperty("nickname", user.nickname);
                answer.addProperty("unionid", user.unionId);
                break;
            }
            case "/oauth/access_token": {
                User user = userOf(field(request, "code"));
                JsonObject data = new JsonObject();
                if (user == null) {
                    data.addProperty("error_code", 10007);
                    data.addProperty("description", "授权码无效");
                } else {
                    data.addProperty("error_code", 0);
                    data.addProperty("access_token", token(user));
                    data.addProperty("expires_in", 1296000);
                    data.addProperty("open_id", user.openId);
                    data.addProperty("scope", "user_info");
                }
                answer.add("data", data);
                break;
            }
            case "/oauth/userinfo": {
                User user = usersByToken.get(field(request, "access_token"));
                JsonObject data = new JsonObject();
                if (user == null || !user.openId.equals(field(request, "open_id"))) {
                    data.addProperty("error_code", 2190008);
                    data.addProperty("description", "access_token无效");
                } else {
                    data.addProperty("error_code", 0);
                    data.addProperty("open_id", user.openId);
                    data.addProperty("union_id", user.unionId);
                    data.addProperty("nickname", user.nickname);
                }
                answer.add("data", data);
                break;
            }
            default:
                send(exchange, 404, "text/plain", ("unknown path " + path).getBytes());
                return;
        }
        json(exchange, answer);
    }

    private User userOf(String code) {
        if (code.isEmpty()) {
            return null;
        }
        return usersByCode.computeIfAbsent(code, c -> {
            long id = nextId.incrementAndGet();
            return new User(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "用户" + id);
        });
    }

    private String token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    private static void weChatError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        json(exchange, answer);
    }
}
