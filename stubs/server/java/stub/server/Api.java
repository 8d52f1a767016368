// Stand-in for the app's servers, not the real service: the api and pay calls, worked on the state
// loaded from data/data.json (kept in memory per server instance). Payload shapes:
// - /api/apk/config, JSON body {KEY: "lastLoadTimestamp"}: answers {KEY: [items]} holding only the
//   config keys (BANNER, CATEGORIES, NOTICES, DICS, PRODUCTS, CDK-BUY, SHARES, PAIES) whose data
//   changed after the timestamp sent; a key not sent (or "null"/"0") counts as never loaded.
//   Items carry the JSON names the models/api/*.kt classes read. The app stores its own clock
//   time as the new load timestamp of each key it gets.
// - accounts {id, userName, password, token, balance, vipEndTime, isVip, isEnable}; videos as
//   VideoInfo reads them {id, title, description, coverUrl (file on the picture host), tags, price,
//   pay, hasFreeMark (free), hasLiveMark (VIP only), hasCornerMark (hot), category (name), time,
//   views, media}; pages {total, items}; errors: code 400/401/403 + message.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final File media;
    private final JSONObject data;
    private final JSONArray accounts, videos, balanceRecords, videoRecords, cdks, feedback, orders = new JSONArray();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    Api(String json, File media) {
        this.media = media;
        data = JSON.parseObject(json);
        accounts = data.getJSONArray("accounts");
        videos = data.getJSONArray("videos");
        balanceRecords = data.getJSONArray("balanceRecords");
        videoRecords = data.getJSONArray("videoRecords");
        cdks = data.getJSONArray("cdks");
        feedback = data.getJSONArray("feedback");
        for (JSONArray list : List.of(balanceRecords, videoRecords, feedback)) {
            for (int i = 0; i < list.size(); i++) {
                list.getJSONObject(i).put("id", "r" + (++seq));
            }
        }
    }

    synchronized Object call(String path, String token, JSONObject p, String host) {
        switch (path) {
            case "/api/apk/verify":
                return data.getJSONArray("cdn");
            case "/api/apk/config": {
                JSONObject out = new JSONObject(true);
                JSONObject configs = data.getJSONObject("configs");
                for (String key : configs.keySet()) {
                    if (configs.getJSONObject(key).getLongValue("time") > number(p.getString(key), 0)) {
                        out.put(key, configs.getJSONObject(key).getJSONArray("items"));
                    }
                }
                return out;
            }
            case "/api/apk/create": {
                JSONObject a = new JSONObject(true);
                a.put("id", "a" + (++seq));
                String name;
                do {
                    name = "u" + (10000000 + random.nextInt(90000000));
                } while (find(accounts, "userName", name) != null);
                a.put("userName", name);
                a.put("password", Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8));
                a.put("token", newToken());
                a.put("balance", data.getDoubleValue("newAccountBalance"));
                a.put("vipEndTime", 0L);
                a.put("isEnable", true);
                accounts.add(a);
                return account(a);
            }
            case "/api/apk/login": {
                JSONObject a = find(accounts, "userName", p.getString("username"));
                if (a == null || !a.getString("password").equals(p.getString("password"))) {
                    throw new Fail(400, "用户名或密码错误");
                }
                if (!a.getBooleanValue("isEnable")) {
                    throw new Fail(403, "账号已被禁用");
                }
                a.put("token", newToken());
                a.put("device", p.getString("device"));
                return account(a);
            }
            case "/api/apk/refresh":
                return account(account(token, true));
            case "/api/apk/search": {
                String id = p.getString("id"), category = p.getString("category"), keywords = p.getString("keywords");
                String remark = p.getString("remark");
                return page(sorted(filter(videos, v -> (blank(id) || id.equals(v.getString("id")))
                        && (any(category, "全部", "全部分类") || category.equals(v.getString("category")))
                        && (any(remark, "全部", "全部标签") || v.getJSONArray("tags").contains(remark.trim()))
                        && (blank(keywords) || v.getString("title").contains(keywords.trim())
                        || v.getString("description").contains(keywords.trim()) || v.getJSONArray("tags").contains(keywords.trim()))), p), p);
            }
            case "/api/apk/correlation": {
                JSONArray mark = blank(p.getString("mark")) ? new JSONArray() : JSON.parseArray(p.getString("mark"));
                return page(sorted(filter(videos, v -> !v.getString("id").equals(p.getString("id"))
                        && (mark.isEmpty() || !Collections.disjoint(mark, v.getJSONArray("tags")))), p), p);
            }
            case "/api/apk/video": {
                JSONObject a = account(token, true), v = video(p.getString("id"));
                if (!v.getBooleanValue("hasFreeMark")) {
                    if (v.getBooleanValue("hasLiveMark") && !isVip(a)) {
                        throw new Fail(400, "BUY-VIP");
                    }
                    if (v.getBooleanValue("pay") && !bought(a, v)) {
                        throw new Fail(400, "BUY-VIDEO");
                    }
                }
                return playback(v.getString("media"));
            }
            case "/api/apk/buy": {
                JSONObject a = account(token, true), v = video(p.getString("id"));
                if (!v.getBooleanValue("pay") || bought(a, v)) {
                    throw new Fail(400, v.getBooleanValue("pay") ? "您已购买该视频" : "该视频无需购买");
                }
                double coin = v.getDoubleValue("price");
                spend(a, coin, "购买视频-" + v.getString("title"));
                JSONObject r = record(videoRecords, a);
                r.put("videoId", v.getString("id"));
                r.put("amount", coin);
                r.put("title", v.getString("title"));
                return account(a);
            }
            case "/api/apk/balanceRecord":
                return page(mine(balanceRecords, account(token, true)), p);
            case "/api/apk/videoRecord":
                return page(mine(videoRecords, account(token, true)), p);
            case "/api/apk/hotfixUpdate": {
                long hot = number(p.getString("hotVersion"), 0);
                return filter(data.getJSONArray("hotfix"), h -> h.getString("base").equals(p.getString("baseVersion"))
                        && h.getLongValue("version") > hot);
            }
            case "/api/apk/cdk": {
                JSONObject a = account(token, true), c = find(cdks, "code", blank(p.getString("code")) ? "" : p.getString("code").trim());
                if (c == null) {
                    throw new Fail(400, "CDK不存在");
                }
                if (c.containsKey("usedBy")) {
                    throw new Fail(400, "CDK已被使用");
                }
                c.put("usedBy", a.getString("id"));
                a.put("balance", a.getDoubleValue("balance") + c.getDoubleValue("amount"));
                JSONObject r = record(balanceRecords, a);
                r.put("type", 0);
                r.put("amount", c.getDoubleValue("amount"));
                r.put("title", "CDK充值");
                return account(a);
            }
            case "/api/apk/exchange": {
                JSONObject a = account(token, true);
                JSONObject product = find(data.getJSONObject("configs").getJSONObject("PRODUCTS").getJSONArray("items"), "id", p.getString("id"));
                if (product == null) {
                    throw new Fail(400, "商品不存在");
                }
                spend(a, product.getDoubleValue("coin"), "兑换" + product.getString("name"));
                a.put("vipEndTime", Math.max(System.currentTimeMillis(), a.getLongValue("vipEndTime")) + product.getLongValue("days") * 86400000L);
                return account(a);
            }
            case "/api/apk/submit": {
                JSONObject a = account(token, true);
                if (blank(p.getString("type")) || blank(p.getString("content"))) {
                    throw new Fail(400, "请选择反馈类型并填写反馈内容");
                }
                JSONObject f = record(feedback, a);
                f.put("type", p.getString("type"));
                f.put("submitTime", f.remove("time"));
                f.put("submitContent", p.getString("content"));
                f.put("replyDate", "");
                f.put("replyContent", "");
                f.put("isReply", false);
                return strip(f);
            }
            case "/api/apk/submitRecord":
                return mine(feedback, account(token, true));
            case "/pay/create": {
                JSONObject a = account(token, true);
                long money = number(p.getString("money"), 0);
                if (money <= 0 || find(data.getJSONObject("configs").getJSONObject("PAIES").getJSONArray("items"), "id", p.getString("pid")) == null) {
                    throw new Fail(400, "支付方式不可用");
                }
                JSONObject o = record(orders, a);
                o.put("money", money);
                o.put("pid", p.getString("pid"));
                o.put("paid", false);
                return "https://" + host + "/pay/order?id=" + o.getString("id");
            }
            default:
                throw new Fail(404, "未知接口 " + path);
        }
    }

    /** The payment page of an order: the billing stand-in never takes a payment, so it stays unpaid. */
    synchronized String orderPage(String id) {
        JSONObject o = find(orders, "id", id);
        return o == null ? "<html><body>订单不存在</body></html>"
                : "<html><body>订单 " + id + " ￥" + o.getLongValue("money") + " 未支付 (stand-in billing)</body></html>";
    }

    private JSONObject account(String token, boolean required) {
        JSONObject a = blank(token) ? null : find(accounts, "token", token);
        if (a == null && required) {
            throw new Fail(401, "登录已失效,请重新登录");
        }
        return a;
    }

    private static JSONObject account(JSONObject a) {
        JSONObject out = new JSONObject(true);
        for (String k : List.of("id", "userName", "password", "token", "balance", "vipEndTime")) {
            out.put(k, a.get(k));
        }
        out.put("isVip", isVip(a));
        out.put("isEnable", a.getBooleanValue("isEnable"));
        return out;
    }

    private static boolean isVip(JSONObject a) {
        return a.getLongValue("vipEndTime") > System.currentTimeMillis();
    }

    private boolean bought(JSONObject a, JSONObject v) {
        return !filter(videoRecords, r -> a.getString("id").equals(r.getString("account")) && v.getString("id").equals(r.getString("videoId"))).isEmpty();
    }

    private void spend(JSONObject a, double coin, String title) {
        if (a.getDoubleValue("balance") < coin) {
            throw new Fail(400, "R币不足,请先充值");
        }
        a.put("balance", a.getDoubleValue("balance") - coin);
        JSONObject r = record(balanceRecords, a);
        r.put("type", 1);
        r.put("amount", coin);
        r.put("title", title);
    }

    private JSONObject record(JSONArray list, JSONObject a) {
        JSONObject r = new JSONObject(true);
        r.put("id", "r" + (++seq));
        r.put("account", a.getString("id"));
        r.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list.add(r);
        return r;
    }

    private JSONObject video(String id) {
        JSONObject v = find(videos, "id", id);
        if (v == null) {
            throw new Fail(400, "视频不存在");
        }
        return v;
    }

    /** {m3u, key, tss}: the playlist text and the key file it names (both base64), its segment names. */
    private JSONObject playback(String name) {
        try {
            String m3u = new String(Files.readAllBytes(new File(media, name + ".m3u8").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("URI=\"([^\"]+)\"").matcher(m3u);
            JSONArray tss = new JSONArray();
            for (String line : m3u.split("\n")) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    tss.add(line.trim());
                }
            }
            JSONObject out = new JSONObject(true);
            out.put("m3u", Base64.getEncoder().encodeToString(m3u.getBytes(StandardCharsets.UTF_8)));
            out.put("key", m.find() ? Base64.getEncoder().encodeToString(Files.readAllBytes(new File(media, m.group(1)).toPath())) : "");
            out.put("tss", tss);
            return out;
        } catch (Exception e) {
            throw new Fail(500, "视频加载失败");
        }
    }

    /** The account's entries, newest first, without the owner field. */
    private static JSONArray mine(JSONArray list, JSONObject a) {
        JSONArray out = new JSONArray();
        for (JSONObject r : filter(list, r -> a.getString("id").equals(r.getString("account")))) {
            out.add(0, strip(r));
        }
        return out;
    }

    private static JSONObject strip(JSONObject r) {
        JSONObject out = new JSONObject(true);
        out.putAll(r);
        out.remove("account");
        return out;
    }

    private static List<JSONObject> sorted(List<JSONObject> list, JSONObject p) {
        if ("true".equals(p.getString("newestBy"))) {
            list.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("time")).reversed());
        } else if ("true".equals(p.getString("hotBy"))) {
            list.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("views")).reversed());
        }
        return list;
    }

    /** {total, items} of page `page` (from 1) of `limit` entries (30 when not sent). */
    private static JSONObject page(List<?> list, JSONObject p) {
        int limit = (int) number(p.getString("limit"), 30), from = (int) Math.max(0, (number(p.getString("page"), 1) - 1) * limit);
        JSONObject out = new JSONObject(true);
        out.put("total", list.size());
        out.put("items", new JSONArray(new ArrayList<Object>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())))));
        return out;
    }

    private static List<JSONObject> filter(JSONArray list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (test.test(list.getJSONObject(i))) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        List<JSONObject> found = filter(list, o -> value != null && value.equals(o.getString(key)));
        return found.isEmpty() ? null : found.get(0);
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static long number(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static boolean any(String s, String... all) {
        return blank(s) || List.of(all).contains(s);
    }
}
