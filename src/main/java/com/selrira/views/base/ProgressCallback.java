/*
 * Glide request listener that, when the progress flag is set, posts a ProgressBarState with
 * visibility false to UiEvents. It does this after a failed load through showProgress and after a
 * finished load through onDrawableReady. Both callbacks therefore end by hiding the bar.
 */
package com.selrira.views.base;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrira.R;
import com.selrira.core.UiEvents;
import com.selrira.utils.ProgressBarState;

/**
 * Glide listener of the document image: a failed or finished load hides the progress.
 */
public final class ProgressCallback implements RequestListener<Drawable> {
    /**
     * When false, neither callback posts anything and Glide's own handling is the only effect.
     */
    final boolean progressNeeded;
    public ProgressCallback(boolean progressNeeded) {
        this.progressNeeded = progressNeeded;
    }

    /**
     * Despite its name, this posts the same hidden state as onDrawableReady, with an empty message
     * and the primary dark color.
     */
    public final void showProgress() {
        if (progressNeeded) {
            UiEvents.INSTANCE.postProgressBar(new ProgressBarState(false, "", R.color.colorPrimaryDark));
        }
    }

    public final void onDrawableReady(Object obj) {
        Drawable drawable = ( Drawable) obj;
        if (progressNeeded) {
            UiEvents.INSTANCE.postProgressBar(new ProgressBarState(false, "", R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        showProgress();
        // Returning false lets Glide go on to notify the target of the failure as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onDrawableReady(resource);
        // Returning false keeps the resource flowing to the target, so the image is still set.
        return false;
    }
}
