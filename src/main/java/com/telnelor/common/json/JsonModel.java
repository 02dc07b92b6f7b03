/*
 * Base for models built from JSON. fromJson creates an instance through the subclass's no-argument
 * constructor and passes the object to its parseJson, and toJson goes the other way by reflecting
 * over public fields. parseList builds many models from one array. Failures while creating a model
 * are printed and turned into null rather than thrown.
 */
package com.telnelor.common.json;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可由JSON创建的数据模型；toJson按名称输出公开的实例字段。
 */
public abstract class JsonModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 新建实例并解析；输入为null或出错时返回null。
     */
    public static <T extends JsonModel> T fromJson(Class<T> cls, JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // The subclass needs an accessible no-argument constructor. A missing one, or an
            // exception from parseJson, lands in the catch and returns null.
            T model = cls.getDeclaredConstructor().newInstance();
            model.parseJson(json);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends JsonModel> T fromJson(Class<T> cls, String json) {
        if (json == null) {
            return null;
        }
        try {
            // Malformed text is printed and returns null, the same as null input.
            return fromJson(cls, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * array must be non-null. Elements that aren't objects or fail to parse are skipped, so the
     * list can end up shorter than the array. Items are appended after whatever the list already
     * holds.
     */
    public static <T extends JsonModel> void parseList(JSONArray array, ArrayList<T> list, Class<T> cls) {
        for (int i = 0; i < array.length(); i++) {
            T item = fromJson(cls, array.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
    }

    protected abstract void parseJson(JSONObject json);

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // getFields returns public fields, inherited ones included, so a StatusReport's JSON holds
        // the ClientParams fields as well as status. It leaves out private fields such as
        // serialVersionUID, and the check below drops static and transient ones.
        for (Field field : this.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            try {
                // wrap turns collections, such as the ArrayList of screenshot paths, into a
                // JSONArray and leaves strings and numbers as they are.
                json.put(field.getName(), JSONObject.wrap(field.get(this)));
            } catch (IllegalAccessException e) {
                // Rethrown as JSONException, the only checked exception toJson declares.
                throw new JSONException(e.toString());
            }
        }
        return json;
    }
}
