package xyz.calretra.common.v2.tool.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.model.IJsonMappingModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * JSON helpers, and the mapping between JSON and models through JsonParseNode fields.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Null for empty or malformed text.
     */
    public static JSONObject parseJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray parseJSONArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * True when the text is one JSON object or array.
     */
    public static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * "" when the object or the key is missing.
     */
    public static String getStringFromJson(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /**
     * The value under key in the JSON object text, or null.
     */
    public static Object getObject(String json, String key) {
        JSONObject object = parseJSONObject(json);
        return object == null ? null : object.opt(key);
    }

    public static JSONArray emptyJSONArray() {
        return new JSONArray();
    }

    /**
     * One object per map entry: {keyName: entry key, valueName: entry value}.
     */
    public static JSONArray parseMap2JsonByKeys(Map<?, ?> map, String keyName, String valueName) {
        JSONArray array = new JSONArray();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                JSONObject item = new JSONObject();
                try {
                    item.put(keyName, entry.getKey());
                    item.put(valueName, entry.getValue());
                } catch (JSONException ignored) {
                }
                array.put(item);
            }
        }
        return array;
    }

    /**
     * Sets each JsonParseNode field of entry (and its superclasses) from json. Missing or null
     * nodes leave the field as it is; a node of the wrong type throws. An empty key reads the
     * field from json itself, so a flat object can fill nested models.
     */
    public static void parseJson2Entry(Object entry, JSONObject json) throws JSONException {
        if (entry == null || json == null) {
            return;
        }
        for (Field field : nodeFields(entry.getClass())) {
            String key = field.getAnnotation(JsonParseNode.class).key();
            if (!key.isEmpty() && (!json.has(key) || json.isNull(key))) {
                continue;
            }
            Object value = fromJson(key.isEmpty() ? json : json.get(key), field.getType(), field.getGenericType());
            try {
                field.set(entry, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new JSONException("field " + field.getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Sets the fields of entry that carry no JsonParseNode from the node of the same name,
     * declared in entry's class and its superclasses below stopClass. Nodes that do not fit the
     * field's type are skipped.
     */
    public static void parseJson2EntryByFieldName(Object entry, JSONObject json, Class<?> stopClass) {
        if (entry == null || json == null) {
            return;
        }
        for (Class<?> c = entry.getClass(); c != null && c != stopClass && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.isAnnotationPresent(JsonParseNode.class) || Modifier.isStatic(modifiers)
                        || Modifier.isFinal(modifiers) || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(entry, fromJson(json.get(field.getName()), field.getType(), field.getGenericType()));
                } catch (JSONException | IllegalAccessException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    /**
     * The JsonParseNode fields of entry as a JSONObject; null fields are left out, and a field
     * with an empty key puts its nodes into the object itself.
     */
    public static JSONObject parseEntry2Json(Object entry) {
        JSONObject json = new JSONObject();
        if (entry == null) {
            return json;
        }
        for (Field field : nodeFields(entry.getClass())) {
            try {
                Object value = field.get(entry);
                String key = field.getAnnotation(JsonParseNode.class).key();
                Object node = value == null ? null : toJson(value);
                if (key.isEmpty() && node instanceof JSONObject) {
                    for (java.util.Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                        String name = keys.next();
                        json.put(name, ((JSONObject) node).get(name));
                    }
                } else if (node != null) {
                    json.put(key, node);
                }
            } catch (IllegalAccessException | JSONException ignored) {
            }
        }
        return json;
    }

    /**
     * The non-static JsonParseNode fields of cls and its superclasses, made accessible.
     */
    public static List<Field> nodeFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(JsonParseNode.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object fromJson(Object node, Class<?> type, Type genericType) throws JSONException {
        if (type == String.class) {
            return String.valueOf(node);
        }
        if (type == int.class || type == Integer.class) {
            return toNumber(node).intValue();
        }
        if (type == long.class || type == Long.class) {
            if (node instanceof String) {
                try {
                    return Long.valueOf(((String) node).trim());
                } catch (NumberFormatException ignored) {
                }
            }
            return toNumber(node).longValue();
        }
        if (type == float.class || type == Float.class) {
            return toNumber(node).floatValue();
        }
        if (type == double.class || type == Double.class) {
            return toNumber(node).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            if ("true".equalsIgnoreCase(String.valueOf(node)) || "false".equalsIgnoreCase(String.valueOf(node))) {
                return Boolean.parseBoolean(String.valueOf(node));
            }
            throw new JSONException("not a boolean: " + node);
        }
        if (type.isInstance(node)) {
            return node;
        }
        if (type == long[].class) {
            JSONArray array = asArray(node);
            long[] values = new long[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = toNumber(array.get(i)).longValue();
            }
            return values;
        }
        if (List.class.isAssignableFrom(type)) {
            JSONArray array = asArray(node);
            Class<?> itemType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    itemType = (Class<?>) arg;
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(itemType == Object.class ? array.get(i) : fromJson(array.get(i), itemType, itemType));
            }
            return list;
        }
        if (node instanceof JSONObject) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(JSONObject.class);
                constructor.setAccessible(true);
                return constructor.newInstance(node);
            } catch (ReflectiveOperationException e) {
                throw new JSONException("cannot build " + type.getName() + ": " + e);
            }
        }
        throw new JSONException("cannot map " + node + " to " + type.getName());
    }

    private static Number toNumber(Object node) throws JSONException {
        if (node instanceof Number) {
            return (Number) node;
        }
        try {
            return Double.valueOf(String.valueOf(node).trim());
        } catch (NumberFormatException e) {
            throw new JSONException("not a number: " + node);
        }
    }

    private static JSONArray asArray(Object node) throws JSONException {
        if (node instanceof JSONArray) {
            return (JSONArray) node;
        }
        throw new JSONException("not an array: " + node);
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof IJsonMappingModel) {
            return new JSONObject(((IJsonMappingModel) value).toJsonString());
        }
        if (value instanceof long[]) {
            JSONArray array = new JSONArray();
            for (long item : (long[]) value) {
                array.put(item);
            }
            return array;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item == null ? JSONObject.NULL : toJson(item));
            }
            return array;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return parseEntry2Json(value);
    }
}
