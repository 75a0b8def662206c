/*
 * Abstract data-binding base for a login header: the constructor gives the component, root and
 * local field count to ViewDataBinding and keeps the menu image, button, center layout, header
 * frame and logo as public final fields.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.OfflineTokenViewModel;

public abstract class LoginHeaderBinding extends ViewDataBinding {

	public final ImageView btnLoginMenu;
	public final Button button;
	public final LinearLayout centerView;
	public final FrameLayout headerView;
	public final ImageView logo;
	protected OfflineTokenViewModel mViewModel;

	public LoginHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount

		, ImageView btnLoginMenu

		, Button button

		, LinearLayout centerView

		, FrameLayout headerView

		, ImageView logo

	) {

		super(_bindingComponent, _root, _localFieldCount);

		this.btnLoginMenu = btnLoginMenu;
		this.button = button;
		this.centerView = centerView;
		this.headerView = headerView;
		this.logo = logo;

	}

	/**
	 * Left to a subclass; getViewModel returns mViewModel, which this class never assigns itself.
	 */
	public abstract void setViewModel(OfflineTokenViewModel OfflineTokenViewModel);

	public OfflineTokenViewModel getViewModel() {
		return mViewModel;
	}

}
