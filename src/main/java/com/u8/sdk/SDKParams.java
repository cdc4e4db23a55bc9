/*
 * String-backed key/value store: every put overload turns its value into text and stores it in one
 * HashMap, and each typed getter reads that text back through getString and parses it. Missing or
 * empty values and parse failures give null, except in getInt, which gives 0. The map can be
 * dumped as a JSONObject of string values or as key=value lines, in HashMap iteration order, which
 * is not fixed.
 */
package com.u8.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKParams {

    private Map<String, String> configs = new HashMap<String, String>();

    public SDKParams() {

    }

    /**
     * Copies each entry through put, so later changes to the source map do not show here; a null
     * map leaves the store empty.
     */
    public SDKParams(Map<String, String> params) {
        this();
        if (params != null) {
            for (String key : params.keySet()) {
                this.put(key, params.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        try {
            // Boolean.parseBoolean does not throw: any text other than "true" in any case gives
            // false, e.g. "yes" gives false.
            return TextUtils.isEmpty(value) ? null : Boolean.parseBoolean(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    public Byte getByte(String key) {
        String value = getString(key);
        try {
            return TextUtils.isEmpty(value) ? null : Byte.parseByte(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    public Double getDouble(String key) {
        String value = getString(key);
        try {
            return TextUtils.isEmpty(value) ? null : Double.parseDouble(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    public Float getFloat(String key) {
        String value = getString(key);
        try {
            return TextUtils.isEmpty(value) ? null : Float.parseFloat(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;

    }

    public int getInt(String key) {
        String strInt = getString(key);
        try {
            // Unlike the other getters, an absent key and a bad value such as "12a" both return 0,
            // so a stored 0 cannot be told apart from them.
            return TextUtils.isEmpty(strInt) ? 0 : Integer.parseInt(strInt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public Long getLong(String key) {
        String value = getString(key);
        try {
            return TextUtils.isEmpty(value) ? null : Long.parseLong(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public Short getShort(String key) {
        String value = getString(key);
        try {
            return TextUtils.isEmpty(value) ? null : Short.parseShort(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public String getString(String key) {
        if (configs.containsKey(key)) {
            return configs.get(key);
        }

        return null;
    }

    public void put(String key, byte value) {
        configs.put(key, value + "");
    }

    public void put(String key, double value) {
        // Doubles use Java's default text form, e.g. 1.0 becomes "1.0", so getInt on such a key
        // fails to parse and returns 0.
        configs.put(key, value + "");
    }

    public void put(String key, float value) {
        configs.put(key, value + "");
    }

    public void put(String key, int value) {
        configs.put(key, value + "");
    }

    public void put(String key, long value) {
        configs.put(key, value + "");
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public void put(String key, short value) {
        configs.put(key, value + "");
    }

    public void put(String key, boolean value) {
        configs.put(key, String.valueOf(value));
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = new JSONObject();

        for (String key : configs.keySet()) {
            // Values go in as strings, so numbers stored with put appear quoted in the JSON, e.g.
            // "level":"3".
            root.put(key, configs.get(key));
        }

        return root;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : configs.keySet()) {
            // Each entry ends with a newline, so the output has a trailing "\n", and an empty
            // store gives "".
            sb.append(key).append("=").append(configs.get(key)).append("\n");
        }

        return sb.toString();
    }
}
