/*
 * Drives the whole SDK the way a game would under Robolectric and prints each step. It registers a
 * printer for ad results and the 233 show callback, calls NorroViaManager.init, posts show events
 * for a banner, two interstitial kinds and a video, and plays the user through the stub SDK's
 * lastCallback. It then fills ULAccountTask.eventRecords, builds the event stats panel, prints
 * each row's label and spinner entries, and presses the panel's close button. The printed lines
 * follow the call order because the bus delivers synchronously.
 */
package cn.norrovia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.module.modulecheck.events.EventStatsPanel;
import cn.norrovia.module.sdk.ULAccountTask;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import event.core.bus.EventCenter;
import event.core.bus.EventMessage;

/**
 * The game's part, with Robolectric as the host: start the SDK, show ads, act as the user, and
 * open the event stats panel. Run with: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void showEvent(String type, String id) {
        System.out.println("game posts eventShow233Union" + type + "Adv for id " + id);
        // The event name is built from the type, so Banner gives eventShow233UnionBannerAdv, and
        // the id goes in param as a string.
        EventCenter.getInstance().postEvent("eventShow233Union" + type + "Adv", new JsonObject().add("param", id));
    }

    private static IAdCallback user() {
        // The callback of the latest show call. Each show replaces it, so user actions must come
        // right after the show they answer.
        return MetaAdApi.get().lastCallback;
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventMessage.Listener printer = new EventMessage.Listener() {
            @Override
            public void onEvent(EventMessage event) {
                System.out.println("  game receives " + event.name + ": " + event.data);
            }
        };
        // Both listeners use priority 0, and printer never consumes, so other listeners of these
        // names still run.
        EventCenter.getInstance().addListener(AdvManager.EVENT_ADV_CALLBACK, 0, printer);
        EventCenter.getInstance().addListener("eventShow233UnionAdvCallBack", 0, printer);

        System.out.println("game calls NorroViaManager.init");
        NorroViaManager.init(activity);

        showEvent("Banner", "1001");
        System.out.println("user clicks the banner twice");
        user().onAdClick();
        user().onAdClick();
        System.out.println("game asks to close the banner");
        // The key follows the form the tests expect for every configured ad: the ad class name, an
        // underscore, then the id.
        AdvManager.findAdvObject("ULAdv233UnionBanner_1001").closeAd(Json.value("1001"));

        showEvent("Inter", "1002");
        System.out.println("user skips and closes the interstitial");
        ((IAdCallback.IVideoIAdCallback) user()).onAdClickSkip();
        user().onAdClose();

        showEvent("InterAd", "1003");
        System.out.println("user clicks and closes the interstitial");
        user().onAdClick();
        user().onAdClose();

        // No Video ad object is configured, so the module shows a toast tip instead, as
        // ULAdv233UnionTest checks, and no ad result is posted.
        showEvent("Video", "1004");
        System.out.println("  tip shown on the game activity: " + ShadowToast.getTextOfLatestToast());

        System.out.println("game records its events and opens the event stats panel");
        // Each event maps record names to a count and either a change or a time, the shape the
        // panel reads.
        ULAccountTask.eventRecords.set("coinChange",
                Json.parse("{\"gold\":{\"count\":2,\"change\":50},\"diamond\":{\"count\":1,\"change\":-10}}"));
        ULAccountTask.eventRecords.set("levelComplete", Json.parse("{\"level1\":{\"count\":1,\"time\":35}}"));
        ViewGroup panel = (ViewGroup) new EventStatsPanel().buildPanel(activity);
        activity.setContentView(panel);
        // Child 0 of the panel root is the close button and child 1 is the scroll view, whose only
        // child holds one row per event the panel lists.
        ViewGroup rows = (ViewGroup) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            // Each row has the event label at child 0 and a spinner of its records at child 1.
            Spinner spinner = (Spinner) row.getChildAt(1);
            StringBuilder entries = new StringBuilder();
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                entries.append(" ").append(spinner.getAdapter().getItem(i));
            }
            System.out.println("  panel row " + ((TextView) row.getChildAt(0)).getText() + ":" + entries);
        }
        System.out.println("user presses the panel's close button");
        panel.getChildAt(0).performClick();
        // Closing removes the panel from its parent, so this prints false.
        System.out.println("  panel on screen: " + (panel.getParent() != null));
    }
}
