/*
 * Builds the terms screen binding. mapBindings fills 4 slots, the WebView by its id into slot 3
 * and the others from their layout tags, and the constructor casts them into fields. The only
 * dirty bit, 0x1, is set at construction and by invalidateAll, and executeBindings then sets the
 * back icon, the header logo and its content description. The layout has no variables or observed
 * fields, so nothing else schedules a pass.
 */
package com.selrira.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrira.R;
import com.selrira.utils.SessionState;
import androidx.appcompat.content.res.AppCompatResources;

public final class TermsFragmentBindingImpl extends TermsFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the private constructor overwrites it with 1 before the first
     * rebind is requested.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.termsWebView, 3);
    }

    public TermsFragmentBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, TermsFragmentBindingImpl.sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags under the lock lets an invalidateAll that arrives
            // mid-pass set the bit again and schedule another pass.
            this.mDirtyFlags = 0L;
        }
        CharSequence accessLogoText;
        Drawable headerLogoDrawable;
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            final int access_logo = R.string.access_logo;
            final int header_logo = R.drawable.header_logo;
            if ((mDirtyFlags & 0x1L) != 0x0L) {
                mDirtyFlags |= 0x4L;
            }
            // Logo and description are read from the application context that SessionState holds,
            // while the back icon below uses the view's own context.
            accessLogoText = SessionState.INSTANCE.getApplicationContext().getResources().getText(access_logo);
            headerLogoDrawable = SessionState.INSTANCE.getApplicationContext().getResources().getDrawable(header_logo);
        }
        else {
            accessLogoText = null;
            headerLogoDrawable = null;
        }
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            this.backBtnImageView.setImageDrawable(AppCompatResources.getDrawable(this.backBtnImageView.getContext(), R.drawable.back_white));
            this.mboundView2.setImageDrawable(headerLogoDrawable);
            // Below platform level 4 the logo is left without a content description.
            if (getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(accessLogoText);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, since the constructor passes 0 local fields, so field
        // changes never mark this binding dirty.
        return false;
    }

    private TermsFragmentBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (WebView) bindings[3]);
        // Clears the binding tags that mapBindings used to find these views.
        this.backBtnImageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
