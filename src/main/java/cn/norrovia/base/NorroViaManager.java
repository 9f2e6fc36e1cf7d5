package cn.norrovia.base;

import android.app.Activity;

import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.module.sdk.ULAdv233Union;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * The SDK's start: the game calls init from its Activity.
 */
public class NorroViaManager {
    private static final String TAG = NorroViaManager.class.getSimpleName();
    private static Activity gameActivity;

    /**
     * Creates each ad object listed under "adv_objects" in the config, registers it, then starts
     * the 233 ad module.
     */
    public static void init(Activity activity) {
        gameActivity = activity;
        for (JsonValue value : ULConfig.getConfig().get("adv_objects").asArray()) {
            JsonObject adv = value.asObject();
            try {
                Object advObject = Class.forName(ULTool.getString(adv, "class", ""))
                        .getConstructor(String.class)
                        .newInstance(ULTool.getString(adv, "platId", ""));
                AdvManager.addAdvObject((ULAdvObjectBase) advObject);
            } catch (ReflectiveOperationException e) {
                ULLog.error(TAG, "create adv object failed:" + e);
            }
        }
        new ULAdv233Union().initSdk();
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }
}
