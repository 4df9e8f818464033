// Stands in for the app server's login and own-data endpoints: User/login, User/avatar, User/info,
// User/data, User/baseinfo, Children/lists, the old API's Oauth/authorize and the users' face pictures.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class UserApi {
    static void register() {
        Backend.route("User/login", UserApi::login);
        Backend.route("User/avatar", r -> {
            ObjectNode u = Backend.find("users", "uid", r.param("uid"));
            if (u == null) return Backend.ret(1, "用户不存在");
            String size = r.param("size") == null ? "b" : r.param("size");
            return Backend.ret(0, "").put("face", u.path("face").asText().replaceAll("/size/[^/.]+", "/size/" + size));
        });
        // The picture at a face address: no pictures are stored, so a square in a colour of the user's own.
        Backend.route("avatar/face", r -> {
            String uid = r.param("uid");
            if (Backend.find("users", "uid", uid) == null && Backend.find("teachers", "uid", uid) == null) {
                throw new IllegalArgumentException("no user " + uid);
            }
            return picture(uid);
        });
        Backend.route("User/info", r -> r.method().equals("PUT") ? edit(r, "sex", "telephone", "realname", "username") : info(r));
        Backend.route("User/data", r -> edit(r, "sfzjh", "jtzz"));
        Backend.route("User/baseinfo", UserApi::baseinfo);
        Backend.route("Children/lists", r -> {
            ObjectNode me = r.user();
            if (me == null) return Backend.ret(-1, "请先登录");
            if (!me.path("uid").asText().equals(r.param("pid"))) return Backend.ret(1, "无权查看该家长的孩子");
            return Backend.ret(0, "").set("data", children(r.param("pid")));
        });
        Backend.route("Oauth/authorize", UserApi::authorize);
    }

    /** A PNG square in a colour of the key's own. */
    static byte[] picture(String key) throws Exception {
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(key.hashCode(), 360) / 360f, 0.5f, 0.8f));
        g.fillRect(0, 0, 100, 100);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** The users row whose username, telephone or email is this account, or null. */
    public static ObjectNode byAccount(String account) {
        for (JsonNode u : Backend.table("users")) {
            for (String f : new String[]{"username", "telephone", "email"}) {
                if (account != null && !account.isEmpty() && account.equals(u.path(f).asText())) return (ObjectNode) u;
            }
        }
        return null;
    }

    /** A users row as the server shows it: without password and tokens. */
    public static ObjectNode pub(JsonNode u) {
        ObjectNode o = u.deepCopy();
        o.remove(List.of("password", "token", "refresh_token", "oauth_token", "oauth_token_secret"));
        return o;
    }

    /** The public rows of the children bound to parent pid (table children: {pid, uid}). */
    public static ArrayNode children(String pid) {
        ArrayNode a = Backend.JSON.createArrayNode();
        for (JsonNode c : Backend.table("children")) {
            ObjectNode u = Backend.find("users", "uid", c.path("uid").asText());
            if (u != null && c.path("pid").asText().equals(pid)) a.add(pub(u));
        }
        return a;
    }

    /** account + password, or (empty password) account + a code from table codes {mobile, code}. */
    static Object login(Request r) {
        ObjectNode u = byAccount(r.param("account"));
        if (u == null) return Backend.ret(-1, "该帐号不存在");
        String pw = r.param("password"), code = r.param("code");
        if (pw != null && !pw.isEmpty()) {
            if (!pw.equals(u.path("password").asText())) return Backend.ret(-2, "密码错误");
        } else {
            ObjectNode c = Backend.find("codes", "mobile", u.path("telephone").asText());
            if (c == null || code == null || !code.equals(c.path("code").asText())) return Backend.ret(-3, "验证码错误");
            Backend.delete("codes", c);
        }
        u.put("token", UUID.randomUUID().toString()).put("refresh_token", UUID.randomUUID().toString());
        ObjectNode o = Backend.ret(0, "登录成功");
        for (String f : new String[]{"uid", "username", "realname", "telephone", "sex"}) o.put(f, u.path(f).asText());
        return o.put("access_token", u.path("token").asText()).put("refresh_token", u.path("refresh_token").asText());
    }

    /** POST username (account lookup, flat data) or uid (details with sonlist); status/info replies. */
    static Object info(Request r) {
        String name = r.param("username");
        ObjectNode u = name != null ? Backend.find("users", "username", name) : Backend.find("users", "uid", r.param("uid"));
        if (u == null) return LoginApi.status(0, "该用户不存在");
        ObjectNode d = Backend.JSON.createObjectNode();
        pub(u).fields().forEachRemaining(e -> {
            if (e.getValue().isValueNode()) d.set(e.getKey(), e.getValue());
        });
        d.put("mobile", u.path("telephone").asText()).put("url", u.path("host").asText());
        if (name == null) d.set("sonlist", children(u.path("uid").asText()));
        ObjectNode o = LoginApi.status(1, "");
        return o.set("data", d);
    }

    /** PUT by the token's own user: sets the given fields; username and telephone stay unique. */
    static Object edit(Request r, String... fields) {
        ObjectNode me = r.user();
        if (me == null) return Backend.ret(-1, "请先登录");
        if (!me.path("uid").asText().equals(r.param("uid"))) return Backend.ret(1, "无权修改该用户");
        for (String f : fields) {
            String v = r.param(f);
            ObjectNode other = v == null || v.isEmpty() || !(f.equals("username") || f.equals("telephone")) ? null : byAccount(v);
            if (other != null && other != me) return Backend.ret(2, f.equals("username") ? "该用户名已被使用" : "该手机号已被使用");
            if (v != null) me.put(f, v);
        }
        return Backend.ret(0, "修改成功");
    }

    /** The user's own row or one of their children's, with its school[] (possibly empty). */
    static Object baseinfo(Request r) {
        ObjectNode me = r.user();
        if (me == null) return Backend.ret(-1, "请先登录");
        ObjectNode u = Backend.find("users", "uid", r.param("uid"));
        String type = r.param("identitytype");
        if (u == null || type != null && !type.equals(u.path("identitytype").asText())) return Backend.ret(1, "用户不存在");
        if (u != me && !children(me.path("uid").asText()).findValuesAsText("uid").contains(u.path("uid").asText())) {
            return Backend.ret(2, "无权查看该用户");
        }
        ObjectNode o = Backend.ret(0, "");
        o.setAll(pub(u));
        if (!o.has("school")) o.putArray("school");
        return o;
    }

    /** Old API login: the password's MD5 hex (the app sends decrypt=1); issues oauth_token/secret. */
    static Object authorize(Request r) throws Exception {
        ObjectNode u = byAccount(r.param("account"));
        String stored = u == null ? "" : u.path("password").asText();
        stored = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(stored.getBytes(UTF_8))));
        if (u == null || !stored.equalsIgnoreCase(r.param("password"))) {
            return LoginApi.status(0, "用户名或密码错误");
        }
        u.put("oauth_token", UUID.randomUUID().toString()).put("oauth_token_secret", UUID.randomUUID().toString());
        ObjectNode o = LoginApi.status(1, "登录成功");
        o.set("user", pub(u));
        return o.put("oauth_token", u.path("oauth_token").asText()).put("oauth_token_secret", u.path("oauth_token_secret").asText());
    }
}
