/* Replacement of the app's backend server (which can't be had here): a small HTTP server on loopback,
 * at the address of the app's settings. Its state lives in memory, seeded from stubs/server/seed.json,
 * and every answer is computed from that state. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {
    public static final int PORT = 18480;
    private static HttpServer server;
    private static JsonObject state;
    private static String invitedBy;

    private BackendServer() {
    }

    /** Starts the server, with its state seeded anew; a running one is stopped first. */
    public static synchronized void start() throws IOException {
        stop();
        state = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        invitedBy = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The server's state, for a look at what it holds or a change of it. */
    public static synchronized JsonObject state() {
        return state;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        JsonElement answer;
        synchronized (BackendServer.class) {
            answer = answer(uri.getPath(), query, body);
        }
        byte[] bytes = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement answer(String path, Map<String, String> query, JsonObject body) {
        JsonObject user = state.getAsJsonObject("user");
        switch (path) {
            case "/user/index": {
                JsonObject index = new JsonObject();
                for (String key : new String[]{"gold", "money", "total_money"}) index.add(key, user.get(key));
                return index;
            }
            case "/welfare/config": {
                JsonObject config = new JsonObject();
                config.add("small_amount_enabled", state.get("small_amount_enabled"));
                return config;
            }
            case "/withdrawal":
                return withdraw(user, body);
            case "/withdrawal/records": {
                JsonObject page = new JsonObject();
                page.add("data", page(state.getAsJsonArray("withdrawals"), query).getAsJsonArray("data"));
                return page;
            }
            case "/profit/gold":
                return page(state.getAsJsonArray("gold_records"), query);
            case "/profit/cash":
                return page(state.getAsJsonArray("cash_records"), query);
            case "/invite":
                return invite(user, text(body, "code"));
            case "/login":
                return login(user, text(body, "phone"), text(body, "token"));
            default:
                return null;
        }
    }

    /** Refused for an empty account or name or a balance below the amount; else paid and recorded. */
    private static JsonObject withdraw(JsonObject user, JsonObject body) {
        int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
        String account = text(body, "account");
        double money = user.get("money").getAsDouble();
        if (account.isEmpty() || text(body, "name").isEmpty() || amount <= 0 || money < amount) {
            return result(false, "提现失败");
        }
        user.addProperty("money", money - amount);
        JsonObject record = new JsonObject();
        record.addProperty("money", String.format(Locale.US, "%.2f", (double) amount));
        record.addProperty("account", account);
        record.addProperty("createtime", System.currentTimeMillis() / 1000);
        record.addProperty("state", "审核中");
        JsonArray withdrawals = new JsonArray();
        withdrawals.add(record);
        withdrawals.addAll(state.getAsJsonArray("withdrawals"));
        state.add("withdrawals", withdrawals);
        return result(true, "提现成功");
    }

    /** Accepted once, for a code the server knows that is not the user's own. */
    private static JsonObject invite(JsonObject user, String code) {
        if (invitedBy != null) return result(false, "您已填写过邀请码");
        if (code.equals(text(user, "invite_code"))) return result(false, "不能填写自己的邀请码");
        for (JsonElement known : state.getAsJsonArray("invite_codes")) {
            if (known.getAsString().equals(code)) {
                invitedBy = code;
                return result(true, "邀请码提交成功");
            }
        }
        return result(false, "邀请码不存在");
    }

    /** A phone number of 11 digits logs in as that number; a carrier token logs in as the user it stands for. */
    private static JsonObject login(JsonObject user, String phone, String token) {
        String as = phone.matches("1\\d{10}") ? phone : token.isEmpty() ? null : text(user, "phone");
        JsonObject answer = result(as != null, as != null ? "登录成功" : "手机号有误");
        answer.addProperty("phone", as);
        return answer;
    }

    /** Page "page" (from 1) of "size" rows, in GoldListBean's shape. */
    private static JsonObject page(JsonArray rows, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "20")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.addProperty("total", rows.size());
        answer.addProperty("per_page", size);
        answer.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        answer.add("data", data);
        return answer;
    }

    private static JsonObject result(boolean success, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("msg", msg);
        return result;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
