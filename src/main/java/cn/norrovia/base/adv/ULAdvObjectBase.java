/*
 * Holds the fixed identity of one ad object (platform id, type and key) plus the mutable load,
 * show and init state that subclasses set as the ad moves through its life. AdvManager indexes
 * objects by getAdvKey and getModuleName. The SDK init result reaches subclasses through
 * onInitResult, which forwards to setInitState. Results leave either straight on the event bus
 * under a caller-chosen name, or through AdvManager as showFailed.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

import event.core.bus.EventCenter;

/**
 * Base of one ad object: its ids, its state and the helpers that report its results.
 */
public abstract class ULAdvObjectBase implements AdvObject {
    private final String platId;
    private final String advType;
    private final String advKey;
    private String advModule;
    private String advStyle;
    private int loadState;
    private JsonObject showParam;
    private boolean showing;
    protected boolean sdkInitialized = false;
    protected String errorMessage;

    /**
     * advKey is fixed here and AdvManager stores the object under it. If two registered objects
     * share a key, the later one wins in findAdvObject.
     */
    public ULAdvObjectBase(String platId, String advType, String advKey) {
        this.platId = platId;
        this.advType = advType;
        this.advKey = advKey;
    }

    public String getPlatId() {
        return platId;
    }

    public String getAdvKey() {
        return advKey;
    }

    public void setAdvModule(String advModule) {
        this.advModule = advModule;
    }

    public void setAdvStyle(String advStyle) {
        this.advStyle = advStyle;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setShowParam(JsonObject showParam) {
        this.showParam = showParam;
    }

    public JsonObject getShowParam() {
        return showParam;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Only forwards to setInitState, so each subclass decides what a failed init means for it.
     */
    public void onInitResult(boolean isSuccess) {
        setInitState(isSuccess);
    }

    /**
     * Posts {advKey, msg} under eventName directly, not on the eventAdvCallBack channel that
     * AdvManager uses.
     */
    protected void postEventResult(String eventName, String msg) {
        EventCenter.getInstance().postEvent(eventName, new JsonObject().add("advKey", advKey).add("msg", msg));
    }

    /**
     * Goes through AdvManager so the game gets a showFailed result carrying this object's key and
     * the given param.
     */
    protected void notifyShowFailed(JsonObject param, String msg) {
        AdvManager.callbackShowFailed(advKey, msg, param);
    }

    protected abstract void requestAd();

    protected abstract void onHide();

    protected abstract void onResume();

    protected abstract void onReady();

    public abstract String resolveAdvCode(String code);

    public abstract String resolveAdvId(String id);

    public abstract void initSdk();

    public abstract void setInitState(boolean initState);

    public abstract void onStop();

    public abstract JsonObject addCommonParam(JsonObject param);

    public abstract String getModuleName();
}
