/*
 * Builds a scrollable panel that lists recorded statistics for seven fixed event keys, one row per
 * key, each with the key as a title and a dropdown of that key's per-record summaries. The numbers
 * are read from ULAccountTask.eventRecords only while the panel is first built. After that the
 * root view is cached and returned unchanged, so later calls do not show records added since then.
 * The close button hands the cached root to closePanel.
 */
package cn.norrovia.module.modulecheck.events;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.module.modulecheck.ViewFactory;
import cn.norrovia.module.sdk.ULAccountTask;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.List;

/**
 * 事件统计面板
 */
public class EventStatsPanel extends CheckTab {
    /**
     * Holds the root built on the first buildPanel call. The close listener reads this field when
     * the button is clicked, and by then it has already been assigned.
     */
    private View cachedView;

    @Override
    public View buildPanel(Activity activity) {
        if (cachedView != null) {
            return cachedView;
        }

        LinearLayout root = ViewFactory.createRootLayout(activity);

        ScrollView scrollView = ViewFactory.createScrollView(activity);
        LinearLayout content = ViewFactory.createContentLayout(activity);

        Button close = ViewFactory.createButton(activity, "关闭", ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel(cachedView);
            }
        });
        root.addView(close);

        // Each key yields one row, in this order, and is also the lookup key into
        // ULAccountTask.eventRecords.
        String[] events = new String[]{
                "coinChange", "commonEvent", "levelStart", "levelComplete", "itemBuy", "buyAction", "videoPointEvent"
        };
        for (String key : events) {
            LinearLayout row = ViewFactory.createRowLayout(activity);
            TextView title = ViewFactory.createTextView(activity, key);

            // An empty JsonObject is the fallback given to toJsonObject, and each member name of
            // the result is treated as one record.
            JsonObject records = ULTool.toJsonObject(ULAccountTask.eventRecords.get(key), new JsonObject());
            int size = records.size();
            String[] values = new String[size];
            List<String> names = records.names();
            for (int i = 0; i < size; i++) {
                String recordName = names.get(i);
                JsonObject record = ULTool.toJsonObject(records.get(recordName), new JsonObject());
                StringBuilder data = new StringBuilder();
                int count = ULTool.toInt(record.get("count"), 0);
                // For key coinChange, a record named gold with count 3 and change 50 becomes
                // gold:【count=3,change=50】. levelComplete appends time instead of change, and
                // every other key shows count only. A missing number shows as 0, the toInt
                // default.
                data.append("【").append(String.format("count=%s", count));
                switch (key) {
                    case "coinChange":
                        int change = ULTool.toInt(record.get("change"), 0);
                        data.append(",").append(String.format("change=%s", change));
                        break;
                    case "levelComplete":
                        int time = ULTool.toInt(record.get("time"), 0);
                        data.append(",").append(String.format("time=%s", time));
                        break;
                    default:
                        break;
                }
                data.append("】");
                values[i] = String.format("%s:%s", recordName, data);
            }
            // With no records the spinner would get an empty array, so a single 无 entry is put
            // there instead.
            if (size == 0) {
                values = new String[]{"无"};
            }

            Spinner spinner = ViewFactory.createSpinner(activity, values, 2.0F);
            row.addView(title);
            row.addView(spinner);

            content.addView(row);
        }

        scrollView.addView(content);
        root.addView(scrollView);
        cachedView = root;
        return cachedView;
    }
}
