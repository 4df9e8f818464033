// Stands in for the app server's home-tab endpoints: biz/Billboards, Duiba/autoLogin, User/point,
// Children/info, Children/bind, the article portal's article/list, and the banner and article pictures.
// Tables: billboards {img_url, open, online}, points {uid, gold},
// articles {objectId, title, url, cover_img, img[], app[], type, categoryA, categoryB, tag, createdAt, ...}.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.FileNotFoundException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class HomeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        Backend.route("biz/Billboards", r -> {
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode b : Backend.table("billboards")) {
                if (b.path("online").asInt() == 1) data.addObject().put("img_url", b.path("img_url").asText()).put("open", b.path("open").asText());
            }
            return Backend.ret(0, "").put("isshow", data.size() > 0 ? 1 : 0).set("data", data);
        });
        Backend.route("Duiba/autoLogin", r -> {
            ObjectNode me = self(r);
            if (me == null) return Backend.ret(-1, "请先登录");
            String uid = me.path("uid").asText();
            return Backend.ret(0, "").put("data", "http://www.duiba.example/autoLogin/autologin?uid=" + uid + "&credits=" + gold(uid));
        });
        Backend.route("User/point", r -> {
            ObjectNode me = self(r);
            return me == null ? Backend.ret(-1, "请先登录") : Backend.ret(0, "").put("gold", gold(me.path("uid").asText()));
        });
        Backend.route("Children/info", r -> {
            if (r.user() == null) return Backend.ret(-1, "请先登录");
            ObjectNode c = student(r.param("username"));
            if (c == null) return Backend.ret(1, "该学生帐号不存在");
            ObjectNode o = Backend.ret(0, "");
            o.setAll(UserApi.pub(c));
            if (!o.has("school")) o.putArray("school");
            return o;
        });
        Backend.route("Children/bind", r -> {
            ObjectNode me = r.user();
            if (me == null) return Backend.ret(-1, "请先登录");
            if (!me.path("uid").asText().equals(r.param("puid"))) return Backend.ret(1, "无权操作");
            ObjectNode c = student(r.param("username"));
            if (c == null) return Backend.ret(2, "该学生帐号不存在");
            String uid = c.path("uid").asText();
            if (UserApi.children(r.param("puid")).findValuesAsText("uid").contains(uid)) return Backend.ret(3, "已绑定该孩子");
            Backend.table("children").addObject().put("pid", r.param("puid")).put("uid", uid);
            return Backend.ret(0, "绑定成功");
        });
        Backend.route("article/list", HomeApi::articles);
        // The pictures the billboards and articles name: none are stored, so a plain square each, as faces are.
        Backend.route("ad/", HomeApi::picture);
        Backend.route("article/", HomeApi::picture);
    }

    private static Object picture(Request r) throws Exception {
        String url = AcademicApi.RES + r.path().substring(1);
        if (Backend.find("billboards", "img_url", url) == null && Backend.find("articles", "cover_img", url) == null) {
            throw new FileNotFoundException(url);
        }
        return UserApi.picture(url);
    }

    /** The token's user when the uid param names that user (or is absent), else null. */
    private static ObjectNode self(Request r) {
        ObjectNode me = r.user();
        String uid = r.param("uid");
        return me == null || uid != null && !uid.equals(me.path("uid").asText()) ? null : me;
    }

    private static int gold(String uid) {
        ObjectNode p = Backend.find("points", "uid", uid);
        return p == null ? 0 : p.path("gold").asInt();
    }

    private static ObjectNode student(String username) {
        ObjectNode u = Backend.find("users", "username", username);
        return u != null && "3".equals(u.path("identitytype").asText()) ? u : null;
    }

    /** The page (from 0) of limit articles for that app, newest first; empty filters match all. */
    static Object articles(Request r) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode a : Backend.table("articles")) {
            boolean ok = LoginApi.empty(r.param("app")) || contains(a.path("app"), r.param("app"));
            for (String f : new String[]{"type", "categoryA", "categoryB", "tag"}) {
                ok &= LoginApi.empty(r.param(f)) || r.param(f).equals(a.path(f).asText());
            }
            if (ok) rows.add(a);
        }
        rows.sort((x, y) -> y.path("createdAt").asText().compareTo(x.path("createdAt").asText()));
        int limit = LoginApi.empty(r.param("limit")) ? 10 : Integer.parseInt(r.param("limit"));
        int from = (LoginApi.empty(r.param("page")) ? 0 : Integer.parseInt(r.param("page"))) * limit;
        ArrayNode out = Backend.JSON.createArrayNode();
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            ObjectNode a = rows.get(i).deepCopy();
            out.add(a.put("fromNowTime", fromNow(a.path("createdAt").asText())));
        }
        return out;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode v : array) if (value.equals(v.asText())) return true;
        return false;
    }

    /** "n分钟前", "n小时前", "n天前" within 30 days, else the date. */
    private static String fromNow(String createdAt) {
        LocalDateTime t = LocalDateTime.parse(createdAt, TIME);
        Duration d = Duration.between(t, LocalDateTime.now());
        if (d.toMinutes() < 60) return Math.max(1, d.toMinutes()) + "分钟前";
        if (d.toHours() < 24) return d.toHours() + "小时前";
        if (d.toDays() < 30) return d.toDays() + "天前";
        return createdAt.substring(0, 10);
    }
}
