/*
 * Binds a layout holding a menu icon and a WebView to a TrustedWebViewViewModel. mDirtyFlags bit
 * 0x2 asks for a full pass (constructor, invalidateAll) and 0x1 marks a new view model.
 * executeBindings snapshots and clears them under the lock, sets the icon's content description on
 * full passes, and rewires its click listener and drawable whenever either bit is set.
 */
package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import com.selrira.R;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.TrustedWebViewViewModel;

public final class SubMenuBindingImpl extends WebContentBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// webView is registered by id into slot 2 of the three-entry array that mapBindings fills.
		sViewsWithIds.put(R.id.webView, 2);
    }
    // views
	private final android.widget.RelativeLayout mboundView0;
	// variables
	private WebViewMenuClickListener subMenuClickListener;
	private long mDirtyFlags = -1L;

	public SubMenuBindingImpl(

		DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

	}
	private SubMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.webkit.WebView) bindings[2]

		);

		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.pinkIcon.setTag(null);

		setRootTag(root);

		synchronized (this) {

			// Replaces the initial -1 so the first pass sees only the full-pass bit, which the 0x3
			// tests also match.
			mDirtyFlags = 0x2L;

		}

		requestRebind();

	}

	@Override

	public final boolean hasPendingBindings() {

		synchronized (this) {

			if (mDirtyFlags != 0) {

				return true;

			}

		}

		return false;

	}

	@Override
	public final void setViewModel(TrustedWebViewViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);

		requestRebind();

	}

	@Override

	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;

	}

	@Override

	public final void executeBindings() {

		long dirtyFlags = 0;

		synchronized (this) {

			dirtyFlags = mDirtyFlags;

			mDirtyFlags = 0;

		}

		final com.selrira.viewmodels.TrustedWebViewViewModel viewModel = mViewModel;

		// Fetched only on full passes; otherwise it is null and never applied, because the
		// description is set under the same 0x2 test.
		final String androidAppFragmentGetString = 

		((dirtyFlags & 0x2L) != 0) ? 

		SessionState.INSTANCE.getStringResource(R.string.access_menu) : null;

		com.selrira.databinding.WebViewMenuClickListener javaLangObjectNullAccessViewModelOnSubMenuClick1 = null;

		android.graphics.drawable.Drawable androidLangObjectNullAccessPinkIconGetContextGetDrawableConfigurationIsActivation3 = null;

		if ((dirtyFlags & 0x3L) != 0) {

			boolean configurationIsActivation = false;

			if (viewModel != null) {

				if (subMenuClickListener == null) {

					subMenuClickListener = new com.selrira.databinding.WebViewMenuClickListener();

				}

				// One listener instance is created lazily and repointed at each new view model.
				javaLangObjectNullAccessViewModelOnSubMenuClick1 = subMenuClickListener.setValue(viewModel);

				// Both operands are literals and "Demo Wallet" holds no "CMI", so this is false:
				// branch bit 0x4 and menu_white are picked, the same as with a null view model.
				configurationIsActivation = "Demo Wallet".contains("CMI");

			}

			dirtyFlags |= configurationIsActivation ? 0x8L : 0x4L;

			androidLangObjectNullAccessPinkIconGetContextGetDrawableConfigurationIsActivation3 = 

			configurationIsActivation ? AppCompatResources.getDrawable(pinkIcon.getContext(), 

			R.drawable.menu_black) : AppCompatResources.getDrawable(pinkIcon.getContext(), 

			R.drawable.menu_white);

		}

		if ((dirtyFlags & 0x2L) != 0) {

			if (getBuildSdkInt() >= 4) {

				this.pinkIcon.setContentDescription(androidAppFragmentGetString);

			}

		}

		if ((dirtyFlags & 0x3L) != 0) {

			// A null view model leaves the listener local null, which removes the icon's click
			// handler.
			this.pinkIcon.setOnClickListener(javaLangObjectNullAccessViewModelOnSubMenuClick1);

			this.pinkIcon.setImageDrawable(androidLangObjectNullAccessPinkIconGetContextGetDrawableConfigurationIsActivation3);

		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, dropping any pending 0x1; 0x2 alone still reaches every
			// branch because each 0x3 test includes it.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId != 3) {
			return false;
		}
		setViewModel((TrustedWebViewViewModel) variable);
		return true;
	}
}
