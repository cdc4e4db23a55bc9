// Stand-in for the U8 SDK core's request (com.u8.sdk.base.api), which no registry serves. It posts
// its params, with the app id and channel, as a form to the U8 server on a worker thread; an
// answer with state 1 goes to onSuccess, any other to onFailed(state, msg), and a request that
// fails to onFailed(1, reason).
package com.u8.sdk.base.api;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiRequest {
    public static final int CODE_REQUEST_FAILED = 1;
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final String path;
    private final Map<String, String> params;

    private ApiRequest(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    public void execute(IResponseCallback callback) {
        executor.execute(() -> {
            JSONObject response;
            try {
                response = post();
            } catch (Exception e) {
                Log.e("U8SDK", "request " + path + " failed", e);
                callback.onFailed(CODE_REQUEST_FAILED, String.valueOf(e.getMessage()));
                return;
            }
            int state = response.optInt("state", 0);
            if (state == 1) {
                callback.onSuccess(response);
            } else {
                callback.onFailed(state, response.optString("msg"));
            }
        });
    }

    private JSONObject post() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(U8SDK.getInstance().getServerUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    public static class Builder {
        private final String path;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(String path) {
            this.path = path;
            params.put("appID", String.valueOf(U8SDK.getInstance().getAppID()));
            params.put("channelID", String.valueOf(U8SDK.getInstance().getCurrChannel()));
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(path, params);
        }
    }
}
