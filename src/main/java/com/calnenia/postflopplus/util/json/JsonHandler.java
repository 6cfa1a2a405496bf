/*
 * Static helpers around one shared Jackson ObjectMapper. Every parse method ends in
 * fromJson(String, Class), list parsing reads an array type and copies the result into an
 * ArrayList, and toJson writes any object. Checked Jackson processing errors are rethrown as
 * IllegalArgumentException with the cause attached.
 */
package com.calnenia.postflopplus.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one JSON helper, on Jackson. Callers use both argument orders; failures are unchecked.
 */
public final class JsonHandler {

    /**
     * Properties in the JSON that the target class lacks are skipped instead of failing the parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonHandler() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to parse JSON as " + type.getSimpleName(), e);
        }
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return fromJson(json, type);
    }

    public static <T> T parse(Class<T> type, String json) {
        return fromJson(json, type);
    }

    /**
     * For example, String[].class with the text ["a","b"] gives a two-element list that can grow
     * or shrink, unlike the fixed-size Arrays.asList view.
     */
    public static <T> List<T> fromJsonList(String json, Class<T[]> arrayType) {
        return new ArrayList<>(Arrays.asList(fromJson(json, arrayType)));
    }

    public static <T> List<T> parseList(Class<T[]> arrayType, String json) {
        return fromJsonList(json, arrayType);
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to write JSON for " + value, e);
        }
    }

}
