// Stands in for the app server's exam analysis endpoints: Exam/getStuExam, Exam/KmExamList,
// Exam/classResult, Exam/gradeResult, Exam/kmSection, Exam/kmExamRank, Exam/examRank and Parent/share.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: exams {id, type "1" (one subject: kmid, mfz) or "2" (unified: smalltype, papers[{id, kmid, mfz}]),
 * ksmc, date, bjids[]}, exam_scores {ksid (a single exam's or a paper's id), bjid, cj{uid: score}},
 * subjects {id, name}, shares (written by Parent/share). Ranks, averages, extremes, score bands and
 * 差/良/优 (below 60 %, below 85 %, else of the full marks) are computed from the scores.
 * Replies: {status 1|0, info, data}.
 */
public class ExamApi {
    static final double[] BANDS = {0.9, 0.8, 0.7, 0.6, 0};

    static void register() {
        Backend.route("Exam/getStuExam", ExamApi::stuExam);
        Backend.route("Exam/KmExamList", r -> need(r, "classid", () -> {
            ArrayNode a = Backend.JSON.createArrayNode();
            List<ObjectNode> exams = exams(r.param("classid"), r.param("type"), false);
            if ("2".equals(r.param("type"))) {
                for (ObjectNode e : exams) a.add(AcademicApi.pick(e, "id", "ksmc", "type", "smalltype"));
                return a;
            }
            for (JsonNode s : Backend.table("subjects")) {
                ObjectNode o = AcademicApi.pick(s, "id", "name");
                for (ObjectNode e : exams) {
                    if (e.path("kmid").asText().equals(s.path("id").asText())) o.withArrayProperty("exam").add(AcademicApi.pick(e, "id", "kmid", "ksmc"));
                }
                a.add(o);
            }
            return a;
        }));
        Backend.route("Exam/classResult", r -> need(r, "classid", () -> {
            ObjectNode e = Backend.find("exams", "id", r.param("ksid"));
            Map<String, Double> cls = scores(r.param("ksid"), r.param("classid"));
            if (e == null || !e.path("kmid").asText().equals(r.param("kmid")) || cls.isEmpty()) return null;
            double mfz = e.path("mfz").asDouble();
            ObjectNode o = Backend.JSON.createObjectNode().put("mfz", fmt(mfz));
            if (cls.containsKey(r.param("uid"))) o.put("student_cj", fmt(cls.get(r.param("uid"))));
            o.put("pjf", fmt(avg(cls.values()))).put("zgf", fmt(Collections.max(cls.values())))
                    .put("zdf", fmt(Collections.min(cls.values()))).put("grade_zgf", fmt(Collections.max(scores(r.param("ksid"), null).values())));
            o.set("fsd", bands(cls.values(), mfz));
            return o;
        }));
        Backend.route("Exam/gradeResult", r -> need(r, "classid", () -> {
            ObjectNode e = Backend.find("exams", "id", r.param("ksid"));
            if (e == null || !e.path("type").asText().equals(r.param("type"))) return null;
            String uid = r.param("uid"), cls = r.param("classid");
            ArrayNode result = Backend.JSON.createArrayNode();
            Map<String, Double> total = new LinkedHashMap<>(), gradeTotal = new LinkedHashMap<>();
            for (JsonNode p : e.path("papers")) {
                Map<String, Double> c = scores(p.path("id").asText(), cls), g = scores(p.path("id").asText(), null);
                if (c.isEmpty()) continue;
                c.forEach((u, v) -> total.merge(u, v, Double::sum));
                g.forEach((u, v) -> gradeTotal.merge(u, v, Double::sum));
                ObjectNode o = result.addObject().put("ksid", p.path("id").asText()).put("kmid", p.path("kmid").asText())
                        .put("kmmc", subject(p.path("kmid").asText()));
                o.put("cj", c.containsKey(uid) ? fmt(c.get(uid)) : "").put("bjpjf", fmt(avg(c.values())))
                        .put("zgf", fmt(Collections.max(c.values()))).put("zdf", fmt(Collections.min(c.values())))
                        .put("njzgf", fmt(Collections.max(g.values())))
                        .put("status", c.containsKey(uid) ? level(c.get(uid), p.path("mfz").asDouble()) : "");
            }
            if (result.isEmpty()) return null;
            ObjectNode sum = Backend.JSON.createObjectNode().put("zcj", total.containsKey(uid) ? fmt(total.get(uid)) : "-")
                    .put("class_aver", fmt(avg(total.values()))).put("class_best", fmt(Collections.max(total.values())))
                    .put("class_low", fmt(Collections.min(total.values()))).put("grade_best", fmt(Collections.max(gradeTotal.values())));
            ObjectNode o = Backend.JSON.createObjectNode();
            o.set("data", sum);
            o.set("result", result);
            return o;
        }));
        Backend.route("Exam/kmSection", r -> need(r, "classid", () -> {
            JsonNode p = paper(r.param("ksid"));
            Map<String, Double> cls = scores(r.param("ksid"), r.param("classid"));
            return p == null || cls.isEmpty() ? null : bands(cls.values(), p.path("mfz").asDouble());
        }));
        Backend.route("Exam/kmExamRank", r -> need(r, "classid", () -> {
            String kmid = r.param("kmid");
            ArrayNode rank = Backend.JSON.createArrayNode();
            for (ObjectNode e : exams(r.param("classid"), "1", true)) {
                if (e.path("kmid").asText().equals(kmid)) rank(rank, e, e.path("id").asText(), r);
            }
            ObjectNode o = Backend.JSON.createObjectNode().put("kmmc", subject(kmid));
            o.set("rank", rank);
            return o;
        }));
        Backend.route("Exam/examRank", r -> need(r, "classid", () -> {
            ArrayNode a = Backend.JSON.createArrayNode();
            for (JsonNode s : Backend.table("subjects")) {
                ObjectNode o = a.addObject().put("kmid", s.path("id").asText()).put("kmmc", s.path("name").asText());
                ArrayNode rank = o.putArray("rank");
                for (ObjectNode e : exams(r.param("classid"), "2", true)) {
                    for (JsonNode p : e.path("papers")) {
                        if (p.path("kmid").asText().equals(s.path("id").asText())) rank(rank, e, p.path("id").asText(), r);
                    }
                }
            }
            return a;
        }));
        Backend.route("Parent/share", ExamApi::share);
    }

