/*
 * Binds a menu header layout to a MenuViewModel, tracking pending work in mDirtyFlags: 0x2 asks
 * for a full pass (constructor, invalidateAll) and 0x1 for a new view model. setViewModel or
 * setVariable store the model and request a rebind. executeBindings snapshots and clears the flags
 * under the lock, then applies only the parts those bits gate. Long clicks on close and logo come
 * back through handleCallback.
 */
package com.selrira.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import com.selrira.R;
import com.selrira.generated.callback.LongClickCallback;
import com.selrira.generated.callback.LongClickListenerImpl;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.MenuViewModel;

public final class MenuHeaderBindingImpl extends GeneratedBindingBase implements LongClickCallback  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.menuRecyclerView, 5);
    }
    // views
	private final android.widget.RelativeLayout mboundView0;
	private final android.widget.RelativeLayout mboundView3;
	// variables
	private MenuCloseClickListener closeClickListener;
	/**
	 * Starts at -1 (every bit set), but the constructor replaces it with 0x2 before the first
	 * rebind.
	 */
	private long mDirtyFlags = -1L;
	// listeners
	private final android.view.View.OnLongClickListener mCallback2;
	/**
	 * Set on close by full passes; handleCallback maps its id 1 to onLongClickItem, while
	 * mCallback2 on logo uses id 2 and maps to onClickItem.
	 */
	private final android.view.View.OnLongClickListener mCallback1;

	public MenuHeaderBindingImpl(

		DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

	}
	private MenuHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (android.widget.TextView) bindings[4]

		);

		this.close.setTag(null);
		this.logo.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.trusted.setTag(null);

		setRootTag(root);

		// listeners
		mCallback2 = new LongClickListenerImpl(this, 2);
		mCallback1 = new LongClickListenerImpl(this, 1);
		synchronized (this) {

			// Only the full-pass bit, yet the 0x3 tests also match it, so the first pass loads
			// resources, long-click listeners and the close click listener.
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
	public final void setViewModel(MenuViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x1 alone rebinds only the close click listener, since the static resources are
			// gated on 0x2.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);

		requestRebind();

	}

	@Override

	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// Nothing observable is registered (local field count 0), so no field change ever needs a
		// rebind.
		return false;

	}

	/**
	 * With no view model the long click is ignored; ids other than 1 and 2 do nothing.
	 */
	public final void handleCallback(View _viewForListener, int listenerId) {
		switch(listenerId) {

			case 2: {

			final com.selrira.viewmodels.MenuViewModel menuHeaderViewModel = mViewModel;

			if (menuHeaderViewModel != null) {
				menuHeaderViewModel.onClickItem(_viewForListener);
			}
			break;

			}

			case 1: {

			final com.selrira.viewmodels.MenuViewModel menuHeaderViewModel = mViewModel;

			if (menuHeaderViewModel != null) {
				menuHeaderViewModel.onLongClickItem(_viewForListener);
			}
			break;

			}

		}

	}

	@Override

	public final void executeBindings() {

		long dirtyFlags = 0;

		synchronized (this) {

			dirtyFlags = mDirtyFlags;

			// Clearing inside the lock means a setViewModel racing this pass sets its bit again
			// and gets another pass instead of being lost.
			mDirtyFlags = 0;

		}

		final com.selrira.viewmodels.MenuViewModel viewModel = mViewModel;

		MenuCloseClickListener javaLangObjectNullAccessViewModelOnMenuItems1 = null;

		Drawable androidLangObjectNullAccessGlobalApplicationContextGetDrawableMenuHeaderLogo1 = null;

		String globalApplicationContextResources = null;

		// static resources are resolved only on the first binding pass
		if ((dirtyFlags & 0x2L) != 0) {

			Context context = SessionState.INSTANCE.getApplicationContext();

			dirtyFlags |= 0x8L;

			androidLangObjectNullAccessGlobalApplicationContextGetDrawableMenuHeaderLogo1 = 
			SessionState.INSTANCE.getApplicationContext().getResources().getDrawable(R.drawable.menu_header_logo);

			Resources resources = context.getResources();

			globalApplicationContextResources = resources != null ? resources.getString(R.string.trusted_by_selrira) : null;

		}

		// With a non-null view model the single cached MenuCloseClickListener is repointed at it;
		// with null the local stays null and close's click listener is removed below.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

			if (closeClickListener == null) {

				closeClickListener = new MenuCloseClickListener();

			}

			javaLangObjectNullAccessViewModelOnMenuItems1 = closeClickListener.setValue(viewModel);

		}

		if ((dirtyFlags & 0x3L) != 0) {

			this.close.setOnClickListener(javaLangObjectNullAccessViewModelOnMenuItems1);

		}

		if ((dirtyFlags & 0x2L) != 0) {

			this.close.setOnLongClickListener(mCallback1);
			this.logo.setOnLongClickListener(mCallback2);
			this.logo.setImageDrawable(androidLangObjectNullAccessGlobalApplicationContextGetDrawableMenuHeaderLogo1);

			this.mboundView3.setVisibility(View.VISIBLE);

			TextViewBindingAdapter.setText(this.trusted, globalApplicationContextResources);

		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 still passes every 0x3
			// test and nothing is skipped.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId != 3) {
			// Other ids return false; the cast throws for an object that is not a MenuViewModel.
			return false;
		}
		setViewModel((MenuViewModel) variable);
		return true;
	}
}
