package com.selrira.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrira.viewmodels.ActivationManualViewModel;

/**
 * Pushes the edited activation code back into the view model, as UserIdTextWatcher does for the user id.
 */
public final class ActivationCodeTextAttrChangedListener implements InverseBindingListener {
   final ActivationBindingImpl binding;

   public ActivationCodeTextAttrChangedListener(ActivationBindingImpl binding) {
      this.binding = binding;
   }

   @Override
   public final void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(this.binding.activationCodeEditText);
      ActivationManualViewModel viewmodel = this.binding.mViewModel;
      if (viewmodel != null) {
         ObservableField field = viewmodel.getActivationCode();
         if (field != null) {
            field.set(textValue);
         }
      }
   }
}