    interface Body {
        Object get() throws Exception;
    }

    /** {status 1, data} when the parameter is there and the body has an answer, else status 0. */
    static Object need(Request r, String param, Body body) throws Exception {
        String v = r.param(param);
        Object data = v == null || v.isEmpty() ? null : body.get();
        if (data == null) return LoginApi.status(0, v == null || v.isEmpty() ? "参数错误" : "暂无成绩");
        ObjectNode o = LoginApi.status(1, "");
        return o.set("data", Backend.JSON.valueToTree(data));
    }

    /** The child's latest unified exam (zhdk) and latest exam of each subject grouped by level (psks). */
    static Object stuExam(Request r) {
        String uid = r.param("uid");
        if (Backend.find("users", "uid", uid) == null) return LoginApi.status(0, "该学生不存在");
        ObjectNode zhdk = null;
        for (ObjectNode e : exams(null, "2", false)) {
            ArrayNode subject = Backend.JSON.createArrayNode();
            double zcj = 0, mfz = 0;
            for (JsonNode p : e.path("papers")) {
                Double cj = scores(p.path("id").asText(), null).get(uid);
                if (cj == null) continue;
                zcj += cj;
                mfz += p.path("mfz").asDouble();
                subject.addObject().put("kmid", p.path("kmid").asText()).put("kmmc", subject(p.path("kmid").asText()))
                        .put("cj", fmt(cj)).put("status", level(cj, p.path("mfz").asDouble()));
            }
            if (subject.isEmpty()) continue;
            zhdk = Backend.JSON.createObjectNode().put("status", level(zcj, mfz)).put("ksmc", e.path("ksmc").asText()).put("zcj", fmt(zcj));
            zhdk.set("subject", subject);
            break;
        }
        ObjectNode psks = Backend.JSON.createObjectNode();
        String[] groups = {"cha", "liang", "you"};
        for (String g : groups) psks.putArray(g);
        boolean any = false;
        for (JsonNode s : Backend.table("subjects")) {
            for (ObjectNode e : exams(null, "1", false)) {
                Double cj = scores(e.path("id").asText(), null).get(uid);
                if (cj == null || !e.path("kmid").asText().equals(s.path("id").asText())) continue;
                String level = level(cj, e.path("mfz").asDouble());
                psks.withArrayProperty(groups[Integer.parseInt(level) - 1]).addObject().put("kmid", s.path("id").asText())
                        .put("kmmc", s.path("name").asText()).put("cj", fmt(cj)).put("status", level);
                any = true;
                break;
            }
        }
        ObjectNode o = LoginApi.status(1, "");
        if (zhdk == null && !any) return o.set("data", Backend.JSON.createArrayNode());
        ObjectNode data = o.putObject("data");
        data.set("zhdk", zhdk);
        data.set("psks", psks);
        return o;
    }

