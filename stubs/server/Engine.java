package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The data-driven part of the backend stand-in: the routes read from stubs/server/routes/*.json,
 * the stored collections and objects, and the actions that answer a request from its params and
 * from what earlier requests stored. See routes/README.md for the route-file format.
 */
final class Engine {

    /** A file part of a multipart request. */
    static final class Upload {
        String field;
        String name;
        String type;
        byte[] data;
    }

    /** One parsed request: its params (query, form, JSON or multipart), files and base URL. */
    static final class Req {
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        String base;

        String str(String name) {
            JsonElement e = name == null ? null : params.get(name);
            return text(e);
        }
    }

    /** What an action computed, read by the response template. */
    private static final class Ctx {
        Req q;
        JsonObject route;
        JsonObject item;
        JsonArray list;
        List<JsonObject> hits = new ArrayList<>();
        int total, page = 1, size = 10;
        String url, code, error;
    }

    private static final class Coll {
        String idField = "id";
        final List<JsonObject> seed = new ArrayList<>();
        final List<JsonObject> rows = new ArrayList<>();
        long next = 1;
    }

    /** Params that are protocol overhead, never copied into a stored record. */
    private static final Set<String> OVERHEAD = new HashSet<>(Arrays.asList(
            "signature", "sign", "token", "timestamp", "appkey", "apptype", "channelcode", "version",
            "device", "imei", "page", "size", "limit", "num", "page_size", "offset"));

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, Coll> colls = new LinkedHashMap<>();
    private final Map<String, JsonElement> objectSeeds = new LinkedHashMap<>();
    private final Map<String, JsonObject> objects = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private JsonObject signInRules = new JsonObject();

