// Stands in for a request to the app's servers, as the backend stand-in's handlers read it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

public class Request {
    private final HttpExchange ex;
    private final Map<String, String> params;

    Request(HttpExchange ex, Map<String, String> params) {
        this.ex = ex;
        this.params = params;
    }

    /** Query, form body and /key/value/ path pairs merged; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String path() {
        return ex.getRequestURI().getPath();
    }

    public String method() {
        return ex.getRequestMethod();
    }

    /** The "Authorization: Bearer" token, else the oauth_token param (old API URLs carry it). */
    public String token() {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : param("oauth_token");
    }

    /** The users row that issued this token, or null. */
    public ObjectNode user() {
        String t = token();
        if (t == null || t.isEmpty()) return null;
        for (JsonNode u : Backend.table("users")) {
            if (t.equals(u.path("token").asText()) || t.equals(u.path("oauth_token").asText())) return (ObjectNode) u;
        }
        return null;
    }
}