    /** Writes a shares row for the parent's own child and answers its page's address. */
    static Object share(Request r) {
        String puid = r.param("puid"), uid = r.param("uid");
        boolean own = false;
        for (JsonNode c : Backend.table("children")) own |= c.path("pid").asText().equals(puid) && c.path("uid").asText().equals(uid);
        if (!own || Backend.find("exams", "id", r.param("ksid")) == null && paper(r.param("ksid")) == null) {
            return LoginApi.status(0, own ? "该测验不存在" : "只能分享自己孩子的成绩");
        }
        ArrayNode shares = Backend.table("shares");
        ObjectNode row = shares.addObject().put("id", String.valueOf(shares.size()));
        for (String f : new String[]{"share_type", "puid", "uid", "bjid", "ksid", "kmid", "type", "smalltype"}) {
            if (r.param(f) != null) row.put(f, r.param(f));
        }
        return LoginApi.status(1, "")
                .put("data", "http://api.service.example/Parent/shareView/id/" + row.path("id").asText());
    }

    /** Exams of that type held in that class (any class when null), newest first or oldest first. */
    static List<ObjectNode> exams(String classid, String type, boolean oldestFirst) {
        List<ObjectNode> a = new ArrayList<>();
        for (JsonNode e : Backend.table("exams")) {
            boolean held = classid == null;
            for (JsonNode b : e.path("bjids")) held |= b.asText().equals(classid);
            if (held && e.path("type").asText().equals(type)) a.add((ObjectNode) e);
        }
        Comparator<ObjectNode> byDate = Comparator.comparing(e -> e.path("date").asText());
        a.sort(oldestFirst ? byDate : byDate.reversed());
        return a;
    }

    /** uid -> score of that single exam or paper in that class (all classes when null). */
    static Map<String, Double> scores(String ksid, String bjid) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (JsonNode s : Backend.table("exam_scores")) {
            if (!s.path("ksid").asText().equals(ksid) || bjid != null && !s.path("bjid").asText().equals(bjid)) continue;
            s.path("cj").fields().forEachRemaining(f -> m.put(f.getKey(), f.getValue().asDouble()));
        }
        return m;
    }

    /** A single exam or a unified exam's paper: {id, kmid, mfz}. */
    static JsonNode paper(String ksid) {
        for (JsonNode e : Backend.table("exams")) {
            if (e.path("type").asText().equals("1") && e.path("id").asText().equals(ksid)) return e;
            for (JsonNode p : e.path("papers")) {
                if (p.path("id").asText().equals(ksid)) return p;
            }
        }
        return null;
    }

    /** Adds {ksmc, rank} when the child has a score: 1 + the classmates who scored higher. */
    static void rank(ArrayNode into, JsonNode exam, String ksid, Request r) {
        Map<String, Double> cls = scores(ksid, r.param("classid"));
        Double mine = cls.get(r.param("uid"));
        if (mine == null) return;
        int rank = 1;
        for (double v : cls.values()) rank += v > mine ? 1 : 0;
        into.addObject().put("ksmc", exam.path("ksmc").asText()).put("rank", String.valueOf(rank));
    }

    /** Five bands from 90 % of the full marks down, each {fsd "lo-hi分", zb share of the scores}. */
    static ArrayNode bands(Collection<Double> scores, double mfz) {
        ArrayNode a = Backend.JSON.createArrayNode();
        int hi = (int) Math.round(mfz);
        for (double p : BANDS) {
            int lo = (int) Math.ceil(mfz * p), n = 0;
            for (double s : scores) n += s >= lo && s < hi + 1 ? 1 : 0;
            BigDecimal zb = BigDecimal.valueOf(n).divide(BigDecimal.valueOf(scores.size()), 4, RoundingMode.HALF_UP);
            a.addObject().put("fsd", lo + "-" + hi + "分").put("zb", zb.stripTrailingZeros().toPlainString());
            hi = lo - 1;
        }
        return a;
    }

    /** "1" 差 below 60 % of the full marks, "2" 良 below 85 %, else "3" 优. */
    static String level(double score, double mfz) {
        return score < mfz * 0.6 ? "1" : score < mfz * 0.85 ? "2" : "3";
    }

    static double avg(Collection<Double> v) {
        double s = 0;
        for (double d : v) s += d;
        return s / v.size();
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String subject(String kmid) {
        ObjectNode s = Backend.find("subjects", "id", kmid);
        return s == null ? "" : s.path("name").asText();
    }
}
