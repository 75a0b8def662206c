/*
 * Lets a click on the activation code's eye control call toggleActivationCodeVisibility on the
 * view model set through withValue, which returns null when given no view model.
 */
package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationManualViewModel;

public final class ActivationCodeEyeClickListener implements View.OnClickListener {
   private ActivationManualViewModel value;

   public ActivationCodeEyeClickListener withValue(ActivationManualViewModel value) {
      this.value = value;
      return (value == null) ? null : this;
   }

   @Override
   public final void onClick(View arg0) {
      this.value.toggleActivationCodeVisibility(arg0);
   }
}
