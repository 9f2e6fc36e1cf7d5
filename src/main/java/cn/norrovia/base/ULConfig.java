/*
 * Loads the SDK's JSON config from the app's assets on the first request and caches the parsed
 * object for every later call.
 */
package cn.norrovia.base;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The SDK config: assets/ul_config.json, read once.
 */
public class ULConfig {
    private static final String CONFIG_FILE = "ul_config.json";
    private static JsonObject config;

    /**
     * Synchronized so that two first callers cannot both parse the file. It needs
     * ULApplication.onCreate to have run, because the asset is opened through that Application.
     */
    public static synchronized JsonObject getConfig() {
        if (config == null) {
            try (Reader reader = new InputStreamReader(ULApplication.getApplication().getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
                config = Json.parse(reader).asObject();
            } catch (IOException e) {
                // A missing or unreadable file stops the caller with an IllegalStateException, and
                // config stays null, so the next call tries to read the file again.
                throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
            }
        }
        return config;
    }
}
