// Stands in for the account (pay) server: Account/allService, Account/serviceDetail, Account/perOrder,
// Account/order, Account/orderDetail, Account/deleteOrder; and for the billing service's wap pages
// Account/orderwap and Alipaywap/toalipay, which take no payment: they report an order unpaid unless
// its stored row says paid (only test code sets that).
// Tables: pay_services {id, type, zzfwmc, bz, fees[{id, zfxsdw, zfje, yxsc}]},
// pay_orders {jyddh, uid, hzuid, hzxm, xxmc, zzfwid, zzfwzfid, zzfwmc, ddmc, zfxsdw, ddje, yxsc, qsrq, dqrq,
// input_time, status (0 unpaid, 1 paid)}. An order past its dqrq shows status 2 (expired).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PayApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NOTIFY = "http://account.service.example/index.php?s=/Api/Alipaywap/notify";

    static void register() {
        Backend.route("Account/allService", r -> {
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode s : Backend.table("pay_services")) {
                if (r.param("type") != null && !r.param("type").equals(s.path("type").asText())) continue;
                ObjectNode o = data.addObject();
                for (String f : new String[]{"id", "zzfwmc", "bz"}) o.put(f, s.path(f).asText());
                List<JsonNode> held = held(s.path("id").asText(), r.param("hzuid"));
                o.put("tags", held.isEmpty() ? 0 : 1);
                if (held.isEmpty()) continue;
                String qsrq = held.get(0).path("qsrq").asText(), dqrq = qsrq;
                for (JsonNode h : held) {
                    if (h.path("qsrq").asText().compareTo(qsrq) < 0) qsrq = h.path("qsrq").asText();
                    if (h.path("dqrq").asText().compareTo(dqrq) > 0) dqrq = h.path("dqrq").asText();
                }
                o.put("yxsc", (int) (LocalDate.parse(dqrq).toEpochDay() - LocalDate.parse(qsrq).toEpochDay()) + 1);
                o.put("qsrq", qsrq).put("dqrq", dqrq);
            }
            return reply(1, "", data);
        });
        Backend.route("Account/serviceDetail", r -> {
            ObjectNode s = Backend.find("pay_services", "id", r.param("zzfwid"));
            if (s == null) return reply(0, "该服务不存在", null);
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode fee : s.path("fees")) {
                ObjectNode o = data.addObject();
                o.setAll((ObjectNode) fee);
                o.put("zzfwid", s.path("id").asText()).put("zzfwmc", s.path("zzfwmc").asText()).put("bz", s.path("bz").asText());
            }
            return reply(1, "", data);
        });
        Backend.route("Account/perOrder", r -> {
            List<JsonNode> rows = new ArrayList<>();
            for (JsonNode o : Backend.table("pay_orders")) {
                if (o.path("uid").asText().equals(r.param("uid")) && o.path("hzuid").asText().equals(r.param("hzuid"))) rows.add(o);
            }
            rows.sort((x, y) -> y.path("input_time").asText().compareTo(x.path("input_time").asText()));
            ArrayNode data = Backend.JSON.createArrayNode();
            for (JsonNode o : rows) data.add(view(o));
            return reply(1, "", data).put("notify_url", NOTIFY);
        });
        Backend.route("Account/order", r -> {
            Object o = r.param("jyddh") != null ? Backend.find("pay_orders", "jyddh", r.param("jyddh")) : create(r);
            if (!(o instanceof ObjectNode)) return reply(0, o == null ? "订单不存在" : (String) o, null);
            return reply(1, "", view((ObjectNode) o)).put("notify_url", NOTIFY);
        });
        Backend.route("Account/orderDetail", r -> {
            ObjectNode o = Backend.find("pay_orders", "jyddh", r.param("jyddh"));
            return o == null ? reply(0, "订单不存在", null) : reply(1, "", view(o)).put("notify_url", NOTIFY);
        });
        Backend.route("Account/deleteOrder", r -> {
            ObjectNode o = Backend.find("pay_orders", "jyddh", r.param("jyddh"));
            if (o == null) return reply(0, "订单不存在", null);
            Backend.delete("pay_orders", o);
            return reply(1, "删除成功", null);
        });
        // The order page: takes the customer's newest payable order of this tariff, else orders it,
        // reports it submitted and links to the pay page.
        Backend.route("Account/orderwap", r -> {
            Object o = null;
            for (JsonNode row : Backend.table("pay_orders")) {
                if (row.path("uid").asText().equals(r.param("uid")) && row.path("hzuid").asText().equals(r.param("hzuid"))
                        && row.path("zzfwzfid").asText().equals(r.param("zzfwzfid")) && state(row) == 0) o = row;
            }
            if (o == null) o = create(r);
            if (!(o instanceof ObjectNode)) return page("提交订单", "<p>" + o + "</p>", "alipay_return", status("0", (String) o, null));
            ObjectNode row = (ObjectNode) o;
            String jyddh = row.path("jyddh").asText();
            return page("提交订单", summary(row) + "<a href=\"/index.php?s=/Api/Alipaywap/toalipay/jyddh/" + jyddh + "\">去支付</a>",
                    "order_return", jyddh);
        });
        // The pay page: no payment is taken here; it reports the order's stored state.
        Backend.route("Alipaywap/toalipay", r -> {
            ObjectNode o = Backend.find("pay_orders", "jyddh", r.param("jyddh"));
            int state = o == null ? -1 : state(o);
            String message = state == 1 ? "支付成功" : state == 2 ? "订单已过期" : state == 0 ? "订单未支付" : "订单不存在";
            String json = status(state == 1 ? "1" : "0", message, o);
            return page("支付宝支付", (o == null ? "" : summary(o)) + "<p>" + message + "</p>", "alipay_return", json);
        });
    }

    /** 0 unpaid, 1 paid, 2 expired (past dqrq). */
    static int state(JsonNode o) {
        if (LocalDate.parse(o.path("dqrq").asText()).isBefore(LocalDate.now())) return 2;
        return o.path("status").asInt();
    }

    /** The paid, unexpired orders of that service for that child. */
    static List<JsonNode> held(String zzfwid, String hzuid) {
        List<JsonNode> held = new ArrayList<>();
        for (JsonNode o : Backend.table("pay_orders")) {
            if (o.path("zzfwid").asText().equals(zzfwid) && o.path("hzuid").asText().equals(hzuid) && state(o) == 1) held.add(o);
        }
        return held;
    }

    /** Stores a new unpaid order of the tariff zzfwzfid; its term starts after the child's paid term. */
    static Object create(Request r) {
        if (LoginApi.empty(r.param("uid")) || LoginApi.empty(r.param("hzuid"))) return "请先登录并选择孩子";
        ObjectNode s = Backend.find("pay_services", "id", r.param("zzfwid"));
        JsonNode fee = null;
        for (JsonNode f : s == null ? Backend.JSON.createArrayNode() : s.path("fees")) {
            if (f.path("id").asText().equals(r.param("zzfwzfid"))) fee = f;
        }
        if (fee == null) return "该资费不存在";
        LocalDate from = LocalDate.now();
        for (JsonNode h : held(s.path("id").asText(), r.param("hzuid"))) {
            LocalDate next = LocalDate.parse(h.path("dqrq").asText()).plusDays(1);
            if (next.isAfter(from)) from = next;
        }
        LocalDateTime now = LocalDateTime.now();
        String jyddh;
        for (int n = Backend.table("pay_orders").size() + 1; ; n++) {
            jyddh = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", n);
            if (Backend.find("pay_orders", "jyddh", jyddh) == null) break;
        }
        int yxsc = fee.path("yxsc").asInt();
        String zzfwmc = s.path("zzfwmc").asText(), zfxsdw = fee.path("zfxsdw").asText();
        return Backend.table("pay_orders").addObject().put("jyddh", jyddh).put("uid", r.param("uid"))
                .put("hzuid", r.param("hzuid")).put("hzxm", r.param("hzxm")).put("xxmc", r.param("xxmc"))
                .put("zzfwid", s.path("id").asText()).put("zzfwzfid", fee.path("id").asText())
                .put("zzfwmc", zzfwmc).put("ddmc", zzfwmc + "（" + zfxsdw + "）").put("zfxsdw", zfxsdw)
                .put("ddje", fee.path("zfje").asText()).put("yxsc", yxsc).put("qsrq", from.toString())
                .put("dqrq", from.plusDays(yxsc - 1).toString()).put("input_time", now.format(TIME)).put("status", 0);
    }

    /** An order row as the client sees it, with its state as status. */
    static ObjectNode view(JsonNode o) {
        return ((ObjectNode) o.deepCopy()).put("status", state(o));
    }

    static ObjectNode reply(int status, String statusCode, JsonNode data) {
        ObjectNode o = Backend.JSON.createObjectNode().put("status", status).put("statusCode", statusCode);
        if (data != null) o.set("data", data);
        return o;
    }

    /** The JSON text of an alipay_return message. */
    static String status(String status, String message, JsonNode o) {
        ObjectNode j = Backend.JSON.createObjectNode().put("status", status).put("message", message);
        if (o != null) j.put("jyddh", o.path("jyddh").asText()).put("ddje", o.path("ddje").asText()).put("ddsj", o.path("input_time").asText());
        return j.toString();
    }

    static String summary(JsonNode o) {
        return "<p>订单编号：" + o.path("jyddh").asText() + "</p><p>" + o.path("ddmc").asText() + "</p><p>应付金额：￥"
                + o.path("ddje").asText() + "</p>";
    }

    /** An HTML page whose script sends window.client.inform(type, data, "") to the app when loaded. */
    static byte[] page(String title, String body, String type, String data) throws Exception {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "\n<script>\nwindow.client.inform(" + Backend.JSON.writeValueAsString(type) + ", "
                + Backend.JSON.writeValueAsString(data) + ", \"\");\n</script></body></html>").getBytes(UTF_8);
    }
}
