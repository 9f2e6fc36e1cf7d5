/*
 * Tests the 233 ad module end to end through the event bus and the stub SDK. Each test starts the
 * SDK with NorroViaManager.init, posts show events by type and id, and compares the states of the
 * eventAdvCallBack results collected in order. The tests cover config-driven shows, refusal of
 * every show after a failed init, user clicks and closes, a show the SDK fails, and a show type
 * with no ad object. The bus and AdvManager are static and keep their listeners and objects across
 * tests.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.adv.AdvManager;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import event.core.bus.EventCenter;
import event.core.bus.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class ULAdv233UnionTest {
    /**
     * Config key of the 233 app key. Emptying it makes the stub's init call onInitFailed.
     */
    private static final String APP_KEY = "s_sdk_adv_233union_appkey";
    private final List<JsonObject> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new listener per test, so only this test's results land in results. Listeners from
        // earlier tests still run but fill their own lists.
        listen(AdvManager.EVENT_ADV_CALLBACK, results);
    }

    private static void listen(String eventName, final List<JsonObject> into) {
        EventCenter.getInstance().addListener(eventName, 0, new EventMessage.Listener() {
            @Override
            public void onEvent(EventMessage event) {
                into.add((JsonObject) event.data);
            }
        });
    }

    private static void show(String type, String id) {
        EventCenter.getInstance().postEvent("eventShow233Union" + type + "Adv", new JsonObject().add("param", id));
    }

    private List<String> states() {
        List<String> states = new ArrayList<>();
        for (JsonObject result : results) {
            // Turns each result into "state key", with "-" for results that carry no advKey, such
            // as closeResult.
            states.add(result.getString("state", "") + " " + result.getString("advKey", "-"));
        }
        return states;
    }

    private void showAllConfigured() {
        show("Banner", "1001");
        show("Inter", "1002");
        show("InterAd", "1003");
    }

    @Test
    public void initFromConfigShowsEachConfiguredAd() {
        NorroViaManager.init(activity);
        showAllConfigured();

        assertSame(activity, NorroViaManager.getGameActivity());
        assertEquals(Arrays.asList("showSuccess ULAdv233UnionBanner_1001", "showSuccess ULAdv233UnionInter_1002",
                "showSuccess ULAdv233UnionInterAd_1003"), states());
        // The param of a showSuccess is the game's whole show payload, here {"param":"1003"}.
        assertEquals(new JsonObject().add("param", "1003"), results.get(2).get("param"));
    }

    @Test
    public void failedInitRefusesEveryShowBeforeTheSdk() {
        JsonObject config = ULConfig.getConfig();
        String appKey = config.getString(APP_KEY, "");
        // The finally restores the key, because the cached config is shared with every later test.
        config.set(APP_KEY, "");
        try {
            NorroViaManager.init(activity);
        } finally {
            config.set(APP_KEY, appKey);
        }
        // Cleared so that the null check below proves no show reached the SDK after the failed
        // init.
        MetaAdApi.get().lastCallback = null;
        showAllConfigured();

        assertEquals(Arrays.asList("showFailed ULAdv233UnionBanner_1001", "showFailed ULAdv233UnionInter_1002",
                "showFailed ULAdv233UnionInterAd_1003"), states());
        assertNull(MetaAdApi.get().lastCallback);
    }

    @Test
    public void userActionsAndCloseRequestReachTheGame() {
        NorroViaManager.init(activity);
        show("Banner", "1001");
        IAdCallback banner = MetaAdApi.get().lastCallback;
        banner.onAdClick();
        banner.onAdClick();
        // The game's own close request produces close for the banner, then closeResult with code 1
        // and the game's param echoed back.
        AdvManager.findAdvObject("ULAdv233UnionBanner_1001").closeAd(Json.value("gameClose"));
        show("Inter", "1002");
        // When the user closes the interstitial, only close is sent, with no closeResult, because
        // the game did not ask for the close.
        MetaAdApi.get().lastCallback.onAdClose();

        assertEquals(Arrays.asList("showSuccess ULAdv233UnionBanner_1001", "click ULAdv233UnionBanner_1001",
                "close ULAdv233UnionBanner_1001", "closeResult -", "showSuccess ULAdv233UnionInter_1002",
                "close ULAdv233UnionInter_1002"), states());
        assertEquals(1, results.get(3).getInt("code", 0));
        assertEquals(Json.value("gameClose"), results.get(3).get("param"));
    }

    @Test
    public void sdkShowFailureIsPostedAndSentAsShowFailed() {
        List<JsonObject> sdkResults = new ArrayList<>();
        listen("eventShow233UnionAdvCallBack", sdkResults);
        // Registered by hand before init with an id that is not a number. The assertions show that
        // its show fails in the SDK.
        AdvManager.addAdvObject(new ULAdv233UnionBanner("notANumber"));
        NorroViaManager.init(activity);
        show("Banner", "notANumber");

        // The failure is posted once on eventShow233UnionAdvCallBack with a msg starting with
        // code=, and the same msg reaches the game as showFailed.
        assertEquals(1, sdkResults.size());
        String msg = sdkResults.get(0).getString("msg", "");
        assertTrue(msg, msg.startsWith("code="));
        assertEquals(Arrays.asList("showFailed ULAdv233UnionBanner_notANumber"), states());
        assertEquals(msg, results.get(0).getString("msg", ""));
    }

    @Test
    public void showWithoutAdObjectShowsTheTip() {
        NorroViaManager.init(activity);
        show("Video", "1001");

        // No Video object exists for id 1001, so the module shows a toast on the game activity and
        // posts no ad result.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("该参数无对应的广告对象"));
        assertTrue(results.isEmpty());
    }
}
