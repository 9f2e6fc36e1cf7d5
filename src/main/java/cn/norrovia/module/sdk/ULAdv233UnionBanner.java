/*
 * Represents one banner placement of the module as an ad object. showAd checks the init state,
 * stores the caller's param and marks the show as started. It then asks MetaAdApi for the banner
 * and turns its callbacks into AdvManager success, click, close and failure notifications.
 * requestAd only sets load state 1 and sends no request to the SDK; setInitState on success and
 * onReady both call it.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.AdvReport;
import cn.norrovia.base.adv.ULAdvObjectBase;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class ULAdv233UnionBanner extends ULAdvObjectBase {
    private static final String TAG = ULAdv233UnionBanner.class.getSimpleName();
    /**
     * Reset at every showAd, so callbackClick fires at most once per show. Later clicks are still
     * logged and reported.
     */
    private boolean isClick = false;

    public ULAdv233UnionBanner(String adId) {
        // An adId of 1001 gives the key ULAdv233UnionBanner_1001, which the module's show listener
        // rebuilds to find this object.
        super(adId, AdvManager.AdvType.banner.name(), ULAdv233UnionBanner.class.getSimpleName() + "_" + adId);
        setAdvModule(ULAdv233Union.ADV_NAME);
    }

    @Override
    protected void requestAd() {
        // Sets load state 1 without contacting the SDK, because nothing is preloaded for this
        // object.
        setLoadState(1);
    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onResume() {

    }

    @Override
    public void showAd(JsonObject param) {
        // sdkInitialized is set only through setInitState. Until then a show fails at once with
        // the caller's param, and the showing state is left as it was.
        if (!sdkInitialized) {
            String errorMsg = "sdk未初始化，或初始化失败";
            ULLog.error(TAG, errorMsg);
            AdvManager.callbackShowFailed(getAdvKey(), errorMsg, param);
            return;
        }
        // The SDK callbacks read this param back through getShowParam, so it is stored before the
        // SDK call.
        setShowParam(param);
        AdvManager.onShowStart(getAdvKey());
        AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", getPlatId()));
        setShowing(true);
        isClick = false;

        // A plat id of "1001" becomes 1001. A null or non-numeric plat id throws inside the try,
        // the exception is only printed, and 0 is passed to the SDK.
        int adId = 0;
        try {
            adId = Integer.parseInt(getPlatId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MetaAdApi.get().showBannerAd(adId, new IAdCallback() {
            @Override
            public void onAdShow() {
                ULLog.info(TAG, "onAdShow");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdShow", getPlatId()));
                AdvManager.onShowSuccess(getAdvKey(), "展示广告成功", getShowParam());
                AdvManager.callbackShowSuccess(getAdvKey(), "展示广告成功", null, getShowParam());
                AdvManager.recordShown(getAdvKey());
                setShowing(true);
            }

            @Override
            public void onAdClose() {
                ULLog.info(TAG, "onAdClose");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdClose", getPlatId()));
                setShowing(false);
                AdvManager.onAdvClosed(getAdvKey(), getShowParam());
            }

            @Override
            public void onAdClick() {
                ULLog.info(TAG, "onAdClick");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdClick", getPlatId()));
                if (!isClick) {
                    isClick = true;
                    AdvManager.callbackClick(getAdvKey(), "点击广告", null, getShowParam());
                }
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                String errorMsg = String.format("code=%s,msg=%s", code, message);
                ULLog.error(TAG, "onAdShowFailed:" + errorMsg);
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdShowFailed", getPlatId(), errorMsg));
                errorMessage = errorMsg;
                setShowing(false);
                postEventResult("eventShow233UnionAdvCallBack", errorMsg);
                AdvManager.recordShowFailed(getAdvKey(), errorMsg);
                notifyShowFailed(getShowParam(), errorMsg);
                AdvManager.resetShowState(getAdvKey());
            }
        });
    }

    @Override
    public void closeAd(JsonValue param) {
        AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "closeAdv", getPlatId()));
        setShowing(false);
        // Closing goes through showBannerAd with id 0 and a null callback. The onAdvClosed and
        // callbackClose notifications are then sent here directly instead of from onAdClose.
        MetaAdApi.get().showBannerAd(0, null);
        AdvManager.onAdvClosed(getAdvKey(), getShowParam());
        AdvManager.callbackClose(param, 1, "关闭广告");
    }

    @Override
    public String resolveAdvCode(String code) {
        return null;
    }

    @Override
    public String resolveAdvId(String id) {
        return null;
    }

    @Override
    public void initSdk() {

    }

    @Override
    public void setInitState(boolean initState) {
        // After a failed init, sdkInitialized stays false and showAd rejects every request. After
        // a successful init, the load state is set through requestAd.
        this.sdkInitialized = initState;
        if (sdkInitialized) {
            requestAd();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    protected void onReady() {
        requestAd();
    }

    @Override
    public JsonObject addCommonParam(JsonObject param) {
        return null;
    }

    @Override
    public String getModuleName() {
        return ULAdv233Union.class.getSimpleName();
    }
}
