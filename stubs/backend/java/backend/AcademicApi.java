// Stands in for the app server's homework and classroom-observation endpoints: Parent/subjects,
// Parent/homeworks, Parent/homework, Parent/signature, Parent/courses, Parent/course, Parent/material,
// Parent/exercises, Parent/courseExercises, Material/info, Exercises/wendtda, the resource files
// (File/get/name/<file>) that the materials name, and the old interface's question pages (h5/v1.html).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Tables: homeworks {id, bjid, xkid, title, zysm, content, create_time, finish_time, fbrxm,
 * materials[], dxa[], exercises[] (基础), tzxt[] (拓展), attach[] (material ids), remarks{uid:{remark, content}}},
 * courses {id, bjid, xkid, title, ksmc, date, materials[], exercises[], groups[{title, exercises[]}]},
 * subjects {id, name}, materials {id, title, filetype, data[, convert_status]},
 * exercises {id, tx, tg, da, dajx, option[{id, xx, description, xxtpdz}]}, answers {uid, xtid, answer},
 * signatures {hwid, uid}. A class's pupils are the users whose school[].class[] holds its bjid.
 */
public class AcademicApi {
    static final String RES = "http://res.example/";
    static final List<String> OFFICE = Arrays.asList(".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx", ".txt");

    static void register() {
        Backend.route("Parent/subjects", r -> list(r, cls -> {
            ArrayNode a = Backend.JSON.createArrayNode();
            for (JsonNode s : Backend.table("subjects")) {
                String id = s.path("id").asText();
                if (!rows("homeworks", cls, id).isEmpty() || !rows("courses", cls, id).isEmpty()) a.add(s);
            }
            return a;
        }));
        Backend.route("Parent/homeworks", r -> list(r, cls -> {
            ArrayNode a = Backend.JSON.createArrayNode();
            String sign = r.param("signature"), uid = r.param("uid");
            for (ObjectNode h : rows("homeworks", cls, r.param("xkid"))) {
                String signed = signed(h, uid) ? "1" : "0";
                if (sign == null || sign.equals(signed)) a.add(homeworkRow(h, uid, signed));
            }
            return page(a, r);
        }));
        Backend.route("Parent/courses", r -> list(r, cls -> {
            ArrayNode a = Backend.JSON.createArrayNode();
            for (ObjectNode c : rows("courses", cls, r.param("xkid"))) {
                ObjectNode o = pick(c, "id", "bjid", "title", "ksmc").put("xkname", subject(c));
                o.set("rightper", stats(courseExercises(c), r.param("uid")).put("date", c.path("date").asText()));
                a.add(o);
            }
            return page(a, r);
        }));
        Backend.route("Parent/homework", r -> item(r, "homeworks", "hwid", (h, uid) -> homework(h, uid)));
        Backend.route("Parent/signature", r -> item(r, "homeworks", "zyid", (h, uid) -> {
            if (signed(h, uid)) return Backend.ret(3, "该作业已签字");
            Backend.table("signatures").addObject().put("hwid", h.path("id").asText()).put("uid", uid);
            return Backend.ret(0, "签字成功");
        }));
        Backend.route("Parent/course", r -> item(r, "courses", "kcid", AcademicApi::course));
        Backend.route("Parent/material", r -> item(r, "homeworks", "hwid", (h, uid) -> {
            String id = r.param("id");
            if (!ids(h, "materials").contains(id) && !ids(h, "dxa").contains(id)) return Backend.ret(2, "该资源已被删除");
            return material(id);
        }));
        Backend.route("Parent/exercises", r -> item(r, "homeworks", "hwid", (h, uid) -> exercise(h, homeworkExercises(h), r)));
        Backend.route("Parent/courseExercises", r -> item(r, "courses", "kcid", (c, uid) -> exercise(c, courseExercises(c), r)));
        Backend.route("Material/info", r -> r.user() == null ? Backend.ret(-1, "请先登录") : material(r.param("id")));
        // The app asks with kcid for both a course's and a homework's question.
        Backend.route("Exercises/wendtda", r -> {
            boolean course = Backend.find("courses", "id", r.param("kcid")) != null;
            return item(r, course ? "courses" : "homeworks", "kcid", (row, uid) -> {
                List<String> xs = course ? courseExercises(row) : homeworkExercises(row);
                ObjectNode x = xs.contains(r.param("xtid")) ? Backend.find("exercises", "id", r.param("xtid")) : null;
                if (x == null || !"wendt".equals(x.path("tx").asText())) return Backend.ret(1, "该问答题不存在");
                ObjectNode a = answer(uid, x);
                return Backend.ret(0, "").put("tg", x.path("tg").asText()).put("zqda", x.path("da").asText())
                        .put("xsda", a == null ? "" : a.path("answer").asText()).put("dajx", x.path("dajx").asText());
            });
        });
        // ?tiganShow: the question's stem; ?wendaShow: pupil uid's answer; for a parent of the pupil, whose
        // token is <oauth_token>,<oauth_token_secret>. A tap on a picture goes to the page bridge as imgShow.
        Backend.route("h5/v1.html", r -> {
            String[] token = String.valueOf(r.param("token")).split(",");
            ObjectNode me = Backend.find("users", "oauth_token", token[0]), x = Backend.find("exercises", "id", r.param("xtid"));
            boolean parent = me != null && token.length == 2 && token[1].equals(me.path("oauth_token_secret").asText())
                    && UserApi.children(me.path("uid").asText()).findValuesAsText("uid").contains(r.param("uid"));
            ObjectNode a = x == null ? null : answer(r.param("uid"), x);
            String body = !parent || x == null ? "" : r.param("tiganShow") != null ? x.path("tg").asText()
                    : r.param("wendaShow") != null && a != null ? a.path("answer").asText() : "";
            return PayApi.page("问答题", body + "<script>document.onclick = function (e) { if (e.target.tagName == 'IMG') "
                    + "window.client.inform('imgShow', JSON.stringify({url: e.target.src}), '') }</script>",
                    body.isEmpty() ? "webViewDataNull" : "webViewLoadEnd", "");
        });
        Backend.route("File/get", r -> {
            String name = String.valueOf(r.param("name"));
            int dot = name.lastIndexOf('.');
            ObjectNode m = dot < 0 ? null : Backend.find("materials", "id", name.substring(0, dot));
            String ext = dot < 0 ? "" : name.substring(dot);
            if (m == null || !(ext.equals(m.path("filetype").asText()) || ext.equals(".pdf") && office(m))) {
                throw new FileNotFoundException(name);
            }
            return m.path("data").asText().getBytes(UTF_8);
        });
    }