    /** Reads every route file in the folder. */
    Engine(File dir) throws IOException {
        File[] list = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) {
            throw new IOException("no route folder: " + dir.getAbsolutePath());
        }
        Arrays.sort(list);
        for (File f : list) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : entries(o, "collections")) {
                JsonObject def = e.getValue().getAsJsonObject();
                Coll c = coll(e.getKey());
                if (def.has("id")) c.idField = def.get("id").getAsString();
                if (def.has("seed")) {
                    for (JsonElement s : def.getAsJsonArray("seed")) c.seed.add(s.getAsJsonObject());
                }
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "objects")) {
                objectSeeds.put(e.getKey(), e.getValue());
            }
            if (o.has("signIn")) signInRules = o.getAsJsonObject("signIn");
            for (Map.Entry<String, JsonElement> e : entries(o, "routes")) {
                routes.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        reset();
    }

    private static Set<Map.Entry<String, JsonElement>> entries(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key).entrySet() : new HashSet<>();
    }

    int routeCount() {
        return routes.size();
    }

    // ---------------------------------------------------------------- state and test accessors

    synchronized void reset() {
        Ctx ctx = new Ctx();
        ctx.q = new Req();
        for (Coll c : colls.values()) {
            c.rows.clear();
            c.next = 1;
            for (JsonObject s : c.seed) {
                JsonObject r = render(s, ctx).getAsJsonObject();
                c.rows.add(r);
                try {
                    c.next = Math.max(c.next, Long.parseLong(text(r.get(c.idField))) + 1);
                } catch (NumberFormatException ignored) {
                    // a non-numeric seed id leaves the counter as it is
                }
            }
        }
        objects.clear();
        for (Map.Entry<String, JsonElement> e : objectSeeds.entrySet()) {
            // an object seeded by an expression ("$lookup:keepers:keeper_id=1:*") is that record itself
            objects.put(e.getKey(), e.getValue().isJsonObject() ? e.getValue().getAsJsonObject().deepCopy()
                    : eval(e.getValue().getAsString(), ctx).getAsJsonObject());
        }
        codes.clear();
        files.clear();
    }

    synchronized String lastCaptcha(String phone) {
        return codes.get(phone);
    }

    synchronized List<JsonObject> records(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll(name).rows) out.add(r.deepCopy());
        return out;
    }

    synchronized JsonObject object(String name) {
        JsonObject o = objects.get(name);
        return o == null ? null : o.deepCopy();
    }

    /** Marks a stored pay order paid; only a test calls this, no route does. */
    synchronized boolean markPaid(String orderId) {
        for (JsonObject r : coll("payorders").rows) {
            if (orderId.equals(text(r.get("orderid")))) {
                r.addProperty("status", "1");
                r.addProperty("pay_status", "1");
                return true;
            }
        }
        return false;
    }

    /** Sets fields of a stored object (what the backend's own staff would change); only a test calls this. */
    synchronized void setFields(String name, JsonObject fields) {
        JsonObject o = objects.computeIfAbsent(name, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
    }

    synchronized Upload file(String name) {
        return files.get(name);
    }

    private Coll coll(String name) {
        return colls.computeIfAbsent(name, k -> new Coll());
    }

    // ---------------------------------------------------------------- request handling

    /** Answers one request, or returns null when no route has this path. */
    synchronized JsonObject handle(String path, Req q) {
        JsonObject route = routes.get(path);
        if (route == null && path.endsWith("/")) route = routes.get(path.substring(0, path.length() - 1));
        if (route == null) return null;
        Ctx c = new Ctx();
        c.q = q;
        if (route.has("cases")) {
            // "by" (an expression, default $p.type) picks a case whose keys replace the route's
            String by = text(render(route.has("by") ? route.get("by") : new JsonPrimitive("$p.type"), c));
            JsonObject cases = route.getAsJsonObject("cases");
            if (by != null && cases.has(by)) {
                route = route.deepCopy();
                for (Map.Entry<String, JsonElement> e : cases.getAsJsonObject(by).entrySet()) route.add(e.getKey(), e.getValue());
            }
        }
        if (route.has("shop")) {
            // "shop": the param naming the shop whose records the route lists, counts, sums and
            // changes; its new records get that shop_id
            route = route.deepCopy();
            String mine = "$p." + str(route, "shop", "shop_id");
            for (String key : new String[]{"where", "defaults"}) {
                if (!route.has(key)) route.add(key, new JsonObject());
                route.getAsJsonObject(key).addProperty("shop_id", mine);
            }
        }
        c.route = route;
        String action = str(route, "action", "render");
        String refused = refusal(route, c);
        if (refused != null) return fail(route, refused);
        if (route.has("verify")) {
            JsonObject v = route.getAsJsonObject("verify");
            String code = q.str(str(v, "code", "msgcode"));
            String phone = q.str(str(v, "phone", "mobile"));
            // "optional": true checks the code only when a phone was given
            boolean skip = v.has("optional") && v.get("optional").getAsBoolean() && empty(phone);
            if (!skip && (empty(code) || !code.equals(codes.get(phone)))) {
                return fail(route, "验证码错误");
            }
        }
        if ("page".equals(action)) {
            // a record's page ("collection", "id"): the html's parts are joined, "$r.x" filled in
            if (route.has("collection")) detail(c);
            JsonElement html = render(route.get(c.item == null && route.has("notFound") ? "notFound" : "html"), c);
            StringBuilder out = new StringBuilder();
            for (JsonElement part : html.isJsonArray() ? html.getAsJsonArray() : Arrays.asList(html)) {
                if (!part.isJsonNull()) out.append(text(part));
            }
            JsonObject page = new JsonObject();
            page.addProperty("_html", out.toString());
            return page;
        }
        if ("file".equals(action)) {
            JsonObject file = new JsonObject();
            file.addProperty("_file", str(route, "body", ""));
            return file;
        }
        if (!q.files.isEmpty()) store(c);
        switch (action) {
            case "list": list(c); break;
            case "detail": detail(c); break;
            case "save": case "update": save(c, "save".equals(action)); break;
            case "delete": delete(c); break;
            case "object": c.item = object(c, str(route, "object", "user")); break;
            case "captcha": captcha(c); break;
            case "login": login(c); break;
            case "register": register(c); break;
            case "upload": if (c.url == null) c.error = "请选择文件"; break;
            default: break;
        }
        if (c.error != null) return fail(route, c.error);
        if (c.item == null && route.has("notFound") && !"list".equals(action)) {
            return render(route.get("notFound"), c).getAsJsonObject();
        }
        if (c.item == null && ("detail".equals(action) || "update".equals(action))) {
            return fail(route, "记录不存在");
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "update")) {
            JsonObject target = objects.computeIfAbsent(e.getKey(), k -> new JsonObject());
            assign(target, e.getValue().getAsJsonObject(), c);
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "add")) {
            JsonObject tpl = e.getValue().getAsJsonObject();
            if (tpl.has("_if") && empty(text(render(tpl.get("_if"), c)))) continue;
            Coll col = coll(e.getKey());
            JsonObject rec = render(tpl, c).getAsJsonObject();
            if (!rec.has(col.idField)) rec.addProperty(col.idField, String.valueOf(col.next++));
            col.rows.add(0, rec);
        }
        JsonElement tpl = route.has("response") ? route.get("response") : defaultResponse(action, route);
        return render(tpl, c).getAsJsonObject();
    }

    /** "refuse" {when, msg} of rules: its msg when "when" has a value, else null. */
    private String refusal(JsonObject rules, Ctx c) {
        if (!rules.has("refuse")) return null;
        JsonObject refuse = rules.getAsJsonObject("refuse");
        return empty(text(render(refuse.get("when"), c))) ? null : str(refuse, "msg", "操作失败");
    }

    private static JsonObject defaultResponse(String action, JsonObject route) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", str(route, "msg", "成功"));
        switch (action) {
            case "list":
                o.addProperty("data", "$list");
                o.addProperty("page", "$page");
                break;
            case "upload":
                o.addProperty("data", "$url");
                break;
            case "delete": case "captcha": case "render":
                break;
            default:
                o.addProperty("data", "$item");
        }
        return o;
    }

    private static JsonObject fail(JsonObject route, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", route.has("failCode") ? route.get("failCode").getAsInt() : 1);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- actions

    /** Filters, searches and pages a collection; newest records come first. */
    private void list(Ctx c) {
        JsonObject r = c.route;
        List<JsonObject> hits = new ArrayList<>();
        Set<String> all = new HashSet<>(Arrays.asList("", "0", "-1", "all"));
        if (r.has("all")) {
            all.clear();
            for (JsonElement e : r.getAsJsonArray("all")) all.add(e.getAsString());
        }
        JsonObject search = r.has("search") ? r.getAsJsonObject("search") : null;
        String word = search == null ? null : c.q.str(str(search, "param", "keyword"));
        for (JsonObject rec : coll(str(r, "collection", "")).rows) {
            if (!matches(rec, r.has("where") ? r.getAsJsonObject("where") : null, c)) continue;
            boolean ok = true;
            for (Map.Entry<String, JsonElement> f : entries(r, "filters")) {
                String v = c.q.str(f.getValue().getAsString());
                if (v == null || all.contains(v)) continue;
                String field = f.getKey();
                String have = text(rec.get(field.replaceAll("[\\^~]$", "")));
                if (v.matches("\\d{4}-\\d")) v = v.substring(0, 5) + "0" + v.substring(5);
                // "field~": the param is a list ("3-7" or "3,7") holding the field's value
                ok &= field.endsWith("^") ? have != null && have.startsWith(v)
                        : field.endsWith("~") ? Arrays.asList(v.split("[-,]")).contains(have) : v.equals(have);
            }
            if (ok && !empty(word)) {
                boolean found = false;
                for (JsonElement fld : search.getAsJsonArray("fields")) {
                    String have = text(rec.get(fld.getAsString()));
                    found |= have != null && have.contains(word);
                }
                ok = found;
            }
            if (ok && r.has("near")) ok = near(rec, r.getAsJsonObject("near"), c.q);
            if (ok) hits.add(rec);
        }
        c.size = firstInt(c.q, r.has("sizeParam") ? new String[]{str(r, "sizeParam", "")}
                : new String[]{"size", "limit", "page_size", "pagesize", "num", "rows"}, intOf(r, "size", 10));
        if (c.size <= 0) c.size = 10;
        c.page = firstInt(c.q, new String[]{str(r, "pageParam", "page")}, 0);
        if (c.page <= 0 && !c.q.params.containsKey(str(r, "pageParam", "page"))) {
            c.page = firstInt(c.q, new String[]{"offset", "start"}, 0) / c.size + 1;
        }
        c.page = Math.max(c.page, 1);
        if (r.has("sort")) {
            String f = str(r, "sort", "");
            hits.sort((a, b) -> Double.compare(number(text(a.get(f))), number(text(b.get(f)))));
        }
        c.hits = hits;
        c.total = hits.size();
        c.list = new JsonArray();
        int from = intOf(r, "paged", 1) == 0 ? 0 : (c.page - 1) * c.size;
        int to = intOf(r, "paged", 1) == 0 ? hits.size() : Math.min(hits.size(), from + c.size);
        JsonObject set = r.has("set") ? r.getAsJsonObject("set") : null;
        for (int i = from; i < to; i++) {
            JsonObject item = hits.get(i).deepCopy();
            assign(item, set, c);
            c.list.add(item);
        }
    }

    /**
     * "near": the record's point (fields x, y) lies within km of the point the params lng and lat
     * send; with no point sent, any record does.
     */
    private static boolean near(JsonObject rec, JsonObject near, Req q) {
        String lng = q.str(str(near, "lng", "lng"));
        String lat = q.str(str(near, "lat", "lat"));
        if (empty(lng) || empty(lat)) return true;
        double y1 = Math.toRadians(number(lat));
        double y2 = Math.toRadians(number(text(rec.get(str(near, "y", "lat")))));
        double dx = Math.toRadians(number(text(rec.get(str(near, "x", "lng")))) - number(lng)) * Math.cos((y1 + y2) / 2);
        return Math.hypot(dx, y2 - y1) * 6371 <= intOf(near, "km", 5);
    }

    private void detail(Ctx c) {
        List<JsonObject> found = find(c);
        c.item = found.isEmpty() ? null : found.get(0);
        if (c.item != null) {
            c.item = c.item.deepCopy();
            assign(c.item, c.route.has("set") ? c.route.getAsJsonObject("set") : null, c);
        }
    }

    /**
     * Adds a record (new id) or updates the one the id param names; "update" never adds, and
     * updates every record of a comma-separated id list.
     */
    private void save(Ctx c, boolean mayAdd) {
        List<JsonObject> found = find(c);
        if (!mayAdd) {
            for (JsonObject rec : found) write(c, rec);
        } else {
            write(c, found.isEmpty() ? null : found.get(0));
        }
    }

    private void write(Ctx c, JsonObject rec) {
        JsonObject r = c.route;
        Coll col = coll(str(r, "collection", ""));
        boolean isNew = rec == null;
        String idParam = str(r, "id", col.idField);
        if (isNew) {
            rec = new JsonObject();
            rec.addProperty(col.idField, String.valueOf(col.next++));
        }
        if (!r.has("copy") || r.get("copy").getAsBoolean()) {
            Set<String> skip = new HashSet<>(OVERHEAD);
            skip.add(idParam);
            for (JsonElement e : r.has("ignore") ? r.getAsJsonArray("ignore") : new JsonArray()) skip.add(e.getAsString());
            for (Map.Entry<String, JsonElement> p : c.q.params.entrySet()) {
                if (!skip.contains(p.getKey())) rec.add(p.getKey(), p.getValue());
            }
        }
        c.item = rec;
        if (isNew && r.has("defaults")) {
            for (Map.Entry<String, JsonElement> d : r.getAsJsonObject("defaults").entrySet()) {
                if (!rec.has(d.getKey()) || empty(text(rec.get(d.getKey())))) {
                    JsonElement v = render(d.getValue(), c);
                    if (!v.isJsonNull()) rec.add(d.getKey(), v);
                }
            }
        }
        assign(rec, r.has("set") ? r.getAsJsonObject("set") : null, c);
        if (isNew) col.rows.add(0, rec);
    }

    private void delete(Ctx c) {
        Coll col = coll(str(c.route, "collection", ""));
        String ids = c.q.str(str(c.route, "id", col.idField));
        String field = str(c.route, "field", col.idField);
        if (empty(ids)) {
            c.error = "参数错误";
            return;
        }
        List<String> gone = Arrays.asList(ids.split(","));
        JsonObject where = c.route.has("where") ? c.route.getAsJsonObject("where") : null;
        col.rows.removeIf(rec -> gone.contains(text(rec.get(field))) && matches(rec, where, c));
    }

    private JsonObject object(Ctx c, String name) {
        JsonObject o = objects.computeIfAbsent(name, k -> new JsonObject());
        JsonObject r = c.route;
        if (r.has("copy") && r.get("copy").getAsBoolean()) {
            Set<String> skip = new HashSet<>(OVERHEAD);
            for (JsonElement e : r.has("ignore") ? r.getAsJsonArray("ignore") : new JsonArray()) skip.add(e.getAsString());
            for (Map.Entry<String, JsonElement> p : c.q.params.entrySet()) {
                if (!skip.contains(p.getKey())) o.add(p.getKey(), p.getValue());
            }
        }
        c.item = o;
        assign(o, r.has("set") ? r.getAsJsonObject("set") : null, c);
        return o;
    }

    /** Issues a random six-digit code for the phone, logs it and keeps it for the login. */
    private void captcha(Ctx c) {
        String phone = c.q.str(str(c.route, "phone", "mobile"));
        if (empty(phone)) {
            c.error = "请输入手机号";
            return;
        }
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, c.code);
        System.out.println("[stand-in] code for " + phone + ": " + c.code);
    }

    /** Accepts the code issued for the phone, or the password stored by register. */
    private void login(Ctx c) {
        JsonObject r = c.route;
        String phone = c.q.str(str(r, "phone", "mobile"));
        String code = r.has("code") ? c.q.str(str(r, "code", "")) : null;
        String pass = r.has("password") ? c.q.str(str(r, "password", "")) : null;
        if (!empty(code)) {
            if (!code.equals(codes.get(phone))) c.error = "验证码错误";
        } else if (!empty(pass)) {
            JsonObject acc = account(phone);
            if (acc == null || !pass.equals(text(acc.get("password")))) c.error = "账号或密码错误";
        } else {
            c.error = r.has("password") ? "请输入密码" : "请输入验证码";
        }
        if (c.error == null) signIn(c, phone);
    }

    /** Checks the code, stores the account's password and signs it in. */
    private void register(Ctx c) {
        String phone = c.q.str(str(c.route, "phone", "mobile"));
        String code = c.q.str(str(c.route, "code", "msgcode"));
        String pass = c.q.str(str(c.route, "password", "password"));
        if (empty(phone) || empty(code) || !code.equals(codes.get(phone))) {
            c.error = "验证码错误";
            return;
        }
        JsonObject acc = account(phone);
        if (acc == null) {
            Coll col = coll("accounts");
            acc = new JsonObject();
            acc.addProperty(col.idField, String.valueOf(col.next++));
            acc.addProperty("mobile", phone);
            col.rows.add(0, acc);
        }
        acc.addProperty("password", pass);
        signIn(c, phone);
    }

    private JsonObject account(String phone) {
        return first(coll("accounts").rows, "mobile", phone);
    }

    private static JsonObject first(List<JsonObject> rows, String field, String value) {
        for (JsonObject r : rows) {
            if (value != null && value.equals(text(r.get(field)))) return r;
        }
        return null;
    }

    /**
     * Signs the phone in, by the route files' "signIn" rules: the user object becomes the phone's
     * record in the "users" collection; for a staff member's phone (in "staff.collection"), a copy
     * of the record with his shop_id, with "staff.set" computed from his own record ($r); for any
     * other phone, a new record from "new", kept for its next login.
     */
    private void signIn(Ctx c, String phone) {
        Coll users = coll(str(signInRules, "users", "users"));
        JsonObject staffRules = signInRules.has("staff") ? signInRules.getAsJsonObject("staff") : new JsonObject();
        JsonObject user = first(users.rows, "mobile", phone);
        JsonObject staff = user == null ? first(coll(str(staffRules, "collection", "")).rows, "mobile", phone) : null;
        if (staff != null) {
            // "staff.refuse": a staff member whose record ($r) gives "when" a value is refused
            c.item = staff;
            c.error = refusal(staffRules, c);
            c.item = null;
            if (c.error != null) return;
        }
        JsonObject shop = staff == null ? null : first(users.rows, "shop_id", text(staff.get("shop_id")));
        if (shop != null) {
            user = shop.deepCopy();
            c.item = staff;
            for (Map.Entry<String, JsonElement> e : render(staffRules.get("set"), c).getAsJsonObject().entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
        } else if (user == null) {
            user = new JsonObject();
            user.addProperty(users.idField, String.valueOf(users.next++));
            assign(user, signInRules.has("new") ? signInRules.getAsJsonObject("new") : null, c);
            users.rows.add(0, user);
        }
        objects.put(str(c.route, "object", "user"), user);
        user.addProperty("mobile", phone);
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("last_login_succ_time", now("yyyy-MM-dd HH:mm:ss"));
        c.item = user;
        assign(user, c.route.has("set") ? c.route.getAsJsonObject("set") : null, c);
    }

    /**
     * Keeps every uploaded file of a request: the address this server serves it at becomes the
     * param of its field name ($p.shopimg), and $url is the first file's.
     */
    private void store(Ctx c) {
        for (Upload u : c.q.files) {
            String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            int dot = u.name == null ? -1 : u.name.lastIndexOf('.');
            if (dot >= 0) name += u.name.substring(dot);
            files.put(name, u);
            String url = c.q.base + "/standin-files/" + name;
            if (c.url == null) c.url = url;
            c.q.params.put(u.field, new JsonPrimitive(url));
            Coll col = coll("uploads");
            JsonObject rec = new JsonObject();
            rec.addProperty(col.idField, String.valueOf(col.next++));
            rec.addProperty("name", u.name);
            rec.addProperty("url", url);
            rec.addProperty("size", u.data.length);
            col.rows.add(0, rec);
        }
    }

    /** The records whose field (route "field", else the id field) is one of the id param's values. */
    private List<JsonObject> find(Ctx c) {
        Coll col = coll(str(c.route, "collection", ""));
        String v = c.q.str(str(c.route, "id", col.idField));
        List<JsonObject> out = new ArrayList<>();
        if (empty(v)) return out;
        // comma-joined ids
        List<String> ids = Arrays.asList(v.split(","));
        String field = str(c.route, "field", col.idField);
        JsonObject where = c.route.has("where") ? c.route.getAsJsonObject("where") : null;
        for (JsonObject rec : col.rows) {
            if (ids.contains(text(rec.get(field))) && matches(rec, where, c)) out.add(rec);
        }
        return out;
    }

    private void assign(JsonObject target, JsonObject set, Ctx c) {
        if (set == null) return;
        JsonObject saved = c.item;
        c.item = target;
        for (Map.Entry<String, JsonElement> e : set.entrySet()) {
            JsonElement v = render(e.getValue(), c);
            if (!v.isJsonNull()) target.add(e.getKey(), v);
        }
        c.item = saved;
    }

    // ---------------------------------------------------------------- templates and expressions

    /** Copies a template, replacing every string that starts with "$" by its value. */
    private JsonElement render(JsonElement t, Ctx c) {
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("_")) continue;
                JsonElement v = render(e.getValue(), c);
                if (!v.isJsonNull()) o.add(e.getKey(), v);
            }
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) a.add(render(e, c));
            return a;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString() && t.getAsString().startsWith("$")) {
            JsonElement v = eval(t.getAsString(), c);
            return v == null ? JsonNull.INSTANCE : v.deepCopy();
        }
        return t;
    }

    /** An expression: alternatives split by "|", the first one with a value wins. */
    private JsonElement eval(String expr, Ctx c) {
        JsonElement last = null;
        for (String alt : expr.split("\\|")) {
            last = alt.startsWith("$") ? eval1(alt.substring(1), c) : new JsonPrimitive(alt);
            if (last != null && !last.isJsonNull() && !(last.isJsonPrimitive() && last.getAsString().isEmpty())) {
                return last;
            }
        }
        return last;
    }

    private JsonElement eval1(String e, Ctx c) {
        int colon = e.indexOf(':');
        String fn = colon < 0 ? e : e.substring(0, colon);
        String arg = colon < 0 ? "" : e.substring(colon + 1);
        if (fn.startsWith("p.")) return c.q.params.get(fn.substring(2));
        if (fn.startsWith("r.")) return c.item == null ? null : c.item.get(fn.substring(2));
        if (fn.startsWith("o.")) {
            String[] parts = fn.substring(2).split("\\.", 2);
            JsonObject o = objects.get(parts[0]);
            return o == null || parts.length == 1 ? o : o.get(parts[1]);
        }
        switch (fn) {
            case "item": return c.item;
            case "list": return c.list;
            case "total": return new JsonPrimitive(c.total);
            case "pages": return new JsonPrimitive((c.total + c.size - 1) / c.size);
            case "page": {
                JsonObject p = new JsonObject();
                p.addProperty("page", c.page);
                p.addProperty("size", c.size);
                p.addProperty("total", c.total);
                p.addProperty("total_page", (c.total + c.size - 1) / c.size);
                p.addProperty("has_next", c.page * c.size < c.total);
                return p;
            }
            case "url": return c.url == null ? null : new JsonPrimitive(c.url);
            case "code": return c.code == null ? null : new JsonPrimitive(c.code);
            case "token": return objects.containsKey("user") ? objects.get("user").get("token") : null;
            case "now": return new JsonPrimitive(now("yyyy-MM-dd HH:mm:ss"));
            case "today": return new JsonPrimitive(now("yyyy-MM-dd"));
            case "month": return new JsonPrimitive(now("yyyy-MM"));
            case "millis": return new JsonPrimitive(String.valueOf(System.currentTimeMillis()));
            case "uuid": return new JsonPrimitive(UUID.randomUUID().toString().replace("-", ""));
            case "count": return new JsonPrimitive(select(arg.split(":", 2)[0], ofShop(arg.contains(":") ? arg.split(":", 2)[1] : null, c), c).size());
            case "sum": case "sumhits": {
                String[] a = "sum".equals(fn) ? arg.split(":", 3) : new String[]{"", arg};
                double s = 0;
                boolean cents = false;
                for (JsonObject r : "sum".equals(fn) ? select(a[0], ofShop(a.length > 2 ? a[2] : null, c), c) : c.hits) {
                    String v = text(r.get(a[1]));
                    s += number(v);
                    cents |= v != null && v.contains(".");
                }
                return new JsonPrimitive(cents ? String.format("%.2f", s) : String.valueOf(Math.round(s)));
            }
            case "split": {
                JsonElement v = eval("$" + arg, c);
                if (v == null || v.isJsonArray()) return v;
                JsonArray out = new JsonArray();
                for (String s : text(v).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
                return out;
            }
            case "first": {
                JsonElement v = eval("$split:" + arg, c);
                return v == null || v.getAsJsonArray().size() == 0 ? null : v.getAsJsonArray().get(0);
            }
            case "join": {
                JsonElement v = eval("$" + arg, c);
                if (v == null || !v.isJsonArray()) return v;
                List<String> parts = new ArrayList<>();
                for (JsonElement x : v.getAsJsonArray()) parts.add(text(x));
                return new JsonPrimitive(String.join(",", parts));
            }
            case "all": {
                JsonArray out = new JsonArray();
                for (JsonObject r : coll(arg).rows) out.add(r.deepCopy());
                return out;
            }
            case "cat": {
                StringBuilder sb = new StringBuilder();
                for (String part : arg.split(",")) {
                    String v = text(eval("$" + part, c));
                    if (v != null) sb.append(v);
                }
                return new JsonPrimitive(sb.toString());
            }
            case "minus": case "plus": {
                String[] a = arg.split(":", 2);
                double v = number(text(eval("$" + a[1], c))) * ("minus".equals(fn) ? -1 : 1);
                return new JsonPrimitive(String.format("%.2f", number(text(eval("$" + a[0], c))) + v));
            }
            case "less": {
                // "1" when the first amount is below the second, else no value
                String[] a = arg.split(":", 2);
                return number(text(eval("$" + a[0], c))) < number(text(eval("$" + a[1], c))) ? new JsonPrimitive("1") : null;
            }
            case "yuan": {
                // fen to yuan: "5000.0" gives "50.00"
                String v = text(eval("$" + arg, c));
                return v == null ? null : new JsonPrimitive(String.format("%.2f", number(v) / 100));
            }
            case "epoch": {
                // a "yyyy-MM-dd HH:mm:ss" time in seconds since 1970 (as the older screens read
                // times); anything else as it is
                String v = text(eval("$" + arg, c));
                if (v == null) return null;
                try {
                    return new JsonPrimitive(String.valueOf(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime() / 1000));
                } catch (java.text.ParseException notATime) {
                    return new JsonPrimitive(v);
                }
            }
            case "lookup": {
                String[] a = arg.split(":", 3);
                List<JsonObject> hits = select(a[0], a[1], c);
                if (hits.isEmpty()) {
                    // not at the top: look one level down, in the records' lists (second_type, ...)
                    String[] kv = a[1].split("=", 2);
                    String want = text(render(new JsonPrimitive(kv[1]), c));
                    for (JsonObject r : coll(a[0]).rows) {
                        for (Map.Entry<String, JsonElement> f : r.entrySet()) {
                            if (!f.getValue().isJsonArray()) continue;
                            for (JsonElement x : f.getValue().getAsJsonArray()) {
                                if (x.isJsonObject() && want != null && want.equals(text(x.getAsJsonObject().get(kv[0])))) {
                                    hits.add(x.getAsJsonObject());
                                }
                            }
                        }
                    }
                }
                if (hits.isEmpty()) return null;
                return "*".equals(a[2]) ? hits.get(0) : hits.get(0).get(a[2]);
            }
            case "case": {
                String[] a = arg.split(":", 2);
                String v = text(eval("$" + a[0], c));
                String other = null;
                for (String kv : a[1].split(";")) {
                    String[] p = kv.split("=", 2);
                    if (p[0].equals(v)) return eval(p[1], c);
                    if (p[0].equals("*")) other = p[1];
                }
                return other == null ? null : eval(other, c);
            }
            default:
                throw new IllegalArgumentException("unknown expression $" + e);
        }
    }

    /** Records of a collection matching "field=value;field=value" (a value may be an expression). */
    private List<JsonObject> select(String name, String filters, Ctx c) {
        JsonObject where = new JsonObject();
        if (filters != null) {
            for (String kv : filters.split(";")) {
                String[] p = kv.split("=", 2);
                where.addProperty(p[0], p[1]);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll(name).rows) if (matches(r, where, c)) out.add(r);
        return out;
    }

    /** In a route naming its shop ("shop"), $count and $sum take only that shop's records. */
    private static String ofShop(String filters, Ctx c) {
        if (c.route == null || !c.route.has("shop")) return filters;
        return (filters == null ? "" : filters + ";") + "shop_id=$p." + str(c.route, "shop", "shop_id");
    }

    private boolean matches(JsonObject rec, JsonObject where, Ctx c) {
        if (where == null) return true;
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String want = text(render(w.getValue(), c));
            // "field^": the field starts with the value (a day, a month)
            boolean prefix = w.getKey().endsWith("^");
            String have = text(rec.get(prefix ? w.getKey().substring(0, w.getKey().length() - 1) : w.getKey()));
            if (prefix ? have == null || want == null || !have.startsWith(want) : !String.valueOf(want).equals(have)) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- small helpers

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }

    private static int intOf(JsonObject o, String key, int def) {
        return o.has(key) ? o.get(key).getAsInt() : def;
    }

    private static int firstInt(Req q, String[] names, int def) {
        for (String n : names) {
            String v = q.str(n);
            if (!empty(v)) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return def;
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
