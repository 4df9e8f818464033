// Stands in for the app server's registration, SMS-code, third-party binding and password-security
// endpoints: User/register, Invitecode/*, Oauth2/authorize, Oauth2/userbind and Security/*.
// Tables: codes {mobile, code, type}, oauth_binds {openid, type, uid, access_token},
// questions {wtbh, wtnr, dalx}, security {uid, bdyx, yxzt, answers[{wtbh, da}]}, mails {to, uid, subject}.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Backend.route("User/register", LoginApi::register);
        Backend.route("Invitecode/send", LoginApi::sendCode);
        Backend.route("Invitecode/check", r -> code(r, r.param("type")) == null ? Backend.ret(-2, "验证码错误") : Backend.ret(0, "验证成功"));
        Backend.route("Invitecode/password", LoginApi::password);
        Backend.route("Oauth2/authorize", LoginApi::authorize);
        Backend.route("Oauth2/userbind", LoginApi::userbind);
        Backend.route("Security/getQuestions", r -> status(1, "").set("data", Backend.table("questions")));
        Backend.route("Security/findPass", r -> {
            ObjectNode u = Backend.find("users", "username", r.param("yhzh"));
            return u == null ? status(0, "该用户不存在") : status(1, "").set("data", state(u));
        });
        Backend.route("Security/findPassByEmail", LoginApi::findByEmail);
        Backend.route("Security/findPassByQuestion", LoginApi::findByQuestion);
        Backend.route("Security/checkQuestion", r -> answered(r) == null ? status(0, "答案错误") : status(1, "回答正确"));
        Backend.route("Security/resetPassword", LoginApi::resetPassword);
        Backend.route("Security/getStatus", r -> {
            ObjectNode me = owner(r);
            return me == null ? status(0, "请先登录") : status(1, "").set("data", state(me));
        });
        Backend.route("Security/setEmail", LoginApi::setEmail);
        Backend.route("Security/setQuestion", LoginApi::setQuestion);
    }

    static ObjectNode status(int status, String info) {
        return Backend.JSON.createObjectNode().put("status", status).put("info", info);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean badPassword(String pw) {
        return pw == null || pw.length() < 6 || pw.length() > 30;
    }

    /**
     * By telephone (username = telephone) or by username with realname; a parent may name a child
     * account (child_username + child_realname must match a student) to be bound to at once.
     */
    static Object register(Request r) {
        String tel = r.param("telephone"), pw = r.param("password");
        String name = empty(r.param("username")) ? tel : r.param("username");
        if (empty(name)) return Backend.ret(1, "用户名不能为空");
        if (badPassword(pw)) return Backend.ret(2, "密码长度必须为6~30位");
        if (!empty(tel) && !tel.matches("1\\d{10}")) return Backend.ret(3, "手机号码格式错误");
        if (UserApi.byAccount(name) != null) return Backend.ret(4, name.equals(tel) ? "该手机号已注册" : "该用户名已存在");
        if (!empty(tel) && UserApi.byAccount(tel) != null) return Backend.ret(5, "该手机号已注册");
        ObjectNode child = null;
        if (!empty(r.param("child_username"))) {
            child = Backend.find("users", "username", r.param("child_username"));
            if (child == null || !child.path("identitytype").asText().equals("3")
                    || !child.path("realname").asText().equals(r.param("child_realname"))) {
                return Backend.ret(6, "学生帐号与孩子姓名不符");
            }
        }
        int max = 0;
        for (JsonNode u : Backend.table("users")) max = Math.max(max, u.path("uid").asInt());
        String uid = String.valueOf(max + 1), rel = r.param("jtgx");
        ObjectNode u = Backend.table("users").addObject().put("uid", uid).put("username", name).put("password", pw)
                .put("telephone", empty(tel) ? "" : tel).put("email", "")
                .put("realname", empty(r.param("realname")) ? "" : r.param("realname")).put("sex", "")
                .put("identitytype", empty(r.param("identitytype")) ? "4" : r.param("identitytype"))
                .put("face", "http://res.example/avatar/face/uid/" + uid + "/size/b.png")
                .put("sfzjh", empty(r.param("sfzjh")) ? "" : r.param("sfzjh")).put("jtzz", "")
                .put("jtgxm", empty(rel) ? "" : rel.equals("51") ? "父亲" : rel.equals("52") ? "母亲" : "其他")
                .put("host", "http://api.service.example").put("schoolid", "").put("classid", "").put("node_id", "")
                .put("cloud_uid", "c" + uid);
        if (child != null) Backend.table("children").addObject().put("pid", uid).put("uid", child.path("uid").asText());
        return Backend.ret(0, "注册成功").put("uid", uid).put("username", u.path("username").asText());
    }

    /** A fresh 6-digit code for the mobile (replacing its earlier one); findpwd needs a registered mobile. */
    static Object sendCode(Request r) {
        String mobile = r.param("mobile"), type = r.param("type");
        if (mobile == null || !mobile.matches("1\\d{10}")) return Backend.ret(-1, "手机号码格式错误");
        if ("findpwd".equals(type) && Backend.find("users", "telephone", mobile) == null) return Backend.ret(-3, "该手机号未注册");
        ObjectNode old = Backend.find("codes", "mobile", mobile);
        if (old != null) Backend.delete("codes", old);
        Backend.table("codes").addObject().put("mobile", mobile).put("code", String.format("%06d", RANDOM.nextInt(1000000))).put("type", type);
        return Backend.ret(0, "验证码已发送");
    }

    /** The codes row of the request's mobile when its code and type match, else null. */
    static ObjectNode code(Request r, String type) {
        ObjectNode c = Backend.find("codes", "mobile", r.param("mobile"));
        return c != null && c.path("code").asText().equals(r.param("code")) && c.path("type").asText().equals(type) ? c : null;
    }

    /** PUT password with the mobile and its findpwd code (used up here). */
    static Object password(Request r) {
        ObjectNode c = code(r, "findpwd");
        if (c == null) return Backend.ret(-2, "验证码错误");
        if (badPassword(r.param("password"))) return Backend.ret(-1, "密码长度必须为6~30位");
        ObjectNode u = Backend.find("users", "telephone", r.param("mobile"));
        if (u == null) return Backend.ret(-3, "该手机号未注册");
        u.put("password", r.param("password"));
        Backend.delete("codes", c);
        return Backend.ret(0, "密码修改成功");
    }

    static ObjectNode bind(String openid, String type) {
        for (JsonNode b : Backend.table("oauth_binds")) {
            if (b.path("openid").asText().equals(openid) && b.path("type").asText().equals(type)) return (ObjectNode) b;
        }
        return null;
    }

    /** Old API login of the account bound to a third-party openid: the user and a new oauth token pair. */
    static Object authorize(Request r) {
        ObjectNode b = bind(r.param("openid"), r.param("type"));
        if (b == null) return status(0, "该第三方帐号暂未绑定任何帐号");
        b.put("access_token", r.param("access_token"));
        ObjectNode u = Backend.find("users", "uid", b.path("uid").asText());
        u.put("oauth_token", UUID.randomUUID().toString()).put("oauth_token_secret", UUID.randomUUID().toString());
        ObjectNode o = status(1, "登录成功");
        o.set("user", UserApi.pub(u));
        return o.put("oauth_token", u.path("oauth_token").asText()).put("oauth_token_secret", u.path("oauth_token_secret").asText());
    }

    /** Binds a third-party openid to the account whose username/password are given (ret/msg reply). */
    static Object userbind(Request r) {
        ObjectNode u = UserApi.byAccount(r.param("username"));
        if (u == null || !u.path("password").asText().equals(r.param("password"))) return Backend.ret(1, "帐号或密码错误");
        if (!u.path("identitytype").asText().equals(r.param("identitytype"))) return Backend.ret(2, "该帐号不是家长帐号，不能绑定");
        String openid = r.param("openid"), type = r.param("type");
        if (bind(openid, type) != null) return Backend.ret(4, "该第三方帐号已绑定其他帐号");
        Backend.table("oauth_binds").addObject().put("openid", openid).put("type", type)
                .put("uid", u.path("uid").asText()).put("access_token", r.param("access_token"));
        return Backend.ret(0, "绑定成功");
    }

    /** The user's security row; a detached empty one (no mailbox, no questions) unless create. */
    static ObjectNode security(ObjectNode u, boolean create) {
        ObjectNode s = Backend.find("security", "uid", u.path("uid").asText());
        if (s != null) return s;
        s = create ? Backend.table("security").addObject() : Backend.JSON.createObjectNode();
        s.put("uid", u.path("uid").asText()).put("bdyx", "").put("yxzt", "1").putArray("answers");
        return s;
    }

    /** {yxzt: 1 none / 2 not activated / 3 activated, bdyx, wtzt: 1 questions set / 0 not} */
    static ObjectNode state(ObjectNode u) {
        ObjectNode s = security(u, false);
        return Backend.JSON.createObjectNode().put("yxzt", s.path("yxzt").asText()).put("bdyx", s.path("bdyx").asText())
                .put("wtzt", s.path("answers").size() > 0 ? "1" : "0");
    }

    /** The token's user when it is the uid the request names, else null. */
    static ObjectNode owner(Request r) {
        ObjectNode me = r.user();
        return me != null && me.path("uid").asText().equals(r.param("uid")) ? me : null;
    }

    static Object findByEmail(Request r) {
        ObjectNode u = Backend.find("users", "username", r.param("yhzh"));
        if (u == null) return status(0, "该用户不存在");
        ObjectNode s = security(u, false);
        if (!s.path("yxzt").asText().equals("3")) return status(0, "该帐号没有已激活的密保邮箱");
        Backend.table("mails").addObject().put("to", s.path("bdyx").asText()).put("uid", u.path("uid").asText()).put("subject", "重置密码");
        return status(1, "重置密码邮件已发送");
    }

    static Object findByQuestion(Request r) {
        ObjectNode u = Backend.find("users", "username", r.param("yhzh"));
        ArrayNode data = Backend.JSON.createArrayNode();
        if (u == null) return status(0, "该用户不存在").set("data", data);
        for (JsonNode a : security(u, false).path("answers")) {
            ObjectNode q = Backend.find("questions", "wtbh", a.path("wtbh").asText());
            if (q != null) data.add(q);
        }
        return status(data.isEmpty() ? 0 : 1, data.isEmpty() ? "该帐号没有设置密保问题" : "").set("data", data);
    }

    /** The user named yhzh when da is their answer to question wtbh, else null. */
    static ObjectNode answered(Request r) {
        ObjectNode u = Backend.find("users", "username", r.param("yhzh"));
        if (u == null) return null;
        for (JsonNode a : security(u, false).path("answers")) {
            if (a.path("wtbh").asText().equals(r.param("wtbh")) && a.path("da").asText().equals(r.param("da"))) return u;
        }
        return null;
    }

    static Object resetPassword(Request r) {
        ObjectNode u = answered(r);
        if (u == null) return status(0, "答案错误");
        if (badPassword(r.param("password"))) return status(0, "密码长度必须为6~30位");
        u.put("password", r.param("password"));
        return status(1, "密码重置成功");
    }

    /** Binds a new, not yet activated security mailbox and mails its activation; 0 when another user has it. */
    static Object setEmail(Request r) {
        ObjectNode me = owner(r);
        if (me == null) return status(0, "请先登录");
        String email = r.param("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return status(0, "邮箱格式不合法");
        for (JsonNode s : Backend.table("security")) {
            if (s.path("bdyx").asText().equalsIgnoreCase(email) && !s.path("uid").asText().equals(me.path("uid").asText())) {
                return status(0, "该邮箱已被占用");
            }
        }
        security(me, true).put("bdyx", email).put("yxzt", "2");
        Backend.table("mails").addObject().put("to", email).put("uid", me.path("uid").asText()).put("subject", "激活密保邮箱");
        return status(1, "验证邮件已发送");
    }

    /** Three different known questions with non-empty answers replace the user's answers. */
    static Object setQuestion(Request r) {
        ObjectNode me = owner(r);
        if (me == null) return status(0, "请先登录");
        ArrayNode answers = Backend.JSON.createArrayNode();
        Set<String> seen = new HashSet<>();
        for (int i = 1; i <= 3; i++) {
            String wtbh = r.param("wtbh" + i), da = r.param("da" + i);
            if (Backend.find("questions", "wtbh", wtbh) == null || !seen.add(wtbh) || empty(da)) return status(0, "请选择三个不同的问题并填写答案");
            answers.addObject().put("wtbh", wtbh).put("da", da);
        }
        security(me, true).set("answers", answers);
        return status(1, "设置成功");
    }
}