    interface Lister {
        JsonNode list(List<String> classes) throws Exception;
    }

    interface Item {
        ObjectNode answer(ObjectNode row, String uid) throws Exception;
    }

    /** The error reply when the token's user is not the parent of pupil uid, else null. */
    static ObjectNode deny(Request r) {
        ObjectNode me = r.user();
        if (me == null) return Backend.ret(-1, "请先登录");
        if (!UserApi.children(me.path("uid").asText()).findValuesAsText("uid").contains(r.param("uid"))) {
            return Backend.ret(1, "无权查看该学生");
        }
        return null;
    }

    /** The pupil's classes among those asked for (classid as one id or a comma list, or classid[0], classid[1]...). */
    static List<String> classes(Request r) {
        List<String> asked = new ArrayList<>();
        if (r.param("classid") != null) asked.addAll(Arrays.asList(r.param("classid").split(",")));
        for (int i = 0; r.param("classid[" + i + "]") != null; i++) asked.add(r.param("classid[" + i + "]"));
        ObjectNode u = Backend.find("users", "uid", r.param("uid"));
        List<String> own = u == null ? List.of() : u.path("school").findValuesAsText("bjid");
        asked.retainAll(own);
        return asked;
    }

    /** A list reply {ret 0, data}; a pupil without a class gets an empty list. */
    static Object list(Request r, Lister l) throws Exception {
        ObjectNode no = deny(r);
        if (no != null) return no;
        ObjectNode o = Backend.ret(0, "");
        o.set("data", l.list(classes(r)));
        return o;
    }

