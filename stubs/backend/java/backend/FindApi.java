// Stands in for the app server's discovery-tab endpoints: Notify/parentAll, Notify/status,
// Student/classes, Parent/homeworkWarn, Homework/uncommitteds, Message/getMessageByAll,
// Message/addMessage, Contact/parTeachers and the comprehensive evaluation page.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Tables: teachers {uid, realname, telephone, face, classes[{bjid, xkid}]},
 * notices {nid, classid, tuid, content, time}, notice_reads {nid, uid, suid},
 * messages {id, send_uid, receive_uid, suid, content, time, source}, warn_views {puid, cuid, hwid},
 * evaluations {item, level}.
 * A homework warns of a pupil when its deadline has passed with its basic questions not all
 * answered (未完成), or when its remark is "4" (差, of 优/良/中/差 = 1..4).
 */
public class FindApi {
    static void register() {
        Backend.route("Notify/parentAll", r -> {
            ObjectNode no = deny(r, r.param("uid"), r.param("suid"));
            if (no != null) return no;
            List<String> cls = asked(r.param("suid"), r.param("classid"));
            List<JsonNode> rows = new ArrayList<>();
            for (JsonNode n : Backend.table("notices")) if (cls.contains(n.path("classid").asText())) rows.add(n);
            rows.sort((a, b) -> Long.compare(b.path("time").asLong(), a.path("time").asLong()));
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode n : page(rows, r.param("page"), r.param("num"))) {
                ObjectNode t = Backend.find("teachers", "uid", n.path("tuid").asText());
                data.add(AcademicApi.pick(n, "nid", "classid", "tuid", "content", "time")
                        .put("trealname", t == null ? "" : t.path("realname").asText())
                        .put("is_read", read(n, r.param("uid"), r.param("suid")) ? 1 : 0));
            }
            return Backend.ret(0, "").set("data", data);
        });
        Backend.route("Notify/status", r -> {
            ObjectNode no = deny(r, r.param("uid"), r.param("suid"));
            if (no != null) return no;
            ObjectNode n = Backend.find("notices", "nid", r.param("nid"));
            if (n == null || !classes(r.param("suid")).contains(n.path("classid").asText())) return Backend.ret(1, "该通知不存在");
            if (!read(n, r.param("uid"), r.param("suid"))) {
                Backend.table("notice_reads").addObject().put("nid", r.param("nid")).put("uid", r.param("uid")).put("suid", r.param("suid"));
            }
            return Backend.ret(0, "");
        });
        Backend.route("Student/classes", r -> {
            ObjectNode no = AcademicApi.deny(r);
            if (no != null) return no;
            ArrayNode data = Backend.JSON.createArrayNode();
            ObjectNode u = Backend.find("users", "uid", r.param("uid"));
            for (JsonNode s : u.path("school")) {
                for (JsonNode c : s.path("class")) data.addObject().put("id", c.path("bjid").asText()).put("bjmc", className(c));
            }
            return Backend.ret(0, "").set("data", data);
        });
        Backend.route("Parent/homeworkWarn", r -> {
            ObjectNode no = deny(r, r.param("puid"), r.param("cuid"));
            if (no != null) return no;
            String cuid = r.param("cuid"), classid = r.param("classid");
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode s : Backend.table("subjects")) {
                int unsubmitted = 0, bad = 0, unseen = 0;
                for (ObjectNode h : warned(cuid, classid, s.path("id").asText())) {
                    if (unsubmitted(h, cuid)) unsubmitted++;
                    if (bad(h, cuid)) bad++;
                    if (!seen(r.param("puid"), cuid, h)) unseen++;
                }
                if (unsubmitted + bad == 0) continue;
                data.addObject().put("xkid", s.path("id").asText()).put("xkmc", s.path("name").asText())
                        .put("un_submit_num", unsubmitted).put("bad_review_num", bad).put("is_new", unseen > 0 ? 1 : 0)
                        .put("bjname", className(cuid, classid)).put("classid", classid);
            }
            return Backend.ret(0, "").set("data", data);
        });
        Backend.route("Homework/uncommitteds", r -> {
            ObjectNode no = deny(r, r.param("puid"), r.param("cuid"));
            if (no != null) return no;
            String puid = r.param("puid"), cuid = r.param("cuid");
            ArrayNode data = Backend.JSON.createArrayNode();
            for (ObjectNode h : warned(cuid, r.param("classid"), r.param("xkid"))) {
                String why = (unsubmitted(h, cuid) ? "未完成" : "") + (bad(h, cuid) ? "差评" : "");
                data.addObject().put("finish_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(h.path("finish_time").asLong() * 1000)))
                        .put("description", h.path("title").asText() + " <font color=\"#f95307\">" + why + "</font>");
                if (!seen(puid, cuid, h)) Backend.table("warn_views").addObject().put("puid", puid).put("cuid", cuid).put("hwid", h.path("id").asText());
            }
            return Backend.ret(0, "").set("data", data);
        });
        Backend.route("Message/getMessageByAll", r -> {
            String uid = r.param("uid"), ruid = r.param("ruid"), suid = r.param("suid");
            if (Backend.find("users", "uid", uid) == null) return status(0, "用户不存在");
            List<JsonNode> rows = new ArrayList<>();
            for (JsonNode m : Backend.table("messages")) {
                String from = m.path("send_uid").asText(), to = m.path("receive_uid").asText();
                boolean between = from.equals(uid) && to.equals(ruid) || from.equals(ruid) && to.equals(uid);
                if (between && (suid == null || suid.isEmpty() || suid.equals(m.path("suid").asText()))) rows.add(m);
            }
            rows.sort((a, b) -> Long.compare(b.path("id").asLong(), a.path("id").asLong()));
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode m : page(rows, r.param("page"), r.param("num"))) data.add(AcademicApi.pick(m, "time", "send_uid", "content"));
            return status(1, "").set("data", data);
        });
        Backend.route("Message/addMessage", r -> {
            String content = r.param("content"), to = r.param("receive_uid");
            if (Backend.find("users", "uid", r.param("send_uid")) == null) return status(0, "用户不存在");
            if (Backend.find("teachers", "uid", to) == null && Backend.find("users", "uid", to) == null) return status(0, "收信人不存在");
            if (content == null || content.trim().isEmpty()) return status(0, "私信内容不能为空");
            long id = 0;
            for (JsonNode m : Backend.table("messages")) id = Math.max(id, m.path("id").asLong());
            Backend.table("messages").addObject().put("id", String.valueOf(id + 1)).put("send_uid", r.param("send_uid"))
                    .put("receive_uid", to).put("suid", r.param("suid")).put("content", content)
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000)).put("source", r.param("source"));
            return status(1, "发送成功");
        });
        Backend.route("Contact/parTeachers", r -> {
            ObjectNode no = deny(r, r.param("uid"), r.param("suid"));
            if (no != null) return no;
            List<String> cls = classes(r.param("suid"));
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode t : Backend.table("teachers")) {
                if (t.path("classes").findValuesAsText("bjid").stream().anyMatch(cls::contains)) {
                    data.add(AcademicApi.pick(t, "uid", "face", "realname", "telephone"));
                }
            }
            return Backend.ret(0, "").set("data", data);
        });
        // The comprehensive evaluation page, at the fixed address on the resource host that ZhpjActivity loads.
        Backend.route("D_z0JDK-03Ckns1jK4g51w6YXq0=/llxSahEP-9W8kSiLkLx3qs5w5PV1", r -> {
            StringBuilder rows = new StringBuilder();
            for (JsonNode e : Backend.table("evaluations")) {
                rows.append("<tr><td>").append(e.path("item").asText()).append("</td><td>").append(e.path("level").asText()).append("</td></tr>");
            }
            return PayApi.page("综合评价", "<table>" + rows + "</table>", rows.length() > 0 ? "webViewLoadEnd" : "webViewDataNull", "");
        });
    }

    /** The error reply unless the token's user is parent puid and cuid is one of their children, else null. */
    static ObjectNode deny(Request r, String puid, String cuid) {
        ObjectNode me = r.user();
        if (me == null) return Backend.ret(-1, "请先登录");
        if (!me.path("uid").asText().equals(puid) || !UserApi.children(puid).findValuesAsText("uid").contains(cuid)) {
            return Backend.ret(1, "无权查看该学生");
        }
        return null;
    }

    static ObjectNode status(int status, String info) {
        return Backend.JSON.createObjectNode().put("status", String.valueOf(status)).put("info", info);
    }

    /** The pupil's class ids. */
    static List<String> classes(String uid) {
        ObjectNode u = Backend.find("users", "uid", uid);
        return u == null ? new ArrayList<>() : u.path("school").findValuesAsText("bjid");
    }

    /** The pupil's classes among the comma list asked for. */
    static List<String> asked(String uid, String classid) {
        List<String> l = new ArrayList<>(Arrays.asList(String.valueOf(classid).split(",")));
        l.retainAll(classes(uid));
        return l;
    }

    static String className(JsonNode c) {
        return c.path("njmc").asText() + "级" + c.path("classname").asText();
    }

    static String className(String uid, String bjid) {
        ObjectNode u = Backend.find("users", "uid", uid);
        for (JsonNode c : u.path("school").findValues("class")) {
            for (JsonNode k : c) if (k.path("bjid").asText().equals(bjid)) return className(k);
        }
        return "";
    }

    /** Page p (from 1) of num rows. */
    static List<JsonNode> page(List<JsonNode> all, String p, String num) {
        int n = Integer.parseInt(num), from = (Integer.parseInt(p) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + n));
    }

    static boolean read(JsonNode n, String uid, String suid) {
        for (JsonNode x : Backend.table("notice_reads")) {
            if (x.path("nid").asText().equals(n.path("nid").asText()) && x.path("uid").asText().equals(uid)
                    && x.path("suid").asText().equals(suid)) return true;
        }
        return false;
    }

    static boolean unsubmitted(JsonNode h, String uid) {
        List<String> jc = AcademicApi.ids(h, "exercises");
        ObjectNode st = AcademicApi.stats(jc, uid);
        return !jc.isEmpty() && h.path("finish_time").asLong() * 1000 < System.currentTimeMillis()
                && st.path("sum").asInt() + st.path("ydwdt").asInt() < jc.size();
    }

    static boolean bad(JsonNode h, String uid) {
        return "4".equals(h.path("remarks").path(uid).path("remark").asText());
    }

    /** The homeworks of that subject in that class (one of the pupil's) that warn of the pupil, newest first. */
    static List<ObjectNode> warned(String uid, String classid, String xkid) {
        List<ObjectNode> l = AcademicApi.rows("homeworks", asked(uid, classid), xkid);
        l.removeIf(h -> !unsubmitted(h, uid) && !bad(h, uid));
        return l;
    }

    static boolean seen(String puid, String cuid, JsonNode h) {
        for (JsonNode v : Backend.table("warn_views")) {
            if (v.path("puid").asText().equals(puid) && v.path("cuid").asText().equals(cuid)
                    && v.path("hwid").asText().equals(h.path("id").asText())) return true;
        }
        return false;
    }
}
