package cn.norrovia.utils;

import android.app.Activity;
import android.widget.Toast;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULTool {
    /**
     * A JSON string gives its text and any other value its JSON text, so {"param":1001} gives
     * "1001". A missing object, key or null value gives the default.
     */
    public static String getString(JsonObject object, String key, String defaultValue) {
        JsonValue value = object == null ? null : object.get(key);
        if (value == null || value.isNull()) {
            return defaultValue;
        }
        return value.isString() ? value.asString() : value.toString();
    }

    public static JsonObject toJsonObject(JsonValue value, JsonObject defaultValue) {
        return value != null && value.isObject() ? value.asObject() : defaultValue;
    }

    public static int toInt(JsonValue value, int defaultValue) {
        return value != null && value.isNumber() ? (int) value.asDouble() : defaultValue;
    }

    public static void showTip(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
