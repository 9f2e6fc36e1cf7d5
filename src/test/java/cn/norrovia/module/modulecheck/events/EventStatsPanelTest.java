/*
 * Checks that the event stats panel lists one row per known event, each with a label and a spinner
 * of records formatted as name:【key=value,...】. It also checks that an event with no records shows
 * the single entry 无, that building twice returns the same root, and that the close button takes
 * the root off the screen.
 */
package cn.norrovia.module.modulecheck.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.module.sdk.ULAccountTask;

import com.eclipsesource.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventStatsPanelTest {
    /**
     * Reads a row as its label followed by each spinner entry after a space, for example
     * coinChange gold:【count=2,change=50】.
     */
    private static String row(ViewGroup rows, int index) {
        ViewGroup row = (ViewGroup) rows.getChildAt(index);
        Spinner spinner = (Spinner) row.getChildAt(1);
        StringBuilder text = new StringBuilder(((TextView) row.getChildAt(0)).getText());
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            text.append(" ").append(spinner.getAdapter().getItem(i));
        }
        return text.toString();
    }

    @Test
    public void panelListsRecordsAndCloseTakesItOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ULAccountTask.eventRecords.set("coinChange", Json.parse("{\"gold\":{\"count\":2,\"change\":50}}"));
        ULAccountTask.eventRecords.set("levelComplete", Json.parse("{\"level1\":{\"count\":1,\"time\":35}}"));
        EventStatsPanel panel = new EventStatsPanel();
        ViewGroup root = (ViewGroup) panel.buildPanel(activity);
        activity.setContentView(root);

        ViewGroup rows = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // The row count does not follow the number of recorded events. Here only two are recorded,
        // yet commonEvent still gets a row.
        assertEquals(7, rows.getChildCount());
        assertEquals("coinChange gold:【count=2,change=50】", row(rows, 0));
        assertEquals("commonEvent 无", row(rows, 1));
        assertEquals("levelComplete level1:【count=1,time=35】", row(rows, 3));
        // A second buildPanel call returns the same root, so the panel is built once per instance.
        assertSame(root, panel.buildPanel(activity));

        root.getChildAt(0).performClick();
        // A null parent shows that closePanel detached the root from the activity's content view.
        assertNull(root.getParent());
    }
}
