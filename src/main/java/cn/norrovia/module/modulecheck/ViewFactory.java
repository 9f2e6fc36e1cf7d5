/*
 * Builds the plain Android views the check panels are made of: a full-screen white vertical root,
 * a scroll area, vertical and horizontal layouts, black-text labels, buttons and string spinners.
 * The root gets plain ViewGroup params so it fills its parent. The scroll view, label, button and
 * spinner get LinearLayout params with weights, so they are meant to sit inside a LinearLayout.
 * The content and row layouts get no params and take their parent's defaults.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Views of the check panels.
 */
public class ViewFactory {
    /** Fills the screen, opaque so the panel shows over the game. */
    public static LinearLayout createRootLayout(Activity activity) {
        LinearLayout root = createLinearLayout(activity, LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    public static ScrollView createScrollView(Activity activity) {
        ScrollView scrollView = new ScrollView(activity);
        // A height of 0 with weight 1 makes the scroll area take whatever space a vertical parent
        // has left after its other children, for example below a close button.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return scrollView;
    }

    public static LinearLayout createContentLayout(Activity activity) {
        return createLinearLayout(activity, LinearLayout.VERTICAL);
    }

    public static LinearLayout createRowLayout(Activity activity) {
        return createLinearLayout(activity, LinearLayout.HORIZONTAL);
    }

    public static TextView createTextView(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        // Width 0 with weight 1 lets the label share a horizontal row by weight. For example, a
        // label with weight 1 and a spinner with weight 2 get one third and two thirds of the row.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    /**
     * width and height are pixel sizes or MATCH_PARENT/WRAP_CONTENT. Weight only shares leftover
     * space, so a button sized by weight alone passes 0 along the row's axis.
     */
    public static Button createButton(Activity activity, String text, int width, int height, float weight) {
        Button button = new Button(activity);
        button.setText(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
        return button;
    }

    public static Spinner createSpinner(Activity activity, String[] values, float weight) {
        Spinner spinner = new Spinner(activity);
        // The adapter shows the given array. The closed spinner uses simple_spinner_item and the
        // open list uses simple_spinner_dropdown_item.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return spinner;
    }

    /**
     * No layout params are set here, so the parent's defaults apply when the layout is added.
     */
    private static LinearLayout createLinearLayout(Activity activity, int orientation) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(orientation);
        return layout;
    }
}
