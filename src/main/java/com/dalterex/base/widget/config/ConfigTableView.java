/*
 * Builds a horizontal settings row in code with two TextViews. nameView takes all the width that
 * textView leaves, and textView wraps its content and is end-aligned. Callers set text through
 * setName and setText or use the public views directly.
 */
package com.dalterex.base.widget.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A settings row: the name on the left, the value text on the right.
 */
public class ConfigTableView extends LinearLayout {

    public final TextView nameView;
    public final TextView textView;

    public ConfigTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        // Width 0 with weight 1 gives the name whatever the value does not take, which pushes the
        // value to the right edge.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** colorRes: a colour resource id. */
    public void setTextColor(int colorRes) {
        // The argument is looked up as a resource id, so passing a raw colour value here is
        // treated as an id.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
