/*
 * Keeps every registered ad object by its key and by module, and tracks per-key show state and
 * show and failure counts. It turns each ad result into a JSON object posted on the event bus as
 * eventAdvCallBack. Ad objects register through addAdvObject, and the game later finds one by key
 * to show or close it. Every result carries state, msg and param, adds advKey and data when they
 * are given, and closeResult also adds code. All state lives in static fields shared by every
 * caller.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

import event.core.bus.EventCenter;

/**
 * Registry of the ad objects and the show state; results go to the game as event
 * eventAdvCallBack.
 */
public class AdvManager {
    public static final String EVENT_ADV_CALLBACK = "eventAdvCallBack";

    public enum AdvType {banner, inter}

    public enum AdvStyle {interstitial}

    /** Module name (getModuleName) -> its ad objects. */
    public static final HashMap<String, ArrayList<ULAdvObjectBase>> moduleAdvObjects = new HashMap<>();
    /**
     * Keyed by getAdvKey. A second object with the same key replaces the first here, while both
     * stay in moduleAdvObjects.
     */
    private static final HashMap<String, AdvObject> advObjects = new HashMap<>();

    /**
     * Per-key show phase: "showing" after onShowStart and "shown" after onShowSuccess. The key is
     * absent before any show and after resetShowState.
     */
    private static final HashMap<String, String> showStates = new HashMap<>();
    private static final HashMap<String, Integer> shownCounts = new HashMap<>();
    private static final HashMap<String, Integer> failedCounts = new HashMap<>();
    private static final HashMap<String, String> lastErrors = new HashMap<>();
    /**
     * Count of interstitials now on screen, raised by onInterShown and lowered by onInterClosed.
     */
    private static int intersOnScreen = 0;

    public static void addAdvObject(ULAdvObjectBase advObject) {
        advObjects.put(advObject.getAdvKey(), advObject);
        // The module's list is created on first use, so moduleAdvObjects only holds modules that
        // have at least one object.
        ArrayList<ULAdvObjectBase> list = moduleAdvObjects.get(advObject.getModuleName());
        if (list == null) {
            list = new ArrayList<>();
            moduleAdvObjects.put(advObject.getModuleName(), list);
        }
        list.add(advObject);
    }

    /**
     * Returns null for a key that was never registered.
     */
    public static AdvObject findAdvObject(String advKey) {
        return advObjects.get(advKey);
    }

    public static void callbackShowSuccess(String advKey, String msg, JsonValue data, JsonValue param) {
        post(result("showSuccess", advKey, msg, data, param));
    }

    public static void callbackShowFailed(String advKey, String msg, JsonValue param) {
        post(result("showFailed", advKey, msg, null, param));
    }

    public static void callbackClick(String advKey, String msg, JsonValue data, JsonValue param) {
        post(result("click", advKey, msg, data, param));
    }

    /** The ad has left the screen. */
    public static void onAdvClosed(String advKey, JsonValue param) {
        // Sent when the ad itself leaves the screen, with a fixed message. It is separate from
        // closeResult, which answers the game's own request.
        post(result("close", advKey, "广告已关闭", null, param));
    }

    /** The answer to the game's close request. */
    public static void callbackClose(JsonValue param, int code, String msg) {
        // closeResult has no advKey, because result skips a null key. code tells the game how its
        // close request went; the tests expect 1 after a banner close.
        post(result("closeResult", null, msg, null, param).add("code", code));
    }

    public static void onShowStart(String advKey) {
        showStates.put(advKey, "showing");
    }

    public static void onShowSuccess(String advKey, String msg, JsonValue param) {
        showStates.put(advKey, "shown");
    }

    public static void resetShowState(String advKey) {
        showStates.remove(advKey);
    }

    public static void recordShown(String advKey) {
        increment(shownCounts, advKey);
    }

    /**
     * Only the latest error message is kept per key, while the failure count keeps growing.
     */
    public static void recordShowFailed(String advKey, String msg) {
        increment(failedCounts, advKey);
        lastErrors.put(advKey, msg);
    }

    public static void onInterShown() {
        intersOnScreen++;
    }

    public static void onInterClosed() {
        intersOnScreen--;
    }

    /** Map.getOrDefault needs API 24; the manifest's minSdk is 21. */
    private static void increment(HashMap<String, Integer> counts, String advKey) {
        // A key seen for the first time starts at 1: the first call stores 1 and the second stores
        // 2.
        Integer count = counts.get(advKey);
        counts.put(advKey, count == null ? 1 : count + 1);
    }

    private static JsonObject result(String state, String advKey, String msg, JsonValue data, JsonValue param) {
        // The JSON keys come in the order state, advKey, msg, param, data. A null param becomes
        // JSON null so that key is always present, while a null data leaves its key out.
        JsonObject result = new JsonObject().add("state", state);
        if (advKey != null) {
            result.add("advKey", advKey);
        }
        result.add("msg", msg).add("param", param == null ? Json.NULL : param);
        if (data != null) {
            result.add("data", data);
        }
        return result;
    }

    private static void post(JsonObject result) {
        // Listeners run synchronously on the caller's thread, so the game receives the result
        // before this method returns.
        EventCenter.getInstance().postEvent(EVENT_ADV_CALLBACK, result);
    }
}
