/*
 * Sets up the ad SDK for this module and routes show requests to its ad objects. initSdk first
 * registers the show listeners, then reads the app key from config and starts MetaAdApi init. The
 * success and failure callbacks both report the outcome and pass it to every ad object grouped
 * under this class's simple name in AdvManager.moduleAdvObjects. Each show listener rebuilds an ad
 * object key from this class name, an ad type and the event's param, then calls that object's
 * showAd.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.AdvObject;
import cn.norrovia.base.adv.AdvReport;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.ArrayList;

import event.core.bus.EventCenter;
import event.core.bus.EventMessage;

public class ULAdv233Union extends ULAdvBase {
    private static final String TAG = ULAdv233Union.class.getSimpleName();
    public static final String ADV_NAME = "UL233UnionAdv";

    @Override
    public void initSdk() {
        ULLog.info(TAG, "onInitModule!");
        // 注册事件监听
        registerEventListeners();

        // A missing config entry gives an empty app key, which is passed to init as is.
        String appKey = ULTool.getString(ULConfig.getConfig(), "s_sdk_adv_233union_appkey", "");
        // Both outcomes end in notifyInitResult, so ad objects learn the init state only when the
        // SDK calls back.
        InitCallback callback = new InitCallback() {
            @Override
            public void onInitSuccess() {
                ULLog.info(TAG, "onInitSuccess:");
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "onInitModule", "onInitSuccess"));
                notifyInitResult(true);
            }

            @Override
            public void onInitFailed(int code, String message) {
                String errorMsg = String.format("code=%s,msg=%s", code, message);
                ULLog.info(TAG, "onInitialized:" + errorMsg);
                AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "onInitModule", "onInitialized", errorMsg));
                notifyInitResult(false);
            }
        };
        MetaAdApi.get().init(ULApplication.getApplication(), appKey, callback);
        ULLog.info(TAG, "SDK_VERSION:" + MetaAdApi.get().getApiVersion());
        AdvReport.getInstance().submit(AdvReport.getInstance().build(TAG, "onInitModule", "SDK_VERSION", MetaAdApi.get().getApiVersion()));
    }

    @Override
    public String resolveAdvCode(String code) {
        // This method, resolveAdvId and addCommonParam all return null, so the module maps no
        // codes or ids and adds no common params.
        return null;
    }

    @Override
    public String resolveAdvId(String id) {
        return null;
    }

    @Override
    public void registerEventListeners() {
        // Registers one listener per type, on event names of the form eventShow233Union<type>Adv,
        // for example eventShow233UnionBannerAdv.
        String[] types = new String[]{"Inter", "InterAd", "Video", "Banner"};
        for (final String type : types) {
            EventCenter.getInstance().addListener("eventShow233Union" + type + "Adv", -1, new EventMessage.Listener() {
                @Override
                public void onEvent(EventMessage event) {
                    event.consume();
                    // event.data must be a JsonObject, or the cast throws. Its param field carries
                    // the ad id, and an empty string is used when that field is absent.
                    JsonObject param = (JsonObject) event.data;
                    String adId = ULTool.getString(param, "param", "");
                    // For example, type Banner with param 1001 gives the key
                    // ULAdv233UnionBanner_1001. That is the same key the banner object builds from
                    // its own class name and id in its constructor, so renaming either class
                    // breaks this lookup.
                    AdvObject advObject = AdvManager.findAdvObject(ULAdv233Union.class.getSimpleName() + type + "_" + adId);
                    if (advObject == null) {
                        ULTool.showTip(NorroViaManager.getGameActivity(), "该参数无对应的广告对象，请检查是否与cop配置的参数一致或相应模板是否有正常使用");
                        return;
                    }
                    advObject.showAd(param);
                }
            });
        }
    }

    @Override
    public void notifyInitResult(boolean isSuccess) {
        // When no objects are grouped under this name, the result is dropped and no object is
        // notified.
        ArrayList<ULAdvObjectBase> advList = AdvManager.moduleAdvObjects.get(ULAdv233Union.class.getSimpleName());
        if (advList == null) {
            return;
        }

        for (ULAdvObjectBase ulAdvObjectBase : advList) {
            ulAdvObjectBase.onInitResult(isSuccess);
        }
    }

    @Override
    public JsonObject addCommonParam(JsonObject param) {
        return null;
    }

    @Override
    public void onStop() {

    }
}
