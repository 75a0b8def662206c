/*
 * Binds the user list layout to a MultiUserViewModel and keeps the done button and delete icon
 * visibility in step with the model's selectedTenants list and showDeleteOption flag. Both are
 * observed through updateRegistration in local field slots 0 and 1, whose changes reach
 * onFieldChange and set dirty bits 0x1 and 0x2. Bit 0x4 marks a new view model and 0x8 a full
 * pass. executeBindings snapshots and clears those bits under the lock, applies static texts and
 * icons on full passes, and recomputes both visibilities whenever any of the four bits is set.
 */
package com.selrira.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import com.selrira.R;
import com.selrira.utils.SessionState;
import com.selrira.viewmodels.MultiUserViewModel;

public final class UserListBindingImpl extends UserListBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Only the RecyclerView is looked up by id, into slot 5 of the six-entry bindings array.
		sViewsWithIds.put(R.id.userListRecyclerView, 5);
    }
    private long mDirtyFlags = -1L;
    // views
	private final android.widget.FrameLayout mboundView0;
	private final android.widget.ImageView mboundView2;

	public UserListBindingImpl(

		DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

	}
	private UserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 reserves the two observable slots used by updateRegistration: 0 for
		// selectedTenants and 1 for showDeleteOption.
		super(bindingComponent, root, 2
			, (android.widget.TextView) bindings[4]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]

		);

		this.btnDone.setTag(null);
		this.btnMenu.setTag(null);
		this.deleteUser.setTag(null);
		this.mboundView0 = (android.widget.FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (android.widget.ImageView) bindings[2];
		this.mboundView2.setTag(null);

		setRootTag(root);

		synchronized (this) {

			// Only the full-pass bit; every 0xf test also matches it, so the first pass computes
			// visibility too.
			mDirtyFlags = 0x8L;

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
	public final void setViewModel(MultiUserViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		// Id 3 matches the id setVariable accepts.
		notifyPropertyChanged(3);

		requestRebind();

	}

	@Override

	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {

			case 0 :

				return onChangeViewModelSelectedTenants((androidx.databinding.ObservableArrayList) object, fieldId);

			case 1 :

				return onChangeViewModelShowDeleteOption((androidx.databinding.ObservableBoolean) object, fieldId);

		}

		return false;

	}

	private boolean onChangeViewModelSelectedTenants(

		androidx.databinding.ObservableArrayList ViewModelSelectedTenants, int fieldId) {

		// Changes to the whole object arrive as fieldId 0; other ids return false, which tells
		// ViewDataBinding no rebind is needed.
		if (fieldId == 0) {

			synchronized(this) {

				mDirtyFlags |= 0x1L;

			}

			return true;

		}

		return false;

	}

	private boolean onChangeViewModelShowDeleteOption(

		androidx.databinding.ObservableBoolean ViewModelShowDeleteOption, int fieldId) {

		if (fieldId == 0) {

			synchronized(this) {

				mDirtyFlags |= 0x2L;

			}

			return true;

		}

		return false;

	}

	@Override

	public final void executeBindings() {

		long dirtyFlags = 0;

		synchronized (this) {

			dirtyFlags = mDirtyFlags;

			mDirtyFlags = 0;

		}

		final com.selrira.viewmodels.MultiUserViewModel viewModel = mViewModel;

		String androidAppFragmentGetString2 = null;

		String androidAppFragmentGetString4 = null;

		CharSequence androidAppFragmentGetText3 = null;

		String globalApplicationContextResources3 = null;

		// static texts are resolved only on the first binding pass
		if ((dirtyFlags & 0x8L) != 0) {

			Context context = SessionState.INSTANCE.getApplicationContext();

			dirtyFlags |= 0x2020L;

			androidAppFragmentGetString2 = SessionState.INSTANCE.getStringResource(R.string.access_delete_user);

			androidAppFragmentGetString4 = SessionState.INSTANCE.getStringResource(R.string.dialog_cancel);

			androidAppFragmentGetText3 = SessionState.INSTANCE.getApplicationContext().getResources().getText(R.string.access_logo);

			Resources resources = context.getResources();

			globalApplicationContextResources3 = resources != null ? resources.getString(R.string.access_menu) : null;

		}

		boolean selectedTenantIsEmpty = false;

		boolean multipleTenantSel = false;

		if ((dirtyFlags & 0xfL) != 0) {

			ObservableArrayList selectedTenants = viewModel != null ? viewModel.getSelectedTenants() : null;

			// Registering makes later changes to this list call onFieldChange with slot 0; passing
			// null drops the earlier registration.
			updateRegistration(0, selectedTenants);

			// A null view model or null list counts as size 0.
			int size = selectedTenants != null ? selectedTenants.size() : 0;

			selectedTenantIsEmpty = size == 0;

			multipleTenantSel = size > 0;

			// Example: size 3 gives empty false and multiple true, so branch bits 0x4000 and 0x800
			// are set; size 0 gives 0x8000 and 0x400.
			dirtyFlags |= selectedTenantIsEmpty ? 0x8000L : 0x4000L;

			dirtyFlags |= multipleTenantSel ? 0x800L : 0x400L;

		}

		boolean showDeleteIcon = false;

		// the delete option is only needed when the selection is empty or not
		if ((dirtyFlags & 0x8800L) != 0) {

			// 0x8800 holds exactly one of the branch bits set above, so this runs whenever the 0xf
			// block did; a missing model or flag reads as false.
			ObservableBoolean showDeleteOption = viewModel != null ? viewModel.getShowDeleteOption() : null;

			updateRegistration(1, showDeleteOption);

			showDeleteIcon = showDeleteOption != null ? showDeleteOption.get() : false;

		}

		int deleteUserVisibility = 0;

		int btnDoneVisibility = 0;

		if ((dirtyFlags & 0xfL) != 0) {

			// in delete mode the delete icon shows with a selection, the done button without one
			boolean deleteUserVisible = multipleTenantSel ? showDeleteIcon : false;

			// Example: no selection with showDeleteOption true shows btnDone and hides deleteUser;
			// two selected with it true shows deleteUser and hides btnDone; showDeleteOption false
			// hides both.
			boolean btnDoneVisible = selectedTenantIsEmpty ? showDeleteIcon : false;

			dirtyFlags |= deleteUserVisible ? 0x200L : 0x100L;

			dirtyFlags |= btnDoneVisible ? 0x80L : 0x40L;

			deleteUserVisibility = deleteUserVisible ? View.VISIBLE : View.GONE;

			btnDoneVisibility = btnDoneVisible ? View.VISIBLE : View.GONE;

		}

		if ((dirtyFlags & 0x8L) != 0) {

			TextViewBindingAdapter.setText(this.btnDone, androidAppFragmentGetString4);

			this.btnMenu.setImageDrawable(AppCompatResources.getDrawable(this.btnMenu.getContext(), R.drawable.menu_white));

			this.deleteUser.setImageDrawable(AppCompatResources.getDrawable(this.deleteUser.getContext(), R.drawable.delete_white));

			// Content descriptions are applied only when getBuildSdkInt is at least 4; the text
			// and icons above are set regardless.
			if (getBuildSdkInt() >= 4) {

				this.btnMenu.setContentDescription(globalApplicationContextResources3);

				this.deleteUser.setContentDescription(androidAppFragmentGetString2);

				this.mboundView2.setContentDescription(androidAppFragmentGetText3);

			}

		}

		if ((dirtyFlags & 0xfL) != 0) {

			this.btnDone.setVisibility(btnDoneVisibility);

			this.deleteUser.setVisibility(deleteUserVisibility);

		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, dropping pending 0x1, 0x2 and 0x4; 0x8 alone still passes
			// every 0xf test, so visibility is recomputed.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId != 3) {
			// Any id but 3 returns false; the cast throws for an object that is not a
			// MultiUserViewModel.
			return false;
		}
		setViewModel((MultiUserViewModel) variable);
		return true;
	}
}
