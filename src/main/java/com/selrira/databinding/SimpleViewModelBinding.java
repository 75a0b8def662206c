/*
 * Abstract binding for a layout whose only variable is an AppViewModel; subclasses implement
 * setViewModel, and getViewModel returns mViewModel as they left it.
 */
package com.selrira.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.AppViewModel;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
   protected AppViewModel mViewModel;
   public SimpleViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }

   public abstract void setViewModel(AppViewModel appViewModel);

   public AppViewModel getViewModel() {
      return mViewModel;
   }
}
