package com.talroro.arad.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Maps JSON trees onto beans, lists and maps. Properties a bean does not have are skipped, so a
 * whole reply can be mapped onto a bean that holds only some of its fields. A null node gives
 * null.
 */
public class JsonUtil {

    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T node2pojo(JsonNode node, TypeReference<T> type) throws IOException {
        return read(node, mapper.getTypeFactory().constructType(type));
    }

    public static <T> T node2pojo(JsonNode node, Class<T> type) throws IOException {
        return read(node, mapper.getTypeFactory().constructType(type));
    }

    public static <T> List<T> node2pojoList(JsonNode node, Class<T> type) throws IOException {
        return read(node, mapper.getTypeFactory().constructCollectionType(List.class, type));
    }

    public static Map<String, Object> node2map(JsonNode node) throws IOException {
        return read(node, mapper.getTypeFactory().constructMapType(Map.class, String.class, Object.class));
    }

    /**
     * A value node gives its bare text (the number 0 and the string "0" both give "0"); an object
     * or array gives its JSON text.
     */
    public static String node2json(JsonNode node) throws IOException {
        if (node == null) {
            return null;
        }
        if (node.isValueNode()) {
            return node.asText();
        }
        return mapper.writeValueAsString(node);
    }

    public static Map<?, ?> json2map(String json) throws IOException {
        return mapper.readValue(json, Map.class);
    }

    private static <T> T read(JsonNode node, JavaType type) throws IOException {
        if (node == null) {
            return null;
        }
        return mapper.readerFor(type).readValue(mapper.treeAsTokens(node));
    }
}
