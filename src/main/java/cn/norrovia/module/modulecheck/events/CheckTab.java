package cn.norrovia.module.modulecheck.events;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel of the check module.
 */
public abstract class CheckTab {
    public abstract View buildPanel(Activity activity);

    /** Takes the panel off the screen. */
    public void closePanel(View panel) {
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
