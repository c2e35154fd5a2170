// Stand-in for RoundLinearLayout of the roundview widget library (com.csdn.roundview, not served
// here): a LinearLayout whose outline, and so its drawing, has rounded corners.
package com.csdn.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    private float radius;

    public RoundLinearLayout(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Corner radius in dp. */
    public void setRadius(float radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidateOutline();
    }
}
