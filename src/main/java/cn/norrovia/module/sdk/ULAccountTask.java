package cn.norrovia.module.sdk;

import com.eclipsesource.json.JsonObject;

/**
 * The game's recorded events.
 */
public class ULAccountTask {
    /**
     * Event name -> record name -> {"count", "change" or "time"}, e.g.
     * {"coinChange":{"gold":{"count":2,"change":50}}}.
     */
    public static final JsonObject eventRecords = new JsonObject();
}
