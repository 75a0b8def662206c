/*
 * Keeps a PIN dialog's confirm button in step with the PIN field: after each edit the button is
 * disabled when the text is empty and enabled otherwise, and the button and field are recoloured
 * according to the FinSign and SmartLogin feature flags. Only afterTextChanged acts; the other two
 * TextWatcher callbacks are empty.
 */
package com.selrira.utils.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.selrira.R;
import com.selrira.databinding.ActivationBinding;
import com.selrira.utils.ProductFeatures;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.core.content.ContextCompat;

public final class PinTextWatcher
implements TextWatcher {
    final ActivationBinding binding;
    final MaterialEditText editText;

    public PinTextWatcher(ActivationBinding binding, MaterialEditText editText) {
        this.binding = binding;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable leaves the button and field as they are.
        if (editable == null) return;

        // Empty text: with SmartLogin the button text turns textButtonDisabledRed and the field's
        // primary colour colorPrimary; otherwise the text turns textButtonDisabledBlack and the
        // field is left alone.
        if (editable.length() == 0) {
            this.binding.positiveBtnTv.setClickable(false);
            ProductFeatures.INSTANCE.getClass();
            if (ProductFeatures.isSmartLoginEnabled()) {
                this.binding.positiveBtnTv.setTextColor(ContextCompat.getColor(this.editText.getContext(), R.color.textButtonDisabledRed));
                this.binding.pinEditText.setPrimaryColor(ContextCompat.getColor(this.editText.getContext(), R.color.colorPrimary));
            } else {
                this.binding.positiveBtnTv.setTextColor(ContextCompat.getColor(this.editText.getContext(), R.color.textButtonDisabledBlack));
            }
            return;
        }

        // The black background tint is set only here and is not undone when the field is emptied
        // again.
        this.binding.pinEditText.setBackgroundTintList(this.editText.getContext().getColorStateList(R.color.colorBlack));
        this.binding.positiveBtnTv.setClickable(true);
        ProductFeatures.INSTANCE.getClass();
        // Either flag gives colorPrimary button text; with neither, the text uses textOnBackground
        // and the field's primary colour is not touched.
        if ((ProductFeatures.isFinSignEnabled() || ProductFeatures.isSmartLoginEnabled())) {
            this.binding.positiveBtnTv.setTextColor(ContextCompat.getColor(this.editText.getContext(), R.color.colorPrimary));
            this.binding.pinEditText.setPrimaryColor(ContextCompat.getColor(this.editText.getContext(), R.color.textButtonDisabledBlack));
            return;
        }
        this.binding.positiveBtnTv.setTextColor(ContextCompat.getColor(this.editText.getContext(), R.color.textOnBackground));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
