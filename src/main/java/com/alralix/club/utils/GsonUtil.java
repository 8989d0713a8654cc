/*
 * Static helpers that turn Java objects and maps into JSON text, and JSON text back into beans,
 * maps and lists through Gson, plus two org.json readers: one for a single field and one for a
 * status code. Each method builds its own Gson or JSONObject, so there is no shared state and no
 * call order to respect. Most methods catch exceptions, print the trace and return null (or false
 * for parseStatus), so callers must null-check. parseJsonToList is the exception and lets Gson's
 * errors reach the caller.
 */
package com.alralix.club.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson解析工具
 */
public class GsonUtil {
    /**
     * Public, but it throws on every call, so any instantiation fails at runtime and only the
     * static methods are usable.
     */
    public GsonUtil() {
        /**cannot be instantiated**/
        throw new UnsupportedOperationException("GsonUtil cannot be instantiated");
    }

    /**
     * 把一个Java对象转换成json字符串（不转义HTML字符）
     *
     * @param object
     * @return String
     */
    public static String parseBeanToJson(Object object) {
        try {
            // HTML escaping is off, so characters such as <, > and & are written as-is;
            // parseMapToJson uses a default Gson, which escapes them.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            return gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把Map转换成Json字符串
     *
     * @param map data
     * @return String
     */
    public static String parseMapToJson(Map<?, ?> map) {
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseJsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        Gson gson = new Gson();
        try {
            // On malformed JSON the exception is swallowed and t stays null; a null input also
            // yields null.
            t = gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 转换JSON为Map集合
     *
     * @param gsonString jsonStr
     * @return HashMap<String, Object>
     */
    public static HashMap<String, Object> parseJsonToMap(String gsonString) {
        HashMap<String, Object> map = null;
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass captures the full generic type so Gson builds a
            // HashMap. With Object values, JSON numbers come back as Double, e.g. {"n":1} gives n
            // = 1.0.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 转换JSON为Map集合
     *
     * @param gsonString jsonStr
     * @return HashMap<String, String>
     */
    public static HashMap<String, String> parseJsonToMap1(String gsonString) {
        HashMap<String, String> map = null;
        Gson gson = new Gson();
        try {
            // Values are read as strings, so a number such as 1 becomes "1", but a nested object
            // or array value makes Gson throw; that is caught and leaves map null.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 将gson字符串转化为list集合，常用于返回值中
     *
     * @param gsonString jsonStr
     * @param type       type=new TypeToken<List<T>>(){}.getType();
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseJsonToList(String gsonString, Type type) {
        List<T> list = null;
        Gson gson = new Gson();
        // Nothing is caught here, so a JsonSyntaxException propagates; type must describe a List,
        // as in the javadoc.
        list = gson.fromJson(gsonString, type);
        return list;
    }

    /**
     * 根据属性名称取出对应JSON string中的属性值
     *
     * @param json      jsonStr
     * @param fieldName key
     * @return String
     */
    public static String getFieldValue(String json, String fieldName) {
        // There are three outcomes: null for empty input or a parse failure, "" when the name
        // appears nowhere in the text, and otherwise the field's value as a string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // This is a raw substring test over the whole text, not a key lookup. For {"a":"b"} with
        // fieldName "b" it passes, getString then throws for the missing key, and the result is
        // null.
        if (!json.contains(fieldName)) {
            return "";
        }
        String fieldValue = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            fieldValue = jsonObject.getString(fieldName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldValue;
    }

    /**
     * JSON转换之后的状态值
     */
    public static boolean parseStatus(String pareJson) {
        try {
            // Returns true only when the top-level "status" reads as the integer 200; org.json
            // also coerces the string "200". A missing key, a non-numeric value or invalid JSON is
            // caught and gives false.
            JSONObject json = new JSONObject(pareJson);
            int status = json.getInt("status");
            if (status == 200) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
