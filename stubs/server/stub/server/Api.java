// Stand-in for the app's backend API (a server that can't be had): every path the app posts to, state in memory, seeded from seed.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class Api {
    public static class Req {
        public String path, token, base, outToken, fileName;
        public final Map<String, String> form = new HashMap<>();
        public byte[] file;
    }

    private final JsonObject seed, quiz;
    private final Random random;
    private final Map<String, JsonObject> articles, courses, playlets, categories;
    public final Map<String, JsonObject> users = new LinkedHashMap<>(); // by phone
    public final Map<String, JsonObject> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>(); // phone -> code
    public final List<JsonObject> collects = new ArrayList<>(), feedback = new ArrayList<>(), consults = new ArrayList<>(), raffles = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Set<String> browsed = new HashSet<>();
    private int nextId = 1;

    Api(JsonObject seed, Random random) {
        this.seed = seed;
        this.random = random;
        quiz = seed.getAsJsonObject("quiz");
        articles = index(seed, "articles", "article_id");
        courses = index(seed, "courses", "video_id");
        playlets = index(seed, "playlets", "playlet_id");
        categories = index(seed, "categories", "article_classify_id");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(text(u, "phone"), u);
            nextId = Math.max(nextId, u.get("member_id").getAsInt() + 1);
        }
    }

    private static Map<String, JsonObject> index(JsonObject seed, String key, String id) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("create_time")) {
                o.addProperty("date", text(o, "create_time").substring(0, 10));
                o.addProperty("update_time", text(o, "create_time"));
            }
            m.put(text(o, id), o);
        }
        return m;
    }

    /** GET resources: uploaded files and the seed's HTML pages (the quiz rule). */
    byte[] resource(String path) {
        if (uploads.containsKey(path.substring(1))) return uploads.get(path.substring(1));
        JsonObject html = seed.getAsJsonObject("html");
        if (path.startsWith("/html/") && html.has(path.substring(6))) return text(html, path.substring(6)).getBytes(StandardCharsets.UTF_8);
        return null;
    }

    JsonObject serve(Req q) {
        if (q.path.equals("/common/common/upload")) return upload(q);
        if (!q.path.startsWith("/api/")) return null;
        String endpoint = q.path.substring(5);
        JsonObject u = q.token == null ? null : tokens.get(q.token);
        switch (endpoint) {
            case "login/login": return login(q);
            case "login/register": return register(q);
            case "login/layout":
                if (q.token != null) tokens.remove(q.token);
                return reply(0, "退出成功", null);
            case "sms/send": return sms(q);
            case "index/index": return reply(0, "", home());
            case "index/search": return reply(0, "", search(field(q, "keyword")));
            case "index/consult": return consult(q, u);
            case "index/work_guide":
            case "index/contact_information":
                return reply(0, "", seed.getAsJsonObject("html").get(endpoint.substring(6)));
            case "index/tips": return reply(0, "", page(rows(categories, o -> contains(seed.getAsJsonArray("tips"), text(o, "article_classify_id")), "article_classify_id", "title", "avatar"), q));
            case "article/lists": return reply(0, "", page(rows(articles, o -> (field(q, "classify_id").isEmpty() || field(q, "classify_id").equals(text(o, "classify_id"))) && text(o, "title").contains(field(q, "keyword")), "article_id", "title", "create_time", "banner_file"), q));
            case "article/view": return view(articles, field(q, "article_id"), 1, u, "文章不存在", "article_id", "title", "create_time", "web_content", "video_url");
            case "course/lists": return reply(0, "", page(rows(courses, o -> text(o, "title").contains(field(q, "keyword")), "video_id", "title", "banner_file", "describle", "create_time"), q));
            case "course/view": return view(courses, field(q, "video_id"), 2, u, "视频不存在", "video_id", "title", "web_content", "video_url", "banner_file", "create_time");
            case "playlet/index": return playletList(q, u);
            case "playlet/view": return playletView(field(q, "playlet_id"), u);
            case "question/view": return questionView(q);
            default:
        }
        if (u == null) return endpoint.matches("(my|question)/.*|(article|course)/(un_)?collect|playlet/gift_log") ? reply(-200, "请先登录", null) : null;
        switch (endpoint) {
            case "my/index": return reply(0, "", pick(u, "nickname", "avatar"));
            case "my/nickname": return set(u, "nickname", field(q, "nickname"), "请输入昵称");
            case "my/avatar": return set(u, "avatar", field(q, "avatar"), "请上传头像");
            case "my/password": return password(q, u);
            case "my/feedback": return feedback(q, u);
            case "my/collect_list": return collectList(q, u);
            case "my/un_collect": return unCollect(u, Arrays.asList(field(q, "mem_collect_id").split(",")), null, "请选择要删除的收藏", "删除成功");
            case "article/collect": return collect(u, 1, articles, field(q, "collect_id"));
            case "article/un_collect": return unCollect(u, null, "1:" + field(q, "collect_id"), "未收藏", "已取消收藏");
            case "course/collect": return collect(u, 2, courses, field(q, "collect_id"));
            case "course/un_collect": return unCollect(u, null, "2:" + field(q, "collect_id"), "未收藏", "已取消收藏");
            case "question/sub": return questionSub(q, u);
            case "question/get_count": return reply(0, "", obj("gift_count", text(u, "gift_count")));
            case "question/raffle": return raffle(u);
            case "question/address": return address(q, u);
            case "playlet/gift_log": return giftLog(q, u);
            default: return null;
        }
    }

    private JsonObject login(Req q) {
        JsonObject u = users.get(field(q, "phone"));
        if (u == null) return reply(1, "该手机号未注册", null);
        if (!text(u, "password").equals(field(q, "password"))) return reply(1, "密码错误", null);
        q.outToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(q.outToken, u);
        return reply(0, "登录成功", pick(u, "member_id"));
    }

    private JsonObject register(Req q) {
        String phone = field(q, "phone"), pw = field(q, "password"), nick = field(q, "nickname");
        if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的手机号", null);
        if (users.containsKey(phone)) return reply(1, "该手机号已注册", null);
        if (pw.length() < 6) return reply(1, "密码不能少于6位", null);
        if (!pw.equals(field(q, "repassword"))) return reply(1, "两次密码不一致", null);
        users.put(phone, obj("member_id", String.valueOf(nextId++), "phone", phone, "password", pw,
                "nickname", nick.isEmpty() ? "用户" + phone.substring(7) : nick, "avatar", "", "gift_count", 0));
        return reply(0, "注册成功", null);
    }

    private JsonObject sms(Req q) {
        String phone = field(q, "phone");
        JsonObject u = users.get(phone);
        if (!field(q, "type").isEmpty()) {
            if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的手机号", null);
            if (field(q, "type").equals("forget") && u == null) return reply(1, "该手机号未注册", null);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            JsonObject r = reply(0, "验证码已发送", null);
            r.addProperty("sms_code", code);
            return r;
        }
        if (u == null) return reply(1, "该手机号未注册", null);
        if (field(q, "code").isEmpty() || !field(q, "code").equals(smsCodes.get(phone))) return reply(1, "验证码错误", null);
        if (field(q, "password").length() < 6) return reply(1, "密码不能少于6位", null);
        smsCodes.remove(phone);
        u.addProperty("password", field(q, "password"));
        return reply(0, "密码已重置", null);
    }

    private JsonObject home() {
        JsonObject d = new JsonObject();
        d.add("banner", seed.get("banner"));
        d.add("adv", seed.get("adv"));
        d.add("introduction", rows(articles, o -> contains(seed.getAsJsonArray("introduction"), text(o, "article_id")), "article_id", "title"));
        d.add("icon", seed.get("icon"));
        String[] art = {"article_id", "banner_file", "title", "date", "describle"};
        d.add("zcfg", first(rows(articles, o -> text(o, "classify_id").equals("1"), art), 3));
        d.add("gzdt", first(rows(articles, o -> text(o, "classify_id").equals("6"), art), 4));
        d.add("alpx", first(rows(articles, o -> text(o, "classify_id").equals("4"), art), 3));
        d.add("video", first(rows(courses, o -> true, "video_id", "banner_file", "title"), 4));
        d.add("videos", first(rows(courses, o -> true, "video_id", "banner_file", "title"), 3));
        d.add("classify", rows(categories, o -> contains(seed.getAsJsonArray("classify"), text(o, "article_classify_id")), "article_classify_id", "avatar", "title"));
        d.add("playlet", first(rows(playlets, o -> true, "playlet_id", "banner_file", "title"), 4));
        return d;
    }

    private JsonArray search(String kw) {
        JsonArray a = new JsonArray();
        Object[][] kinds = {{articles, "article_id", 1}, {courses, "video_id", 2}, {playlets, "playlet_id", 3}};
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked") Map<String, JsonObject> m = (Map<String, JsonObject>) k[0];
            for (JsonObject o : m.values()) {
                if (!text(o, "title").contains(kw) && !text(o, "describle").contains(kw)) continue;
                JsonObject r = pick(o, "title", "banner_file", "create_time", "date", "describle");
                r.addProperty("id", text(o, (String) k[1]));
                r.addProperty("type", (Integer) k[2]);
                a.add(r);
            }
        }
        return a;
    }

    private JsonObject consult(Req q, JsonObject u) {
        if (field(q, "name").isEmpty() || field(q, "content").isEmpty()) return reply(1, "请填写完整信息", null);
        if (!field(q, "phone").matches("1\\d{10}")) return reply(1, "请输入正确的手机号", null);
        consults.add(obj("name", field(q, "name"), "phone", field(q, "phone"), "content", field(q, "content"),
                "member_id", u == null ? "" : text(u, "member_id"), "create_time", now()));
        return reply(0, "提交成功", null);
    }

    private JsonObject view(Map<String, JsonObject> m, String id, int type, JsonObject u, String missing, String... keys) {
        JsonObject o = m.get(id);
        if (o == null) return reply(1, missing, null);
        JsonObject d = pick(o, keys);
        d.addProperty("is_collect", u != null && collected(u, type + ":" + id) ? 1 : 0);
        return reply(0, "", d);
    }

    private JsonObject playletList(Req q, JsonObject u) {
        String type = field(q, "type_id"), kw = field(q, "keyword");
        JsonArray a = rows(playlets, o -> (type.isEmpty() || type.equals(text(o, "type_id"))) && text(o, "title").contains(kw),
                "playlet_id", "title", "banner_file", "describle", "date", "browse");
        for (JsonElement e : a) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("is_browse", u != null && browsed.contains(text(u, "member_id") + ":" + text(r, "playlet_id")) ? 1 : 0);
        }
        return reply(0, "", page(a, q));
    }

    private JsonObject playletView(String id, JsonObject u) {
        JsonObject o = playlets.get(id);
        if (o == null) return reply(1, "短剧不存在", null);
        o.addProperty("browse", o.get("browse").getAsInt() + 1);
        if (u != null) browsed.add(text(u, "member_id") + ":" + id);
        return reply(0, "", pick(o, "update_time", "title", "video_url", "web_content", "browse"));
    }

    private JsonObject questionView(Req q) {
        JsonObject qn = pick(quiz, "id", "title");
        qn.addProperty("analysis", q.base + "/" + text(quiz, "analysis"));
        JsonObject d = new JsonObject();
        d.add("question", qn);
        d.add("topic", quiz.get("topic").deepCopy());
        return reply(0, "", d);
    }

    private JsonObject set(JsonObject u, String key, String v, String empty) {
        if (v.isEmpty()) return reply(1, empty, null);
        u.addProperty(key, v);
        return reply(0, "修改成功", null);
    }

    private JsonObject password(Req q, JsonObject u) {
        if (!text(u, "password").equals(field(q, "old_password"))) return reply(1, "原密码错误", null);
        if (field(q, "password").length() < 6) return reply(1, "密码不能少于6位", null);
        if (!field(q, "password").equals(field(q, "repassword"))) return reply(1, "两次密码不一致", null);
        u.addProperty("password", field(q, "password"));
        return reply(0, "修改成功", null);
    }

    private JsonObject feedback(Req q, JsonObject u) {
        if (field(q, "content").isEmpty()) return reply(1, "请输入反馈内容", null);
        feedback.add(obj("member_id", text(u, "member_id"), "type", field(q, "type"), "content", field(q, "content"), "create_time", now()));
        return reply(0, "提交成功", null);
    }

    private boolean collected(JsonObject u, String key) {
        for (JsonObject c : collects) if (mine(c, u) && key.equals(text(c, "key"))) return true;
        return false;
    }

    private static boolean mine(JsonObject o, JsonObject u) {
        return text(o, "member_id").equals(text(u, "member_id"));
    }

    private JsonObject collect(JsonObject u, int type, Map<String, JsonObject> m, String id) {
        if (!m.containsKey(id)) return reply(1, "内容不存在", null);
        if (collected(u, type + ":" + id)) return reply(1, "已收藏", null);
        collects.add(obj("member_id", text(u, "member_id"), "mem_collect_id", String.valueOf(nextId++), "type", type,
                "collect_id", id, "key", type + ":" + id, "create_time", now()));
        return reply(0, "收藏成功", null);
    }

    private JsonObject unCollect(JsonObject u, List<String> ids, String key, String none, String done) {
        boolean removed = collects.removeIf(c -> mine(c, u) && (ids != null ? ids.contains(text(c, "mem_collect_id")) : key.equals(text(c, "key"))));
        return removed ? reply(0, done, null) : reply(1, none, null);
    }

    private JsonObject collectList(Req q, JsonObject u) {
        String type = field(q, "type");
        JsonArray a = new JsonArray();
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject c = collects.get(i);
            if (!mine(c, u) || !text(c, "type").equals(type)) continue;
            JsonObject r = pick(c, "mem_collect_id", "collect_id", "create_time");
            JsonObject o = (type.equals("1") ? articles : courses).get(text(c, "collect_id"));
            r.add("title", o.get("title"));
            r.add("banner_file", o.get("banner_file"));
            a.add(r);
        }
        return reply(0, "", page(a, q));
    }

    private JsonObject questionSub(Req q, JsonObject u) {
        if (!field(q, "q_id").equals(text(quiz, "id"))) return reply(1, "试卷不存在", null);
        int score = num(field(q, "score")), total = 0;
        for (JsonElement t : quiz.getAsJsonArray("topic")) total += t.getAsJsonObject().get("score").getAsInt();
        if (score < 0 || score > total) return reply(1, "分数无效", null);
        boolean pass = score >= quiz.get("pass").getAsInt();
        if (pass) u.addProperty("gift_count", u.get("gift_count").getAsInt() + 1);
        return reply(0, pass ? "恭喜您获得一次抽奖机会" : "得分不足", obj("static", pass ? 1 : 0, "gift_count", u.get("gift_count").getAsInt()));
    }

    private JsonObject raffle(JsonObject u) {
        int left = u.get("gift_count").getAsInt();
        if (left <= 0) return reply(1, "抽奖次数不足", null);
        u.addProperty("gift_count", left - 1);
        int r = random.nextInt(100), sum = 0;
        for (JsonElement e : seed.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            sum += p.get("odds").getAsInt();
            if (r >= sum) continue;
            JsonObject rec = obj("raffle_id", String.valueOf(nextId++), "member_id", text(u, "member_id"), "gift_id", p.get("gift_id").getAsInt(),
                    "gift_title", text(p, "title"), "banner_file", text(p, "banner_file"), "date", now(), "name", "");
            raffles.add(rec);
            return reply(0, "恭喜中奖", obj("is_gift", 1, "title", text(p, "title"), "banner_file", text(p, "banner_file"),
                    "gift_id", p.get("gift_id").getAsInt(), "raffle_id", text(rec, "raffle_id")));
        }
        return reply(0, "很遗憾，未中奖", obj("is_gift", 0, "title", "", "banner_file", "", "gift_id", 0, "raffle_id", ""));
    }

    private JsonObject address(Req q, JsonObject u) {
        JsonObject rec = null;
        for (JsonObject r : raffles) if (mine(r, u) && text(r, "raffle_id").equals(field(q, "raffle_id"))) rec = r;
        if (rec == null) return reply(1, "中奖记录不存在", null);
        String[] keys = {"name", "phone", "province", "city", "area", "address"};
        for (String k : keys) if (field(q, k).isEmpty()) return reply(1, "请填写完整信息", null);
        if (!field(q, "phone").matches("1\\d{10}")) return reply(1, "请输入正确的手机号", null);
        for (String k : keys) rec.addProperty(k, field(q, k));
        return reply(0, "提交成功", null);
    }

    private JsonObject giftLog(Req q, JsonObject u) {
        JsonArray a = new JsonArray();
        for (int i = raffles.size() - 1; i >= 0; i--)
            if (mine(raffles.get(i), u)) a.add(pick(raffles.get(i), "raffle_id", "gift_title", "banner_file", "date", "name"));
        return reply(0, "", page(a, q));
    }

    private JsonObject upload(Req q) {
        if (q.file == null) return reply(1, "请选择文件", null);
        String n = q.fileName == null ? "" : q.fileName;
        String url = "uploads/" + nextId++ + (n.lastIndexOf('.') > 0 ? n.substring(n.lastIndexOf('.')) : ".png");
        uploads.put(url, q.file);
        return reply(0, "上传成功", obj("url", url, "view_url", q.base + "/" + url));
    }

    // ---- helpers

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg, "curtime", (int) (System.currentTimeMillis() / 1000));
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject page(JsonArray all, Req q) {
        int p = Math.max(1, num(field(q, "page"))), total = all.size();
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * 10; i < Math.min(total, p * 10); i++) a.add(all.get(i));
        JsonObject d = obj("total", total, "per_page", 10, "current_page", p, "last_page", Math.max(1, (total + 9) / 10));
        d.add("data", a);
        return d;
    }

    private static JsonArray rows(Map<String, JsonObject> m, Predicate<JsonObject> keep, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : m.values()) if (keep.test(o)) a.add(pick(o, keys));
        return a;
    }

    private static JsonArray first(JsonArray a, int n) {
        JsonArray r = new JsonArray();
        for (int i = 0; i < Math.min(n, a.size()); i++) r.add(a.get(i));
        return r;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String field(Req q, String k) {
        String v = q.form.get(k);
        return v == null ? "" : v.trim();
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
