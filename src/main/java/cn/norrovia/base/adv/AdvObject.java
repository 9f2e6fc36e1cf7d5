package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * An ad the game can show and close, found through AdvManager.findAdvObject.
 */
public interface AdvObject {
    void showAd(JsonObject param);

    void closeAd(JsonValue param);
}
