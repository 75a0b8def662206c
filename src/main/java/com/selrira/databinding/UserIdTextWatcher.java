package com.selrira.databinding;

import androidx.databinding.ObservableField;
import androidx.databinding.i_2;

import com.selrira.viewmodels.ActivationManualViewModel;

import bindingadapters.BindingAdapters;

public final class UserIdTextWatcher implements i_2 {
   final ActivationBindingImpl binding;

   public UserIdTextWatcher(ActivationBindingImpl binding) {
      this.binding = binding;
   }

   // Pushes the edited user id back into the view model
   @Override
   public final void a() {
      // The text is read before the null checks, so it is fetched even when it is then dropped.
      String textValue = BindingAdapters.getText(this.binding.userIdEditText);
      ActivationManualViewModel viewmodel = this.binding.mViewModel;
      boolean viewmodelJavaLangObjectNull;
      viewmodelJavaLangObjectNull = viewmodel != null;
      // With no view model or no userId field the edit is discarded, not kept for later.
      if (viewmodelJavaLangObjectNull) {
         ObservableField userId = viewmodel.getUserId();
         if (userId != null) {
            userId.set(textValue);
         }
      }
   }
}
