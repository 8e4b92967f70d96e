/*
 * Stand-in for the provider's billing server, which can't be had here. Answers GET /noapi.pl on
 * 127.0.0.1 as the app calls it, from one subscriber's state seeded from stubs/billing.json, which
 * the requests change. Tests start it on a free port; by itself, from the project root: BillingServer <port>.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingServer {
    public final JsonObject state;
    public final Set<String> sessions = new HashSet<>();
    private final HttpServer server;

    public BillingServer(int port) throws IOException {
        state = JsonParser.parseString(Files.readString(Path.of("stubs", "billing.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/noapi.pl", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Billing stand-in at " + new BillingServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] body;
        synchronized (state) {
            body = answer(query).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(Map<String, String> query) {
        String request = query.getOrDefault("a", "");
        if (request.equals("login")) {
            if (!state.get("login").getAsString().equals(query.get("login"))
                    || !state.get("password").getAsString().equals(query.get("pass"))) {
                return error("Неверный логин или пароль");
            }
            String session = UUID.randomUUID().toString();
            sessions.add(session);
            JsonObject answer = new JsonObject();
            answer.addProperty("ses", session);
            answer.add("uid", usr().get("id"));
            return answer;
        }
        if (!sessions.contains(query.get("_ses"))) {
            return error("Сессия не найдена, войдите заново");
        }
        switch (request) {
            case "u_main":
                JsonObject home = new JsonObject();
                home.add("usr", usr());
                home.add("services", state.get("services"));
                home.add("pays", state.get("pays"));
                return result(home);
            case "u_srv_select":
                return result(state.get("offers"));
            case "u_message":
                return result(state.get("messages"));
            case "u_srv_add":
                return setNext(query.get("act"), query.get("old"), query.get("next"));
            case "u_credit":
                return credit("1".equals(query.get("take")));
            default:
                return error("Неизвестный запрос: " + request);
        }
    }

    /** Records the chosen offer as the next service of the current one. */
    private JsonObject setNext(String act, String oldId, String nextId) {
        JsonObject service = find(state.getAsJsonArray("services"), "id", oldId);
        JsonObject offer = find(state.getAsJsonArray("offers"), "service_id", nextId);
        if (!"set_next".equals(act) || service == null || offer == null) {
            return error("Услуга не найдена");
        }
        if (offer.has("closed") && offer.get("closed").getAsBoolean()) {
            return error("Переход на тариф «" + offer.get("user_title").getAsString() + "» невозможен");
        }
        service.addProperty("next_id", nextId);
        JsonObject ok = new JsonObject();
        ok.addProperty("ok", "Со следующего периода тариф «" + offer.get("user_title").getAsString() + "»");
        return result(ok);
    }

    /** The terms of the credit on offer, or why there is none; with take, the credit is given. */
    private JsonObject credit(boolean take) {
        JsonObject credit = state.getAsJsonObject("credit");
        String refusal = usr().get("frozen_srv").getAsString().equals("1") ? "blocked"
                : credit.get("open").getAsBoolean() ? "other_exists"
                : credit.get("nopay_days").getAsInt() > credit.get("max_nopay_days").getAsInt() ? "many_nopay_days"
                : credit.get("taken").getAsInt() >= credit.get("per_month").getAsInt() ? "no_more" : null;
        if (refusal != null) {
            return result(new JsonPrimitive(refusal));
        }
        JsonObject terms = credit.getAsJsonObject("terms").deepCopy();
        BigDecimal amount = terms.get("amt").getAsBigDecimal();
        terms.addProperty("full_amt", amount.add(terms.get("commission").getAsBigDecimal()).toPlainString());
        if (take) {
            usr().addProperty("balance", usr().get("balance").getAsBigDecimal().add(amount).setScale(2).toPlainString());
            credit.addProperty("open", true);
            credit.addProperty("taken", credit.get("taken").getAsInt() + 1);
            JsonObject pay = new JsonObject();
            pay.addProperty("comment", "Кредит");
            pay.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            pay.add("cash", terms.get("amt"));
            pay.addProperty("category", "100");
            state.getAsJsonArray("pays").add(pay);
        }
        JsonObject answer = result(new JsonPrimitive("ok"));
        answer.add("credit", terms);
        return answer;
    }

    private JsonObject usr() {
        return state.getAsJsonObject("usr");
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject result(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }
}
