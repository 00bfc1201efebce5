/*
 * Stand-in for the app's server, which cannot be had here. It answers the calls of ApiService in
 * the envelope that ApiEngine reads, on 127.0.0.1 at 3721, and serves the files uploaded to it at
 * the paths it answered, there and at 3728. It starts from a JSON data file (users, pushes, keys)
 * and then keeps everything in memory. Start it with the README's command; tests start it in-process.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static class User {
        public int id;
        public String name, phone, password, avatar = "";
    }

    public static class Push {
        public int id, user_id, status, age;
        public String name, sex, lose_time, province, address, des, reason, remark, add_time;
    }

    public static class Key {
        public int user_id, push_id;
        public String remark, add_time;
    }

    public static class Data {
        public List<User> users = new ArrayList<>();
        public List<Push> pushes = new ArrayList<>();
        public List<Key> keys = new ArrayList<>();
        public List<String> feedback = new ArrayList<>();
    }

    public volatile Data data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public StubServer(String dataFile) throws IOException {
        load(dataFile);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? args[0] : "stubs/server/data.json").start();
        System.out.println("serving on 127.0.0.1:3721 and :3728");
    }

    /** Replaces everything held with the data file's contents. */
    public synchronized void load(String dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
        files.clear();
    }

    public void start() throws IOException {
        for (int port : new int[]{3721, 3728}) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", this::handle);
            server.start();
            servers.add(server);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "/");
        byte[] file = files.get(path);
        if (file == null) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object answer = answer(path, params(exchange));
                envelope.put("code", 0);
                envelope.put("msg", "");
                envelope.put("data", answer);
            } catch (RuntimeException e) {
                envelope.put("code", 1);
                envelope.put("msg", e.getMessage());
            }
            file = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/user/login":
                for (User user : data.users) {
                    if (user.phone.equals(p.get("phone")) && user.password.equals(p.get("password"))) {
                        return view(user);
                    }
                }
                throw new RuntimeException("手机号或密码错误");
            case "/push/home": {
                List<Push> newest = new ArrayList<>(data.pushes);
                newest.sort((a, b) -> b.id - a.id);
                int from = Math.min((Integer.parseInt(p.get("pageIndex")) - 1) * 10, newest.size());
                return newest.subList(from, Math.min(from + 10, newest.size()));
            }
            case "/push/mine": {
                List<Push> mine = new ArrayList<>();
                for (Push push : data.pushes) {
                    if (push.user_id == user(p).id && push.status == Integer.parseInt(p.get("type"))) mine.add(push);
                }
                return mine;
            }
            case "/push/add": {
                Push push = new Push();
                push.user_id = user(p).id;
                for (Push other : data.pushes) push.id = Math.max(push.id, other.id);
                push.id++;
                push.status = -10;
                push.name = p.get("name");
                push.age = p.get("age").isEmpty() ? 0 : Integer.parseInt(p.get("age"));
                push.sex = p.get("sex");
                push.province = p.get("city");
                push.address = p.get("address");
                push.lose_time = p.get("lose_time");
                push.des = p.get("des");
                push.reason = p.get("reason");
                push.remark = p.get("remark");
                push.add_time = now();
                data.pushes.add(push);
                return "发布成功，等待审核";
            }
            case "/key/list":
            case "/key/mine": {
                List<Map<String, Object>> keys = new ArrayList<>();
                for (Key key : data.keys) {
                    boolean wanted = path.equals("/key/list") ? key.push_id == Integer.parseInt(p.get("pushId"))
                            : key.user_id == user(p).id;
                    if (!wanted) continue;
                    Map<String, Object> row = view(userById(key.user_id));
                    row.put("remark", key.remark);
                    row.put("add_time", key.add_time);
                    keys.add(row);
                }
                return keys;
            }
            case "/key/add": {
                Key key = new Key();
                key.user_id = user(p).id;
                key.push_id = Integer.parseInt(p.get("pushId"));
                key.remark = p.get("remark");
                key.add_time = now();
                data.keys.add(key);
                return "提交成功";
            }
            case "/user/avatar": {
                User user = user(p);
                String stored = "/upload/avatar_" + user.id + "_" + files.size() + ".png";
                files.put(stored, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                user.avatar = stored;
                return stored;
            }
            case "/feedback":
                data.feedback.add(user(p).id + ": " + p.get("content"));
                return "提交成功";
            default:
                throw new RuntimeException("没有这个接口：" + path);
        }
    }

    private User user(Map<String, String> p) {
        return userById(Integer.parseInt(p.get("userId")));
    }

    private User userById(int id) {
        for (User user : data.users) {
            if (user.id == id) return user;
        }
        throw new RuntimeException("用户不存在");
    }

    private static Map<String, Object> view(User user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", user.id);
        view.put("name", user.name);
        view.put("phone", user.phone);
        view.put("avatar", user.avatar);
        return view;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The query's and the body's fields. A multipart body's first file part is kept under "file";
     * its bytes stand one to a char of ISO-8859-1.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) continue;
                String content = part.substring(split + 4, part.length() - 2);
                params.putIfAbsent(part.substring(0, split).contains("filename=") ? "file" : name.group(1), content);
            }
            body = "";
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
