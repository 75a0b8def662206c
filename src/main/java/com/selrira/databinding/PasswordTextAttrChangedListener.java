package com.selrira.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrira.viewmodels.PinRequiredViewModel;

/**
 * Pushes the PIN typed on the transaction PIN screen back into the view model's pin field.
 */
public final class PasswordTextAttrChangedListener implements InverseBindingListener {
    final TouchIdLoginBinding binding;

    public PasswordTextAttrChangedListener(TouchIdLoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(this.binding.passwordET);
        PinRequiredViewModel viewModel = this.binding.mViewModel;
        if (viewModel != null) {
            ObservableField<String> pin = viewModel.getPin();
            if (pin != null) {
                pin.set(textValue);
            }
        }
    }
}