    /** One homework or course (id in param key) of one of the pupil's classes, which classid must name. */
    static Object item(Request r, String table, String key, Item i) throws Exception {
        ObjectNode no = deny(r);
        if (no != null) return no;
        ObjectNode row = Backend.find(table, "id", r.param(key));
        if (row == null || !row.path("bjid").asText().equals(r.param("classid")) || !classes(r).contains(r.param("classid"))) {
            return Backend.ret(1, table.equals("courses") ? "该课程不存在" : "该作业不存在");
        }
        return i.answer(row, r.param("uid"));
    }

    /** The rows of the table in those classes (and of subject xkid unless it is null), newest first. */
    static List<ObjectNode> rows(String table, List<String> classes, String xkid) {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode row : Backend.table(table)) {
            if (classes.contains(row.path("bjid").asText()) && (xkid == null || xkid.equals(row.path("xkid").asText()))) {
                l.add((ObjectNode) row);
            }
        }
        String by = table.equals("courses") ? "date" : "create_time";
        l.sort((a, b) -> Long.compare(b.path(by).asLong(), a.path(by).asLong()));
        return l;
    }

    /** Page p (from 1) of num rows. */
    static ArrayNode page(ArrayNode all, Request r) {
        int p = Integer.parseInt(r.param("p")), num = Integer.parseInt(r.param("num"));
        ArrayNode a = Backend.JSON.createArrayNode();
        for (int i = (p - 1) * num; i < all.size() && i < p * num; i++) a.add(all.get(i));
        return a;
    }

    static ObjectNode pick(JsonNode row, String... fields) {
        ObjectNode o = Backend.JSON.createObjectNode();
        for (String f : fields) o.put(f, row.path(f).asText());
        return o;
    }

    static List<String> ids(JsonNode row, String field) {
        List<String> l = new ArrayList<>();
        for (JsonNode id : row.path(field)) l.add(id.asText());
        return l;
    }

    static String subject(JsonNode row) {
        ObjectNode s = Backend.find("subjects", "id", row.path("xkid").asText());
        return s == null ? "" : s.path("name").asText();
    }

    static boolean signed(JsonNode h, String uid) {
        for (JsonNode s : Backend.table("signatures")) {
            if (s.path("hwid").asText().equals(h.path("id").asText()) && s.path("uid").asText().equals(uid)) return true;
        }
        return false;
    }

    static ObjectNode answer(String uid, JsonNode x) {
        for (JsonNode a : Backend.table("answers")) {
            if (a.path("uid").asText().equals(uid) && a.path("xtid").asText().equals(x.path("id").asText())) return (ObjectNode) a;
        }
        return null;
    }

    /** An objective answer is right when it chose exactly the options of da. */
    static boolean right(JsonNode x, JsonNode a) {
        List<String> chosen = new ArrayList<>(Arrays.asList(a.path("answer").asText().split(",")));
        List<String> da = new ArrayList<>(Arrays.asList(x.path("da").asText().split(",")));
        chosen.sort(null);
        da.sort(null);
        return chosen.equals(da);
    }

    /** is_true of a list row: objective "1" right, "2" wrong; a question answered gets answered; else "". */
    static String mark(JsonNode x, String uid, String answered) {
        ObjectNode a = answer(uid, x);
        if (a == null) return "";
        if ("wendt".equals(x.path("tx").asText())) return answered;
        return right(x, a) ? "1" : "2";
    }

    static boolean office(JsonNode m) {
        return OFFICE.contains(m.path("filetype").asText().toLowerCase());
    }

    /** Answer counts of the pupil over those questions. */
    static ObjectNode stats(List<String> xtids, String uid) {
        int kg = 0, wd = 0, sum = 0, zq = 0, yd = 0;
        for (String id : xtids) {
            ObjectNode x = Backend.find("exercises", "id", id);
            ObjectNode a = answer(uid, x);
            if ("wendt".equals(x.path("tx").asText())) {
                wd++;
                if (a != null) yd++;
            } else {
                kg++;
                if (a != null) {
                    sum++;
                    if (right(x, a)) zq++;
                }
            }
        }
        return Backend.JSON.createObjectNode().put("xtcount", xtids.size()).put("kgcount", kg).put("wdcount", wd)
                .put("sum", sum).put("zqts", zq).put("cwts", sum - zq).put("rightper", sum == 0 ? 0 : zq * 100 / sum)
                .put("ydwdt", yd).put("wdwdt", wd - yd);
    }

    static List<String> homeworkExercises(JsonNode h) {
        List<String> l = ids(h, "exercises");
        l.addAll(ids(h, "tzxt"));
        return l;
    }

    static List<String> courseExercises(JsonNode c) {
        List<String> l = ids(c, "exercises");
        for (JsonNode g : c.path("groups")) l.addAll(ids(g, "exercises"));
        return l;
    }

    /**
     * A row of the homework list. submit: -1 for a homework with nothing to do in the app, else the
     * share of its basic questions answered (0..100); submit_total: how many of the class have answered
     * them all ("-1" without questions); zys: how many items it has.
     */
    static ObjectNode homeworkRow(ObjectNode h, String uid, String signed) {
        ObjectNode o = pick(h, "id", "bjid", "xkid", "title", "zysm", "create_time", "finish_time", "fbrxm");
        JsonNode rem = h.path("remarks").path(uid);
        o.put("xkname", subject(h)).put("remark", rem.path("remark").asText()).put("content", rem.path("content").asText());
        List<String> jc = ids(h, "exercises");
        ObjectNode st = stats(jc, uid);
        int items = ids(h, "materials").size() + ids(h, "dxa").size() + homeworkExercises(h).size();
        int done = st.path("sum").asInt() + st.path("ydwdt").asInt();
        int total = 0;
        for (JsonNode u : Backend.table("users")) {
            if (u.path("school").findValuesAsText("bjid").contains(h.path("bjid").asText())) {
                ObjectNode s = stats(jc, u.path("uid").asText());
                if (!jc.isEmpty() && s.path("sum").asInt() + s.path("ydwdt").asInt() == jc.size()) total++;
            }
        }
        o.put("signature", signed).put("zys", String.valueOf(items))
                .put("submit", items == 0 ? -1 : jc.isEmpty() ? 0 : done * 100 / jc.size())
                .put("submit_total", jc.isEmpty() ? "-1" : String.valueOf(total));
        o.set("rightper", st);
        return o;
    }

    static ObjectNode materialRow(String id, String name) {
        ObjectNode m = Backend.find("materials", "id", id);
        return Backend.JSON.createObjectNode().put(name, m.path("title").asText()).put("zyqf", "1").put("zyid", id);
    }

    static ObjectNode exerciseRow(String id, String uid, String name, String answered) {
        ObjectNode x = Backend.find("exercises", "id", id);
        return Backend.JSON.createObjectNode().put(name, x.path("tg").asText()).put("zyqf", "2")
                .put("tx", x.path("tx").asText()).put("is_true", mark(x, uid, answered)).put("zyid", id);
    }

    /** Parent/homework: the requirement, the materials and basic questions, the extended ones, the attachments. */
    static ObjectNode homework(ObjectNode h, String uid) {
        ObjectNode o = Backend.ret(0, "").put("content", h.path("content").asText());
        ArrayNode dxa = o.putArray("materialdxa"), list = o.putArray("materiallist"), tz = o.putArray("materialtzxt");
        ArrayNode attach = o.putArray("attach");
        for (String id : ids(h, "dxa")) dxa.add(materialRow(id, "zymc"));
        for (String id : ids(h, "materials")) list.add(materialRow(id, "zymc"));
        for (String id : ids(h, "exercises")) list.add(exerciseRow(id, uid, "zymc", "0").put("ytlx", "1"));
        for (String id : ids(h, "tzxt")) tz.add(exerciseRow(id, uid, "zymc", "0").put("ytlx", "2"));
        for (ArrayNode a : List.of(dxa, list, tz)) {
            for (JsonNode row : a) ((ObjectNode) row).put("hwid", h.path("id").asText()).put("bjid", h.path("bjid").asText());
        }
        for (String id : ids(h, "attach")) {
            ObjectNode m = Backend.find("materials", "id", id);
            ObjectNode f = material(id);
            attach.addObject().put("name", m.path("title").asText() + m.path("filetype").asText())
                    .put("url", RES + f.path("rootpath").asText()).put("ios_url", RES + f.path("savename").asText())
                    .put("convert_status", m.path("convert_status").asText("1"));
        }
        return o.put("signature", signed(h, uid) ? "1" : "0");
    }

    /** Parent/course: materiallist.jksc holds the materials, the questions and the question groups. */
    static ObjectNode course(ObjectNode c, String uid) {
        ObjectNode o = Backend.ret(0, "");
        ArrayNode jksc = o.putObject("materiallist").putArray("jksc");
        for (String id : ids(c, "materials")) jksc.add(materialRow(id, "xsmc"));
        for (String id : ids(c, "exercises")) jksc.add(exerciseRow(id, uid, "xsmc", "0").put("sksylx", "1"));
        for (JsonNode g : c.path("groups")) {
            ObjectNode row = jksc.addObject().put("xsmc", g.path("title").asText()).put("zyqf", "3")
                    .put("zql", stats(ids(g, "exercises"), uid).path("rightper").asText());
            ArrayNode sub = row.putArray("subexercises");
            for (String id : ids(g, "exercises")) sub.add(exerciseRow(id, uid, "xsmc", "3").put("zyqf", "3").put("ytlx", "2"));
        }
        for (JsonNode row : jksc) {
            ((ObjectNode) row).put("kcid", c.path("id").asText()).put("bjid", c.path("bjid").asText());
            for (JsonNode s : row.path("subexercises")) ((ObjectNode) s).put("kcid", c.path("id").asText());
        }
        return o;
    }

    /**
     * Where a material is: serverpath + savename is the file as uploaded, serverpath + rootpath the file
     * to view (an office file's PDF conversion, else the file itself).
     */
    static ObjectNode material(String id) {
        ObjectNode m = Backend.find("materials", "id", id);
        if (m == null) return Backend.ret(1, "该资源不存在");
        String save = "File/get/name/" + id + m.path("filetype").asText();
        return Backend.ret(0, "").put("serverpath", RES).put("savename", save)
                .put("rootpath", office(m) ? "File/get/name/" + id + ".pdf" : save).put("filetype", m.path("filetype").asText());
    }

    /** One objective question of that homework or course, with the pupil's answer ("0" for none). */
    static ObjectNode exercise(JsonNode row, List<String> xtids, Request r) {
        ObjectNode x = xtids.contains(r.param("xtid")) ? Backend.find("exercises", "id", r.param("xtid")) : null;
        if (x == null) return Backend.ret(1, "该习题不存在");
        ObjectNode a = answer(r.param("uid"), x);
        ObjectNode o = Backend.ret(0, "").put("tg", x.path("tg").asText()).put("da", x.path("da").asText())
                .put("answer", a == null ? "0" : a.path("answer").asText()).put("dajx", x.path("dajx").asText())
                .put("is_true", a == null ? "0" : right(x, a) ? "1" : "2");
        o.set("option", x.path("option").deepCopy());
        return o;
    }
}
