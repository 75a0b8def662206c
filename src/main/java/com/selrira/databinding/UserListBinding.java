/*
 * Abstract data-binding base for a layout with a done button, menu and delete icons and a user
 * RecyclerView. It keeps those views as public final fields, leaves setViewModel to a subclass,
 * and offers inflate to build the binding from fragment_multi_user.
 */
package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.selrira.R;
import com.selrira.viewmodels.MultiUserViewModel;

public abstract class UserListBinding extends ViewDataBinding {

	public final TextView btnDone;
	public final ImageView btnMenu;
	public final ImageView deleteUser;
	public final RecyclerView userListRecyclerView;
	protected MultiUserViewModel mViewModel;

	public UserListBinding(Object _bindingComponent, View _root, int _localFieldCount

		, TextView btnDone

		, ImageView btnMenu

		, ImageView deleteUser

		, RecyclerView userListRecyclerView

	) {

		super(_bindingComponent, _root, _localFieldCount);

		this.btnDone = btnDone;
		this.btnMenu = btnMenu;
		this.deleteUser = deleteUser;
		this.userListRecyclerView = userListRecyclerView;

	}

	public abstract void setViewModel(MultiUserViewModel MultiUserViewModel);

	public MultiUserViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Inflates fragment_multi_user through DataBindingUtil and attaches it to root only when
	 * attachToRoot is true; with a null root the layout gets no parent layout params.
	 */
	public static UserListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_multi_user, root, attachToRoot);
	}

}
