/*
 * Copies text typed into userIdEditText back into the view model's userId ObservableField whenever
 * the binding reports a change. It does nothing if the binding has no view model or the field is
 * null.
 */
package com.selrira.databinding;

import androidx.databinding.ObservableField;
import androidx.databinding.InverseBindingListener;

import com.selrira.viewmodels.ActivationManualViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserIdTextWatcher implements InverseBindingListener {
   final ActivationBindingImpl binding;

   /**
    * The binding is kept so each change reads both its edit text and its current mViewModel, not
    * values captured at construction.
    */
   public UserIdTextWatcher(ActivationBindingImpl binding) {
      this.binding = binding;
   }

   // Pushes the edited user id back into the view model
   @Override
   public final void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(this.binding.userIdEditText);
      ActivationManualViewModel viewmodel = this.binding.mViewModel;
      boolean viewmodelJavaLangObjectNull;
      viewmodelJavaLangObjectNull = viewmodel != null;
      if (viewmodelJavaLangObjectNull) {
         ObservableField userId = viewmodel.getUserId();
         if (userId != null) {
            userId.set(textValue);
         }
      }
   }
}
