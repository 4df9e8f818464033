// Stands in for the app server's settings endpoints: User/password, Faq/lists and Faq/info.
// Table: faqs {id, type, identitytype, title, content}.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class SettingsApi {
    static void register() {
        Backend.route("User/password", SettingsApi::password);
        Backend.route("Faq/lists", SettingsApi::faqs);
        Backend.route("Faq/info", r -> {
            ObjectNode q = Backend.find("faqs", "id", r.param("id"));
            return q == null ? Backend.ret(1, "该问题不存在") : Backend.ret(0, "").put("content", q.path("content").asText());
        });
    }

    /** PUT by the token's own user: the old password must match, the new one is 6~30 long. */
    static Object password(Request r) {
        ObjectNode me = LoginApi.owner(r);
        if (me == null) return Backend.ret(-1, "请先登录");
        if (!me.path("password").asText().equals(r.param("oldpassword"))) return Backend.ret(1, "原密码错误");
        if (LoginApi.badPassword(r.param("newpassword"))) return Backend.ret(2, "密码长度必须为6~30位");
        me.put("password", r.param("newpassword"));
        return Backend.ret(0, "修改成功");
    }

    /** Page p (from 1) of num questions {id, title} for that identity type and (unless empty) type. */
    static Object faqs(Request r) {
        ArrayNode rows = Backend.JSON.createArrayNode();
        for (JsonNode q : Backend.table("faqs")) {
            if (q.path("identitytype").asText().equals(r.param("identitytype"))
                    && (LoginApi.empty(r.param("type")) || q.path("type").asText().equals(r.param("type")))) {
                rows.addObject().put("id", q.path("id").asText()).put("title", q.path("title").asText());
            }
        }
        return Backend.ret(0, "").set("data", AcademicApi.page(rows, r));
    }
}
