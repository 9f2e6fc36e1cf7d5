/*
 * Shows one interstitial-style placement of the module through MetaAdApi.showVideoAd with a video
 * callback. It uses the same init check, show start, plat id parse and failure sequence as the
 * module's other ad objects. Its show and close callbacks also call AdvManager.onInterShown and
 * onInterClosed. The skip, reward and Boolean close callbacks are only logged and reported.
 * requestAd only sets load state 1, and setInitState on success and onReady both call it.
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

public class ULAdv233UnionInter extends ULAdvObjectBase {
    private static final String TAG = ULAdv233UnionInter.class.getSimpleName();
    /**
     * Cleared at each showAd, so callbackClick is sent once per show however often onAdClick
     * fires.
     */
    private boolean isClick = false;

    public ULAdv233UnionInter(String adId) {
        // An adId of 7 gives the key ULAdv233UnionInter_7, which the module's show listener
        // rebuilds for type Inter.
        super(adId, AdvManager.AdvType.inter.name(), ULAdv233UnionInter.class.getSimpleName() + "_" + adId);
        setAdvModule(ULAdv233Union.ADV_NAME);
        setAdvStyle(AdvManager.AdvStyle.interstitial.name());
    }

    @Override
    protected void requestAd() {
        // Marks load state 1 without contacting the SDK.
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
        // Rejects the show through callbackShowFailed with the caller's param until
        // setInitState(true) has run.
        if (!sdkInitialized) {
            String errorMsg = "sdk未初始化，或初始化失败";
            ULLog.error(TAG, errorMsg);
            AdvManager.callbackShowFailed(getAdvKey(), errorMsg, param);
            return;
        }
        setShowParam(param);
        AdvManager.onShowStart(getAdvKey());
        AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", getPlatId()));
        setShowing(true);
        isClick = false;

        // A plat id of "7" becomes 7. A null or non-numeric plat id throws, the exception is
        // printed, and 0 goes to showVideoAd.
        int adId = 0;
        try {
            adId = Integer.parseInt(getPlatId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                ULLog.info(TAG, "onAdShow");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdShow", getPlatId()));
                AdvManager.onShowSuccess(getAdvKey(), "展示广告成功", getShowParam());
                AdvManager.callbackShowSuccess(getAdvKey(), "展示广告成功", null, getShowParam());
                // Unlike the InterAd object, a successful show here also tells AdvManager that an
                // interstitial is on screen.
                AdvManager.onInterShown();
                AdvManager.recordShown(getAdvKey());
                setShowing(true);
            }

            @Override
            public void onAdClickSkip() {
                ULLog.info(TAG, "onAdClickSkip");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdClickSkip", getPlatId()));
            }

            @Override
            public void onAdReward() {
                ULLog.info(TAG, "onAdReward");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdReward", getPlatId()));
            }

            @Override
            public void onAdClose(Boolean isReward) {
                ULLog.info(TAG, "onAdClose:" + isReward);
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdClose:" + isReward, getPlatId()));
            }

            @Override
            public void onAdClose() {
                ULLog.info(TAG, "onAdClose");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "showAdv", "onAdClose", getPlatId()));
                setShowing(false);
                // onInterClosed runs before onAdvClosed and pairs with the onInterShown call made
                // at show time.
                AdvManager.onInterClosed();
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
        // When initState is false, showAd keeps rejecting requests.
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
