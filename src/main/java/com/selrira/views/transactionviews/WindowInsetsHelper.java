/*
 * Forwards directly to platform window insets calls: building an insets animation from a type
 * mask, interpolator and duration in milliseconds, and building animation bounds from lower and
 * upper insets. It also sets insets for a type mask on a WindowInsets.Builder. These classes and
 * methods require API level 30 or later.
 */
package com.selrira.views.transactionviews;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Static wrappers around window insets APIs.
 */
public abstract class WindowInsetsHelper {

    public static void noOp() {
        // noop
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
