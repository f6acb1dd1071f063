/*
 * Shows only "+1"; unlike Play services' button, initialize ignores its arguments.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the sign-in service's +1 button, which is not rebuilt here: a plain "+1" label
 * that sends nothing.
 */
public class PlusOneButton extends FrameLayout {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("+1");
        addView(label);
    }

    public void initialize(String url, int activityRequestCode) {
        // No service to ask for the +1 state, so there is nothing to refresh.
    }
}
