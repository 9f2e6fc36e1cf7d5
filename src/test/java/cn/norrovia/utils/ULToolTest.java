/*
 * Checks the default rules of ULTool's JSON readers. getString gives a string's text or any other
 * value's JSON text, and gives the default for a null value, a missing key or a null object.
 * toJsonObject and toInt return the value only when its JSON type matches, and otherwise return
 * the default.
 */
package cn.norrovia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;

public class ULToolTest {
    @Test
    public void missingAndWrongTypedValuesGiveTheDefault() {
        JsonObject json = Json.parse("{\"s\":\"a\",\"n\":1001,\"none\":null,\"o\":{}}").asObject();
        assertEquals("a", ULTool.getString(json, "s", "d"));
        // A number comes back as its JSON text, so 1001 gives "1001".
        assertEquals("1001", ULTool.getString(json, "n", "d"));
        assertEquals("d", ULTool.getString(json, "none", "d"));
        assertEquals("d", ULTool.getString(json, "missing", "d"));
        assertEquals("d", ULTool.getString(null, "s", "d"));

        JsonObject fallback = new JsonObject();
        // assertSame shows that toJsonObject hands back the parsed object itself, not a copy.
        assertSame(json.get("o"), ULTool.toJsonObject(json.get("o"), fallback));
        assertSame(fallback, ULTool.toJsonObject(json.get("s"), fallback));
        assertSame(fallback, ULTool.toJsonObject(null, fallback));

        assertEquals(1001, ULTool.toInt(json.get("n"), 7));
        assertEquals(7, ULTool.toInt(json.get("s"), 7));
        assertEquals(7, ULTool.toInt(null, 7));
    }
}
