package com.selrira.views.base;

import android.graphics.drawable.Drawable;

import com.selrira.core.UiEvents;
import com.selrira.utils.ProgressBarState;

public final class ProgressCallback {
    final boolean progressNeeded;
    public ProgressCallback(boolean progressNeeded) {
        this.progressNeeded = progressNeeded;
    }

    public final void showProgress() {
        if (progressNeeded) {
            UiEvents.INSTANCE.postProgressBar(new ProgressBarState(false, null, 0, 6, null));
        }
    }

    /**
     * Posts the same progress state as showProgress, and only when progressNeeded is true.
     */
    public final void onDrawableReady(Object obj) {
        Drawable drawable = ( Drawable) obj;
        if (progressNeeded) {
            UiEvents.INSTANCE.postProgressBar(new ProgressBarState(false, null, 0, 6, null));
        }
    }
}
