package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

/**
 * Base of an ad module: it starts its SDK and hands the init result to its ad objects.
 */
public abstract class ULAdvBase {
    public abstract void initSdk();

    public abstract String resolveAdvCode(String code);

    public abstract String resolveAdvId(String id);

    public abstract void registerEventListeners();

    public abstract void notifyInitResult(boolean isSuccess);

    public abstract JsonObject addCommonParam(JsonObject param);

    public abstract void onStop();
}
